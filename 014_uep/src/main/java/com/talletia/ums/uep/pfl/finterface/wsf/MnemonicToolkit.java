/*
 * Adds a visible mnemonic marker to the text of a Swing button or label and registers the same
 * character as the component's mnemonic. Both public methods read the current text, pass it
 * through one shared helper, then set the new text and the mnemonic.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

public class MnemonicToolkit {
    public static void setTextAndMnemonic(AbstractButton button, char c) {
        String text = button.getText();
        String textWithMnemonic = getTextWithMnemonic(text, c);

        button.setText(textWithMnemonic);
        button.setMnemonic(c);
    }

    public static void setTextAndDisplayedMnemonic(JLabel l, char c) {
        String text = l.getText();
        String textWithMnemonic = getTextWithMnemonic(text, c);
        l.setText(textWithMnemonic);
        l.setDisplayedMnemonic(c);
    }

    // Appends "(C)" before a trailing colon unless the text already contains the mnemonic character
    private static String getTextWithMnemonic(String text, char c) {
        // The check ignores case: for "Save" with 's' the 'S' is found and the text is returned
        // unchanged, while "Host:" with 'p' becomes "Host(P):".
        String upperText = text.toUpperCase();
        char upperC = Character.toUpperCase(c);
        
        if (upperText.indexOf(upperC) >= 0) {
            return text;
        }
        
        String head;
        String tail;
        // Only the final character is checked, so "Name" with 'x' becomes "Name(X)" with an empty
        // tail.
        if (text.charAt(text.length() - 1) == ':') {
            head = text.substring(0, text.length() - 1);
            tail = ":";
        } else {
            head = text;
            tail = "";
        }

        return head + "(" + upperC + ")" + tail;
    }

}
