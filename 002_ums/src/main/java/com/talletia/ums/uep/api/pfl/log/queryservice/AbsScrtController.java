package com.talletia.ums.uep.api.pfl.log.queryservice;

/**
 * Security-log controller; it keeps page info the same way AbsCmdController does.
 */
public abstract class AbsScrtController implements TableController {

	/**
	 * </br>方法描述：         设置日志表格面板页码信息。
	 * 
	 * @param panelPageInf  页码信息。
	 */
	public abstract void setPageInfo(long[][] panelPageInf);
	
	/**
	 * </br>方法描述：           获得日志表格面板页码信息。
	 *
     * @return long[][] 页码信息。
	 */
	public abstract long[][] getPageInfo();
}
