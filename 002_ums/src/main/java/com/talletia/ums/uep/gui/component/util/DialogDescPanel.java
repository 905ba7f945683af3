/*
 * Builds a dialog header once, in the constructor. A transparent inner panel stacks the title
 * above an indented description. That text block fills the centre of a BorderLayout, and the icon,
 * when given, takes the east slot.
 */
package com.talletia.ums.uep.gui.component.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The head of a dialog: a bold title and a description on a white band, the dialog's icon on the
 * right.
 */
public class DialogDescPanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    public DialogDescPanel(String title, String description, Icon icon)
    {
        super(new BorderLayout(8, 4));
        setBackground(Color.WHITE);
        // A one-pixel grey line under the band sets it off from the dialog body, and the
        // 8/12-pixel padding keeps the text off the edges.
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY),
            BorderFactory.createEmptyBorder(8, 12, 8, 12)));
        JPanel text = new JPanel(new BorderLayout(0, 4));
        // Not opaque, so the outer panel's white background shows behind both labels.
        text.setOpaque(false);
        JLabel titleLabel = new JLabel(title);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        text.add(titleLabel, BorderLayout.NORTH);
        JLabel descLabel = new JLabel(description);
        // The 12-pixel left inset indents the description under the bold title.
        descLabel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
        text.add(descLabel, BorderLayout.CENTER);
        add(text, BorderLayout.CENTER);
        // With a null icon the east slot stays empty and the text takes the full width.
        if (icon != null)
        {
            add(new JLabel(icon), BorderLayout.EAST);
        }
    }
}
