/*
 * Contract for one rack-view entity: position numbers (rack, shelf, card, port and place), type
 * and map type, state values, category and naming keys; EntityInfo implements it. Object's equals,
 * hashCode and toString are redeclared here. This adds no obligation, since every class already
 * has them.
 */
package com.talletia.ums.n3common.api.rack.entity;

import com.talletia.ums.n3common.api.rack.cnst.AdminStatus;
import com.talletia.ums.n3common.api.rack.cnst.AlarmFilteredStatus;
import com.talletia.ums.n3common.api.rack.cnst.ControlStatus;
import com.talletia.ums.n3common.api.rack.cnst.OperStatus;
import com.talletia.ums.n3common.api.rack.cnst.RackEntityCategory;
import com.talletia.ums.n3common.api.rack.cnst.RunStatus;

public interface EntityInfo_I {
    /**
     * Multiplier that EntityInfo.setType(type, mapVer) uses to fold a map version into mapType.
     * For example, type 7 with version 3 gives 3007.
     */
    static final int MAX_TYPE_VALUE = 1000;

    public int getMapType();

    public void setAdminState(AdminStatus _adminState);

    public AdminStatus getAdminState();

    public void setOperState(OperStatus _operState);

    public OperStatus getOperState();

    public void setControlState(ControlStatus _controlState);

    public ControlStatus getControlState();

    public boolean equals(Object object);

    /**
     * In EntityInfo this also sets the inherited numeric entity type, from 3 for a rack down to 0
     * for a port.
     */
    public void setRackEntityCategory(RackEntityCategory category);

    public RackEntityCategory getRackEntityCategory();

    public int getType();

    public void setType(int type);

    /**
     * In EntityInfo a negative mapVer leaves mapType equal to type.
     */
    public void setType(int type, int mapVer);

    /**
     * EntityInfo starts rack, shelf, card and port at -1 until these setters run.
     */
    public void setRackNo(int Rackno);

    public int getRackNo();

    public void setShelfNo(int Shelfno);

    public int getShelfNo();

    public void setCardNo(int cardno);

    public int getCardNo();

    public void setPortNo(int portno);

    public int getPortNo();

    public void setPlace(int place);

    public int getPlace();

    public int getDeviceType();

    public int getMaxChild();

    public void setMaxChild(int maxChild);

    public int hashCode();

    public String toString();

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
     * 返回展示名称，如"PON 10/20"
     * 
     * @return
     */
    public String getDisplayName();

    /**
     * 设置展示名称，如"PON 10/20"
     * 
     * @param displayName
     */
    public void setDisplayName(String displayName);

    /**
     * 返回告警屏蔽状态
     */
    public AlarmFilteredStatus getAlarmFilteredState();

    /**
     * 设置告警屏蔽状态
     */
    public void setAlarmFilteredState(AlarmFilteredStatus alarmFilteredState);

    /**
     * 获取实体运行状态
     * 
     * @return
     */
    public RunStatus getRunState();

    /**
     * 设置实体运行状态
     * 
     * @param runState
     */
    public void setRunState(RunStatus runState);
}
