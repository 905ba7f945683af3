/*
 * Deployed module description: name, owning Ppu, function names, version and instance string.
 */
package com.talletia.ums.api.usf.bsf.system;

public interface Pmu {
	
	
	public String toInstanceString();
	
	/**
	 * 取得PMU的名字。
	 */
	public String getName();

	/**
	 * 取得PPU对象。
	 */
	public Ppu getPpu();
	
	/**
	 * 取得PMU所有功能的名字。
	 */
	public String[] getPmuFunctionNames();
	
	/**
	 * 取得版本号。
	 */
	public String getVersion();
	
	
}
