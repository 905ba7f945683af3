/*
 * A Swing table model that shows stored rows in a sorted order without moving the stored data: the
 * indexes array maps each view row to a stored row, and getValueAt and setValueAt translate
 * through it. addRow, insertRow and removeRow keep that map aligned with the stored rows, so the
 * map stays correct only when rows change through these overrides. addSortListener hooks a table
 * header: a click finds the model column, getAscendValue flips or resets the direction, and sort
 * reorders only the map before firing a data-changed event. The last sorted column and direction
 * are static, so every instance shares them.
 */
package com.talletia.ums.an.uni.framework.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class UnianSortTableModel extends DefaultTableModel
        implements TableModelListener
{

    /**
     * Model column last sorted, -1 until the first header click; being static, a click in one
     * table changes the next toggle in every other table using this model.
     */
    public static int columnIndex = -1;

    /**
     * Direction of the last sort; getAscendValue flips it when the same column is clicked again.
     */
    public static boolean isAscending = true;

    // maps a view row to the underlying model row
    private int[] indexes = null;

    public UnianSortTableModel()
    {
        super();
        // The model listens to itself, but tableChanged is empty, so these events have no effect
        // here.
        this.addTableModelListener(this);
    }

    public Object getValueAt(int row, int column)
    {
        // row is a view row and the map turns it into a stored row, e.g. with indexes [2,0,1] view
        // row 0 reads stored row 2.
        return super.getValueAt(this.indexes[row], column);
    }

    public void setValueAt(Object aValue, int row, int column)
    {
        // Writes go to the same stored row that getValueAt reads for this view row.
        super.setValueAt(aValue, this.indexes[row], column);
    }

    public void addRow(Object[] objs)
    {
        // Copies the array into a Vector so that the map update in the Vector overload also runs
        // for this row.
        Vector vec = new Vector();
        for (int i = 0; i < objs.length; i++)
        {
            vec.add(objs[i]);
        }
        addRow(vec);
    }

    public void addRow(Vector vec)
    {
        // The map starts null and is created by the first added row.
        if (this.indexes == null)
        {
            this.indexes = new int[0];
        }
        ArrayList al = new ArrayList();
        for (int i = 0; i < this.indexes.length; i++)
        {
            al.add(new Integer(this.indexes[i]));
        }
        // The new stored row lands at the end of the data, so its index equals the old map length;
        // e.g. [2,0,1] becomes [2,0,1,3].
        al.add(new Integer(this.indexes.length));
        this.indexes = new int[al.size()];
        for (int i = 0; i < al.size(); i++)
        {
            this.indexes[i] = ((Integer) al.get(i)).intValue();
        }

        // The map is extended before the row is stored because super.addRow fires an insert event,
        // and listeners may read rows through getValueAt.
        super.addRow(vec);
    }

    public void insertRow(int row, Object[] objs)
    {
        if (this.indexes == null)
        {
            this.indexes = new int[0];
        }
        ArrayList al = new ArrayList();
        for (int i = 0; i < this.indexes.length; i++)
        {
            // The new stored index (the old length) goes in at view position row and later entries
            // shift down; e.g. [0,1,2] with row 1 becomes [0,3,1,2].
            if (i == row)
            {
                al.add(new Integer(this.indexes.length));
            }
            al.add(new Integer(this.indexes[i]));
        }
        // When row equals the current count the loop never reaches that position, so the new entry
        // is appended here.
        if (row == this.indexes.length)
        {
            al.add(new Integer(row));
        }
        this.indexes = new int[al.size()];
        for (int i = 0; i < al.size(); i++)
        {
            this.indexes[i] = ((Integer) al.get(i)).intValue();
        }
        Vector vec = new Vector();
        for (int i = 0; i < objs.length; i++)
        {
            vec.add(objs[i]);
        }
        // The data itself is appended after the stored rows; only the map places it at the
        // requested view position.
        super.addRow(vec);
    }

    public void removeRow(int row)
    {
        // Removes the stored row behind the view row first; the map is then rebuilt from its old
        // values.
        super.removeRow(this.indexes[row]);
        ArrayList al = new ArrayList();
        for (int i = 0; i < this.indexes.length; i++)
        {
            // Entries above the removed stored row drop by one to match the shifted data, and the
            // removed row's own entry is left out; e.g. [1,2,0] with row 0 becomes [1,0].
            if (this.indexes[i] > this.indexes[row])
            {
                al.add(new Integer(this.indexes[i] - 1));
            }
            else if (this.indexes[i] < this.indexes[row])
            {
                al.add(new Integer(this.indexes[i]));
            }
        }
        this.indexes = new int[al.size()];
        for (int i = 0; i < al.size(); i++)
        {
            this.indexes[i] = ((Integer) al.get(i)).intValue();
        }
    }

    public boolean isCellEditable(int row, int column)
    {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    public void tableChanged(TableModelEvent e)
    {}

    public void addSortListener(final JTable table)
    {
        JTableHeader hdr = table.getTableHeader();
        hdr.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e)
            {
                TableColumnModel tcm = table.getColumnModel();
                // The click position becomes a view column and then a model column, so sorting
                // hits the right data after columns are dragged into a new order.
                int vc = tcm.getColumnIndexAtX(e.getX());
                int mc = table.convertColumnIndexToModel(vc);
                // getAscendValue runs first and updates the shared direction that the sort then
                // uses.
                sort(getAscendValue(mc), mc);
            }
        });
    }

    /**
     * Exchange sort over view positions, O(n^2) compares. compare returns -1 when row i's value is
     * greater than row j's and 1 when it is smaller. For ascending order the map entries are
     * swapped when compare gives -1, and for descending order when it gives 1.
     */
    private void sort(boolean isAscending, int column)
    {
        // The column type is decided once per sort from all rows, so every compare uses the same
        // mode.
        int sortType = getSortType(column);
        int rowCount = this.getRowCount();
        for (int i = 0; i < rowCount; i++)
        {
            for (int j = i + 1; j < rowCount; j++)
            {
                if (isAscending)
                {
                    if (compare(i, j, column, sortType) < 0)
                    {
                        this.swap(i, j);
                    }
                }
                else
                {

                    if (compare(i, j, column, sortType) > 0)
                    {
                        this.swap(i, j);
                    }

                }

            }
        }
        // Only the map moved; the event makes views repaint every row in the new order.
        fireTableDataChanged();
    }

    private boolean getAscendValue(int mc)
    {
        // A repeated click on the same column flips the direction and a new column resets it to
        // ascending; e.g. clicks on columns 2, 2, 3 give true, false, true.
        if (UnianSortTableModel.columnIndex == mc)
        {
            if (UnianSortTableModel.isAscending)
            {
                UnianSortTableModel.isAscending = false;
            }
            else
            {
                UnianSortTableModel.isAscending = true;
            }
        }
        else
        {
            UnianSortTableModel.columnIndex = mc;
            UnianSortTableModel.isAscending = true;
        }
        return UnianSortTableModel.isAscending;
    }

    private void swap(int i, int j)
    {
        int tmp = this.indexes[i];
        this.indexes[i] = this.indexes[j];
        this.indexes[j] = tmp;
    }

    private int compare(int i, int j, int column, int sortType)
    {
        // Values are read through the map, so i and j are the same view positions that swap
        // exchanges.
        Object io = this.getValueAt(i, column);
        Object jo = this.getValueAt(j, column);
        // Nulls compare as empty strings, which in string mode sort before any non-empty string.
        if (io == null)
        {
            io = new String("");
        }
        if (jo == null)
        {
            jo = new String("");
        }
        int c = 0;
        switch (sortType)
        {
            case 1:
                // j is passed before i, so a larger value in row i gives -1; numeric mode puts 9
                // before 10, whereas string mode would put "10" before "9".
                c = Float.compare(Float.valueOf(jo.toString()),
                                  Float.valueOf(io.toString()));
                break;
            case 2:
                c = jo.toString().compareTo(io.toString());
                break;
            default:
                break;
        }
        // Normalises to -1, 0 or 1; a sortType other than 1 or 2 leaves c at 0, so nothing swaps.
        return c < 0 ? -1 : c > 0 ? 1 : 0;
    }

    // 1 when every value of the column parses as a number, otherwise 2
    private int getSortType(int column)
    {
        // A null cell throws on toString and so forces string mode; a column with no rows counts
        // as numeric.
        for (int i = 0; i < this.getRowCount(); i++)
        {
            try
            {
                Object jo = this.getValueAt(i, column);
                // Only whether the parse succeeds matters; the parsed value is discarded.
                Float.valueOf(jo.toString());
            }
            catch (Exception e)
            {
                return 2;
            }
        }
        return 1;
    }
}
