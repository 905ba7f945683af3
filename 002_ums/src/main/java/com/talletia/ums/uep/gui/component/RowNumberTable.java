/*
 * Wraps a table in a scroll pane whose row header is a list showing 1, 2, ... beside the table's
 * rows. The list model reads the row count straight from the table. A listener on the table model
 * later tells the list, on the event thread, to refresh and to take on the table's current row
 * height.
 */
package com.talletia.ums.uep.gui.component;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.AbstractListModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * A scroll pane showing a table with its row numbers (1, 2, ...) down the left side.
 */
public class RowNumberTable extends JScrollPane
{
    private static final long serialVersionUID = 1L;

    public RowNumberTable(final JTable table)
    {
        super(table);
        final RowNumbers numbers = new RowNumbers(table);
        final JList header = new JList(numbers);
        // Each list cell is as tall as a table row, so every number lines up with its row.
        header.setFixedCellHeight(table.getRowHeight());
        header.setFixedCellWidth(40);
        header.setFocusable(false);
        header.setCellRenderer(new ListCellRenderer()
        {
            private final JLabel label = new JLabel();

            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
                boolean focused)
            {
                label.setText(String.valueOf(value));
                label.setHorizontalAlignment(JLabel.CENTER);
                label.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
                label.setFont(table.getTableHeader().getFont());
                return label;
            }
        });
        table.getModel().addTableModelListener(new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                // Later, once the table itself has taken the change in.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        numbers.changed();
                        header.setFixedCellHeight(table.getRowHeight());
                    }
                });
            }
        });
        setRowHeaderView(header);
    }

    private static class RowNumbers extends AbstractListModel
    {
        private static final long serialVersionUID = 1L;

        private final JTable table;

        RowNumbers(JTable table)
        {
            this.table = table;
        }

        public int getSize()
        {
            // Read live from the table, so a sorted or filtered table counts only its shown rows.
            return table.getRowCount();
        }

        public Object getElementAt(int index)
        {
            // Numbers follow the shown position, not the model row: index 0 shows 1, index 4 shows
            // 5.
            return Integer.valueOf(index + 1);
        }

        void changed()
        {
            // Reporting every index up to Integer.MAX_VALUE as changed makes the list read the
            // size again and repaint, without working out which range changed.
            fireContentsChanged(this, 0, Integer.MAX_VALUE);
        }
    }
}
