package com.talletia.ums.uif.api.info;

import com.talletia.ums.uif.api.info.model.UIMode;

/**
 * 安装相关上下文，包含安装程序来源目录，UI模式等信息。
 * 
 */
public interface InstallContext {
	/**
	 * @return UI模式
	 */
	UIMode getUIMode();

	/**
	 * @return 安装来源目录
	 */
	String getSourceDir();
}
