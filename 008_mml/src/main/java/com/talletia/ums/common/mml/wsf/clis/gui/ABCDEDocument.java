/*
 * Swing document for a parameter field that accepts only digits and the characters A to E, # and
 * *, up to a fixed length. Typed text is checked against the length cap and then stripped of the
 * allowed symbols. It is inserted unchanged only if what remains is all digits.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

class ABCDEDocument extends ParaDocument {

    private static final long serialVersionUID = 3447592682408784301L;

    private int length;

    public ABCDEDocument(int len) {
        super();
        length = len;
    }

    /**
     * Removes each A-E, # or * and puts "0" in front, so "12A#3" becomes "0123". Lowercase letters
     * are kept, so they fail the digit check.
     */
    private static String formatsdn(String x) {
        String y = "0";
        int last = 0;
        char tm;
        int i;
        for (i = 0; i < x.length(); i++) {
            tm = x.charAt(i);
            if ((tm == 'A') || (tm == 'B') || (tm == 'C') || (tm == 'D') || (tm == 'E') || (tm == '#') || (tm == '*')) {
                y = y + x.substring(last, i);
                last = i + 1;
            }
        }
        y = y + x.substring(last, i);
        return y;
    }

    @Override
    public void insertString(int offset, String s, AttributeSet attributeSet) throws BadLocationException {
        // Refuses any insert that would take the text past the configured length.
        if (this.getLength() + s.length() > length) {
            alert();
            return;
        }

        String tmp = "";
        tmp = formatsdn(s);

        char thechar = '0';
        // Any non-digit left after stripping drops the insert without calling alert.
        for (int i = 0; i < tmp.length(); i++) {
            thechar = tmp.charAt(i);
            if ((thechar > '9') || (thechar < '0'))
                return;
        }
        super.insertString(offset, s, attributeSet);
    }
}
