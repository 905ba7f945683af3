/*
 * Classifies network element type strings by the services and functions they support, converts
 * between slot/port positions and the flat ifIndex and PVC index numbers used on the device, and
 * forwards card-type and SNMP error questions to helper classes loaded by name at runtime. The
 * String predicates are plain equality checks against fixed type names. The int overloads first
 * turn a device type code into its name with CZxDeviceType.getNeName, so both forms give the same
 * answer. The index conversions share one per-slot port count taken from MDUCacheUtil, plus
 * per-type slot tables, so an index encoded by one method decodes correctly only with the same
 * count and type. The reflective helpers create a fresh helper instance on every call and turn any
 * failure into a printed stack trace and a default value.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.an.commonsh.cpn.CPN4Pvc;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.rack.data.CZxDeviceType;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpInt;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;

import java.awt.Component;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

public class MDUUtil
{

	/**
	 * Fully qualified name of the helper class that the card, SNMP error and platform methods
	 * below load by reflection; it is public and not final, so reassigning it redirects all of
	 * those calls.
	 */
	public static String MAP_UTIL_CLASS = "com.talletia.ums.an.map.common.util.MapUtil";
	
	/**
	 * Helper class loaded by reflection for the client-side device and card lookups.
	 */
	private static String MAP_RACKMAP_CLIENT_UTIL_CLASS = "com.talletia.ums.an.map.rackmap.ui.RackMapClientUtil";

	private static Logger logger = ZXLogger.getLogger(MDUUtil.class.getName());

	public MDUUtil()
	{

	}

	/**
	 * Master list of type names; the three filtered getters below keep its order, so changing the
	 * order here changes theirs.
	 */
	public static String[] getAllNeTypeStr()
	{
		return new String[] { "ZXDSL9806H", "ZXDSL9806I", "ZXDSL9812", "ZXDSL9816",
				"ZXDSL9836", "ZXDSL9856", "F402", "F802", "F803-8",
				"F803-16", "F803G-8", "F803G-16", "F803V1", "F809",
				"F821", "F822", "F823", "F826", "F829", "F822P",
				"EC4023", "EC4026", "MSG5208" };
	}

	/**
	 * Keeps each type name that passes isSupportXdsl, which is true if the type supports ADSL,
	 * SHDSL or VDSL, then copies the list into an exactly sized array; if none match, the result
	 * is an empty array, not null.
	 */
	public static String[] getAllXdslNeTypeStr()
	{
		List listNeTypeStr = new ArrayList();
		String[] allNeTypeStr = getAllNeTypeStr();
		for (int i = 0; i < allNeTypeStr.length; i++)
		{
			if (isSupportXdsl(allNeTypeStr[i]))
			{
				listNeTypeStr.add(allNeTypeStr[i]);
			}
		}
		allNeTypeStr = new String[listNeTypeStr.size()];
		for (int i = 0; i < listNeTypeStr.size(); i++)
		{
			allNeTypeStr[i] = (String) listNeTypeStr.get(i);
		}
		return allNeTypeStr;
	}

	/**
	 * Same filter as getAllXdslNeTypeStr but with isSupportVdsl, for example keeping ZXDSL9812
	 * while dropping ZXDSL9816.
	 */
	public static String[] getAllVdslNeTypeStr()
	{
		List listNeTypeStr = new ArrayList();
		String[] allNeTypeStr = getAllNeTypeStr();
		for (int i = 0; i < allNeTypeStr.length; i++)
		{
			if (isSupportVdsl(allNeTypeStr[i]))
			{
				listNeTypeStr.add(allNeTypeStr[i]);
			}
		}
		allNeTypeStr = new String[listNeTypeStr.size()];
		for (int i = 0; i < listNeTypeStr.size(); i++)
		{
			allNeTypeStr[i] = (String) listNeTypeStr.get(i);
		}
		return allNeTypeStr;
	}

	/**
	 * Same filter again with isSupportNarrow; types accepted by isSupportNarrow but absent from
	 * getAllNeTypeStr can never appear here.
	 */
	public static String[] getAllNarrowNeTypeStr()
	{
		List listNeTypeStr = new ArrayList();
		String[] allNeTypeStr = getAllNeTypeStr();
		for (int i = 0; i < allNeTypeStr.length; i++)
		{
			if (isSupportNarrow(allNeTypeStr[i]))
			{
				listNeTypeStr.add(allNeTypeStr[i]);
			}
		}
		allNeTypeStr = new String[listNeTypeStr.size()];
		for (int i = 0; i < listNeTypeStr.size(); i++)
		{
			allNeTypeStr[i] = (String) listNeTypeStr.get(i);
		}
		return allNeTypeStr;
	}

	public static boolean isMapNe(String neType)
	{
		// True for every name in getAllNeTypeStr plus EC4022, which that list does not hold; a
		// null or unknown name falls through to false because equals on a constant never throws.
		if (!"ZXDSL9806H".equals(neType) && !"ZXDSL9806I".equals(neType)
				&& !"ZXDSL9812".equals(neType) && !"ZXDSL9816".equals(neType)
				&& !"ZXDSL9836".equals(neType) && !"ZXDSL9856".equals(neType)
				&& !"F402".equals(neType) && !"F802".equals(neType) && !"F803-8".equals(neType)
				&& !"F803-16".equals(neType) && !"F803G-8".equals(neType) && !"F803G-16".equals(neType)
				&& !"F803V1".equals(neType) && !"F809".equals(neType) && !"F821".equals(neType)
				&& !"F822".equals(neType) && !"F823".equals(neType) && !"F826".equals(neType)
				&& !"F829".equals(neType) && !"EC4022".equals(neType) && !"MSG5208".equals(neType)
				&& !"F822P".equals(neType) && !"EC4023".equals(neType) && !"EC4026".equals(neType))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	public static boolean isMapNe(int cZxDeviceType)
	{
		// Converts the numeric device code to its type name, then reuses the String check.
		String neType = CZxDeviceType.getNeName(cZxDeviceType);
		return MDUUtil.isMapNe(neType);
	}

	public static boolean isEocNe(int cZxDeviceType)
	{
		String neType = CZxDeviceType.getNeName(cZxDeviceType);
		return MDUUtil.isEocNe(neType);
	}

	public static boolean isEocNe(String neType)
	{
		// Accepts only the five EC names; EC3053 and EC3033 pass here but are not map types, so
		// they take the fixed-offset branch in the PVC index methods.
		if (!"EC4022".equals(neType) && !"EC4023".equals(neType) && !"EC4026".equals(neType)
				&& !"EC3053".equals(neType) && !"EC3033".equals(neType))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	public static boolean isSimplifiedMdu(String neType)
	{
		// Only F803V1 and F402 count as simplified.
		return "F803V1".equals(neType) || "F402".equals(neType);
	}

	public static boolean isSupportAdsl(int cZxDeviceType)
	{
		return isSupportAdsl(CZxDeviceType.getNeName(cZxDeviceType));
	}

	public static boolean isSupportAdsl(String neType)
	{
		return "ZXDSL9806H".equals(neType) || "ZXDSL9806I".equals(neType) || "ZXDSL9816".equals(neType)
				|| "ZXDSL9836".equals(neType) || "MSG5208".equals(neType);
	}

	public static boolean isSupportVdsl(int cZxDeviceType)
	{
		return isSupportVdsl(CZxDeviceType.getNeName(cZxDeviceType));
	}

	public static boolean isSupportVdsl(String neType)
	{
		return "ZXDSL9806H".equals(neType) || "ZXDSL9812".equals(neType) || "ZXDSL9836".equals(neType)
				|| "ZXDSL9856".equals(neType) || "MSG5208".equals(neType);
	}

	public static boolean isSupportShdsl(int cZxDeviceType)
	{
		return isSupportShdsl(CZxDeviceType.getNeName(cZxDeviceType));
	}

	public static boolean isSupportShdsl(String neType)
	{
		return "ZXDSL9806H".equals(neType) || "ZXDSL9836".equals(neType);
	}

	public static boolean isSupportXdsl(int cZxDeviceType)
	{
		return isSupportXdsl(CZxDeviceType.getNeName(cZxDeviceType));
	}

	public static boolean isSupportXdsl(String neType)
	{
		// Union of the three DSL checks, so a type needs to be listed in only one of them to pass.
		return isSupportAdsl(neType) || isSupportShdsl(neType) || isSupportVdsl(neType);
	}

	public static boolean isSupportEth(int cZxDeviceType)
	{
		return isSupportEth(CZxDeviceType.getNeName(cZxDeviceType));
	}

	public static boolean isSupportEth(String neType)
	{
		return "ZXDSL9806H".equals(neType) || "ZXDSL9836".equals(neType) || "F822".equals(neType)
				|| "F821".equals(neType) || "F802".equals(neType) || "F803-8".equals(neType)
				|| "F803-16".equals(neType) || "F803G-8".equals(neType) || "F803G-16".equals(neType)
				|| "F803V1".equals(neType) || "F402".equals(neType) || "F809".equals(neType)
				|| "F823".equals(neType) || "F826".equals(neType) || "F829".equals(neType)
				|| "F822P".equals(neType);
	}

	public static boolean isSupportNarrow(int cZxDeviceType)
	{
		return isSupportNarrow(CZxDeviceType.getNeName(cZxDeviceType));
	}

	public static boolean isSupportNarrow(String neType)
	{
		return "ZXDSL9806H".equals(neType) || "ZXDSL9816".equals(neType) || "ZXDSL9836".equals(neType)
				|| "F822".equals(neType) || "F821".equals(neType) || "F802".equals(neType)
				|| "F823".equals(neType) || "F826".equals(neType) || "ZXDSL9856".equals(neType)
				|| "MSG5208".equals(neType);
	}

	/**
	 * Same list as isSupportNarrow minus ZXDSL9856 and MSG5208.
	 */
	public static boolean isSupportOldMapNarrowPlatform(String neType)
	{
		return "ZXDSL9806H".equals(neType) || "ZXDSL9816".equals(neType) || "ZXDSL9836".equals(neType)
				|| "F822".equals(neType) || "F821".equals(neType) || "F802".equals(neType)
				|| "F823".equals(neType) || "F826".equals(neType);
	}

	public static boolean isNotSupportCli(int cZxDeviceType)
	{
		return isNotSupportCli(CZxDeviceType.getNeName(cZxDeviceType));
	}

	public static boolean isNotSupportCli(String neType)
	{
		// The six F803 and F402 variants; F402 and F803V1 are also the simplified types above.
		return "F803-8".equals(neType) || "F803-16".equals(neType) || "F803G-8".equals(neType)
				|| "F803G-16".equals(neType) || "F803V1".equals(neType) || "F402".equals(neType);
	}

	public static boolean isPvidAsCtag(String neType)
	{
		// Limited to the six ZXDSL names; no F-series or EC type passes.
		return "ZXDSL9806H".equals(neType) || "ZXDSL9806I".equals(neType) || "ZXDSL9812".equals(neType)
				|| "ZXDSL9816".equals(neType) || "ZXDSL9856".equals(neType) || "ZXDSL9836".equals(neType);
	}

	// pairs of { device type code, max slot number }
	private static int[][] neMaxSlotNums =
			{ { 15000, 7 }, { -102, 5 }, { 719, 5 }, { 726, 5 }, { 429, 5 }, { 744, 5 }, { 745, 5 },
					{ 717, 3 }, { 718, 3 }, { 720, 3 }, { 723, 3 }, { 728, 3 }, { 15005, 2 }, { 725, 3 }, { -103, 2 },
					{ 15001, 2 }, { 721, 2 }, { 15002, 2 }, { 15003, 2 }, { 724, 2 }, { 722, 2 } };

	/**
	 * 获取用于宽带端口创建等业务的局向的最大槽位号,默认分配2个槽位
	 * */
	public static int getMaxSlotNum(String neType)
	{
		// Looks the type's numeric code up in neMaxSlotNums; a result of -1 means no row matched,
		// and then two slots are assumed, so an unlisted type such as an EC name gets 2.
		int maxSlotNum = CommonSHUtil.getIntValueFromParirs(CZxDeviceType.getNeCode(neType), neMaxSlotNums);
		if (maxSlotNum == -1)
		{
			maxSlotNum = 2;
		}
		return maxSlotNum;
	}

	// pairs of { device type code, core card slot }
	private static int[][] coreCardIndex =
			{ { -102, 5 }, { -103, 2 }, { 717, 3 }, { 723, 3 }, { 15000, 7 }, { 728, 1 }, { 15005, 1 },
					{ 726, 1 }, { 718, 3 }, { 719, 1 }, { 720, 3 }, { 725, 1 }, { 722, 2 }, { 724, 2 }, { 15001, 2 },
					{ 721, 2 }, { 15002, 2 }, { 15003, 2 }, { 429, 5 }, { 744, 5 }, { 745, 5 } };

	/**
	 * 获取局向上**以MDU为主控卡为依据,选取设备上最小的带主控处理卡ADCC类型的盘号的槽位
	 * */
	public static int getCoreCardIndex(int cZxDeviceType)
	{
		return getCoreCardIndex(CZxDeviceType.getNeName(cZxDeviceType));
	}

	/**
	 * 获取局向上**以MDU为主控卡为依据,选取设备上最小的带主控处理卡ADCC类型的盘号的槽位
	 * */
	public static int getCoreCardIndex(String neType)
	{
		// Unlike getMaxSlotNum, no default is applied, so whatever the lookup returns for an
		// absent code, including the -1 that the other lookups treat as a miss, reaches the
		// caller.
		return CommonSHUtil.getIntValueFromParirs(CZxDeviceType.getNeCode(neType), coreCardIndex);
	}

	/**
	 * 获取单盘ifIndex偏移量,就是说ADSL盘从第x端口开始
	 * */
	public static int getMapMaxPortNumPerSlot()
	{
		// Fixed 64 ports per slot; pass it to the int overloads of the index conversions to encode
		// without going through the SnmpNode-based count.
		return 64;
	}

	// pairs of { device type code, default base port number }
	private static int[][] neDefaultBasePortNums =
			{ { -103, 64 }, { 429, 64 }, { 744, 64 }, { 745, 64 }, { 15000, 32 },
					{ -102, 24 }, { 723, 24 }, { 718, 24 }, { 719, 24 }, { 726, 24 }, { 728, 24 }, { 15005, 16 },
					{ 725, 24 }, { 717, 16 }, { 15001, 16 }, { 721, 16 }, { 15002, 16 }, { 15003, 16 }, { 724, 16 },
					{ 720, 8 }, { 722, 8 } };

	public static int getDefaultBasePortNum(String neType)
	{
		// Resolved once and used as the key into neDefaultBasePortNums.
		int neCode = CZxDeviceType.getNeCode(neType);

		int defaultBasePortNums = CommonSHUtil.getIntValueFromParirs(neCode, neDefaultBasePortNums);
		// -1 means the code has no row; unlisted types then default to 32 ports.
		if (defaultBasePortNums == -1)
		{
			defaultBasePortNums = 32;
		}

		return defaultBasePortNums;
	}

	public static int getMaxPortNumPerSlot(SnmpNode snmpNode)
	{
		// Both variants delegate to the same-named MDUCacheUtil methods; every SnmpNode-based
		// index conversion here uses the cached one.
		return MDUCacheUtil.getMaxPortNumPerSlot(snmpNode);
	}

	public static int getMaxPortNumPerSlotNoCache(SnmpNode snmpNode)
	{
		return MDUCacheUtil.getMaxPortNumPerSlotNoCache(snmpNode);
	}

	public static int getIfIndexFromCpn(SnmpNode ne, CPN guiCpn)
	{

		// A null position maps to -1 rather than throwing, so callers must check for it before
		// using the value.
		if (null == guiCpn)
			return -1;
		int basePortNum = MDUUtil.getMaxPortNumPerSlot(ne);
		// Flat ifIndex is slot times ports-per-slot plus port; with 64 ports per slot, slot 2 port
		// 5 gives 2*64+5 = 133.
		int ifIndex = guiCpn.getSlot() * basePortNum + guiCpn.getPort();
		return ifIndex;
	}

	public static int getIfIndexFromCpn(int mapMaxPortPerSlot, CPN guiCpn)
	{

		if (null == guiCpn)
			return -1;
		// Identical formula to the SnmpNode overload but with the per-slot count given by the
		// caller, which skips the lookup.
		int basePortNum = mapMaxPortPerSlot;
		int ifIndex = guiCpn.getSlot() * basePortNum + guiCpn.getPort();
		return ifIndex;
	}

	public static CPN getCpnFromIfIndex(SnmpNode ne, int ifIndex)
	{
		// Decodes with the same per-slot count that getIfIndexFromCpn(SnmpNode, CPN) encodes with,
		// so the pair round-trips for one node.
		int basePortNum = MDUUtil.getMaxPortNumPerSlot(ne);
		return getCpnFromIfIndex(basePortNum, ifIndex);
	}

	public static CPN getCpnFromIfIndex(int mapMaxPortPerSlot, int ifIndex)
	{

		// Zero and negative ifIndex values yield null, so callers must handle a missing position;
		// a per-slot count of zero would throw on the division below.
		if (ifIndex <= 0)
			return null;
		int basePortNum = mapMaxPortPerSlot;
		int slot = ifIndex / basePortNum;
		int port = ifIndex % basePortNum;
		// Ports are numbered from 1, so a zero remainder means the last port of the previous slot:
		// with 64 ports, ifIndex 128 gives slot 2 remainder 0, corrected to slot 1 port 64, while
		// 133 gives slot 2 port 5.
		if (port == 0)
		{
			slot = slot - 1;
			port = basePortNum;
		}
		// Rack and shelf are always 1; only slot and port come from the index.
		CPN guiCpn = new CPN(1, 1, slot, port);
		return guiCpn;
	}

	public static int getPvcIndexFromCpn(SnmpNode ne, CPN circuit, int pvcId)
	{
		if (ne == null || circuit == null)
		{
			return -1;
		}
		int ifIndex = getIfIndexFromCpn(ne, circuit);
		// Each port owns eight PVC numbers, so port ifIndex 133 with pvcId 3 gives (133-1)*8+3 =
		// 1059; pvcId is expected in 1..8 to keep ports from overlapping.
		int pvcIndex = (ifIndex - 1) * 8 + pvcId;
		// The offset added depends on the type: map types skip ports-per-slot times (max slot +
		// 1), for example 64*(3+1) = 256 so 1059 becomes 1315, while other types add a fixed 1216,
		// giving 2275.
		if (MDUUtil.isMapNe(ne.getMoc()))
		{
			int basePortNum = MDUUtil.getMaxPortNumPerSlot(ne);
			int maxSlotNum = MDUUtil.getMaxSlotNum(ne.getMoc());
			pvcIndex = pvcIndex + basePortNum * (maxSlotNum + 1);
		}
		else
		{
			pvcIndex = pvcIndex + 1216;
		}
		return pvcIndex;
	}

	public static int getPvcIndexFromCpn(SnmpNode ne, int mapMaxPortPerSlot, CPN circuit, int pvcId)
	{
		if (ne == null || circuit == null)
		{
			return -1;
		}
		int ifIndex = getIfIndexFromCpn(mapMaxPortPerSlot, circuit);
		// Same encoding as the other overload, but the caller's per-slot count drives both the
		// ifIndex and the map-type offset.
		int pvcIndex = (ifIndex - 1) * 8 + pvcId;
		if (MDUUtil.isMapNe(ne.getMoc()))
		{
			int basePortNum = mapMaxPortPerSlot;
			int maxSlotNum = MDUUtil.getMaxSlotNum(ne.getMoc());
			pvcIndex = pvcIndex + basePortNum * (maxSlotNum + 1);
		}
		else
		{
			pvcIndex = pvcIndex + 1216;
		}
		return pvcIndex;
	}

	public static int getPvcIndexFromCpnNoOffset(SnmpNode ne, CPN neCpn, int pvcId)
	{
		if (ne == null || neCpn == null)
		{
			return -1;
		}
		// Returns the per-port PVC number without the type-specific offset, so the result cannot
		// be fed to getCpnFromPvcIndex, which subtracts one.
		int ifIndex = getIfIndexFromCpn(ne, neCpn);
		return (ifIndex - 1) * 8 + pvcId;
	}

	/**
	 * Inverse of getPvcIndexFromCpn(SnmpNode, CPN, int): it subtracts the same offset, then splits
	 * the rest into ifIndex and pvcId; ne must be non-null because its type is read straight away.
	 */
	public static CPN4Pvc getCpnFromPvcIndex(SnmpNode ne, int pvcIndex)
	{
		int offSet = -1;
		if (MDUUtil.isMapNe(ne.getMoc()))
		{
			int basePortNum = MDUUtil.getMaxPortNumPerSlot(ne);
			int maxSlotNum = MDUUtil.getMaxSlotNum(ne.getMoc());
			offSet = basePortNum * (maxSlotNum + 1);
		}
		else
		{
			offSet = 1216;
		}
		// Tracing 1315 on a map type with offset 256: 1059 % 8 = 3 and 1059 / 8 + 1 = 133,
		// recovering port ifIndex 133 and pvcId 3.
		int pvcId = (pvcIndex - offSet) % 8;
		int ifIndex = (pvcIndex - offSet) / 8 + 1;
		// A zero remainder is the eighth PVC of the previous port: 1064 gives remainder 0 and
		// ifIndex 134, corrected to pvcId 8 on ifIndex 133.
		if (pvcId == 0)
		{
			pvcId = 8;
			ifIndex = ifIndex - 1;
		}
		CPN guiCpn = getCpnFromIfIndex(ne, ifIndex);
		// Copies rack, shelf, slot and port from the decoded position and adds the PVC number; a
		// null from getCpnFromIfIndex, which happens when ifIndex is not positive, would throw
		// here.
		CPN4Pvc cpn4Pvc = new CPN4Pvc(guiCpn.getRack(), guiCpn.getShelf(), guiCpn.getSlot(), guiCpn.getPort(), pvcId);
		return cpn4Pvc;
	}

	/**
	 * Reads a string-valued SNMP index that follows the column OID as a length then one element
	 * per character; the element right after the column prefix is the length and is skipped. With
	 * a 15-element prefix and suffix .2.97.98 the array has 18 elements, giving 2 characters read
	 * from positions 16 and 17, that is "ab".
	 */
	public static String getNameStrFromIndex(int[] oidWithIndex, int originalVarOidLength)
	{
		char[] nameChars = new char[oidWithIndex.length - originalVarOidLength - 1];
		for (int i = 0; i < nameChars.length; i++)
		{
			nameChars[i] = (char) oidWithIndex[originalVarOidLength + i + 1];
		}
		return new String(nameChars);
	}

	public static String getIndexFromNameStr(String strName)
	{
		// Encodes the name with the platform's default charset; bytes are signed in Java, so any
		// byte above 127 is written as a negative number.
		byte[] nameBytes = strName.getBytes();
		// Builds the same length-prefixed form that getNameStrFromIndex reads, for example "ab"
		// becomes ".2.97.98"; the empty string gives ".0".
		String strIndex = "." + nameBytes.length;
		for (int i = 0; i < nameBytes.length; i++)
		{
			strIndex = strIndex + "." + (int) nameBytes[i];
		}
		return strIndex;
	}

	public static boolean isCoreCard(int cardType)
	{
		// Delegates to the reflectively loaded helper; a null or non-Boolean result, including any
		// reflection failure, is reported as false, and every other boolean card check below
		// follows this pattern.
		Object result = invokeUtilMethod(MDUUtil.MAP_UTIL_CLASS, "isCoreCard", new Class[] { int.class }, new Object[] { new Integer(
				cardType) });
		if (result != null && result instanceof Boolean)
		{
			return (Boolean) result;
		}
		return false;
	}

	public static boolean isCoreCard(String cardType)
	{
		Object result = invokeUtilMethod(MDUUtil.MAP_UTIL_CLASS, "isCoreCard", new Class[] { String.class }, new Object[] { cardType });
		if (result != null && result instanceof Boolean)
		{
			return (Boolean) result;
		}
		return false;
	}

	public static boolean isUplinkCard(int cardType)
	{
		Object result = invokeUtilMethod(MDUUtil.MAP_UTIL_CLASS, "isUplinkCard", new Class[] { int.class }, new Object[] { new Integer(
				cardType) });
		if (result != null && result instanceof Boolean)
		{
			return (Boolean) result;
		}
		return false;
	}

	public static boolean isUplinkCard(String cardType)
	{
		Object result = invokeUtilMethod(MDUUtil.MAP_UTIL_CLASS, "isUplinkCard", new Class[] { String.class }, new Object[] { cardType });
		if (result != null && result instanceof Boolean)
		{
			return (Boolean) result;
		}
		return false;
	}

	public static boolean isAdslCard(int cardType)
	{
		Object result = invokeUtilMethod(MDUUtil.MAP_UTIL_CLASS, "isAdslCard", new Class[] { int.class }, new Object[] { new Integer(
				cardType) });
		if (result != null && result instanceof Boolean)
		{
			return (Boolean) result;
		}
		return false;
	}

	public static boolean isShdslCard(int cardType)
	{
		Object result = invokeUtilMethod(MDUUtil.MAP_UTIL_CLASS, "isShdslCard", new Class[] { int.class }, new Object[] { new Integer(
				cardType) });
		if (result != null && result instanceof Boolean)
		{
			return (Boolean) result;
		}
		return false;
	}

	public static boolean isVdslCard(int cardType)
	{
		Object result = invokeUtilMethod(MDUUtil.MAP_UTIL_CLASS, "isVdslCard", new Class[] { int.class }, new Object[] { new Integer(
				cardType) });
		if (result != null && result instanceof Boolean)
		{
			return (Boolean) result;
		}
		return false;
	}

	public static boolean isEthCard(int cardType)
	{
		Object result = invokeUtilMethod(MDUUtil.MAP_UTIL_CLASS, "isEthCard", new Class[] { int.class }, new Object[] { new Integer(
				cardType) });
		if (result != null && result instanceof Boolean)
		{
			return (Boolean) result;
		}
		return false;
	}

	public static boolean isEthCard(String cardType)
	{
		Object result = invokeUtilMethod(MDUUtil.MAP_UTIL_CLASS, "isEthCard", new Class[] { String.class }, new Object[] { cardType });
		if (result != null && result instanceof Boolean)
		{
			return (Boolean) result;
		}
		return false;
	}

	/**
	 * 是否是窄带卡,判断是否是话音卡
	 * */
	public static boolean isNarrowCard(int cardType)
	{
		Object result = invokeUtilMethod(MDUUtil.MAP_UTIL_CLASS, "isNarrowCard", new Class[] { int.class }, new Object[] { new Integer(
				cardType) });
		if (result != null && result instanceof Boolean)
		{
			return (Boolean) result;
		}
		return false;
	}

	public static boolean isISDNCard(int cardType)
	{
		// The helper method is named isIsdnCard, with a different case from this wrapper's name;
		// the reflective lookup needs that exact spelling.
		Object result = invokeUtilMethod(MDUUtil.MAP_UTIL_CLASS, "isIsdnCard", new Class[] { int.class }, new Object[] { new Integer(
				cardType) });
		if (result != null && result instanceof Boolean)
		{
			return (Boolean) result;
		}
		return false;
	}

	public static boolean isISDNCard(String cardType)
	{
		Object result = invokeUtilMethod(MDUUtil.MAP_UTIL_CLASS, "isIsdnCard", new Class[] { String.class }, new Object[] { cardType });
		if (result != null && result instanceof Boolean)
		{
			return (Boolean) result;
		}
		return false;
	}

	public static boolean isCESCard(int cardType)
	{
		// Likewise the helper method is isCesCard.
		Object result = invokeUtilMethod(MDUUtil.MAP_UTIL_CLASS, "isCesCard", new Class[] { int.class }, new Object[] { new Integer(
				cardType) });
		if (result != null && result instanceof Boolean)
		{
			return (Boolean) result;
		}
		return false;
	}

	public static boolean isCESCard(String cardType)
	{
		Object result = invokeUtilMethod(MDUUtil.MAP_UTIL_CLASS, "isCesCard", new Class[] { String.class }, new Object[] { cardType });
		if (result != null && result instanceof Boolean)
		{
			return (Boolean) result;
		}
		return false;
	}

	public static boolean isComCard(int cardType)
	{
		Object result = invokeUtilMethod(MDUUtil.MAP_UTIL_CLASS, "isComCard", new Class[] { int.class }, new Object[] { new Integer(
				cardType) });
		if (result != null && result instanceof Boolean)
		{
			return (Boolean) result;
		}
		return false;
	}

	public static DeviceInfo_I getDeviceInfoForClient(String neMoi)
	{
		// Returns null if the client helper cannot be loaded or invoked, since invokeUtilMethod
		// swallows the failure; a result of another type would throw ClassCastException here.
		Object result = invokeUtilMethod(MAP_RACKMAP_CLIENT_UTIL_CLASS, "getDeviceInfo", new Class[] { String.class }, new Object[] { neMoi });
		return (DeviceInfo_I)result;
	}
	
	public static EntityInfo_I[] getAllCardInfoForClient(String neMoi)
	{
		// Same path as getDeviceInfoForClient, yielding null on failure and an array cast of the
		// helper's result otherwise.
		Object result = invokeUtilMethod(MAP_RACKMAP_CLIENT_UTIL_CLASS, "getAllCardInfo", new Class[] { String.class }, new Object[] { neMoi });
		return (EntityInfo_I[])result;
	}
	
	
	public static int getSnmpErrorCode(SnmpTarget target)
	{
		Object result = null;
		Class[] argMethodClasses = { SnmpTarget.class };
		try
		{
			Class cc = Class.forName(MDUUtil.MAP_UTIL_CLASS);
			Method method = cc.getMethod("getSnmpErrorCode", argMethodClasses);
			Object[] argMethodObjects = { target };
			// A new helper instance is created on each call because the method is invoked as an
			// instance method.
			result = method.invoke(cc.newInstance(), argMethodObjects);
			return ((Integer) result).intValue();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Any failure, including a null result that makes the Integer cast throw, yields the
			// fixed code 4000000 instead of an exception.
			return 4000000;
		}
	}

	public static boolean isCardBelongToServiceType(int cardType, int serviceType)
	{
		Class[] argMethodClasses = { int.class, int.class };
		try
		{
			Class cc = Class.forName(MDUUtil.MAP_UTIL_CLASS);
			Method method = cc.getMethod("isCardBelongToServiceType", argMethodClasses);
			Object[] argMethodObjects = { new Integer(cardType), new Integer(serviceType) };
			Object result = method.invoke(cc.newInstance(), argMethodObjects);
			// A null or non-Boolean result throws inside the try and is reported as false.
			return ((Boolean) result).booleanValue();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
	}

	public static String getCardTypeStr(int cardType)
	{
		Object result = invokeUtilMethod(MDUUtil.MAP_UTIL_CLASS, "getCardTypeStr", new Class[] { int.class }, new Object[] { new Integer(
				cardType) });
		// Null when the reflective call fails, so callers displaying the string must allow for it.
		return (String) result;
	}

	public static String getSnmpErrorCodeDetailDesc(SnmpTarget target)
	{
		Object result = null;
		Class[] argMethodClasses = { SnmpTarget.class };
		try
		{
			Class cc = Class.forName(MDUUtil.MAP_UTIL_CLASS);
			Method method = cc.getMethod("getSnmpErrorCodeDetailDesc", argMethodClasses);
			Object[] argMethodObjects = { target };
			result = method.invoke(cc.newInstance(), argMethodObjects);
			return (String) result;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// On failure the description is the empty string rather than null, unlike
			// getCardTypeStr.
			return "";
		}
	}

	/**
	 * The three showSnmpErrorCodeMsgDlg overloads pick the helper's overload by the parameter
	 * classes listed, so the int one needs the primitive int.class while the argument is boxed;
	 * failures are only printed.
	 */
	public static void showSnmpErrorCodeMsgDlg(Component component, String originalInfo, int errorCode)
	{
		Class[] argMethodClasses = { Component.class, String.class, int.class };
		try
		{
			Class cc = Class.forName(MDUUtil.MAP_UTIL_CLASS);
			Method method = cc.getMethod("showSnmpErrorCodeMsgDlg", argMethodClasses);
			Object[] argMethodObjects = { component, originalInfo, new Integer(errorCode) };
			method.invoke(cc.newInstance(), argMethodObjects);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static void showSnmpErrorCodeMsgDlg(Component component, String originalInfo, FIException fIException)
	{
		Class[] argMethodClasses = { Component.class, String.class, FIException.class };
		try
		{
			Class cc = Class.forName(MDUUtil.MAP_UTIL_CLASS);
			Method method = cc.getMethod("showSnmpErrorCodeMsgDlg", argMethodClasses);
			Object[] argMethodObjects = { component, originalInfo, fIException };
			method.invoke(cc.newInstance(), argMethodObjects);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static void showSnmpErrorCodeMsgDlg(Component component, String originalInfo, int errorCode, String errorDetail)
	{
		Class[] argMethodClasses = { Component.class, String.class, int.class, String.class };
		try
		{
			Class cc = Class.forName(MDUUtil.MAP_UTIL_CLASS);
			Method method = cc.getMethod("showSnmpErrorCodeMsgDlg", argMethodClasses);
			Object[] argMethodObjects = { component, originalInfo, new Integer(errorCode), errorDetail };
			method.invoke(cc.newInstance(), argMethodObjects);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static String getSnmpErrorCodeDesc(int errorCode)
	{
		// Null when the helper cannot be reached.
		Object result = invokeUtilMethod(MAP_UTIL_CLASS, "getSnmpErrorCodeDesc", new Class[] { int.class }, new Object[] { new Integer(
				errorCode) });
		return (String) result;
	}

	/**
	 * Shared reflective call: loads the class by name, finds the public method matching paramTypes
	 * exactly, creates an instance with the no-argument constructor and invokes it. Any exception,
	 * such as a missing class or method or an exception thrown by the target, is printed and null
	 * is returned, so callers cannot tell a failure from a null result.
	 */
	public static Object invokeUtilMethod(String className, String methodName, Class[] paramTypes, Object[] paramValues)
	{
		Object result = null;
		try
		{
			Class cc = Class.forName(className);
			Method method = cc.getMethod(methodName, paramTypes);
			result = method.invoke(cc.newInstance(), paramValues);
			return result;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return result;
		}
	}

	/**
	 * 获取所有的除去ADSL等主业务盘之外的盘的端口,即上联盘的所有端口
	 */
	public static Vector getAllNniPorts(SnmpNode snmpNode)
	{
		// Returned even when the SNMP read fails part way, so callers may get an empty or partial
		// list rather than an exception.
		Vector nniPorts = new Vector();
		try
		{
			SnmpTarget target = new SnmpTarget();
			// Applies the node's connection settings to the target before the three column OIDs
			// are added.
			CommonUtil.customizeSnmpTarget(target, snmpNode);
			target.addObjectID(".1.3.6.1.4.1.3902.1004.3.1.1.6.1.4");
			target.addObjectID(".1.3.6.1.4.1.3902.1004.3.1.1.6.1.6");
			target.addObjectID(".1.3.6.1.4.1.3902.1004.3.1.1.6.1.9");
			// Reads the three columns as a table; each row i holds its bindings in the order
			// added, so index 0 is card type, 1 the port count and 2 the card status; an empty
			// table throws on the next line and ends in the catch with an empty result.
			SnmpVarBind[][] varTable = target.snmpGetAllVariableBindings();
			int[] oidArray = varTable[0][0].getObjectID().toIntArray();
			// The card number is the last element of the first column's OID; its position is taken
			// once from the first row and reused for every row.
			int cardNoIndexPosition = oidArray.length - 1;
			String neType = snmpNode.getMoc();
			for (int i = 0; i < varTable.length; i++)
			{
				int cardNo = varTable[i][0].getObjectID().toIntArray()[cardNoIndexPosition];
				int cardType = ((SnmpInt) (Object) varTable[i][0].getVariable()).intValue();
				int cardPortsNum = ((SnmpInt) (Object) varTable[i][1].getVariable()).intValue();
				int cardStatus = ((SnmpInt) (Object) varTable[i][2].getVariable()).intValue();
				// Only cards whose status value is 4 contribute ports.
				if (cardStatus == 4)
				{
					// For these five types the uplink cards are the network-side ones; for every
					// other type, core cards that are not Ethernet cards are counted instead. Each
					// card's ports are added as positions 1 to its port count on rack 1, shelf 1.
					if ("F809".equals(neType) || "F821".equals(neType) || "F823".equals(neType)
							|| "F829".equals(neType) || "F822P".equals(neType))
					{
						if (isUplinkCard(cardType))
						{
							for (int j = 0; j < cardPortsNum; j++)
							{
								CPN nniPortGuiCpn = new CPN(1, 1, cardNo, j + 1);
								nniPorts.add(nniPortGuiCpn);
							}
						}
					}
					else if (isCoreCard(cardType) && !isEthCard(cardType))
					{
						for (int j = 0; j < cardPortsNum; j++)
						{
							CPN nniPortGuiCpn = new CPN(1, 1, cardNo, j + 1);
							nniPorts.add(nniPortGuiCpn);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			logger.error("getAllNniPorts exception : " + e);
		}
		return nniPorts;
	}
	
	/**
	 * Function codes accepted by isNeSupportFunction; any other value is unsupported.
	 */
	public final static int FUNCTION_OUTBANDMAC = 1;
	public final static int FUNCTION_FLOWREDIRECT = 2;
	public final static int FUNCTION_FLOWMIRROR = 3;
	public final static int FUNCTION_ALARMCONFIRM = 4;

	public static boolean isNeSupportFunction(int function, String neType)
	{
		switch (function)
		{
		case FUNCTION_OUTBANDMAC:
			return isSupportOutbandMac(neType);
		case FUNCTION_FLOWREDIRECT:
			return isSupportFlowRedirect(neType);
		case FUNCTION_FLOWMIRROR:
			return isSupportFlowMirror(neType);
		case FUNCTION_ALARMCONFIRM:
			return isSupportAlarmConfirm(neType);
		default:
			return false;
		}
	}

	/**
	 * Unlike the broadband lists above, this one includes F829 and the EC4023 and EC4026 types.
	 */
	private static boolean isSupportOutbandMac(String neType)
	{
		return "ZXDSL9806H".equals(neType) || "ZXDSL9836".equals(neType) || "ZXDSL9806I".equals(neType)
				|| "ZXDSL9812".equals(neType) || "ZXDSL9816".equals(neType) || "ZXDSL9856".equals(neType)
				|| "F829".equals(neType) || "EC4023".equals(neType) || "EC4026".equals(neType);
	}

	private static boolean isSupportFlowRedirect(String neType)
	{
		// Flow redirect and flow mirror accept exactly the same sixteen types, so a change to one
		// list usually needs the same change to the other.
		return "F822".equals(neType) || "F821".equals(neType) || "F802".equals(neType)
				|| "F803-8".equals(neType) || "F803-16".equals(neType) || "F803G-8".equals(neType)
				|| "F803G-16".equals(neType) || "F803V1".equals(neType) || "F402".equals(neType)
				|| "F809".equals(neType) || "F823".equals(neType) || "F826".equals(neType)
				|| "F829".equals(neType) || "ZXDSL9806H".equals(neType) || "MSG5208".equals(neType)
				|| "F822P".equals(neType);
	}

	private static boolean isSupportFlowMirror(String neType)
	{
		return "F822".equals(neType) || "F821".equals(neType) || "F802".equals(neType)
				|| "F803-8".equals(neType) || "F803-16".equals(neType) || "F803G-8".equals(neType)
				|| "F803G-16".equals(neType) || "F803V1".equals(neType) || "F402".equals(neType)
				|| "F809".equals(neType) || "F823".equals(neType) || "F826".equals(neType)
				|| "F829".equals(neType) || "ZXDSL9806H".equals(neType) || "MSG5208".equals(neType)
				|| "F822P".equals(neType);
	}

	private static boolean isSupportAlarmConfirm(String neType)
	{
		return "ZXDSL9806H".equals(neType) || "ZXDSL9812".equals(neType) || "ZXDSL9816".equals(neType)
				|| "ZXDSL9836".equals(neType) || "F802".equals(neType) || "F809".equals(neType)
				|| "F821".equals(neType) || "F822".equals(neType) || "F823".equals(neType)
				|| "F829".equals(neType) || "MSG5208".equals(neType) || "F822P".equals(neType);
	}

	/**
	 * Check the system is a client or not.
	 */
	public static boolean isClient()
	{
		// In debug mode the system always reports itself as not a client, whatever the property
		// says.
		if (TestDebug.isDebug())
		{
			return false;
		}

		// A missing ums.type property counts as not a client; the match against "client" ignores
		// case.
		String type = ServiceAccess.getSystemSupportService().getUMSProperty("ums.type");
		if (type == null)
		{
			return false;
		}
		return type.equalsIgnoreCase("client");

	}

	/**
	 * 判断该网元是否是窄带平台
	 * 
	 * @param snmpNode 网元
	 * @return 是窄带平台,返回true,反之返回false
	 */
	public static boolean isNbPlatform(SnmpNode snmpNode)
	{
		// The target carries only the node's connection settings; the helper receives it together
		// with the fixed integer argument 1.
		SnmpTarget target = new SnmpTarget();
		CommonUtil.customizeSnmpTarget(target, snmpNode);
		Object result = invokeUtilMethod(MAP_UTIL_CLASS, "isCompatibleRosNarrowbandPlatform", new Class[] { SnmpTarget.class, int.class },
				new Object[] { target, new Integer(1) });
		if (result != null && result instanceof Boolean)
		{
			return (Boolean) result;
		}
		return false;
	}

	/**
	 * 判断是否是拥有宽带与窄带端口的混合型电路板
	 * 
	 * @param cardType 盘类型
	 * @return 是混合型电路板,返回true,反之返回false
	 */
	public static boolean isMixCard(int cardType)
	{
		Object result = invokeUtilMethod(MAP_UTIL_CLASS, "isMixCard", new Class[] { int.class }, new Object[] { new Integer(cardType) });
		if (result != null && result instanceof Boolean)
		{
			return ((Boolean) result).booleanValue();
		}
		return false;
	}

	public static int getBBPortNumFromMixCard(int cardType, int maxPort)
	{
		Object result = invokeUtilMethod(MAP_UTIL_CLASS, "getBBPortNumFromMixCard", new Class[] { int.class, int.class }, new Object[] {
				new Integer(cardType), new Integer(maxPort) });
		// If the helper cannot answer, every port is assumed broadband, so maxPort is returned
		// unchanged.
		if (result != null && result instanceof Integer)
		{
			return ((Integer) result).intValue();
		}
		return maxPort;
	}

	public static MapMixCardInfo getMixCardInfo(int cardType)
	{
		Object result = invokeUtilMethod(MAP_UTIL_CLASS, "getMixCardInfo", new Class[] { int.class }, new Object[] { new Integer(cardType) });
		// Null on reflective failure; getAdslPortsFromMixCard dereferences the result without a
		// check.
		return (MapMixCardInfo) result;
	}

	/**
	 * 判断是否是IsdnNe
	 * 
	 * @param neType
	 * @return 是IsdnNe,返回true,反之返回false
	 */
	public static boolean isMapIsdnNe(String neType)
	{
		// Only ZXDSL9806H and ZXDSL9836 count; these are also the two types that pass
		// isSupportShdsl.
		if ("ZXDSL9806H".equals(neType) || "ZXDSL9836".equals(neType))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public static int[] getAdslPortsFromMixCard(EntityInfo_I currEntity)
	{
		MapMixCardInfo mapMixCardInfo = MDUUtil.getMixCardInfo(currEntity.getType());
		// Service type 2 selects the ADSL group; the result is used as the key into the card's
		// service port map and cast to an int array.
		int adslPortGroupId = MDUUtil.getServicePortGroup(mapMixCardInfo.getServiceTypes(), 2);
		return (int[]) mapMixCardInfo.getServicePorts().get(adslPortGroupId);
	}
	
	/**
	 * Scans for the first element equal to serviceType and returns that element's value, so a hit
	 * yields serviceType itself and a miss yields 0.
	 */
	private static int getServicePortGroup(int[] serviceTypes, int serviceType)
	{
		int servicePortGroup = 0;
		for (int i = 0; i < serviceTypes.length; i++)
		{
			if (serviceTypes[i] == serviceType)
			{
				servicePortGroup = serviceTypes[i];
				break;
			}
		}
		return servicePortGroup;
	}
}
