/*
 * Table cell renderer for command results. Text that contains a newline is shown in this text
 * area, and the row grows to fit the lines with the text centred by an even split margin. Other
 * values are shown in a new opaque JLabel, and the background follows the table's selection
 * colours in both cases.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.cmdresult;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

public class CmdResultRender extends JTextArea
  implements TableCellRenderer
{
  private static DebugPrn dMsg = new DebugPrn(CmdResultRender.class.getName());

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex)
  {
    String valStr = null;
    try
    {
      valStr = (String)value;
      if (valStr == null) { valStr = ""; }
      if (valStr.indexOf("\n") != -1)
      {
        setText((String)value);
        int rown = getLineCount();
        int height = getRowHeight();

        // The row only grows; for example, 3 lines of 16 px in a 20 px row raise it to 48, while
        // in a 60 px row the spare 12 px become 6 px margins at top and bottom.
        if (rown * height > table.getRowHeight(rowIndex)) {
          table.setRowHeight(rowIndex, rown * height);
        }

        int margin = table.getRowHeight(rowIndex) - rown * height;
        setMargin(new Insets(margin / 2, 0, margin / 2, 0));

        setOpaque(true);

        if (isSelected)
        {
          setBackground(table.getSelectionBackground());
        }
        else
        {
          setBackground(table.getBackground());
        }

        return this;
      }

      JLabel l = new JLabel();
      l.setOpaque(true);
      l.setText(valStr);

      if (isSelected)
      {
        l.setBackground(table.getSelectionBackground());
      }
      else
      {
        l.setBackground(table.getBackground());
      }

      return l;
    }
    catch (Exception e)
    {
      dMsg.error("CmdResultRender error", e);
    }
    // A non-String value fails the cast and is logged, and the area is returned with whatever text
    // it held last.
    return this;
  }

  public String toString()
  {
    return getText();
  }
}
