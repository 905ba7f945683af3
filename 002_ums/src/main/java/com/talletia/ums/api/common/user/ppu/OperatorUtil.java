/*
 * Holds shared constants for operator handling: message codes for query, add, modify and delete
 * requests, a second set of F_ codes, a mail key, a JMS topic name, and field names for MCC, MNC,
 * operator name and visibility.
 */
package com.talletia.ums.api.common.user.ppu;

public class OperatorUtil {
	
	public static final String OPERATIOR_CHANGE_MAIL	    = "OPERATOR_CHANGE_MAIL";
	/**
	 * The message codes run consecutively from 10007543 to 10007549, with each query code followed
	 * directly by its acknowledgement code.
	 */
	public static final int QUERY_OPERATOR = 10007543;
	public static final int ACK_QUERY_OPERATOR = 10007544;
	public static final int QUERY_ALL_OPERATOR = 10007545;
	public static final int ACK_QUERY_ALL_OPERATOR = 10007546;
	public static final int ADD_OPERATOR = 10007547;
	public static final int MODIFY_OPERATOR = 10007548;
	public static final int DELETE_OPERATOR = 10007549;
	public static final int F_ADD_OPERATOR = 2454;
	public static final int F_MODIFY_OPERATOR = 2455;
	public static final int F_DELETE_OPERATOR = 2456;
	public static final int F_QUERY_OPERATOR = 2457;
	public static String OPERATOR_CHANGE_JMS = "OPERATOR_CHANGE_TOPIC";
	public static String MCC = "MCC";
	public static String MNC = "MNC";
	public static String OPERATOR_NAME = "OPERATOR_NAME";
	public static String VISIBLE = "VISIBLE";
}
