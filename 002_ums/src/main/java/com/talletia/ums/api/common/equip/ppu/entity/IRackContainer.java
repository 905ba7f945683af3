package com.talletia.ums.api.common.equip.ppu.entity;

import com.talletia.ums.api.common.equip.ppu.EquipException;
import com.talletia.ums.api.common.equip.ppu.entity.template.Templet;
import com.talletia.ums.api.common.equip.ppu.extension.client.DoubleClickInteractor;
import com.talletia.ums.api.common.equip.ppu.extension.client.EquipmentStatusAware;
import com.talletia.ums.api.common.equip.ppu.extension.client.MutilPopupMenuInterator;
import com.talletia.ums.api.common.equip.ppu.extension.client.PopupMenuInteractor;
import com.talletia.ums.api.common.equip.ppu.extension.client.PopupMenuInteractorExtend;
import com.talletia.ums.api.common.equip.ppu.extension.client.RackgraphProvider;
import com.talletia.ums.api.common.equip.ppu.extension.client.SingleClickInteractor;
import com.talletia.ums.api.common.equip.ppu.extension.client.TooltipInteractor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * 类功能描述：定义一个框容器应具备的基本功能
 *
 */
public interface IRackContainer
{

    /**
     * 只显示网元节点
     */
    final static int NAVIGATION_SHOW_NE = 0x01;
    /**
     * 显示到机框节点
     */
    final static int NAVIGATION_SHOW_RACK = 0x02;
    /**
     * 显示到子架节点
     */
    final static int NAVIGATION_SHOW_SHELF = 0x03;
    /**
     * 显示到单板节点
     */
    final static int NAVIGATION_SHOW_CARD = 0x04;
    /**
     * 显示到槽位节点
     */
    final static int NAVIGATION_SHOW_SLOT = 0x05;
    /**
     * 显示到端口节点
     */
    final static int NAVIGATION_SHOW_PORT = 0x06;
    /**
     * 全部显示
     */
    final static int NAVIGATION_SHOW_ALL = 0x07;

    /**
     * 释放资源
     */
    public void release();

    /**
     * 获取框容器内容面板
     *
     * @return 内容面板
     */
    public JComponent getContentPane();

    /**
     * 获取框容器关联的窗体
     *
     * @return 返回框所属的窗体
     */
    public Component getParentContainer();

    /**
     * 获取选中的框图（IRackGraph接口的实现）
     *
     * @return 选中的框图对象
     */
    public IRackGraph getSelectedRackGraph();

    /**
     * 选中框图，并显示出来<br>
     * 如果框中有已选中的框，则清除原来选中的，以rackgraph为主。如果不存在框，则返回空。
     *
     * @param neId 设备ID
     * @param neType 设备类型
     * @param rackNo 框号
     */
    public void setSelectedRackGraph(String neId, String neType, int rackNo);

    /**
     * 根据网元在容器中的序号，设置显示的rackGraph。
     *
     * @param index 序号，从0开始
     */
    public void setSelectedRackGraph(int index);

    /**
     * 获取所有的框图（树上节点选择时调用，不同于布局时可见的框图）
     *
     * @return 该容器下包含的所有配置框图
     */
    public IRackGraph[] getAllRackGraph();

    /**
     * 功能描述：根据网元Id及类型、框号获取框图
     *
     * @param neId 网元Id
     * @param neType 设备类型
     * @param rackNo 框号
     * @return 如果有对应的rack配置面板，则返回，如果没有对应的配置面板，则返回null
     */
    public IRackGraph getRackGraphFromRackno(String neId, String neType,
            int rackNo);

    /**
     * 功能描述：根据框号获取框图
     *
     * @param rackNo 框号
     * @return 如果有对应的rack配置面板，则返回，如果没有对应的配置面板，则返回null
     */
    public IRackGraph getRackGraphFromRackno(int rackNo);

    /**
     * 获取所有的机柜面板
     *
     * @return 该容器下包含的所有机柜面板
     */
    public ICabinetsGraph[] getAllCabinetsGraphs();

    /**
     * 功能描述：根据网元Id及类型、框号获取机柜面板
     *
     * @param neId 网元Id
     * @param neType 设备类型
     * @param rackNo 框号
     * @return 如果有对应的rack配置面板，则返回，如果没有对应的配置面板，则返回null
     */
    public ICabinetsGraph getCabinetsGraph(String neId, String neType,
            int rackNo);

    /**
     * 功能描述：根据框号获取机柜面板
     *
     * @param rackNo 配置框面板的索引
     * @return 如果有对应的rack配置面板，则返回，如果没有对应的配置面板，则返回null
     */
    public ICabinetsGraph getCabinetsGraph(int rackNo);

    /**
     * 功能描述：获取当前显示网元ID
     *
     * @return 初始化显示网元ID，初始化时显示框后，值不变。
     */
    public String getNeId();

