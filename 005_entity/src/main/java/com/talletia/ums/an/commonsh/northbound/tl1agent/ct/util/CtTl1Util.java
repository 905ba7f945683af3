package com.talletia.ums.an.commonsh.northbound.tl1agent.ct.util;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.util.CommonUtil;

/**
 * Helpers of the CT TL1 interface.
 */
public class CtTl1Util {

	/**
	 * 得到通过Olt管理的MDU节点。
	 * The Mdu has the same IP address as its Olt, so the IP alone finds the Olt; the Mdu's node is
	 * found by its key instead: type MDU_CHASSIS_TYPE, address "<oltIp>/<cpn.toFormatString()>",
	 * e.g. "10.1.1.1/1/1/3/2/onuNo5". Returns null when no such node is known or cpn is null.
	 *
	 * @param oltIp IP address of the Olt
	 * @param onuIp IP address of the Onu, the same as oltIp for an Mdu
	 * @param cpn place of the Onu on the Olt (rack, shelf, slot, PON port and Onu id)
	 */
	public static SnmpNode getSnmpNode4Mdu(String oltIp, String onuIp, CPN cpn) {
		// onuIp is not used: the key is made from oltIp and cpn alone, and a null in either
		// returns null.
		if (oltIp == null || cpn == null) {
			return null;
		}
		return CommonUtil.getObjByKey(CtTl1Const.MDU_CHASSIS_TYPE, oltIp + "/" + cpn.toFormatString());
	}
}
