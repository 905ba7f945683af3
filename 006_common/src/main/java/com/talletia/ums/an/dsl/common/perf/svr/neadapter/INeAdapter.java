/*
 * Contract for an NE-type adapter: RealPerfConf calls setSnmpNode, then handleBeforeGetPerf,
 * builds OIDs through getPerfOid or getCardIndex, and finally calls handleAfterGetPerf.
 */
package com.talletia.ums.an.dsl.common.perf.svr.neadapter;

import com.talletia.ums.an.dsl.common.perf.common.DslPerfItem;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

public interface INeAdapter {

	public boolean handleBeforeGetPerf();
	
	public boolean handleAfterGetPerf();
	
	public String getPerfOid(DslPerfItem perfItem, CPN gui);
	
	public String getCardIndex(CPN gui);
	
	public void setSnmpNode(SnmpNode node);

	public int getIfIndexFromGuiCPN(CPN gui);
}
