package com.talletia.ums.n3common.api.maplink.common;

import com.talletia.ums.n3common.api.maplink.msg.data.MapLink;

import javax.swing.JPanel;

/**
 * 连线详细信息对话框面板的接口类。
 * 
 */

public interface MapLinkInfoPanelIfc
{

	/**
	 * 初始化对话框时，调用此方法向对话框传递连线信息。
	 * 
	 * @param editInfo
	 * @throws ExceptionInfo
	 */
	public void setInfo(MapLink editInfo) throws ExceptionInfo;

	/**
	 * 用户点击"确定"按钮退出对话框时调用此方法，以从对话框中获取连线信息。
	 * 
	 * @return
	 * @throws ExceptionInfo
	 */
	public MapLink getInfo() throws ExceptionInfo;

	/**
	 * “确定”或“应用”按钮退出对话框时，调用此方法判断用户输入信息的合法性。
	 * 
	 * @throws ExceptionInfo
	 */
	public void checkInput() throws ExceptionInfo;

	/**
	 * 当连线是新建时，分别设置"确定"按钮和"应用"按钮是否有效。
	 */
	public void enableUI(int verifyCheck, boolean applyCheck);

	/**
	 * 若资源配置管理系统使用此对话框，需调用此方法，设置父资源信息。
	 * 
	 * @param parentType
	 * @param paretMOI
	 * @param parentName
	 */
	public void setParentInfo(String parentType, Object paretMOI, Object parentName);

	/**
	 * 供资源配置管理系统使用，获得非“常规”信息面板。
	 * 
	 * @param side
	 * @return
	 */
	public JPanel getUserPanel(int side);

}
