/*
 * Serializable multicast profile with an index, a name and a port bitmap. Equality and hash code
 * depend only on profileIndex, so two profiles with the same index but different names compare
 * equal.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

/**
 * 组播模板. 包括: 模板索引, 模板名称, 端口列表
 * 
 */
public class MulticastProfileInfo implements Serializable {

	public int profileIndex;

	public String profileName;

	public BitMap portList;

	public MulticastProfileInfo() {
	}

	public String toString() {
		return null == profileName ? "" : profileName;
	}

	public boolean equals(Object obj) {
		boolean re = false;
		if (null != obj) {
			if (obj instanceof MulticastProfileInfo) {
				re = ((MulticastProfileInfo) obj).profileIndex == profileIndex;
			}
		}
		return re;
	}

	/**
	 * The clone shares the same portList BitMap with this object.
	 */
	public Object clone() {
		MulticastProfileInfo data = new MulticastProfileInfo();
		data.profileIndex = profileIndex;
		data.profileName = profileName;
		data.portList = portList;
		return data;
	}

	public int hashCode() {
		return profileIndex;
	}
}
