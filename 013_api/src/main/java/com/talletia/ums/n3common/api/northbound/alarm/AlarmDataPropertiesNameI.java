/*
 * Names the parameters read from an EMB MML alarm message. EMBMmlDataProcessing implements this
 * interface so that it can pass these constants to its typed getters when it builds an
 * AlarmDataInfo.
 */
package com.talletia.ums.n3common.api.northbound.alarm;

public interface AlarmDataPropertiesNameI {

	
	/**
	 * Each value is matched exactly against a parameter name in the message, so changing the text
	 * of a constant changes which parameter is read.
	 */
	public static final String NAF_EMBMML_ID = "Id";
	public static final String NAF_EMBMML_ALARM_KEY = "AlarmKey";
	public static final String NAF_EMBMML_MOC = "Moc";
	public static final String NAF_EMBMML_SYSTEM_TYPE = "SystemType";
	public static final String NAF_EMBMML_PROBABLE_CAUSE = "ProbableCause";
	/**
	 * Read as a byte, so "PerceivedSeverity=4" gives 4, and a missing value gives -1.
	 */
	public static final String NAF_EMBMML_PERCEIVED_SEVERITY = "PerceivedSeverity";
	public static final String NAF_EMBMML_ALARM_TYPE = "AlarmType";
	/**
	 * Time parameters look like "2010-11-17 16:22:59|+0800" and are read through getTimeParaValue,
	 * giving 0 when absent.
	 */
	public static final String NAF_EMBMML_ALARM_RAISED_TIME = "AlarmRaisedTime";
	public static final String NAF_EMBMML_POSITION1 = "Position1";
	public static final String NAF_EMBMML_SUB_POSITION1 = "SubPosition1";
	public static final String NAF_EMBMML_POSITION2 = "Position2";
	public static final String NAF_EMBMML_SUB_POSITION2 = "SubPosition2";
	public static final String NAF_EMBMML_SPECIFIC_PROBLEM = "SpecificProblem";
	public static final String NAF_EMBMML_REASON_CODE = "ReasonCode";
	public static final String NAF_EMBMML_ALARM_CHANGED_TIME = "AlarmChangedTime";
	public static final String NAF_EMBMML_ADDITIONAL_TEXT = "AdditionalText";
	/**
	 * The only key read as an array, through getParaArray; all the others are read as single
	 * values.
	 */
	public static final String NAF_EMBMML_CUSTOM_ATTRS = "CustomAttrs";
	public static final String NAF_EMBMML_ACK_STATE = "AckState";
	public static final String NAF_EMBMML_ACK_TIME = "AckTime";
	public static final String NAF_EMBMML_ACK_USER_ID = "AckUserId";
	public static final String NAF_EMBMML_ACK_SYSTEM_ID = "AckSystemId";
	public static final String NAF_EMBMML_COMMENT_TEXT = "CommentText";
	public static final String NAF_EMBMML_COMMENT_TIME = "CommentTime";
	public static final String NAF_EMBMML_COMMENT_USER_ID = "CommentUserId";
	public static final String NAF_EMBMML_COMMENT_SYSTEM_ID = "CommentSystemId";
	public static final String NAF_EMBMML_CLEAR_TYPE = "ClearType";
	public static final String NAF_EMBMML_ALARM_CLEARED_TIME = "AlarmClearedTime";
	public static final String NAF_EMBMML_CLEAR_USER_ID = "ClearUserId";
	public static final String NAF_EMBMML_CLEAR_SYSTEM_ID = "ClearSystemId";
	public static final String NAF_EMBMML_ADDITIONAL_TEXT_IS_CHANGE = "AdditionalTextIsChange";
	public static final String NAF_EMBMML_PERCEIVED_SECERITY_IS_CHANG = "PerceivedSecerityIsChang";
	/**
	 * getAlarmData does not read this key; its happen time comes from the raised, cleared or
	 * changed time instead.
	 */
	public static final String NAF_EMBMML_NOTIFICATION_RAISED_TIME = "RaisedTime";
	
}
