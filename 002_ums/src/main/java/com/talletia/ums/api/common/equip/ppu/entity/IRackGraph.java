package com.talletia.ums.api.common.equip.ppu.entity;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * 类功能描述：定义一个框图应具备的基本功能
 *
 */
public interface IRackGraph
{

    /**
     * FitContent按钮
     */
    public final static int FITCONTENT_BUTTON = 1;
    /**
     * ZoomIn按钮
     */
    public final static int ZOOMIN_BUTTON = 2;
    /**
     * ZoomOut按钮
     */
    public final static int ZOOMOUT_BUTTON = 3;
    /**
     * ZoomReset按钮
     */
    public final static int ZOOMRESET_BUTTON = 4;

    /**
     * 获取框绘制的Component对象
     *
     * @return 框绘制的Component对象
     */
    public JComponent getComponent();

    /**
     * 功能描述：重置RackGraph对象的ToolBar，JToolBar对象已由基础代码生成。<br>
     * 需要针对具体的RackGraph进行相关按钮的添加和去除
     *
     * @param arrRackButton 给出的ToolBar上的默认按钮
     * @see IRackGraph#FITCONTENT_BUTTON IRackGraph#ZOOMIN_BUTTON
     *      IRackGraph#ZOOMOUT_BUTTON IRackGraph#ZOOMRESET_BUTTON
     */
    public void resetToolBar(int arrRackButton[]);

    /**
     * 功能描述：添加到JToolBar上的按钮
     *
     * @param item 需要添加的对象
     */
    public void appendItem2ToolBar(JComponent item);

    /**
     * 释放框图资源
     */
    public void release();

    /**
     * 获取框对象
     *
     * @return 框对象
     */
    public Rack getRack();

    /**
     * 获取框图关联的pane
     *
     * @return 返回框所属的面板
     */
    public Component getParentContainer();

    /**
     * 在Layout画上时，获取左边的visible的对象
     *
     * @param equip 要求获取左边节点的对象
     * @return 如果没有左边对象返回null
     */
    public Equipment getLeftEquipment(Equipment equip);

    /**
     * 在Layout布局时，获取右边的visible的对象
     *
     * @param equip 要求获取右边节点的对象
     * @return 如果没有右边对象返回null
     */
    public Equipment getRightEquipment(Equipment equip);

    /**
     * 在Layout布局下，获取上边的visible的对象
     *
     * @param equip 要求获取上边节点的对象
     * @return 如果没有上边对象返回null
     */
    public Equipment getUpEquipment(Equipment equip);

    /**
     * 在Layout布局下，获取下边的visible的对象
     *
     * @param equip 要求获取下边节点的对象
     * @return 如果没有下边对象返回null
     */
    public Equipment getDownEquipment(Equipment equip);

    /**
     * 获得指定单板中可用的位置
     *
     * @param shelfNo 指定shelf序号
     * @param cardNo 单板序号
     * @return 可用的位置, 没有时返回空对象
     */
    public int[] getEmptyIndexOfCard(int shelfNo, int cardNo);

    /**
     * 功能描述：在面板上获取可用的槽位
     *
     * @param shelfNo 指定shelf序号
     * @return 如果有空槽位返回[槽号,子槽号], 如果没有空槽位返回空对象
     */
    public int[] getEmptyIndexOfShelf(int shelfNo);

    /**
     * 获得机框中未被使用的位置
     *
     * @return 未被使用的位置, 没有时返回空对象
     */
    public int[] getEmptyIndexOfRack();

    /**
     * 刷新界面
     */
    public void refresh();

    /**
     * 设置告警是否显示
     *
     * @param visible 是否显示
     */
    public void setAlarmVisible(boolean visible);

    /**
     * 获取告警是否显示状态
     *
     * @return 告警是否显示，true 显示
     */
    public boolean isAlarmVisible();

    /**
     * 设置状态是否显示
     *
     * @param visible 是否显示
     */
    public void setStateVisible(boolean visible);

    /**
     * 查询状态是否显示
     *
     * @return true显示
     */
    public boolean isStateVisible();

    /**
     * 获得选中的设备，包括机框
     *
     * @return 返回选中的设备列表
     */
    public Equipment[] getSelectedEquipments();

    /**
     * 功能描述：获得选中的设备
     *
     * @return 选中的设备
     */
    public Equipment getSelectedEquipment();

    /**
     * 获得选中的设备状态
     *
     * @return 返回选中的设备
     */
    public RackStateData getSelectedState();

    /**
     * 设置选中设备
     *
     * @param arrEquip 传入数组
     */
    public void setSelectedEquipments(Equipment[] arrEquip);

    /**
     * 获得一个指定槽位的槽。从0开始
     *
     * @param shelfNo 槽位
     * @return 如果指定槽位画上了设备，则返回该设备，否则返回null
     */
    public Equipment getShelf(int shelfNo);

    /**
     * 获得所有的设备机架
     *
     * @return 返回该机框下的所有设备机架
     */
    public Equipment[] getAllShelf();

