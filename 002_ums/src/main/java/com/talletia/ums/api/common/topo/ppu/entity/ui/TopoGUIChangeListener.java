package com.talletia.ums.api.common.topo.ppu.entity.ui;

/**
 * <p>Title: TopoGUIChangeListener接口</p>
 * <p>Description: 此监听器用于监听拓扑界面样式的变化</p>
 * 
 */
public interface TopoGUIChangeListener {

    /**
     * <p>Description: 执行拓扑图面样式的设置</p>
     */
    public void doStyleChange();

}
