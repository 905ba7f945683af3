package com.talletia.ums.uep.gui.component;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text of at most maxLength characters, none of them among the forbidden ones; input that breaks
 * either rule is refused whole. Used by the library's limited text fields.
 */
class LimitedDocument extends PlainDocument
{
    private static final long serialVersionUID = 1L;

    private int maxLength;

    private final String forbidden;

    LimitedDocument(int maxLength, String forbidden)
    {
        this.maxLength = maxLength;
        // A null means no character is forbidden.
        this.forbidden = forbidden == null ? "" : forbidden;
    }

    void setMaxLength(int maxLength)
    {
        // A lower limit leaves longer existing text as it is and only blocks further inserts.
        this.maxLength = maxLength;
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
    {
        // The whole insert is weighed, so a paste that would overflow is dropped entirely, not cut
        // to fit.
        if (str == null || getLength() + str.length() > maxLength)
        {
            return;
        }
        for (int i = 0; i < str.length(); i++)
        {
            if (forbidden.indexOf(str.charAt(i)) >= 0)
            {
                return;
            }
        }
        super.insertString(offs, str, a);
    }
}
