/*
 * Static helpers that turn a device's interface data into a Vector of IpDeviceInterface objects.
 */
package com.talletia.ums.n3common.api.maplink.common;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.maplink.msg.data.IpDeviceInterface;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;
import java.util.Vector;

public class IPInterfaceUtil
{
	
	private IPInterfaceUtil() {
	}
	private static final DebugPrn DMSG = new DebugPrn(
			IPInterfaceUtil.class.getName());
			
	public static Vector getInterfaceListFromDevice(SnmpNode snmpNode, String neType)
	{
		ArrayList list = new ArrayList();
		// For a type that NeTypeDiff reports as another product, the list stays empty, so an empty
		// Vector is returned instead of null.
		if (!NeTypeDiff.isOtherPrd(neType))
			list = SnmpInterfaceOper.getDeviceInterfaceInfo(snmpNode);

		// Only a null from the SNMP read leads here; an empty list still yields an empty Vector.
		if (list == null)
		{
			DMSG.error("getInterfaceListFromDevice:: vec == null return null;");
			return null;
		}

		// 形成接口列表
		Vector v = new Vector();
		for (int i = 0; i < list.size(); i++)
		{
			// Each element is cast, so anything other than IpDeviceInterface throws
			// ClassCastException.
			IpDeviceInterface ifInfo = (IpDeviceInterface) list.get(i);
			v.add(ifInfo);
		}
		
		return v;
	}

	public static Vector getInterfaceListFromDB(String nmDomainName, String objectDN)
	{
		return null;
	}

}
