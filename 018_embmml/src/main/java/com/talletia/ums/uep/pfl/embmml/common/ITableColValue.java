package com.talletia.ums.uep.pfl.embmml.common;

/**
 * Columns of a table (type 28) parameter: TableColValue lists them in the command file,
 * TableColBlock takes them from the parameters of a referenced block.
 */
public interface ITableColValue
{
	/**
	 * Columns are addressed from 0 up to getColumnCount() - 1.
	 */
	int getColumnCount();

	/**
	 * @return the column name, or null for an index out of range
	 */
	String getColName(int index);

	/**
	 * @return the parameter type code of the column, or -1 for an index out of range
	 */
	int getColType(int index);
}
