/*
 * A JButton subclass with no added behaviour; both constructors pass straight to JButton's.
 */
package com.talletia.ums.uep.gui.component;

import javax.swing.JButton;

/**
 * The library's push button.
 */
public class ZJButton extends JButton
{
    private static final long serialVersionUID = 1L;

    public ZJButton()
    {
        super();
    }

    public ZJButton(String text)
    {
        super(text);
    }
}
