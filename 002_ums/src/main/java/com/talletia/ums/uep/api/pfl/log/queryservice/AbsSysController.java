/*
 * Base for system-log table controllers: setPageInfo does nothing with its input, and getPageInfo
 * is left to subclasses.
 */
package com.talletia.ums.uep.api.pfl.log.queryservice;

public abstract class AbsSysController implements TableController {

	/**
	 * 系统日志不处理页码信息，方法置空。
	 */
	public void setPageInfo(long[][] panelPageInf) {
	}
	
	/**
	 * </br>方法描述：           获得日志表格面板页码信息。
	 *
     * @return long[][] 页码信息。
	 */
	public abstract long[][] getPageInfo();
}
