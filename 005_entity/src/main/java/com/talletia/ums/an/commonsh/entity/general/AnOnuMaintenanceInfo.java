/*
 * Serializable holder of ONU maintenance attributes; every string field starts empty rather than
 * null, and ponUserInfo is created with each instance, so a freshly built object needs no null
 * checks.
 */
package com.talletia.ums.an.commonsh.entity.general;

import com.talletia.ums.an.commonsh.conf.usermanage.common.DefaultUserInfo;

import java.io.Serializable;

public class AnOnuMaintenanceInfo implements Serializable
{
    private static final long serialVersionUID = -7808987926979860682L;

    public String servicelevelProfileId = "";    //线路profile id

    public int businessset       = 0;
    public DefaultUserInfo ponUserInfo = new DefaultUserInfo();
    public String deviceMaintProfileId = "";    //设备profile id
    public String deviceMaintOperatorName = "";    //设备管理员
    public String lineMaintProfileId = "";    //维护通道
    public String onuDescript = "";
    
}
