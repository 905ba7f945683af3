/*
 * Looks up the implementations registered for an extension point through ExtensionAccess and
 * returns them as plain Objects, which the caller must cast. The getExtension overloads take the
 * last element of the returned array. When nothing is found, they log an info message and return
 * null. The topology tree accessor is built on the single-argument lookup.
 */
package com.talletia.ums.common.mml.wsf.clis.api;

import com.talletia.ums.api.common.mml.ppu.extension.client.ITopoTreeController;
import com.talletia.ums.uep.api.ExtensionAccess;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * CLIS Open API 对外扩展接口获取实现
 * 主要CLIS获取相关扩展接口
 */
public class ExtensionAdaptor
{
	/**
	 * logger
	 */
	protected final static DebugPrn logger = new DebugPrn(ExtensionAdaptor.class.getName());
	
	/**
	 * 获取指定类型的扩展接口实现
	 * @param extensionId extensionId
	 * @param name type
	 * @return IExtensionType（extensionType）
	 */
	public static final Object getPreciseExtension(String extensionId, String name){
	    // Unlike both getExtension overloads, this returns whatever ExtensionAccess.getExtension
	    // gives, with no empty check or logging.
	    return ExtensionAccess.getExtension(extensionId, name);
	}
	
	/**
	 * 获取指定的扩展接口实现（如果有多个实现则返回最后一个）
	 * 
	 * @param extensionId
	 * @return IExtensionType（extensionType）
	 */
	public static final Object getExtension(String extensionId) {
		Object[] extensions = ExtensionAccess.getExtensions(extensionId);
		// A null array and a zero-length array are handled the same way; with three
		// implementations, extensions[2] is returned.
		if((extensions == null )||(extensions.length == 0))
		{
			logger.info("Can't find any implement of extension point:" + extensionId);
			return null;
		}
		else
			return extensions[extensions.length-1];
	}
	
	/**
	 * 获取指定的扩展接口实现（如果有多个实现则返回最后一个）
	 * 
	 * @param extensionId
	 * @param name
	 * @return IExtensionType（extensionType）
	 */
	public static final Object getExtension(String extensionId,String name) 
	{
		Object[] extensions = ExtensionAccess.getExtensions(extensionId, name);
		if((extensions == null )||(extensions.length == 0))
		{
			logger.info("Can't find any implement of extension point:" + extensionId + " with type:" + name);
			return null;
		}
		else
			return extensions[extensions.length-1];
	}
	
	
	   /**
     * 获取拓扑树管理控制接口
     * 
     * @return ITopoTreeController
     */
    public static final ITopoTreeController getTopoTreeController()
    {
        // A null from getExtension casts to null, so callers must check for it; a registered
        // object of another type fails here with ClassCastException.
        ITopoTreeController controller = (ITopoTreeController)ExtensionAdaptor.getExtension(ITopoTreeController.ROLE);
        return controller;
    }
	
	
}
