/*
 * Holds one SNMP target address row. The row has a name used as its table key, a transport domain
 * OID, a six-byte address kept in step with a host string and port, a timeout and retry count, row
 * and storage status, and a tag list. setTargetAddrTAddress splits six bytes into dotted host text
 * and a port, and getTargetAddrTAddress builds the bytes back from those two fields. Tag text
 * given to setTagList is split on whitespace, and SnmpProxyModule decides in addTagValue whether
 * each piece is kept. SnmpTargetAddrTable stores entries under getKey and matches them by these
 * tags.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

public class SnmpTargetAddrEntry implements Serializable {
	
	private static final long serialVersionUID = -2923191943482021852L;

	/**
	 * Row name, copied in and out so callers cannot change the key held here; getKey decodes it
	 * into the String the tables use as key.
	 */
	private byte[] targetAddrName;

	private byte targetAddrTDomain = 1;

	private int[] tAddrTDomain;

	/**
	 * Four host octets then two port bytes, low byte first; getTargetAddrTAddress rewrites this
	 * array in place and returns the same array.
	 */
	private byte[] targetAddrTAddress = new byte[6];

	private String targetHost;

	private int targetPort = 161;

	private int targetAddrTimeout;

	private int targetAddrRetryCount;

	private int rowStatus = 3;

	private int storageType = 3;

	private int spinLock;

	/**
	 * Raw tag text as last passed to setTagList; snmpTagList holds the parsed byte values.
	 */
	String tagList = null;

	/**
	 * Stays null until the first addTagValue call; the tag matching in SnmpTargetAddrTable skips
	 * entries whose list is null.
	 */
	private Vector snmpTagList = null;

	private SnmpTargetParamsEntry targetAddrParams;

	public SnmpTargetAddrEntry(byte addrName[]) {
		try{
			targetAddrName = addrName.clone();
			// The transport domain starts as this OID, and setTargetAddrTAddress accepts an
			// address only while the domain still equals it.
			tAddrTDomain = (new com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID(".1.3.6.1.6.1.1")).toIntArray();
		}catch(Throwable e){
			// A null name fails in clone, and rethrow passes that exception on unchanged.
			throw rethrow(e);
		}
	}

	public boolean addTagValue(byte tagValue[]) {
		// The list is created before validation, so a refused tag still leaves an empty, non-null
		// list.
		if (snmpTagList == null)
			snmpTagList = new Vector();
		if (SnmpProxyModule.validateTagValue(tagValue)) {
			snmpTagList.addElement(tagValue);
			return true;
		} else {
			return false;
		}
	}

	public Object getKey() {
		return getKey(targetAddrName);
	}

	/**
	 * Decodes the bytes with the platform default charset, so the same name bytes always give the
	 * same String key here and in SnmpTargetAddrTable.
	 */
	public static Object getKey(byte name[]) {
		StringBuffer stringbuffer = new StringBuffer(new String(name));
		return stringbuffer.toString();
	}

	public int getRowStatus() {
		return rowStatus;
	}

	public Vector getSnmpTagList() {
		return snmpTagList;
	}

	public int getSpinLock() {
		return spinLock;
	}

	public int getStorageType() {
		return storageType;
	}

	public String getTagList() {
		return tagList;
	}

	public byte[] getTargetAddrName() {
		try{
			return targetAddrName.clone();
		}catch(Throwable e){
			throw rethrow(e);
		}
	}

	public SnmpTargetParamsEntry getTargetAddrParams() {
		return targetAddrParams;
	}

	public int getTargetAddrRetryCount() {
		return targetAddrRetryCount;
	}

	// Host octets followed by the port, low byte first
	public byte[] getTargetAddrTAddress() {
		byte portBytes[] = new byte[2];
		StringTokenizer stringtokenizer = new StringTokenizer(targetHost, ".");
		int i = stringtokenizer.countTokens();
		byte hostBytes[] = new byte[i];
		int j = 0;
		while (stringtokenizer.hasMoreTokens())
			hostBytes[j++] = (byte) Integer.parseInt(stringtokenizer.nextToken());
		System.arraycopy(hostBytes, 0, targetAddrTAddress, 0, hostBytes.length);
		portBytes[0] = (byte) (targetPort & 0xff);
		portBytes[1] = (byte) ((targetPort >> 8) & 0xff);
		System.arraycopy(portBytes, 0, targetAddrTAddress, hostBytes.length, portBytes.length);
		return targetAddrTAddress;
	}

	public byte getTargetAddrTDomain() {
		return targetAddrTDomain;
	}

	public int getTargetAddrTimeout() {
		return targetAddrTimeout;
	}

	public int[] getTargetAddressTDomain() {
		return tAddrTDomain;
	}

	public String getTargetHost() {
		return targetHost;
	}

	public int getTargetPort() {
		return targetPort;
	}

	static int hash(byte bytes[]) {
		int i = bytes.length;
		byte copy[] = (new byte[i]);
		System.arraycopy(bytes, 0, copy, 0, bytes.length);
		int j = copy.hashCode();
		return j;
	}

	public int hashCode() {
		return targetAddrName.hashCode();
	}

	public void removeTagValue(byte tagValue[]) {
		// Vector matches with equals, which for arrays means the same instance, so only an array
		// object stored earlier is removed.
		snmpTagList.removeElement(tagValue);
	}

	public void setRowStatus(int i) {
		rowStatus = i;
	}

	public void setSpinLock(int i) {
		spinLock = i;
	}

	public void setStorageType(int i) {
		storageType = i;
	}

	public void setTagList(String tags) {
		tagList = tags;
		// Splits on spaces, tabs and line breaks, so "a b\tc" adds three tags; tags added earlier
		// stay because the list is not cleared.
		StringTokenizer stringtokenizer = new StringTokenizer(tags, "\t\r\n ");
		while (stringtokenizer.hasMoreTokens()) {
			String tag = stringtokenizer.nextToken();
			addTagValue(tag.getBytes());
		}
	}

	public void setTargetAddrParams(SnmpTargetParamsEntry snmptargetparamsentry) {
		targetAddrParams = snmptargetparamsentry;
	}

	public void setTargetAddrRetryCount(int i) {
		targetAddrRetryCount = i;
	}

	public void setTargetAddrTAddress(byte address[]) {
		try{
			// With any other transport domain the call returns and every field stays unchanged.
			if (!SnmpAPI.compare(tAddrTDomain, (new com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID(".1.3.6.1.6.1.1")).toIntArray()))
				return;
			if (address.length != 6) {
				System.out.println((new StringBuffer()).append("The length of the address should be six : ").append(address.length).toString());
				return;
			} else
				targetAddrTAddress = address.clone();
			byte hostBytes[] = new byte[4];
			System.arraycopy(address, 0, hostBytes, 0, hostBytes.length);
			// The four host octets become dotted decimal text.
			targetHost = InetAddress.getByAddress(hostBytes).getHostAddress();
			byte portBytes[] = new byte[2];
			System.arraycopy(address, hostBytes.length, portBytes, 0, portBytes.length);
			// The port is little-endian: bytes 0xA1, 0x00 give 0 * 256 + 161 = 161.
			targetPort = (portBytes[1] & 0xff) * 256 + (portBytes[0] & 0xff);
		}catch(Throwable e){
			throw rethrow(e);
		}
	}

	public void setTargetAddrTDomain(byte domain) {
		targetAddrTDomain = domain;
	}

	public void setTargetAddrTimeout(int i) {
		targetAddrTimeout = i;
	}

	public void setTargetAddressTDomain(int domain[]) {
		tAddrTDomain = domain;
	}

	public void setTargetHost(String host) {
		try {
			// Resolves a name to its numeric address text. On UnknownHostException targetHost
			// keeps its old value, and on SecurityException the input is stored as given.
			InetAddress inetaddress = InetAddress.getByName(host);
			targetHost = inetaddress.getHostAddress();
		} catch (UnknownHostException unknownhostexception) {
		} catch (SecurityException securityexception) {
			targetHost = host;
		}
	}

	public void setTargetPort(int i) {
		targetPort = i;
	}


	/**
	 * Throws any Throwable, checked or not, without declaring it; the RuntimeException return type
	 * only lets callers write throw rethrow(e).
	 */
	private static <T extends Throwable> RuntimeException rethrow(
			Throwable x)
			throws T {
	 throw (T)x;
	
	}
}
