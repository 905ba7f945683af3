package com.talletia.ums.uep.gui.component;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * The library's combo box; it shows an item's full text as its tooltip, as items are often wider
 * than the box.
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

    public String getToolTipText()
    {
        Object item = getSelectedItem();
        return item == null ? super.getToolTipText() : item.toString();
    }
}
