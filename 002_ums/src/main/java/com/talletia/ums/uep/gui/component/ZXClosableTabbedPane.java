/*
 * While the flag is on, each newly inserted tab gets a CloseTab panel as its tab component: a
 * label with the title and icon, plus an "x" button that removes that tab's content. The flag is
 * read only in insertTab, so switching it later leaves existing tabs unchanged. setTitleAt keeps
 * the CloseTab label in step with the stored title.
 */
package com.talletia.ums.uep.gui.component;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A tabbed pane whose tabs carry a small close button while tabs with close buttons are on.
 */
public class ZXClosableTabbedPane extends JTabbedPane
{
    private static final long serialVersionUID = 1L;

    /**
     * This is read only when a tab is inserted.
     */
    private boolean tabWithClosedButton;

    /**
     * @param tabWithClosedButton whether tabs get a close button
     */
    public ZXClosableTabbedPane(boolean tabWithClosedButton)
    {
        this.tabWithClosedButton = tabWithClosedButton;
    }

    /**
     * Turns the close buttons on or off for the tabs added from now on.
     */
    public void setTabWithClosedButton(boolean tabWithClosedButton)
    {
        this.tabWithClosedButton = tabWithClosedButton;
    }

    public void insertTab(String title, Icon icon, Component component, String tip, int index)
    {
        super.insertTab(title, icon, component, tip, index);
        if (tabWithClosedButton)
        {
            // JTabbedPane's addTab and add also end in insertTab, so those tabs get the button
            // too.
            setTabComponentAt(index, new CloseTab(title, icon, component));
        }
    }

    public void setTitleAt(int index, String title)
    {
        super.setTitleAt(index, title);
        // Tabs inserted while the flag was off have no CloseTab; only their stored title changes.
        Component tab = getTabComponentAt(index);
        if (tab instanceof CloseTab)
        {
            ((CloseTab) tab).label.setText(title);
        }
    }

    private class CloseTab extends JPanel
    {
        private static final long serialVersionUID = 1L;

        final JLabel label;

        CloseTab(String title, Icon icon, final Component component)
        {
            super(new FlowLayout(FlowLayout.LEFT, 4, 0));
            setOpaque(false);
            label = new JLabel(title, icon, JLabel.LEFT);
            add(label);
            JButton close = new JButton("x");
            close.setFocusable(false);
            close.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
            close.setContentAreaFilled(false);
            close.setPreferredSize(new Dimension(14, 14));
            close.setToolTipText(Utilities.getLocalizedString("Close"));
            close.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The tab is removed by its component rather than by its index, so the right
                    // tab closes even after other tabs have moved.
                    ZXClosableTabbedPane.this.remove(component);
                }
            });
            add(close);
        }
    }
}
