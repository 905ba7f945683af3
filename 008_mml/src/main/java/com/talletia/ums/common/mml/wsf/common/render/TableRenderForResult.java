/*
 * Draws each result cell of a JTable as a new panel with a status icon on the left and the result
 * text in the centre. The icon is picked by comparing the cell text with localized labels from
 * TerminalUtils, and the background follows the row's selection state.
 */
package com.talletia.ums.common.mml.wsf.common.render;

import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * 结果显示绘制
 * 
 */
public class TableRenderForResult implements TableCellRenderer
{

	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// The cell value must be a String or null, because any other type fails this cast. Null
		// becomes an empty string so the equals checks below never run on null.
		String result = (String) value;
		if (result == null)
			result = "";
		JLabel uiIcon = null;
		uiIcon = new JLabel();
		JLabel jtext = new JLabel();
		JPanel uiStatus = null;
		uiStatus = new TableRendererPanel(result);
		uiStatus.setOpaque(true);
		uiStatus.setLayout(new BorderLayout());
		uiStatus.add(uiIcon, BorderLayout.WEST);
		uiStatus.add(jtext, BorderLayout.CENTER);
		// Only this one key is translated for display; every other value is shown exactly as
		// given.
		if (result.equals("ASYNCMD_PROCESSING"))
			jtext.setText(TerminalUtils.getGuiLabel("ASYNCMD_PROCESSING"));
		else
			jtext.setText(result);

		// The icon is chosen from the raw value, not the shown text. Both fail labels give
		// uep-fail, the two success labels and the partial-success label give uep-ok2, and any
		// other value gets uep-progress.
		if (result.equals(TerminalUtils.getGuiLabel("ALL_FAIL")))
			uiIcon.setIcon(UIToolKit.getIcon("uep-fail"));
		else if (result.equals(TerminalUtils.getGuiLabel("FAIL")))
			uiIcon.setIcon(UIToolKit.getIcon("uep-fail"));
		else if (result.equals(TerminalUtils.getGuiLabel("ALL_SUCCESS")))
			uiIcon.setIcon(UIToolKit.getIcon("uep-ok2"));
		else if (result.equals(TerminalUtils.getGuiLabel("SUCCESS")))
			uiIcon.setIcon(UIToolKit.getIcon("uep-ok2"));
		else if (result.equals(TerminalUtils.getGuiLabel("PART_SUCCESS")))
			uiIcon.setIcon(UIToolKit.getIcon("uep-ok2"));
		else
			uiIcon.setIcon(UIToolKit.getIcon("uep-progress"));
		if (isSelected)
			uiStatus.setBackground(table.getSelectionBackground());
		else
			uiStatus.setBackground(table.getBackground());
		return uiStatus;
	}
	/**
	 * The panel stores the raw result text and returns it from toString in place of JPanel's
	 * default description.
	 */
	private class TableRendererPanel extends JPanel
	{
		private String content = null;
		public TableRendererPanel(String content)
		{
			this.content = content;
		}
		/**
		 * @see java.lang.Object#toString()
		 */
		public String toString()
		{

			return content;
		}

	}
}
