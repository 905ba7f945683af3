package com.talletia.ums.api.common.equip.ppu.extension.client;

import com.talletia.ums.api.common.equip.ppu.entity.Equipment;
import com.talletia.ums.api.common.equip.ppu.entity.ICabinetsGraph;
import com.talletia.ums.api.common.equip.ppu.entity.IRackGraph;

import javax.swing.JComponent;

/**
 * 获取ppu中得机架和机柜
 * 
 */
public abstract class RackgraphProvider {

	/**
	 * 用于修改单板告警信息
	 */
	public final static int UPDATE_EQUIP_INFO_TYPE_ALARM = 0;

	/**
	 * 用于修改单板面板状态
	 */
	public final static int UPDATE_EQUIP_INFO_TYPE_STATE = 1;

	/**
	 * 获得 PPu 中的机架图形区域
	 * 
	 * @return
	 */
	public abstract JComponent getGraphShowArea();

	/**
	 * 刷新，默认不做处理
	 */
	public void refresh() {

	}

	/**
	 * 跳转至指定的单板
	 * 
	 * @param neName
	 *            要跳转到的网元名
	 * @param neCategory
	 *            网元类型
	 * @param equip
	 *            要跳转到的单板
	 */
	public void showSelectedEquips(String neName, String neCategory,
			Equipment equip) {

	}

	/**
	 * 移除指定单板
	 * 
	 * @param symbols_forremove
	 *            要移除的单板
	 */
	public void removeFromRackGraph(String neName, String neCategory,
			Equipment[] symbols_forremove) {

	}

	/**
	 * 移除代表这个网元上的所有单板
	 * 
	 * @param neName
	 *            网元名
	 * @param neCategory
	 *            网元类型
	 */
	public void removeSingleNe(String neName, String neCategory) {

	}

	/**
	 * 添加单板
	 * 
	 * @param equipment
	 *            添加的单板
	 */
	public void addEquips(String neName, String neCategory,
			Equipment[] equipment) {

	}

	/**
	 * Empty by default; subclasses override it to push changed equipment into the graph.
	 */
	public void updateEquips(String neName, String neCategory,
			Equipment[] equipments) {

	}

	/**
	 * 更新面板中的单板信息
	 * 
	 * @param neId
	 *            网元id
	 * @param neCategory
	 *            网元类型
	 * @param infos
	 *            单板数据
	 * @param type
	 *            更新类型：UPDATE_EQUIP_INFO_TYPE_ALARM 或 UPDATE_EQUIP_INFO_TYPE_STATE
	 */
	public void updateEquipInfo(String neId, String neCategory,
			Equipment[] infos, int type) {

	}

	/**
	 * 获取当前ppu中选中的机架图形数据
	 * 
	 * @return
	 */
	public IRackGraph getSelectedRackGraph() {
		// The default means no rack is selected; subclasses that track selection override it.
		return null;
	}

	/**
	 * 获取ppu上面图形显示的所有的机架
	 * 
	 * @return
	 */
	public IRackGraph[] getAllRackGraph() {

		// Null here means none by default, not an empty array, so callers need to check for null.
		return null;
	}

	/**
	 * 根据网元id、网元类型、机架号获取机架图形
	 * 
	 * @param neid
	 *            : 网元id
	 * @param neCat
	 *            : 网元类型
	 * @param no
	 *            ：机架号
	 * 
	 * @return
	 */
	public IRackGraph getRackGraph(String neid, String neCat, int no) {
		// Null by default, when no rack matches the network element and rack number.
		return null;
	}

	/**
	 * 获得全部机柜的图形
	 * 
	 * @return
	 */
	public ICabinetsGraph[] getAllCabinetGraph() {
		// Null by default, not an empty array.
		return null;
	}

	/**
	 * 获得指定的机柜的图形数据
	 * 
	 * @param neid
	 * @param neCat
	 * @param cabinetNumber
	 * @return
	 */
	public ICabinetsGraph getCabinet(String neid, String neCat,
			int cabinetNumber) {
		// Null by default, when no cabinet matches.
		return null;
	}

	/**
	 * 释放
	 */
	public void release() {
	}
}
