package com.talletia.ums.uif.api.configcenterplug;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.configcenterplug.service.IConfigCenterService;

import javax.swing.JPanel;

/**
 * 配置中心插件接口 <br>
 * 
 */
public interface IConfigCenterPlugin {
	/**
	 * 设置IConfigCenterService
	 * 
	 * @param service
	 * @return
	 */
	boolean setService(IConfigCenterService service);

	/**
	 * 该方法将被调用当点击恢复操作
	 * @throws InstallException 
	 */
	void restore() throws InstallException;

	/**
	 * 该方法将被调用当点击保存操作
	 * @throws InstallException 
	 */
	void save() throws InstallException;


	/**
	 * 该方法将被调用当点击处理操作
	 * @throws InstallException 
	 */
	void process() throws InstallException;
	
	/**
	 * 是否需要运行操作模式.<br>
	 * AbstractConfigCenterPlugin提供缺省实现.<br>
	 * 
	 */	
	boolean needRunOperationModel();
	
	/**
	 * @return 插件界面的JPanel.
	 */
	JPanel getPanel();
	
	/**
	 * 刷新插件界面
	 */
	void refresh();
}
