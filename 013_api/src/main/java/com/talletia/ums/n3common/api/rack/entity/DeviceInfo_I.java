package com.talletia.ums.n3common.api.rack.entity;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.cnst.RackEntityCategory;

import java.util.Properties;

/**
 * <p>
 * Title: DeviceInfo
 * </p>
 * <p>
 * Description:描述设备的实体信息，含机架、机框、板卡、端口
 * </p>
 */
public interface DeviceInfo_I {

    /**
    * 公共属性信息设置
    * 
    * @param p
    *            the cp to set
    */
    public void setP(Properties p);

    /**
     * 公共属性信息获取
     * 
     * @return the cp
     */
    public Properties getP();

    /**
     * 设置通用网元菜单操作关键字.
     * 
     * @param exNeMenuKey
     *            通用网元菜单操作关键字.
     */
    public void setExNeMenuKey(NeMenuKey exNeMenuKey);

    /**
     * 返回通用网元菜单操作关键字.
     * 
     * @return 通用网元菜单操作关键字.
     */
    public NeMenuKey getExNeMenuKey();

    /**
     * Implementations must keep equals and hashCode consistent because instances are compared as
     * values.
     */
    public boolean equals(Object object);

    public String toString();

    public int hashCode();

    /**
     * 设置网元的所有机架信息
     * 
     * @param allRacksInfo
     */
    public void setAllRacksInfo(EntityInfo_I[] allRacksInfo);

    /**
     * 返回网元的所有机架信息
     * 
     * @return
     */
    public EntityInfo_I[] getAllRacksInfo();

    /**
     * 返回网元的机架信息
     * 
     * @return
     */
    public EntityInfo_I[] getNeRacksInfo();

    /**
     * 设置网元的所有机框信息
     * 
     * @param allShelfsInfo
     */
    public void setAllShelfsInfo(EntityInfo_I[] allShelfsInfo);

    /**
     * 返回网元的所有机框信息
     * 
     * @return
     */
    public EntityInfo_I[] getAllShelfsInfo();

    /**
     * 返回网元的机框信息
     * 
     * @return
     */
    public EntityInfo_I[] getNeShelfsInfo();

    /**
     * 设置网元的所有槽位信息
     * 
     * @param allCardsInfo
     */
    public void setAllCardsInfo(EntityInfo_I[] allCardsInfo);

    /**
     * 返回网元的所有槽位信息
     * 
     * @return
     */
    public EntityInfo_I[] getAllCardsInfo();

    /**
     * 返回网元的槽位信息.
     * 
     * @return
     */
    public EntityInfo_I[] getNeCardsInfo();

    /**
     * 设置网元的所有端口信息
     * 
     * @param allPortsInfo
     */
    public void setAllPortsInfo(EntityInfo_I[] allPortsInfo);

    /**
     * 返回网元的所有端口信息
     * 
     * @return
     */
    public EntityInfo_I[] getAllPortsInfo();

    /**
     * Returns the ONU and virtual port entities; unlike the others, these have no setters in this
     * interface.
     */
    public EntityInfo_I[] getAllONUsInfo();

    public EntityInfo_I[] getAllVPortsInfo();

    /**
     * 返回网元的所有逻辑端口信息.
     * 
     * @return
     */
    public EntityInfo_I[] getNePortsInfo();

    /**
     * 插入网元实体信息
     * 
     * @param ent
     */
    public void insertEntityIntoDeviceInfo(EntityInfo_I ent);

    /**
     * 删除网元实体信息
     * 
     * @param category
     * @param rackno
     * @param shelfno
     * @param cardno
     * @param portno
     */
    public void deleteEntityFromDeviceInfo(RackEntityCategory category, int rackno, int shelfno,
        int cardno, int portno);

    /**
     * 复制当前设备实体信息到一个新的临时实体
     * 
     * @return
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException;

    /**
     * 返回网元级别的对象识别
     * 
     * @return
     */
    public String getNeObjKey();

    /**
     * 设置网元级别的对象识别
     * 
     * @param neObjKey
     */
    public void setNeObjKey(String neObjKey);

    /**
     * 返回网元的编码
     * 
     * @return
     */
    public String getNeType();

    /**
     * 设置网元的编码
     * 
     * @param neType
     */
    public void setNeType(String neType);

    /**
     * 是否是堆叠方式
     */
    public boolean isStacked();

    /**
     * 设置是否堆叠方式
     * 
     * @param stacked
     */
    public void setStacked(boolean stacked);

    /**
     * Node data for the element, kept alongside the rack, shelf, card and port arrays.
     */
    public NodeData getNodeData();

    public void setNodeData(NodeData nodeData);
}
