/*
 * Runs a remote call by reflection once the joined class and method name passes a fixed allow set.
 * It finds the method by its exact parameter types, and picks its target: none for a static
 * method, this service for a method of its own class, otherwise a new no-arg instance. The
 * method's own exception is rethrown unwrapped.
 */
package com.talletia.ums.usf.serverconfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The ServerConfigService of this process; ConfigServiceInit exports and binds it. It runs only the
 * methods the console names (ALLOWED).
 */
public class ServerConfigServiceImpl implements ServerConfigService {
	private static Logger logger = Logger.getLogger(ServerConfigServiceImpl.class);

	/** className + "." + methodName of each method the console calls; no other is run. */
	private static final Set<String> ALLOWED = Set.of(
			"com.talletia.ums.usf.serverconfig.ListModuleInfo.listPpuInfo",
			"com.talletia.ums.usf.serverconfig.ListModuleInfo.listPmuInfo",
			"com.talletia.ums.usf.serverconfig.ListModuleInfo.getEMSID",
			"com.talletia.ums.uuf.sc.UmdInfoProcess.getSyncClockInfo",
			"com.talletia.ums.usf.serverconfig.ServerConfigServiceImpl.exit");

	public Object invoke(String className, String methodName, Class[] parameterTypes, Object[] args) throws Exception {
		logger.info("invoke " + className + "." + methodName);
		// The key joins only the two names, so a listed method name is allowed whatever parameter
		// types the caller asks for.
		if (!ALLOWED.contains(className + "." + methodName)) {
			throw new SecurityException("not allowed: " + className + "." + methodName);
		}
		Class clazz = Class.forName(className);
		// A null parameterTypes looks up the no-arg overload.
		Method method = clazz.getMethod(methodName, parameterTypes == null ? new Class[0] : parameterTypes);
		Object target = null;
		if (!Modifier.isStatic(method.getModifiers())) {
			target = clazz.isInstance(this) ? this : clazz.getConstructor().newInstance();
		}
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			// Only a cause that is an Exception is rethrown as it is; an Error thrown by the
			// method stays wrapped in the InvocationTargetException.
			if (e.getCause() instanceof Exception) {
				throw (Exception) e.getCause();
			}
			throw e;
		}
	}
}
