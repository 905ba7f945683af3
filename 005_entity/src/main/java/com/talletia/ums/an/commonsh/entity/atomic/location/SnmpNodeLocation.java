/*
 * Pairs an SnmpNode with an optional GUI CPN to name a position on a managed element, and offers
 * typed views of that CPN. Equality and hashing both use the same two fields and treat null as a
 * value, so two locations match when both fields match.
 */
package com.talletia.ums.an.commonsh.entity.atomic.location;

import com.talletia.ums.an.commonsh.cpn.CPN4Epon;
import com.talletia.ums.an.commonsh.cpn.CPN4OnuUni;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

public class SnmpNodeLocation {
	private SnmpNode snmpNode;
	private CPN guiCpn;

	public SnmpNodeLocation() {
	}
	
	public SnmpNodeLocation(SnmpNode snmpNode) {
		this.snmpNode = snmpNode;
	}
	
	public SnmpNodeLocation(SnmpNode snmpNode, CPN guiCpn) {
		this(snmpNode);
		this.guiCpn = guiCpn;
	}

	public SnmpNode getSnmpNode() {
		return snmpNode;
	}
	
	public void setSnmpNode(SnmpNode snmpNode) {
		this.snmpNode = snmpNode;
	}
	
	public CPN getGuiCpn() {
		return guiCpn;
	}
	
	public CPN4Epon getGuiCpn4Epon() {
		// Throws ClassCastException unless the stored CPN is a CPN4Epon; returns null when no CPN
		// is stored.
		return (CPN4Epon) guiCpn;
	}
	
	public CPN4OnuUni getGuiCpn4OnuUni() {
		// CPN4OnuUni is not a subtype of CPN, so the cast goes through Object
		return (CPN4OnuUni) (Object) guiCpn;
	}
	
	public CPN getClonedGuiCpn() {
		// Throws NullPointerException when no CPN is stored, because clone is called on guiCpn
		// directly.
		return (CPN) guiCpn.clone();
	}
	
	public void setGuiCpn(CPN guiCpn) {
		this.guiCpn = guiCpn;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// snmpNode must be non-null here or this throws NullPointerException; a null guiCpn just
		// prints as null.
		sb.append("snmpNode name = ").append(snmpNode.getName()).append(", ");
		sb.append("snmpNode ip = ").append(snmpNode.getIpAddress()).append(", ");
		sb.append("guiCpn = ").append(guiCpn);
		return sb.toString();
	}
	
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}else if(obj != null && obj instanceof SnmpNodeLocation) {
			SnmpNodeLocation location = (SnmpNodeLocation)obj;
			return isAttrsEquals(location);
		}else {
			return false;
		}
	}
	
	public int hashCode() {
		// Uses the same two fields as equals, combined as 31*a+b with 0 for null: node hash 7 and
		// CPN hash 3 give 220.
		int result = snmpNode == null ? 0 : snmpNode.hashCode();
		return 31 * result + (guiCpn == null ? 0 : guiCpn.hashCode());
	}
	
	private boolean isAttrsEquals(SnmpNodeLocation location) {
		// Null on both sides counts as equal, so two locations with null node and null CPN are
		// equal.
		return isObjAttrEquals(snmpNode, location.snmpNode)
			&& isObjAttrEquals(guiCpn, location.guiCpn);
	}
	
	private boolean isObjAttrEquals(Object obj1, Object obj2) {
		if(obj1 != null) {
			return obj1.equals(obj2);
		}else {
			return obj2 == null;
		}
	}

}
