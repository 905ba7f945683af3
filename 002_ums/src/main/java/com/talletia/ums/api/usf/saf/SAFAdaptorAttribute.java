package com.talletia.ums.api.usf.saf;

/**
 * Adaptor属性接口
 * 1.管理：启动
 * 2.监控：开发可视化界面
 * 3.容灾：备份恢复时，全部Adaptor转存状态
 */
public interface SAFAdaptorAttribute {
    /**
     * 获得状态
     * 1.由OMS获得
     *
     */
    public int getState();
    /**
     * 获得ID
     * 1.由OMS获得
     * 2.从Path中获得
     *
     */
    public SAFAdaptorID getID();
    /**
     * 获得类型：
     * 1.由OMS获得
     * 2.从Path中获得
     *
     */
    public int getType();
    /**
     * 获得扩展点：
     * 1.由OMS获得
     * 1.从Path中获得
     *
     */
    public String getScope();
    /**
     * 获得Impl名：
     * 1.由OMS获得
     */
    public String getImpleClassName();
    /**
     * 获得版本号：
     * 1.由OMS获得
     *
     */
    public String getVersion();
    /**
     * 获得描述
     * 1.由OMS获得
     *
     */
    public String getDesc();
    /**
     * 获得扩展属性：
     * 1.由OMS获得
     *
     */
	public String getExtProperty(String key);
	/**
	 * 1.由OMS获得
	 * @return
	 */
	public String [] getExtPropertyKeys();
}
