/*
 * Declares ONU operations addressed by SnmpNodeLocation: create, a separate create that returns
 * resource info, detail and profile retrieval, modify and delete. It also declares lookups of one
 * ONU or of the ONUs under a PON port or PON card.
 */
package com.talletia.ums.an.commonsh.api.atomic;

import com.talletia.ums.an.commonsh.entity.atomic.location.SnmpNodeLocation;
import com.talletia.ums.an.commonsh.entity.atomic.resource.CommonResourceInfo;
import com.talletia.ums.an.commonsh.entity.atomic.resource.EquipmentHolder;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Onu;

import java.util.List;

public interface OnuMgmt {
    public void createOnu(Onu onu, SnmpNodeLocation location);
    /**
     * This method and modifyOnu both take the equipment holder alongside the ONU and return a list
     * of CommonResourceInfo.
     */
    public List<CommonResourceInfo> createOnuToDb(EquipmentHolder eh,
	    			Onu onu, SnmpNodeLocation location);
    public void getOnuDetailFromNe(Onu onu, SnmpNodeLocation location);
    public void deleteOnu(EquipmentHolder eh, Onu onu, SnmpNodeLocation location);
    public List<CommonResourceInfo> modifyOnu(EquipmentHolder eh, Onu onu, SnmpNodeLocation location);
    public void getOnuProfiles(Onu onu, SnmpNodeLocation location);
    public List<Onu> getPonPortOnus(SnmpNodeLocation location);
    public Onu getOnu(SnmpNodeLocation location);
    public List<Onu> getPonCardOnus(SnmpNodeLocation location);
}
