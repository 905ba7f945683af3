/*
 * Describes one card in a slot, with versions, load figures and an array of port types with
 * counts; cardControlStatus starts as UNKNOWN, while both ResourceStatus fields start null.
 */
package com.talletia.ums.an.commonsh.entity.general;

import com.talletia.ums.n3common.api.rack.cnst.ControlStatus;

public class CardInfo {
	public int cardno;//单板槽位号
	public String cardType;//单板型号
	public int cardMainTypeValue;
	public String serialNumber;//单板序列号
	public String hardwareversion;//硬件版本
	public String softwareversion;//软件版本
	public short cpuload;//cpu负荷
	public short memusage;//内存负荷
	public ResourceStatus cardAdminStatus;
	public ResourceStatus cardOperStatus;//0-up,1-down,2-testing,3-unknown,4-NotSupportOperation
	public ControlStatus cardControlStatus = ControlStatus.UNKNOWN;
	public String cardMainType;//主单板类型
	public PortTypeInfo[] portTypeInfos;
}
