package com.talletia.ums.uep.gui.component;

import javax.swing.JTextField;

/**
 * A text field of limited character length.
 */
public class ZJTextFieldCL extends JTextField
{
    private static final long serialVersionUID = 1L;

    public ZJTextFieldCL(int maxLength)
    {
        // The limit lives in this document; a later setDocument would drop it.
        setDocument(new LimitedDocument(maxLength, null));
    }
}
