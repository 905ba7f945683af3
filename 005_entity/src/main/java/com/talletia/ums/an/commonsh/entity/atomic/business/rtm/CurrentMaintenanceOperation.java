/*
 * Records a maintenance operation with a name, an SnmpNode, a CPN, the operation string and a
 * layer rate, each reachable through accessors. equals compares all five fields without failing on
 * nulls. hashCode mixes only the three strings, which still keeps equal objects on equal hashes
 * because equality already requires those strings to match. No constructor is declared, so every
 * field starts null until a setter runs.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.rtm;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class CurrentMaintenanceOperation implements Serializable {
	protected String meName;
	protected SnmpNode snmpNode;
	protected CPN cpn;
	protected String maintenanceOperation;
	protected String layerRate;
	
	
	/*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Example: meName "a" and the other two null give 97, then 31 * 97 = 3007, then 31 * 3007
        // = 93217.
        int result = (meName == null) ? 0 : meName.hashCode();
        result = 31 * result + ((maintenanceOperation == null) ? 0 : maintenanceOperation.hashCode());
        result = 31 * result + ((layerRate == null) ? 0 : layerRate.hashCode());
        return result;
    }
    
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Uses the toString of SnmpNode and CPN, prints null fields as "null", and leaves a
        // trailing comma and space.
        StringBuffer sb = new StringBuffer();
       
        sb.append("meName = ").append(meName).append(", ");
        sb.append("snmpNode = ").append(snmpNode).append(", ");
        sb.append("cpn = ").append(cpn).append(", ");
        sb.append("maintenanceOperation = ").append(maintenanceOperation).append(", ");
        sb.append("layerRate = ").append(layerRate).append(", ");
        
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

        if ((obj == null) || !(obj instanceof CurrentMaintenanceOperation)) {
            return false;
        }

        CurrentMaintenanceOperation cmo = (CurrentMaintenanceOperation) obj;

        return isAttrsEquals(cmo);
    }
    
    
    private boolean isAttrsEquals(CurrentMaintenanceOperation cmo) {
    	
    	// Fields are checked in declaration order and the first mismatch ends the check; snmpNode
    	// and cpn are compared with their own equals methods.
    	return (
    		isObjAttrEquals(meName, cmo.meName)&&
    		isObjAttrEquals(snmpNode, cmo.snmpNode)&&
    		isObjAttrEquals(cpn, cmo.cpn)&&
    		isObjAttrEquals(maintenanceOperation, cmo.maintenanceOperation)&&
    		isObjAttrEquals(layerRate, cmo.layerRate)
    		);

    }

    /**
     * Two nulls count as equal; if only one side is null the result is false, otherwise obj1's
     * equals decides.
     */
    private boolean isObjAttrEquals(Object obj1, Object obj2) {
        if (obj1 != null) {
            return obj1.equals(obj2);
        } else {
            return (obj2 == null);
        }
    }


	public SnmpNode getSnmpNode() {
		return snmpNode;
	}


	public void setSnmpNode(SnmpNode snmpNode) {
		this.snmpNode = snmpNode;
	}


	public CPN getCpn() {
		return cpn;
	}


	public void setCpn(CPN cpn) {
		this.cpn = cpn;
	}


	public String getMaintenanceOperation() {
		return maintenanceOperation;
	}


	public void setMaintenanceOperation(String maintenanceOperation) {
		this.maintenanceOperation = maintenanceOperation;
	}


	public String getLayerRate() {
		return layerRate;
	}


	public void setLayerRate(String layerRate) {
		this.layerRate = layerRate;
	}


	public String getMeName() {
		return meName;
	}


	public void setMeName(String meName) {
		this.meName = meName;
	}
}
