package com.talletia.ums.api.uca.discover.ppu.service;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.api.uca.discover.ppu.DiscoverException;

import java.util.Vector;

/**
 * 类功能说明：网元发现
 */
public interface DiscoverService
{

    /**
     * 服务角色
     */
    String ROLE = DiscoverService.class.getName();

    /**
     * 不知道网元类型，而通过SNMP协议发现一个网元，调用此方法会把所有能够找到的属性全部写入对象中， 不能区分网元类型，而知道网元 IP地址、端口、版本作为SNMP协议的属性
     * 
     * @param ip
     *            String
     * @param port
     *            String
     * @param SnmpProtocolVer
     *            String
     * @param COmmunity
     *            String
     * @param v3credit
     *            String
     * @param v3contextname
     *            String
     * @param v3contextid
     *            String
     * @param blocked
     *            boolean
     * @throws DiscoverException
     *             exception
     */
    void discoverSnmpNode(String ip, String port, String SnmpProtocolVer, String COmmunity,
            String v3credit, String v3contextname, String v3contextid,
            boolean blocked) throws DiscoverException;

    /**
     * 不知道网元类型，而通过SNMP协议发现一个网元，调用此方法会把所有能够找到的属性全部写入对象中， 不能区分网元类型，而知道网元 IP地址、端口、版本作为SNMP协议的属性
     * 
     * @param ip
     *            String
     * @param port
     *            String
     * @param SnmpProtocolVer
     *            String
     * @param COmmunity
     *            String
     * @param v3credit
     *            String
     * @param v3contextname
     *            String
     * @param v3contextid
     *            String
     * @param authProtocol
     *            String 验证（安全）协议类型
     * @param blocked
     *            boolean
     * @throws DiscoverException
     *             exception
     */
    void discoverSnmpNode(String ip, String port, String SnmpProtocolVer, String COmmunity,
            String v3credit, String v3contextname, String v3contextid, String authProtocol,
            boolean blocked) throws DiscoverException;

    /**
     * 直接传给下层MODULE
     * 
     * @param requestNodeElement
     *            SnmpNode
     * @throws DiscoverException
     *             exception
     */
    void discoverSnmpNode(SnmpNode requestNodeElement) throws DiscoverException;

    /**
     * 直接传给下层MODULE
     * 
     * @param requestNodeElement
     *            SnmpNode
     * @throws DiscoverException
     *             exception
     * @return boolean <code>true</code> discover succ ，<code>false</code>
     *         discover fail
     */
    boolean discoverSnmpNode(SnmpNode requestNodeElement, boolean blocked)
            throws DiscoverException;

    /**
     * 直接传给下层MODULE，可指定是否需要返回结果
     */
    boolean discoverSnmpNode(SnmpNode requestNodeElement, boolean blocked,
            boolean isNeededReturn) throws DiscoverException;

    /**
     * 获取所有已配置的MOC
     * 
     * @return Vector 已配置的MOC
     */
    Vector getAllConfigedMoc();

    /**
     * 获得对应IP地址的所有SNMP NODE
     * 
     * @param nodeIpAddress
     *            String SNMP Node IP
     * @return SnmpNode[] SNMP NODE
     */
    SnmpNode[] getSnmpNodeByIP(String nodeIpAddress);
}
