/*
 * Builds an SnmpNode from a Properties map keyed by upper-case names such as IPADDRESS and
 * SNMPPORT, copying each value straight onto the node.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

import java.util.Properties;

public class SnmpUtil {
    public static SnmpNode getSnmpNodeFromAutoCheckNeSnmpProps(Properties props) {
        SnmpNode snmpNode = new SnmpNode();
        snmpNode.setIpAddress((String) props.get("IPADDRESS"));
        // Properties.get ignores default properties, and Integer.parseInt throws
        // NumberFormatException when SNMPPORT is absent or not numeric.
        snmpNode.setSnmpPort(Integer.parseInt((String) props.get("SNMPPORT")));
        snmpNode.setSnmpCommunity((String) props.get("SNMPCOMMUNITY"));
        snmpNode.setSnmpWriteCommunity((String) props.get("SNMPWRITECOMMUNITY"));
        snmpNode.setSnmpVersion((String) props.get("SNMPVERSION"));
        snmpNode.setMoc((String) props.get("MOC"));

        return snmpNode;
    }
}
