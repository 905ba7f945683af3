package com.talletia.ums.api.common.srm.pmu.entity;

import javax.swing.JPanel;

/**
 * <p>
 * ISRTreePanel.java
 * </p>
 * <p>
 * <ul>
 * <li>描述：资源树面板的抽象</li>
 * </ul>
 * </p>
 */
public abstract class ISRTreePanel extends JPanel
{
    /**
     * 得到资源树对象
     * 
     * @return SRTree 资源树对象
     */
    public abstract SRTree getSRTree();
}
