/*
 * Lazily creates one shared IUepServiceProvider. On the first request it instantiates the class
 * named through setUepServiceProvider, or uses DefaultUepServiceProvider when no name is set or
 * creation fails.
 */
package com.talletia.ums.an.uni.framework.common;

public class UepServiceProviderFactory {
	
	private static String _className = null;
	private static IUepServiceProvider instance = null;
	
	/**
	 * Takes effect only before the first getUepServiceProvider call; after that the cached
	 * instance is always returned.
	 */
	public static void setUepServiceProvider(String className)
	{
		_className = className;
	}
	
	public static IUepServiceProvider getUepServiceProvider() {
		if(instance==null) {
			if(_className!=null) {
				try {
					instance = (IUepServiceProvider)Class.forName(_className).newInstance();
				}
				catch(Exception ex) {
					ex.printStackTrace();
					instance = new DefaultUepServiceProvider();					
				}					
			}
			else {
				instance = new DefaultUepServiceProvider();
			}
		}
		return instance;		
	}
	

}
