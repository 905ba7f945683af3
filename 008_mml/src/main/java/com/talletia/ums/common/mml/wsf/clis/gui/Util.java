/*
 * Static helpers for the GUI. They look up labels in one i18n resource, show an information
 * message from any thread, and handle quoted parameter text. repStr escapes a value and can wrap
 * it in quotes. splitBySep splits text on a separator but keeps each quoted span, including
 * backslash-escaped quotes inside it, as one token. replace swaps every literal match, while
 * replaceFirstAndLast touches only the first and last occurrence.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Util
{

/**
 * Fetches the I18n instance for the fixed resource name on every call, then returns the label
 * stored under key.
 */
public static String getGuiLabel(final String key)
{
    final I18n pmI18n = I18n.getInstance("uca-wsf-mml-common-gui-i18n.xml");
    return pmI18n.getLabelValue(key);
}

public static String getLineSeparator()
{
    final Properties prop = System.getProperties();
    return prop.getProperty("line.separator");
}

public static void showInforDialog(final String infor,
                                   final Component parent)
{
    // On the event dispatch thread the dialog is shown directly. From any other thread it is
    // handed to that thread with invokeAndWait, so the caller blocks until run returns.
    if (SwingUtilities.isEventDispatchThread())
    {
        ZJShowMsgPane
            .showMessageDialog(parent, infor, Util.getGuiLabel("INFO"), JOptionPane.INFORMATION_MESSAGE);
    }
    else
    {
        final String fInfor = infor;
        final Component fParent = parent;

        // Any exception from the hand-off, such as an interrupt or an error thrown inside run, is
        // caught and dropped, so the caller gets no sign that nothing was shown.
        try
        {
            SwingUtilities.invokeAndWait(new Runnable()
            {

                public void run()
                {
                    ZJShowMsgPane.showMessageDialog(fParent, fInfor,
                        Util.getGuiLabel("INFO"),
                        JOptionPane.INFORMATION_MESSAGE);
                }

            });
        }
        catch (Exception ignore)
        {
        }
    }
}

public static String[] sortBands(final String[] inSort)
{
    final int size = inSort.length;
    // 仅返回与输入等长的空数组
    final String[] rtn = new String[size];
    return rtn;
}

/**
 * 将源串中所有的旧串替换为新串
 * 
 * @param src
 *            String - 源串
 * @param old
 *            String - 旧串
 * @param aNew
 *            String - 新串
 * @return String - 返回将原字符串中的子串old被替换为aNew后的结果
 */
public static String replace(final String src, final String old,
                             final String aNew)
{
    StringBuffer buf = new StringBuffer();
    String strSource = src;
    int intFromLen = old.length();
    int intPos;
    // Matches are found left to right and do not overlap, and searching resumes after each match,
    // so text from aNew is never searched again. For example, replace("a.b.c", ".", "-") gives
    // "a-b-c".
    while ((intPos = strSource.indexOf(old)) != -1)
    {
        buf.append(strSource.substring(0, intPos));
        buf.append(aNew);
        strSource = strSource.substring(intPos + intFromLen);
    }
    buf.append(strSource);
    return buf.toString();
}

/**
 * Allows one leading minus followed by at least one character that Character.isDigit accepts,
 * which includes non-ASCII digits. null, "" and a lone "-" all give false.
 */
public static boolean isDigit(String inStr)
{
    if (inStr == null)
        return false;
    if (inStr.startsWith("-"))
    {
        inStr = inStr.substring(1);
    }
    if (inStr.length() > 0)
    {
        final int len = inStr.length();
        char[] ch = inStr.toCharArray();
        for (int i = 0; i < len; i++)
        {
            if (!Character.isDigit(ch[i]))
                return false;
        }
        return true;
    }
    else
        return false;
}

