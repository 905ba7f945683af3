package com.talletia.ums.uif.api.configcenterplug;

import com.talletia.ums.uif.api.InstallException;

import java.util.Map;

import javax.swing.JTextArea;

public interface ImportAndExportCustomizeAction {

	/**
	 * 执行过程
     * @param key 操作的key
     * @param type 导出的类型
     * @param infoArea 显示信息的窗口
     * @return 导出的结果
	 */
	Map<?,?> execute(String key, String type, JTextArea infoArea) throws InstallException; 
}
