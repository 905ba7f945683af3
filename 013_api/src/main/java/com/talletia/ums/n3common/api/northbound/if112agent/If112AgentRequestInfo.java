package com.talletia.ums.n3common.api.northbound.if112agent;

import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.support.if112.common.TargetOnuInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Sent as the Java-serialized body of an EMB message, so every field must stay Serializable. With
 * no serialVersionUID declared, changing the fields changes the implicit one, and a peer still
 * holding the old class cannot read the new form.
 */
public class If112AgentRequestInfo implements Serializable{
	/**
	 * -1 marks a test item that was never set; neType uses the same marker.
	 */
	private int testItem = -1;
	private String testItemStr = null;
	private String neIp = null;
	private String neName = null;
	private String neTypeStr = null;
	private int neType = -1;
	private String moi = null;
	private CPN guiCpn = null;
	/**
	 * Starts empty rather than null, so callers can put entries without a check.
	 */
	private Map map = new HashMap();
	
	private TargetOnuInfo targetOnuInfo = null;
	
	public If112AgentRequestInfo(){
		
	}
	
	/**
	 * @return the testItem
	 */
	public int getTestItem() {
		return testItem;
	}
	/**
	 * @param testItem
	 *            the testItem to set
	 */
	public void setTestItem(int testItem) {
		this.testItem = testItem;
	}
	public String getTestItemStr() {
		return testItemStr;
	}
	public void setTestItemStr(String testItemStr) {
		this.testItemStr = testItemStr;
	}
	/**
	 * @return the neIp
	 */
	public String getNeIp() {
		return neIp;
	}
	/**
	 * @param neIp the neIp to set
	 */
	public void setNeIp(String neIp) {
		this.neIp = neIp;
	}
	/**
	 * @return the neName
	 */
	public String getNeName() {
		return neName;
	}
	/**
	 * @param neName the neName to set
	 */
	public void setNeName(String neName) {
		this.neName = neName;
	}
	
	/**
	 * @return the neTypeStr
	 */
	public String getNeTypeStr() {
		return neTypeStr;
	}
	/**
	 * @param neTypeStr
	 *            the neTypeStr to set
	 */
	public void setNeTypeStr(String neTypeStr) {
		this.neTypeStr = neTypeStr;
	}
	/**
	 * @return the neType
	 */
	public int getNeType() {
		return neType;
	}
	/**
	 * @param neType
	 *            the neType to set
	 */
	public void setNeType(int neType) {
		this.neType = neType;
	}
	/**
	 * @return the moi
	 */
	public String getMoi() {
		return moi;
	}
	/**
	 * @param moi
	 *            the moi to set
	 */
	public void setMoi(String moi) {
		this.moi = moi;
	}
	public CPN getGuiCpn() {
		return guiCpn;
	}
	public void setGuiCpn(CPN guiCpn) {
		this.guiCpn = guiCpn;
	}
	/**
	 * @return the map
	 */
	public Map getMap() {
		// Returns the held map itself, so entries put by the caller travel with this request.
		return map;
	}
	/**
	 * @param map the map to set
	 */
	public void setMap(Map map) {
		this.map = map;
	}
	/**
	 * @return the targetOnuInfo
	 */
	public TargetOnuInfo getTargetOnuInfo() {
		return targetOnuInfo;
	}
	/**
	 * @param targetOnuInfo the targetOnuInfo to set
	 */
	public void setTargetOnuInfo(TargetOnuInfo targetOnuInfo) {
		this.targetOnuInfo = targetOnuInfo;
	}	
}
