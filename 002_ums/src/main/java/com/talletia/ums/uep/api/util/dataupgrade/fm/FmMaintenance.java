/*
 * Value object for an alarm maintenance state, made of a network element type, a state code and a
 * service reason, used as input and output of FmConvertUtil.convertMaintenance. Equality and
 * hashing both use all three fields, so two instances with the same triple are interchangeable as
 * map keys or set members. Every field has a setter, so an instance must not be changed while it
 * sits in a hash-based collection, or it can no longer be found there.
 */
package com.talletia.ums.uep.api.util.dataupgrade.fm;

public class FmMaintenance
{
    @Override
	public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Each long is folded into an int by XORing its high and low halves. For example, code 5,
        // reason -1 (whose halves cancel to 0) and systemType 0 give 31*1+5=36, then 31*36+0=1116,
        // then 31*1116+0=34596.
        result = prime * result + (int) (code ^ (code >>> 32));
        result = prime * result + (int) (reason ^ (reason >>> 32));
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
        // Comparing exact classes means a subclass instance never equals a plain FmMaintenance,
        // even with the same three values.
        if (getClass() != obj.getClass())
            return false;
        FmMaintenance other = (FmMaintenance) obj;
        if (code != other.code)
            return false;
        if (reason != other.reason)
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
     * 维护状态(当值为f_alarm_merge_failure时其所对应的value值为数组,顺序与告警原因值<br/>
     * 的顺序一致,当实际merge的告警为其它告警（即原因不是automerge）时向数组第一个元素中 <br/>
     * 放入原因值,第二个元素为其对应的维修状态.)
     */
    private long code = 0l;

    /**
     * 业务原因
     */
    private long reason = -1l;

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

    /**
     * <p>
     * 设置
     * </p>
     */
    public void setReason(long reason)
    {
        this.reason = reason;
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

}
