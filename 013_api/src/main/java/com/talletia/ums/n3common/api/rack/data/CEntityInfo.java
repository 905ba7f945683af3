package com.talletia.ums.n3common.api.rack.data;

import java.util.Properties;

/**
 * 设备的实例信息对象 该对象统一了所有实体的表现形式,该对象可以描述板卡、端口等属性<br>
 * 该对象为bean类型的对象
 * 
 */
public class CEntityInfo implements IEntityInfo {
    /**
     * 显示所需要的属性
     */
    protected Properties dispInfo = new Properties();
    // 实体的状态
    protected int state = STATE_MASTER;
    // 实体所在位置(槽位号，端口号）
    protected int place = 0;
    // 实体的物理名字
    protected String title = "";
    // 实体的连接或者槽位类型
    protected int type = 0;
    // 实体对应的设备类型
    protected int deviceType = 0;
    // 实体所属的构架实体
    protected int entityType = 0;
    // 机架号
    protected int rackNo = 0;
    // 子架号
    protected int shelfNo = 0;
    // 板卡号
    protected int cardNo = 0;
    // 端口号
    protected int portNo = 0;
    //  子端口的最大数量
    protected int maxChild = 0;
    //  位置单元，用来定位该实体占用空间的大小
    protected int unitNumber = 1;

    /**
     * The other fields keep their defaults: state STATE_MASTER, unitNumber 1, title empty, the
     * rest 0.
     */
    public CEntityInfo(int entityType_1, int type_1) {
        entityType = entityType_1;
        type = type_1;
    }

    public CEntityInfo() {
        this(0, 0);
    }

    /**
     * Returns the live Properties, so caller changes alter this entity and its equality.
     */
    public Properties getProperties() {

        return dispInfo;
    }

    public int getState() {
        return state;
    }

    public int getPlace() {
        return place;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getEntityType() {
        return entityType;
    }

    public int getRackNo() {
        return rackNo;
    }

    public int getShelfNo() {
        return shelfNo;
    }

    public int getCardNo() {
        return cardNo;
    }

    public int getPortNo() {
        return portNo;
    }

       /**
     * @return the maxChild
     */
    public int getMaxChild() {
        return maxChild;
    }

    /**
     * Only another CEntityInfo can be equal, so an EntityInfoProxy with the same values is not;
     * all numeric fields, title and display properties must match.
     */
    public boolean equals(IEntityInfo iinfo) {
        if (!(iinfo instanceof CEntityInfo)) {
            return false;
        }

        boolean isEquals = true;
        final CEntityInfo info = (CEntityInfo) iinfo;
        isEquals &= (this.state == info.state);
        isEquals &= (this.place == info.place);
        isEquals &= (this.type == info.type);
        isEquals &= (this.deviceType == info.deviceType);
        isEquals &= (this.entityType == info.entityType);
        isEquals &= (this.rackNo == info.rackNo);
        isEquals &= (this.shelfNo == info.shelfNo);
        isEquals &= (this.cardNo == info.cardNo);
        isEquals &= (this.portNo == info.portNo);
        isEquals &= (this.maxChild == info.maxChild);
        isEquals &= (this.unitNumber == info.unitNumber);

        // A title set to null makes this throw NullPointerException.
        isEquals &= (this.title.equals(info.title));
        isEquals &= (this.dispInfo.equals(info.dispInfo));

        return isEquals;
    }

    /**
     * @param state[0:MASTER 1:SLAVE 2:DISABLE]
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * @param place the place to set
     */
    public void setPlace(int place) {
        this.place = place;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param type [0:PORT 1:CARD 2:SHELF 3:RACK]
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @param deviceType the deviceType to set
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @param entityType the entityType to set
     */
    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    /**
     * @param rackNo the rackNo to set
     */
    public void setRackNo(int rackNo) {
        this.rackNo = rackNo;
    }

    /**
     * @param shelfNo the shelfNo to set
     */
    public void setShelfNo(int shelfNo) {
        this.shelfNo = shelfNo;
    }

    /**
     * @param cardNo the cardNo to set
     */
    public void setCardNo(int cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * @param portNo the portNo to set
     */
    public void setPortNo(int portNo) {
        this.portNo = portNo;
    }

    /**
     * @param maxChild the maxChild to set
     */
    public void setMaxChild(int maxChild) {
        this.maxChild = maxChild;
    }
    
    /**
     * @return the unitNumber
     */
    public int getUnitNumber() {
        return unitNumber;
    }

    /**
     * @param unitNumber the unitNumber to set
     */
    public void setUnitNumber(int unitNumber) {
        this.unitNumber = unitNumber;
    }

}
