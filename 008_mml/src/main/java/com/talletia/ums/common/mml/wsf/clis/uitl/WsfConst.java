/*
 * Holds one shared path, computed once when the class loads: the platform temporary directory plus
 * a fixed subfolder.
 */
package com.talletia.ums.common.mml.wsf.clis.uitl;

import com.talletia.ums.uep.api.ServiceAccess;

public class WsfConst {
	
	/**
	 * 定时任务结果文件生成的路径.
	 */
	public final static String LARGE_DATA_TEMP_PATH= ServiceAccess.getSystemSupportService().getTempDirectory()+"ppus/uca.ppu/uca-mml.pmu/timing-task-temp/";

}
