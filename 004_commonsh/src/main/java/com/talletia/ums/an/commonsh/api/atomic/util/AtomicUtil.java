/*
 * Converts between flat database strings and Java collections, and parses RDN values into CPN
 * position objects. The map and list encoders and decoders are paired and built on the AtomicConst
 * separators. getCPN splits the named RDN value into its =-delimited positions, then builds a
 * plain, EPON ONU or ONU UNI CPN depending on the remote_unit, slot and port markers in that
 * value.
 */
package com.talletia.ums.an.commonsh.api.atomic.util;

import com.talletia.ums.an.commonsh.cpn.CPN4Epon;
import com.talletia.ums.an.commonsh.cpn.CPN4OnuUni;
import com.talletia.ums.an.commonsh.entity.atomic.exception.InternalErrorException;
import com.talletia.ums.n3common.api.CPN;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class AtomicUtil {

	
	private static final int CPN_TYPE_COMMON = 0x01;
	
	private static final int CPN_TYPE_EPONONU = 0x03;
	
	private static final int CPN_TYPE_ONUUNI = 0x09;
	
	/**
	 * Decodes pairs into an insertion-ordered map, e.g. "ME-->>1&@$&EQ-->>2" gives {ME=1, EQ=2}.
	 * Null or empty input returns null, and a repeated key keeps its last value. A pair that does
	 * not split into exactly two parts ("ME", "ME-->>", "a-->>b-->>c") throws
	 * InternalErrorException.
	 */
	public static Map<String, String> getMapFrom(String str)
	{
		Map<String, String> map = null;

		if (StringUtils.isEmpty(str))
			return null;

		map = new LinkedHashMap<String, String>();
		String[] rdnArray = StringUtils.splitByWholeSeparator(str,
				AtomicConst.DB_STRING_PAIRS_SEPARATOR);
		for (String rdn : rdnArray)
		{
			String[] array = rdn.split(AtomicConst.DB_STRING_SEPARATOR);
			if (array.length != 2)
			{
				throw new InternalErrorException(
						"Wrong rdn string, can not be changed to map: " + str);
			}
			map.put(array[0], array[1]);
		}
		return map;
	}

	/**
	 * Joins items with &@$& and trims the final separator, so ["a","b"] gives "a&@$&b". A null
	 * item is written as "null", and a null or empty list gives null.
	 */
	public static String getStringFrom(List<String> lst)
	{
		if (lst == null || lst.size() == 0)
		{
			return null;
		}

		StringBuffer bf = new StringBuffer();

		for (String str : lst)
		{
			bf.append(str).append(AtomicConst.DB_STRING_PAIRS_SEPARATOR);
		}
		if (bf.length() > 0)
		{
			bf.delete(bf.length() - AtomicConst.DB_STRING_PAIRS_SEPARATOR.length(), bf
					.length());
		}
		return bf.toString();
	}
	
	/**
	 * Inverse of the list join. Returns null for null or empty input. Empty items are dropped, so
	 * "a&@$&&@$&b" gives ["a","b"].
	 */
	public static List<String> getListFrom(String str)
	{
		if (StringUtils.isEmpty(str))
			return null;

		List<String> list = new ArrayList<String>();
		
		String[] aliasNames = StringUtils.splitByWholeSeparator(str, AtomicConst.DB_STRING_PAIRS_SEPARATOR);
		for ( String aliasNm : aliasNames )
		{
			list.add( aliasNm );
		}

		return list;
	}

	/**
	 * Writes key-->>value pairs in the map's iteration order, with &@$& between them but not after
	 * the last. An empty map gives an empty string rather than null, and getMapFrom decodes that
	 * back to null.
	 */
	public static String getStringFrom(Map<String, String> map)
	{
		StringBuffer bf = new StringBuffer();

		if (map == null)
			return null;

		Set<String> keySet = map.keySet();
		int length = keySet.size();
		int i = 0;
		for (String key : keySet)
		{
			bf.append(key).append(AtomicConst.DB_STRING_SEPARATOR).append(
					map.get(key));
			if (i < length - 1)
			{
				bf.append(AtomicConst.DB_STRING_PAIRS_SEPARATOR);
			}
			i++;
		}

		return bf.toString();
	}

	/**
	 * Finds ethcvid in the CTP value and parses everything after it plus one separator character,
	 * e.g. "/ethcvid=100" gives 100. Returns -1 when ethcvid is absent or at index 0, and throws
	 * if there is no CTP entry or the tail is not a number.
	 */
	public static int getVlanId(Map<String, String> map)
	{
		String ctp = map.get(AtomicConst.NAME_CTP);
		if (ctp.indexOf(AtomicConst.NAME_ETHCVID) > 0)
		{
			String strVlan = ctp.substring(ctp.indexOf(AtomicConst.NAME_ETHCVID)
					+ AtomicConst.NAME_ETHCVID.length() + 1);
			return Integer.valueOf(strVlan);
		}

		return -1;
	}

	/**
	 * getPositions runs before the type check, so a missing key throws NullPointerException even
	 * for types other than EH and PTP. Those other types otherwise return null.
	 */
	public static CPN getCPN(String objType, Map<String, String> rdns)
	{
		CPN cpn = null;

		String name = rdns.get(objType);
		String[] positions = getPositions(name);
		if (objType.equals(AtomicConst.NAME_EQUIPMENT_HOLDER))
		{
			cpn = getCpnFromEh(name, positions);
		} else if (objType.equals(AtomicConst.NAME_PTP))
		{
			cpn = getCpnFromPtp(name, positions);
		}

		return cpn;
	}

	private static CPN getCpnFromPtp(String name, String[] positions)
	{
		CPN cpn = null;
		if (hasOnuInfo(name))
		{
			cpn = getOnuUniCpn(positions);
		} else
		{
			cpn = getCpn(positions);

			cpn.setPort(getIntValue(positions[3]));
		}
		return cpn;
	}

	private static CPN getCpnFromEh(String name, String[] positions)
	{
		CPN cpn = null;
		if (hasOnuInfo(name))
		{
			cpn = getOnuCpn(name, positions);
		} else
		{
			cpn = getCpn(positions);
		}

		return cpn;
	}

	private static boolean hasOnuInfo(String name)
	{
		return name.indexOf(AtomicConst.NAME_REMOTE_UNIT) > 0;
	}

	private static CPN4OnuUni getOnuUniCpn(String[] positions)
	{
		CPN4OnuUni cpn = new CPN4OnuUni();

		setOnuInfo4OnuUni(positions, cpn);

		cpn.setOnuUni(getIntValue(positions[2]));

		return cpn;
	}

	/**
	 * The first position holds dash-joined numbers: "1-2-3-4-5" with positions[1] = "6" sets rack
	 * 1, shelf 2, slot 3, port 4, ONU 5 and ONU slot 6. Fewer than five dash parts throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static void setOnuInfo4OnuUni(String[] positions, CPN4OnuUni cpn)
	{
		String[] strs = positions[0].split("-");
		setCpnCommonInfo(strs, cpn);
		cpn.setPort(getIntValue(strs[3]));
		cpn.setOnuNo(getIntValue(strs[4]));
		cpn.setOnuSlot(getIntValue(positions[1]));
		cpn.setType(CPN_TYPE_ONUUNI);
	}

	private static CPN getOnuCpn(String name, String[] strs)
	{
		CPN cpn = null;
		String[] positions = strs[0].split("-");
		// This branch fills the ONU fields through setOnuInfo4OnuUni but sets no UNI number. The
		// else branch reads the port and ONU number from the same dashed first position.
		if (isOnuUni(name))
		{
			cpn = new CPN4OnuUni();
			setOnuInfo4OnuUni(strs, (CPN4OnuUni) cpn);
		} else
		{
			cpn = getCpn4Epon(positions);
			cpn.setPort(getIntValue(positions[3]));
			((CPN4Epon) cpn).setOnuNo(getIntValue(positions[4]));
		}

		return cpn;
	}

	private static CPN getCpn4Epon(String[] positions)
	{
		CPN cpn = new CPN4Epon();
		setCpnCommonInfo(positions, cpn);
		cpn.setType(CPN_TYPE_EPONONU);
		return cpn;
	}

	private static boolean isOnuUni(String name)
	{
		return hasOnuInfo(name) && name.indexOf(AtomicConst.NAME_SLOT) > 0
				&& name.indexOf(AtomicConst.NAME_PORT) > 0;
	}

	private static CPN getCpn(String[] positions)
	{
		CPN cpn = new CPN();
		setCpnCommonInfo(positions, cpn);
		cpn.setType(CPN_TYPE_COMMON);

		return cpn;
	}

	private static void setCpnCommonInfo(String[] positions, CPN cpn)
	{
		cpn.setRack(getIntValue(positions[0]));
		cpn.setShelf(getIntValue(positions[1]));
		cpn.setSlot(getIntValue(positions[2]));
	}

	/**
	 * 取出名称中每个"="之后、下一个"/"之前的值
	 */
	private static String[] getPositions(String name)
	{
		String separatrix = "/";
		String equal_sign = "=";
		List<String> positions = new ArrayList<String>();

		// Example: "/rack=1/shelf=2/slot=3/port=4" gives ["1","2","3","4"]. The last value runs to
		// the end of the string when no / follows it, and a name without = gives an empty array.
		for (int start = name.indexOf(equal_sign); start >= 0; start = name
				.indexOf(equal_sign, start + 1))
		{
			int sepIdx = name.indexOf(separatrix, start);
			if (sepIdx < 0)
			{
				positions.add(name.substring(start + 1));
				break;
			} else
			{
				positions.add(name.substring(start + 1, sepIdx));
			}
		}

		String[] strs = new String[positions.size()];

		return positions.toArray(strs);
	}

	private static int getIntValue(String str)
	{
		return Integer.parseInt(str);
	}

}
