/*
 * Table model that blocks in-place editing, because isCellEditable always returns false. Rows and
 * columns are otherwise handled by DefaultTableModel.
 */
package com.talletia.ums.an.uni.framework.common;

import javax.swing.table.DefaultTableModel;

public class CellNotEditableTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1617880995065761787L;

	public CellNotEditableTableModel() {
		super();
	}

	public CellNotEditableTableModel(Object[] cols) {
		super();
		this.setColumnIdentifiers(cols);
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}
}
