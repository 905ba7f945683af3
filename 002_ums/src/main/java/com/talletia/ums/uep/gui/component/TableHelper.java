package com.talletia.ums.uep.gui.component;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.table.TableModel;

import org.jdom.Element;

import com.talletia.ums.uep.gui.component.table.CommonTable;

/**
 * Makes the library's sortable tables and converts row numbers between what a sorted table shows
 * and its model.
 */
public class TableHelper
{
    private TableHelper()
    {
    }

    /**
     * @param name the table's name, the key under which its owner keeps the column setting
     * @param selectionMode a ListSelectionModel mode
     */
    public static TableComposite createTableComposite(String name, TableModel model, int selectionMode)
    {
        CommonTable table = new CommonTable(model);
        // The owner keeps the column setting under this name, so it must stay the same between
        // runs.
        table.setName(name);
        table.setSelectionMode(selectionMode);
        return new TableComposite(table);
    }

    /**
     * As above, with the columns set as a column setting saved earlier says.
     */
    public static TableComposite createTableComposite(String name, TableModel model, int selectionMode,
        Element columnList)
    {
        TableComposite composite = createTableComposite(name, model, selectionMode);
        // A null leaves the columns as the new table made them.
        if (columnList != null)
        {
            ((CommonTable) composite.getTable()).setColumnList(columnList);
        }
        return composite;
    }

    public static JTable createSortableTable(TableModel model)
    {
        JTable table = new JTable(model);
        // JTable makes the sorter from the model and makes a new one whenever the model is
        // replaced.
        table.setAutoCreateRowSorter(true);
        return table;
    }

    /**
     * @return the model row of a shown row; -1 for -1
     */
    public static int getModelRow(JTable table, int viewRow)
    {
        // Only negatives are mapped here; a row past the end makes JTable throw
        // IndexOutOfBoundsException when sorting is on.
        return viewRow < 0 ? -1 : table.convertRowIndexToModel(viewRow);
    }

    /**
     * @return the shown row of a model row; -1 when it is not shown
     */
    public static int getTableRow(JTable table, int modelRow)
    {
        // convertRowIndexToView itself gives -1 for a row the sorter filters out.
        return modelRow < 0 ? -1 : table.convertRowIndexToView(modelRow);
    }

    /**
     * Sorts and lays the table out again after its model's rows changed.
     */
    public static void revalidate(JTable table)
    {
        RowSorter<?> sorter = table.getRowSorter();
        if (sorter != null)
        {
            // This tells the sorter the whole model changed, so it sorts again before the table is
            // laid out.
            sorter.allRowsChanged();
        }
        table.revalidate();
        table.repaint();
    }
}
