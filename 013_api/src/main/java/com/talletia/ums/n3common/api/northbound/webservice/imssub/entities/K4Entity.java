/*
 * Holds a single template ID string; getK4Entity copies it, and both KiEntity and OpcEntity call
 * that copy.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;

public class K4Entity implements Serializable {
    protected String localTemplateID;

    protected K4Entity getK4Entity() {
	K4Entity self = new K4Entity();
	self.localTemplateID = this.localTemplateID;
	return self;
    }

    public String getTemplateID() {
	return localTemplateID;
    }

    public void setTemplateID(String param) {
	this.localTemplateID = param;
    }

}
