package com.talletia.ums.api.common.equip.ppu.extension.client;

import com.talletia.ums.api.common.equip.ppu.entity.Equipment;
import com.talletia.ums.api.common.equip.ppu.entity.IRackGraph;

/**
 * PPU提示信息交互接口
 */
public interface TooltipInteractor {

	/**
	 * 获取应补充显示的Tooltip信息
	 * 
	 * @param rack
	 *            所在的rack
	 * @param eqp
	 *            单板数据
	 * @return Tooltip string or null whether has tool tip text or not
	 */
	public String getTooltip(IRackGraph rack, Equipment eqp);

}
