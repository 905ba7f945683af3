/*
 * Declares line profile operations on an SNMP node: create or modify from a
 * TemplateLineConfProfileTable, delete or test existence by name, and apply a named profile to the
 * entries in cpnList, each reporting success as a boolean.
 */
package com.talletia.ums.n3common.api.neservice.templateprofileconf;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

import java.util.ArrayList;

public interface TemplateAPI
{ 
    public boolean modifyLineProfile(SnmpNode snmpNode,
                                     TemplateLineConfProfileTable templateLineConfProfileTable);
    
    public boolean createLineProfile(SnmpNode snmpNode,
                                     TemplateLineConfProfileTable templateLineConfProfileTable);
    
    public boolean setPortProfile(SnmpNode snmpNode, String evjName, 
                                  ArrayList cpnList);
    
    public boolean delLineProfile(SnmpNode snmpNode, String evjName); 
    
    public boolean isLinePrfExist(SnmpNode snmpNode, String evjName);
}
