package com.talletia.ums.uep.gui.component;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import com.talletia.ums.uep.gui.component.table.CommonTable;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

/**
 * A sortable table with a small tool bar whose button picks the columns to show. Made by
 * TableHelper.createTableComposite.
 */
public class TableComposite
{
    private final CommonTable table;

    private final JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    TableComposite(CommonTable table)
    {
        this.table = table;
        toolbar.setOpaque(false);
        // The tooltip text comes from the "TableComposite.columns" resource key.
        final ZJToolBarButton columnsButton = new ZJToolBarButton(UIToolKit.getIcon("uep-column-config"));
        columnsButton.setToolTipText(Utilities.getLocalizedString("TableComposite.columns"));
        columnsButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                showColumnMenu(columnsButton);
            }
        });
        toolbar.add(columnsButton);
        // A column dragged or resized by its head is saved once the mouse lets go.
        table.getTableHeader().addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent e)
            {
                TableComposite.this.table.fireColumnListChanged();
            }
        });
    }

    public JTable getTable()
    {
        return table;
    }

    /**
     * @return the tool bar with the column button, to put in the owner's own tool bar
     */
    public JPanel getToolbar()
    {
        return toolbar;
    }

    public void setColumnListener(CommonTable.ColumnListener listener)
    {
        table.setColumnListener(listener);
    }

    /**
     * @return the shown position of the column with that head, -1 when it has none or it is
     *         hidden
     */
    public int getIndexFormCloumnName(String columnName)
    {
        // Only shown columns are searched, in shown order, so the result is a view index that
        // changes when columns are moved.
        for (int i = 0; i < table.getColumnModel().getColumnCount(); i++)
        {
            // String.valueOf turns a null head into "null", so such a column matches only the name
            // "null".
            if (String.valueOf(table.getColumnModel().getColumn(i).getHeaderValue()).equals(columnName))
            {
                return i;
            }
        }
        return -1;
    }

    private void showColumnMenu(Component invoker)
    {
        // A new menu is built on each click, so the check marks reflect current visibility.
        JPopupMenu menu = new JPopupMenu();
        for (Iterator<String> it = table.getAllColumnNames().iterator(); it.hasNext();)
        {
            final String name = it.next();
            final JCheckBoxMenuItem item = new JCheckBoxMenuItem(name, table.isColumnVisible(name));
            item.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Each item carries its own column name, and the change applies as soon as it
                    // is clicked.
                    table.setColumnVisible(name, item.isSelected());
                }
            });
            menu.add(item);
        }
        // The menu opens just below the button, with their left edges aligned.
        UIToolKit.showPopupMenu(menu, invoker, 0, invoker.getHeight());
    }
}
