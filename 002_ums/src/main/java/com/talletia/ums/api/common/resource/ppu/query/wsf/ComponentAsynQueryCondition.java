/*
 * Holds the parameters of an asynchronous component query: a module key, one or more base resource
 * oids or explicit component oids, mocs, attribute names, a tree or flat result type, a scope,
 * attribute expressions and user and operation details. Each constructor checks the argument set
 * it takes and throws IllegalArgumentException on a missing required value. Scope, subtype, user
 * name, operation code and the port-link flag are left to setters. The result type must be final
 * before any addExpress call, because expressions are refused once the type is RESULT_IS_TREE. The
 * object is what ResourcePPUClientService.queryComponentDatasAsyn takes.
 */
package com.talletia.ums.api.common.resource.ppu.query.wsf;

import com.talletia.ums.api.common.resource.ppu.query.Scope;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.HashMap;

/**
 * ComponentAsynQueryCondition
 * 
 * base on resource return list 
 */

public class ComponentAsynQueryCondition {

    /**
     * Shared logger for the class; only setSubType writes to it.
     */
    private static DebugPrn dMsg = new DebugPrn(ComponentAsynQueryCondition.class.getName());

    /**
     * Always an array, even when a constructor takes a single oid, so readers of
     * getBaseResourceOid see one shape.
     */
    private String[] baseResourceOid = null;

    private String[] mocs = null;
    
    /**
     * 结果为树结构
     */
    public  static final int RESULT_IS_TREE = 1;
    
    /**
     * 结果非树结构
     */
    public  static final int RESULT_IS_NOT_TREE = 0;
    
    /**
     * 结果类型
     */
    private int  resultType = ComponentAsynQueryCondition.RESULT_IS_NOT_TREE;
    
    private Scope scope = null;

    private String[] attrNames = null;

    /** resource Type Key ie, equipment,track */
    private String module = null;

    /**
     * Set only by the (module, oids, attrNames) constructor; there is no setter for it.
     */
    private String[] oids = null;
  
    /**
     * Attribute name to accepted values, filled by addExpress and handed out by getExpress as the
     * same map, not a copy.
     */
    private HashMap condition = new HashMap();

    private String[] subType = null;
    
    private String userName = null;
    
    private String operationCode = null;
    
    /**
     * Defaults to false until setFilterPortHasLink is called.
     */
    private boolean filterPortHasLink = false;

    /**
     * when resultType is RESULT_IS_TREE,it can't  return  moc's values which is not in arrtNames*/
    public ComponentAsynQueryCondition(String module,String baseResourceOid, String[] mocs,String[] attrNames, int resultType) {
        // The equals check rejects the empty string as well as null.
        if (module == null || module.equals("")) {
            throw new IllegalArgumentException("argument module is null or blank,illegal");
        }
        if (baseResourceOid == null || baseResourceOid.equals("")) {
            throw new IllegalArgumentException("argument baseResourceOid is null or blank,illegal");
        }
        // Only the literal values of RESULT_IS_NOT_TREE (0) and RESULT_IS_TREE (1) pass; for
        // example 2 throws.
        if(resultType != 0 && resultType != 1)
            throw new IllegalArgumentException("argument resultType is not 0 or 1,illegal");
        this.module = module;
        // Wrapping the single oid keeps the field in the array form that the multi-resource
        // constructors store.
        this.baseResourceOid = new String[] { baseResourceOid };
        this.mocs = mocs;
        this.attrNames = attrNames;
        this.resultType = resultType;
    }
    
    /**
     * when resultType is RESULT_IS_TREE,it can't  return  moc's values which is not in arrtNames*/
    public ComponentAsynQueryCondition(String module,String baseResourceOid, String[] mocs, int resultType) {
        if (module == null || module.equals("")) {
            throw new IllegalArgumentException("argument module is null or blank,illegal");
        }
        if (baseResourceOid == null || baseResourceOid.equals("")) {
            throw new IllegalArgumentException("argument baseResourceOid is null or blank,illegal");
        }
        if(resultType != 0 && resultType != 1)
            throw new IllegalArgumentException("argument resultType is not 0 or 1,illegal");
        // Same checks as the constructor above, but attrNames stays null.
        this.module = module;
        this.baseResourceOid = new String[] { baseResourceOid };
        this.mocs = mocs;
        this.resultType = resultType;
    }

    /**
     * 多个资源时使用
     * @param module
     * @param baseResourceOid
     * @param mocs
     * @param attrNames
     * @param resultType
     */
    public ComponentAsynQueryCondition(String module,String[] baseResourceOid, String[] mocs,String[] attrNames, int resultType) {
        if (module == null || module.equals("")) {
            throw new IllegalArgumentException("argument module is null or blank,illegal");
        }
        // Only the array itself is checked for null or zero length; its elements are not
        // inspected.
        if (baseResourceOid == null || baseResourceOid.length == 0) {
            throw new IllegalArgumentException("argument baseResourceOid is null or blank,illegal");
        }
        if(resultType != 0 && resultType != 1)
            throw new IllegalArgumentException("argument resultType is not 0 or 1,illegal");
        this.module = module;
        // The caller's array is stored directly, so later changes to it show through
        // getBaseResourceOid.
        this.baseResourceOid = baseResourceOid;
        this.mocs = mocs;
        this.attrNames = attrNames;
        this.resultType = resultType;
    }
    
