/*
 * Holds naming, ownership and event attributes shared by resource entities, and records for most
 * of them whether a meaningful value has been set. Each tracked setter stores its value and then
 * calls the matching isVarSet overload to compute the flag, so the flag reflects only the latest
 * call and cannot be set on its own. Equality, hashing and toString all run over the same eleven
 * fields. Subclasses chain to them through super.equals and super.hashCode, and they reuse
 * isObjAttrEquals and isVarSet for their own attributes.
 */
package com.talletia.ums.an.commonsh.entity.atomic.resource;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Every non-transient field is serialized with an instance, including the set flags, the
 * force-uniqueness flag and the two protected ONU integers.
 */
public class CommonResourceInfo implements CommonOperationStatus, Serializable
{
	/**
	 * rdns has no set flag, and setRdns stores the map reference as given.
	 */
	private Map<String, String> rdns;

	private String userLabel;
	/**
	 * Each isXSet flag starts false and changes only when its setter runs; the flags are not
	 * compared in equals or included in hashCode or toString.
	 */
	private boolean isUserLabelSet;

	/**
	 * A plain flag with no tracking; like the set flags, it takes no part in equality or hashing.
	 */
	private boolean isForceUniqueness;

	private String discoveredName;

	private String namingOs;
	private boolean isNamingOsSet;

	private String owner;
	private boolean isOwnerSet;

	private Map<String, String> aliasNameList;
	private boolean isAliasNameListSet;

	/**
	 * Counted as set only when positive, so a source of 0 reads the same as never having been set.
	 */
	private int source;
	private boolean isSourceSet;

	private String networkAccessDomain;
	private boolean isNetworkAccessDomainSet;

	private Date eventTime;
	private boolean isEventTimeSet;

	private int eventIndication;
	private boolean isEventIndicationSet;

	private int resourceState;
	private boolean isResourceStateSet;

	/**
	 * Protected for subclasses; this class never sets, compares, hashes or prints either field.
	 */
	protected int onuUni;
	protected int onuSlot;

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;

		if ((obj == null) || !(obj instanceof CommonResourceInfo))
			return false;

		CommonResourceInfo cri = (CommonResourceInfo) obj;

