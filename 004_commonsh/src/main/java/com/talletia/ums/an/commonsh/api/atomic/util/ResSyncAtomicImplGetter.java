/*
 * Static getters for the node-scoped resource synchronisation operations on ONUs, NEs, cards,
 * physical ports, MFDs and service flows. Each one looks up a factory in
 * AtomicServiceFactoryGetter by a fixed key, casts it to the matching factory type and returns
 * create(snmpNode); nothing is cached here.
 */
package com.talletia.ums.an.commonsh.api.atomic.util;

import com.talletia.ums.an.commonsh.api.atomic.factory.AtomicServiceFactoryGetter;
import com.talletia.ums.an.commonsh.api.atomic.factory.ressync.ResSyncCardOperFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.ressync.ResSyncMfdOperFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.ressync.ResSyncNeOperFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.ressync.ResSyncOnuOperFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.ressync.ResSyncPortOperFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.ressync.ResSyncServiceFlowOperFactory;
import com.talletia.ums.an.commonsh.api.atomic.ressync.ResSyncCardOper;
import com.talletia.ums.an.commonsh.api.atomic.ressync.ResSyncMfdOper;
import com.talletia.ums.an.commonsh.api.atomic.ressync.ResSyncNeOper;
import com.talletia.ums.an.commonsh.api.atomic.ressync.ResSyncOnuOper;
import com.talletia.ums.an.commonsh.api.atomic.ressync.ResSyncPhysicalPortOper;
import com.talletia.ums.an.commonsh.api.atomic.ressync.ResSyncServiceFlowOper;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

/**
 * 资源同步相关的接口获取类
 */
public class ResSyncAtomicImplGetter
{
    /**
     * The key string must match the factory registration. A mismatched factory type fails the cast
     * with ClassCastException, and a null lookup result fails the create call with
     * NullPointerException.
     */
    public static ResSyncOnuOper getResSyncOnuOper( SnmpNode snmpNode )
    {
        ResSyncOnuOperFactory onuSyncFactory = (ResSyncOnuOperFactory) AtomicServiceFactoryGetter.
                getFactory( "ResSyncOnuOper" );

        return onuSyncFactory.create( snmpNode );
    }

    /**
     * NE sync is created per SnmpNode, unlike the no-argument NeMgmt getter in AtomicImplGetter.
     */
    public static ResSyncNeOper getResSyncNeOper( SnmpNode snmpNode )
    {
        ResSyncNeOperFactory neSyncFactory = (ResSyncNeOperFactory) AtomicServiceFactoryGetter
                .getFactory( "ResSyncNeOper" );
        
        return neSyncFactory.create( snmpNode );
    }
    
    public static ResSyncCardOper getResSyncCardOper(SnmpNode snmpNode)
    {
        ResSyncCardOperFactory cardSyncFactory = (ResSyncCardOperFactory) AtomicServiceFactoryGetter
                .getFactory( "ResSyncCardOper" );
        return cardSyncFactory.create(snmpNode);
    }

    /**
     * The key is ResSyncPortOper while the returned type is ResSyncPhysicalPortOper; the key, not
     * the return type, selects the factory.
     */
    public static ResSyncPhysicalPortOper getResSyncPortOper( SnmpNode snmpNode )
    {
        ResSyncPortOperFactory portSyncFactory = (ResSyncPortOperFactory) AtomicServiceFactoryGetter
                .getFactory( "ResSyncPortOper" );

        return portSyncFactory.create( snmpNode );
    }
    
    public static ResSyncMfdOper getResSyncMfdOper( SnmpNode snmpNode )
    {
        ResSyncMfdOperFactory mfdSyncFactory = (ResSyncMfdOperFactory) AtomicServiceFactoryGetter
                .getFactory( "ResSyncMfdOper" );

        return mfdSyncFactory.create( snmpNode );
    }

    /**
     * Same lookup-and-create pattern as the getters above, keyed ResSyncServiceFlowOper.
     */
    public static ResSyncServiceFlowOper getResSyncServiceFlowOper(SnmpNode snmpNode){
    	ResSyncServiceFlowOperFactory serviceFlowSyncFactory = (ResSyncServiceFlowOperFactory) AtomicServiceFactoryGetter
        .getFactory( "ResSyncServiceFlowOper" );
    	
    	return serviceFlowSyncFactory.create(snmpNode);
    }
}
