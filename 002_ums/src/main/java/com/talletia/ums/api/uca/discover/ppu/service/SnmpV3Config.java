/*
 * Declares the role name and operations for storing, deleting, testing and reading SnmpV3Prop
 * settings, taking an IP string, a product class string or both.
 */
package com.talletia.ums.api.uca.discover.ppu.service;

import com.talletia.ums.api.uca.discover.ppu.entity.SnmpV3Prop;

import java.util.Hashtable;

/**
 * 类说明：SNMP V3 参数配置
 */

public interface SnmpV3Config {

    /**
     * The role key is this interface's fully qualified class name.
     */
    String ROLE = SnmpV3Config.class.getName();

    boolean setSnmpV3Properties(String ip, String productClass, SnmpV3Prop v3prop);

    boolean delSnmpV3Properties(String ip);

    boolean delSnmpV3Properties(String ip, String productClass);

    SnmpV3Prop getSnmpV3Properties(String ip, String productClass);

    Hashtable getSnmpV3Properties(String ip);

    Hashtable getAllSnmpV3Properties();

    boolean testSnmpV3Prop(String productClass, SnmpV3Prop v3prop);

    SnmpV3Prop[] getConfigV3Properties();

}
