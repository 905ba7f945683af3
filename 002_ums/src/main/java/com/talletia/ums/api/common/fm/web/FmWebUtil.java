/*
 * Shared constants for the fault-management web channel: a mailbox name, integer codes for
 * requests and their replies, integer codes for alarm and rule change events, short query and rule
 * type values, and byte service types. The class holds no logic, so a sender and a receiver
 * recognize a message only when both use the same code.
 */
package com.talletia.ums.api.common.fm.web;

public class FmWebUtil
{
    /**
     * Mailbox name that the codes below are exchanged through.
     */
    public static final String FM_WEB_EMB_MAILBOX = "FM_WEB_MAILBOX";

    /**
     * Most query codes are answered by an ACK_QUERY code one higher, e.g. QUERY_RULE 10025408 and
     * ACK_QUERY_RULE 10025409, so a new code must not take a neighbour's slot.
     */
    public static final int WEB_CMD_SYNC_ALARM = 10025300;

    public static final int WEB_CMD_QUERY_REPAIRACTION = 10025306;

    public static final int WEB_CMD_ACK_QUERY_REPAIRACTION = 10025307;

    public static final int WEB_CMD_MODIFY_REPAIRACTION = 10025308;

    public static final int WEB_CMD_COMMENT_ALARM = 10025310;

    public static final int WEB_CMD_ACK_CURRENTALARM = 10025311;

    public static final int WEB_CMD_ADD_CUR_ALARM_QUERY = 10025312;

    public static final int WEB_CMD_MODIFY_CUR_ALARM_QUERY = 10025314;

    public static final int WEB_CMD_DEL_CUR_ALARM_QUERY = 10025316;

    public static final int WEB_CMD_QUERY_CUR_ALARM_QUERY = 10025318;

    public static final int WEB_CMD_ACK_QUERY_CUR_ALARM_QUERY = 10025319;

    public static final int WEB_CMD_QUERY_PROBABLECAUSE_CUSTOM_SEVERITY = 10025320;

    public static final int WEB_CMD_ACK_QUERY_PROBABLECAUSE_CUSTOM_SEVERITY = 10025321;

    public static final int WEB_CMD_ACK_HISALARM = 10025400;

    public static final int WEB_CMD_MODIFY_RULE = 10025402;

    public static final int WEB_CMD_ENABLE_RULE = 10025404;

    public static final int WEB_CMD_DISABLE_RULE = 10025406;

    public static final int WEB_CMD_QUERY_RULE = 10025408;

    public static final int WEB_CMD_ACK_QUERY_RULE = 10025409;

    public static final int WEB_CMD_ADD_RULE = 10025410;

    public static final int WEB_CMD_DEL_RULE = 10025412;

    public static final int WEB_CMD_ADD_HIS_ALARM_QUERY = 10025414;

    public static final int WEB_CMD_MODIFY_HIS_ALARM_QUERY = 10025416;

    public static final int WEB_CMD_DEL_HIS_ALARM_QUERY = 10025418;

    public static final int WEB_CMD_QUERY_HIS_ALARM_QUERY = 10025420;

    public static final int WEB_CMD_ACK_QUERY_HIS_ALARM_QUERY = 10025421;

    public static final int WEB_CMD_ADD_NOTIFICATION_QUERY = 10025422;

    public static final int WEB_CMD_MODIFY_NOTIFICATION_QUERY = 10025424;

    public static final int WEB_CMD_DEL_NOTIFICATION_QUERY = 10025426;

    public static final int WEB_CMD_QUERY_NOTIFICATION_QUERY = 10025428;

    public static final int WEB_CMD_ACK_QUERY_NOTIFICATION_QUERY = 10025429;

    /**
     * History alarm queries are not answered by one code one higher but in two parts, page info at
     * 10025432 and page data at 10025433; notification queries (10025434) follow the same shape
     * with 10025435 and 10025436.
     */
    public static final int WEB_CMD_QUERY_HISALARM = 10025430;

    public static final int WEB_CMD_REGRADE_SEVERITY = 10025431;

    public static final int WEB_CMD_ACK_QUERY_HISALARM_PAGEINFO = 10025432;

    public static final int WEB_CMD_ACK_QUERY_HISALARM_PAGEDATA = 10025433;

    public static final int WEB_CMD_QUERY_NOTIFICATION = 10025434;

    public static final int WEB_CMD_ACK_QUERY_NOTIFICATION_PAGEINFO = 10025435;

    public static final int WEB_CMD_ACK_QUERY_NOTIFICATION_PAGEDATA = 10025436;

    public static final int WEB_CMD_DEL_TEMPTABLE = 10025437;

    public static final int WEB_CMD_QUERY_CUR_ALARM = 10025448;

    public static final int WEB_CMD_ACK_QUERY_CUR_ALARM = 10025449;

    /**
     * Change codes from 10025500 to 10025509 form one contiguous block, apart from the request and
     * reply codes above.
     */
    public static final int WEB_ALARM_RAISE = 10025500;

    public static final int WEB_ALARM_CLEAR = 10025501;

    public static final int WEB_ALARM_SEVERITY_CHANGE = 10025502;

    public static final int WEB_ALARM_ADDTIONALTEXT_CHANGE = 10025503;

    public static final int WEB_ACKSTATUS_CHANGE = 10025504;

    public static final int WEB_COMMENT_CHANGE = 10025505;

    public static final int WEB_NOTIFICATION = 10025506;

    public static final int WEB_RULE_CHANGE = 10025507;

    public static final int WEB_SEVERITYREGRADING_CHANGE = 10025508;

    public static final int WEB_PATCH_CHANGE = 10025509;

    /**
     * These three are declared without static or final, so each FmWebUtil object holds its own
     * copy and they are read through an instance, not the class.
     */
    public short QUERY_CURALARM = 1;

    public short QUERY_HISALARM = 2;

    public short QUERY_NOTIFICAITION = 3;

    // 默认规则的ruleType
    short RULE_ALARM_FILTER = 13;

    /**
     * The rule type shorts, RULE_ALARM_FILTER included, carry no modifier, so they are
     * package-private instance fields visible only inside this package.
     */
    short RULE_ALARM_FORWARD = 19;

    short RULE_ALARM_MASK = 21;

    short RULE_ALARM_ACK = 11;
    
    short RULE_ALARM_CLEAR = 12;
    
    short RULE_NOTIFICATION_FILTER = 31;
    

    public static final byte SERVICETYPE_QUERY = 1;

    public static final byte SERVICETYPE_ALARMRULE = 2;

    public static final byte SERVICETYPE_NOTIFICATION = 3;
}
