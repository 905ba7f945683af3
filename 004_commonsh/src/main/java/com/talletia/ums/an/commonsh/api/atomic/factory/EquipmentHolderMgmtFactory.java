/*
 * Builds EquipmentHolderMgmt implementations for nodes whose MOC is "C300v1.3". This constructor
 * can fill the inherited map because the base class's field initialiser runs before this body.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.an.commonsh.api.atomic.EquipmentHolderMgmt;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

@SuppressWarnings("serial")
public class EquipmentHolderMgmtFactory extends  NeAtomicServiceFactory {
    public EquipmentHolderMgmtFactory(){
        neTypeAndAtomicImplMap.put("C300v1.3",
                "com.talletia.ums.an.uni.sys.atomicimpl.ehmgmt.EquipmentHolderMgmtImpl");
    }

    @Override
    public EquipmentHolderMgmt create(SnmpNode neSnmpNode) {
        return (EquipmentHolderMgmt) super.create(neSnmpNode);
    }
}
