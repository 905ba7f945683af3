package com.talletia.ums.uep.pfl.embmml.common;

import java.util.List;
import java.util.Vector;

/**
 * <b>文 件 名：</b> EnumParaValue.java<br>
 * <b>功能说明：</b>参数枚举值信息<br>
 */

public class EnumParaValue
{
    /**
     * 变量名：枚举值列表<br>
     */
    private List enumValue = new Vector();

    /**
     * 变量名：枚举值描述<br>
     */
    private List enumValueDes = new Vector();

    /**
     * 函数名：getEnumValueCount<br>
     * 功能描述：获取枚举值的个数<br>
     * 输入参数：无<br>
     * 返回类型：int，枚举值个数<br>
     */
    public int getEnumValueCount()
    {
        return enumValue.size();
    }

    /**
     * 函数名：addEnumValue<br>
     * 功能描述：添加一个枚举值<br>
     * 输入参数：枚举值<br>
     *          枚举值描述<br>
     * 返回类型：void<br>
     */
    public void addEnumValue(String valueStr, String valueDes)
    {
        // The two lists are kept in step by index, so a value and its description are always added
        // together; a description is taken by the same index as its value.
        enumValue.add(valueStr);
        enumValueDes.add(valueDes);
    }

    /**
     * 函数名：getEnumValue<br>
     * 功能描述：根据索引返回相应的枚举值<br>
     * 输入参数：索引<br>
     * 返回类型：String<br>
     * 异     常：如果索引值越界，
     *           则不返回任何数据。<br>
     */
    public String getEnumValue(int index)
    {
        // Out of range indexes return null instead of throwing, so callers must check for null.
        if ((index >=0) && (index < enumValue.size()))
        {
            return (String)enumValue.get(index);
        }

        return null;
    }

    /**
     * 函数名：getAllEnumValue<br>
     * 功能描述：返回全部枚举值<br>
     * 输入参数：无<br>
     * 返回类型：Object[]<br>
     */
    public Object[] getAllEnumValue()
    {
        return enumValue.toArray();
    }

    /**
     * 函数名：getEnumValueDes<br>
     * 功能描述：根据索引返回枚举值描述<br>
     * 输入参数：索引<br>
     * 返回类型：String<br>
     * 异     常：如果索引值越界，
     *           则不返回任何数据。<br>
     */
    public String getEnumValueDes(int index)
    {
        if ((index >=0) && (index < enumValueDes.size()))
        {
            return (String)enumValueDes.get(index);
        }

        return null;
    }

    /**
     * 函数名：isEnumValueValid<br>
     * 功能描述：判断某个值是否枚举值<br>
     * 输入参数：字符串<br>
     * 返回类型：布尔值，标识该值是否是合法的枚举值 <br>
     */
    public boolean isEnumValueValid(String value)
    {
        // Uses equals(), so the match is exact and case-sensitive. A null value matches only if a
        // null was added. Duplicates are allowed, and indexOf finds the first one.
        int i = enumValue.indexOf(value);

        if (i == -1)
        {
            return false;
        }
        else
        {
            return true;
        }
    }
}
