package com.talletia.ums.api.common.equip.ppu.service;

import com.talletia.ums.api.common.equip.ppu.EquipException;
import com.talletia.ums.api.common.equip.ppu.entity.EquipBindData;

import javax.swing.JPanel;

/**
 * Client-side service for binding racks to network elements. It is looked up by the ROLE key, so
 * renaming the interface changes the key every caller uses.
 */
public interface EquipBindDataPPUClientService
{
    /**
     * The key is derived from the fully qualified interface name, so a package move or rename
     * breaks every lookup that uses it.
     */
    String ROLE = EquipBindDataPPUClientService.class.getName();

    /**
       * <b>功能描述：</b> 添加机柜与网元的绑定关系</br> <b>参数说明：</b> 机柜与网元的绑定关系
       * @param data 机柜与网元的绑定关系
       * @throws EquipException
    */
    public void addEquipBindData(EquipBindData[] data) throws EquipException;

    /**
     * <b>功能描述：</b> 删除机柜与网元的绑定关系</br> <b>参数说明：</b> 机柜与网元的绑定关系 
     * @param data 机柜与网元的绑定关系 
     * @throws EquipException
     */
    public void delEquipBindData(EquipBindData[] data) throws EquipException;
    
    /**
     * <b>功能描述：</b> 更新机柜与网元的绑定关系</br> <b>参数说明：</b> 机柜与网元的绑定关系 
     * @param data 机柜与网元的绑定关系 
     * @throws EquipException
     */
    public void updateEquipBindData(EquipBindData[] data) throws EquipException;
    
    /**
     * <b>功能描述：</b> 获取下一个虚拟机柜Id</br> <b>参数说明：</b> 机柜Id</br> <b>返回结果：</b> 虚拟机柜Id
     * @param rackId 机柜Id 
     * @return 虚拟机柜Id
     */
    public int getNextVritualShelfId(String rackId);
    
    /**
     * <b>功能描述：</b> 获取某机柜下虚拟机柜Id</br> <b>参数说明：</b> 机柜Id</br> <b>返回结果：</b> 虚拟机柜Id
     * @param rackId 机柜Id
     * @return 虚拟机柜Id数组
     */
    public String[] getAllVritualShelfId(String rackId);
    
    /**
     * <b>功能描述：</b> 设置子机柜</br> <b>参数说明：</b> 绑定对象</br> <b>返回结果：</b> 无
     * @param data 机柜与网元的绑定关系
     * @param layerPanel 绘画基本面板
     */
    public void setShelfPanel(EquipBindData data,JPanel layerPanel);    
}
