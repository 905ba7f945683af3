/*
 * Defines the string keys for the common popup menu actions the topology offers: expanding,
 * collapsing, and moving between parent and child levels.
 */
package com.talletia.ums.api.common.topo.ppu.entity;

/**
 * Media Manager
 * <p>
 * 拓扑可以支持的通用菜单项
 * 
 */
public class TopoCommonPopupMenu
{
	public static final String EXPAND = "expand";
	public static final String DEEXPAND = "deexpand";
	public static final String EXPANDONELAYER = "expandOneLayer";
	public static final String DEEXPANDDEEPLY = "deexpandDeeply";
	public static final String GOTOCHILDREN = "gotoChildren";
	public static final String BACKTOPARENT = "backToParent";
}
