package com.talletia.ums.n3common.api.rack.data;

import java.io.Serializable;

/**
 * Model object holding a byte array of device info
 */
public class CDeviceInfoByteArray implements Serializable {

	/**
	 * Holds the given array reference as is; callers and this object share it.
	 */
	private byte[] bArray;

	public CDeviceInfoByteArray() {

	}

	public CDeviceInfoByteArray(byte[] barray) {
		bArray = barray;
	}

	/**
	 * get the byte array;
	 * 
	 * @return if the byte array is null then return null
	 */
	public byte[] getBArray() {
		return bArray;
	}

	/**
	 * set a byte array;
	 */
	public void setBArray(byte[] barray) {
		bArray = barray;
	}

	/**
	 * The size of Byte Array;
	 */
	public int length() {
		// A null array reports length 0.
		return bArray == null ? 0 : bArray.length;
	}

	/**
	 * whether to equals with the target object;
	 */
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof CDeviceInfoByteArray) {
			CDeviceInfoByteArray cbarray = (CDeviceInfoByteArray) obj;
			if (cbarray.getBArray() == null || cbarray.getBArray().length < 1) {
				return false;
			}

			byte[] tmpBArray = cbarray.getBArray();
			if (this.bArray == null || tmpBArray.length != this.bArray.length) {
				return false;
			}

			for (int i = 0; i < tmpBArray.length; i++) {
				if (tmpBArray[i] != this.bArray[i]) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Transfer to String
	 */
	public String toString() {
		return new StringBuffer().append("CDeviceInfoByteArray length=").append(this.length())
				.toString();
	}
}
