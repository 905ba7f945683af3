/*
 * Base for fixed-width, overwrite-mode text fields. The initial template fixes the length, and
 * typing replaces characters in place instead of inserting them. Deleting turns characters into
 * blanks rather than shortening the text, and separator cells are skipped. Subclasses say where
 * separators are, which whole texts are valid and where a typed character jumps to; the document
 * moves the caret of the text field it is given.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

abstract class FormatDocument extends ParaDocument
{
    private ParaTextField tc;

    private int maxLen;

    public FormatDocument(final ParaTextField theTc, final String initString)
    {
        super();
        tc = theTc;
        maxLen = initString.length();
        try
        {
            // Runs inside the superclass constructor, before subclass fields are assigned, and
            // takes the multi-character path, which calls isValidString but not atSeparator. A
            // rejected template leaves the document empty.
            insertString(0, initString, null);
        }
        catch (Exception e)
        {
            // do nothing
        }
    }

    @Override
    public void insertString(final int offset, String s, final AttributeSet attributeSet)
            throws BadLocationException
    {
        // Multi-character text overwrites from offset, so "  1.  2.  3.  4" with "255" at offset 0
        // becomes "255.  2.  3.  4"; text reaching past the end replaces the tail. The whole
        // result must pass isValidString before it replaces the content.
        if (s.length() > 1)
        {
            String str = super.getText(0, this.getLength());
            if ((str == null) || (str.length() == 0))
            {
                str = s;
            }
            else
            {
                if ((offset + s.length()) <= str.length())
                {
                    str = str.substring(0, offset) + s + str.substring(offset + s.length(), str.length());
                }
                else
                {
                    str = str.substring(0, offset) + s;
                }
            }

            if (!isValidString(str))
            {
                alert();
                return;
            }
            else
            {
                super.remove(0, this.getLength());
                super.insertString(0, str, attributeSet);
            }
            return;

        }

        int newOffset;

        if (offset >= maxLen)
        {
            alert();
            return;
        }
        else
        {
            // A character that jumps writes nothing. It becomes a space placeholder and only the
            // caret moves, and the caret is kept at offset when the jump lands at or past maxLen.
            newOffset = getNextPosition(s.charAt(0), offset);

            if (newOffset != offset)
            {
                if (newOffset >= maxLen)
                {
                    newOffset = offset;
                }

                s = " ";
                tc.setCaretPosition(newOffset);
            }
            else
            {
                // check the inputs char
                try
                {
                    // A character that does not jump must parse as an integer, which in practice
                    // means a single digit.
                    Integer.parseInt(s);
                }
                catch (Exception e)
                {
                    alert();
                    return;
                }
            }
        }

        // A digit typed on a separator lands in the following cell.
        if (atSeparator(newOffset))
        {
            // skip over a separator at the offset
            newOffset++;
            tc.setCaretPosition(newOffset);
        }

        String str = super.getText(0, this.getLength());
        str = str.substring(0, newOffset) + s + str.substring(newOffset + 1, str.length());

        if (!s.equals(" "))
        {
            if (!isValidString(str))
            {
                // check if the string is valid
                alert();
                return;
            }
            else
            {
                super.remove(newOffset, 1);
                super.insertString(newOffset, s, attributeSet);
            }
        }

        // When the next cell is a separator, the caret moves past it so typing flows into the next
        // field.
        if (atSeparator(newOffset + 1))
        {
            // test whether there is a separator after the offset
            tc.setCaretPosition(newOffset + 2);
        }
    }

    @Override
    public void remove(final int offset, final int length) throws BadLocationException
    {
        // Each non-separator cell in the range becomes a space and separators stay, so the text
        // keeps its template length.
        for (int i = offset; i < (offset + length); i++)
        {
            if (atSeparator(i))
            {
                continue;
            }
            else
            {
                super.remove(i, 1);
                super.insertString(i, " ", null);
            }
        }

        if (atSeparator(offset))
        {
            tc.setCaretPosition(offset + 1);
        }
        else
        {
            tc.setCaretPosition(offset);
        }
    }

    /**
     * Blank passes. Otherwise value may have no more characters than maxVal has digits and must
     * parse to at most maxVal: with 255, "256" and "1000" fail.
     */
    protected boolean checkValue(final int maxVal, String value)
    {
        if (value.length() > String.valueOf(maxVal).length())
        {
            return false;
        }
        value = value.trim();
        if (!value.equals(""))
        {
            try
            {
                int val = Integer.parseInt(value);
                if (val <= maxVal)
                {
                    return true;
                }
                else
                {
                    return false;
                }

            }
            catch (NumberFormatException ex)
            {
                return false;
            }
        }
        else
        {
            return true;
        }
    }

    abstract protected boolean atSeparator(int offset);

    abstract protected boolean isValidString(String str);

    /**
     * By default no character jumps.
     */
    protected int getNextPosition(final char ch, final int pos)
    {
        return pos;
    }
}
