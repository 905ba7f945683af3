/*
 * Declares the server-side operations on SnmpNode records: single and batch adds, deletes, status
 * and object updates, and queries by key, name, IP, type or a condition map. Unlike the client
 * contract, most methods declare no checked exception; only getSnmpNodeBySthWithEx,
 * getAllSnmpNodeIp and getSnmpNodeIps declare SnmpNodeException. It also has members the client
 * contract lacks, such as batchUpdateStatus, updateObjectWithoutSth and the MOC queries.
 */
package com.talletia.ums.api.common.snmpnode.ppu.service;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

import java.util.Properties;

public interface SnmpNodeServerService {
    public final static String ROLE = SnmpNodeServerService.class.getName();

    public boolean addObject(SnmpNode obj);
    
    /**
     * Adds the refreshLink flag; the one-argument overload passes no flag, so its behaviour is
     * left to the implementation.
     */
    public boolean addObject(SnmpNode obj, boolean refreshLink);

    // batch add
    public boolean addObjects(SnmpNode objs[]);

    public boolean deleteObject(SnmpNode obj);

    public boolean deleteObject(String objKey);
    
    public boolean deleteObject(String objKey, String oname);

    public boolean updateStatus(String nodeIp, int newStatus);

    /**
     * Takes object keys, while updateStatus takes a node IP, so the two cannot be swapped without
     * resolving one to the other.
     */
    public boolean batchUpdateStatus(String[] objKeys, int newStatus);
    
    public boolean updateStatus(String nodeIp, String oname, int newStatus);

    public boolean updateObject(SnmpNode u); 
    
    /**
     * omits is an array of names passed along with the object; the overload below also takes
     * logicSourceObj.
     */
    public boolean updateObjectWithoutSth(SnmpNode obj, String omits[]);

    public  boolean updateObjectWithoutSth(SnmpNode obj, SnmpNode logicSourceObj, String omits[]);

    public SnmpNode getObjByKey(String objKey);

    public SnmpNode getByName(String name);
    
    public SnmpNode getObjByKey(String objKey, String oname);

    public SnmpNode[] getSnmpNodeBySth(java.util.Map condition,
            Properties sequencing, boolean hasDesc, boolean ignoreCase); 

    public SnmpNode[] getSnmpNodeBySth(String names[],java.util.Map condition,
            Properties sequencing, boolean hasDesc, boolean ignoreCase); 
    // Like getSnmpNodeBySth(...), but failures are reported as SnmpNodeException.
    public SnmpNode[] getSnmpNodeBySthWithEx(String names[],java.util.Map condition,
            Properties sequencing, boolean hasDesc, boolean ignoreCase) throws SnmpNodeException; 
    
    public java.util.List getAllSnmpNode();

    public java.util.List getAllSnmpNodeOfNetype(String l);

    //through a nodeip to get id
    public  String getObjKey(String nodeIp, String oname);

    public String getNeType(String objKey);
    public String getNeType(String neIP , String neType);

    //获取所有相关网元mo
    public java.util.Vector getNetypeHasMo();  
    //获取主键决定规则
    public String getNextObjKey();

    /**
     * Returns an array, so one IP can yield several MOC strings.
     */
    public String[] getMocByIp(String ip);
    
    public boolean updateStructureObject(SnmpNode u);
    
    public boolean isSnmpNodeMoc(String moc);

    public String[] getAllSnmpNodeMoc();
    public java.lang.String buildExtraProperty(java.util.Properties extraProp);
    public Properties parseExtraProperty(String extraProp);

    public String[] getAllSnmpNodeIp() throws SnmpNodeException;

    /**
     * Picks IPs by a type string and two long ids, and reports failures as SnmpNodeException.
     */
    public String[] getSnmpNodeIps(String type,long portId,long resourceId)throws SnmpNodeException;

}
