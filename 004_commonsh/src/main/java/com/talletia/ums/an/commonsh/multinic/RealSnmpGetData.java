/*
 * Probes one network element over SNMP from a chosen local address and, on success, hands that
 * local address to a shared FutureSnmpGetData. setSnmpGet must be called before start, since run
 * reads the local IP, element IP, retries and timeout that it stores. run calls getSnmpDataValue,
 * which binds a SnmpTarget to the local IP, fills it with the element's v2 or v3 settings looked
 * up by the element IP, issues a single get and then releases the target. A result of 0 means
 * reachable; any other result leaves the future untouched.
 */
package com.talletia.ums.an.commonsh.multinic;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.api.uca.discover.ppu.entity.SnmpV3Prop;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpEngineEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserEntry;

import org.apache.log4j.Logger;

public class RealSnmpGetData extends Thread {
    final private FutureSnmpGetData future;

    private String localip;
    private String neip;
    private int retries;
    private int timeout;

    private static Logger logger = ZXLogger.getLogger(RealSnmpGetData.class.getName());

    public RealSnmpGetData(FutureSnmpGetData future) {
        this.future = future;
    }

    private int getSnmpDataValue() {
        SnmpTarget target = null;

        // The -1 start value is always overwritten: snmpValueGetterStatus yields 0 or 1 and any
        // exception sets 1, so this method returns only 0 or 1.
        int rtnResult = -1;

        try {
            //	 new snmp bean for target
            target = new SnmpTarget(localip);

            target = buildSnmpTarget(target);

            rtnResult = snmpValueGetterStatus(target);

        }
        catch (Exception e) {
            // Any failure while binding, building or querying ends here and counts as unreachable,
            // including a null node lookup in buildSnmpTarget.
            e.printStackTrace();
            rtnResult = 1;
            logger.error("bind ip error, ip is " + localip + "\n" + e);
        } finally{
            // Target is null only when the constructor itself threw; otherwise its resources are
            // freed whether the get succeeded or not.
            if (target != null) {
                target.releaseResources();
            }
        }

        return rtnResult;

    }

    private SnmpTarget buildSnmpTarget(SnmpTarget target) {

        // If no node matches neip, the next line throws and getSnmpDataValue turns that into
        // result 1.
        SnmpNode snmpNode = CommonUtil.getSnmpNodeByIpAddress(neip);

        target.setTargetHost(snmpNode.getIpAddress());
        target.setTargetPort(snmpNode.getSnmpPort());

        if (isNeSnmpV3(snmpNode)) {
            logger.info("ne is snmpv3,ipaddress:" + neip);
            target = buildSnmpV3Target(target, snmpNode);

        }
        else {
            logger.info("ne is snmpv2,ipaddress:" + neip);
            target = buildSnmpV2Target(target, snmpNode);
        }
        return target;
    }

    private SnmpTarget buildSnmpV2Target(SnmpTarget target, SnmpNode snmpNode) {

        target.setSnmpVersion(1);
        target.setCommunity(snmpNode.getSnmpCommunity());
        target.setWriteCommunity(snmpNode.getSnmpWriteCommunity());
        return target;
    }

    private SnmpTarget buildSnmpV3Target(SnmpTarget target, SnmpNode snmpNode) {

        target.setSnmpVersion(3);
        // The principal must be set before the USM lookup, which searches on these name bytes
        // together with the engine found for host and port.
        target.setPrincipal(snmpNode.getUserName());

        // get auth protocol and password
        USMUserEntry usm = getUsmUserEntry(target);

        target.setContextName(snmpNode.getContextName());
        target.setContextID((String) snmpNode.getAttribute("contextID"));

        // A USM entry already held by the target wins over the node's stored v3 properties; the
        // node's values are used only when no entry exists.
        if (usm == null) {
            SnmpV3Prop sp = snmpNode.getV3Prop();
            target.setAuthProtocol(getAauthProtocolBySnmpNode(sp.getAuthProtocol()));
            target.setAuthPassword(new String(sp.getAuthPassword()));
            target.setPrivPassword(new String(sp.getPrivPassword()));
        }
        else {
            target.setAuthProtocol(usm.getAuthProtocol());
            target.setAuthPassword(new String(usm.getAuthPassword()));
            target.setPrivPassword(new String(usm.getPrivPassword()));
        }

        // A failure here is only logged, and the target is still returned and used for the get.
        try {
            target.managing_v3_tables();
        }
        catch (Exception e) {
            logger.warn(" ## sychornize snmpv3 time error ");
        }
        return target;
    }

    private USMUserEntry getUsmUserEntry(SnmpTarget target) {

        SnmpEngineEntry engine = target.getSnmpEngineTable().getEntry(target.getTargetHost(), target.getTargetPort());
        USMUserEntry usm = null;
        // Returns null when no engine is known for this host and port, or when the USM table has
        // no entry for this user and engine.
        if (engine != null) {
            usm = target.getUSMTable().getEntry(target.getPrincipal().getBytes(), engine.getEngineID());
        }
        return usm;
    }

    private int getAauthProtocolBySnmpNode(String authProtocol) {

        // Matching is case-sensitive; any other value, null included, falls to the last code.
        if ("MD5".equals(authProtocol))
            return 21;

        else if ("SHA".equals(authProtocol))
            return 22;

        else
            return 20;
    }

    private boolean isNeSnmpV3(SnmpNode sn) {

        // Any other version string, null included, takes the v2 path.
        if ("v3".equalsIgnoreCase(sn.getSnmpVersion())) {
            return true;
        }
        return false;
    }

    private int snmpValueGetterStatus(SnmpTarget target) {

        int rtnResult = -1;
        target.setRetries(retries);
        target.setTimeout(timeout);
        target.setObjectID(".1.3.6.1.2.1.1.2.0");
        String rtnStr = target.snmpGet();

        // A reply value counts as success, and so does an error string containing "Errindex", so
        // an agent that answers with an error index is still treated as reachable.
        if (rtnStr != null || (target.getErrorString() != null && target.getErrorString().indexOf("Errindex") != -1)) {
            rtnResult = 0;
        }
        else {
            rtnResult = 1;
        }
        return rtnResult;
    }

    public void setSnmpGet(String localip, String neip, int retries, int timeout) {
        this.localip = localip;
        this.neip = neip;
        this.retries = retries;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        int connectResult = getSnmpDataValue();
        // Only success reports to the future; a failed probe ends without touching it.
        if (connectResult == 0) {
            logger.info("getSnmpDataValue localip:" + localip + "\n");
            future.setRealData(localip);
        }
    }
}
