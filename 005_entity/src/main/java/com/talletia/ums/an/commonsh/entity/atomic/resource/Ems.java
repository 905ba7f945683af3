/*
 * Carries an identifier plus the naming and ownership fields that also appear in
 * CommonResourceInfo, as a standalone serializable object with no set flags. Equality compares
 * oid, rdns, userLabel, discoveredName, namingOs and owner null-safely, and hashCode combines the
 * same six fields. aliasNameList therefore appears only in toString, and every setter stores the
 * reference it is given.
 */
package com.talletia.ums.an.commonsh.entity.atomic.resource;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

public class Ems implements Serializable
{
	private String oid;
	
	// from CommonResourceInfo
	private Map<String, String> rdns;

	private String userLabel;

	private String discoveredName;

	private String namingOs;

	private String owner;

	/**
	 * Not part of equals or hashCode, so two objects that differ only here are equal.
	 */
	private Map<String, String> aliasNameList; 
		
	/**
	 * The superclass here is Object, so its reference check is only used as a shortcut and the
	 * attributes decide equality.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if((obj == null) || !(obj instanceof Ems))
			return false;
		
		Ems ems = (Ems)obj;
		if (this == ems)
			return true;
		
		return isAttrsEquals(ems);
	}

	@Override
	public int hashCode()
	{
		// Uses the same six fields as isAttrsEquals, so equal objects always have equal hash
		// codes.
		return Arrays.hashCode(new Object[] { oid, rdns, userLabel, discoveredName, namingOs, owner });
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		// super.toString() here is Object's class-name-and-hash form, so the text differs between
		// instances that are otherwise equal.
		sb.append(super.toString()).append(", ");
		sb.append("oid = ").append(this.oid).append(", ");
		sb.append("name = ").append(this.rdns).append(", ");
		sb.append("userLabel = ").append(this.userLabel).append(", ");
		sb.append("discoveredName").append(this.discoveredName).append(", ");
		sb.append("namingOs").append(this.namingOs).append(", ");
		sb.append("owner").append(this.owner).append(", ");
		sb.append("aliasNameList").append(this.aliasNameList);
		return sb.toString();
	}
	
	private boolean isAttrsEquals(Ems ems)
	{
		return isObjAttrEquals(this.oid, ems.oid)
				&& isObjAttrEquals(this.rdns, ems.rdns)
				&& isObjAttrEquals(this.userLabel, ems.userLabel)
				&& isObjAttrEquals(this.discoveredName, ems.discoveredName)
				&& isObjAttrEquals(this.namingOs, ems.namingOs)
				&& isObjAttrEquals(this.owner, ems.owner);
	}
	
	/**
	 * A private copy of the null-safe comparison, needed because this class does not extend
	 * CommonResourceInfo.
	 */
	private boolean isObjAttrEquals(Object obj1, Object obj2)
	{
		if (obj1 != null)
			return obj1.equals(obj2);
		else
			return (obj2 == null);
	}
	
	public String getOid()
	{
		return oid;
	}

	public void setOid(String oid)
	{
		this.oid = oid;
	}

	public Map<String, String> getRdns()
	{
		return rdns;
	}

	public void setRdns(Map<String, String> rdns)
	{
		this.rdns = rdns;
	}

	public String getUserLabel()
	{
		return userLabel;
	}

	public void setUserLabel(String userLabel)
	{
		this.userLabel = userLabel;
	}

	public String getDiscoveredName()
	{
		return discoveredName;
	}

	public void setDiscoveredName(String discoveredName)
	{
		this.discoveredName = discoveredName;
	}

	public String getNamingOs()
	{
		return namingOs;
	}

	public void setNamingOs(String namingOs)
	{
		this.namingOs = namingOs;
	}

	public String getOwner()
	{
		return owner;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public Map<String, String> getAliasNameList()
	{
		return aliasNameList;
	}

	public void setAliasNameList(Map<String, String> aliasNameList)
	{
		this.aliasNameList = aliasNameList;
	}
}
