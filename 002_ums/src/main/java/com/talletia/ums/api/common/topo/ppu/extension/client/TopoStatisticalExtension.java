package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.topo.ppu.entity.TopoStatisticalPanel;

/**
 * <p>Title: TopoStatisticalExtension</p>
 * <p>Description: TopoStatisticalExtension</p>
 */
public interface TopoStatisticalExtension
{
    /**
     * The extension is registered under the interface's fully qualified class name.
     */
    public static final String EXTENSION_ID = TopoStatisticalExtension.class.getName();

    /**
     * <p>Description: 节点数据的统计面板信息</p>
     * @param nodeDatas 节点数据;
     * @return TopoStatisticalPanel 统计面板;
     */
    public TopoStatisticalPanel getStatisticalPanel(NodeData[] nodeDatas);
}
