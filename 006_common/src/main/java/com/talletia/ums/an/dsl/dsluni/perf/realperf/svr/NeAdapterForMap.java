package com.talletia.ums.an.dsl.dsluni.perf.realperf.svr;

import com.talletia.ums.an.commonsh.util.MDUUtil;
import com.talletia.ums.an.dsl.common.perf.common.DslPerfItem;
import com.talletia.ums.an.dsl.common.perf.svr.neadapter.INeAdapter;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

/**
 * Real-time performance adapter for MAP NEs, loaded by name by NeAdapterFactory: port counters
 * are indexed by the port's ifIndex (slot * ports per slot + port), card counters by the slot.
 */
public class NeAdapterForMap implements INeAdapter {

	private SnmpNode ne = null;

	public NeAdapterForMap() {
	}

	/**
	 * Nothing to prepare or clean up around a collection, so both hooks always report success.
	 */
	public boolean handleBeforeGetPerf() {
		return true;
	}

	public boolean handleAfterGetPerf() {
		return true;
	}

	public String getPerfOid(DslPerfItem perfItem, CPN gui) {
		// The ifIndex lookup uses the node from setSnmpNode, so that must be set first.
		return perfItem.perfOid + "." + getIfIndexFromGuiCPN(gui);
	}

	public String getCardIndex(CPN gui) {
		// A suffix with its leading dot: slot 5 gives ".5".
		return "." + gui.getSlot();
	}

	public void setSnmpNode(SnmpNode node) {
		this.ne = node;
	}

	public int getIfIndexFromGuiCPN(CPN gui) {
		return MDUUtil.getIfIndexFromCpn(ne, gui);
	}
}
