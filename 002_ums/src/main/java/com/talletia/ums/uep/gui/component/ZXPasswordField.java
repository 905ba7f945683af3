package com.talletia.ums.uep.gui.component;

import javax.swing.JPasswordField;

/**
 * A password field that takes at most a given number of characters.
 */
public class ZXPasswordField extends JPasswordField
{
    private static final long serialVersionUID = 1L;

    public ZXPasswordField(int maxLength)
    {
        // Set before any text goes in, so every character counts against maxLength.
        setDocument(new LimitedDocument(maxLength, null));
    }
}
