/*
 * Implements HeadPanelI and HeadPanelNewI with methods that do nothing. Filter and position calls
 * are ignored, and the panel holds no components beyond its BorderLayout.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class CommonBlankHeadPanel extends JPanel implements
		HeadPanelI,HeadPanelNewI {

	/**
	 * Errors from jbInit are printed and swallowed rather than propagated.
	 */
	public CommonBlankHeadPanel() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void setHeadPanelFilter(FilterInfo filterInfo) {}

	void jbInit() throws Exception {
		this.setLayout(borderLayout1);
	}
	
	public void setCurPosition(NodeData nodeData, EntityInfo_I currEntity, DeviceInfo_I deviceInfo, JFrame frm) {}
	
    public void setCurPosition(NodeData nodeData, EntityInfo_I currEntity, DeviceInfo_I deviceInfo, HeadPanelViewI headPanelViewI, JFrame frm) {}

	/**
	 * Initialized before the constructor body runs, so jbInit never sets a null layout.
	 */
	BorderLayout borderLayout1 = new BorderLayout();
}
