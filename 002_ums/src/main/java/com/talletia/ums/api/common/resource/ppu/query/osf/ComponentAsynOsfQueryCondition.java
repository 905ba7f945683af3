package com.talletia.ums.api.common.resource.ppu.query.osf;

import com.talletia.ums.api.common.resource.ppu.query.Scope;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.Serializable;

/**
 * 包装查询条件，提供有关信息，根据这些信息去OSF查询相关网元资源．
 * 
 */
public class ComponentAsynOsfQueryCondition implements Serializable {

    /**
     * 查询条件序列化版本号
     */
    private static final long serialVersionUID = -1L;

    /**
     * 调试打印
     */
    private static DebugPrn dMsg = new DebugPrn(ComponentAsynOsfQueryCondition.class.getName());

    /**
     * 查询基本类型OID
     */
    private String[] baseResourceOid = null;

    /**
     * 查询网元实体类型
     */
    private String[] mocs = null;

    /**
     * 表示查询结果是普通的表结构
     */
    public static final int RESULT_IS_NOT_TREE = 0;

    /**
     * 表示查询结果是树型结构
     */
    public static final int RESULT_IS_TREE = 1;

    /**
     * 查询结果类型：0为普通表结构；1为树型结构；默认为0
     */
    private int resultType = RESULT_IS_NOT_TREE;

    /**
     * 结果层次
     */
    private Scope scope = null;

    /**
     * 需要查询的属性列表
     */
    private String[] attrNames = null;

    /**
     * 网元类型
     */
    private String module = null;

    /**
     * 扩展查询条件，请参考Filter的语法结构
     */
    private String expression = "";

    /**
     * 设置查询的所需要符合的反范化相关属性值进行筛选
     */
    private String[] subType = null;

    /**
     * 当前操作的用户名称
     */
    private String userName = null;

    /**
     * 操作编码
     */
    private String operationCode = null;

    /**
     * 创建查询条件
     * 
     * @param module
     *            用于指定查询操作针对的模块
     * @param baseResourceOID
     *            基准OID 格式如："SBOX-BOX=2"，可以是子框,板OID为："SBOX-BOX=2-SHELF=2-SLOT=2"
     * @param mocs
     *            OSF实体数组
     * @param resultType
     *            查询结果类型：0为普通表结构；1为树型结构
     */
    public ComponentAsynOsfQueryCondition(String module, String[] baseResourceOID, String[] mocs, int resultType) {
        // All four constructors share the same rule: module must be non-null and non-empty, at
        // least one base OID must be given, and resultType must be 0 or 1; otherwise they throw
        // IllegalArgumentException.
        if (module == null || module.equals("")) {
            throw new IllegalArgumentException("argument module is null or blank,illegal");
        }
        // Only a null or zero-length array is rejected. Null or empty entries inside the array are
        // accepted.
        if ((baseResourceOID == null) || (baseResourceOID.length == 0)) {
            throw new IllegalArgumentException("argument baseResourceOid is null or blank,illegal");
        }
        if ((resultType != RESULT_IS_NOT_TREE) && (resultType != RESULT_IS_TREE)) {
            throw new IllegalArgumentException("argument resultType is not 0 or 1,illegal");
        }
        this.module = module;
        this.baseResourceOid = baseResourceOID;
        // mocs is not checked, so it may be null.
        this.mocs = mocs;
        this.resultType = resultType;
    }

