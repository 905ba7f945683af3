/*
 * Message-object copy of an SnmpNode's oid, name, moc, IP address, community, port and version.
 * The SnmpNode constructor copies each of these from the node except the community. The community
 * is always set to "public", whatever the node holds.
 */
package com.talletia.ums.n3common.api.maplink.msg.data;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public class EmbSnmpNode implements EMessageObject
{
	public  EmbSnmpNode(SnmpNode sn)
	{
		oid=sn.getOid();
		name=sn.getName();
		moc=sn.getMoc();
		ipaddress=sn.getIpAddress();
		snmpcommunity="public";
		snmpport=sn.getSnmpPort();
		snmpversion=sn.getSnmpVersion();
	}
	/**
	 * Fills every field with fixed defaults: SNMP's standard port 161, version "1", community
	 * "public" and moc "SnmpNode". Name, address and oid need to be set through the setters.
	 */
	public  EmbSnmpNode()
	{
		oid=" ";
		name="name";
		moc="SnmpNode";
		ipaddress="10.40.35.237";
		snmpcommunity="public";
		snmpport=161;
		snmpversion="1";
	}
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public String getMoc() {
		return moc;
	}
	public void setMoc(String moc) {
		this.moc = moc;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIpaddress() {
		return ipaddress;
	}
	public void setIpaddress(String ipAddress) {
		this.ipaddress = ipAddress;
	}
	public String getSnmpcommunity() {
		return snmpcommunity;
	}
	public void setSnmpcommunity(String snmpCommunity) {
		this.snmpcommunity = snmpCommunity;
	}
	public int getSnmpport() {
		return snmpport;
	}
	public void setSnmpport(int snmpPort) {
		this.snmpport = snmpPort;
	}
	public String getSnmpversion() {
		return snmpversion;
	}
	public void setSnmpversion(String snmpVersion) {
		this.snmpversion = snmpVersion;
	}
	private String oid=" ";
	private String name;
	private String moc;
	private String ipaddress;
	private String snmpcommunity;
	private int snmpport;
	private String snmpversion;
}
