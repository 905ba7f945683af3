package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.pm.ppu.entity.PmTableData;

/**
 * History query counterpart of the current query click handler, taking PmTableData instead of
 * PmCurrTableDate.
 */
public interface PmHistoryQryClickEventProvider {
	public static final String EXTENSION_ID = PmHistoryQryClickEventProvider.class.getName();
	
	public static final int LINKTYPE_NE = 0;
	/**
	 * Same numbering as the other click providers: NE is 0, MO is 1.
	 */
	public static final int LINKTYPE_MO = LINKTYPE_NE + 1;
	
	/**
	 * 双击结果集，所要触发的事件
	 * @param tableData Table data from query result
	 * @param linkType int
	 * @return void
	 */
	public void mouseClicked(PmTableData tableData, final int linkType);
	
}// end
