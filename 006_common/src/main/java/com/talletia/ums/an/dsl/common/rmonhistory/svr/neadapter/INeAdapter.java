package com.talletia.ums.an.dsl.common.rmonhistory.svr.neadapter;

import com.talletia.ums.an.dsl.common.rmonhistory.common.RmonHistoryPerfItem;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

/**
 * Maps element-specific details (OIDs, interface indexes) for RMON history.
 */
public interface INeAdapter {
	/**
	 * @param perfItem
	 * @param guiCpn
	 * @param granularity
	 * @return perfOid
	 */
	public String getPerfOid(RmonHistoryPerfItem perfItem, CPN guiCpn,int granularity);

	/**
	 * @param guiCpn
	 * @return ifIndex
	 */
	public int getIfIndexFromGuiCPN(CPN guiCpn);

	/**
	 * @param ne
	 */
	public void setSnmpNode(SnmpNode ne);
	

}
