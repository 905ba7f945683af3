/*
 * Describes one IMPU with its authorization info, integer priority and service values, and an
 * array of ports. getImpuArrtiEntity copies it, deep-copying only the authorization info; setPort
 * refuses an empty port array.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;

public class ImpuArrtiEntity implements Serializable {
    protected String localIMPU;

    protected AuthorizationInfoEntity localAuthorizationInfo;

    /**
     * An unset priority reads as 0, the int default; the same holds for localService.
     */
    protected int localPriority;

    protected int localService;

    protected int[] localPort;

    /**
     * The copy shares the same port array object with this instance, so changing an element
     * through either one shows in both. Priority and service are copied as values. The
     * authorization info must be set, because its copy method is called.
     */
    protected ImpuArrtiEntity getImpuArrtiEntity() {
	ImpuArrtiEntity self = new ImpuArrtiEntity();
	self.localIMPU = this.localIMPU;
	self.localPort = this.localPort;
	self.localPriority = this.localPriority;
	self.localService = this.localService;
	self.localAuthorizationInfo = this.localAuthorizationInfo
		.getAuthorizationInfoEntity();
	return self;
    }

    public String getIMPU() {
	return localIMPU;
    }

    public void setIMPU(String param) {
	this.localIMPU = param;
    }

    public AuthorizationInfoEntity getAuthorizationInfo() {
	return localAuthorizationInfo;
    }

    public void setAuthorizationInfo(AuthorizationInfoEntity param) {
	this.localAuthorizationInfo = param;
    }

    public int getPriority() {
	return localPriority;
    }

    public void setPriority(int param) {
	this.localPriority = param;
    }

    public int getService() {
	return localService;
    }

    public void setService(int param) {
	this.localService = param;
    }

    public int[] getPort() {
	return localPort;
    }

    /**
     * Null means no ports and passes; an array of length zero throws an unchecked exception.
     */
    protected void validatePort(int[] param) {
	if ((param != null) && (param.length < 1))
	    throw new RuntimeException();
    }

    public void setPort(int[] param) {
	validatePort(param);
	localPort = param;
    }

}
