/*
 * Registers, under the key "C300v1.3", the ONU implementation's class name in the inherited map,
 * and narrows create's result to ResSyncOnuOper.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory.ressync;

import com.talletia.ums.an.commonsh.api.atomic.factory.NeAtomicServiceFactory;
import com.talletia.ums.an.commonsh.api.atomic.ressync.ResSyncOnuOper;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

/**
 * ResSyncOnuOper的工厂
 */
public class ResSyncOnuOperFactory extends NeAtomicServiceFactory {
    {
        neTypeAndAtomicImplMap.put("C300v1.3",
                "com.talletia.ums.an.uni.sys.atomicimpl.onumgmt.ResSyncOnuOperImpl");
    }

    @Override
    public ResSyncOnuOper create(SnmpNode ne) {
        // If the superclass hands back any other type, this line throws ClassCastException.
        return (ResSyncOnuOper) super.create(ne);
    }
}
