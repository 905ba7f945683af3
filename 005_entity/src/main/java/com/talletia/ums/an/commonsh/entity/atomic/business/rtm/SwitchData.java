/*
 * Records one protection switch: type, reason, layer rate and group reference as strings, plus the
 * protected and switch-to points, each as an SnmpNode and a CPN. equals, hashCode and toString use
 * only the four strings, so two records that differ only in their node or CPN references are
 * equal. The four reference fields are public and also have accessors, so code can change them
 * without the setters.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.rtm;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class SwitchData implements Serializable {
	protected String protectionType;
	protected String switchReason;
	protected String layerRate;
	protected String pgRef;

	/**
	 * None of these four public fields takes part in equality, hashing or toString.
	 */
	public SnmpNode protectedTpRef;
	public CPN protectedTpRefCpn;
	public SnmpNode switchToTpRef;
	public CPN switchToTpRefCpn;
	
	/*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Starts from 17 and multiplies by 31 over the same four fields that equals compares.
        // Example: protectionType "a" and the rest null give 31 * 17 + 97 = 624, then 19344,
        // 599664 and 18589584.
        int result = 17;
        result = 31 * result + (protectionType == null ? 0 : protectionType.hashCode());
        result = 31 * result + (switchReason == null ? 0 : switchReason.hashCode());
        result = 31 * result + (layerRate == null ? 0 : layerRate.hashCode());
        result = 31 * result + (pgRef == null ? 0 : pgRef.hashCode());
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Ends with a comma and a space after pgRef.
        StringBuffer sb = new StringBuffer();
       
        sb.append("protectionType = ").append(protectionType).append(", ");
        sb.append("switchReason = ").append(switchReason).append(", ");
        sb.append("layerRate = ").append(layerRate).append(", ");
        sb.append("pgRef = ").append(pgRef).append(", ");
        return sb.toString();
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if ((obj == null) || !(obj instanceof SwitchData)) {
            return false;
        }

        SwitchData sd = (SwitchData) obj;

        return isAttrsEquals(sd);
    }
    
    
    private boolean isAttrsEquals(SwitchData sd) {
    	
    	// Compares in the same order that hashCode mixes the fields; the first mismatch ends the
    	// check.
    	return (
    		isObjAttrEquals(protectionType, sd.protectionType)&&
    		isObjAttrEquals(switchReason, sd.switchReason)&&
    		isObjAttrEquals(layerRate, sd.layerRate)&&
    		isObjAttrEquals(pgRef, sd.pgRef)
    		);

    }

    /**
     * Two nulls count as equal; a single null gives false, otherwise obj1's equals decides.
     */
    private boolean isObjAttrEquals(Object obj1, Object obj2) {
        if (obj1 != null) {
            return obj1.equals(obj2);
        } else {
            return (obj2 == null);
        }
    }


	public String getProtectionType() {
		return protectionType;
	}


	public void setProtectionType(String protectionType) {
		this.protectionType = protectionType;
	}


	public String getSwitchReason() {
		return switchReason;
	}


	public void setSwitchReason(String switchReason) {
		this.switchReason = switchReason;
	}


	public String getLayerRate() {
		return layerRate;
	}


	public void setLayerRate(String layerRate) {
		this.layerRate = layerRate;
	}


	public String getPgRef() {
		return pgRef;
	}


	public void setPgRef(String pgRef) {
		this.pgRef = pgRef;
	}

	public SnmpNode getProtectedTpRef() {
		return protectedTpRef;
	}


	public void setProtectedTpRef(SnmpNode protectedTpRef) {
		this.protectedTpRef = protectedTpRef;
	}


	public CPN getProtectedTpRefCpn() {
		return protectedTpRefCpn;
	}


	public void setProtectedTpRefCpn(CPN protectedTpRefCpn) {
		this.protectedTpRefCpn = protectedTpRefCpn;
	}


	public SnmpNode getSwitchToTpRef() {
		return switchToTpRef;
	}


	public void setSwitchToTpRef(SnmpNode switchToTpRef) {
		this.switchToTpRef = switchToTpRef;
	}


	public CPN getSwitchToTpRefCpn() {
		return switchToTpRefCpn;
	}


	public void setSwitchToTpRefCpn(CPN switchToTpRefCpn) {
		this.switchToTpRefCpn = switchToTpRefCpn;
	}

}
