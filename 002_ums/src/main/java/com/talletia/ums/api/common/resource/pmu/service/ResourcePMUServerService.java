/*
 * Declares the server-side resource operations: display-name lookup and pre-query over OID arrays,
 * plus an explicit lock on the display-name cache; component and node queries by MOC with scope,
 * filter and ordering; OID to RDN conversion; node-cache setup and teardown; extended properties;
 * and comparison of two objects' attributes. Only signatures appear here, so nothing in this file
 * enforces any call order.
 */
package com.talletia.ums.api.common.resource.pmu.service;

import com.talletia.ums.api.common.resource.pmu.entity.NodeInfo;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.ComponentData;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.query.Scope;
import com.talletia.ums.api.common.resource.ppu.query.osf.Filter;

import java.util.Properties;

public interface ResourcePMUServerService {
    /**
     * The key comes from the class's getName(), so it stays correct when the interface is renamed
     * or moved.
     */
    String ROLE = com.talletia.ums.api.common.resource.pmu.service.ResourcePMUServerService.class.getName();

    String[] getComponentDisplayName(String[] oids) throws ResourceException;

    void preQueryComponentDisplayName(String[] oids, String moduleName) throws ResourceException;

    /**
     * Declared as a pair with releaseComponentDisplayNameCacheLock; a caller that takes the lock
     * should release it on every path, including when a query throws.
     */
    void getComponentDisplayNameCacheLock();

    void releaseComponentDisplayNameCacheLock();

    ComponentData[] queryComponentDatas(String mocName, String[] attributeNames, Scope scope,
        Filter filter, String[] orderByFields, String[] order, String moduleName)
        throws ResourceException;

    /**
     * Same query as the overload above, with an extra extAttr array passed through.
     */
    ComponentData[] queryComponentDatas(String mocName, String[] attributeNames, Scope scope,
        Filter filter, String[] orderByFields, String[] order, String moduleName, String[] extAttr)
        throws ResourceException;

    /**
     * 功能描述：根据Ne的OID、和PM的MOC将其转换PM中的RDN数组。
     * 
     * @param oid
     * @param moc
     * @return String[]
     */
    String[] convertOid2PMRdn(String oid, String moc) throws ResourceException;

    void initNodeCache() throws ResourceException;

    void destroyNodeCache() throws ResourceException;

    /**
     * Returns a NodeInfo rather than a string, so the caller chooses the path form from that
     * interface's getters.
     */
    NodeInfo getNodePath(String oid) throws ResourceException;

    /**
     * Overload of the single-array lookup that also takes a register name.
     */
    String[] getComponentDisplayName(String[] oids, String registerName) throws ResourceException;

    NodeData[][] queryNodeDatas(String[] mocs, String[] nodeAttrs) throws ResourceException;


    public boolean isHierarchicalBusinessResource(String moc) throws ResourceException;

    Properties getExtProperty(ResourceData resourceData);

    /**
     * 比较指定的2个对象指定的属性的值
     * 
     * @param oid1
     * @param oid2
     * @param attr1
     * @param attr2
     * @return int 0如果相等，1 大于，-1小于
     */
    int compare(String oid1, String oid2, String attr1, String attr2);
}
