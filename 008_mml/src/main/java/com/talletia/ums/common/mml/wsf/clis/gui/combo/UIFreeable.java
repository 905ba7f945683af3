package com.talletia.ums.common.mml.wsf.clis.gui.combo;

/**
 * 在UI资源不被使用时释放占用的资源 UIFreeable
 * 
 */
public interface UIFreeable {
	/**
	 * 释放占用的资源
	 */
	public void freeResource();
}
