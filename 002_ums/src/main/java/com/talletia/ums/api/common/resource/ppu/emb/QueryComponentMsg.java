package com.talletia.ums.api.common.resource.ppu.emb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * <p>
 * 类名: QueryComponentMsg
 * 
 *  描述: 查询树的EMB消息类（传递EMB消息时将用到）
 * 
 */
public class QueryComponentMsg implements EMessageObject {
    private static final long serialVersionUID = 3516991913989111583L;
    /**
     * The value 1 is not defined among the cascade query types.
     */
    public static final int SELF = 0;
	public static final int TO_N_LEVEL = 2;
	public static final int ALL_SUBTREE = 3;
    
	public static final int RESULT_IS_TREE        = 1;
    public static final int RESULT_IS_NOT_TREE    = 0;
    
	/**
	 * Used only when type is TO_N_LEVEL; it is the depth below the base node.
	 */
	private int level = 0;
	/**
	 * Defaults to ALL_SUBTREE (3).
	 */
	private int type = 3;
	/** BaseNodeOid的逻辑标识，如0-0-0*/
    private String baseNodeOid = "";
    /** 按照moc的层次结构获得此节点以下的树*/
    private String baseNodeMoc = "";
    /**需要返回MOC的集合，
     * 
     * 例如：取NtpClient下是否有ActionRule子节点，则返回{"ActionRule"}*/
    private String[] mocs = null;
    /**
     * By default the result is returned as a tree.
     */
    private int resultType = RESULT_IS_TREE;
    /**模型名称*/
    private String moduleName = null;
    /**网元MOC*/
    private String neMoc = null;
    /**网元子类型*/
    private String[] subType = null;
    /** BaseNodeOid的逻辑标识集合*/
    private String[] baseNodeOids;
    /** 按照moc的层次结构获得此节点以下的树*/
    private String[] baseNodeMocs;
    private String[] neMocs;
    /** 用户名*/
    private String userName;
    /** 操作编码*/
    private String operationCode;
    /** 操作执行模式 */
    private String [] mode;

	/**
	 * 获得获得以BaseNode为基节点，考虑的层次
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * 设置获得以BaseNode为基节点，考虑的层次
	 * @param level - 层次
	 */
	public void setLevel(int level) {
		this.level = level;
	}
    
	/**
	 * 获得基节点的逻辑编号
	 */
    public String getBaseNodeOid() {
        return baseNodeOid;
    }

    /**
     * 设置基节点的逻辑编号，如0-0-0
     * @param baseNodeOid 基节点的逻辑编号
     */
    public void setBaseNodeOid(String baseNodeOid) {
        this.baseNodeOid = baseNodeOid;
    }

    /**
	 * 获得基节点的类型
	 */
    public String getBaseNodeMoc() {
        return baseNodeMoc;
    }

    /**
     * 设置基节点的类型
     * @param baseNodeMoc 按照moc的层次结构获得此节点以下的树
     */
    public void setBaseNodeMoc(String baseNodeMoc) {
        this.baseNodeMoc = baseNodeMoc;
    }

	/**获得需要返回Moc的集合 */
    public String[] getMocs() {
        return mocs;
    }

    /**
     * 设置获得需要返回Moc的集合 
     * @param mocs 需要返回MOC的集合
     */
    public void setMocs(String[] mocs) {
        this.mocs = mocs;
    }

	/**
	 * 获得级联查询的类型
	 */
	public int getType() {
		return type;
	}

	/**
	 * 设置级联查询的类型，取值如下：
     * 0。SELF，只查询当前节点<br>
     * 2。TO_N_LEVEL，查询到level级的子树 <br>
     * 3。ALL_SUBTREE，查询所有子树<br>
	 * @param type 级联查询的类型
	 */
	public void setType(int type) {
		this.type = type;
	}
	
	 /**获得查询树的结果类型*/
    public int getResultType() {
        return resultType;
    }

    /**
     * 设置查询树的结果类型，取值如下：
     * -0: RESULT_IS_NOT_TREE
     * -1: RESULT_IS_TREE
     * @param resultType 查询树的结果类型
     */
    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

	/**
	 * 获得模型名称
	 */
    public String getModuleName() {
		return moduleName;
	}

	/**
	 * 设置模型名称
	 */
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	/**
	 * 获得网元MOC
	 */
	public String getNeMoc() {
		return neMoc;
	}

	/**
	 * 设置网元MOC
	 */
	public void setNeMoc(String neMoc) {
		this.neMoc = neMoc;
	}

	/**
	 * 获得网元子类型
	 */
	public String[] getSubType() {
		return subType;
	}

	/**
	 * 设置网元子类型
	 */
	public void setSubType(String[] subType) {
		this.subType = subType;
	}

	/**
	 * 获得基节点逻辑标识集合
	 */
	public String[] getBaseNodeOids() {
		return baseNodeOids;
	}

	/**
	 * 设置基节点逻辑标识集合
	 * @param baseNodeOids 基节点的逻辑标识集合
	 */
	public void setBaseNodeOids(String[] baseNodeOids) {
		this.baseNodeOids = baseNodeOids;
	}

	/**
	 * 获得基节点的类型集合
	 */
	public String[] getBaseNodeMocs() {
		return baseNodeMocs;
	}

	/**
	 * 设置基节点的类型集合
	 * @param baseNodeMocs 按照moc的层次结构获得此节点以下的树
	 */
	public void setBaseNodeMocs(String[] baseNodeMocs) {
		this.baseNodeMocs = baseNodeMocs;
	}

	/**
	 * 获得网元MOC集合
	 */
	public String[] getNeMocs() {
		return neMocs;
	}

	/**
	 * 设置网元MOC集合
	 */
	public void setNeMocs(String[] neMocs) {
		this.neMocs = neMocs;
	}

	/**
	 * 获取用户名
	 * @return userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * 设置用户名
	 * @param userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * 获取操作编码
	 * @return operationCode
	 */
	public String getOperationCode() {
		return operationCode;
	}

	/**
	 * 设置操作编码
	 * @param operationCode
	 */
	public void setOperationCode(String operationCode) {
		this.operationCode = operationCode;
	}
	/**
	 * 设置操作执行模式
	 * @param mode
	 */
	public void setMode(String [] mode) {
		this.mode = mode;
	}

	/**
	 * 获取操作执行模式
	 * @return mode
	 */
	public String[] getMode() {
		return mode;
	}
	
}
