package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 范围节点对象, 服务于告警范围过滤和告警上报范围过滤
 * 
 */
public class FmPositionNode {

    /**
     * neId
     */
    private String neId = null;

    /**
     * componentId
     */
    private String componentId = null;

    /**
     * 构造函数指定neId, 没有单板和端口限制。
     * 
     * @param neId
     *            网元ID
     */
    public FmPositionNode(final String neId) {
        // A null component id means no board or port restriction applies.
        this(neId, null);
    }

    /**
     * 构造函数
     * 
     * @param neId
     *            网元ID
     * @param cptId
     *            单板ID
     */
    public FmPositionNode(final String neId, final String cptId) {

        this.neId = neId;
        this.componentId = cptId;
    }

    /**
     * 得到neId
     * 
     * @return neId对象
     */
    public String getNeId() {
        return this.neId;
    }

    /**
     * 得到cptId
     * 
     * @return cptId对象
     */
    public String getComponentId() {
        return this.componentId;
    }

}
