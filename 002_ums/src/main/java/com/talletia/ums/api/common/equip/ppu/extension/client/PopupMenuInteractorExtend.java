package com.talletia.ums.api.common.equip.ppu.extension.client;

import com.talletia.ums.api.common.equip.ppu.entity.AccessoryInformation;
import com.talletia.ums.api.common.equip.ppu.entity.Equipment;
import com.talletia.ums.api.common.equip.ppu.entity.IRackGraph;

import javax.swing.JPopupMenu;

/**
 * PPU右键弹出提示菜单扩展接口,可用于多选
 */
public interface PopupMenuInteractorExtend
{
    /**
     * 获取单板弹出菜单
     * 
     * @param rackGraph ：代表机架图形信息
     * @param selectedObj ：当前选中的Fma或板卡
     * @param Accessory : 多板卡时的辅助信息
     * @return : 返回单板卡的菜单构件 
     */
    public JPopupMenu getPopupMenuOnRack(IRackGraph rackGraph, Equipment selectedObj, AccessoryInformation Accessory);
}
