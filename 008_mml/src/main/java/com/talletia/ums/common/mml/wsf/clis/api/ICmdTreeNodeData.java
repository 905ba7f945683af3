package com.talletia.ums.common.mml.wsf.clis.api;

import java.io.Serializable;

import org.jdom.Element;

/**
 * MML树节点接口
 * 
 * 
 */
public interface ICmdTreeNodeData extends Serializable, Cloneable 
{
	/**
	 * 是否是命令节点的判定
	 * 
	 * @return 如果是命令节点则为true 否则为false
	 */
	public abstract boolean isCommandNode();
	
	/**
	 * 将本节点以xml Element的形式返回
	 * 
	 * @return xml Element
	 */
	public abstract Element getNodeElement();

	/**
	 * 获取节点对应的显示图标
	 * 
	 * @return 节点对应的显示图标
	 */
	public abstract String getIcon();

	/**
	 * 获取得到该MML命令配置页面的完整html代码
	 * @return
	 */
	public abstract String getHtmlPage();
}
