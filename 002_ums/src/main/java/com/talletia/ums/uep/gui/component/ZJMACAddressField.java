package com.talletia.ums.uep.gui.component;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A MAC address input: six fields of two hexadecimal digits between dashes. A field takes only
 * hex digits (shown upper case), at most two.
 */
public class ZJMACAddressField extends JPanel
{
    private static final long serialVersionUID = 1L;

    private final JTextField[] fields = new JTextField[6];

    public ZJMACAddressField()
    {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        setBackground(UIManager.getColor("TextField.background"));
        setBorder(UIManager.getBorder("TextField.border"));
        for (int i = 0; i < fields.length; i++)
        {
            if (i > 0)
            {
                add(new JLabel("-"));
            }
            // Two columns fit one byte.
            fields[i] = new JTextField(new HexDocument(), "", 2);
            fields[i].setBorder(BorderFactory.createEmptyBorder());
            fields[i].setHorizontalAlignment(JTextField.CENTER);
            add(fields[i]);
        }
    }

    /**
     * Fills the fields from twelve hex digits, two a field, e.g. "00E0FC123456"; a shorter text
     * leaves the rest empty.
     */
    public void setText(String mac)
    {
        String text = mac == null ? "" : mac;
        for (int i = 0; i < fields.length; i++)
        {
            // Both ends are clamped to the text length: "00E0F" fills 00, E0, F and three empty
            // fields. Characters past the twelfth are ignored, and a field given non-hex
            // characters ends up empty because its document refuses them.
            int start = Math.min(i * 2, text.length());
            fields[i].setText(text.substring(start, Math.min(start + 2, text.length())));
        }
    }

    /**
     * @return the text of field 0 to 5
     */
    public String getText(int index)
    {
        return fields[index].getText();
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        for (int i = 0; fields != null && i < fields.length; i++)
        {
            fields[i].setEnabled(enabled);
        }
    }

    private static class HexDocument extends PlainDocument
    {
        private static final long serialVersionUID = 1L;

        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
        {
            // The limit counts the digits already there, so with one digit in place a two-digit
            // paste is refused whole, not cut. Separators such as "-" are refused too.
            if (str == null || getLength() + str.length() > 2 || !str.matches("[0-9a-fA-F]*"))
            {
                return;
            }
            // Stored upper case, so getText returns "E0" even when "e0" was typed.
            super.insertString(offs, str.toUpperCase(), a);
        }
    }
}
