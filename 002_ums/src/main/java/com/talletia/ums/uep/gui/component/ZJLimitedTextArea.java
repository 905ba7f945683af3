package com.talletia.ums.uep.gui.component;

import javax.swing.JTextArea;

/**
 * A text area that takes at most a given number of characters.
 */
public class ZJLimitedTextArea extends JTextArea
{
    private static final long serialVersionUID = 1L;

    public ZJLimitedTextArea()
    {
        // Integer.MAX_VALUE as the limit leaves the length practically unbounded.
        this(Integer.MAX_VALUE);
    }

    public ZJLimitedTextArea(int maxLength)
    {
        setDocument(new LimitedDocument(maxLength, null));
        setLineWrap(true);
    }
}
