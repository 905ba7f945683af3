/*
 * Rewrites traps of any version other than 0 into the version-1 layout and passes the result to
 * every registered TrapListener. receivedTrap converts each trap once, then hands that one event
 * to each listener in registration order. A new PDU is built only when the first binding is the
 * SnmpTarget uptime OID holding Timeticks and the second is the trap OID binding; otherwise the
 * original event is passed on.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.snmp2.Snmp3Message;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTimeticks;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

public class NotificationAdaptor implements TrapListener {
	/**
	 * This class converts a non-SNMPv1 trap into SNMPv1 form
	 * before passing it on to the listeners.
	 **/
	Vector listeners = new Vector();

	public void addTrapListener(TrapListener aListener) {
		listeners.addElement(aListener);
	}

	/**
	 * True when the first len arcs of both arrays match, so a longer OID that starts with the
	 * prefix still matches; false if either array is shorter than len, and true when len is 0.
	 */
	boolean compare(int oid1[], int oid2[], int len) {
		int oid1Length = oid1.length;
		int oid2Length = oid2.length;
		

		if (oid1Length < len || oid2Length < len) {
			
			return false;
		}

		int i = 0;
		while (i < len) {
			// i is read for oid1 before the post-increment, so both sides index the same arc.
			if (oid1[i] != oid2[i++]) {
				
				return false;
			}
		}



		return true;
	}

	protected TrapEvent convertTrap(TrapEvent anEvent) {


		SnmpPDU pdu = anEvent.getTrapPDU();
		SnmpPDU new_pdu = null;

		int m_sz = pdu.getVariableBindings().size();
		
		
		// Version 0 traps already have the target layout, and an empty binding list has no uptime
		// binding to inspect.
		if (pdu.getVersion() == 0 || m_sz == 0) {
			return anEvent;
		}




		//
		// if sysuptime exists, we have to remove it!
		// then the whole packet is SNMPv1
		//
		int suptime[] = SnmpTarget.upTime;
		if (compare(pdu.getObjectID(0).toIntArray(), suptime, suptime.length)) 
		{
			SnmpVar time = pdu.getVariable(0);
			if (!(time instanceof SnmpTimeticks)) 
			{
				// Listeners get a new event object around the unconverted PDU.
				return new TrapEvent(anEvent.getSource(), pdu);
			}
			new_pdu = new SnmpPDU();
			new_pdu.setCommand((byte) -92);
			new_pdu.setReqid(pdu.getReqid());
			if (pdu.getVersion() == 3) {
				int mid = ((Snmp3Message) pdu.getMsg()).getMsgID();
				((Snmp3Message) new_pdu.getMsg()).setMsgID(mid);
				new_pdu.setContextName(pdu.getContextName());
				new_pdu.setContextID(pdu.getContextID());
			}
			new_pdu.setRemoteHost(pdu.getRemoteHost());
			try {
				new_pdu.setAddress(pdu.getAddress());
			} catch (Exception e) {
			}
			new_pdu.setRemotePort(pdu.getRemotePort());
			// Bindings from index 1 onward are copied, so only the uptime binding is dropped; the
			// binding objects are shared with the original PDU.
			Vector v = (Vector) pdu.getVariableBindings().clone();
			int sz = v.size();
			int idx = 1;
			while (idx < sz) {
				new_pdu.addVariableBinding((SnmpVarBind) v.elementAt(idx++));
			}
			new_pdu.setUpTime(((SnmpTimeticks) time).longValue());
		}

		// new_pdu is null when the first binding is not the uptime OID; with fewer than two
		// bindings there is no trap OID to read.
		if (new_pdu == null || m_sz < 2) {
			return anEvent;
		}






		int rid[] = SnmpTarget.snmpTrapOid;
		if (compare(pdu.getObjectID(1).toIntArray(), rid, rid.length)) 
		{
			SnmpVar var = pdu.getVariable(1);
			if (var instanceof SnmpOID) 
			{
				//
				// if enterpriseID is found, we know if
				// the trap is SNMPv1 Generic or Specific
				//
				int gt[] = SnmpTarget.genericTrap;
				int trapID[] = ((SnmpOID) var).toIntArray();


				boolean generic = compare(gt, trapID, gt.length);





				//
				// this trapID implies a generic type trap
				//
				if (generic) 
				{
					if (trapID.length == gt.length + 1) 
					{
						// Only a trap OID exactly one arc longer than the prefix sets a type, as
						// its last arc minus one: a final arc of 3 gives type 2.
						new_pdu.setTrapType(trapID[trapID.length - 1] - 1);
					}
				} 
				else 
				{
					//
					// enterprise OID is the trap OID without its last arc
					// (and without a preceding 0 arc)
					//
					if (trapID.length < 2) {
						return anEvent;
					}
					new_pdu.setTrapType(6);
					int atom[] = null;
					// Example: trap OID 1.3.6.1.4.1.99.0.5 gives enterprise 1.3.6.1.4.1.99 and
					// specific type 5, and so does 1.3.6.1.4.1.99.5.
					if (trapID[trapID.length - 2] == 0) {
						atom = new int[trapID.length - 2];
					} else {
						atom = new int[trapID.length - 1];
					}
					System.arraycopy(trapID, 0, atom, 0, atom.length);
					new_pdu.setEnterprise(new SnmpOID(atom));
					new_pdu.setSpecificType(trapID[trapID.length - 1]);
				}

				try 
				{
					// If resolving the remote host is refused or fails, the wildcard address is
					// used instead.
					new_pdu.setAgentAddress(InetAddress.getByName(pdu.getRemoteHost()));
				} 
				catch (SecurityException e) 
				{
					try 
					{
						new_pdu.setAgentAddress(InetAddress.getByName("0.0.0.0"));
					} 
					catch (Exception ie) {}
				}
				catch (UnknownHostException e) 
				{
					try
					{
						new_pdu.setAgentAddress(InetAddress.getByName("0.0.0.0"));
					} 
					catch (Exception ee) {}
				}
			} 
			else 
			{
				// we shall never come here because var should
				// be SnmpOID type
				return anEvent;
			}
		} 
		else 
		{
			// we shall never come here because the arc should
			// be 1.3.6.1.6.3.1.1.4.1.0
			return anEvent;
		}

		return new TrapEvent(anEvent.getSource(), new_pdu);
	}

	public void receivedTrap(TrapEvent anEvent) {

		TrapEvent newtrap = convertTrap(anEvent);

		for (Enumeration e = listeners.elements(); e.hasMoreElements();) 
		{
			TrapListener tl = (TrapListener) e.nextElement();

			tl.receivedTrap(newtrap);
		}
	}

	public void removeTrapListener(TrapListener aListener) {
		// Vector.removeElement drops only the first matching entry.
		listeners.removeElement(aListener);
	}
}
