/*
 * Draws the task status cell as an icon followed by a text label, using a new panel for each call.
 * The cell value's string is parsed as an integer: 1 shows active and 2 shows suspend. A null
 * value is drawn as active. The background follows the table's selection or normal color.
 */
package com.talletia.ums.common.mml.wsf.timetask.table;

import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.uep.gui.component.util.UIToolKit;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * 任务表格中，自定义任务状态显示图标，
 * 任务状态
 */
public class MmlTaskTableRenderer implements TableCellRenderer {

	/**
	 * Constructor
	 */
	public MmlTaskTableRenderer() {
	}

	/**
	 * getTableCellRendererComponent
	 * 
	 * method
	 * 
	 * @param table
	 * @param value
	 * @param isSelected
	 * @param hasFocus
	 * @param row
	 * @param column
	 * @return Component
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// New components are built on every call, so no icon or text carries over from one cell to
		// the next.
		JLabel uiIcon = null;
		uiIcon = new JLabel();

		JLabel jtext = new JLabel();
		MmlTaskTableRendererPanel uiStatus = null;

		// The panel's toString returns the content passed here, which is the empty string.
		uiStatus = new MmlTaskTableRendererPanel("");
		uiStatus.setOpaque(true);
		uiStatus.setLayout(new BorderLayout());
		uiStatus.add(uiIcon, BorderLayout.WEST);
		uiStatus.add(jtext, BorderLayout.CENTER);

		// A null status is shown as active, with the background chosen first because this branch
		// returns early.
		if (value == null) {
			if (isSelected) {
				uiStatus.setBackground(table.getSelectionBackground());
			} else {
				uiStatus.setBackground(table.getBackground());
			}
			uiIcon.setIcon(UIToolKit.getIcon("uep-active"));
			jtext.setText(MmlTaskUtil.getGuiLabel("active"));
			return uiStatus;
		} else {
			// A value such as "2" gives the suspend icon and label. A non-numeric value throws
			// NumberFormatException. Any number other than 1 or 2 leaves both labels empty.
			int taskStatus = Integer.parseInt(value.toString());
			switch (taskStatus) {
				case 1:
					uiIcon.setIcon(UIToolKit.getIcon("uep-active"));
					jtext.setText(MmlTaskUtil.getGuiLabel("active"));
					break;
				case 2:
					uiIcon.setIcon(UIToolKit.getIcon("uep-suspend"));
					jtext.setText(MmlTaskUtil.getGuiLabel("suspend"));
					break;
			}
			if (isSelected) {
				uiStatus.setBackground(table.getSelectionBackground());
			} else {
				uiStatus.setBackground(table.getBackground());
			}
		}
		return uiStatus;
	}

	/**
	 * MmlTaskTableRendererPanel panel
	 */
	private class MmlTaskTableRendererPanel extends JPanel {
		/**
		 * content
		 */
		private String content = null;

		/**
		 * constructor
		 * 
		 * @param content
		 *            String
		 */
		public MmlTaskTableRendererPanel(String content) {
			this.content = content;
		}

		/**
		 * toString
		 * 
		 * method
		 * 
		 * @return String
		 */
		public String toString() {
			// Returns the stored content instead of JPanel's default description.
			return content;
		}

	}

}
