/*
 * Swing document for a parameter field that accepts only hexadecimal characters (digits plus A to
 * F in either case), up to a fixed length. Each insert is checked against the cap, then stripped
 * of hex letters, and is accepted only if the rest is all digits. The original text, letters
 * included, is what gets inserted.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

class BCDDocument extends ParaDocument {

    private static final long serialVersionUID = -2027806558389701651L;

    private int length;

    public BCDDocument(int len) {
        super();
        length = len;
    }

    /**
     * Removes every a-f or A-F and puts "0" in front, so "1aF9" becomes "019".
     */
    private static String formatsdn(String x) {
        String y = "0";
        int last = 0;
        char tm;
        int i;
        for (i = 0; i < x.length(); i++) {
            tm = x.charAt(i);
            if ((tm == 'A') || (tm == 'a') || (tm == 'B') || (tm == 'b') || (tm == 'C') || (tm == 'c') || (tm == 'D')
                    || (tm == 'd') || (tm == 'E') || (tm == 'e') || (tm == 'F') || (tm == 'f')) {
                y = y + x.substring(last, i);
                last = i + 1;
            }
        }
        y = y + x.substring(last, i);
        return y;
    }

    @Override
    public void insertString(int offset, String s, AttributeSet attributeSet) throws BadLocationException {
        // An insert that would take the document past the limit is refused.
        if (this.getLength() + s.length() > length) {
            alert();
            return;
        }

        String tmp = "";
        tmp = formatsdn(s);

        char thechar = '0';
        // A character such as 'g' survives stripping and drops the insert without an alert.
        for (int i = 0; i < tmp.length(); i++) {
            thechar = tmp.charAt(i);
            if ((thechar > '9') || (thechar < '0'))
                return;
        }
        super.insertString(offset, s, attributeSet);
    }
}
