/*
 * Provides three shared menu-state constants identified by their description strings, which alone
 * decide equality, hash code and string form. It implements Serializable directly but follows the
 * same pattern as the status classes. The constructors are private, iterator lists the constants,
 * and readResolve returns the constant whose description matches a deserialized copy.
 */
package com.talletia.ums.n3common.api.rack.cnst;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

/**
 * 菜单状态的数据类.
 * 
 */
public class MenuState implements Serializable
{
    //~ Static fields/initializers ---------------------------------------------

    /**
     * 无变化.
     */
    public static final MenuState NO_CHANGE = new MenuState("no change");

    /**
     * 隐藏.
     */
    public static final MenuState HIDE = new MenuState("hide");

    /**
     * 灰化.
     */
    public static final MenuState GRAY = new MenuState("gray");

    /**
     * 菜单状态的类型描述.
     */
    private String desc = "no change";

    //~ Constructors -----------------------------------------------------------

    /**
     * 默认构造函数.
     */
    private MenuState()
    {
    }

    /**
     * 带参数的构造函数.
     * 
     * @param sParam 初始化对象的菜单状态描述信息
     */
    private MenuState(String sParam)
    {
        // desc must be non-null, since hashCode and equals call methods on it.
        if (sParam == null)
        {
            throw new IllegalArgumentException("Parameter desc is null.");
        }

        this.desc = sParam;
    }

    //~ Methods ----------------------------------------------------------------

    /**
     * 根据菜单状态的类型描述信息生成hashcode. 以便更有效地存储在哈希表.
     * 
     * @return HashCode.
     */
    public int hashCode()
    {
        return desc.hashCode();
    }

    /**
     * 生成菜单状态文本描述的字符串.
     * 
     * @return 当前菜单状态的文本描述字符串.
     */
    public String toString()
    {
        return desc;
    }

    /**
     * 实现菜单状态对象的比较函数.
     * 
     * @param pObj 用于被比较的另外一个状态对象
     * @return true为相等；false为不等.
     */
    public boolean equals(Object pObj)
    {
        if (pObj == null)
        {
            return false;
        }

        if (!(pObj instanceof MenuState))
        {
            return false;
        }

        final MenuState tmpCompairObj = (MenuState) pObj;

        // Equality is exact string equality of descriptions, consistent with hashCode.
        return this.desc.equals(tmpCompairObj.getDesc());
    }

    /**
     * 取菜单状态的类型描述信息.
     * 
     * @return 每个菜单状态的类型描述信息
     */
    public String getDesc()
    {
        return desc;
    }

    /**
     * 将菜单状态Iterator遍历.
     * 
     * @return Iterator对象
     */
    public static Iterator iterator()
    {
        // Returns an iterator over a new Vector in the order NO_CHANGE, HIDE, GRAY, which is the
        // order readResolve checks.
        Vector tmpVector = new Vector();
        tmpVector.add(NO_CHANGE);
        tmpVector.add(HIDE);
        tmpVector.add(GRAY);

        return tmpVector.iterator();
    }

    /**
     * 对MenuState反序列化.
     * 
     * @return 反序列化后的MenuState
     */
    protected Object readResolve()
    {
        final String tmpDesc = this.getDesc();
        MenuState tmpRtnObj = null;
        MenuState tmpMenuStateObj = null;

        final Iterator itr = iterator();

        // The scan stops at the first match. desc "gray" is found on the third pass and GRAY is
        // returned.
        while (itr.hasNext() && (tmpRtnObj == null))
        {
            tmpMenuStateObj = (MenuState) itr.next();

            if (tmpMenuStateObj.getDesc().equals(tmpDesc))
            {
                tmpRtnObj = tmpMenuStateObj;
            }
        }

        // An unmatched description yields null.
        return tmpRtnObj;
    }
}
