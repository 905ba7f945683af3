/*
 * Represents a flow domain by adding an identifier, a name, a connectivity state and a type to the
 * common resource fields. Both int attributes default to 1, and none of the local setters track
 * whether a value was set. Equality requires the inherited fields to match before it compares the
 * four local ones, and the hash comes only from the inherited fields.
 */
package com.talletia.ums.an.commonsh.entity.atomic.resource;

public class FlowDomain extends CommonResourceInfo {

	private String oid;

	private String fdName;

	/**
	 * The initializer refers to a constant declared further down, which is legal because that
	 * constant is a compile-time constant.
	 */
	private int connectivityState = CONNECTIVITY_STATE_CS_FULLY_CONNECTED;
	
	private int type = TYPE_FDT_NETWORK;

	public final static int CONNECTIVITY_STATE_CS_FULLY_CONNECTED = 0x01;
	public final static int TYPE_FDT_NETWORK = 0x01;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if ((obj == null) || !(obj instanceof FlowDomain))
			return false;

		FlowDomain fd = (FlowDomain) obj;
		if (!super.equals(fd))
			return false;

		return isAttrsEquals(fd);
	}

	@Override
	public int hashCode() {
		// Derived only from inherited fields, so objects that differ only in local attributes
		// share a hash code; equals still tells them apart.
		return super.hashCode() << 1;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append(super.toString()).append(", ");
		sb.append("oid = ").append(this.oid).append(", ");
		sb.append("fdName = ").append(this.fdName).append(", ");
		sb.append("connectivityState = ").append(this.connectivityState).append(", ");
		sb.append("type = ").append(this.type).append("\n");
		return sb.toString();
	}

	private boolean isAttrsEquals(FlowDomain fd) {
		return isObjAttrEquals(this.oid, fd.oid)
				&& isObjAttrEquals(this.fdName, fd.fdName)
				&& isObjAttrEquals(this.connectivityState, fd.connectivityState)
				&& isObjAttrEquals(this.type, fd.type);
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getFdName() {
		return fdName;
	}

	public void setFdName(String fdName) {
		this.fdName = fdName;
	}

	public int getConnectivityState() {
		return connectivityState;
	}

	public void setConnectivityState(int connectivityState) {
		this.connectivityState = connectivityState;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	
}
