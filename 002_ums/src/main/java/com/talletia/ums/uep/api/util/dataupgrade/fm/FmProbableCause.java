/*
 * Value object pairing a network element type with a probable cause code, passed to and returned
 * by the conversion interfaces. Equality and hashing use both fields, so an instance built with
 * new FmProbableCause(t) equals one built with new FmProbableCause(t, -1).
 */
package com.talletia.ums.uep.api.util.dataupgrade.fm;

public class FmProbableCause
{
    @Override
	public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // The long code is folded by XORing its halves: code -1 folds to 0, so with systemType 2
        // the hash is 31*(31*1+0)+2=963.
        result = prime * result + (int) (code ^ (code >>> 32));
        result = prime * result + systemType;
        return result;
    }

    @Override
	public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing exact classes keeps equals symmetric; a subclass instance is never equal to a
        // plain FmProbableCause.
        if (getClass() != obj.getClass())
            return false;
        FmProbableCause other = (FmProbableCause) obj;
        if (code != other.code)
            return false;
        if (systemType != other.systemType)
            return false;
        return true;
    }

    /**
     * 网元类型
     */
    private short systemType = 0;

    /**
     * 可能原因值
     */
    private long code = 0l;

    /**
     * <p>
     * 初始化
     * </p>
     */
    public FmProbableCause(short systemType, long code)
    {
        this.systemType = systemType;
        this.code = code;
    }

    /**
     * <p>
     * 初始化
     * </p>
     */
    public FmProbableCause(short systemType)
    {
        // The code field's 0 initializer is always overwritten by a constructor; this one marks
        // the code as unset with -1.
        this.systemType = systemType;
        this.code = -1l;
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
    public short getSystemType()
    {
        return systemType;
    }

    /**
     * <p>
     * 设置
     * </p>
     */
    public void setCode(long code)
    {
        this.code = code;
    }

    /**
     * <p>
     * 获取
     * </p>
     */
    public long getCode()
    {
        return code;
    }

}
