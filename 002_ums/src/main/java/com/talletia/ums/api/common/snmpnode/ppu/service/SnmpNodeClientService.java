/*
 * Declares the client-side contract for adding, deleting and updating SnmpNode records and for
 * querying them by key, name, IP, type or a condition map. Every method except parseExtraProperty
 * declares both FIException and ServiceNotFoundException, so each call site must handle or rethrow
 * the two. buildExtraProperty and parseExtraProperty convert in opposite directions between a
 * Properties set and a String.
 */
package com.talletia.ums.api.common.snmpnode.ppu.service;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.FIException;

import java.util.Properties;

public interface SnmpNodeClientService
{
	/**
	 * ROLE is computed from the interface's class rather than written as a literal, so it follows
	 * the interface if it is renamed or moved.
	 */
	public final static String ROLE = SnmpNodeClientService.class.getName(); 

	public boolean addObject( SnmpNode obj ) 
	throws FIException ,
	ServiceNotFoundException;    

	public boolean deleteObject( SnmpNode obj) 
	throws FIException,
	ServiceNotFoundException;

	/**
	 * Overloads that take a String key instead of a whole SnmpNode let callers delete by key
	 * alone.
	 */
	public boolean deleteObject( String objKey )
	throws FIException,
	ServiceNotFoundException;

	public boolean deleteObject( String objKey, String oname )
	throws FIException,
	ServiceNotFoundException;
	/**
	 * The node is picked by its IP here, not by its key, so callers holding only a key must first
	 * resolve the IP.
	 */
	public boolean updateStatus( String nodeIp, int newStatus )
	throws FIException,
	ServiceNotFoundException;

	public boolean updateStatus( String nodeIp , String oname, int newStatus )
	throws FIException,
	ServiceNotFoundException;

	public SnmpNode getObjByKey( String objKey )
	throws FIException,
	ServiceNotFoundException;

	public String getObjKey( String nodeIp, String oname )
	throws FIException,
	ServiceNotFoundException;
    
	public SnmpNode getObjByKey( String objKey, String oname )
	throws FIException,
	ServiceNotFoundException;

	public boolean updateObject( SnmpNode u )
	throws FIException,
	ServiceNotFoundException;
    
	public SnmpNode getByName( String name )
	throws FIException,
	ServiceNotFoundException;
    
    public String getNeType( String objKey )
	throws FIException,
	ServiceNotFoundException;
	public String getNeType( String neIP , String neType)
	throws FIException,
	ServiceNotFoundException;
    
	/**
	 * The List is raw, so callers must cast each element themselves.
	 */
	public java.util.List getAllSnmpNode( ) 
	throws FIException,
	ServiceNotFoundException;

	public java.util.List getAllSnmpNodeOfNetype( String nenetype) 
	throws FIException,
	ServiceNotFoundException;
    //获取所有相关网元mo
	public java.util.Vector getNetypeHasMo() 
	throws FIException,
	ServiceNotFoundException;  
    //getall 传sql条件参数
	public SnmpNode[] getSnmpNodeBySth( java.util.Map condition,
										Properties sequencing, boolean hasDesc,
										boolean ignoreCase ) 
	throws FIException,
	ServiceNotFoundException;

	/**
	 * Same query as the overload above, with an extra names array passed in front of the condition
	 * map.
	 */
	public SnmpNode[] getSnmpNodeBySth( String names[],
										java.util.Map condition,
										Properties sequencing, boolean hasDesc,
										boolean ignoreCase ) 
	throws FIException,
	ServiceNotFoundException;       
    //获取主键决定规则
	public String getNextObjKey()
	throws FIException,
	ServiceNotFoundException;
	public String buildExtraProperty( Properties props )
	throws FIException,
	ServiceNotFoundException;
	/**
	 * This is the only member without checked exceptions, so it can be called without a try block.
	 */
	public Properties parseExtraProperty( String extraProp );
}
