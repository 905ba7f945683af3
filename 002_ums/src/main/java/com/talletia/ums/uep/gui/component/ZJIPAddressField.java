package com.talletia.ums.uep.gui.component;

import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * An IPv4 address input: four fields of 0 to 255 between dots. A field takes only digits and
 * refuses a value above 255; a full field or a typed dot moves on to the next one.
 */
public class ZJIPAddressField extends JPanel
{
    private static final long serialVersionUID = 1L;

    /**
     * Fields in order from the most to the least significant octet.
     */
    private final JTextField[] fields = new JTextField[4];

    public ZJIPAddressField()
    {
        // No gaps, and the panel carries the text-field background and border, so the four fields
        // read as one box.
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        setBackground(UIManager.getColor("TextField.background"));
        setBorder(UIManager.getBorder("TextField.border"));
        for (int i = 0; i < fields.length; i++)
        {
            if (i > 0)
            {
                add(new JLabel("."));
            }
            // Each document knows its index, so a full field or a typed dot can pass focus to the
            // next one.
            fields[i] = new JTextField(new OctetDocument(i), "", 3);
            fields[i].setBorder(BorderFactory.createEmptyBorder());
            fields[i].setHorizontalAlignment(JTextField.CENTER);
            fields[i].addKeyListener(new MoveKeys(i));
            add(fields[i]);
        }
    }

    /**
     * @return the address as a 32-bit value, e.g. 3232235777 for "192.168.1.1"; -1 when the text
     *         is not four dot-separated numbers of 0 to 255
     */
    public static long isIPaddressEx(String address)
    {
        if (address == null)
        {
            return -1;
        }
        // The -1 limit keeps a trailing empty part, so "1.2.3.4." splits into five parts and is
        // refused instead of passing as four.
        String[] parts = address.split("\\.", -1);
        if (parts.length != 4)
        {
            return -1;
        }
        long value = 0;
        for (int i = 0; i < parts.length; i++)
        {
            int octet = parseOctet(parts[i]);
            if (octet < 0)
            {
                return -1;
            }
            value = (value << 8) | octet;
        }
        return value;
    }