public static String repStr(final String src, final boolean b)
{
    // 单个反斜杠
    final String SINGLE_GANG_TAG = "\\\\";
    // 双个反斜杠
    final String DOUBLE_GANG_TAG = "\\\\\\\\";
    // 单个引号
    final String SINGLE_MARK_TAG = "\"";
    // 转义后的引号
    final String DOUBLE_MARK_TAG = "\\\\\"";
    // 将源串中所有的字符串替换为新串。
    String result = src;
    // replaceAll reads regex patterns, so each backslash appears four times in source. Backslashes
    // are doubled before quotes are escaped; otherwise the backslash added before each quote would
    // be doubled too. Example: a"b\c becomes a\"b\\c.
    result = result.replaceAll(SINGLE_GANG_TAG, DOUBLE_GANG_TAG);
    result = result.replaceAll(SINGLE_MARK_TAG, DOUBLE_MARK_TAG);
    // With b false the escaped text is wrapped in double quotes, e.g. "a\"b\\c".
    if (b)
    {
        return result;
    }
    return "" + '"' + result + '"';
}

/**
 * 按照指定分隔符分割字符串，引号内的分隔符不参与分割
 * 
 * @param str
 *            分隔的对象
 * @param c
 *            分隔符
 * @param isSaveStrSep
 *            是否保留引号
 * @return ArrayList with the values split
 */
public static ArrayList splitBySep(final String str, final char c,
                                   final boolean isSaveStrSep)
{

    int length = str.length();
    boolean bl = false;
    ArrayList alResult = new ArrayList();
    String tempStr = "";

    // Example with c ',' and isSaveStrSep false: a,"b,c",d gives [a, b,c, d]. The inner comma is
    // kept because bl is true, and the closing quote clears bl. A trailing separator adds no empty
    // last token, and empty input gives an empty list.
    for (int i = 0; i < length; i++)
    {
        char tempC = str.charAt(i);
        if (tempC == c && !bl)
        {
            alResult.add(tempStr);
            tempStr = "";
        }
        else if (tempC == '"' && !bl)
        {
            bl = true;
            if (isSaveStrSep)
            {
                tempStr = tempStr + tempC;
            }
        }
        else if (tempC != '"')
        {
            tempStr = tempStr + tempC;
            if (i == length - 1)
            {
                alResult.add(tempStr);
                tempStr = "";
            }
        }
        else
        {
            // Inside a quoted span, counts the backslashes just before this quote. An odd count
            // means the quote is escaped and kept as text; an even count closes the span. The
            // backslashes themselves stay in the token.
            int m = 0, n = i - 1;
            while (n >= 0 && str.charAt(n) == '\\')
            {
                m++;
                n--;
            }
            if (m % 2 == 1)
            {
                tempStr = tempStr + tempC;
            }
            else
            {
                if (isSaveStrSep)
                {
                    tempStr = tempStr + tempC;
                }
                if (i == length - 1)
                {
                    alResult.add(tempStr);
                    tempStr = "";
                }
                bl = false;
            }
        }
    }
    return alResult;
}

/**
 * Occurrences between the first and last are left alone: with "_" and "-", a_b_c_d becomes
 * a-b_c-d. A null source gives null, a source without replacee is returned unchanged, and a single
 * occurrence is replaced once.
 */
public static String replaceFirstAndLast(final String source,
                                         final String replacee,
                                         final String replacement)
{
    String temp = null;
    int index = -1;
    if (source == null)
    {
        return temp;
    }
    if (source.indexOf(replacee) == -1)
    {
        return source;
    }
    // replaceFirst and replaceAll read replacee as a regular expression, while indexOf and
    // lastIndexOf search for it literally. Both agree only for text without regex metacharacters.
    temp = source.replaceFirst(replacee, replacement);

    if (temp.indexOf(replacee) == -1)
    {
        return temp;
    }
    // 定位最后一个
    index = temp.lastIndexOf(replacee);
    StringBuffer sb = new StringBuffer();
    sb.append(temp.substring(0, index));
    String lastString = temp.substring(index, temp.length());
    // The tail starts at the last match and holds no other occurrence, so only that one is
    // replaced.
    sb.append(lastString.replaceAll(replacee, replacement));
    return sb.toString();
}
}
