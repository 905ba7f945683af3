/*
 * Registers, under the key "C300v1.3", the card implementation's class name in the inherited map,
 * and hands callers ResSyncCardOper objects without a cast of their own.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory.ressync;

import com.talletia.ums.an.commonsh.api.atomic.factory.NeAtomicServiceFactory;
import com.talletia.ums.an.commonsh.api.atomic.ressync.ResSyncCardOper;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

/**
 * ResSyncCardOper的工厂
 */
public class ResSyncCardOperFactory extends NeAtomicServiceFactory {
    {
        neTypeAndAtomicImplMap.put("C300v1.3",
                "com.talletia.ums.an.uni.sys.atomicimpl.cardmgmt.ResSyncCardOperImpl");
    }

    @Override
    public ResSyncCardOper create(SnmpNode ne) {
        // The cast throws ClassCastException if the superclass returns an object of any other
        // type.
        return (ResSyncCardOper) super.create(ne);
    }
}
