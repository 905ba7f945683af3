package com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel;

/**
 * 描述：<br>
 * <b>HeadPanelVPort</b><br>
 * 选择面板--VPort
 */
public class HeadPanelVPort extends FixCompositeHeadPanel {
    /**
     * Field serialVersionUID
     */
    private static final long serialVersionUID = 1719241964656970399L;

    /**
     * Creates a new HeadPanelVPort object.
     */
    public HeadPanelVPort() {
        // All behaviour comes from SubHeadPanelVPort; this class only wraps it in the fixed
        // composite panel.
        super(new SubHeadPanelVPort());
    }
}
