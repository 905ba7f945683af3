/*
 * A tool bar that can't be dragged off and shows its buttons in roll-over style; addButton takes
 * only ZJToolBarButton.
 */
package com.talletia.ums.uep.gui.component;

import javax.swing.JToolBar;

/**
 * A fixed tool bar of roll-over buttons.
 */
public class ZJToolBar extends JToolBar
{
    private static final long serialVersionUID = 1L;

    public ZJToolBar()
    {
        setFloatable(false);
        setRollover(true);
    }

    public void addButton(ZJToolBarButton button)
    {
        add(button);
    }
}