    /**
     * 创建查询条件
     * 
     * @param module
     *            用于指定查询操作针对的模块
     * @param baseResourceOID
     *            基准OID 格式如："SBOX-BOX=2"，可以是子框,板OID为："SBOX-BOX=2-SHELF=2-SLOT=2"
     * @param mocs
     *            OSF实体数组
     * @param resultType
     *            查询结果类型：0为普通表结构；1为树型结构
     */
    public ComponentAsynOsfQueryCondition(String module, String baseResourceOID, String[] mocs, int resultType) {
        if (module == null || module.equals("")) {
            throw new IllegalArgumentException("argument module is null or blank,illegal");
        }
        // An empty string is rejected, but a blank string such as " " passes this check.
        if (baseResourceOID == null || baseResourceOID.equals("")) {
            throw new IllegalArgumentException("argument baseResourceOid is null or blank,illegal");
        }
        if ((resultType != RESULT_IS_NOT_TREE) && (resultType != RESULT_IS_TREE)) {
            throw new IllegalArgumentException("argument resultType is not 0 or 1,illegal");
        }
        this.module = module;
        // A single OID is wrapped in a one-element array, so getBaseResourceOid always returns an
        // array.
        baseResourceOid = new String[] { baseResourceOID };
        this.mocs = mocs;
        this.resultType = resultType;
    }

    /**
     * 创建查询条件
     * 
     * @param module
     *            用于指定查询操作针对的模块
     * @param baseResourceOID
     *            基准OID 格式如："SBOX-BOX=2"，可以是子框,板OID为："SBOX-BOX=2-SHELF=2-SLOT=2"
     * @param mocs
     *            OSF实体数组
     * @param attrNames
     *            需要查询的 属性名数组
     * @param resultType
     *            查询结果类型：0为普通表结构；1为树型结构
     */
    public ComponentAsynOsfQueryCondition(String module, String baseResourceOID, String[] mocs, String[] attrNames,
            int resultType) {
        if (module == null || module.equals("")) {
            throw new IllegalArgumentException("argument module is null or blank,illegal");
        }
        if (baseResourceOID == null || baseResourceOID.equals("")) {
            throw new IllegalArgumentException("argument baseResourceOid is null or blank,illegal");
        }
        if ((resultType != RESULT_IS_NOT_TREE) && (resultType != RESULT_IS_TREE)) {
            throw new IllegalArgumentException("argument resultType is not 0 or 1,illegal");
        }
        this.module = module;
        // Same wrapping as the other single-OID constructor, so the two kinds of constructor give
        // the same shape of data.
        baseResourceOid = new String[] { baseResourceOID };
        this.mocs = mocs;
        this.attrNames = attrNames;
        this.resultType = resultType;
    }

    /**
     * 创建查询条件
     * 
     * @param module
     *            用于指定查询操作针对的模块
     * @param baseResourceOID
     *            基准OID 格式如："SBOX-BOX=2"，可以是子框,板OID为："SBOX-BOX=2-SHELF=2-SLOT=2"
     * @param mocs
     *            OSF实体数组
     * @param attrNames
     *            需要查询的 属性名数组
     * @param resultType
     *            查询结果类型：0为普通表结构；1为树型结构
     */
    public ComponentAsynOsfQueryCondition(String module, String[] baseResourceOID, String[] mocs, String[] attrNames,
            int resultType) {
        if (module == null || module.equals("")) {
            throw new IllegalArgumentException("argument module is null or blank,illegal");
        }
        if ((baseResourceOID == null) || (baseResourceOID.length == 0)) {
            throw new IllegalArgumentException("argument baseResourceOid is null or blank,illegal");
        }
        if ((resultType != RESULT_IS_NOT_TREE) && (resultType != RESULT_IS_TREE)) {
            throw new IllegalArgumentException("argument resultType is not 0 or 1,illegal");
        }
        this.module = module;
        // The caller's array is kept as passed, without a copy.
        this.baseResourceOid = baseResourceOID;
        this.mocs = mocs;
        this.attrNames = attrNames;
        this.resultType = resultType;
    }

    /**
     * 获取范围
     * 
     * @return Returns the scope.
     */
    public Scope getScope() {
        return scope;
    }

    /**
     * 设置范围
     * 
     * @param scope
     *            The scope to set.
     */
    public void setScope(Scope scope) {
        this.scope = scope;
    }

