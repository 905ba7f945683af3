package com.talletia.ums.uep.gui.component.progressBar;

import javax.swing.JProgressBar;

/**
 * A progress bar for work of unknown length: it keeps moving by itself until the value reaches
 * 100 (done) or it is released.
 */
public class ZXVirProgressBar extends JProgressBar
{
    private static final long serialVersionUID = 1L;

    public ZXVirProgressBar()
    {
        super(0, 100);
        // Moves from the start; setValue does not stop it until the value reaches the maximum.
        setIndeterminate(true);
    }

    /**
     * 100 ends the movement and shows the bar full.
     */
    public void setValue(int value)
    {
        // Any value at or above 100 ends the movement; lower values leave it moving.
        if (value >= getMaximum())
        {
            setIndeterminate(false);
        }
        super.setValue(value);
    }

    /**
     * Stops the movement, e.g. when the dialog showing the bar closes.
     */
    public void release()
    {
        setIndeterminate(false);
    }
}
