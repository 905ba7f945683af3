package com.talletia.ums.uep.api.util.dataupgrade.fm;

/**
 * Defines neither equals nor hashCode, so two instances with the same values compare only by
 * identity.
 */
public class FmReasonCode
{
    /**
     * 网元类型
     */
    private short systemType = 0;

    /**
     * 原因值
     */
    private long reason = -1l;

    /**
     * <p>
     * 初始化
     * </p>
     */
    public FmReasonCode(short systemType, long value)
    {
        this.systemType = systemType;
        this.reason = value;
    }

    /**
     * <p>
     * 获取
     * </p>
     */
    public short getSystemType()
    {
        return systemType;
    }

    /**
     * <p>
     * 设置
     * </p>
     */
    public void setSystemType(short systemType)
    {
        this.systemType = systemType;
    }

    /**
     * <p>
     * 获取
     * </p>
     */
    public long getReason()
    {
        return reason;
    }

    /**
     * <p>
     * 设置
     * </p>
     */
    public void setReason(long reason)
    {
        this.reason = reason;
    }

}
