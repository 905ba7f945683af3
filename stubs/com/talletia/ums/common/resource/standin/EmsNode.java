/*
 * Stand-in for a resource of the platform's resource management (not in the tree), used by the
 * stand-ins ResourceServiceStandIn and ResourceClientStandIn: the local EMS, known by its oid,
 * running and connected.
 */
package com.talletia.ums.common.resource.standin;

import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

class EmsNode implements NodeData {

	private static final long serialVersionUID = 1L;

	private final String oid;

	EmsNode(String oid) {
		this.oid = oid;
	}

	public String[] getAttrValuesByNames(String[] names) {
		return new String[names.length];
	}

	public String getAttrValueByName(String name) {
		return null;
	}

	public int[] getMcc() {
		return null;
	}

	public int[] getMnc() {
		return null;
	}

	public String getIpAddress() {
		return null;
	}

	public String getLocation() {
		return null;
	}

	public String getSubType() {
		return null;
	}

	public double getPosX() {
		return 0.0;
	}

	public double getPosY() {
		return 0.0;
	}

	public int getConnectionState() {
		return CONNECTIONSTATE_CONNECTED;
	}

	public int getManagementState() {
		return MANAGEMENTSTATE_RUN;
	}

	public int[] getWorkState() {
		return null;
	}

	public boolean isVisible() {
		return true;
	}

	public boolean isMovable() {
		return false;
	}

	public SimpleTimeZone getTimeZone() {
		return null;
	}

	public TimeZone getLocalTimeZone() {
		return null;
	}

	public String[] getSubTypes() {
		return null;
	}

	public String[] getProducts() {
		return null;
	}

	public String getDescription() {
		return null;
	}

	public String getOriginalDisplayName() {
		return oid;
	}

	public String getOid() {
		return oid;
	}

	public String getMoc() {
		return "ems";
	}

	public String getName() {
		return oid;
	}

	public String getManagedBy() {
		return null;
	}

	public String getBaseMoc() {
		return "ems";
	}

	public String getLocateId() {
		return null;
	}

	public String getParentLocateId() {
		return null;
	}

	public String getParentOid() {
		return null;
	}

	public String getDisplayName() {
		return oid;
	}

	public MocDefinition getDefinition() {
		return null;
	}

	public String toString() {
		return oid;
	}
}
