/*
 * Holds a template ID and an AMF value as two strings; getAmfEntity makes a field-by-field copy,
 * which ImsaKaEntity calls when it copies itself.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;

public class AmfEntity implements Serializable {
    protected String localTemplateID;

    protected String localAMFValue;

    /**
     * Builds a new instance and copies both string references; strings are immutable, so later
     * setter calls on either object leave the other unchanged.
     */
    protected AmfEntity getAmfEntity() {
	AmfEntity self = new AmfEntity();
	self.localAMFValue = this.localAMFValue;
	self.localTemplateID = this.localTemplateID;
	return self;
    }

    public String getTemplateID() {
	return localTemplateID;
    }

    public void setTemplateID(String param) {
	this.localTemplateID = param;
    }

    public String getAMFValue() {
	return localAMFValue;
    }

    public void setAMFValue(String param) {
	this.localAMFValue = param;
    }

}
