package com.borland.dx.dataset;

/**
 * Stand-in for the JBuilder DataExpress data set classes, used by 013_api util/Localization to read
 * its Key/English/Chinese CSV files.
 * A column of a data set; only its name is used to find values.
 */
public class Column {

	private String columnName;

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setCaption(String caption) {
	}

	public void setDataType(int dataType) {
	}

	public void setServerColumnName(String serverColumnName) {
	}

	public void setSqlType(int sqlType) {
	}
}
