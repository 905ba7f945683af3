/*
 * Registers one MOC, "C300v1.3", for the ServiceFlowMgmt implementation. Each create call with a
 * matching node loads that class and returns a new instance; any other node gets null.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.an.commonsh.api.atomic.ServiceFlowMgmt;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

@SuppressWarnings("serial")
public class ServiceFlowMgmtFactory extends NeAtomicServiceFactory {
    public ServiceFlowMgmtFactory() {
        neTypeAndAtomicImplMap.put("C300v1.3",
                "com.talletia.ums.an.uni.sys.atomicimpl.serviceflowmgmt.ServiceFlowMgmtImpl");
    }

    public ServiceFlowMgmt create(SnmpNode neSnmpNode) {
        return (ServiceFlowMgmt) super.create(neSnmpNode);
    }
}