    /**
     * 功能描述：获取当前显示网元类型
     *
     * @return 初始化显示网元类型，初始化时显示框后，值不变。
     */
    public String getNeType();

    /**
     * 功能描述：获取当前应用类型
     *
     * @return 多层应用或单层应用
     */
    public String getApplicationType();

    /**
     * 功能描述：刷新网元的数据
     *
     * @param arrEquipment Equipment树结构对象
     */
    public void refresh(Equipment[] arrEquipment) throws EquipException;

    /**
     * 功能描述：设置当前应用类型
     *
     * @param applicationType 多层应用或单层应用
     */
    public void setApplicationType(String applicationType);

    /**
     * 功能描述：设置图例是否显示
     *
     * @param visible 是否显示图例
     */
    public void setLegendVisible(boolean visible);

    /**
     * 设置由设备控制该位置的图例是否显示<br>
     *
     * @param legendParaVisible 图例显示参数
     */
    public void setLegendVisible(LegendParaVisible legendParaVisible);

    /**
     * 功能描述：设告警图例是否显示
     *
     * @param visible 是否显示图例
     */
    public void setAlarmLegendVisible(boolean visible);

    /**
     * 功能描述：设置状态图例是否显示
     *
     * @param visible 是否显示图例
     */
    public void setStateLegendVisible(boolean visible);

    /**
     * 功能描述：设置设备图例是否显示
     *
     * @param visible 设备图例是否显示
     */
    public void setEquipLegendVisible(boolean visible);

    /**
     * 设置缺省的交互对象
     */
    public void setDefaultInteractor();

    /**
     * 功能描述：重置RackGraph对象的ToolBar，JToolBar对象已由基础代码生成。<br>
     * 需要针对具体的RackGraph进行相关按钮的添加和去除
     *
     * @param arrRackButton 给出的ToolBar上的默认按钮
     * @see IRackGraph#FITCONTENT_BUTTON IRackGraph#ZOOMIN_BUTTON
     *      IRackGraph#ZOOMOUT_BUTTON IRackGraph#ZOOMRESET_BUTTON
     */
    public void resetToolBar(int[] arrRackButton);

    /**
     * 功能描述：重置菜单
     *
     * @param item 菜单对象
     */
    public void appendMenu(JMenu item);

    /**
     * 功能描述：重置系统菜单项
     *
     * @param item 菜单对象
     */
    public void appendMenuToSys(JMenu item);

    /**
     * 功能描述：添加到JToolBar上的按钮
     *
     * @param item 需要添加的对象
     */
    public void appendToolBar(JToolBar item);

    /**
     * 添加自定义的Legend面板
     *
     * @param title 标题
     * @param legendPanel 图例面板对象
     */
    public void addLegendPanel(String title, JComponent legendPanel);

    /**
     * 初始化的时候，设置相关属性的值
     *
     * @param name 属性的KEY
     * @param value 属性的对应值
     */
    public void setProperties(String[] name, String[] value);

    /**
     * 功能描述：框图单击的交互对象
     *
     * @param singleClickInterator 单击响应接口
     */
    public void setSingleClickInteractor(
            SingleClickInteractor singleClickInterator);

    /**
     * 功能描述：框图选择的交互对象
     *
     * @param singleClickInteractor 选择响应接口
     * @param arrDeviceType 允许响应的设备类型字符串数组
     */
    public void setSingleClickInteractor(
            SingleClickInteractor singleClickInteractor, String[] arrDeviceType);

    /**
     * 功能描述：框图双击的交互对象
     *
     * @param doubleClickInteractor 双击响应接口
     */
    public void setDoubleClickInteractor(
            DoubleClickInteractor doubleClickInteractor);

    /**
     * 功能描述：框图右键弹出菜单的交互对象
     *
     * @param interactor 右键菜单响应接口
     */
    public void setPopupMenuInteractor(PopupMenuInteractor interactor);

    /**
     * 功能描述：设置框图右键弹出菜单扩展交互对象
     *
     * @param interactor 右键菜单扩展响应接口
     */
    public void setPopupMenuInteractorExtend(PopupMenuInteractorExtend interactor);

    /**
     * 功能描述：tooltip的交互接口
     *
     * @param tooltipInteractor 框容器的tooltip接口
     */
    public void setTooltipInteractor(TooltipInteractor tooltipInteractor);

    /**
     * 功能描述：为为框容器替换框图对象的接口
     *
     * @param rackgraphProvider 框容器的框图提供者
     */
    public void setRackgraphProvider(RackgraphProvider rackgraphProvider);

    /**
     * 功能描述：获取框图提供者接口类
     *
     * @return 框容器对应的框图提供者接口
     */
    public RackgraphProvider getRackgraphProvider();

