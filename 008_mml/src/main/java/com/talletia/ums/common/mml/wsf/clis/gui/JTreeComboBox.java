/*
 * Shows a JTree in place of the combo box's usual list and keeps exactly one item in the box, the
 * text of the last node clicked. setTree moves the click listener from the old tree to the new one
 * and places the tree in a shared scroll pane. updateUI installs a UI whose popup empties itself
 * each time it opens and shows that scroll pane just below the box.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.tree.TreePath;

/**
 * Combo box whose drop-down is a tree (e.g. the NE tree of the task dialog). Clicking a node
 * shows its text in the box; the tree keeps the selection for the caller to read.
 */
public class JTreeComboBox extends JComboBox
{
    private static final long serialVersionUID = 1L;

    private JTree tree = null;

    private final JScrollPane treeScroll = new JScrollPane();

    /**
     * Acts on mouse release. A click that hits no row gives a null path and leaves both the text
     * and the popup unchanged.
     */
    private final MouseAdapter treeClick = new MouseAdapter()
    {
        public void mouseReleased(MouseEvent e)
        {
            TreePath path = tree.getPathForLocation(e.getX(), e.getY());
            if (path != null)
            {
                setText(String.valueOf(path.getLastPathComponent()));
                hidePopup();
            }
        }
    };

    public JTreeComboBox()
    {
        treeScroll.setPreferredSize(new Dimension(250, 250));
    }

    public JTree getTree()
    {
        return tree;
    }

    public void setTree(JTree newTree)
    {
        // Detaches the listener from the old tree so that clicks there stop changing this box's
        // text.
        if (tree != null)
        {
            tree.removeMouseListener(treeClick);
        }
        tree = newTree;
        if (tree != null)
        {
            tree.addMouseListener(treeClick);
        }
        // A null tree leaves the viewport empty.
        treeScroll.setViewportView(tree);
    }

    public void setText(String text)
    {
        // Clearing first keeps the box at exactly one item, so the chosen text is always item 0.
        removeAllItems();
        addItem(text);
        setSelectedIndex(0);
    }

    /**
     * The scroll pane is read only when the popup opens, never while this UI is built. This
     * matters because the JComboBox constructor calls updateUI before this class's fields are
     * initialised.
     */
    public void updateUI()
    {
        setUI(new BasicComboBoxUI()
        {
            protected ComboPopup createPopup()
            {
                return new BasicComboPopup(comboBox)
                {
                    private static final long serialVersionUID = 1L;

                    public void show()
                    {
                        // Drops the default list content each time the popup opens, before adding
                        // the tree.
                        removeAll();
                        setLayout(new BorderLayout());
                        add(treeScroll, BorderLayout.CENTER);
                        // The popup is at least 250 pixels wide: a box 180 wide gives 250, and a
                        // box 300 wide gives 300.
                        treeScroll.setPreferredSize(new Dimension(Math.max(comboBox.getWidth(), 250), 250));
                        pack();
                        // Shows the popup at the box's left edge, directly under its bottom edge.
                        show(comboBox, 0, comboBox.getHeight());
                    }
                };
            }
        });
    }
}
