package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 告警设置变化的监听接口
 */
public interface SettingChangeListener {
	/**
	 * 当前面板中的告警级别颜色配置信息变化时
	 */
	int SEVERITY_COLOR_CHANGE = 0;

	/**
	 * 当前面板中的可修改原因值配置信息变化时
	 */
	int MODIFIABLE_PROBABLECAUSE_CHANGE = 1;

    /**
     * 告警设置变化时被调用。
     * @param changeTYPE 告警设置变化类型，{@link #SEVERITY_COLOR_CHANGE} 或 {@link #MODIFIABLE_PROBABLECAUSE_CHANGE}
     */
	public void settingChanged(int changeTYPE);

}
