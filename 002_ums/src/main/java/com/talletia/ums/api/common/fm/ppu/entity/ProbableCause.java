package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 原因值的描述接口。
 */
public interface ProbableCause {
	/**
	 * 告警原因值类型
	 * @see #getCodeType()
	 */
	byte TYPE_ALARM = 0;
	/**
	 * 事件原因值类型
	 * @see #getCodeType()
	 */
	byte TYPE_NOTIFICATION = 1;
	/**
	 * 来自于代理控制的告警原因值类型
	 * @see #getCodeType()
	 */
	byte TYPE_ADMC_ALARM = 3;

    /**
     * 返回系统类型
     * @return 系统类型
     */
    short getSystemType();

    /**
     * 返回原因值
     * @return 原因值
     * @see #getSystemType()
     */
    long getCode();

    /**
     * 返回原因值名称
     * @return 原因值名称
     * @see #getSystemType()
     * @see #getCode()
     */
    String getName();

    /**
     * 返回原因值类型，取值为
     * <li> {@link #TYPE_ALARM} 告警
     * <li> {@link #TYPE_NOTIFICATION} 事件
     * <li> {@link #TYPE_ADMC_ALARM} 来自代理的告警
     * @return 原因值类型
     */
    byte getCodeType();

    /**
     * 返回NMC的原因值
     * @return 原因值
     */
    int getNMCReasonCode();

    /**
     * NBI接口用的方法。
     * @param attrNames 属性名称数组
     * @return 属性值，不需要关心
     */
    String[] getAttrValuesByNames(String[] attrNames);
}
