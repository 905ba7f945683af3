/*
 * Declares the ADSL configuration operations that a ProcI implementation offers against one
 * SnmpNode: create, modify, delete and read line and alarm profiles, enable, disable and reset a
 * port, and read or set node-wide and per-port settings. Every operation takes its target node as
 * the first argument. Profile operations then take either a whole profile table or just a profile
 * name, and port operations take a PortLocation.
 */
package com.talletia.ums.n3common.api.northbound.corba.dsl;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.northbound.corba.api.ProcI;
import com.talletia.ums.n3common.northbound.corba.idl.business.adsl.conf.AdslLineAlarmConfProfileTable;
import com.talletia.ums.n3common.northbound.corba.idl.business.adsl.conf.AdslLineConfProfileTable;
import com.talletia.ums.n3common.northbound.corba.idl.business.adsl.conf.CanSetNeConf;
import com.talletia.ums.n3common.northbound.corba.idl.business.adsl.conf.CanSetPortConf;
import com.talletia.ums.n3common.northbound.corba.idl.business.adsl.conf.NeConf;
import com.talletia.ums.n3common.northbound.corba.idl.business.adsl.conf.PortConf;
import com.talletia.ums.n3common.northbound.corba.idl.business.adsl.conf.PortLocation;
import com.talletia.ums.n3common.northbound.corba.idl.framework.error.IlleagalParaException;

public interface AdslConfProcI extends ProcI
{
    
    /**
     * Create and modify take the full AdslLineConfProfileTable and may throw the checked
     * IlleagalParaException, so callers must catch or declare it.
     */
    public boolean crAdslLineConfProfile(SnmpNode node, AdslLineConfProfileTable profile) 
        throws IlleagalParaException;
    
    public boolean mdAdslLineConfProfile(SnmpNode node, AdslLineConfProfileTable profile) 
        throws IlleagalParaException;
    
    /**
     * Deletion identifies the profile by name alone and declares no checked exception, unlike
     * create and modify.
     */
    public boolean delAdslLineConfProfile(SnmpNode node, String profileName);
    
    public boolean crAdslLineAlarmConfProfile(SnmpNode node, 
                                            AdslLineAlarmConfProfileTable alarmProfile) throws IlleagalParaException;
    
    public boolean mdAdslLineAlarmConfProfile(SnmpNode node, 
                                            AdslLineAlarmConfProfileTable alarmProfile)
        throws IlleagalParaException;
    
    public boolean delAdslLineAlarmConfProfile(SnmpNode node, String profileName);
    
    public boolean disablePort(SnmpNode node, PortLocation location) throws IlleagalParaException;
    
    public boolean enablePort(SnmpNode node, PortLocation location) throws IlleagalParaException;
    
    public boolean resetPort(SnmpNode node, PortLocation location) throws IlleagalParaException;

    /**
     * The node-level get and set declare no checked exception, while the per-port pair below,
     * which also takes a PortLocation, may throw IlleagalParaException.
     */
    public NeConf getNeConf(SnmpNode node);

    public boolean setNeConf(SnmpNode node, CanSetNeConf conf);

    public PortConf getPortConf(SnmpNode node, PortLocation location) throws IlleagalParaException;

    public boolean setPortConf(SnmpNode node, PortLocation location, CanSetPortConf conf) throws IlleagalParaException;

    public AdslLineConfProfileTable getAdslLineConfProfile(SnmpNode node, String strProfileName)
        throws IlleagalParaException;

    public AdslLineAlarmConfProfileTable getAdslAlarmProfile(SnmpNode node, String strProfileName)
        throws IlleagalParaException;

}
