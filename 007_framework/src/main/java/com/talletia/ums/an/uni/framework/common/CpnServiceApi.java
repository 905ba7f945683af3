/*
 * Contract for looking up the service ports of a CPN on an SNMP node, returned as an untyped
 * Vector.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

import java.util.Vector;

public interface CpnServiceApi {
	public Vector getServicePort(SnmpNode sn, CPN cpn);
}
