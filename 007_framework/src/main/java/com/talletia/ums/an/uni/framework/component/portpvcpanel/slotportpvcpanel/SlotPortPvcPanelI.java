/*
 * Callback that the panel invokes when Query is pressed.
 */
package com.talletia.ums.an.uni.framework.component.portpvcpanel.slotportpvcpanel;

public interface SlotPortPvcPanelI
{
    /**
     * Query按钮按下时调用
     * 
     */
    public abstract void updateView();
}
