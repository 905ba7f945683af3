package com.talletia.ums.an.uni.framework.headpanel;

/**
 * UNI插件窗口的头面板，作为UniParam中在界面各部分之间传递的上下文之一
 */
public interface UniHeadPanel {
}
