/*
 * Represents rack temperature equipment created with an empty name. Its tooltip is a localized
 * temperature label, followed on a new line by an alarm description when the graph shows alarms
 * and the node's counter has one.
 */
package com.talletia.ums.api.common.equip.ppu.entity;

import com.talletia.ums.api.common.equip.ppu.entity.template.Templet;

public class Temperature extends Equipment
{

    private static final long serialVersionUID = 1L;

    public Temperature(int rackNo)
    {
        super("", rackNo);
    }
    
    @Override
    public String getTooltip(IRackGraph rackGraph, Equipment node, Templet temp, boolean bDisplay)
    {
        // Returns null instead of a tooltip when the graph or node is missing; temp and bDisplay
        // are unused.
        if(rackGraph == null || node == null)
        {
            return null;
        }
        
        StringBuffer tooltips = new StringBuffer();
        tooltips.append(i18n.getLabelValue("neTabContainer.EquipName.Temperature"));
        
        if (rackGraph.isAlarmVisible() && hasAlarm(node.getAlarmCounter()))
        {
            tooltips.append("\n");
            tooltips.append(getAlarmDesc(node.getAlarmCounter()));
        }
        return tooltips.toString();
    }

}
