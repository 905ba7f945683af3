/*
 * Rack-view entity (rack, shelf, card or port) that adds admin, operational, control, run and
 * alarm-filter states, a category, a versioned map type and naming keys to the position and type
 * fields it inherits. Several setters also write an inherited numeric field: setControlState sets
 * the state, setRackEntityCategory sets the entity type and setNeType sets the device type. The
 * enum and the number therefore stay paired only when these setters are used. equals and hashCode
 * draw on the same set of fields, and toString prints them all except neObjKey.
 */
package com.talletia.ums.n3common.api.rack.entity;

import com.talletia.ums.n3common.api.rack.cnst.AdminStatus;
import com.talletia.ums.n3common.api.rack.cnst.AlarmFilteredStatus;
import com.talletia.ums.n3common.api.rack.cnst.ControlStatus;
import com.talletia.ums.n3common.api.rack.cnst.OperStatus;
import com.talletia.ums.n3common.api.rack.cnst.RackEntityCategory;
import com.talletia.ums.n3common.api.rack.cnst.RunStatus;
import com.talletia.ums.n3common.api.rack.data.CZxDeviceType;
import com.talletia.ums.n3common.api.rack.data.IEntityInfo;

/**
 * <p>
 * Title: EntityInfo
 * </p>
 * <p>
 * Description:描述实体的配置信息、状态信息等，如机架、板卡、端口等
 * </p>
 * 
 * 
 */
public class EntityInfo extends Sh_CEntityInfo implements EntityInfo_I {

    /** 管理状态 **/
    private AdminStatus adminState = AdminStatus.UP;
    /** 操作状态 **/
    private OperStatus operState = OperStatus.UP;
    /** 主从状态 **/
    private ControlStatus controlState = ControlStatus.SINGLE;
    /**运行状态**/
    private RunStatus runState = RunStatus.NORMAL;
    /**告警屏蔽状态**/
    private AlarmFilteredStatus alarmFilteredState = AlarmFilteredStatus.NOT_FILTERED;
    /** 类型Type值 */
    private int mapType = 0;
    /** 实体分类标识 */
    private RackEntityCategory entityCategory = RackEntityCategory.UNKNOWN;

    /**
     * 网元级别的对象识别
     */
    private String neObjKey = "";
    /**
     * 网元的编码
     */
    private String neType = "";

    /**
     * Starts empty, and setDisplayName ignores null, so equals and hashCode can call methods on it
     * without a null check.
     */
    private String displayName = "";

    /**
     * EntityInfo 构造方法
     */
    public EntityInfo() {
        // Positions start at -1, so an entity that was never placed does not match one at rack,
        // shelf, card or port 0.
        super.setCardNo(-1);
        super.setRackNo(-1);
        super.setShelfNo(-1);
        super.setPortNo(-1);
    }

    /**
     * Without a map version, mapType is the raw type.
     */
    public void setType(int _type) {
        super.setType(_type);
        this.mapType = _type;
    }

    public void setType(int _entityType, int _mapVer) {
        super.setType(_entityType);
        if (_mapVer >= 0) {
            // MAX_TYPE_VALUE is 1000, so type 25 with map version 2 gives mapType 2025. The
            // version can be read back as mapType / 1000 while the type stays within 0 to 999.
            this.mapType = _entityType + (_mapVer * MAX_TYPE_VALUE);
        }
        else {
            // A negative version, such as -1, means no version and keeps mapType equal to the
            // type.
            this.mapType = _entityType;
        }
    }

    public int getMapType() {
        return this.mapType;
    }

    public void setAdminState(AdminStatus _adminState) {
        this.adminState = _adminState;
    }

    public AdminStatus getAdminState() {
        return this.adminState;
    }

    public void setOperState(OperStatus _operState) {
        this.operState = _operState;
    }

    public OperStatus getOperState() {
        return this.operState;
    }

