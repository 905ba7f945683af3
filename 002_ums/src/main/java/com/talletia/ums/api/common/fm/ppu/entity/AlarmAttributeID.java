/*
 * Holds the string keys that name alarm attributes, so other code can refer to an attribute
 * through a shared constant instead of a literal. Each field is a compile-time String constant, so
 * classes that use it copy the value in at build time and must be rebuilt if a value here changes.
 * Any class implementing this interface can use the keys unqualified.
 */
package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 
 * FM PPU接口。本接口提供告警属性的标识字。
 * 
 */
public interface AlarmAttributeID {

    public static final String ROOTALARMINDICATOR = "RootAlarmIndicator";
    public static final String ACKSTATE = "AckState";
    public static final String SEVERITY = "Severity";
    public static final String POSITION1 = "Position1";
    public static final String SUBPOSITION1 = "SubPosition1";
    public static final String PROBABLECAUSE = "ProbableCause";
    public static final String RAISEDTIME = "RaisedTime";
    public static final String ALARMTYPE = "AlarmType";
    public static final String PATHNAME = "PathName";
    public static final String INTERMITTENCECOUNT = "IntermittenceCount";
    public static final String ACKTIME = "AckTime";
    public static final String ACKUSERID = "AckUserId";
    /**
     * From here the key text can differ from the constant name: ADMC holds "ADMCAlarm" and AID
     * holds "AlarmAid", so match stored keys by the string, not the field name.
     */
    public static final String ADMC = "ADMCAlarm";
    public static final String AID = "AlarmAid";
    public static final String POSITION2 = "Position2";
    public static final String SUBPOSITION2 = "SubPosition2";
    public static final String CHANGEDTIME = "ChangedTime";
    public static final String ADDITIONALINFORMATION = "AdditionalInformation";
    public static final String SPECIFICPROBLEM = "SpecificProblem";
    public static final String ACKSYSTEMID = "AckSystemId";
    public static final String ADDITIONALTEXT = "AdditionalText";
    public static final String ACKINFO = "AckInfo";
    public static final String COMMENTTEXT = "CommentText";
    public static final String COMMENTUSER = "CommentUser";
    public static final String COMMENTSYSTEM = "CommentSystem";
    public static final String COMMENTTIME = "CommentTime";
    /**
     * ID holds "AlarmId", not "Id".
     */
    public static final String ID = "AlarmId";

    public static final String NEIP = "NEIp";
    public static final String LINK = "Link";
    public static final String NEGROUP = "NeGroup";
    public static final String OMM = "OMM";

    public static final String SYSTEMTYPE = "SystemType";
    public static final String MOC = "Moc";
    public static final String THRESHOLDINFO = "ThresholdInfo";
    public static final String DEBUGSTATE = "DebugState";

    /**
     * CLEARTIME holds "ClearedTime" in the past tense, while the other clear keys below use
     * "Clear".
     */
    public static final String CLEARTIME = "ClearedTime";
    public static final String CLEARTYPE = "ClearType";
    public static final String CLEARUSERID = "ClearUserId";
    public static final String CLEARSYSTEMID = "ClearSystemId";
    public static final String CLEARINFO = "ClearInfo";
    public static final String DURATION = "Duration";

}
