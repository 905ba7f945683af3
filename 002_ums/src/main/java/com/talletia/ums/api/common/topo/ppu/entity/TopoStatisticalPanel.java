/*
 * Swing panel base whose subclasses supply a two-dimensional table of values through getDatas.
 */
package com.talletia.ums.api.common.topo.ppu.entity;

import javax.swing.JPanel;

public abstract class TopoStatisticalPanel extends JPanel
{
	public abstract Object[][] getDatas();
}
