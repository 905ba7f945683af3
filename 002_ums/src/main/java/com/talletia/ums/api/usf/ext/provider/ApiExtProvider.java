package com.talletia.ums.api.usf.ext.provider;

import com.talletia.ums.api.usf.ext.ExtensionAccessExt;
import com.talletia.ums.api.usf.ext.I18nExt;
import com.talletia.ums.api.usf.ext.ServiceAccessExt;
import com.talletia.ums.api.usf.ext.SystemSupportServiceImplExt;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * console down interface to usf, invoke the impl of usf
 * 
 * 
 */
public abstract class ApiExtProvider implements Serializable {

	private static final long serialVersionUID = -8173750272868912089L;
	private static final Logger logger = Logger.getLogger(ApiExtProvider.class);

	/** instance  */
	private static ApiExtProvider instance = null;
	
	/** expend tag */
	public static final long MPDIV = 100;

	/**
	 * Synchronized, so only one thread loads the implementation; the result is cached in instance
	 * for later calls.
	 */
	public static synchronized ApiExtProvider getInstance() {
		if (instance == null){		
			// The implementation is found by name through reflection. Any failure, such as the
			// class missing, no public getInstance or a wrong type, is dropped without logging,
			// and instance stays null.
			try {
				// 通过反射加载实现类
				Class<?> klass = Class.forName("com.talletia.ums.usf.bsf.syswrapper.apiext.ApiExtProviderImpl");
				Method method = klass.getMethod("getInstance");
				Object ret = method.invoke(null);
				// A failed cast here is also swallowed, so the method returns null, not an error.
				instance = (ApiExtProvider)ret;
			} catch (Exception e) {		
			}			
		}
		// May be null. Since null is not cached, every later call tries the reflective load again.
		return instance;
	}
	/**
	 * get all ServiceAccess export interface
	 * @return a list contain object ServiceAccess export interface
	 */
	public abstract List<ServiceAccessExt> getServiceAccessExtList();

	/**
	 * get all I18n export interface
	 * @return a list contain object I18n export interface
	 */
	public abstract List<I18nExt> getI18nExtList();

	/**
	 *get all ExtensionAccess export interface
	 * @return a list contain object ExtensionAccess export interface
	 */
	public abstract List<ExtensionAccessExt> getExtensionAccessExtList();

	/**
	 * get all SystemSupport export interface
	 * @return a list contain object SystemSupport export interface
	 */
	public abstract List<SystemSupportServiceImplExt> getSystemSupportServiceImplExtList();

	/**
	 * get ext list with extension id
	 * @param extensionID
	 * @return
	 */
	public abstract List<Object> getExtList(String extensionID);
	
	/**
	 * get first impl class of ServiceAccess export interface
	 * @return the impl instance
	 */
	public abstract ServiceAccessExt getServiceAccessExt();

	/**
	 * get first impl class of I18n export interface
	 * @return the impl instance
	 */
	public abstract I18nExt getI18nExt();

	/**
	 * get first impl class of ExtensionAccess export interface
	 * @return the impl instance
	 */
	public abstract ExtensionAccessExt getExtensionAccessExt();

	/**
	 * get first impl class of SystemSupport export interface
	 * @return the impl instance
	 */
	public abstract SystemSupportServiceImplExt getSystemSupportServiceImplExt();

	/**
	 * get ext with extension id
	 * @param extensionID
	 * @return
	 */
	public abstract Object getExt(String extensionID);

}
