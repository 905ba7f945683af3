/*
 * Paints every list cell with this one JCheckBox and returns it. Text, check state, enabled state,
 * colours and font are set on every call, so nothing carries over from one cell to the next.
 */
package com.talletia.ums.an.uni.framework.component.portpvcpanel;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * 以勾选框显示CheckListItem的列表渲染器；其它列表值按其文本显示
 */
public class CheckListItemRenderer extends JCheckBox implements ListCellRenderer
{
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus)
	{
		if (value instanceof CheckListItem)
		{
			CheckListItem item = (CheckListItem) value;
			// index -1 is the closed box: it shows the summary text, the list shows each item's own
			setText(index == -1 ? item.toString() : item.getText());
			setSelected(item.isSelected());
			// An item is greyed out when either the whole list or the item itself is disabled.
			setEnabled(list.isEnabled() && item.isEnabled());
		}
		else
		{
			// A null value shows as empty text and never as "null".
			setText(value == null ? "" : value.toString());
			setSelected(false);
			setEnabled(list.isEnabled());
		}
		// Uses the list's selection colours for the highlighted row and the plain colours for the
		// rest.
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		setFont(list.getFont());
		return this;
	}
}
