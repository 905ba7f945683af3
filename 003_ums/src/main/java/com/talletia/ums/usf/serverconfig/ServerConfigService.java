package com.talletia.ums.usf.serverconfig;

import java.rmi.Remote;

/**
 * Remote service of a managed process, through which the console calls a method of a class in
 * that process. It is bound in JNDI under this interface's name.
 */
public interface ServerConfigService extends Remote {

	/**
	 * Calls the public method methodName(parameterTypes) of className with args, on no object when
	 * it is static, else on a new instance made with the no-arg constructor. Only the methods the
	 * console calls are run; for any other it throws a SecurityException.
	 * @return what the method returns
	 */
	Object invoke(String className, String methodName, Class[] parameterTypes, Object[] args) throws Exception;
}
