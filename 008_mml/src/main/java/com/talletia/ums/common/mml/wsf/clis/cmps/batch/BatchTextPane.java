/*
 * Extends a Swing text pane with 1-based line access built on the document's default root element,
 * whose child elements are the lines. Line text comes back with line breaks stripped, offsets map
 * to line numbers and back, and an out-of-range line gives an empty string or -1 instead of an
 * exception. The constructor raises the public font size field for one locale read from the system
 * properties.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.batch;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;

public class BatchTextPane extends JTextPane
{
  private static DebugPrn dMsg = new DebugPrn(com.talletia.ums.common.mml.wsf.clis.cmps.
                                              batch.BatchTextPane.class.getName());

  //换行符，\n表示保存到文件时换行的格式
  public static final String RETURNSEPARATOR = "\n";
  /**
   * Line text has both separators removed in this order: first every \r\n, then any remaining \n.
   */
  public static final String RETURNSEPARATOR2 = "\r\n";

  /**
   * This is an instance field, 14 by default and set to 16 by the constructor when the ums.locale
   * property equals ru_RU; this class never reads it itself.
   */
  public int FONTSIZE = 14;

  public BatchTextPane()
  {
    SystemSupportService smService = ServiceAccess.getSystemSupportService();
    String locale = smService.getUMSProperty("ums.locale");

    // A null property keeps the default size.
    if ( (locale != null) && locale.equals("ru_RU")) {
      FONTSIZE = 16;
    }

  }

  //得到文本窗口总行数
  public int getLineCount()
  {
    Document doc = getDocument();
    // Each child of the root element is one line, so an empty document still counts as one line.
    return doc.getDefaultRootElement().getElementCount();
  }

  //得到窗口中某行逻辑行
  public String getLineText(int line)
  {
    // Valid lines are 1 to getLineCount(); any other value returns an empty string.
    if ( (line < 1) || (line > getLineCount()))
      return "";

    String lineText = "";
    //得到一个根的元素，这个根管理文档行
    Element paragraph = getDocument().getDefaultRootElement();
    //根据行得到要取得mml行的元素
    Element e = paragraph.getElement(line - 1);
    //得到范围的开始
    int rangeStart = e.getStartOffset();
    //得到范围的结束
    int rangeEnd = e.getEndOffset();

    try
    {
      // An element's end offset lies just past its trailing newline, so the length is shortened by
      // one; for "abc\n" at offset 0 the end is 4 and getText(0, 3) returns abc.
      lineText = getText(rangeStart, rangeEnd - rangeStart - 1);
      lineText = lineText.replaceAll(RETURNSEPARATOR2, "");
      lineText = lineText.replaceAll(RETURNSEPARATOR, "");
    }
    catch (BadLocationException ex)
    {
      // On failure the exception is only logged and the empty string is returned.
      dMsg.info("BadLocationException",ex);
    }

    return lineText;
  }

  /**
   * Reads each root child's whole range, newline included, and strips both separators. If reading
   * a line fails, the value from the previous line, or an empty string for the first, is added in
   * its place.
   */
  public Vector getAllLine()
  {
    Vector result = new Vector();
    Element paragraph = getDocument().getDefaultRootElement();
    String strLine = "";
    int count = paragraph.getElementCount();
    for (int i = 0; i < count; i++)
    {
      Element e = paragraph.getElement(i);
      try
      {
        strLine = getText(e.getStartOffset(), e.getEndOffset() -
                          e.getStartOffset());
        strLine = strLine.replaceAll(RETURNSEPARATOR2, "");
        strLine = strLine.replaceAll(RETURNSEPARATOR, "");
      }
      catch (BadLocationException ex)
      {
        dMsg.info("BadLocationException",ex);
      }
      result.add(strLine);
    }
    return result;
  }

  //根据offset获得行号
  public int getLineByOffset(int offset)
  {
    int line = -1;
    // Accepts offsets from 0 to the text length inclusive and returns the 1-based index of the
    // first line whose range [start, end) contains the offset; in "ab\ncd", offset 3 lies in [3,6)
    // and gives 2. It returns -1 when no line matches.
    if ( (offset >= 0) && (offset <= this.getText().length()))
    {
            //		得到根元素
      Element paragraph = getDocument().getDefaultRootElement();
      //获得行数
      int count = paragraph.getElementCount();

      for (int i = 0; i < count; i++)
      {
        //获得元素
        Element e = paragraph.getElement(i);
        if (e.getStartOffset() <= offset && e.getEndOffset() > offset)
        {
          line = i + 1;
          break;
        }
      }
    }
    return line;
  }

  public int getLineStatrtOffset(int line)
  {
    int offset = 0;
    // Returns the start offset of the 1-based line, or -1 for a line outside 1 to getLineCount().
    if ( (line >= 1) && (line <= getLineCount()))
    {
      //得到一个根的元素，这个根管理文档行
      Element paragraph = getDocument().getDefaultRootElement();
      //根据行得到要取得mml行的元素
      Element e = paragraph.getElement(line - 1);
      //得到范围的开始
      offset = e.getStartOffset();
    }
    else
    {
      return -1;
    }

    return offset;
  }

  public int getLineEndOffset(int line)
  {
    int offset = 0;
    if ( (line >= 1) && (line <= getLineCount()))
    {
      //得到一个根的元素，这个根管理文档行
      Element paragraph = getDocument().getDefaultRootElement();
      //根据行得到要取得mml行的元素
      Element e = paragraph.getElement(line - 1);
      //得到范围的结束
      offset = e.getEndOffset();
    }
    else
    {
      return -1;
    }

    return offset;
  }

  /** Returns an ImageIcon, or null if the path was invalid. */
  protected static ImageIcon createImageIcon(String path,
                                             String description)
  {
    // Class.getResource resolves the path relative to this class's package unless it starts with a
    // slash; a missing resource is logged and null is returned.
    URL imgURL = com.talletia.ums.common.mml.wsf.clis.cmps.batch.
        BatchTextPane
        .class.getResource(path);
    if (imgURL != null)
    {
      return new ImageIcon(imgURL, description);
    }
    else
    {
      dMsg.info("Couldn't find file: " + path);
      return null;
    }
  }

}
