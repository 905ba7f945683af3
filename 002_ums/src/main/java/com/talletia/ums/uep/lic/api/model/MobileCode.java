/*
 * Holds an immutable pair of mobile country and network codes with value equality, so equal pairs
 * act as the same hash key.
 */
package com.talletia.ums.uep.lic.api.model;

import java.io.Serializable;

/**
 * <p> Title: MobileCode</p>
 * <p> Description: 移动码</p>
 */
public final class MobileCode implements Serializable {

	/**
	 * Marks "no code", with -1 in both parts.
	 */
	public static final MobileCode NULL = new MobileCode(-1, -1);
	
	public final int mcc; //移动国家码
	public final int mnc; //移动网络码
	
	public MobileCode(int mcc, int mnc) {
		this.mcc = mcc;
		this.mnc = mnc;
	}
	
	@Override
	public String toString() {
		
		return mcc + ", " + mnc;
	}

	@Override
	public int hashCode() {
		
		// For example, mcc 460 and mnc 1 give 460 * 31 + 1 = 14261.
		return mcc * 31 + mnc;
	}

	@Override
	public boolean equals(Object o) {

		if(o instanceof MobileCode) {
			MobileCode mCode = MobileCode.class.cast(o);
			return mCode.mcc == this.mcc && mCode.mnc == this.mnc; 
		}
		return false;
	}
}
