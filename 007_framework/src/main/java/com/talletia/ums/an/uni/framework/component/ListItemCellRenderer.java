package com.talletia.ums.an.uni.framework.component;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ListItemCellRenderer implements ListCellRenderer
 {

    /**
     * @param list JList
     * @param value Object
     * @param index int
     * @param isSelected boolean
     * @param cellHasFocus boolean
     * @return Component
     */
    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus) {
        // Every list element must be a ListItemCell, or the cast throws. The list's own selection
        // and focus state are ignored, and the cell's icon shows its selection instead.
        ListItemCell itemCell = (ListItemCell) value;
        return itemCell.getRendererComponent();
    }
}
