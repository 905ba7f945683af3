package com.talletia.ums.api.uca.discover.ppu.extension;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpLayer2Link;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpLayer3Link;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

/**
 * 实现Layer2 Layer3 发现的MOC或者Module中实现此抽象类
 * 
 * 设置MOC 支持layer2 layer3 link的发现
 */
public abstract class DiscLinkObjCfg {

	/**
	 * 返回MOC需要发现的snmp node对象（layer3 ）
	 * 
	 * @return 需要发现snmp node 或者null
	 */
	public SnmpNode[] getDiscLayer3LinkObj() {
		// Default implementations return null, so a subclass only overrides the layers it
		// supports; callers have to treat null as nothing to discover or set.
		return null;
	}

	/**
	 * 设置控制模块中的 Layer3 链路对象，默认实现返回null
	 * 
	 * @param snmpLayer3LinkArray
	 *            发现到的 Layer3 链路
	 * @return SnmpLayer3Link[]
	 */
	public SnmpLayer3Link[] setDiscLayer3LinkObj(SnmpLayer3Link[] snmpLayer3LinkArray) {
		// The given links are not stored by this default; the return value is null rather than the
		// input array.
		return null;
	}

	/**
	 * 返回MOC需要发现的snmp node对象（layer2）
	 * 
	 * @return 需要发现snmp node 或者null
	 */
	public SnmpNode[] getDiscLayer2LinkObj() {
		return null;
	}

	/**
	 * 设置控制模块中的 Layer2 链路对象，默认实现返回null
	 * 
	 * @param snmpLayer2LinkArray
	 *            发现到的 Layer2 链路
	 * @return SnmpLayer2Link[]
	 */
	public SnmpLayer2Link[] setDiscLayer2LinkObj(SnmpLayer2Link[] snmpLayer2LinkArray) {
		return null;
	}
}
