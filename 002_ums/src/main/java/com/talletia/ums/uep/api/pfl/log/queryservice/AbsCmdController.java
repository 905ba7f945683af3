package com.talletia.ums.uep.api.pfl.log.queryservice;

/**
 * Command-log controller; subclasses must keep page info for the table panel.
 */
public abstract class AbsCmdController implements TableController {

	/**
	 * </br>方法描述：         设置日志表格面板页码信息。
	 * 
	 * @param pages  页码信息。
	 */
	public abstract void setPageInfo(long[][] pages);
	
	/**
	 * </br>方法描述：           获得日志表格面板页码信息。
	 *
     * @return long[][] 页码信息。
	 */
	public abstract long[][] getPageInfo();
}
