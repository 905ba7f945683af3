package com.talletia.ums.api.common.resource.pmu.entity;

/**
 * Callers subclass this to receive advanced-filter results from getAdvanceFilterComponent.
 */
public abstract class AdvancedFilterListener {

	/**
	 * 过滤过滤条件
	 * 
	 * @param filterConditionNames
	 *            高级过滤条件名
	 * @param operator
	 *            操作符
	 */
	public abstract void filter(String[] filterConditionNames, String operator);

	/**
	 * 取消过滤
	 */
	public abstract void cancelFilter();
}
