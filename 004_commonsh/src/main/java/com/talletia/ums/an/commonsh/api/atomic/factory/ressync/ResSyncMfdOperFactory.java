/*
 * Registers, under the key "C300v1.3", the MFD implementation's class name in the inherited map,
 * and narrows create's result to ResSyncMfdOper.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory.ressync;

import com.talletia.ums.an.commonsh.api.atomic.factory.NeAtomicServiceFactory;
import com.talletia.ums.an.commonsh.api.atomic.ressync.ResSyncMfdOper;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

/**
 * ResSyncMfdOper的工厂
 */
public class ResSyncMfdOperFactory extends NeAtomicServiceFactory {
    {
        // This instance initializer runs on every construction, after the superclass constructor
        // returns, so the put happens once per factory object.
        neTypeAndAtomicImplMap.put("C300v1.3",
                "com.talletia.ums.an.uni.sys.atomicimpl.serviceflowmgmt.ResSyncMfdOperImpl");
    }

    @Override
    public ResSyncMfdOper create(SnmpNode ne) {
        return (ResSyncMfdOper) super.create(ne);
    }
}
