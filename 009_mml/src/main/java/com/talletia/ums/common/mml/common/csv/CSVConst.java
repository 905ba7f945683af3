/*
 * Holds the element names, attribute names, boolean strings and file names shared by the CSV
 * export code; CSVDescriptor builds its result, res and param XML elements from these names.
 * RES_NAME and PARAM_NAME share the value name because they label attributes on different
 * elements.
 */
package com.talletia.ums.common.mml.common.csv;

public class CSVConst {
	public static final String RESULT = "result";
	public static final String RES = "res";
	public static final String RES_NAME = "name";
	public static final String PARAM = "param";
	public static final String PARAM_NAME = "name";
	public static final String PARAM_TYPE = "type";
	public static final String PARAM_EXTYPE = "extype";
	public static final String FILEPATH = "filepath";
	public static final String IS_SUCCESS = "isSuccess";
	/**
	 * 异步命令标识字段.
	 */
	public static final String IS_ASYNCMD = "isAsynCmd";
	
	/**
	 * 异步命令进度.
	 */
	public static final String PROGRESS = "PROGRESS";
	public static final String COUNT = "count";
	/**
	 * These are written as attribute text, not parsed booleans: isSuccess and isAsynCmd each take
	 * one of these two strings.
	 */
	public static final String BOOL_SUCC = "true";
	public static final String BOOL_FAIL = "false";
	public static final String CMD_NAME="cmdname";
	public static final String GMT_PARAM ="gmt";
	public static final String DST_PARAM ="dst";
	public static final String TIMEZONE_ID ="timezoneid";
	
	public static final String CSV_DESC_FILENAME = "uca-mml-csvdesc.xml";
	public static final String SEPEARTOR = "_";
	public static final String COMMAND_FAIL_CSV = "COMMAND_FAIL.csv";
}
