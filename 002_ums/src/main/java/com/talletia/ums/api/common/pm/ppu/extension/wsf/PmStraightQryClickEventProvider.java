/*
 * Extension contract for handling a click on a straight-query result row, given the row data and a
 * link type.
 */
package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.pm.ppu.entity.PmCurrTableDate;

public interface PmStraightQryClickEventProvider {
	public static final String EXTENSION_ID = PmStraightQryClickEventProvider.class.getName();
	
	public static final int LINKTYPE_NE = 0;
	/**
	 * Equals 1, while LINKTYPE_NE is 0.
	 */
	public static final int LINKTYPE_MO = LINKTYPE_NE + 1;
	
	/**
	 * 双击结果集，所要触发的事件
	 * @param rawData
	 * @param linkType int
	 * @return void
	 */
	public void mouseClicked(PmCurrTableDate rawData, final int linkType);
	
}// end
