package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.sql.SQLException;

/**
 * Implmentation of the ResultSet object
 */

class ResultSetImpl extends ResultSetAdapter {

	String[] columnNames;

	String values[][];

	int rowCount;

	/**
	 * A 1-based cursor: 0 is before the first row, 1..rowCount is a row, and rowCount+1 is after
	 * the last row.
	 */
	int index = 0;

	/**
	 * Constructor.
	 */
	ResultSetImpl(String[] columnNames, String values[][]) {
		this.columnNames = columnNames;
		this.values = values;
		// A null values array gives an empty result set.
		if (values == null)
			rowCount = 0;
		else
			rowCount = values.length;
	}

	/**
	 * Moves the cursor to the end of this <code>ResultSet</code> object,
	 * just after the last row. This method has no effect if the result set
	 * contains no rows.
	 */
	public void afterLast() throws SQLException {
		// On an empty set the cursor stays where it is.
		if (rowCount > 0)
			index = rowCount + 1;
	}

	/**
	 * Moves the cursor to the front of this <code>ResultSet</code> object,
	 * just before the first row.
	 */
	public void beforeFirst() throws SQLException {
		index = 0;
	}

	/**
	 * Moves the cursor to the first row in this <code>ResultSet</code> object.
	 *
	 * @return <code>true</code> if the cursor is on a valid row;
	 * <code>false</code> if there are no rows in the result set
	 */
	public boolean first() throws SQLException {
		if (rowCount > 0) {
			index = 1;
			return true;
		} else
			return false;
	}

	/**
	 * Returns the column index associated with the name of the column,
	 * -1 if the name is null or not found, or -2 if there are no column
	 * names present in this ResultSet object.
	 */
	int getColumnIndex(String name) {
		int retval = -1;
		if (name == null)
			retval = -1;
		else if (columnNames == null)
			retval = -2; // No Columns
		else {
			for (int i = 0; i < columnNames.length; i++) {
				// The first exact, case-sensitive match wins. The returned index is 0-based.
				if (columnNames[i].equals(name)) {
					retval = i;
					break;
				}
			}
		}
		return retval;
	}

	/**
	 * Retrieves the current row number.  The first row is number 1, the
	 * second number 2, and so on.
	 *
	 * @return the current row number; <code>0</code> if there is no current row
	 */
	public int getRow() throws SQLException {
		return index;
	}

	/**
	 * Retrieves the value of the designated column in the current row
	 * of this <code>ResultSet</code> object as
	 * a <code>String</code> in the Java programming language.
	 *
	 */
	public String getString(int columnIndex) throws SQLException {
		if (columnNames == null)
			throw new SQLException(SnmpUtils
					.getString("No Columns Present in this ResultSet"));

		// Both the row and the column are 1-based here. Column 1 of row 1 is values[0][0].
		if ((columnIndex < 1) || (columnIndex > columnNames.length))
			throw new SQLException(SnmpUtils.getString("Invalid ColumnIndex: ")
					+ " " + columnIndex);

		if (isBeforeFirst() || isAfterLast())
			throw new SQLException(
					SnmpUtils.getString("No Valid row specified"));

		return values[index - 1][columnIndex - 1];
	}

	/**
	 * Retrieves the value of the designated column in the current row
	 * of this <code>ResultSet</code> object as
	 * a <code>String</code> in the Java programming language.
	 *
	 */
	public String getString(String columnName) throws SQLException {
		int columnIndex = getColumnIndex(columnName);
		if (columnIndex == -1)
			throw new SQLException(SnmpUtils
					.getString("Invalid ColumnName: ")
					+ " " + columnName);
		else if (columnIndex == -2)
			throw new SQLException(SnmpUtils
					.getString("No Columns Present in this ResultSet"));

		if (isBeforeFirst() || isAfterLast())
			throw new SQLException(
					SnmpUtils.getString("No Valid row specified"));

		// getColumnIndex is 0-based, so no -1 is applied to the column, unlike the numeric
		// overload.
		return values[index - 1][columnIndex];
	}

	/**
	 * Indicates whether the cursor is after the last row in
	 * this <code>ResultSet</code> object.
	 *
	 * @return <code>true</code> if the cursor is after the last row;
	 * <code>false</code> otherwise
	 */
	public boolean isAfterLast() throws SQLException {
		return index == rowCount + 1;
	}

	/**
	 * Indicates whether the cursor is before the first row in
	 * this <code>ResultSet</code> object.
	 *
	 * @return <code>true</code> if the cursor is before the first row;
	 * <code>false</code> otherwise
	 */
	public boolean isBeforeFirst() throws SQLException {
		return index == 0;
	}

	/**
	 * Indicates whether the cursor is on the first row of
	 * this <code>ResultSet</code> object.
	 *
	 * @return <code>true</code> if the cursor is on the first row;
	 * <code>false</code> otherwise
	 */
	public boolean isFirst() throws SQLException {
		return index == 1;
	}

	/**
	 * Indicates whether the cursor is on the last row of
	 * this <code>ResultSet</code> object.
	 *
	 * @return <code>true</code> if the cursor is on the last row;
	 * <code>false</code> otherwise
	 */
	public boolean isLast() throws SQLException {
		return index == rowCount;
	}

	/**
	 * Moves the cursor to the last row in this <code>ResultSet</code> object.
	 *
	 * @return <code>true</code> if the cursor is on a valid row;
	 * <code>false</code> if there are no rows in the result set
	 */
	public boolean last() throws SQLException {
		// On an empty set this leaves index 0, which means before the first row.
		index = rowCount;
		if (rowCount > 0)
			return true;
		else
			return false;
	}

	/**
	 * Moves the cursor down one row from its current position.
	 * A <code>ResultSet</code> cursor is initially positioned
	 * before the first row; the first call to the method
	 * <code>next</code> makes the first row the current row; the
	 * second call makes the second row the current row, and so on.
	 *
	 * @return <code>true</code> if the new current row is valid;
	 * <code>false</code> if there are no more rows
	 */
	public boolean next() throws SQLException {
		// The cursor moves at most one past the last row. With 2 rows: 0→1 and 1→2 return true,
		// 2→3 returns false, and later calls return false without moving.
		if (index < rowCount) {
			++index;
			return true;
		} else if (index == rowCount)
			++index;
		return false;
	}

}
