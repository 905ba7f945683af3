package com.talletia.ums.api.common.topo.ppu.entity.ui;

import java.util.EventListener;

/**
 * <p>Title: ViewPartListener接口</p>
 * <p>Description: ViewPart事件监听器</p>
 */
public interface ViewPartListener extends EventListener
{

    /**
     * <p>Description: 当ViewPart拓扑类型改变后,触发这个方法</p>
     */
    public void viewPartTypeChanged(ViewPartEvent event);

}
