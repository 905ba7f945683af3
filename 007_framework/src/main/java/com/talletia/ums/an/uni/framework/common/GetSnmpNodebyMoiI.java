/*
 * Looks up the client-side or server-side SNMP node for a given moi and moc.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

public interface GetSnmpNodebyMoiI {
	SnmpNode GetClientSnmpNodebyMoi(String moi_, String moc_);
	SnmpNode GetServerSnmpNodebyMoi(String moi_, String moc_);
}
