package com.talletia.ums.uep.api.pfl.mainframe;

/**
 * 
 * [类型名]IProgressBar
 * [描述]
 * 操作进度条的相关业务。
 */
public interface IProgressBar
{
    /**
     * [概要]开始状态<br>
     * [描述]<br>
     * 开始状态
     */
    public void start();
    
    /**
     * [概要]完成状态<br>
     * [描述]<br>
     * 完成状态
     */
    public void finish();
    
    /**
     * [概要]设置进度条进度模式<br>
     * [描述]<br>
     * 设置进度条进度模式
     */
    public void setPercentMode();
    
    /**
     * [概要]设置进度条百分比<br>
     * [描述]<br>
     * 设置进度条百分比
     * 
     * @param rate 百分比
     */
    public void setPercent(double rate);
    
    /**
     * [概要]设置显示文本<br>
     * [描述]<br>
     * 设置显示文本
     * 
     * @param text 显示文本
     */
    public void setText(String text);
    
}
