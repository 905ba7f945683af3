package com.talletia.ums.n3common.api.momng.msg;

/**
 * A VPN object's key plus its logic type, logic state and domain, region and site ids.
 */
public class VpnInfo implements InfoIfc {

	private static final long serialVersionUID = 2367243364856586964L;
	/**
	 * Callers matching on infoType must use this exact spelling.
	 */
	private String infoType="VpnInfo";
	/**
	 * All fields start as empty strings, so getters return null only after a setter was given
	 * null.
	 */
	private String objkey ="";
	private String logictype="";
	private String logicstate="";
	private String domainid="";
	private String regionid="";
	private String siteid="";
	
	public VpnInfo(){
	}
	public VpnInfo(String aobjkey){
		objkey = aobjkey;
	}
	/**
	 * @return Returns the objkey.
	 */
	public String getObjkey() {
		return objkey;
	}
	/**
	 * @param aobjkey The objkey to set.
	 */
	public void setObjkey(String aobjkey) {
		objkey = aobjkey;
	}
	/**
	 * @return Returns the logictype.
	 */
	public String getLogictype() {
		return logictype;
	}
	/**
	 * @param alogictype The logictype to set.
	 */
	public void setLogictype(String alogictype) {
		logictype = alogictype;
	}
	/**
	 * @return Returns the logicstate.
	 */
	public String getLogicstate() {
		return logicstate;
	}
	/**
	 * @param alogicstate The logicstate to set.
	 */
	public void setLogicstate(String alogicstate) {
		logicstate = alogicstate;
	}
	/**
	 * @return Returns the domainid.
	 */
	public String getDomainid() {
		return domainid;
	}
	/**
	 * @param adomainid The domainid to set.
	 */
	public void setDomainid(String adomainid) {
		domainid = adomainid;
	}
	/**
	 * @return Returns the regionid.
	 */
	public String getRegionid() {
		return regionid;
	}
	/**
	 * @param aregionid The regionid to set.
	 */
	public void setRegionid(String aregionid) {
		regionid = aregionid;
	}
	/**
	 * @return Returns the siteid.
	 */
	public String getSiteid() {
		return siteid;
	}
	/**
	 * @param asiteid The siteid to set.
	 */
	public void setSiteid(String asiteid) {
		siteid = asiteid;
	}
/**
 * @return Returns the infoType.
 */
public String getInfoType() {
	return infoType;
}
/**
 * @param ainfoType The infoType to set.
 */
public void setInfoType(String ainfoType) {
	infoType = ainfoType;
}
}
