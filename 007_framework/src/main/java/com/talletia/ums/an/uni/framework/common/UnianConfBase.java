/*
 * Base for SNMP configuration classes that chooses which of two MIB operation sets to use for a
 * node and unpacks SNMP variable bindings into strings and ints. Each instance fetches both
 * operation sets when it is constructed and starts on the IAP set. initMibOpers must be called
 * with the target node before mibOps is used, so that new-IAP nodes get their own set.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.an.commonsh.fiproxy.emf.FIProxyConfBase;
import com.talletia.ums.an.commonsh.util.CommonSHUtil;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpInt;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpNull;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpString;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;

abstract public class UnianConfBase extends FIProxyConfBase {

	protected MibOperations mibOps4NewIAP = UnianUtil.getNewIapMibOperations();
	protected MibOperations mibOps4IAP = UnianUtil.getMibOperations();
	/**
	 * Defaults to the IAP set, so a subclass that never calls initMibOpers uses it for every node.
	 */
	protected MibOperations mibOps = mibOps4IAP;

	public SnmpNode getSnmpNodeByMoi(String moi) {
		return UnianSvrUtil.getSnmpNodeByMoi(moi);
	}

	public void initMibOpers(SnmpNode ne) {
		if (CommonSHUtil.isNewIapVersion(ne)) {
			mibOps = mibOps4NewIAP;
		} else {
			mibOps = mibOps4IAP;
		}
	}

	public String getSnmpString(SnmpVarBind snmpVarBind) {
		if (snmpVarBind != null) {
			return getSnmpString(snmpVarBind.getVariable());
		} else {
			return null;
		}
	}

	public String getSnmpOid(SnmpVarBind snmpVarBind) {
		if (snmpVarBind != null) {
			if (snmpVarBind.getVariable()!=null) {
				// The variable must be an SnmpOID; only a null binding or a null variable yields
				// null.
				return ((SnmpOID) snmpVarBind.getVariable()).toString();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public String getSnmpString(SnmpVar snmpVar) {
		// Both null and SnmpNull map to null; any other variable must be an SnmpString, or the
		// cast fails.
		if (snmpVar != null && !(snmpVar instanceof SnmpNull)) {
			SnmpString snmpString = (SnmpString) snmpVar;
			return snmpString.toString();
		} else {
			return null;
		}
	}

	public int getSnmpInt(SnmpVarBind snmpVarBind) {
		if (snmpVarBind != null) {
			return getSnmpInt(snmpVarBind.getVariable());
		} else {
			// -1 marks a missing binding; the SnmpVar overload has no such case and needs an
			// SnmpInt.
			return -1;
		}
	}

	public int getSnmpInt(SnmpVar snmpVar) {
		return ((SnmpInt) snmpVar).intValue();
	}

}
