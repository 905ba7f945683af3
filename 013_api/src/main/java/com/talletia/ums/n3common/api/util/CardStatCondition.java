/*
 * Serializable holder of card statistics filters; the fields default to empty strings and isOper
 * defaults to true.
 */
package com.talletia.ums.n3common.api.util;

import java.io.Serializable;

/**
 * 单板统计查询条件
 * <p>Title: 领航员N31.0</p>
 * <p>Description:领航员N31.0</p>
 */

public class CardStatCondition implements Serializable
{
    public String locationPath = ""; // 定位树的路径
    public String neId = ""; // neid或ip地址
    public String slot = ""; // slot
    public String cardType = ""; // card type信息
    public boolean isOper = true; // 是否只针对已运营单板

    /**
     * 构造函数
     */
    public CardStatCondition()
    {}

    /**
     * 输出信息，用于日志输出
     * @return String
     */
    public String toString()
    {
        String conditionStr = "";

        if (!locationPath.equals(""))
        {
            conditionStr = "locationPath : " + locationPath + "\n";
        }

        if (!neId.equals(""))
        {
            conditionStr += "neId" + " : " + neId + "\n";
        }

        if (!slot.equals(""))
        {
            conditionStr += "slot" + " : " + slot + "\n";
        }

        if (!cardType.equals(""))
        {
            conditionStr += "cardType" + " : " + cardType + "\n";
        }

        return conditionStr;
    }
}
