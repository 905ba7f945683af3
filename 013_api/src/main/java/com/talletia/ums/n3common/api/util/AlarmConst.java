/*
 * Shared string constants: fully qualified names of alarm conversion and rack alarm message
 * classes, plus three type and key strings.
 */
package com.talletia.ums.n3common.api.util;

/**
 *
 * <p>Title: N3000服务端单板图形管理</p>
 *
 */
public interface AlarmConst
{
    public static final String IPALARMTORACKCLASS = "com.talletia.ums.ip.fm.emf.util.IPDefautAlarmToRack"; // IP告警转换类
    public static final String IRALARMTORACKCLASS =
            "com.talletia.ums.ngn.bgw.common.fm.util.IRDefautAlarmToRack"; // 接入告警转换类
    public static final String SSALARMTORACKCLASS =
            "com.talletia.ums.zxnm01.zxss.rack.osf.A200.A200AlarmToRack"; // 交换告警转换类
    public static final String IPM6000RACKRLARMOPERCLASS =
            "com.talletia.ums.ip.r10.common.rack.osf.trap.R10M6000RackAlarmMsgOper";
    public static final String IPPTNRACKRLARMOPERCLASS =
            "com.talletia.ums.ip.r10.common.rack.emf.access.trap.R10SynRackAlarmMsgOper";
    public static final String IPESALARMTORACKCLASS =
            "com.talletia.ums.ip.es.config.common.IPESRackAlarmMsgOper";//ES type 告警转换类

    /**
     * The last three are plain values; IPADDRESS holds the text OBJECTKEY, not an IP address, so
     * use it only as that literal.
     */
    public static final String SNMPNODETYPE = "IP";
    public static final String IPADDRESS = "OBJECTKEY";
    public static final String SNMPGROUPTYPE = "GROUP";
}
