/*
 * Collects string constants: property keys for SNMP nodes, table names for the node table and the
 * SNMP v3 property table, column names of that v3 table, and the literal true and false values of
 * the poll flag. It extends NodeData, so any implementer or sub-interface sees both sets of names.
 * USERNAME and V3_USERNAME hold the same string, as do CONTEXTNAME and V3_CONTEXTNAME, so in a
 * single map each pair addresses one entry.
 */
package com.talletia.ums.api.common.snmpnode.ppu.entity;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;

/**
 * <p>
 * Title:SnmpNodeConst
 * </p>
 * 
 * <p>
 * Description: Snmp基站常量类.定义了snmp基站的常量
 * </p>
 * 
 */
public interface SnmpNodeConst extends NodeData
{

    /**
     * Interface fields are implicitly public static final, and these string constants are inlined
     * into the classes that read them, so a changed value reaches those classes only when they are
     * recompiled.
     */
    public static final String EXTENDPROPERTIES = "EXTENDPROPERTIES";

    public static final String SNMPNODECHASSISTYPE = "SNMPNODECHASSISTYPE";

    public static final String SNMPNODECHASSISADDR = "SNMPNODECHASSISADDR";

    /**
     * Keys are compared as plain strings, so a typo in a caller's literal finds nothing instead of
     * failing to compile; refer to these constants instead.
     */
    public static final String NETMASK = "NETMASK";

    /**
     * SNMP 读团体名
     */
    public static final String SNMPCOMMUNITY = "SNMPCOMMUNITY";

    /**
     * SNMP 写团体名
     */
    public static final String SNMPWRITECOMMUNITY = "SNMPWRITECOMMUNITY";

    /**
     * 端口号
     */
    public static final String SNMPPORT = "SNMPPORT";

    /**
     * snmp版本
     */
    public static final String SNMPVERSION = "SNMPVERSION";

    /**
     * 用户名
     */
    public static final String USERNAME = "USERNAME";
    /**
     * SNMP v3 的上下文名
     */
    public static final String CONTEXTNAME = "CONTEXTNAME";
    /**
     * 节点类型OID
     */
    public static final String SYSOID = "SYSOID";

    public static final String SYSNAME = "SYSNAME";

    /**
     * 设备描述
     */
    public static final String SYSDESCR = "SYSDESCR";

    /**
     * 状态变更时间
     */
    public static final String STATUSCHANGETIME = "STATUSCHANGETIME";

    /**
     * 状态更新时间
     */
    public static final String STATUSUPDATETIME = "STATUSUPDATETIME";

    /**
     * 是否参与状态轮询
     */
    public static final String STATUSPOLLENABLED = "STATUSPOLLENABLED";

    /**
     * 是否提供测试环境
     */
    public static final String TESTER = "TESTER";
    
    /**
     * 是否路由器
     */
    public static final String IS_ROUTER= "ISROUTER";

    /**
     * 描述
     */
    public static final String DESCRIPTION = "DESCRIPTION";

    /**
     * Most keys here equal their constant name, but IS_ROUTER maps to ISROUTER and B_UPDATE_STATUS
     * to a mixed-case string, so search by value, not by name, when tracing where a key is read.
     */
    public static final String EMFNODEID = "EMFNODEID";

    public static final String SUBTYPE = "SUBTYPE";
    
    /**
     * 网元版本
     */
    public static final String NEVERSION = "NEVERSION";

    /**
     * 参与轮询值：true
     */
    public static final String STATUSPOLLENABLEDTRUE = "true";

    /**
     * 不需要参与轮询值：false
     */
    public static final String STATUSPOLLENABLEDFALSE = "false";

    /**
     * 更新基站状态时用到的一个标志位
     */
    public static final String B_UPDATE_STATUS = "b_UpdateStatus";

    /**
     * 创建时间
     */
    public static final String CREATETIME = "CREATETIME";

    /**
     * 基站参数与数据库表的映射：表名。
     */
    public static final String TABLENAME = "SNMPNODE";

    // Snmp V3 base
    /**
     * 基站SnmpV3属性与数据库表的映射：基站SnmpV3属性表名。
     */
    public static final String V3_EMFSnmpV3Prop_TABLE_NAME = "EMF_SNMPV3PROP";

    /**
     * Snmp V3：IP.
     */
    public static final String V3_IP = "IP";

    /**
     * Snmp V3：用户名.
     */
    public static final String V3_USERNAME = "USERNAME";

    /**
     * Snmp V3：端口.
     */
    public static final String V3_PORT = "PORT";

    /**
     * Snmp V3：上下文名字.
     */
    public static final String V3_CONTEXTNAME = "CONTEXTNAME";

    /**
     * Snmp V3：上下文id.
     */
    public static final String V3_CONTEXTID = "CONTEXTID";

    /**
     * Snmp V3：验证协议.
     */
    public static final String V3_AUTHPROTOCOL = "AUTHPROTOCOL";

    /**
     * Snmp V3：验证密码.
     */
    public static final String V3_AUTHPASSWORD = "AUTHPASSWORD";

    /**
     * Snmp V3：私有密码.
     */
    public static final String V3_PRIVPASSWORD = "PRIVPASSWORD";

}
