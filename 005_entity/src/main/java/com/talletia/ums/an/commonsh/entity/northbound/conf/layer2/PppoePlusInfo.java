package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

/**
 * PPPoE 端口查询信息.
 * 
 */
public class PppoePlusInfo
{
	/**
	 * 接口编号.对应zxAnPppoePlusInfoSIndex <br>
	 * 可以为0(如ONU的以太网端口),也可以是VLAN 的虚拟接口号.
	 */
	public int virtualInterfaceId = -1;

	/**
	 * PPPoE+ 端口状态.对应zxAnPppoePlusInfoStatus <br>
	 * 1.0 –端口PPPoE+ 使能 <br>
	 * 2.1 –端口PPPoE+ 去使能
	 */
	public int pppoeplusStatus = -1;

	/**
	 * 对象的toString方法，便于调试用
	 * @return String<br>
	 *        返回本对象的内容
	 */
	public String toString()
	{
		// Prints the raw status code; -1 means it was never filled in.
		StringBuffer sb = new StringBuffer();
		sb.append( "     virtualInterfaceId  =  ").append( virtualInterfaceId ).append( "\n" );
		sb.append( "     pppoeplusStatus              =  ").append( pppoeplusStatus ).append( "\n" );
		return sb.toString();
	}
}