    /**
     * 获取基本资源
     * 
     * @return Returns the baseResourceOid.
     */
    public String[] getBaseResourceOid() {
        return baseResourceOid;
    }

    /**
     * 设置基本资源
     * 
     * @param baseResourceOid
     *            The baseResourceOid to set.
     */
    public void setBaseResourceOid(String[] baseResourceOid) {
        // Setters skip the constructor checks, so null or empty values can be set after
        // construction.
        this.baseResourceOid = baseResourceOid;
    }

    /**
     * 获取OSF实体数组
     * 
     * @return Returns the mocs.
     */
    public String[] getMocs() {
        return mocs;
    }

    /**
     * 设置OSF实体数组
     * 
     * @param mocs
     *            The mocs to set.
     */
    public void setMocs(String[] mocs) {
        this.mocs = mocs;
    }

    /**
     * 获取查询结果类型：0为普通表结构；1为树型结构
     * 
     * @return 0为普通表结构；1为树型结构
     */
    public int getResultType() {
        return resultType;
    }

    /**
     * 设置查询结果类型：0为普通表结构；1为树型结构
     * 
     * @param resultType
     *            The resultType to set.
     */
    public void setResultType(int resultType) {
        // Unlike the constructors, this setter accepts values other than 0 and 1. Switching to the
        // tree type afterwards also skips the guard in addExpress.
        this.resultType = resultType;
    }

    /**
     * 获取需要查询的属性名数组
     * 
     * @return Returns the attrNames.
     */
    public String[] getAttrNames() {
        return attrNames;
    }

    /**
     * 设置需要查询的属性名数组
     * 
     * @param attrNames
     *            The attrNames to set.
     */
    public void setAttrNames(String[] attrNames) {
        this.attrNames = attrNames;
    }

    /**
     * 获取网元类型
     * 
     * @return Returns the module
     */
    public String getModule() {
        return module;
    }

    /**
     * 设置网元类型
     * 
     * @param module
     *            The module to set.
     */
    public void setModule(String module) {
        this.module = module;
    }

    /**
     * 设置扩展查询条件，请参考Filter的语法结构
     * 
     * @param sqlCondition
     *            SQL风格扩展查询条件，只支持单表过滤字段
     */
    public void addExpress(String sqlCondition) {
        // Extended conditions are refused once the result type is the tree type, so set resultType
        // before calling this.
        if (resultType == RESULT_IS_TREE) {
            throw new IllegalArgumentException("the query requests tree-structure,not support extend attributes!");
        }
        // The expression is replaced, not appended to, and stored without any wrapping.
        expression = sqlCondition;
    }

    /**
     * 获取SQL风格扩展查询条件
     * 
     * @return SQL风格扩展查询条件
     */
    public String getExpress() {
        return expression;
    }

    /**
     * 设置查询的所需要符合的反范化相关属性值进行筛选<br>
     * 传入null或空数组时置为null
     * 
     * @param subType
     *            String[] 查询的所需要符合的反范化相关属性值进行筛选
     */
    public void setSubType(String[] subType) {
        // Null and an empty array are both stored as null, so callers only need to test for null.
        if (subType == null || subType.length == 0) {
            subType = null;
            dMsg.info("notice:set null subType");
        }
        this.subType = subType;
    }

    /**
     * 获取查询的所需要符合的反范化相关属性值进行筛选
     * 
     * @return String[] 查询的所需要符合的反范化相关属性值进行筛选
     */
    public String[] getSubType() {
        return subType;
    }

    /**
     * 获取当前操作的用户的名称
     * 
     * @return String 当前操作的用户的名称
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 设置当前操作的用户的名称
     * 
     * @param userName
     *            String 当前操作的用户的名称
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 获取当前操作的编码
     * 
     * @return String 当前操作的编码
     */
    public String getOperationCode() {
        return operationCode;
    }

    /**
     * 设置当前操作的编码
     * 
     * @param operationCode
     *            String 当前操作的编码
     */
    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }
}
