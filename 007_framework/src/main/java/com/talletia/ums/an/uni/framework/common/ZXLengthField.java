/*
 * Swing text field whose content is capped at a number of bytes, counted in the platform default
 * charset. setText trims an assigned value to fit, and the LengthDocument model rejects any
 * insertion that would pass the cap. The cap defaults to Integer.MAX_VALUE, and the field always
 * uses the look-and-feel text field font.
 */
package com.talletia.ums.an.uni.framework.common;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * 这是一个只能固定长度字符的文本域，只能和常用字符（英文、中文、和中文字符等）
 */
public class ZXLengthField extends JTextField {

    private static final long serialVersionUID = 8089110425774084561L;

    private int textFieldLength = Integer.MAX_VALUE;

    private String tempStr = "";

    /**
     * Constructor
     */
    public ZXLengthField() {
        jbInit();
    }

    /**
     * Constructor
     * @param length
     */
    public ZXLengthField(int length) {
        this.textFieldLength = length;
        jbInit();
    }

    private void jbInit() {
        setText(tempStr);
        // Fixes the preferred width at 100 pixels and keeps the default height.
        setPreferredSize(new Dimension(100, (int) this.getPreferredSize()
                .getHeight()));
    }

    /**
     * @see javax.swing.JTextField#createDefaultModel()
     */
    protected Document createDefaultModel() {
        return new LengthDocument();
    }

    /**
     * 设置文本域里的内容，并根据最大长度设置内容
     */
    public void setText(String text) {
        // Cuts the value until its size in bytes fits the limit, as LengthDocument measures
        // typed input in bytes and would otherwise reject the whole value.
        if (text.length() > this.textFieldLength) {
            text = text.substring(0, this.textFieldLength);
        }
        while (text.getBytes().length > this.textFieldLength) {
            // Drops one code point per pass so a surrogate pair is never split; e.g. with a cap of
            // 4 and two characters of 3 bytes each, one character is dropped.
            text = text.substring(0, text.offsetByCodePoints(text.length(), -1));
        }

        super.setText(text);
    }

    /**
     * 重新设置控件最大长度
     * @param maxLength
     */
    public void setMaxLength(int maxLength) {
        // Affects only later edits; the text already shown is not trimmed again.
        this.textFieldLength = maxLength;
    }

    /**
     * 返回文本域内容
     */
    public String getText() {
        return super.getText();
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
    }

    public void setEditable(boolean b) {
        super.setEditable(b);
    }

    public void setToolTipText(String text) {
        super.setToolTipText(text);
    }

    public void requestFocus() {
        super.requestFocus();
    }

    public void setFont(Font font) {
        // The argument is ignored in favour of the UIManager text field font.
        super.setFont(UIManager.getFont("TextField.font"));
    }

    /**
     * This private class is used to fix the input and getText() size
     */
    private class LengthDocument extends PlainDocument {

        private static final long serialVersionUID = -3178951547387949742L;

        public void insertString(int offset, String s, AttributeSet attributeset)
                throws BadLocationException {
            if (s == null) {
                return;
            }

            if (s.equals("")) {
                super.insertString(offset, s, attributeset);
                return;
            }

            // Measures the whole current text plus the insertion, so a paste that would pass the
            // cap is dropped entirely, not cut short.
            String tmp = ZXLengthField.this.getText() + s;
            if (tmp.getBytes().length > ZXLengthField.this.textFieldLength) {
                return;
            }

            super.insertString(offset, s, attributeset);
        }
    }

}
