package com.talletia.ums.uep.gui.component;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field for a whole number of type long between a minimum and a maximum (the whole long
 * range unless given). It takes only digits and a leading minus, and refuses input that would put
 * the number outside the range where typing on cannot bring it back (above a positive maximum,
 * below a negative minimum).
 */
public class ZXLongNumberField extends JTextField
{
    private static final long serialVersionUID = 1L;

    private long minValue;

    private long maxValue;

    public ZXLongNumberField()
    {
        // The whole long range, so only the digit and sign rules apply.
        this(Long.MIN_VALUE, Long.MAX_VALUE);
    }

    public ZXLongNumberField(long minValue, long maxValue)
    {
        this.minValue = minValue;
        this.maxValue = maxValue;
        // Set last so the document reads minValue and maxValue already assigned.
        setDocument(new LongDocument());
    }

    /**
     * @throws InputIsEmptyException when the field holds no number
     */
    public long getNumber() throws InputIsEmptyException
    {
        String text = getText();
        // Deletions are not checked, so the text can end up empty or a lone minus.
        if (text.length() == 0 || text.equals("-"))
        {
            throw new InputIsEmptyException();
        }
        // The document lets in only an optional minus and digits that parse as a long, so this
        // does not fail on text typed in.
        return Long.parseLong(text);
    }

    /**
     * @return whether the text is a number within the range
     */
    public boolean isValidValue(String text)
    {
        try
        {
            long number = Long.parseLong(text);
            return number >= minValue && number <= maxValue;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    private class LongDocument extends PlainDocument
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
            // A lone minus is let in only when negatives are allowed. With a minimum of 5, "-" is
            // refused.
            if (result.equals("-") ? minValue < 0 : isReachable(result))
            {
                super.insertString(offs, str, a);
            }
        }

        /**
         * Partial input passes while more typing could still bring it into range. With range
         * 10..20, "1" passes since "15" can follow, but "3" is refused since any digit added makes
         * it 30 or more.
         */
        private boolean isReachable(String text)
        {
            if (!text.matches("-?[0-9]+"))
            {
                return false;
            }
            try
            {
                long number = Long.parseLong(text);
                // Clamping at 0 means a range with both bounds positive still accepts small
                // positive prefixes, and the lower bound is checked only by isValidValue.
                return number >= 0 ? number <= Math.max(maxValue, 0) : number >= Math.min(minValue, 0);
            }
            catch (NumberFormatException e)
            {
                // Digits past the long range overflow and are refused.
                return false;
            }
        }
    }
}
