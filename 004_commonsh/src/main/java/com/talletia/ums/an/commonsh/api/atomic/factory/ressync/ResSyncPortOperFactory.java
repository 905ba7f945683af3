/*
 * Registers, under the key "C300v1.3", the physical-port implementation's class name in the
 * inherited map; create returns ResSyncPhysicalPortOper, not a type named after this factory.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory.ressync;

import com.talletia.ums.an.commonsh.api.atomic.factory.NeAtomicServiceFactory;
import com.talletia.ums.an.commonsh.api.atomic.ressync.ResSyncPhysicalPortOper;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

/**
 * ResSyncPortOper的工厂
 */
public class ResSyncPortOperFactory extends NeAtomicServiceFactory {
    {
        neTypeAndAtomicImplMap.put("C300v1.3",
                "com.talletia.ums.an.uni.sys.atomicimpl.physicalportmgmt.ResSyncPortOperImpl");
    }

    @Override
    public ResSyncPhysicalPortOper create(SnmpNode ne) {
        // The cast throws ClassCastException if the superclass returns an object that does not
        // implement ResSyncPhysicalPortOper.
        return (ResSyncPhysicalPortOper) super.create(ne);
    }
}
