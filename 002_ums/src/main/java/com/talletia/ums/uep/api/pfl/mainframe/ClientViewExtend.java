package com.talletia.ums.uep.api.pfl.mainframe;

/**
 * 
 * [类型名]ClientViewExtend
 * [描述]
 * 该类用于功能的各种调用事件在展现层所做的相关处理。
 */
public interface ClientViewExtend 
{
    /**
     * [概要]调用功能函数<br>
     * [描述]<br>
     * 调用相应功能
     * 
     * @param context   客户上下文
     * @param funName   调用函数名称
     * @param paralist  调用时附带的布尔标志
     */
    public void goFunction(ClientViewContext context,String funName,boolean paralist);
}
