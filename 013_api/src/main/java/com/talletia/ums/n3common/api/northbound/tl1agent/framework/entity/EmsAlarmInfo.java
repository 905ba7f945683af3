/*
 * Mutable holder for two strings, a system type and a code; both start as empty strings, so a new
 * instance never returns null until a setter stores one.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity;

public class EmsAlarmInfo
{
    /**
     * Ems系统类型
     */
    private String systemType = "";

    /**
     * 设备型号
     */
    private String emsCode = "";

    public String getEmsCode()
    {
        return emsCode;
    }

    public String getSystemType()
    {
        return systemType;
    }

    public void setEmsCode(String emsCode)
    {
        this.emsCode = emsCode;
    }

    public void setSystemType(String systemType)
    {
        this.systemType = systemType;
    }

}
