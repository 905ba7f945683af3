/*
 * Reads the NE's maximum port count per slot with a single SNMP get. getMaxBasePortNumFromNe uses
 * the node passed to it, or the node from setSnmpNode when that argument is null, so a caller
 * passing null must call setSnmpNode first.
 */
package com.talletia.ums.an.dsl.common.conf.svr;

import com.talletia.ums.an.dsl.common.conf.common.ImsUtillnterface;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpInt;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;

/**
 * Server side of ImsUtillnterface: asks the NE over SNMP.
 */
public class ImsUtilImpl implements ImsUtillnterface {

    /** zxDslSysMaxPortNumPerSlot.0 */
    private static final String OID_MAX_PORT_NUM_PER_SLOT = ".1.3.6.1.4.1.3902.1004.3.1.4.18.0";

    private SnmpNode ne = null;

    public ImsUtilImpl() {
    }

    public void setSnmpNode(SnmpNode ne) {
        this.ne = ne;
    }

    public int getMaxBasePortNumFromNe(SnmpNode ne, int retries, int timeout) throws Exception {
        // A null argument falls back to the stored node, which is itself null until setSnmpNode
        // has been called.
        if (ne == null) {
            ne = this.ne;
        }
        SnmpTarget target = CommonUtil.getCustomizedSnmpTarget(ne);
        target.setRetries(retries);
        target.setTimeout(timeout);
        // Empties the target's object ID list so that the get asks for this one OID only.
        target.setObjectIDList(null);
        target.addObjectID(OID_MAX_PORT_NUM_PER_SLOT);
        SnmpVar var = target.snmpGetVariable();
        // Throws on an SNMP error, on a value that is not an integer, and on zero or a negative
        // count, so any value returned is at least 1.
        if (target.getErrorCode() != 0 || !(var instanceof SnmpInt) || ((SnmpInt) var).intValue() <= 0) {
            throw new Exception("get zxDslSysMaxPortNumPerSlot failed: " + target.getErrorString());
        }
        return ((SnmpInt) var).intValue();
    }
}
