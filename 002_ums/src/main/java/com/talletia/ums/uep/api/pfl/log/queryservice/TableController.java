package com.talletia.ums.uep.api.pfl.log.queryservice;

import java.awt.event.KeyEvent;

import javax.swing.JPopupMenu;

/**
 * Actions for a log table panel; each method is passed the panel it works on.
 */
public interface TableController {

	/**
	 * Builds the right-click menu for the given panel.
	 */
	public abstract JPopupMenu getPopMenu(TablePanel bo);
	
	/**
	 * </br>方法描述：             快捷键处理。
	 * 
	 * @param keyEvent 快捷键信息
	 */
	public abstract void keyReleased(KeyEvent keyEvent, TablePanel panel);
	
	/**
	 * </br>方法描述：              鼠标左键点击处理。
	 */
	public abstract void leftMouseClicked(TablePanel bo);
	
	/**
	 * </br>方法描述：              根据查询条件，刷新工作面板中日志显示表格。
	 */
	public abstract void refresh(TablePanel bo);
	
	/**
	 * </br>方法描述：              显示当前分页的首页。
	 */
	public abstract void firstPage(TablePanel bo);
	
	/**
	 * </br>方法描述：              显示当前页的上一页。
	 */
	public abstract void prePage(TablePanel bo);
	
	/**
	 * </br>方法描述：              显示当前页的下一页。
	 */
	public abstract void nextPage(TablePanel bo);
	
	/**
	 * </br>方法描述：              显示当前页的最后一页。
	 */
	public abstract void lastPage(TablePanel bo);
	
	/**
	 * </br>方法描述：             日志当前页跳转到指定页。
	 * 
	 * @param pageNo 页码数。
	 */
	public abstract void gotoPage(TablePanel bo, int pageNo);
	
	/**
	 * </br>方法描述：             删除工作面板中所选择日志。
	 */
	public abstract boolean removeSelectedLog(TablePanel bo);
	
	/**
	 * </br>方法描述：             删除所有日志。
	 */
	public abstract boolean removeAllLog(TablePanel bo);
	
	/**
	 * </br>方法描述          删除查询条件范围内日志．
	 */
	public abstract boolean removeQueryLog(TablePanel bo);
	
	/**
	 * </br>方法描述          导出全部日志。
	 */
	public abstract void export_Log(TablePanel bo);
	
	/**
	 * </br>方法描述          导出当前页日志。
	 */
	public abstract void export_Log_CurrentPage(TablePanel bo);
	
	/**
	 * </br>方法描述          打印当前页日志。
	 */
	public abstract void print_Log(TablePanel bo);
	
	/**
	 * </br>方法描述          编辑查询条件。
	 *      
	 * @return boolean 用户选择提交修改操作返回true，否则返回false。
	 */
	public abstract boolean editQuery(TablePanel bo);
	
	/**
	 * </br>方法描述          保存查询条件。
	 */
	public abstract void saveQuery(TablePanel bo);
	
	/**
	 * </br>方法描述          另存查询。
	 */
	public abstract void saveAsQuery(TablePanel bo);
}
