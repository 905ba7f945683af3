package com.talletia.ums.usf.serverconfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.apache.log4j.Logger;

/**
 * The ServerConfigService of this process; ConfigServiceInit exports and binds it.
 */
public class ServerConfigServiceImpl implements ServerConfigService {
	private static Logger logger = Logger.getLogger(ServerConfigServiceImpl.class);

	public Object invoke(String className, String methodName, Class[] parameterTypes, Object[] args) throws Exception {
		logger.info("invoke " + className + "." + methodName);
		Class clazz = Class.forName(className);
		// A null parameterTypes selects the method with no parameters.
		Method method = clazz.getMethod(methodName, parameterTypes == null ? new Class[0] : parameterTypes);
		Object target = null;
		if (!Modifier.isStatic(method.getModifiers())) {
			// If this service is itself an instance of className, the call goes to this object.
			// Otherwise the class needs a public no-arg constructor.
			target = clazz.isInstance(this) ? this : clazz.getConstructor().newInstance();
		}
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			// An Exception thrown by the method is passed on unwrapped; an Error stays wrapped in
			// InvocationTargetException.
			if (e.getCause() instanceof Exception) {
				throw (Exception) e.getCause();
			}
			throw e;
		}
	}
}
