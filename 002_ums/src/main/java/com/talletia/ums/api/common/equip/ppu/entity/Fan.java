/*
 * A fan entry in a rack. Its tooltip is the localized fan label, followed by the alarm description
 * when the graph shows alarms and the node has any positive count.
 */
package com.talletia.ums.api.common.equip.ppu.entity;

import com.talletia.ums.api.common.equip.ppu.entity.template.Templet;

/**
 * 类功能描述：风扇
 *
 */
public class Fan extends Equipment
{

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -4001186637025594931L;

    /**
     * 构造函数
     *
     * @param rackNo 框号
     */
    public Fan(int rackNo)
    {
        // Type is the empty string, so fans differ under equals only by neId and rackNo.
        super("", rackNo);
    }

    public String getTooltip(IRackGraph rackGraph, Equipment node,
            Templet temp, boolean bDisplay)
    {
        // Returns null rather than the base class's empty string when either the graph or the node
        // is null.
        if (rackGraph != null && node != null)
        {
            StringBuffer tooltips = new StringBuffer();
            tooltips.append(i18n.getLabelValue("neTabContainer.EquipName.Fan"));

            // Alarm counts are read from the node argument, not from this object, and are added
            // only while alarms are visible on the graph.
            if (rackGraph.isAlarmVisible() && hasAlarm(node.getAlarmCounter()))
            {
                tooltips.append("\n");
                // 获得告警的描述信息
                tooltips.append(getAlarmDesc(node.getAlarmCounter()));
            }
            return tooltips.toString();
        }
        return null;
    }

}
