package com.talletia.ums.uep.gui.component;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A tool-bar button: an icon with no text, no focus and a border only under the mouse.
 */
public class ZJToolBarButton extends JButton
{
    private static final long serialVersionUID = 1L;

    public ZJToolBarButton()
    {
        this(null);
    }

    public ZJToolBarButton(Icon icon)
    {
        super(icon);
        // A click does not take focus from the component being edited.
        setFocusable(false);
        setRolloverEnabled(true);
        setBorderPainted(false);
        getModel().addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent e)
            {
                // The model fires on every hover, press and enable change; the border follows
                // roll-over, and a disabled button never shows one.
                setBorderPainted(isEnabled() && getModel().isRollover());
            }
        });
    }
}
