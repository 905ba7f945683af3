/*
 * Bundles a KiEntity, an AmfEntity and an OpcEntity. getImsaKaEntity deep-copies all three through
 * their own copy methods, and AuthenticationInfoEntity calls it when it copies itself.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;

public class ImsaKaEntity implements Serializable {
    protected KiEntity localKi;

    protected AmfEntity localAMF;

    protected OpcEntity localOPc;

    /**
     * All three parts must be set. KiEntity and OpcEntity also copy their K4Entity, so each of
     * those needs a K4 set too.
     */
    protected ImsaKaEntity getImsaKaEntity() {
	ImsaKaEntity self = new ImsaKaEntity();
	self.localAMF = this.localAMF.getAmfEntity();
	self.localKi = this.localKi.getKiEntity();
	self.localOPc = this.localOPc.getOpcEntity();
	return self;
    }

    public KiEntity getKi() {
	return localKi;
    }

    public void setKi(KiEntity param) {
	this.localKi = param;
    }

    public AmfEntity getAMF() {
	return localAMF;
    }

    public void setAMF(AmfEntity param) {
	this.localAMF = param;
    }

    public OpcEntity getOPc() {
	return localOPc;
    }

    public void setOPc(OpcEntity param) {
	this.localOPc = param;
    }

}
