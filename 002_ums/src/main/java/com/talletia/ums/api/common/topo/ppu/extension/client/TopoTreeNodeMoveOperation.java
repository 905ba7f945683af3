package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * <p>Title: TopoTreeNodeMoveOperation</p>
 * <p>Description: TopoTreeNodeMoveOperation</p>
 */
public interface TopoTreeNodeMoveOperation
{
    /** Extend id */
    public static final String EXTENSION_ID = TopoTreeNodeMoveOperation.class.getName();

    /**
     * <p>Description: 判断节点是否可以移动到目标节点下</p>
     */
    public boolean canNodesBeMoved(NodeData[] nodeDatas, NodeData targetNodeData)
            throws ErrorCodeException;

}
