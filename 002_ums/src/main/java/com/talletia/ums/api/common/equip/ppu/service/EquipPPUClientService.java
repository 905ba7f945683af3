/*
 * Declares client-side operations for rack equipment views. It covers loading and removing
 * equipment, NE and template data, pushing state and alarm updates for a device, building and
 * removing rack containers, initialising templates from XML files, adding legend icons and
 * releasing resources. Many data methods take a module name together with a device or rack id, and
 * several report failure through EquipException.
 */
package com.talletia.ums.api.common.equip.ppu.service;

import com.talletia.ums.api.common.equip.ppu.EquipException;
import com.talletia.ums.api.common.equip.ppu.entity.Equipment;
import com.talletia.ums.api.common.equip.ppu.entity.IRackContainer;
import com.talletia.ums.api.common.equip.ppu.entity.NeEquipment;
import com.talletia.ums.api.common.equip.ppu.entity.RackAlarmData;
import com.talletia.ums.api.common.equip.ppu.entity.RackStateData;
import com.talletia.ums.api.common.equip.ppu.entity.template.NeTemplate;
import com.talletia.ums.api.common.equip.ppu.entity.template.Templet;

import javax.swing.ImageIcon;

public interface EquipPPUClientService {

	/**
	 * Holds the interface's fully qualified name, so its value changes if the interface is renamed
	 * or moved.
	 */
	public static final String ROLE = EquipPPUClientService.class.getName();

	/**
	 * Operation codes 0, 1 and 2 stand for add, delete and update; operateNEData takes its
	 * operation as an int type, and these are the only such codes declared here.
	 */
	public static final int NE_OPERATION_ADD = 0;

	public static final int NE_OPERATION_DEL = 1;

	public static final int NE_OPERATION_UPD = 2;

	/**
	 * 清除某个产品装备信息到本地内存，产品退出的时候使用
	 * 
	 * @param rackIds 要删除的机柜
	 * @param moduleName 产品名称
	 */
	public void removeDeviceInfo(String rackIds, String moduleName);

	/**
	 * PMU调用的关于机柜的设备信息,添加到本地内存.
	 * 
	 * @param   moduleName 产品名称
	 * @return  无
	 */
	public void addEquipData(String moduleName, String rackIds, Equipment[] equipments) throws EquipException;

	public void removeRackData(String moduleName, String deviceId, Equipment[] equipments);

	public void updateRackData(String moduleName, String deviceId, Equipment[] equipment);

	public void removeNEData(String moduleName, String neIds, IRackContainer rackContainer) throws EquipException;

	/**
	 * Adds NE equipment with its templates into a given rack container, whereas addEquipData is
	 * keyed by module name and rack ids.
	 */
	public void addNEData(NeEquipment[] equipdata, NeTemplate[] neTemplates, IRackContainer rackContainer)
			throws EquipException;

	public void operateNEData(NeEquipment equipdata, NeTemplate neTemplate, String alarmRackId, int type)
			throws EquipException;

	/**
	 * Unlike the alarm methods, state updates take a device type rather than a module name.
	 */
	public void updateStateData(String deviceId, String deviceType, RackStateData[] data);

	public void updateAlarmData(String moduleName, String deviceId, RackAlarmData[] data);

	public void refreshAlarmData(String moduleName, String deviceId, RackAlarmData[] data);

	/**
	 * There are two ways to get a container: from one device's equipment list within a module, or
	 * from NE templates and NE equipments for a device id.
	 */
	public IRackContainer getRackContainer(String moduleName, String deviceId, String deviceType,
			Equipment[] equipments) throws EquipException;

	public IRackContainer getRackContainer(NeTemplate[] neTemplates, NeEquipment[] neEquipments, String deviceID)
			throws EquipException;

	public void removeRackContainer(String deviceId, String deviceType, String moduleName);

	public void removeRackContainer(String[] deviceId, String[] deviceType, String moduleName);

	/**
	 * Template loading accepts one file or an array of files, each with or without a module name.
	 */
	public void initTemplete(String templeteXmlFile) throws EquipException;

	public void initTemplete(String templeteXmlFile, String ModuleName) throws EquipException;

	public void initTempletes(String[] templeteXmlFiles) throws EquipException;

	public void initTempletes(String[] templeteXmlFiles, String ModuleName) throws EquipException;

	public void release() throws EquipException;

	public void dynamicAddEquipLegend(String legendId, ImageIcon legendIcon);

	public Templet[] getAnalyzedTemplets(String moduleName) throws EquipException;

	/**
	 * 同步信息绑定关系的报警：即：报警信息将动态关联到新的机柜中，所有机柜中的所有报警将被清空重新置入对应机柜。
	 * 该方法调用风险很高，非必要情况您应该调用EquipPPUNotifyUtil.dispatch方法发送更新关系通知如下： 
	 * 发送有效的RackAlarmData(H,AlarmID,或者C,AlarmID)+CHANGE_RACK_RELATION(Y).
	 * </p>
	 * 
	 * @param moduleName
	 * @param deviceId
	 * @param data
	 */
	public void synchronizeRackAlarm(String moduleName, String deviceId, RackAlarmData[] data);

	/**
	 * <b>功能描述：</b> 同步NE和Template数据</br> <b>参数说明：</b> 模版和网元数据</br> <b>返回结果：</b> 无 
	 * @param templates
	 */
	public void addNeTemplate(NeTemplate[] templates);
}
