/*
 * Declares the context an uninstall extension works against. It exposes fixed install facts:
 * locale, install type, path, scale, data area and installed products. It also exposes the mutable
 * product selection, uninstall type, mode, current work node and error level, switches for the
 * previous, next and exit buttons, and java.util.Observer registration.
 */
package com.talletia.ums.uif.api.uninstall;

import com.talletia.ums.uif.api.Constants;
import com.talletia.ums.uif.api.stepplugin.service.Ii18nService;
import com.talletia.ums.uif.api.stepplugin.service.parameter.UserSetValue;

import java.util.Locale;
import java.util.Observer;
import java.util.Set;

public interface IUninstallService
{
	public Locale getLocale();
	
	public Constants.InstallType getInstallType();
	
	public String getInstallPath();

	public String getScale();

	public String getDataAreaPath();

	public Set<String> getInstalledProducts();

	public Set<String> getSelectedProducts();

	public void setSelectedProducts(Set<String> products);	

	public void setPrevButtonStauts(boolean enabled);

	public void setNextButtonStauts(boolean enabled);

	public void setEixtButtonStauts(boolean enabled);
	
	public UninstallConstants.UninstallType getUninstallType();
	
	public void setUninstallType(UninstallConstants.UninstallType uninstallType);
	
	public UninstallConstants.UninstallMode getUninstallMode();

	/**
	 * 设置卸载模式
	 * @param mode 卸载模式
	 *             void
	 */
	public void setUninstallMode(UninstallConstants.UninstallMode mode);
	
	public Ii18nService getI18nService();
	
	/**
	 * Moves the flow to one of the UninstallConstants.UninstallWorkNode values, such as DELETE,
	 * DATABASE, ROLLBACKING or FINISH.
	 */
	public void setUninstallWorkNode(UninstallConstants.UninstallWorkNode workNode);
	
	public UninstallConstants.UninstallWorkNode getUninstallWorkNode();
	
	public void addObserver(Observer o);
	
	public void deleteObserver(Observer o);

	/**
	 * 设置对应的错误等级。
	 * @param fatal 错误等级.
	 *              void
	 */
	public void setErrorLevel(UninstallConstants.ErrorLevel fatal);

	/**
	 * 获取对应用户设置的相关参数信息。
     * @return 用户设置参数
     * UserSetValue 
	 */
	public UserSetValue getUserSetValue();

}
