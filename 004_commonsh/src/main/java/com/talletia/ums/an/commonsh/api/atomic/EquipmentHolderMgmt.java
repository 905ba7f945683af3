/*
 * Declares add, update, read, existence-check and delete for equipment holders. Add and update
 * take the holder itself, and the other three identify it by EMS name and CPN.
 */
package com.talletia.ums.an.commonsh.api.atomic;

import com.talletia.ums.an.commonsh.entity.atomic.resource.EquipmentHolder;
import com.talletia.ums.n3common.api.CPN;

public interface EquipmentHolderMgmt {
	public void addEquipmentHolder(EquipmentHolder eqptHolder);
	public void updateEquipmentHolder(EquipmentHolder eqptHolder);
    EquipmentHolder getEquipmentHolder(String emsName, CPN cpn);
	Boolean isEquipmentHolderExist(String emsName, CPN cpn);
	void deleteEquipmentHolder(String emsName, CPN cpn);
}
