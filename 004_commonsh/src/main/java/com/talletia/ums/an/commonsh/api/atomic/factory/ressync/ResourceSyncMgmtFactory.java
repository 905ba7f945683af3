/*
 * Registers, under the key "C300v1.3", the resource-sync management implementation's class name in
 * the inherited map, and narrows create's result to ResourceSyncMgmt.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory.ressync;

import com.talletia.ums.an.commonsh.api.atomic.factory.NeAtomicServiceFactory;
import com.talletia.ums.an.commonsh.api.atomic.ressync.ResourceSyncMgmt;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

/**
 * ResourceSyncMgmt的工厂
 */
public class ResourceSyncMgmtFactory extends NeAtomicServiceFactory {
    {
        neTypeAndAtomicImplMap.put("C300v1.3", "com.talletia.ums.an.uni.sys.atomicimpl.ressync.ResourceSyncMgmtImpl");
    }

    @Override
    public ResourceSyncMgmt create(SnmpNode ne) {
        // The cast throws ClassCastException if the superclass returns an object of any other
        // type.
        return (ResourceSyncMgmt) super.create(ne);
    }
}
