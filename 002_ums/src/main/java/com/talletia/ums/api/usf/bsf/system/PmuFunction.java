/*
 * A named function within a Pmu, exposing its instance string and its default search dependencies
 * as Depend entries.
 */
package com.talletia.ums.api.usf.bsf.system;

public interface PmuFunction {
	
	
	public String toInstanceString();
	
	/**
	 * 取得PMU功能的名字。
	 */
	public String getName();
	
	/**
	 * 取得该模块所在的PMU对象。
	 * 
	 */
	public Pmu getPmu();
	
    /**
     * 取得所依赖的缺省search元素集合。
     * 在这里依赖的概念不太准确，更准确的说法应该是：当没有指定搜索路径的时候，
     * serach api中将默认搜索本方法中返回的元素。如果返回为null，
     * 将搜索所有元素。
     */
    public Depend[] getDepends();
    
}
