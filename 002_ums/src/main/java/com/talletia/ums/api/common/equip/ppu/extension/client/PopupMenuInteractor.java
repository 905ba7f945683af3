package com.talletia.ums.api.common.equip.ppu.extension.client;

import com.talletia.ums.api.common.equip.ppu.entity.Equipment;
import com.talletia.ums.api.common.equip.ppu.entity.IRackGraph;

import javax.swing.JPopupMenu;

/**
 * PPU右键弹出提示菜单扩展接口,不可用于多选
 */
public interface PopupMenuInteractor
{
    /**
     * 获取单板弹出菜单
     * 
     * @param rackGraph 代表机架图形信息，
     * @param selectedObj 当前选中的选中的Fma或板卡
     */
    public JPopupMenu getPopupMenuOnRack(IRackGraph rackGraph, Equipment selectedObj);
    
    
    
	/**
     * 通知之前菜单数据收集的线程可以释放了
     */
    public void release();


}
