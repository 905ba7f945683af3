package com.talletia.ums.uep.gui.component.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * Keyboard mnemonics for buttons and labels. Captions in languages without Latin letters do not
 * hold the mnemonic key, so it can be added to the caption, e.g. "Browse" with 'B' stays, a caption
 * without a B becomes "caption(B)".
 */
public class ZXUIToolKit
{
    private ZXUIToolKit()
    {
    }

    public static void setMnemonic(AbstractButton button, char key)
    {
        setMnemonic(button, key, false);
    }

    /**
     * @param addKeyToText add "(key)" to the caption when it lacks the key
     */
    public static void setMnemonic(AbstractButton button, char key, boolean addKeyToText)
    {
        button.setText(withKey(button.getText(), key, addKeyToText));
        // A mnemonic is a key code, and letter key codes are the upper-case letters, so 'b' is set
        // as 'B'.
        button.setMnemonic(Character.toUpperCase(key));
    }

    /**
     * @param labelFor the component the key moves the focus to; null to leave it
     */
    public static void setMnemonic(JLabel label, char key, Component labelFor, boolean addKeyToText)
    {
        label.setText(withKey(label.getText(), key, addKeyToText));
        // The key is upper-cased for the same reason as for buttons.
        label.setDisplayedMnemonic(Character.toUpperCase(key));
        if (labelFor != null)
        {
            label.setLabelFor(labelFor);
        }
    }

    private static String withKey(String text, char key, boolean addKeyToText)
    {
        String upper = String.valueOf(Character.toUpperCase(key));
        // The test ignores case, so "browse" with 'b' stays as it is. A null caption is returned
        // as null, but the mnemonic is still set.
        if (!addKeyToText || text == null || text.toUpperCase().indexOf(upper) >= 0)
        {
            return text;
        }
        // A trailing colon stays last: "Name:" becomes "Name(N):".
        if (text.endsWith(":"))
        {
            // The key goes before the colon, so the colon stays last.
            return text.substring(0, text.length() - 1) + "(" + upper + "):";
        }
        return text + "(" + upper + ")";
    }
}
