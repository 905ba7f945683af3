package com.talletia.ums.api.common.role.pmu.entity;

import java.io.Serializable;

/**
 * Serializable input to the server's getResource calls: one managed element OID, its locate id, a
 * self-only query switch and a flag byte.
 */
public class InputResourceInfo implements Serializable {

	/**
	 * serial version identifier
	 */
	private static final long serialVersionUID = -7953102127848016369L;
	
	/**
	 * Flag value a caller may pass to setFlag; the default flag is 0x01.
	 */
	public static byte NOT_CHECK_FLAG = 0x02;
	
	
	private String m_oid = "";
	private String m_locateID = "";
	private boolean m_isOnlyQuerySelf = false;
	/**
	 * Part of equals, so two instances that differ only in flag are not equal. It is left out of
	 * hashCode, which is still consistent because equal objects share every hashed field.
	 */
	private byte m_flag = 0x01;
	
	/**
	 * @param oid    ManagedElement OID
	 * @param locateID    OSI to indicate server/client perform
	 */
	public InputResourceInfo(final String oid, final String locateID) {
		m_oid = oid;
		m_locateID = locateID;
	}
	
	/**
	 * @param oid    ManagedElement OID
	 * @param locateID    OSI to indicate server/client perform
	 * @param isOnlyQuerySelf only to test resource itself or not 
	 */
	public InputResourceInfo(final String oid, final String locateID, boolean isOnlyQuerySelf) {
		// Chains to the two-argument constructor, so oid and locateID are set before the self-only
		// switch.
		this(oid,locateID);
		m_isOnlyQuerySelf = isOnlyQuerySelf;
	}

	/**
	 * @return ManagedElement OID
	 */
	public String getOID() {
		return m_oid;
	}

	/**
	 * @return OSI to indicate server/client perform
	 */
	public String getLocateID() {
		return m_locateID;
	}

	/**
	 * Standard 31-multiplier hash over the self-only switch, locateID and oid; null strings add 0.
	 * The boolean adds 1231 when true and 1237 when false, as Boolean.hashCode does.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (m_isOnlyQuerySelf ? 1231 : 1237);
		result = prime * result + ((m_locateID == null) ? 0 : m_locateID.hashCode());
		result = prime * result + ((m_oid == null) ? 0 : m_oid.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Compares exact classes, so an instance of a subclass never equals an instance of this
		// class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		InputResourceInfo other = (InputResourceInfo) obj;
		// Flag is checked first because it is the cheapest field to compare.
		if(this.m_flag != other.m_flag){
			return false;
		}
		if (m_isOnlyQuerySelf != other.m_isOnlyQuerySelf) {
			return false;
		}
		// A null locateID equals only another null locateID; oid is compared the same way below.
		if (m_locateID == null) {
			if (other.m_locateID != null) {
				return false;
			}
		} else if (!m_locateID.equals(other.m_locateID)) {
			return false;
		}
		if (m_oid == null) {
			if (other.m_oid != null) {
				return false;
			}
		} else if (!m_oid.equals(other.m_oid)) {
			return false;
		}
		return true;
	}

	public boolean isOnlyQuerySelf() {
		return m_isOnlyQuerySelf;
	}

	public byte getFlag() {
		return m_flag;
	}

	public void setFlag(byte m_flag) {
		this.m_flag = m_flag;
	}
	
}
