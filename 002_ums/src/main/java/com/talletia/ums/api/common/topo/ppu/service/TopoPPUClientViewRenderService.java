/*
 * Declares the remote contract for rendering topology sub-maps. Callers set, add, remove or read
 * the sub-map contents of a map node, draw or return to it, and release it when finished. The same
 * service exposes the current selection, link-based layout, alarm tooltips, view centre
 * coordinates, GUI configuration and GUI-change listeners. Every method works on ResourceData
 * objects, so callers identify map nodes and members by the same type.
 */
package com.talletia.ums.api.common.topo.ppu.service;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.topo.ppu.entity.ZoomPara;
import com.talletia.ums.api.common.topo.ppu.entity.ui.TopoGUIChangeListener;
import com.talletia.ums.api.common.topo.ppu.entity.ui.TopoViewGuiConfiguration;

/**
 * 拓扑可视化服务,用于对拓扑渲染的一些功能进行远程调用<br/>
 * 此服务主要为实现远程调用拓扑的可视化功能，包括：上下钻、拖放、缩放、图形可视实体上的操作，如着色、图元操作等。
 * 
 */
public interface TopoPPUClientViewRenderService {

	/**
	 * Class name used as the lookup key for this service, the role the other services call ROLE.
	 */
	public static final String ID = TopoPPUClientViewRenderService.class.getName();
	
	public void setSubMapData(ResourceData node, ResourceData[] subMapDatas);
    
    /**
     * The extra flag is the only difference from the two-argument overload.
     */
    public void setSubMapData(ResourceData node, ResourceData[] subMapDatas, boolean showVisioObjectFirst);
    
	public void addSubMapData(ResourceData node, ResourceData[] subMapDatas);
	
	public ResourceData[] getCurrentSubMapData(ResourceData node);

	public void removeSubMapData(ResourceData node, ResourceData[] subMapDatas);
    
    public void back2SubMap(ResourceData mapNode);

	public void setControlforApp(String[] revB);
	
	public ResourceData getCurrentSubMapNode();
    
    public ZoomPara getSubMapZoomPara(ResourceData mapNode);
    
    public void drawSubMap(ResourceData mapNode);
    
    public void setSelectedTopoDatas(ResourceData[] selectDatas); 
    
    public ResourceData[] getSelectedTopoDatas();
    
    public boolean isCurrentSubMapData(ResourceData node);
    
    /**
     *按连接关系调整当前视图.<br/>
     */
    public void layoutCurrentSubMapByLink();
    
    /**
     * Callers can check this before calling layoutCurrentSubMapByLink.
     */
    public boolean canLayoutByLink();
    
    public void release(ResourceData mapNode);
    
    public String[] getAlarmTooltips(ResourceData moiData); 
    
    public double[] getCenterCooridinates(); 
    
    public TopoViewGuiConfiguration getGuiConfiguration();
    
    /**
     * The boolean result reports whether registration took; the same id is later passed to
     * unregisterTopoGUIChangeListener.
     */
    public boolean registerTopoGUIChangeListener(String id, TopoGUIChangeListener listener);
    
    public void unregisterTopoGUIChangeListener(String id);
    
    public boolean[] getAlarmLevelSelectedDisplay();
}
