/*
 * Shows a list in a popup that never takes focus, so the owner text component keeps the keyboard
 * and steers the list. Setting data selects row 0 whenever the list is not empty; selectNext and
 * selectPre move one row, stop at either end and scroll the row into view. show converts screen
 * coordinates into the owner's space before placing the popup.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.text.JTextComponent;

/**
 * Tip list shown under the caret of a command editor: the matching commands, parameters or
 * values. The editor keeps the focus; it moves the selection with selectNext/selectPre.
 */
public class ListPopup extends JPopupMenu
{
    private static final long serialVersionUID = 1L;

    private final JList list = new JList();

    private final JTextComponent owner;

    public ListPopup(Vector data, JTextComponent owner)
    {
        this.owner = owner;
        // Both popup and list refuse focus, so showing the popup or clicking a row leaves the
        // caret in the owner.
        setFocusable(false);
        list.setFocusable(false);
        list.setListData(data);
        JScrollPane scroll = new JScrollPane(list);
        scroll.setPreferredSize(new Dimension(300, 200));
        add(scroll);
        selectFirst();
    }

    public void setListData(Vector data)
    {
        list.setListData(data);
        selectFirst();
    }

    private void selectFirst()
    {
        if (list.getModel().getSize() > 0)
        {
            list.setSelectedIndex(0);
        }
    }

    public void setCellRenderer(ListCellRenderer renderer)
    {
        list.setCellRenderer(renderer);
    }

    public void addMouseListener(MouseListener l)
    {
        // list is null only while the superclass constructor runs, before the field is assigned;
        // such a listener goes to the popup, later ones to the list where the clicks land.
        if (list == null)
        {
            super.addMouseListener(l);
            return;
        }
        list.addMouseListener(l);
    }

    public Object getSelectedValue()
    {
        return list.getSelectedValue();
    }

    public void selectNext()
    {
        // With no selection i is -1, so the first call selects row 0.
        int i = list.getSelectedIndex();
        if (i < list.getModel().getSize() - 1)
        {
            list.setSelectedIndex(i + 1);
            list.ensureIndexIsVisible(i + 1);
        }
    }

    public void selectPre()
    {
        int i = list.getSelectedIndex();
        if (i > 0)
        {
            list.setSelectedIndex(i - 1);
            list.ensureIndexIsVisible(i - 1);
        }
    }

    /** Shows the list at a point given in screen coordinates. */
    public void show(int x, int y)
    {
        // Example: owner at screen (100, 50) and point (180, 90) give (80, 40) relative to the
        // owner.
        Point origin = owner.getLocationOnScreen();
        show(owner, x - origin.x, y - origin.y);
    }

    public void hide()
    {
        setVisible(false);
    }
}
