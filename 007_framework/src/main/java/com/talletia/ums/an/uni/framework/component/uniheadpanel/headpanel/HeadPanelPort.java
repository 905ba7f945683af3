/*
 * PORT header panel wrapping a SubHeadPanelPort; the no-argument constructor passes true for
 * withAllPort.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel;

/**
 * 描述： 选择面板04--PORT
 */
public class HeadPanelPort extends FixCompositeHeadPanel {

    public HeadPanelPort() {
        this(true);
    }


    public HeadPanelPort(boolean withAllPort) {
        super(new SubHeadPanelPort(withAllPort));
    }


}