    public void setControlState(ControlStatus _controlState) {
        this.controlState = _controlState;
        // MASTER writes inherited state 0 and SLAVE writes 1. Any other status, such as the
        // default SINGLE, leaves the inherited state as it was.
        if (_controlState == ControlStatus.MASTER) {
            super.setState(0);
        }
        else if (_controlState == ControlStatus.SLAVE) {
            super.setState(1);
        }
    }

    public ControlStatus getControlState() {
        return this.controlState;
    }


    public boolean equals(Object object) {
        return objectEquals(object);
    }

    /**
     * Compares position, type, states, category, object key and display name. Properties and
     * neType are not compared.
     */
    private boolean objectEquals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof EntityInfo)) {
            return false;
        }
        EntityInfo other = (EntityInfo) object;

        // &= evaluates every comparison even after a mismatch, and the state objects are compared
        // by reference.
        boolean isEquals = true;
        isEquals &= this.getPlace() == other.getPlace();
        isEquals &= this.getType() == other.getType();
        isEquals &= this.getDeviceType() == other.getDeviceType();
        isEquals &= this.getEntityType() == other.getEntityType();
        isEquals &= this.getRackNo() == other.getRackNo();
        isEquals &= this.getShelfNo() == other.getShelfNo();
        isEquals &= this.getCardNo() == other.getCardNo();
        isEquals &= this.getPortNo() == other.getPortNo();
        isEquals &= this.getMaxChild() == other.getMaxChild();

        isEquals &= this.getAdminState() == other.getAdminState();
        isEquals &= this.getOperState() == other.getOperState();
        isEquals &= this.getControlState() == other.getControlState();

        isEquals &= this.getRunState() == other.getRunState();
        isEquals &= this.getAlarmFilteredState() == other.getAlarmFilteredState();
        isEquals &= this.getMapType() == other.getMapType();
        isEquals &= this.getRackEntityCategory() == other.getRackEntityCategory();
        // setNeObjKey accepts null. A null key on this side throws NullPointerException, while a
        // null key on the other side just gives false.
        isEquals &= this.neObjKey.equals(other.getNeObjKey());
        isEquals &= this.displayName.equals(other.getDisplayName());

        return isEquals;
    }

    public void setRackEntityCategory(RackEntityCategory category) {
        this.entityCategory = category;
        // Mirrors the category into the inherited entity type: RACK 3, SHELF 2, CARD 1, PORT 0.
        // Anything else, null included, gives TYPE_UNKNOWN (-100).
        if (category == RackEntityCategory.RACK) {
            super.setEntityType(3);
        }
        else if (category == RackEntityCategory.SHELF) {
            super.setEntityType(2);
        }
        else if (category == RackEntityCategory.CARD) {
            super.setEntityType(1);
        }
        else if (category == RackEntityCategory.PORT) {
            super.setEntityType(0);
        }
        else {
            super.setEntityType(Sh_IEntityInfo.TYPE_UNKNOWN);
        }
    }

    /**
     * @return the entityType
     */
    public RackEntityCategory getRackEntityCategory() {
        return this.entityCategory;
    }


    /**
     * XOR of all compared fields. A null state makes it throw.
     */
    public int hashCode() {
        // Equal ints cancel in the XOR, so rack 2 with shelf 2 contributes the same as rack 5 with
        // shelf 5. Equal objects still get equal codes, because the same fields feed equals.
        return getPlace() ^ getType() ^ super.getDeviceType() ^ super.getEntityType() ^ getRackNo() ^ getShelfNo()
            ^ getCardNo() ^ getPortNo() ^ getMaxChild() ^ getAdminState().hashCode() ^ getOperState().hashCode()
            ^ getControlState().hashCode() ^ getRunState().hashCode() ^ getAlarmFilteredState().hashCode() ^ getMapType()
            ^ getNeObjKey().hashCode() ^ this.displayName.hashCode()
            ^ getRackEntityCategory().hashCode();
    }


    /**
     * Leaves out neObjKey and neType.
     */
    public String toString() {
        StringBuffer tmp = new StringBuffer();
        tmp.append("[");
        tmp.append("Place:" + this.getPlace() + ",");
        tmp.append("Type:" + this.getType() + ",");
        tmp.append("DeviceType:" + this.getDeviceType() + ",");
        tmp.append("EntityType:" + this.getEntityType() + ",");
        tmp.append("RackNo:" + this.getRackNo() + ",");
        tmp.append("ShelfNo:" + this.getShelfNo() + ",");
        tmp.append("CardNo:" + this.getCardNo() + ",");
        tmp.append("PortNo:" + this.getPortNo() + ",");
        tmp.append("MaxChild:" + this.getMaxChild() + ",");
        tmp.append("AdminState:" + this.getAdminState() + ",");
        tmp.append("OperState:" + this.getOperState() + ",");
        tmp.append("ControlState:" + this.getControlState() + ",");

        tmp.append("RunState:" + this.getRunState() + ",");
        tmp.append("AlarmFilteredState:" + this.getAlarmFilteredState() + ",");
        tmp.append("MapType:" + this.getMapType() + ",");
        tmp.append("RackEntityCategory:" + this.getRackEntityCategory() + ",");
        tmp.append("DisplayName:" + this.getDisplayName());
        tmp.append("]");

        return tmp.toString();
    }


    public String getNeObjKey() {
        return this.neObjKey;
    }


    public void setNeObjKey(String neObjKey) {
        this.neObjKey = neObjKey;
    }

    /**
     * 返回网元对象的型号
     * 
     * @return
     */
    public String getNeType() {
        return this.neType;
    }

    /**
     * 设置网元型号
     * 
     * @param neType
     */
    public void setNeType(String neType) {
        // Null is ignored, keeping both the previous neType and the previous device type.
        if (neType == null) {
            return;
        }

        this.neType = neType;
        // Also overwrites the device type. A later setDeviceType replaces this value, and a later
        // setNeType replaces a device type set directly.
        this.setDeviceType(CZxDeviceType.getNeCode(neType)); 
    }

    /**
     * These pass-throughs call the inherited implementation unchanged.
     */
    public int getState() {
        return super.getState();
    }

    public String getTitle() {
        return super.getTitle();
    }

    public int getDeviceType() {
        return super.getDeviceType();
    }

    public int getEntityType() {
        return super.getEntityType();
    }

    public int getUnitNumber() {
        return super.getUnitNumber();
    }

    /**
     * Overload picked at compile time when the argument's static type is IEntityInfo. It runs the
     * same comparison as equals(Object).
     */
    public boolean equals(IEntityInfo iinfo) {
        return objectEquals(iinfo);
    }

    public void setState(int state) {
        super.setState(state);
    }

    public void getTitle(String title) {
        // Calls the getter and discards its result. The argument is ignored and the title does not
        // change; setTitle is the method that stores one.
        super.getTitle();
    }

    public void setDeviceType(int deviceType) {
        super.setDeviceType(deviceType);
    }

    public void setEntityType(int entityType) {
        super.setEntityType(entityType);
    }

    public void setUnitNumber(int unitNumber) {
        super.setUnitNumber(unitNumber);
    }

    public void setTitle(String title) {
        super.setTitle(title);
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        // Null is skipped so the field stays non-null.
        if (displayName != null) {
            this.displayName = displayName;
        }
    }

    public AlarmFilteredStatus getAlarmFilteredState() {
        return this.alarmFilteredState;
    }

    public void setAlarmFilteredState(AlarmFilteredStatus _alarmFilteredState) {
        // Accepts null, after which hashCode throws.
        this.alarmFilteredState = _alarmFilteredState;
    }

    public RunStatus getRunState() {
        return this.runState;
    }

    public void setRunState(RunStatus runState) {
        // Accepts null like the other state setters. equals still works, since it compares with
        // ==, but hashCode throws.
        this.runState = runState;
    }
    
    
}
