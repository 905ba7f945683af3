package com.talletia.ums.api.common.equip.ppu.extension.client;

import com.talletia.ums.api.common.equip.ppu.entity.Equipment;

/**
 * 
 * 设备状态更新监听器
 *
 */
public interface EquipmentStatusAware
{
    /**
     * 当设备信息更新时会回调此段逻辑
     * @param equipments 更新影响到的设备列表
     */
    public void onStatusReceived(Equipment[] equipments);
}