    /**
     * 获得所有的附加件，包括空调，风扇等
     *
     * @return 返回所有附加件
     */
    public Equipment[] getAllAccessory();

    /**
     * 获得一个指定槽位的单板，从0开始
     *
     * @param shelfNo 槽位
     * @param cardNo 位置
     * @return 如果指定槽位画上了设备，则返回该设备，否则返回null
     */
    public Equipment getCard(int shelfNo, int cardNo);

    /**
     * 获得所有的单板
     *
     * @param shelfNo 子架号
     * @param cardNo 卡位号
     * @return 卡按位置排序的数组，空的地方用null
     */
    public Card[] getAllCard(int shelfNo, int cardNo);

    /**
     * 功能描述：单板或设备被选中时，画上背景颜色
     *
     * @param equip 设备
     * @param color 背景颜色
     */
    public void setSelectedColor(Equipment equip, Color color);

    /**
     * 功能描述：高亮设备
     *
     * @param equip 设备
     * @param color 背景颜色
     */
    public void setHighlightColor(Equipment equip, Color color);

    /**
     * 功能描述：在指定的单板上画上背景颜色
     *
     * @param arrComp 设备
     * @param color 背景颜色
     * @param cursor 光标
     */
    public void setHighlightColor(Equipment arrComp[], Color color,
            Cursor cursor);

    /**
     * 功能描述：去除指定单板的背景颜色
     *
     * @param arrEquip 设备
     */
    public void removeHighlight(Equipment arrEquip[]);

    /**
     * 获得 LED 对象
     *
     * @param shelfNo 槽位
     * @param cardNo 卡位
     * @param ledNo
     * @return 如果存在返回 LED 对象，否则返回 null
     */
    public Equipment getLed(int shelfNo, int cardNo, int ledNo);

    /**
     * 获得所有的LED
     *
     * @param shelfNo 槽位
     * @param cardNo 卡位
     * @param ledNo
     * @return LED 数组
     */
    public Led[] getAllLed(int shelfNo, int cardNo, int ledNo);

    /**
     * 功能描述：获得端口对象
     *
     * @param shelfNo 槽位
     * @param cardNo 卡位
     * @param portNo 端口编号
     * @return 端口对象
     */
    public Equipment getPort(int shelfNo, int cardNo, int portNo);

    /**
     * 功能描述：获得所有Port对象
     *
     * @param shelfNo 槽位
     * @param cardNo 卡位
     * @param portNo 端口编号
     * @return 端口数组
     */
    public Port[] getAllPort(int shelfNo, int cardNo, int portNo);

    /**
     * 功能描述：设置单板名称是否显示
     *
     * @param bShow true 显示
     */
    public void setCardNameVisible(boolean bShow);

    /**
     * 功能描述：设置槽位名称是否显示
     *
     * @param bShow
     */
    public void setSlotNameVisible(boolean bShow);

    /**
     * 获取单板名称是否显示状态
     *
     * @return 单板名称是否显示，true 显示
     */
    public boolean isCardNameVisible();

    /**
     * 获取槽位名称是否显示状态
     *
     * @return 槽位名称是否显示，true
     */
    public boolean isSlotNameVisible();

    /**
     * 功能描述：为框背景设置弹出菜单
     *
     * @param item 层次树使用的JPopupMenu对象
     */
    public void setBackgroundPopupMenu(JPopupMenu item);

    /**
     * Returns the network element ID of the equipment shown in this rack graph.
     */
    public String getNeId();

    /**
     * Returns the network element type that goes with getNeId.
     */
    public String getNeType();

    /**
     * 功能描述：设置当前模板的业务类型
     *
     * @param serviceType 产品类型字符串
     */
    public void setApplicationType(String serviceType);

    /**
     * 功能描述：根据相应业务判断OSS系统使用哪种模板下的框模板
     *
     * @return 产品类型字符串
     */
    public String getApplicationType();

    /**
     * 功能描述：激活图元的闪烁功能
     *
     * @param autoblink 闪烁功能激活标志
     */
    public void setBlinkenable(boolean autoblink);

    /**
     * 功能描述：取得当前鼠标所在机框的序号
     *
     * @return 当前鼠标所在机框的序号
     */
    public int getShelfNoFromMousePoint();

    /**
     * 设置图例是否显示
     *
     * @param visible
     */
    public void setLegendVisible(boolean visible);

    /**
     * 设置由设备控制该位置的图例是否显示<br>
     * 图例显示可控，可控部分由前台传入<br>
     *
     * @param legendParaVisible
     */
    public void setLegendVisible(LegendParaVisible legendParaVisible);

    /**
     * 设置告警闪烁的周期间隔时间
     *
     * @param lBlinkperiod 间隔时间
     */
    public void setAlarmBlinkPeriod(long lBlinkperiod);

    /**
     * 框内部缩小
     */
    public void zoomOut();

    /**
     * 重置
     */
    public void zoomReset();

    /**
     *
     * 鼠标所在位置缩放
     * @param x
     * @param y
     */
    public void zoomOut(double x, double y);
}
