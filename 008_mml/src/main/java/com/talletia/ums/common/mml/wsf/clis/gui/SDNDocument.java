package com.talletia.ums.common.mml.wsf.clis.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Text document that accepts only digits plus * and #, up to a fixed length.
 */
class SDNDocument extends ParaDocument
{
    private static final long serialVersionUID = 4035627490514651614L;
    private int length;

    public SDNDocument(int len)
    {
        length = len;
    }

    private static String formatsdn(String x)
    {
        // Starts from "0" so even an empty input yields a non-empty, all-digit string.
        String y = "0"; //holds sdn without * or #
        int last = 0;
        int i;
        i = 0; //point to start of x

        while (i < x.length())
        {
            char tm = x.charAt(i);
            if (tm == '*' || tm == '#')
            {
                y = y + x.substring(last, i);
                last = i + 1;
            }
            i++;
        }
        y = y + x.substring(last, i);
        return y;
    }

    /**
     *
     * @param offset int
     * @param s String
     * @param attributeSet AttributeSet
     * @throws BadLocationException
     */

       public void insertString(int offset, String s, AttributeSet attributeSet) throws BadLocationException

       {
            // An insert that would take the document past the length is refused.
            if (getLength() + s.length() > length)
            {
                alert();
                return;
            }

           String tmp = "";
           tmp = formatsdn(s);
           // 只允许数字（* 和 # 已被去掉）
           char thechar = '0';
           int i;
           for (i = 0; i < tmp.length(); i++)
           {
               thechar = tmp.charAt(i);
               if(thechar <= '9'  && thechar >= '0')
                   ;
               else
                   return;
           }

           // The original text, including * and #, is inserted, not the stripped one.
           super.insertString(offset, s, attributeSet);
       }

}
