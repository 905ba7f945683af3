/*
 * Represents run states as three shared constants identified by a description string, which alone
 * decides equality, hash code and string form. The private constructors keep the set closed.
 * iterator lists the constants, and readResolve uses that list to replace a deserialized copy with
 * the constant of the same description.
 */
package com.talletia.ums.n3common.api.rack.cnst;

import java.util.Iterator;
import java.util.Vector;

/**
 * 运行状态的数据类.
 * <p>
 * 
 */
public final class RunStatus extends AbstractStatus
{

    // ------ Static fields/initializers ----
    //

    /**
     * 未知状态.
     */
    public static final RunStatus UNKNOWN = new RunStatus("unknown");

    /**
     * 正常状态.
     */
    public static final RunStatus NORMAL = new RunStatus("normal");

    /**
     * 异常状态.
     */
    public static final RunStatus EXCEPTED = new RunStatus("excepted");


    /**
     * 运行状态的类型描述.
     */
    private String desc = "unknown";

    // --------- Constructors

    /**
     * 默认构造函数.
     */
    private RunStatus()
    {
    }

    /**
     * 带参数的构造函数.
     * 
     * @param sParam
     *            初始化对象的运行状态描述信息
     */
    private RunStatus(String sParam)
    {
        // desc must be non-null because hashCode and equals dereference it.
        if (sParam == null)
        {
            throw new IllegalArgumentException("Parameter desc is null.");
        }

        this.desc = sParam;
    }

    /**
     * 根据运行状态的类型描述信息生成hashcode. 以便更有效地存储在哈希表.
     * 
     * @return HashCode.
     */
    public int hashCode()
    {
        return desc.hashCode();
    }

    /**
     * 生成运行状态文本描述的字符串.
     * 
     * @return 当前运行状态的文本描述字符串.
     */
    public String toString()
    {
        return desc;
    }

    /**
     * 运行状态对象的比较函数.
     * 
     * @param pObj
     *            用于被比较的另外一个状态对象
     * @return true为相等；false为不等.
     */
    public boolean equals(Object pObj)
    {
        if (pObj == null)
        {
            return false;
        }

        // Because of this check, an object of another status class holding "unknown" never equals
        // RunStatus.UNKNOWN.
        if (!(pObj instanceof RunStatus))
        {
            return false;
        }

        final RunStatus tmpCompairObj = (RunStatus) pObj;

        return this.desc.equals(tmpCompairObj.getDesc());
    }

    /**
     * 取运行状态的类型描述信息.
     * 
     * @return 每个运行状态的类型描述信息
     */
    public String getDesc()
    {
        return desc;
    }

    /**
     * 将运行状态Iterator遍历.
     * 
     * @return Iterator对象
     */
    public static Iterator iterator()
    {
        // A new Vector is built on each call in the order NORMAL, EXCEPTED, UNKNOWN, which is the
        // order readResolve checks.
        Vector tmpVector = new Vector();
        tmpVector.add(RunStatus.NORMAL);
        tmpVector.add(RunStatus.EXCEPTED);
        tmpVector.add(RunStatus.UNKNOWN);

        return tmpVector.iterator();
    }

    /**
     * 对RunStatus反序列化.
     * 
     * @return 反序列化后的RunStatus
     */
    protected Object readResolve()
    {
        final String tmpDesc = this.getDesc();
        RunStatus tmpRtnObj = null;
        RunStatus tmpCardStatusObj = null;

        final Iterator itr = iterator();

        // The scan stops at the first match. desc "excepted" matches on the second pass and
        // EXCEPTED is returned.
        while (itr.hasNext() && (tmpRtnObj == null))
        {
            tmpCardStatusObj = (RunStatus) itr.next();

            if (tmpCardStatusObj.getDesc().equals(tmpDesc))
            {
                tmpRtnObj = tmpCardStatusObj;
            }
        }

        // Null comes back if the stored description matches none of the three constants.
        return tmpRtnObj;
    }
}
