/*
 * Abstract base holding a result code and a result description as strings, for subclasses to
 * inherit through plain getters and setters.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;

public abstract class ResponseBean implements Serializable {
    protected String localResultCode;

    protected String localResultDesc;

    public String getResultCode() {
	return localResultCode;
    }

    public void setResultCode(String param) {
	this.localResultCode = param;
    }

    public String getResultDesc() {
	return localResultDesc;
    }

    public void setResultDesc(String param) {
	this.localResultDesc = param;
    }

}