    /**
     * @return the address, e.g. "10.0.0.1"; null while a field is empty
     */
    public String getIPAddress()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < fields.length; i++)
        {
            // Leading zeros are dropped: a field holding "010" gives 10.
            int octet = parseOctet(fields[i].getText());
            if (octet < 0)
            {
                return null;
            }
            sb.append(i > 0 ? "." : "").append(octet);
        }
        return sb.toString();
    }

    /**
     * @return the fields' text between dots as typed, e.g. "10.0.." ; null when all are empty
     */
    public String getIPAddressText()
    {
        StringBuffer sb = new StringBuffer();
        boolean empty = true;
        for (int i = 0; i < fields.length; i++)
        {
            String text = fields[i].getText();
            // Stays true only if every field is empty.
            empty &= text.length() == 0;
            sb.append(i > 0 ? "." : "").append(text);
        }
        return empty ? null : sb.toString();
    }

    public String getText()
    {
        return getIPAddressText();
    }

    /**
     * @return the address as a 32-bit value; -1 while it is incomplete
     */
    public long getIPAddrValueEx()
    {
        // An incomplete address makes getIPAddress null, which isIPaddressEx maps to -1.
        return isIPaddressEx(getIPAddress());
    }

    /**
     * Shows the address; null or "" empties the field.
     * 
     * @throws UnknownHostException when the text is not an IPv4 address
     */
    public void setIPAddress(String address) throws UnknownHostException
    {
        if (address == null || address.length() == 0)
        {
            clearText();
            return;
        }
        // Checked before any field is touched, so a refused address leaves the shown one
        // unchanged.
        if (isIPaddressEx(address) == -1)
        {
            throw new UnknownHostException(address);
        }
        String[] parts = address.split("\\.");
        for (int i = 0; i < fields.length; i++)
        {
            fields[i].setText(String.valueOf(Integer.parseInt(parts[i])));
        }
    }

    public void setText(String address) throws UnknownHostException
    {
        setIPAddress(address);
    }

    public void clearText()
    {
        for (int i = 0; i < fields.length; i++)
        {
            fields[i].setText("");
        }
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // Field initializers run after super(), so this guards a call made while the superclass is
        // still being built.
        for (int i = 0; fields != null && i < fields.length; i++)
        {
            fields[i].setEnabled(enabled);
        }
        // The panel shows as the text box, so it takes the inactive colour along with the disabled
        // fields.
        setBackground(enabled ? UIManager.getColor("TextField.background") : UIManager
            .getColor("TextField.inactiveBackground"));
    }

    /**
     * @return 0 to 255, or -1 for anything else (empty, not decimal digits, more than 3 of them)
     */
    private static int parseOctet(String text)
    {
        // More than three characters is refused before parsing, so a long digit string cannot
        // overflow Integer.parseInt.
        if (text == null || text.length() == 0 || text.length() > 3)
        {
            return -1;
        }
        for (int i = 0; i < text.length(); i++)
        {
            // Digits are checked by hand because Integer.parseInt would also take a sign, e.g.
            // "+5".
            if (text.charAt(i) < '0' || text.charAt(i) > '9')
            {
                return -1;
            }
        }
        int value = Integer.parseInt(text);
        return value > 255 ? -1 : value;
    }

    private void focusField(int index)
    {
        if (index >= 0 && index < fields.length)
        {
            fields[index].requestFocusInWindow();
            fields[index].selectAll();
        }
    }

    /**
     * One field's text: digits only, at most 255. A dot typed in a non-empty field moves on.
     */
    private class OctetDocument extends PlainDocument
    {
        private static final long serialVersionUID = 1L;

        private final int index;

        OctetDocument(int index)
        {
            this.index = index;
        }

        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
        {
            if (str == null || str.length() == 0)
            {
                return;
            }
            if (str.equals("."))
            {
                // A dot in an empty field is dropped, so ".." cannot skip a field.
                if (getLength() > 0)
                {
                    focusField(index + 1);
                }
                return;
            }
            String text = getText(0, getLength());
            // The whole text after the insert is judged, so a paste or a digit typed in the middle
            // counts: "25" plus "6" gives "256" and is refused.
            String result = text.substring(0, offs) + str + text.substring(offs);
            if (parseOctet(result) < 0)
            {
                return;
            }
            super.insertString(offs, str, a);
            // Focus moves on only while the user types in this field; setIPAddress filling three
            // digits from code leaves the focus where it is.
            if (getLength() == 3 && fields[index] != null && fields[index].isFocusOwner())
            {
                focusField(index + 1);
            }
        }
    }

    /**
     * Backspace in an empty field and the arrow keys at a field's edge move between fields.
     */
    private class MoveKeys extends KeyAdapter
    {
        private final int index;

        MoveKeys(int index)
        {
            this.index = index;
        }

        public void keyPressed(KeyEvent e)
        {
            JTextField field = fields[index];
            int caret = field.getCaretPosition();
            // Only with the caret at the start and nothing selected, so backspace still deletes a
            // selection.
            if ((e.getKeyCode() == KeyEvent.VK_BACK_SPACE || e.getKeyCode() == KeyEvent.VK_LEFT) && caret == 0
                && field.getSelectedText() == null && index > 0)
            {
                fields[index - 1].requestFocusInWindow();
                fields[index - 1].setCaretPosition(fields[index - 1].getText().length());
                // Consumed so the text field does not also act on the key.
                e.consume();
            }
            else if (e.getKeyCode() == KeyEvent.VK_RIGHT && caret == field.getText().length() && index < 3)
            {
                fields[index + 1].requestFocusInWindow();
                fields[index + 1].setCaretPosition(0);
                e.consume();
            }
        }
    }
}
