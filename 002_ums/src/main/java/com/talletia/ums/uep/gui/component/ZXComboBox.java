/*
 * A JComboBox subclass that only passes its two constructors through, either empty or backed by a
 * given ComboBoxModel.
 */
package com.talletia.ums.uep.gui.component;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * The library's combo box.
 */
public class ZXComboBox extends JComboBox
{
    private static final long serialVersionUID = 1L;

    public ZXComboBox()
    {
        super();
    }

    public ZXComboBox(ComboBoxModel model)
    {
        super(model);
    }
}
