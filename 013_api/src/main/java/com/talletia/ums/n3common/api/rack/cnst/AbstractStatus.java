package com.talletia.ums.n3common.api.rack.cnst;

import java.io.Serializable;

/**
 * 一般数据类抽象类.
 * 
 */
public abstract class AbstractStatus implements Serializable
{
    /**
     * 反序列化时返回与描述信息对应的常量对象.
     */
    protected abstract Object readResolve();

    /**
     * 取得数据类中的数据描述信息.
     * 
     * @return 每个数据类中的数据描述信息.
     */
    public abstract String getDesc();

    /**
     * 根据每个数据类数据类型描述信息生成hashcode. 以便更有效地存储在哈希表.
     * 
     * @return HashCode.
     */
    public abstract int hashCode();

    /**
     * 对象的文本描述.
     * 
     * @return 当前对象的描述字符串.
     */
    public abstract String toString();

    /**
     * 对象的比较函数.
     * 
     * @param pObj
     *            用于被比较的另外一个对象
     * @return true为相等；false为不等.
     */
    public abstract boolean equals(Object pObj);
}
