package com.talletia.ums.uep.gui.component;

import javax.swing.JTextField;

/**
 * A text field for a name: it refuses the characters given as forbidden and, once
 * addRestrictedNumber is called, text longer than that.
 */
public class ZXNameField extends JTextField
{
    private static final long serialVersionUID = 1L;

    private final LimitedDocument document;

    public ZXNameField()
    {
        this("", "");
    }

    /**
     * @param text the first text
     * @param forbiddenChars characters the field never takes, e.g. "/\\<>"
     */
    public ZXNameField(String text, String forbiddenChars)
    {
        // Integer.MAX_VALUE means no length limit until addRestrictedNumber.
        document = new LimitedDocument(Integer.MAX_VALUE, forbiddenChars);
        setDocument(document);
        // Set after the document, so the first text already goes through its rules.
        setText(text);
    }

    /**
     * Limits the text to maxLength characters.
     */
    public void addRestrictedNumber(int maxLength)
    {
        // Changing the limit later does not shorten text already in the field.
        document.setMaxLength(maxLength);
    }
}
