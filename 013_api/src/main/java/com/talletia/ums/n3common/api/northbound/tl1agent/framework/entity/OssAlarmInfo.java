/*
 * Mutable holder for five alarm strings: type, severity, code, name and reason. Every field starts
 * as an empty string, so a freshly built instance never returns null from its getters. A setter
 * can still store null, because none of them checks its argument. The class has only plain get and
 * set pairs, with no validation and no link between fields.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity;

public class OssAlarmInfo
{
    /**
     * Oss定义的告警类型
     */
    private String alarmType = "";

    /**
     * Oss定义的告警严重程度
     */
    private String severity = "";

    /**
     * Oss定义的告警码
     */
    private String alarmCode = "";

    /**
     * Oss定义的告警名称
     */
    private String alarmName = "";

    /**
     * Oss定义的告警原因
     */
    private String alarmReason = "";

    public String getAlarmCode()
    {
        return alarmCode;
    }

    public String getAlarmName()
    {
        return alarmName;
    }

    public String getAlarmReason()
    {
        return alarmReason;
    }

    public String getAlarmType()
    {
        return alarmType;
    }

    public String getSeverity()
    {
        return severity;
    }

    public void setAlarmCode(String alarmCode)
    {
        this.alarmCode = alarmCode;
    }

    public void setAlarmName(String alarmName)
    {
        this.alarmName = alarmName;
    }

    public void setAlarmReason(String alarmReason)
    {
        this.alarmReason = alarmReason;
    }

    public void setAlarmType(String alarmType)
    {
        this.alarmType = alarmType;
    }

    public void setSeverity(String severity)
    {
        this.severity = severity;
    }

}
