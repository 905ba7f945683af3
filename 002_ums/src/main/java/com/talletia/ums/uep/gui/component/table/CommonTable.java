package com.talletia.ums.uep.gui.component.table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.jdom.Element;

/**
 * A table whose rows sort by a click on a column head and whose columns can be hidden, moved and
 * resized, with that column setting saved as an XML element:
 * &lt;columnList&gt;&lt;column name="..." visible="true" width="75"/&gt;...&lt;/columnList&gt;, columns in
 * their shown order.
 */
public class CommonTable extends JTable
{
    /**
     * Hidden columns are kept here because they are removed from the column model.
     */
    private static final long serialVersionUID = 1L;

    /** Every column in its shown order, the hidden ones included. */
    private final List<TableColumn> allColumns = new ArrayList<TableColumn>();

    /**
     * Always a subset of allColumns; the column model holds exactly the others.
     */
    private final List<TableColumn> hiddenColumns = new ArrayList<TableColumn>();

    private ColumnListener columnListener;

    /**
     * Told the new column setting whenever the user changes it.
     */
    public interface ColumnListener
    {
        public void saveColumnList(Element columnList);
    }

    public CommonTable(TableModel model)
    {
        super(model);
        // Sorting by header click comes from the row sorter; column indexes in the model are
        // unaffected.
        setAutoCreateRowSorter(true);
        // JTable's constructor already builds the columns before the fields exist, so the list is
        // filled here.
        collectColumns();
    }

    public void setColumnListener(ColumnListener columnListener)
    {
        this.columnListener = columnListener;
    }

    /**
     * @return the headers of every column, the hidden ones included, in shown order
     */
    public List<String> getAllColumnNames()
    {
        // Picks up any drag by the user before reading the order.
        syncOrder();
        List<String> names = new ArrayList<String>();
        for (Iterator<TableColumn> it = allColumns.iterator(); it.hasNext();)
        {
            names.add(String.valueOf(it.next().getHeaderValue()));
        }
        return names;
    }

    public boolean isColumnVisible(String name)
    {
        TableColumn column = findColumn(name);
        return column != null && !hiddenColumns.contains(column);
    }

    /**
     * Hides or shows the column; the last shown column cannot be hidden.
     */
    public void setColumnVisible(String name, boolean visible)
    {
        TableColumn column = findColumn(name);
        // Unknown names and requests that change nothing return early, without telling the
        // listener.
        if (column == null || visible != hiddenColumns.contains(column))
        {
            return;
        }
        // Must run before hiddenColumns changes, because syncOrder pairs the shown entries of
        // allColumns with the column model.
        syncOrder();
        TableColumnModel columns = getColumnModel();
        if (!visible)
        {
            // Keeps at least one column shown.
            if (columns.getColumnCount() <= 1)
            {
                return;
            }
            hiddenColumns.add(column);
            columns.removeColumn(column);
        }
        else
        {
            hiddenColumns.remove(column);
            columns.addColumn(column);
            // Back to its place among the shown columns.
            int target = 0;
            // With A, B, C and B hidden, showing B gives target 1, right after A.
            for (int i = 0; i < allColumns.indexOf(column); i++)
            {
                if (!hiddenColumns.contains(allColumns.get(i)))
                {
                    target++;
                }
            }
            columns.moveColumn(columns.getColumnCount() - 1, target);
        }
        fireColumnListChanged();
    }

    /**
     * Applies a setting made by getColumnList: order, visibility and width by column name. Names
     * the table does not have are skipped.
     */
    public void setColumnList(Element columnList)
    {
        // Named columns move to the front in the element's order. Columns it does not name follow
        // in their old order.
        int position = 0;
        for (Iterator<?> it = columnList.getChildren("column").iterator(); it.hasNext();)
        {
            Element element = (Element) it.next();
            TableColumn column = findColumn(element.getAttributeValue("name"));
            if (column == null)
            {
                continue;
            }
            allColumns.remove(column);
            allColumns.add(position++, column);
            String width = element.getAttributeValue("width");
            // Widths other than plain digits are ignored, and the column keeps its width.
            if (width != null && width.matches("[0-9]+"))
            {
                column.setPreferredWidth(Integer.parseInt(width));
            }
            // Any value but "false", including a missing one, shows the column.
            if ("false".equals(element.getAttributeValue("visible")))
            {
                if (!hiddenColumns.contains(column))
                {
                    hiddenColumns.add(column);
                }
            }
            else
            {
                hiddenColumns.remove(column);
            }
        }
        TableColumnModel columns = getColumnModel();
        // Rebuilt from scratch so the shown order follows allColumns. The listener is not told.
        while (columns.getColumnCount() > 0)
        {
            columns.removeColumn(columns.getColumn(0));
        }
        for (Iterator<TableColumn> it = allColumns.iterator(); it.hasNext();)
        {
            TableColumn column = it.next();
            if (!hiddenColumns.contains(column))
            {
                columns.addColumn(column);
            }
        }
    }

    public Element getColumnList()
    {
        syncOrder();
        Element list = new Element("columnList");
        for (Iterator<TableColumn> it = allColumns.iterator(); it.hasNext();)
        {
            TableColumn column = it.next();
            Element element = new Element("column");
            element.setAttribute("name", String.valueOf(column.getHeaderValue()));
            element.setAttribute("visible", String.valueOf(!hiddenColumns.contains(column)));
            // A column not yet laid out, or hidden before layout, has width 0, so its preferred
            // width is saved.
            element.setAttribute("width", String.valueOf(column.getWidth() > 0 ? column.getWidth() : column
                .getPreferredWidth()));
            list.addContent(element);
        }
        return list;
    }

    /**
     * Tells the column listener the current setting.
     */
    public void fireColumnListChanged()
    {
        if (columnListener != null)
        {
            columnListener.saveColumnList(getColumnList());
        }
    }

    public void createDefaultColumnsFromModel()
    {
        super.createDefaultColumnsFromModel();
        // Null while the JTable constructor runs, before field initializers.
        if (allColumns != null)
        {
            // A new model structure rebuilds every column, so all hidden settings are lost and
            // every column shows again.
            collectColumns();
        }
    }

    private void collectColumns()
    {
        allColumns.clear();
        hiddenColumns.clear();
        for (int i = 0; i < getColumnModel().getColumnCount(); i++)
        {
            allColumns.add(getColumnModel().getColumn(i));
        }
    }

    /**
     * Takes over the order the user gave the shown columns by dragging; hidden ones keep their
     * place relative to the others.
     */
    private void syncOrder()
    {
        TableColumnModel columns = getColumnModel();
        int next = 0;
        // Each shown slot takes the next model column; hidden ones stay put. With A, B (hidden),
        // C, D and shown order D, A, C, the list becomes D, B, A, C.
        for (int i = 0; i < allColumns.size(); i++)
        {
            if (!hiddenColumns.contains(allColumns.get(i)) && next < columns.getColumnCount())
            {
                allColumns.set(i, columns.getColumn(next++));
            }
        }
    }

    private TableColumn findColumn(String name)
    {
        for (Iterator<TableColumn> it = allColumns.iterator(); it.hasNext();)
        {
            TableColumn column = it.next();
            // Matched by header text, so with duplicate headers the first one wins; a null header
            // matches "null".
            if (String.valueOf(column.getHeaderValue()).equals(name))
            {
                return column;
            }
        }
        return null;
    }
}
