/*
 * Defines a serializable cache entry holding a node id and two parent ids kept side by side: the
 * actual parent and a relative parent.
 */
package com.talletia.ums.api.common.resource.ppu.entity.nfm;

import java.io.Serializable;

public class SptnCacheNode implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 9214557590326967711L;
    private String id;
    private String relativeParentNodeId; // 相对父节点Id,非SUB_TP 相对父节点信息
    private String parentNodeId; // 父节点Id,真实父节点信息

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelativeParentNodeId() {
        return relativeParentNodeId;
    }

    public void setRelativeParentNodeId(String relativeParentNodeId) {
        this.relativeParentNodeId = relativeParentNodeId;
    }

    public String getParentNodeId() {
        return parentNodeId;
    }

    public void setParentNodeId(String parentNodeId) {
        this.parentNodeId = parentNodeId;
    }

}
