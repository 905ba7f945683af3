package com.talletia.ums.uep.api.pfl.mainframe;

/**
 * 
 * [类型名]HiddenStatusListener
 * [描述]
 * 类HiddenStatusListener为主框架界面的状态监听器，是否显示或者隐藏等。
 */
public interface HiddenStatusListener
{
    /**
     * [概要]状态改变事件<br>
     * [描述]<br>
     * 状态改变事件
     * 
     * @param hidden 是否隐藏框架
     */
    public void statusChanged(boolean hidden);
}
