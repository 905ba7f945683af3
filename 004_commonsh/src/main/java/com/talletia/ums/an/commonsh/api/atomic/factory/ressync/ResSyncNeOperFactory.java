/*
 * Registers, under the key "C300v1.3", the network-element implementation's class name in the
 * inherited map, and narrows create's result to ResSyncNeOper.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory.ressync;

import com.talletia.ums.an.commonsh.api.atomic.factory.NeAtomicServiceFactory;
import com.talletia.ums.an.commonsh.api.atomic.ressync.ResSyncNeOper;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

/**
 * ResSyncNeOper的工厂
 */
public class ResSyncNeOperFactory extends NeAtomicServiceFactory {
    {
        neTypeAndAtomicImplMap.put("C300v1.3", "com.talletia.ums.an.uni.sys.atomicimpl.nemgmt.ResSyncNeOperImpl");
    }

    /**
     * The covariant return type lets callers use the result as ResSyncNeOper directly.
     */
    @Override
    public ResSyncNeOper create(SnmpNode ne) {
        return (ResSyncNeOper) super.create(ne);
    }

}
