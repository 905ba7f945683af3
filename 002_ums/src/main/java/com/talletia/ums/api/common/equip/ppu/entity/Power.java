/*
 * Models a rack's power unit as equipment with an empty type string, giving it a tooltip with a
 * fixed localized name.
 */
package com.talletia.ums.api.common.equip.ppu.entity;

import com.talletia.ums.api.common.equip.ppu.entity.template.Templet;

/**
 * The Class Power.
 */
public class Power extends Equipment {

    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new power.
     * 
     * @param rackNo
     *            the rack no
     */
    public Power(int rackNo) {
        super("", rackNo);
    }

    @Override
    public String getTooltip(IRackGraph rackGraph, Equipment node, Templet temp, boolean bDisplay) {
        // Returns no tooltip at all when the graph or node is missing.
        if ((rackGraph == null) || (node == null)) {
            return null;
        }
        StringBuffer tooltips = new StringBuffer();

        tooltips.append(i18n.getLabelValue("neTabContainer.EquipName.Power"));

        // Alarm text is appended on a new line only when the graph shows alarms and the node's
        // counter reports one.
        if (rackGraph.isAlarmVisible() && hasAlarm(node.getAlarmCounter())) {
            tooltips.append("\n");
            tooltips.append(this.getAlarmDesc(node.getAlarmCounter()));
        }

        return tooltips.toString();
    }
}
