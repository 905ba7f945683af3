/*
 * Declares VLAN and PVC operations on an SnmpNode: create, list, read and delete VLANs, assign
 * ports to them, and read, bind or change the PVCs on a port. VLAN ids are passed as short.
 */
package com.talletia.ums.n3common.api.northbound.corba.dsl;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.northbound.corba.api.ProcI;
import com.talletia.ums.n3common.northbound.corba.idl.business.adsl.conf.PortLocation;
import com.talletia.ums.n3common.northbound.corba.idl.business.adsl.vlanconf.PvcInfo;
import com.talletia.ums.n3common.northbound.corba.idl.business.adsl.vlanconf.VlanExistedException;
import com.talletia.ums.n3common.northbound.corba.idl.business.adsl.vlanconf.VlanInfo;
import com.talletia.ums.n3common.northbound.corba.idl.business.adsl.vlanconf.VlanNotExistException;
import com.talletia.ums.n3common.northbound.corba.idl.business.adsl.vlanconf.VlanPortLocation;

public interface VlanDataConf_I extends ProcI
{
    /**
     * Only creation declares VlanExistedException, while assignPortsToVlan, getVlanInfo and
     * deleteVlan declare VlanNotExistException, so callers handle a different checked exception
     * depending on the operation.
     */
    public boolean createVlan(SnmpNode node, short vlanId) throws VlanExistedException;
    
    public boolean assignPortsToVlan(SnmpNode node, VlanInfo vlanInfo)
        throws VlanNotExistException;
    
    public VlanInfo[] getAllVlansInfo(SnmpNode node);
    
    public VlanInfo getVlanInfo(SnmpNode node, short vlanId) 
        throws VlanNotExistException;
    
    public boolean deleteVlan(SnmpNode node, short i)
        throws VlanNotExistException;
    
    public PvcInfo[] getPortPvc(SnmpNode node, PortLocation location);
    
    /**
     * bindPvcid takes a VlanPortLocation rather than the PortLocation used by the other port-level
     * operations.
     */
    public boolean bindPvcid(SnmpNode node, short vlan, VlanPortLocation location);
    
    
    public boolean modifyPortPvc(SnmpNode node, PortLocation loc, PvcInfo pvcinfo);
  
}
