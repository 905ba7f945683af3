/*
 * Combo box that reports a width of at least maxLen everywhere except during its own doLayout. Its
 * child components are laid out in the real bounds, while other callers of getSize, such as the
 * popup, see the wider value.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class WideComboBox
    extends JComboBox
{

public WideComboBox(int maxlen)
{
    super();
    this.maxLen = maxlen;
}

public WideComboBox(Object[] items, int maxlen)
{
    super(items);
    // Five is added when there are more items than visible rows, the case where the popup list
    // scrolls.
    if (items != null && items.length > super.getMaximumRowCount())
    {
        this.maxLen = maxlen + 5;
    }
    else
    {
        this.maxLen = maxlen;
    }
}

public WideComboBox(Vector items, int maxlen)
{
    super(items);
    if (items != null && items.size() > super.getMaximumRowCount())
    {
        this.maxLen = maxlen + 5;
    }
    else
    {
        this.maxLen = maxlen;
    }
}

public WideComboBox(ComboBoxModel aModel, int maxlen)
{
    super(aModel);
    this.maxLen = maxlen;
}

private int maxLen;

private boolean layingOut = false;

public void doLayout()
{
    try
    {
        // The flag is cleared in finally so an exception during layout cannot leave the widening
        // switched off.
        layingOut = true;
        super.doLayout();
    }
    finally
    {
        layingOut = false;
    }
}

public Dimension getSize()
{
    Dimension dim = super.getSize();
    if (!layingOut)
    {
        dim.width = Math.max(dim.width, maxLen);
    }
    return dim;
}
}
