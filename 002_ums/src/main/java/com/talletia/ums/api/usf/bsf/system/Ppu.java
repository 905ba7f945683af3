package com.talletia.ums.api.usf.bsf.system;

/**
 *  加载单元 
 */
public interface Ppu {
	
	
	/**
	 * getName must be unique among deployed ppus.
	 */
	public String toInstanceString();
	
	  /**
     * 取得PPU的名字。
       unique for DeployApp discriminator
     */
    public String getName();
    
    /**
     * 取得PPU的版本,用户版本控制
     * 获得PPU的版本，PPU加载后便反映了该版本号
     * 由开发人员产生，没有统一的格式；
     * 
     */
    public String getVersion();

	/**
	 * 获取此PPU中的所有PMU。
	 */
	public String[] getPmuNames();

	/**
	 * 取得PPU的描述。
	 */
	public String getDesc();

	/**
	 * 取得PPU的展示名,用于展示当前子系统 也是校验用的展示名
	 * 
	 */
	public String getDisplayName();

	/**
	 * 取得PPU的展示版本,一个统一展示的版本号 ,所有的PPU只能有一个版本号，此点由ums开发者保证 
	 * 
	 */
	public String getDisplayVersion();
	
	/**
	 * 取得PPU的是否展示,校验用的数据
	 */
	public boolean isDisplayable();
	

}
