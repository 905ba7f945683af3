/*
 * Map key made of an moc and an attribute name; equality and hashing use both fields and accept
 * null in either, while toString shows only the attribute name.
 */
package com.talletia.ums.api.usf.hmf.common.mocbean.attribute;

import java.io.Serializable;

public class AttributeRef implements Serializable {
	private String moc = null;
	private String attr = null;
	
	public AttributeRef(String moc,String attr){
		this.moc = moc;
		this.attr = attr;
	}
	
	public String toString(){
		return attr;
	}

	public String getMoc() {
		return moc;
	}

	public void setMoc(String moc) {
		this.moc = moc;
	}

	public String getAttr() {
		return attr;
	}

	public void setAttr(String attr) {
		this.attr = attr;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AttributeRef)) {
			return false;
		}
		AttributeRef other = (AttributeRef) obj;
		return (moc == null ? other.moc == null : moc.equals(other.moc))
				&& (attr == null ? other.attr == null : attr.equals(other.attr));
	}

	/**
	 * The moc hash is multiplied by 31 before the attribute hash is added, and a null field counts
	 * as 0. Changing either field after the object is used as a key makes later lookups miss it.
	 */
	public int hashCode() {
		return 31 * (moc == null ? 0 : moc.hashCode()) + (attr == null ? 0 : attr.hashCode());
	}
	
	
}
