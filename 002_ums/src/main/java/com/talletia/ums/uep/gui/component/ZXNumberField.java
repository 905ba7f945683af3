package com.talletia.ums.uep.gui.component;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field for a whole number between a minimum and a maximum (0 and Integer.MAX_VALUE unless
 * set). It takes only digits (and a leading minus when the minimum is negative) and refuses any
 * input that would put the number above the maximum. A number below the minimum can only be
 * caught once typing ends: when the field loses the focus, a number out of range is reported
 * (unless isShowMsgPane(false)) and replaced by the nearest bound (unless setCheck(false)).
 */
public class ZXNumberField extends JTextField
{
    private static final long serialVersionUID = 1L;

    private int minValue = 0;

    private int maxValue = Integer.MAX_VALUE;

    private boolean check = true;

    private boolean showMsgPane = true;

    public ZXNumberField()
    {
        // Default range 0..Integer.MAX_VALUE, so a minus is refused until setMinValue makes the
        // minimum negative.
        setDocument(new NumberDocument());
        addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                // Only the minimum needs this check, because the document cannot refuse a prefix
                // for being too small. With minimum 10, "5" must be allowed while the user types
                // "50".
                checkRange();
            }
        });
    }

    /**
     * The range is not applied to text already in the field until it loses the focus.
     */
    public void setMinValue(int minValue)
    {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue)
    {
        this.maxValue = maxValue;
    }

    /**
     * Whether the field corrects a number out of range when it loses the focus.
     */
    public void setCheck(boolean check)
    {
        this.check = check;
    }

    /**
     * Whether that correction is reported in a message box.
     */
    public void isShowMsgPane(boolean showMsgPane)
    {
        this.showMsgPane = showMsgPane;
    }

    /**
     * Goes through the document, so a number above the maximum or a refused negative leaves the
     * field unchanged.
     */
    public void setNumber(int number)
    {
        setText(String.valueOf(number));
    }

    /**
     * @throws InputIsEmptyException when the field holds no number
     */
    public int getNumber() throws InputIsEmptyException
    {
        String text = getText();
        // A lone minus counts as empty; the document never holds other non-numeric text.
        if (text.length() == 0 || text.equals("-"))
        {
            throw new InputIsEmptyException();
        }
        return Integer.parseInt(text);
    }

    /**
     * @return whether the field holds a number within the range
     */
    public boolean isValidValue()
    {
        try
        {
            int number = getNumber();
            return number >= minValue && number <= maxValue;
        }
        catch (InputIsEmptyException e)
        {
            return false;
        }
    }

    private void checkRange()
    {
        // An empty field or a lone minus is also not valid, but it is left as it is.
        if (!check || isValidValue())
        {
            return;
        }
        int number;
        try
        {
            number = getNumber();
        }
        catch (InputIsEmptyException e)
        {
            return;
        }
        if (showMsgPane)
        {
            ZJShowMsgPane.showMessageDialog(this, MessageFormat.format(Utilities.getLocalizedString("ZXNumberField.range"),
                new Object[] { String.valueOf(minValue), String.valueOf(maxValue) }), JOptionPane.WARNING_MESSAGE);
        }
        // Anything not below the minimum must be above the maximum here. With range 1..10, "0"
        // becomes 1.
        setNumber(number < minValue ? minValue : maxValue);
    }

    /**
     * Keeps the text a number no greater than the maximum.
     */
    private class NumberDocument extends PlainDocument
    {
        private static final long serialVersionUID = 1L;

        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
        {
            if (str == null || str.length() == 0)
            {
                return;
            }
            String text = getText(0, getLength());
            String result = text.substring(0, offs) + str + text.substring(offs);
            // Inserts are checked against the whole resulting text, so a paste is refused as a
            // whole or taken as a whole.
            if (result.equals("-") ? minValue < 0 : isNumberInRange(result))
            {
                super.insertString(offs, str, a);
            }
        }

        private boolean isNumberInRange(String text)
        {
            if (!text.matches("-?[0-9]+"))
            {
                return false;
            }
            try
            {
                int number = Integer.parseInt(text);
                // The maximum is checked on every keystroke. Negatives pass whenever the minimum
                // is negative, however far below it they are.
                return number <= maxValue && (number >= 0 || minValue < 0);
            }
            catch (NumberFormatException e)
            {
                // Digits beyond the int range overflow and are refused.
                return false;
            }
        }
    }
}
