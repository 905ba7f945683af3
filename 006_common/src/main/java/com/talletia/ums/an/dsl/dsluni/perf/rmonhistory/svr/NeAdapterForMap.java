package com.talletia.ums.an.dsl.dsluni.perf.rmonhistory.svr;

import com.talletia.ums.an.commonsh.util.MDUUtil;
import com.talletia.ums.an.dsl.common.rmonhistory.common.RmonHistoryPerfItem;
import com.talletia.ums.an.dsl.common.rmonhistory.svr.neadapter.INeAdapter;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

/**
 * RMON history adapter for MAP NEs, loaded by name by NeAdapterFactory: a port's history
 * control entry, and so its samples, are indexed by the port's ifIndex (slot * ports per slot +
 * port); the samples of the granularity the port was started with are kept there.
 */
public class NeAdapterForMap implements INeAdapter {

	private SnmpNode ne = null;

	public NeAdapterForMap() {
	}

	public String getPerfOid(RmonHistoryPerfItem perfItem, CPN guiCpn, int granularity) {
		// The granularity is not part of the index, so every granularity maps to the same OID for
		// a port.
		return perfItem.perfOid + "." + getIfIndexFromGuiCPN(guiCpn);
	}

	public int getIfIndexFromGuiCPN(CPN guiCpn) {
		// Uses the node from setSnmpNode; set it before asking for an OID.
		return MDUUtil.getIfIndexFromCpn(ne, guiCpn);
	}

	public void setSnmpNode(SnmpNode ne) {
		this.ne = ne;
	}
}
