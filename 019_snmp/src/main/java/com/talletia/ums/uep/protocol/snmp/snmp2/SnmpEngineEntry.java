/*
 * Records one remote SNMPv3 engine together with its engine ID, boots and time. The engine is
 * identified either by host and port or, when transportProvider is set, by an engine name.
 * getHashKey and hashCode derive keys from whichever identity is active. discoverEngineID sends a
 * discovery request through the session and stores the engine ID carried by the reply, also
 * writing it to ENGINETABLE when the API's database flag is on; sendDiscoverMsg sends the same
 * request through send instead. Engine time is extrapolated from the local clock moment at which
 * it was last set.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.management.transport.TransportException;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;

public class SnmpEngineEntry implements Serializable 
{
	private static final long serialVersionUID = 9094568548771526875L;
	String remoteHost;
	int remotePort;
	String engineName = null;
	/**
	 * Selects the identity: false uses remoteHost and remotePort, true uses engineName.
	 */
	boolean transportProvider = false;
	byte engineID[];
	private int engineTime;
	private int lastReceivedEngineTime;
	/**
	 * Milliseconds at which engineTime was recorded; 0 means never set, and getEngineTime then
	 * reports 0.
	 */
	private long localTime = 0L;
	private int engineBoots;

	SnmpEngineEntry()
	{
	}

	/**
	 * Only the identity fields of the active mode are copied, and engineID is cloned so the copy's
	 * array is independent.
	 */
	public SnmpEngineEntry copy()
	{
		SnmpEngineEntry snmpengineentry = new SnmpEngineEntry();
		if (transportProvider == false)
		{
			snmpengineentry.remoteHost = remoteHost;
			snmpengineentry.remotePort = remotePort;
		} else
		{
			snmpengineentry.engineName = engineName;
		}
		if (engineID != null)
			snmpengineentry.engineID = engineID.clone();
		snmpengineentry.engineTime = engineTime;
		snmpengineentry.lastReceivedEngineTime = lastReceivedEngineTime;
		snmpengineentry.localTime = localTime;
		snmpengineentry.engineBoots = engineBoots;
		return snmpengineentry;
	}

	public SnmpEngineEntry(String engName)
	{
		transportProvider = true;
		engineName = engName;
		// The engine ID starts as a zero-length array rather than null.
		engineID = new byte[0];
	}

	public SnmpEngineEntry(String address, int port)
	{
		try
		{
			// The host is stored as a numeric address so keys match later lookups. If the name is
			// unknown or lookup is denied, the given string is used.
			InetAddress inetaddress = InetAddress.getByName(address);
			remoteHost = inetaddress.getHostAddress();
		} catch (UnknownHostException unknownhostexception)
		{
			remoteHost = address;
		} catch (SecurityException securityexception)
		{
			remoteHost = address;
		}
		remotePort = port;
		engineID = new byte[0];
	}

	public synchronized void discoverEngineID(SnmpSession snmpsession)
	{
		if (snmpsession == null)
			return;
		// report_reportPDU is forced on for the probe and restored at the end, also when a
		// SnmpException returns early.
		boolean flag = snmpsession.report_reportPDU;
		snmpsession.report_reportPDU = true;
		SnmpAPI snmpapi = snmpsession.getSnmpAPI();
		Object dbKey = null;
		Snmp3Message snmp3message = new Snmp3Message();
		snmp3message.setMsgVersion(3);
		if (transportProvider == false)
		{
			snmp3message.pdu.setRemoteHost(remoteHost);
			snmp3message.pdu.setRemotePort(remotePort);
			if (snmpapi.isV3DatabaseFlag())
			{
				// dbKey uses the same format as getHashKey.
				dbKey = getKey(remoteHost, remotePort);
			}
		} else
		{
			if (snmpapi.isV3DatabaseFlag())
			{
				dbKey = getKey(engineName);
			}
			// Without a host and port, the request is addressed by the session's protocol options.
			snmp3message.pdu.setProtocolOptions(snmpsession.getProtocolOptions());
		}
		snmp3message.pdu.setCommand((byte) -96);
		snmp3message.pdu.setSecurityModel(3);
		SnmpPDU snmppdu;
		// An SnmpException leaves engineID and the table untouched.
		try
		{
			snmp3message.pdu.discoveryMessage = true;
			snmppdu = snmpsession.syncSend(snmp3message.pdu);
		} catch (SnmpException snmpexception)
		{
			snmpsession.report_reportPDU = flag;
			return;
		}
		// A null reply leaves engineID unchanged and skips the table update.
		if (snmppdu != null)
		{
			// The reply's message must be a Snmp3Message; its security parameters supply the
			// engine ID.
			engineID = ((Snmp3Message) snmppdu.msg).security.getEngineID();
			if (snmpapi.isV3DatabaseFlag())
			{
				String engineIdString = "";
				if (engineID != null)
				{
					engineIdString = SnmpEngineTable.getByteString(engineID, 0, engineID.length);
				}
				// quotes are doubled so the values stay SQL string literals
				String query = new StringBuffer()
						.append("UPDATE ENGINETABLE SET ENGINEID = '").append(engineIdString.replace("'", "''"))
						.append("' WHERE DBKEY = '").append(String.valueOf(dbKey).replace("'", "''"))
						.append("'").toString();
				try
				{
					SnmpEngineTable snmpenginetable = snmpapi.getSnmpEngine();
					// A SQL failure is ignored; the in-memory engineID has already been updated.
					snmpenginetable.dbOps.updateDB(query);
				} catch (SQLException sqlexception)
				{
				}
			}
		}
		snmpsession.report_reportPDU = flag;
	}

	public int getEngineBoots()
	{
		return engineBoots;
	}

	public byte[] getEngineID()
	{
		return engineID;
	}

	public String getEngineName()
	{
		return engineName;
	}

	/**
	 * Adds the whole seconds elapsed since setEngineTime: engineTime 100 set 2500 ms ago gives 100
	 * + 2 = 102.
	 */
	public int getEngineTime()
	{
		if (localTime == 0L)
			return 0;
		long l = System.currentTimeMillis() - localTime;
		l /= 1000L;
		return (int) l + engineTime;
	}

	public Object getHashKey()
	{
		if (transportProvider == false)
			return getKey(remoteHost, remotePort);
		else
			return getKey(engineName);
	}

	static Object getKey(String name)
	{
		return name;
	}

	/**
	 * Resolves the host through the SAS client with a 2000 timeout when one is configured,
	 * otherwise through InetAddress; if resolution fails, the given string is kept. Host h and
	 * port 161 give "h##161".
	 */
	static Object getKey(String host, int port)
	{
		String hostAddress = null;
		if (SnmpAPI.getSASClient() == null)
			try
			{
				InetAddress inetaddress = InetAddress.getByName(host);
				hostAddress = inetaddress.getHostAddress();
			} catch (UnknownHostException unknownhostexception)
			{
			} catch (SecurityException securityexception)
			{
			}
		else
			try
			{
				hostAddress = SnmpAPI.getSASClient().getHostAddress(host, 2000);
			} catch (TransportException transportexception)
			{
			}
		if (hostAddress != null)
			host = hostAddress;
		StringBuffer stringbuffer = new StringBuffer(host);
		stringbuffer.append("##");
		stringbuffer.append((new Integer(port)).toString());
		return stringbuffer.toString();
	}

	public int getLatestReceived()
	{
		return lastReceivedEngineTime;
	}

	public long getLocalTime()
	{
		return localTime;
	}

	public String getRemoteHost()
	{
		return remoteHost;
	}

	public int getRemotePort()
	{
		return remotePort;
	}

	int hash(String name)
	{
		return name.hashCode();
	}

	/**
	 * Unlike getKey, this neither resolves the host nor inserts a separator: host h and port 161
	 * hash the string "h161".
	 */
	static int hash(String host, int port)
	{
		StringBuffer stringbuffer = new StringBuffer(host);
		stringbuffer.append(port);
		return stringbuffer.toString().hashCode();
	}

	public int hashCode()
	{
		if (transportProvider == false)
			return hash(remoteHost, remotePort);
		else
			return hash(engineName);
	}

	/**
	 * Returns the session's send result, 0 for a null session, and -1 when sending throws
	 * SnmpException.
	 */
	public synchronized int sendDiscoverMsg(SnmpSession snmpsession)
	{
		if (snmpsession == null)
			return 0;
		boolean flag = snmpsession.report_reportPDU;
		// Unlike discoverEngineID, report_reportPDU is off while sending. On SnmpException, -1 is
		// returned after the old flag is restored.
		snmpsession.report_reportPDU = false;
		Snmp3Message snmp3message = new Snmp3Message();
		snmp3message.setMsgVersion(3);
		if (transportProvider == false)
		{
			snmp3message.pdu.setRemoteHost(remoteHost);
			snmp3message.pdu.setRemotePort(remotePort);
		} else
		{
			snmp3message.pdu.setProtocolOptions(snmpsession.getProtocolOptions());
		}
		snmp3message.pdu.setCommand((byte) -96);
		snmp3message.pdu.setSecurityModel(3);
		int i;
		try
		{
			snmp3message.pdu.discoveryMessage = true;
			i = snmpsession.send(snmp3message.pdu);
		} catch (SnmpException snmpexception)
		{
			snmpsession.report_reportPDU = flag;
			return -1;
		}
		snmpsession.report_reportPDU = flag;
		return i;
	}

	/**
	 * Negative boots are ignored, as negative values are in the other setters here.
	 */
	public void setEngineBoots(int boots)
	{
		if (boots >= 0)
			engineBoots = boots;
	}

	public void setEngineID(byte id[])
	{
		engineID = id;
	}

	public void setEngineTime(int time)
	{
		// A negative time is ignored; otherwise the local clock is stamped so getEngineTime counts
		// forward from now.
		if (time >= 0)
		{
			engineTime = time;
			localTime = System.currentTimeMillis();
		}
	}

	public void setLatestReceived(int time)
	{
		if (time >= 0)
			lastReceivedEngineTime = time;
	}

	public void setLocalTime(long l)
	{
		// Overrides the stamp set by setEngineTime; setting 0 makes getEngineTime return 0.
		if (l >= 0L)
			localTime = l;
	}
}
