package com.talletia.ums.api.common.pm.ppu.entity;

import java.io.Serializable;

/**
 * 树型节点对象，用于存储对象分组中的节点数据内容.
 * 
 */
public class PmGroupNodeObj implements Cloneable, Serializable {

    /**
     * 分组根节点.
     */
    public static final int GROUPROOT = 0;

    /**
     * 分组节点类型.
     */
    public static final int GROUPTYPE = 1;

    /**
     * PmGroupNodeObj.
     */
    public PmGroupNodeObj() {
        // Defaults: nodeType GROUPROOT, nodeId -1 and nodeName "".
        super();

    }

    /**
     * PmGroupNodeObj.
     * 
     * @param nodeType
     *            nodeType
     * @param nodeId
     *            nodeId
     * @param nodeName
     *            nodeName
     */
    public PmGroupNodeObj(int nodeType, int nodeId, String nodeName) {
        super();
        this.nodeType = nodeType;
        this.nodeId = nodeId;
        // nodeType is expected to be GROUPROOT or GROUPTYPE, but any int is accepted.
        this.nodeName = nodeName;
    }

    /**
     * getNodeType.
     * 
     * @return nodeType
     */
    public int getNodeType() {
        return nodeType;
    }

    /**
     * setNodeId.
     * 
     * @param nodeId
     *            nodeId
     */
    public void setNodeId(int nodeId) {
        // Any int is stored; -1 is the default and can stand for an unassigned ID.
        this.nodeId = nodeId;
    }

    /**
     * getNodeId.
     * 
     * @return nodeId
     */
    public int getNodeId() {
        return nodeId;
    }

    /**
     * setNodeType.
     * 
     * @param nodeType
     *            nodeType
     */
    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    /**
     * getNodeName.
     * 
     * @return nodeName
     */
    public String getNodeName() {
        return nodeName;
    }

    /**
     * setNodeName.
     * 
     * @param nodeName
     *            nodeName
     */
    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * 节点类型.
     */
    private int nodeType = GROUPROOT;

    /**
     * 节点标识.
     */
    private int nodeId = -1;

    /**
     * 节点显示名称.
     */
    private String nodeName = "";
}
