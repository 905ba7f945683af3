package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import java.io.Serializable;

/**
 * 组播组信息. contain: index, name, ip address
 * 
 */
public class MulticastInfo implements Serializable, Comparable {
	public int multicastIndex;

	public String multicastName;

	public String ipAddress = "0.0.0.0";

	public MulticastInfo() {
	}
	public MulticastInfo(int multicastIndex, String multicastName, String ipAddress) {
		this.multicastIndex = multicastIndex;
		this.multicastName = multicastName;
		this.ipAddress = ipAddress;
	}

	/**
	 * Equality uses multicastIndex alone, so entries with different names or addresses but the
	 * same index are equal.
	 */
	public boolean equals(Object obj) {
		boolean re = false;
		if (null != obj) {
			if (obj instanceof MulticastInfo) {
				re = (((MulticastInfo) obj).multicastIndex == multicastIndex);

			}
		}
		return re;
	}

	/**
	 * Returns the index, which keeps hashCode consistent with equals.
	 */
	public int hashCode() {
		return multicastIndex;
	}

	/**
	 * A null name shows as an empty string.
	 */
	public String toString() {
		return null == multicastName ? "" : multicastName;
	}

	public Object clone() {
		MulticastInfo data = new MulticastInfo(multicastIndex, multicastName,
				ipAddress);
		return data;
	}

	/**
	 * Compares this object with the specified object for order. Returns a
	 * negative integer, zero, or a positive integer as this object is less
	 * than, equal to, or greater than the specified object.
	 * 
	 * @param obj the Object to be compared; null or a non-MulticastInfo
	 * object compares as smaller.
	 * @return a negative integer, zero, or a positive integer as this object is
	 * less than, equal to, or greater than the specified object.
	 */
	public int compareTo(Object obj) {
		// Null or a non-MulticastInfo argument leaves the result at 1, so this object sorts after
		// it.
		int re = 1;
		if (null != obj) {
			if (obj instanceof MulticastInfo) {
				int index = ((MulticastInfo) obj).multicastIndex;
				if (multicastIndex > index) {
					re = 1;
				} else if (multicastIndex < index) {
					re = -1;
				} else {
					re = 0;
				}
			}
		}
		return re;
	}
}
