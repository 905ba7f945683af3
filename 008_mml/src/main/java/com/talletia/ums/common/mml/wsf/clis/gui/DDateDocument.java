/*
 * Swing document for a parameter written as one letter from Y, M, D, W, H, N or S, followed by an
 * optional number from 0 to 65535. Each insert is uppercased and merged into the current text at
 * the offset. It goes in only if the merged result passes checkValue; otherwise alert is called.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

class DDateDocument extends ParaDocument {

    private static final long serialVersionUID = -6921307118833722391L;

    private String firstCharStr = "YMDWHNS";

    public DDateDocument() {
        super();
    }

    @Override
    public void insertString(int offset, String s, AttributeSet attributeSet) throws BadLocationException {
        String str1 = "";
        // Uppercasing first lets a typed "d5" pass the letter check.
        s = s.toUpperCase();
        if (getLength() == 0) {
            str1 = s;
        } else if (getLength() == offset) {
            str1 = super.getText(0, getLength()) + s;
        } else {
            String str = super.getText(0, getLength());
            str1 = str.substring(0, offset) + s + str.substring(offset, str.length());
        }

        if (!checkValue(str1)) {
            alert();
            return;
        } else {
            super.insertString(offset, s, attributeSet);
        }
    }

    /**
     * Blank text and a lone letter pass. "D30" passes, "X5" fails on the letter, "D70000" fails on
     * the range and "D3a" fails on the parse.
     */
    protected boolean checkValue(String theStr) {
        theStr = theStr.trim();
        if (theStr.length() == 0) {
            return true;
        }
        String s = theStr.substring(0, 1);

        // 第一个字符检查
        if (firstCharStr.indexOf(s) == -1) {
            // 第一个字符不合法
            return false;
        }

        String val = theStr.substring(1, theStr.length()).trim();
        if ((val == null) || val.equals("")) {
            return true;
            // 第一个字符是最后一个字符或者短字符串中其它字符合法
        }

        // 经过判断第一个字符合法、短字符串合法，则只须再判断短字符串除第一个字符外，其它字符是否
        // 全是数字以及大小是否正确
        try {
            int d = Integer.parseInt(val);
            if ((d >= 0) && (d <= 65535)) {
                return true;
            }
        } catch (NumberFormatException nfe) {
            return false;
        }

        return false;
    }
}
