/*
 * Swing document that caps its content by encoded byte count rather than by character count.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

class CharDocument extends ParaDocument {

    private static final long serialVersionUID = 8802530120997149436L;

    private int textLength;

    public CharDocument(int length) {
        textLength = length;
    }

    /**
     * With no limit given, the cap is Integer.MAX_VALUE, which is effectively unbounded.
     */
    public CharDocument() {
        textLength = Integer.MAX_VALUE;
    }

    @Override
    public void insertString(int offset, String s, AttributeSet attributeSet) throws BadLocationException {
        String str = getText(0, getLength());
        // getBytes uses the platform default charset, so a multi-byte character counts several
        // times toward the cap. Text already exactly at the cap refuses even an empty insert.
        int nLength = str.getBytes().length;
        if (((nLength + s.getBytes().length) <= textLength) && (nLength != textLength)) {
            super.insertString(offset, s, attributeSet);
        } else {
            alert();
        }
    }
}
