/*
 * Draws an etched line two pixels high from the component's background, a darker row above a
 * brighter one, and reserves exactly those two rows through a top inset of 2.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Border of a status bar: a single etched line along the top edge.
 */
public class UpBorder extends AbstractBorder
{
    private static final long serialVersionUID = 1L;

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        Color old = g.getColor();
        g.setColor(c.getBackground().darker());
        g.drawLine(x, y, x + width - 1, y);
        g.setColor(c.getBackground().brighter());
        g.drawLine(x, y + 1, x + width - 1, y + 1);
        // Restoring the colour keeps later painting unaffected.
        g.setColor(old);
    }

    public Insets getBorderInsets(Component c)
    {
        return new Insets(2, 0, 0, 0);
    }
}
