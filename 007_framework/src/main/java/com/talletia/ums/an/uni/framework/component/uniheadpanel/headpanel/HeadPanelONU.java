/*
 * ONU header panel whose sub-locator is loaded by class name at run time, created with its
 * no-argument constructor and then given the listener through a reflective setListener call. Any
 * failure to load, create or invoke is passed on to the caller as an Exception.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel;

import com.talletia.ums.an.uni.framework.component.uniheadpanel.LocatorListener;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.SubLocator;

import java.lang.reflect.Method;

/**
 * 描述：uni选择面板，通过反射加载ONU的子定位面板
 */

public class HeadPanelONU extends FixCompositeHeadPanel {
	private static final long serialVersionUID = 4817562031329961519L;
	
	
	/**
	 * @param locatorListener
	 * @throws Exception 
	 */
	public HeadPanelONU(LocatorListener locatorListener) throws Exception {
		super(getSubLocatorInstance(locatorListener));
	}
	
	
	private static SubLocator getSubLocatorInstance(LocatorListener locatorListener) throws Exception{

		// The class must be on the class path, have a public no-argument constructor and implement
		// SubLocator, or this call or the cast below throws.
		Class subHeadPanelONUClass = Class.forName("com.talletia.ums.an.pon.poncommon.conf.xheadpanel.SubHeadPanelONU");
		SubLocator subHeadPanelONU = (SubLocator)subHeadPanelONUClass.newInstance();
		
		final Class[] parameterTypes = new Class[]{LocatorListener.class};
		
		final Method m = subHeadPanelONUClass.getMethod("setListener",parameterTypes);
		
		Object[] args = new Object[]{locatorListener};
		// The listener is set before the sub-locator is handed to the superclass constructor.
		m.invoke(subHeadPanelONU, args);
		
		return subHeadPanelONU;
	}
}
