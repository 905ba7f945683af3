/*
 * Opens a frame for a node. Subclasses supply a header panel chosen by the node's moc and a frame
 * view, and two entry points wire them together. showFrame takes node data only: it initializes
 * the frame, then positions the header panel, passing the frame cast to JFrame. init needs node,
 * entity and device info, initializes the frame with all three and refreshes its view.
 * openFrameForDebug runs init with mock data.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;
import com.talletia.ums.n3common.api.rackmap.ui.UIConfigParameter_I;
import com.talletia.ums.uep.gui.component.xml.popup.Responseable;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

/**
 * 统一帧基类
 * 它给UI的框架(headPanel),传递业务数据(NodeData,CurrEntityInfo,DeviceInfo).
 * 
 * 
 */
public abstract class FrameWrapper implements Responseable, UIConfigParameter_I{

	private Logger logger = ZXLogger.getLogger(this.getClass().getName());
	/**
	 * 显示一个插框
	 * 
	 * @param e
	 * @param parameterObject
	 */
	public void showFrame(ActionEvent e, Object parameterObject) {

		// parameterObject must be a NodeData, and getFrame must return a JFrame subclass, or the
		// casts here and below throw ClassCastException.
		NodeData nodeData = (NodeData) parameterObject;
		UniParam uniParam = new UniParam(nodeData);
		HeadPanelI headPanel = getHeadPanel(nodeData.getMoc());
		FrameViewInitCtl frm = getFrame();
		frm.initialize(uniParam, headPanel);
		headPanel.setCurPosition(nodeData, null, null, (JFrame) frm);
	}

	/**
	 * 初始化窗口并刷新视图
	 */
	public void init(NodeData nodeData, EntityInfo_I currEntityInfo,
			DeviceInfo_I deviceInfo, ActionEvent event) {
		// A missing argument is only logged; no header panel or frame is requested.
		if (nodeData == null || currEntityInfo == null || deviceInfo == null) {
			logger.error("nodeData == null || currEntity == null || deviceInfo == null");
			return;
		}

		HeadPanelI headPanel = getHeadPanel(nodeData.getMoc());
		FrameViewInitCtl frm = getFrame();
		frm.initialize(new UniParam(nodeData, deviceInfo, currEntityInfo), headPanel);
		frm.refreshView();
	}

	public void release() {

	}

	public abstract HeadPanelI getHeadPanel(String moc);

	public abstract FrameViewInitCtl getFrame();

	public void openFrameForDebug() {
		this.init(com.talletia.ums.an.uni.framework.common.mock.nedata.UniNeMock.mockNodeData(),
				com.talletia.ums.an.uni.framework.common.mock.nedata.UniNeMock.mockCurrEntityInfo(),
				com.talletia.ums.an.uni.framework.common.mock.nedata.UniNeMock.mockDeviceInfo(), null);
	}
}
