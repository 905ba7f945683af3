/*
 * Shows a Date cell as "yyyy-MM-dd HH:mm:ss" text in a new opaque JLabel, first converting it
 * through the given offset, DST value and zone id when both numbers were supplied. An empty string
 * shows as an empty cell, and any failure is logged and also gives empty text.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.cmdresult;

import com.talletia.ums.mml.common.util.TimezoneFormat;
import com.talletia.ums.uep.api.util.DateTimeUtil;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DateParamRender extends DefaultTableCellRenderer
{
  private static DebugPrn dMsg = new DebugPrn(DateParamRender.class.getName());
  /**
   * -1 marks a value that was not supplied, either because the constructor argument was null or
   * because it was never set.
   */
  private int dst = -1;
  private int gmt = -1;
  private String tzId = null;

  public DateParamRender(Integer gmt, Integer dst, String tzId)
  {
    if (gmt != null) this.gmt = gmt.intValue();
    if (dst != null) this.dst = dst.intValue();
    this.tzId = tzId;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    String convertValue = null;
    try
    {
      if (((value instanceof String)) && (((String)value).equals("")))
      {
        convertValue = "";
      }
      else
      {
        Date d = (Date)value;
        // The date is formatted in the JVM's default zone, then TimezoneFormat parses that text
        // with gmt, dst and tzId into a time value, which DateTimeUtil formats for local display.
        String val = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);

        if ((this.gmt != -1) && (this.dst != -1))
        {
          long gmtTime = TimezoneFormat.parseGMTTime(val, this.gmt, this.dst, this.tzId);
          convertValue = DateTimeUtil.getLocalDisplayTime(gmtTime);
        }
        else
        {
          convertValue = val;
        }
      }
    }
    catch (Exception e)
    {
      // A null or non-Date value fails in the cast or in format and ends here.
      dMsg.error("DateParamRender error", e);
      convertValue = "";
    }
    JLabel l = new JLabel();
    l.setOpaque(true);
    l.setText(convertValue);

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
}
