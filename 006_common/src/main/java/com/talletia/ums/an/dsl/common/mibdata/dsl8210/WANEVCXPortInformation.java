/*
 * Holds one port's connection data, keyed by m_PortIndex: equality, hash code and ordering all use
 * only that index, so hash-based collections and sorted ones treat two objects with the same index
 * as the same entry. The other fields are carried along and play no part in comparisons.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8210;

import java.io.Serializable;

public class WANEVCXPortInformation implements Serializable, Comparable
{
	public int m_PortIndex;

	public int m_ATUCPortVPI;

	public int m_ATUCPortVCI;

	public int m_WANEPortIfindex;

	// 用户侧系统框号。如果该端口不是用户侧端口，将没有定义这一项，这个值将等于-1。
	public int m_UserShelfIndex = -1;

	// 用户侧系统槽位号。如果该端口不是用户侧端口，将没有定义这一项，这个值将等于-1。
	public int m_UserSlotIndex = -1;

	// 用户侧系统端口号。如果该端口不是用户侧端口，将没有定义这一项，这个值将等于-1。
	public int m_UserPortIndex = -1;

	// 用户侧虚拟路径。如果该端口不是用户侧端口，将没有定义这一项，这个值将等于-1。
	public int m_UserPortVPI = -1;

	// 用户侧虚拟信道。如果该端口不是用户侧端口，将没有定义这一项，这个值将等于-1。
	public int m_UserPortVCI = -1;

	/**
	 * Sets only the index; the other int fields stay 0 or -1 until a caller assigns them.
	 */
	public WANEVCXPortInformation(int index)
	{
		m_PortIndex = index;
	}

	public WANEVCXPortInformation()
	{
	}

	/**
	* 端口索引相同即视为相等
	*/
	public boolean equals(Object obj)
	{
		if (obj instanceof WANEVCXPortInformation)
		{
			if (((WANEVCXPortInformation) obj).m_PortIndex == this.m_PortIndex)
			{
				return true;
			}
		}
		return false;
	}

	public int hashCode()
	{
		// Returns the index itself, so two objects that equals treats as equal always share a hash
		// code, as hash-based collections require.
		return m_PortIndex;
	}

	/**
	* 按端口索引比较顺序，返回 -1、0 或 1。
	*
	* @throws ClassCastException 参数不是 WANEVCXPortInformation 时
	*/
	public int compareTo(Object o)
	{
		int portIndex = ((WANEVCXPortInformation) o).m_PortIndex;
		// Uses explicit comparisons rather than subtraction, which could overflow for indexes far
		// apart; for example, 3 against 7 gives -1 and 7 against 7 gives 0.
		return m_PortIndex < portIndex ? -1 : (m_PortIndex == portIndex ? 0 : 1);
	}
}
