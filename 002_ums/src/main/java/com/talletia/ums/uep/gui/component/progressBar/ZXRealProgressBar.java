package com.talletia.ums.uep.gui.component.progressBar;

import javax.swing.JProgressBar;

/**
 * A progress bar of real progress, 0 to 100 percent, with the percentage written on it.
 */
public class ZXRealProgressBar extends JProgressBar
{
    private static final long serialVersionUID = 1L;

    public ZXRealProgressBar()
    {
        // Value is the percentage, so the painted string reads it directly.
        super(0, 100);
        setStringPainted(true);
    }
}
