package com.talletia.ums.uep.gui.component;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.MouseAdapter;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.RootPaneContainer;

/**
 * Shows the wait cursor over a window while it is busy; the glass pane also swallows clicks.
 */
public class CursorTool
{
    /** A glass pane with a mouse listener takes the clicks meant for the window below. */
    private static final MouseAdapter BLOCKER = new MouseAdapter()
    {
    };

    private CursorTool()
    {
    }

    public static void setWaitCursor(Window window)
    {
        setCursor(window, Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR), true);
    }

    public static void unsetWaitCursor(Window window)
    {
        setCursor(window, Cursor.getDefaultCursor(), false);
    }

    private static void setCursor(Window window, Cursor cursor, boolean busy)
    {
        // A null window is ignored, so callers need not check.
        if (window == null)
        {
            return;
        }
        window.setCursor(cursor);
        // Only JFrame and JDialog have their glass pane handled; other windows get just the window
        // cursor.
        if (window instanceof JFrame || window instanceof JDialog)
        {
            Component glass = ((RootPaneContainer) window).getGlassPane();
            glass.setCursor(cursor);
            // The listener is removed first so that repeated busy calls never add it twice.
            glass.removeMouseListener(BLOCKER);
            if (busy)
            {
                glass.addMouseListener(BLOCKER);
            }
            // The glass pane must be visible for its cursor and click blocking to take effect.
            glass.setVisible(busy);
        }
    }
}
