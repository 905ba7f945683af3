package com.talletia.ums.an.commonsh.app.client.sw;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of a configuration window: one row per info object of the server's answer.
 * Subclasses give the columns (getColumnCount, getValueAt) from dataList.
 */
public abstract class CommonAbstractTableModel extends AbstractTableModel {

    protected List dataList = new ArrayList();

    public int getRowCount() {
        return dataList.size();
    }

    public void initData(List list) {
        // The list is kept as given, not copied. Null makes getRowCount throw.
        dataList = list;
        fireTableDataChanged();
    }

    public void addData(Object info) {
        dataList.add(info);
        // The new row's index is size()-1; adding to 3 rows reports row 3.
        fireTableRowsInserted(dataList.size() - 1, dataList.size() - 1);
    }

    public void updateDataInTableModelInfo(int row, Object info) {
        dataList.set(row, info);
        fireTableRowsUpdated(row, row);
    }

    public void remove(int row) {
        dataList.remove(row);
        fireTableRowsDeleted(row, row);
    }
}
