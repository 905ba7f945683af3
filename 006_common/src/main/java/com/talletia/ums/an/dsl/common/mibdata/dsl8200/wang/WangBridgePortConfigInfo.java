/*
 * Extends the base bridge port config with a PVC priority, a broadcast degree, a bound IP address
 * and a virtual MAC switch flag. It also exposes the inherited integer forward-broadcast value as
 * a boolean.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wang;

import com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand.BridgePortConfigInfo;

/**
 * WangBridgePortConfigInfo
 */

public class WangBridgePortConfigInfo extends BridgePortConfigInfo {
    private int pvcPortPriority;
    private int portBroadDegree;
    private String pvcBindIpAddress;
	private boolean pvcPortVmacSwitchEnable;
	

    /**
     * Hands data to the base class only; the four fields added here are not copied and start at 0,
     * null or false.
     */
    public WangBridgePortConfigInfo(BridgePortConfigInfo data) {
        super(data);
    }

    public WangBridgePortConfigInfo() {
        super();
    }


    /**
     * This method returns the pvcPortPriority
     */
    public int getPvcPortPriority( ){
        return pvcPortPriority;
    }

    /**
     * This method sets the pvcPortPriority
     */
    public void setPvcPortPriority(int pvcPortPriority){
        this.pvcPortPriority = pvcPortPriority;
    }
	
	/**
	* This method returns the portBroadDegree
	*/
	public int getPortBroadDegree( ){
		return portBroadDegree;
	}
	
	/**
	* This method sets the portBroadDegree
	*/
	public void setPortBroadDegree(int portBroadDegree){
		this.portBroadDegree = portBroadDegree;
	}
	
	/**
	* This method returns the pvcBindIpAddress
	*/
	public String getPvcBindIpAddress( ){
		return pvcBindIpAddress;
	}
	
	/**
	* This method sets the pvcBindIpAddress
	*/
	public void setPvcBindIpAddress(String pvcBindIpAddress){
		this.pvcBindIpAddress = pvcBindIpAddress;
	}

	// 1 = enabled, 2 = disabled
	public boolean isPvcPortForwBroadEnable() {
		// Only a stored 1 reads as enabled; 2 or any other value reads as false.
		return (getPvcPortForwBroad() == 1);
	}

	public void setPvcPortForwBroadEnable(boolean pvcPortForwBroadEnable) {
		// Writes 1 for true and 2 for false, so a round trip through the boolean replaces any
		// other stored value.
		setPvcPortForwBroad(pvcPortForwBroadEnable ? 1 : 2);
	}

	public boolean isPvcPortVmacSwitchEnable() {
		return pvcPortVmacSwitchEnable;
	}

	public void setPvcPortVmacSwitchEnable(boolean pvcPortVmacSwitchEnable) {
		this.pvcPortVmacSwitchEnable = pvcPortVmacSwitchEnable;
	}
}
