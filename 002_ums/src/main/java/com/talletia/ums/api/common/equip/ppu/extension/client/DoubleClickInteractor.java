/*
 * Contract for reacting to a double click on equipment, given the rack graph that holds it.
 */
package com.talletia.ums.api.common.equip.ppu.extension.client;

import com.talletia.ums.api.common.equip.ppu.entity.Equipment;
import com.talletia.ums.api.common.equip.ppu.entity.IRackGraph;

public interface DoubleClickInteractor
{ 
    /**
     * 设备双击响应
     * @param rack 面板对象
     * @param equipment 被操作设备
     */
    public void mouseDoubleClick(IRackGraph rack, Equipment equipment);
}
