/*
 * Declares VLAN queries by SnmpNodeLocation: all VLANs, the VLANs of an ONU UNI, one VLAN by
 * numeric id, and a list by string id.
 */
package com.talletia.ums.an.commonsh.api.atomic;

import com.talletia.ums.an.commonsh.entity.atomic.location.SnmpNodeLocation;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Vlan;

import java.util.List;

public interface VlanMgmt {
	public List<Vlan> getAllVlans(SnmpNodeLocation snmpNodeLocation);

	/**
	 * 查询ONU UNI端口的vlan
	 * 
	 * @return
	 */
	public List<Vlan> getOnuUniVlans(SnmpNodeLocation onuLocation);

	/**
	 * 根据vlanId查询vlan
	 * 
	 * @param location
	 * @param vlanId
	 * @return
	 */
	public Vlan getVlan(SnmpNodeLocation location, int vlanId);

	/**
	 * Unlike getVlan, this method takes the id as a String and returns a list.
	 */
	public List<Vlan> getVlans(SnmpNodeLocation location, String vlanId);

}
