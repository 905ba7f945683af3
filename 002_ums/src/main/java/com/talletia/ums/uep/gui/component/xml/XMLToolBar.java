package com.talletia.ums.uep.gui.component.xml;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;

/**
 * Gives a tool bar built in code the look of the tool bars the client builds from its menu XML:
 * fixed, roll-over, with buttons that take no focus.
 */
public class XMLToolBar
{
    private XMLToolBar()
    {
    }

    public static void decorateExistedToolBar(JToolBar toolBar)
    {
        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        // Only buttons already on the tool bar are changed; buttons added later keep their own
        // settings.
        Component[] children = toolBar.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            if (children[i] instanceof AbstractButton)
            {
                // Clicking a button that cannot take the focus leaves the focus where it was.
                children[i].setFocusable(false);
            }
        }
    }
}
