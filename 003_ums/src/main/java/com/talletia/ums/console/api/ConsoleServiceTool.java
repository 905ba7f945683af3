/*
 * Abstract console-service handle whose concrete class is loaded by name and built through
 * reflection, taking the home directory string.
 */
package com.talletia.ums.console.api;

import java.lang.reflect.Constructor;

public abstract class ConsoleServiceTool {
	/**
	 * 通过反射加载ConsoleService实现类并创建实例
	 * 
	 * @param umsHome
	 *            传给实现类构造函数的目录
	 */
	public static ConsoleServiceTool getInstance(String umsHome) throws Exception {
		ClassLoader classLoader = ConsoleServiceTool.class.getClassLoader();
		String targetClassName = "com.talletia.ums.console.service.ConsoleService";
		Class clazz = classLoader.loadClass(targetClassName);
		Class[] parameterTypes = new Class[] { String.class };
		Constructor constructor = clazz.getDeclaredConstructor(parameterTypes);
		// Throws if the class is absent, has no accessible (String) constructor, or is not a
		// ConsoleServiceTool subtype.
		return (ConsoleServiceTool) constructor.newInstance(umsHome);
	}

	public abstract boolean isConsoleAlive();
}
