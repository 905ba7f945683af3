package com.talletia.ums.common.mml.wsf.timetask.dialog;

import javax.swing.table.DefaultTableModel;

/**
 * Table model of the result and log tables: shows data, lets no cell be edited.
 */
public class NonEditableTableModel extends DefaultTableModel
{
    private static final long serialVersionUID = 1L;

    /**
     * Every cell refuses edits, so the result and log tables stay read-only whatever the user
     * clicks.
     */
    public boolean isCellEditable(int row, int column)
    {
        return false;
    }
}
