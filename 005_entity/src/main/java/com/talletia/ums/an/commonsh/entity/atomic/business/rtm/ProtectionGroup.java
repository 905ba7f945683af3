/*
 * Carries a protection group's reference, type, scheme state, reversion mode, layer rate, list of
 * CPN references and asapRef. equals and hashCode cover the same six fields and both leave pgRef
 * out, so two groups that differ only in pgRef are equal and hash alike. No constructor is
 * declared, so all fields start null until set.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.rtm;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ProtectionGroup implements Serializable {
	protected String pgRef;
	protected String protectionType;
	protected String protectionSchemeState;
	protected String reversionMode;
	protected String layerRate;
	protected List<CPN> protectionRelatedTpRefList;
	protected String asapRef;

	/*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Arrays.hashCode folds the six values in order with a multiplier of 31 and maps null to
        // 0. The list contributes its own element-based hash, so changing it after insertion into
        // a hash set changes the result.
        return Arrays.hashCode(new Object[] {protectionType, protectionSchemeState, reversionMode,
                layerRate, protectionRelatedTpRefList, asapRef});
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Prints the same six fields that equals uses; pgRef is absent here too.
        StringBuffer sb = new StringBuffer();
       
        sb.append("protectionType = ").append(protectionType).append(", ");
        sb.append("protectionSchemeState = ").append(protectionSchemeState).append(", ");
        sb.append("reversionMode = ").append(reversionMode).append(", ");
        sb.append("layerRate = ").append(layerRate).append(", ");
        sb.append("protectionRelatedTpRefList = ").append(protectionRelatedTpRefList).append(", ");
        sb.append("asapRef = ").append(asapRef);
        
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

        if ((obj == null) || !(obj instanceof ProtectionGroup)) {
            return false;
        }

        ProtectionGroup pg = (ProtectionGroup) obj;

        return isAttrsEquals(pg);
    }
    
    
    private boolean isAttrsEquals(ProtectionGroup pg) {
    	
    	// List equality is order-sensitive and calls CPN.equals on each element pair; the first
    	// mismatch stops the check.
    	return (
    		isObjAttrEquals(protectionType, pg.protectionType)&&
    		isObjAttrEquals(protectionSchemeState, pg.protectionSchemeState)&&
    		isObjAttrEquals(reversionMode, pg.reversionMode)&&
    		isObjAttrEquals(layerRate, pg.layerRate)&&
    		isObjAttrEquals(protectionRelatedTpRefList, pg.protectionRelatedTpRefList)&&
    		isObjAttrEquals(asapRef, pg.asapRef)
    		);

    }

    /**
     * Null matches only null; otherwise obj1.equals(obj2) decides.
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


	public String getProtectionSchemeState() {
		return protectionSchemeState;
	}


	public void setProtectionSchemeState(String protectionSchemeState) {
		this.protectionSchemeState = protectionSchemeState;
	}


	public String getReversionMode() {
		return reversionMode;
	}


	public void setReversionMode(String reversionMode) {
		this.reversionMode = reversionMode;
	}


	public String getLayerRate() {
		return layerRate;
	}


	public void setLayerRate(String layerRate) {
		this.layerRate = layerRate;
	}


	/**
	 * Returns the stored list, not a copy, so changes made through it affect equals and hashCode.
	 */
	public List<CPN> getProtectionRelatedTpRefList() {
		return protectionRelatedTpRefList;
	}


	public void setProtectionRelatedTpRefList(List<CPN> protectionRelatedTpRefList) {
		this.protectionRelatedTpRefList = protectionRelatedTpRefList;
	}


	public String getAsapRef() {
		return asapRef;
	}


	public void setAsapRef(String asapRef) {
		this.asapRef = asapRef;
	}


	public String getPgRef() {
		return pgRef;
	}


	public void setPgRef(String pgRef) {
		this.pgRef = pgRef;
	}
}
