/*
 * Holds one APS protection setting as integers: the slot and logical group, the working and
 * protecting ports, and the switching options, hold time, recovery time and switch channel. A
 * toString lists most of them.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class ApsInfo implements Serializable
{
    public int slot;

    public int logicgrp;

    public int workport;

    public int protectport;

    public int APSLogicPortSdhApsOptSet; // 手工备份切换方式设置

    // dsl390/ms3000/dslm
    public int APSLogicPortSdhApsLockSet; // 闭锁是AUTO选项，其它点不可用

    // dsl390/ms3000/dslm
    public int APSLogicPortSdhApsReverSet; // 是否恢复

    // dsl390/ms3000/dslm
    public int APSLogicPortSdhApsServiceTransPort; // 业务路由工作/备份

    public int APSLogicPortholdtime; // 倒换检测时间

    // dsl390/ms3000/dslm
    public int ZxDslamAPSLogicPortRecoverTime = 300; // 恢复时间

    /**
     * toString stops before this field, so the switch channel never appears in its output. The
     * recover time declared just above defaults to 300, while every other field starts at 0.
     */
    public int zxDslamAPSLogicPortSwitchChannel; // 保护倒换通道设置

    @Override
    public String toString()
    {
        String strResult = "";
        // Each line is two spaces, the label with whatever trailing spaces it carries, " = ", the
        // value and a newline. Because the labels have differing widths, the values do not share a
        // column.
        strResult = "  slot" + " = " + slot + "\n";
        strResult += "  " + "logicgrp             " + " = " + logicgrp + "\n";
        strResult += "  " + "workport      " + " = " + workport + "\n";
        strResult += "  " + "protectport " + " = " + protectport + "\n";
        strResult += "  " + "APSLogicPortSdhApsOptSet " + " = "
                + APSLogicPortSdhApsOptSet + "\n";
        strResult += "  " + "APSLogicPortSdhApsLockSet " + " = "
                + APSLogicPortSdhApsLockSet + "\n";
        strResult += "  " + "APSLogicPortSdhApsReverSet " + " = "
                + APSLogicPortSdhApsReverSet + "\n";
        strResult += "  " + "APSLogicPortSdhApsServiceTransPort " + " = "
                + APSLogicPortSdhApsServiceTransPort + "\n";
        strResult += "  " + "APSLogicPortholdtime " + " = "
                + APSLogicPortholdtime + "\n";
        strResult += "  " + "ZxDslamAPSLogicPortRecoverTime " + " = "
                + ZxDslamAPSLogicPortRecoverTime + "\n";

        return strResult;
    }
}
