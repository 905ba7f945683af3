/*
 * Extension contract for handling a click on a current-query result row. It receives the row data
 * and a link type.
 */
package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.pm.ppu.entity.PmCurrTableDate;

public interface PmCurrQueryClickEventProvider {
	public static final String EXTENSION_ID = PmCurrQueryClickEventProvider.class.getName();
	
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
