package com.talletia.ums.api.common.topo.ppu.service;

import com.talletia.ums.api.common.topo.ppu.entity.TopoAppViewEvent;
import com.talletia.ums.api.common.topo.ppu.entity.TopoEntityData;
import com.talletia.ums.api.common.topo.ppu.entity.TopoLinkData;
import com.talletia.ums.api.common.topo.ppu.entity.TopoTipInfo;
import com.talletia.ums.api.common.topo.ppu.entity.ViewInfomation;
import com.talletia.ums.api.common.topo.ppu.entity.ui.StateItemObject;
import com.talletia.ums.api.common.topo.ppu.extension.client.DefaultXmlPopupMenuProvider;

import java.awt.Component;

import javax.swing.ImageIcon;

/**
 * 此服务主要提供用户通过图形界面对用户图形功能进行操作，包括图形定位、着色、图形视窗的创建和删除等。<br>
 * 用户设计各业务模块的图形定位、显示、更新、删除等情况，比如，在告警业务点击告警进行设备定位或显示，就需要调用到此服务，对告警所属设备在图形上加以定位和着色。<br>
 * <br>
 */
public interface TopoPPUClientService {
	/**
	 * The fully qualified interface name serves as the service's lookup key, so renaming or moving
	 * this interface changes the key that callers use to find it.
	 */
	public static final String ROLE = TopoPPUClientService.class.getName();
    /**拓扑图形模块ID*/
    public static final String TOPO_MODULE_ID = "topo-module";
    /***
     * 定位到指定的图形拓扑单元(web端,topodate的id为moiname+"["+moclass+"]")
     * 
     * @param topoDataID <br>
     *            图形拓扑单元ID
     */

    void locate2TopoData(String topoDataID);

    /***
     * 定位到指定的图形拓扑单元(web端,topodate的id为moiname+"["+moclass+"]")<br>
     * 本定位采用的定位策略是默认策略，即第一个单元放置在地图的正中，其它单元定位到图元的附近。
     * @param topoDataIDs <br>
     *            图形拓扑单元ID列表
     */
    void locate2TopoData(String[] topoDataIDs);
    
    /***
     * 定位拓扑数据
     * 
     * @param perspId
     *            视图透视Id
     * @param TopoDataIDs
     *            拓扑数据ID列表
     */
    void locateTopoDataOnAppView(String perspId, String[] TopoDataIDs);
    
    /**
     * 激活嵌入告警信息窗口
     * @param tipInfos 各拓扑图形原件的显示信息
     */
    void writeInfoWindow(TopoTipInfo[] tipInfos);

    /***
     * 根据MOC取得拓扑图上元件的图片
     * 
     * @param moc <br>
     *            所要取得icon的网元的类型
     * @return ImageIcon <br>
     *        返回Icon,如果没有找到就返回null
     */
    ImageIcon getImageIconByMoc(String moc);
    
    /***
     * 根据MOC和子类型取得拓扑图上元件的图片
     * 
     * @param moc <br>
     *            所要取得icon的网元的类型
     * @param subType
     * @return ImageIcon <br>
     *        返回Icon,如果没有找到就返回null
     */
    ImageIcon getImageIconByMocAndSubType(String moc,String[] subType);

    /***
     * 取得拓扑图形的父视窗对象
     * 
     * @return Component <br>
     */
    Component getTopoParentWindow();
    
    /***
     * 更新col的显示值
     * topoid为moiname+"["+moclass+"]"
     * @param topoid
     * @param colId <br>
     *            显示字段标识
     * @param value <br>
     *            显示值
     */
    public void updateColsValue(String topoid,String colId,java.lang.Object value);
    
    /**
     * 显示拓扑视图
     * @param mapInfo
     * @param mapNodeData
     * @param linkDatas
     */
    public void showTopoAppView(ViewInfomation mapInfo, TopoEntityData[] mapNodeData, TopoLinkData[] linkDatas);
    
    /**
     * 触发拓扑透视图事件，这些透视事件包括：<br/>
     * 双击父节点元件时的扩展图显示事件；<br/>
     * 点击图元时的着色告警事件
     * 
     * @param event 透视图事件
     */
    public void fireTopoAppViewEvent(TopoAppViewEvent event);
    
    /**
     * 移出拓扑图界面。
     * 
     * @param tabName
     */
    public void removeTopoAppView(String tabName);

    /**
     * 使设备在拓扑图上闪烁。
     * 
     * @param mapName
     * @param topoDatas
     */
    public void showTopoDatasBlinking(String mapName, TopoEntityData[] topoDatas);

    /**
     * 使设备在拓扑图上停止闪烁。
     * 
     * @param mapName
     */
    public void hideTopoDatasBlinking(String mapName);
    
    /**
     * 创建DefaultXmlPopupMenuProvider的扩展插件。<br/>
     * 用户使用DefaultXmlPopupMenuProvider插件来创建拓扑视图中树类的节点的右键<br/>
     * 菜单功能<br/>
     * @return
     * DefaultXmlPopupMenuProvider 返回创建好的插件扩展。
     */
    public DefaultXmlPopupMenuProvider createXmlPopupMenuProvider();
    
    /**
     * Returns the state item for an entity name and a numeric subtype. The same name with a
     * different subtype is a separate lookup.
     */
    public StateItemObject getStateItem(String entityName , int entitySubType);
}