    /**
     * 多个资源时使用
     * @param module
     * @param baseResourceOid
     * @param mocs
     * @param resultType
     */
    public ComponentAsynQueryCondition(String module,String[] baseResourceOid, String[] mocs, int resultType) {
        if (module == null || module.equals("")) {
            throw new IllegalArgumentException("argument module is null or blank,illegal");
        }
        if (baseResourceOid == null || baseResourceOid.length == 0) {
            throw new IllegalArgumentException("argument baseResourceOid is null or blank,illegal");
        }
        if(resultType != 0 && resultType != 1)
            throw new IllegalArgumentException("argument resultType is not 0 or 1,illegal");
        this.module = module;
        this.baseResourceOid = baseResourceOid;
        this.mocs = mocs;
        this.resultType = resultType;
    }
    
    /**
     * get Components attr val by Components Oids
     * @param module
     * @param oids
     * @param attrNames
     */
    public ComponentAsynQueryCondition(String module,String[] oids, String[] attrNames) {
        if (module == null || module.equals("")) {
            throw new IllegalArgumentException("argument module is null or blank,illegal");
        }
        // Only null is rejected; an empty array is accepted. This form leaves baseResourceOid null
        // and resultType at RESULT_IS_NOT_TREE.
        if (oids == null) {
            throw new IllegalArgumentException("argument oids is null");
        }
        this.module = module;
        this.oids = oids;
        this.attrNames = attrNames;
    }
    
    /**
     * get Components attr val by Components mocs
     * @param mocs
     * @param attrNames
     */
    public ComponentAsynQueryCondition(String[] mocs, String[] attrNames) {
        if (mocs == null || mocs.equals("")) {
            throw new IllegalArgumentException("argument mocs is null or blank,illegal");
        }
       
        // Module, base oids and oids stay null here, and resultType keeps its RESULT_IS_NOT_TREE
        // default.
        this.mocs = mocs;
        this.attrNames = attrNames;
    }
    
    public Scope getScope() {
        return scope;
    }

    public void setScope(Scope scope) {
        this.scope = scope;
    }

    public String[] getBaseResourceOid() {
        return baseResourceOid;
    }

    public void setBaseResourceOid(String[] baseResourceOid) {
        this.baseResourceOid = baseResourceOid;
    }

    public String[] getMocs() {
        return mocs;
    }

    public void setMocs(String[] mocs) {
        this.mocs = mocs;
    }

    public int getResultType() {
        return resultType;
    }

    /**
     * No range check is made here, unlike the constructors; switching to RESULT_IS_TREE makes
     * later addExpress calls throw, while expressions already added remain in the map.
     */
    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public String[] getAttrNames() {
        return attrNames;
    }

    public void setAttrNames(String[] attrNames) {
        this.attrNames = attrNames;
    }

    public String getModule() {
        return module;
    }
    
    public void setModule(String module) {
        this.module=module;
    }
    
    public void addExpress(String attrName, String[] value) {
    	// Expressions are only allowed for flat results: with resultType 1 every call throws, with
    	// 0 the values are stored, replacing any earlier values under the same name.
    	if(resultType == 1)
    	throw new IllegalArgumentException("the query requests tree-structure,not support extend attributes!");
    	condition.put(attrName, value);
    }

    public HashMap getExpress() {
         // The live map is returned, so changes made by the caller affect this condition.
         return condition;
    }

    /**
     * @return Returns the Oids.
     */
    public String[] getOids() {
        return oids;
    }

    /** set component subType; a null or empty array is stored as null */
    public void setSubType(String[] subType) {
    	// A null or zero-length array is normalised to null and noted in the log, so getSubType
    	// never returns an empty array; for example new String[0] is stored as null.
    	if(subType  == null  ||  subType.length == 0) {
    		subType = null;
    		dMsg.info("notice:set null subType");
    	}
    	this.subType = subType;    	
    }
    
    /**
     * @return Returns the subType.
     */
    public String[] getSubType() {
        return subType;
    }
    
    public String getUserName() {
        return userName;
    }
    
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOperationCode() {
        return operationCode;
    }

    /**
     * @param operationCode The operationCode to set.
     */
    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }
    
    public void setFilterPortHasLink(boolean filterPortHasLink) {
        this.filterPortHasLink = filterPortHasLink;
    }
    public boolean isFilterPortHasLink() {
        return filterPortHasLink;
    }
    
}
