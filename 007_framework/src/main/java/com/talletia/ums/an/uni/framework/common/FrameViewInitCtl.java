package com.talletia.ums.an.uni.framework.common;

/**
 * Frame a FrameWrapper builds, set up with the parameters and head panel before the view is
 * refreshed.
 */
public interface FrameViewInitCtl extends HeadPanelViewI{
    /**
     * 各个插件要在FrameViewInitCtl实现该方法 
     * 做一些参数的设置。
     * 
     * @param uniParam
     * @param headPanel
     */
    public void initialize(UniParam uniParam, HeadPanelI headPanel);

}
