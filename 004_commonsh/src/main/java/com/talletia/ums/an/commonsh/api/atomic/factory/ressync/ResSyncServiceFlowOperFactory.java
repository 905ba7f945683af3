/*
 * Registers, under the key "C300v1.3", the service-flow implementation's class name in the
 * inherited map, and narrows create's result to ResSyncServiceFlowOper.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory.ressync;

import com.talletia.ums.an.commonsh.api.atomic.factory.NeAtomicServiceFactory;
import com.talletia.ums.an.commonsh.api.atomic.ressync.ResSyncServiceFlowOper;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

/**
 * ResSyncServiceFlowOper的工厂
 */
public class ResSyncServiceFlowOperFactory extends NeAtomicServiceFactory {
    {
        // This instance initializer runs on each construction, after the superclass constructor
        // has finished, so the entry is in place before create can be called.
        neTypeAndAtomicImplMap.put("C300v1.3",
                "com.talletia.ums.an.uni.sys.atomicimpl.serviceflowmgmt.ResSyncServiceFlowOperImpl");
    }

    @Override
    public ResSyncServiceFlowOper create(SnmpNode ne) {
        return (ResSyncServiceFlowOper) super.create(ne);
    }
}
