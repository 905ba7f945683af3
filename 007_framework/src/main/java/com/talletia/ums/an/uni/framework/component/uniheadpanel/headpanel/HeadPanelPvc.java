/*
 * PVC header panel that wraps a new SubHeadPanelPvc as its sub-locator.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel;

/**
 * 描述：选择面板04--PVC
 */
public class HeadPanelPvc extends FixCompositeHeadPanel {
    public HeadPanelPvc() {
        super(new SubHeadPanelPvc());
    }

}