		return isAttrsEquals(cri);
	}

	@Override
	public int hashCode()
	{
		// Hashes exactly the fields that isAttrsEquals compares, so equal objects get equal codes;
		// the int fields are boxed into the array, and Arrays.hashCode accepts null entries.
		return Arrays.hashCode(new Object[] { rdns, userLabel, discoveredName, namingOs, owner, aliasNameList,
				source, networkAccessDomain, eventTime, eventIndication, resourceState });
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append("rdns = ").append(rdns).append(", ");
		sb.append("userLabel = ").append(userLabel).append(", ");
		sb.append("discoveredName = ").append(discoveredName).append(", ");
		sb.append("namingOs = ").append(namingOs).append(", ");
		sb.append("owner = ").append(owner).append(", ");
		sb.append("aliasNameList = ").append(aliasNameList).append(", ");
		sb.append("source = ").append(source).append(", ");
		sb.append("networkAccessDomain = ").append(this.networkAccessDomain).append(", ");
		sb.append("eventTime = ").append(eventTime).append(", ");
		sb.append("eventIndication = ").append(eventIndication).append(", ");
		sb.append("resourceState = ").append(resourceState);
		return sb.toString();
	}

	/**
	 * A null-safe comparison: two nulls match and a single null does not. For int arguments,
	 * autoboxing makes this a value comparison, so 5 and 5 give true.
	 */
	protected boolean isObjAttrEquals(Object obj1, Object obj2)
	{
		if (obj1 != null)
			return obj1.equals(obj2);
		else
			return (obj2 == null);
	}

	private boolean isAttrsEquals(CommonResourceInfo cri)
	{
		// Stops at the first differing field; the order affects only speed, not the result.
		return isObjAttrEquals(this.rdns, cri.rdns) && isObjAttrEquals(this.userLabel, cri.userLabel)
				&& isObjAttrEquals(this.discoveredName, cri.discoveredName)
				&& isObjAttrEquals(this.namingOs, cri.namingOs) && isObjAttrEquals(this.owner, cri.owner)
				&& isObjAttrEquals(this.aliasNameList, cri.aliasNameList)
				&& isObjAttrEquals(this.source, cri.source)
				&& isObjAttrEquals(this.networkAccessDomain, cri.networkAccessDomain)
				&& isObjAttrEquals(this.eventTime, cri.eventTime)
				&& isObjAttrEquals(this.eventIndication, cri.eventIndication)
				&& isObjAttrEquals(this.resourceState, cri.resourceState);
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
		// Recomputed on every call, so passing null or an empty string clears a flag set by an
		// earlier call.
		this.isUserLabelSet = this.isVarSet(userLabel);
	}

	public boolean isForceUniqueness()
	{
		return isForceUniqueness;
	}

	public void setForceUniqueness(boolean isForceUniqueness)
	{
		this.isForceUniqueness = isForceUniqueness;
	}

	public String getDiscoveredName()
	{
		return discoveredName;
	}

	public void setDiscoveredName(String discoveredName)
	{
		// Untracked: discoveredName has no set flag.
		this.discoveredName = discoveredName;
	}

	public String getNamingOs()
	{
		return namingOs;
	}

	public void setNamingOs(String namingOs)
	{
		this.namingOs = namingOs;
		this.isNamingOsSet = this.isVarSet(namingOs);
	}

	public String getOwner()
	{
		return owner;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
		this.isOwnerSet = this.isVarSet(owner);
	}

	public Map<String, String> getAliasNameList()
	{
		return aliasNameList;
	}

	public void setAliasNameList(Map<String, String> aliasNameList)
	{
		this.aliasNameList = aliasNameList;
		this.isAliasNameListSet = this.isVarSet(aliasNameList);
	}

	public int getSource()
	{
		return source;
	}

	public void setSource(int source)
	{
		this.source = source;
		this.isSourceSet = this.isVarSet(source);
	}

	public String getNetworkAccessDomain()
	{
		return networkAccessDomain;
	}

	public void setNetworkAccessDomain(String networkAccessDomain)
	{
		this.networkAccessDomain =  networkAccessDomain;
		this.isNetworkAccessDomainSet = this.isVarSet(networkAccessDomain);
	}
	

	public Date getEventTime()
	{
		return eventTime;
	}
	
	public void setEventTime(Date eventTime)
	{
		this.eventTime = eventTime;
		this.isEventTimeSet = this.isVarSet(eventTime);
	}
	
	public int getEventIndication()
	{
		return eventIndication;
	}
	
	public void setEventIndication(int eventIndication)
	{
		this.eventIndication = eventIndication;
		this.isEventIndicationSet = this.isVarSet(eventIndication);
	}
	
	public int getResourceState()
	{
		return resourceState;
	}
	
	public void setResourceState(int resourceState)
	{
		this.resourceState = resourceState;
		// A state of 0 or less is stored but leaves isResourceStateSet false.
		this.isResourceStateSet = this.isVarSet(resourceState);
	}
	public boolean isUserLabelSet()
	{
		return isUserLabelSet;
	}

	public boolean isNamingOsSet()
	{
		return isNamingOsSet;
	}

	public boolean isOwnerSet()
	{
		return isOwnerSet;
	}

	public boolean isAliasNameListSet()
	{
		return isAliasNameListSet;
	}

	public boolean isSourceSet()
	{
		return isSourceSet;
	}
	
	public boolean isNetworkAccessDomainSet()
	{
		return isNetworkAccessDomainSet;
	}
	public boolean isEventTimeSet()
	{
		return isEventTimeSet;
	}
	
	public boolean isEventIndicationSet()
	{
		return isEventIndicationSet;
	}
	public boolean isResourceStateSet()
	{
		return isResourceStateSet;
	}
	protected boolean isVarSet(String var)
	{
		// StringUtils.isNotEmpty does not trim, so null and "" count as unset while " " counts as
		// set.
		if (StringUtils.isNotEmpty(var))
		{
			return true;
		}
		return false;
	}

	protected boolean isVarSet(CPN cpn)
	{
		// A rack of 0 counts as set; a null CPN or a negative rack does not. No setter in this
		// class uses this overload.
		if (cpn != null && cpn.getRack() >=0)
		{
			return true;
		}
		return false;
	}
	protected boolean isVarSet(int var)
	{
		// For example, 3 gives true while 0 and -1 give false, so a caller cannot mark zero as an
		// explicit value.
		if (var >0)
		{
			return true;
		}
		return false;
	}
	protected boolean isVarSet(Map<String,String> map)
	{
		// An empty map counts as unset, the same as null.
		if (map != null && map.keySet().size()>0)
		{
			return true;
		}
		return false;
	}
	/**
	 * Used by subclasses for list attributes; a null or empty list is unset.
	 */
	protected boolean isVarSet(List<?> lst)
	{
		if (lst != null && lst.size()>0)
		{
			return true;
		}
		return false;
	}
	protected boolean isVarSet(Date date)
	{
		// Any non-null date counts as set, including the epoch.
		if (date != null)
		{
			return true;
		}
		return false;
	}
}
