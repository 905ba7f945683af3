/*
 * Holds the command code for CMCC information operations and eight string operation codes,
 * numbered one to eight, each named after the operation it selects.
 */
package com.talletia.ums.an.commonsh.util;

public class CmccOperConst {
	//Finterface
	public static final int CMD_OPERATE_CMCC_INFO = 4006630;
	public static final String getCoNameCode="1";
	public static final String putPropertiesCode="2";
	public static final String putStringCode="3";
	public static final String putObjectCode="4";
	public static final String removeCode="5";
	public static final String getValueCode="6";
	public static final String containsCode="7";
	public static final String sendOperLogCode="8";
}
