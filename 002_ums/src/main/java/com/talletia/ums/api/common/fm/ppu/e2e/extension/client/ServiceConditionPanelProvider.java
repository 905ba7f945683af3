/*
 * Abstract Swing panel that subclasses implement to let a user pick services. It sets and reads
 * the selected service ids, overrides setEnabled to grey the panel out, and checks its input. The
 * freeResources method releases what the panel holds. EXTENSION_ID holds the class's fully
 * qualified name.
 */
package com.talletia.ums.api.common.fm.ppu.e2e.extension.client;

import javax.swing.JPanel;

public abstract class ServiceConditionPanelProvider extends JPanel{

	private static final long serialVersionUID = -5881076492903812789L;
		public static  String EXTENSION_ID = ServiceConditionPanelProvider.class.getName(); 
		/**
		 * 获取用户选择的服务名字
		 * @return 服务名字
		 */
		public abstract String[] getSelectedService();
		/**
		 * 设置服务名字
		 * @param id 用户选择的名字对应的id字符串
		 */
		public abstract void setSelectedService(String[] id) ;
		/**
		 * 重载enabled属性，用于控制面板变灰
		 */
		@Override
		public abstract void setEnabled(boolean enable) ;
		
		/**
		 * 检验数据合法性
		 */
		public abstract boolean checkValidity();
		
		/**
		 * 释放资源
		 */
		public abstract void freeResources();

}