    /**
     * 功能描述：框容器更改状态栏的文本
     *
     * @param statusText 文本内容
     */
    public void updateStatusBarText(String statusText);

    /**
     * 功能描述：是否显示状态文本
     *
     * @param visible 是否显示
     */
    public void setStatusTextVisbile(boolean visible);

    /**
     * 功能描述：在框右侧添加带标签的文本图例
     *
     * @param toolBar 工具栏
     */
    public void setRightToolBarComponent(JToolBar toolBar);

    /**
     * 功能描述：设置导航树展开类型
     *
     * @param navigationTreeShowType 展开类型
     */
    public void setNavigationTreeShowLevel(int navigationTreeShowType);

    /**
     * 功能描述：在导航树上选中指定设备
     *
     * @param neId 网元ID
     * @param netype 网元类型
     * @param arrEquip 设备
     */
    public void setSelectionOnTree(String neId, String netype,
            Equipment[] arrEquip);

    /**
     * 功能描述：添加框内部绘制选中状态的图片
     *
     * @param statusFlag 状态标识
     * @param icon 图片
     * @param cpColor 颜色
     */
    public void addStatusImg(String statusFlag, ImageIcon icon, Color cpColor);

    /**
     * 功能描述：添加框内部绘制选中状态的图片
     *
     * @param statusFlag 状态标识
     * @param imgPath 图片资源路径
     * @param cpColor 颜色
     */
    public void addStatusImg(String statusFlag, String imgPath, Color cpColor);

    /**
     * 功能描述：移除已经添加的框内部绘制选中状态的图片
     *
     * @param statusFlag 状态标识
     */
    public void removeStatusImg(String statusFlag);

    /**
     * 功能描述：更新框内部绘制选中状态的颜色
     *
     * @param statusFlag 名字
     * @param colorNew 颜色
     */
    public void updateImgWithColor(String statusFlag, Color colorNew);

    /**
     * 功能描述：结合定位颜色接口，根据框对象中图元选中状态
     *
     * @param strFlag 标识符
     * @param statusFlag 状态标识
     * @param arrEquip Equipment
     */
    public void setSelectedEquips(String strFlag, String statusFlag,
            Equipment[] arrEquip);

    /**
     * 功能描述：设置告警闪烁的周期间隔时间
     *
     * @param lBlinkperiod 间隔时间
     */
    public void setAlarmBlinkPeriod(long lBlinkperiod);

    /**
     * 功能描述：设置导航树非叶子节点的宽度
     *
     * @param navigationTreeLeafWidth 宽度
     */
    public void setNavigationTreeWidth(int navigationTreeLeafWidth);

    /**
     * 功能描述：在导航树上隐藏指定设备的节点
     *
     * @param strNeId 网元ID
     * @param strNeType 网元类型
     * @param arrEquip 需要隐藏的设备
     */
    public void hideNodeInTree(String strNeId, String strNeType,
            Equipment[] arrEquip);

    /**
     * 功能描述：设置树显示根节点名称
     *
     * @param strRootNodeName 树显示根节点名称
     */
    public void setNavigationTreeRootName(String strRootNodeName);

    /**
     * 功能描述：设置树上面是否显示别名
     *
     * @param flag 是否显示别名
     */
    public void useDisplayName(boolean flag);

    /**
     * 功能描述：设置多选右键弹出菜单的交互对象
     *
     * @param mutilPopupMenuInterator 多选右键菜单响应接口
     */
    public void setMutilPopupMenuInterator(
            MutilPopupMenuInterator mutilPopupMenuInterator);

    /**
     * 功能描述：添加一个ProgressBar，在显示框的时候开始；释放资源的时候结束
     *
     * @param pb StateProgressBar 进度条
     */
    public void addProgressBar(Object pb);

    /**
     * 功能描述：移除进度条
     *
     * @param pb StateProgressBar 进度条
     */
    public void removeProgressBar(Object pb);

    /**
     * 根据设备类型获得框渲染所需的模板对象
     *
     * @param strNetype 网元类型
     * @return 显示模板
     */
    public Templet getTemplet(String strNetype);

    /**
     * 获取设备默认的右键弹出菜单(告警管理、数据配置等)，如果没有该右键菜单，返回null
     *
     * @param neId 设备neId
     * @param neType 设备类型
     * @param equipment 点击的equipment对象
     * @param rack 默认是空的，获取默认右键菜单，需要根据equipment获取rack对象
     * @return 默认右键菜单
     */
    public JPopupMenu getDefaultPopupMenu(String neId, String neType,
            Equipment equipment, AccessoryInformation rack);

    /**
     * Registers the object that receives equipment status for the graphs in this container.
     */
    public void setStatusAwareForGraph(EquipmentStatusAware interactor);
    
    /**
     * 功能描述:获取rackContainer的右侧面板容器.
     */
    public JComponent getRightContentPane();
}
