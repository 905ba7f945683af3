package com.talletia.ums.n3common.api.rack.data;

import java.io.Serializable;

/**
 * One method call forwarded to the server: the method name and its arguments in order.
 */
public class CallParams implements Serializable {

	private String methodName;

	/**
	 * Stored as given, not copied. The order must match the parameters of the method named.
	 */
	private Object[] params;

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public Object[] getParams() {
		return params;
	}

	public void setParams(Object[] params) {
		this.params = params;
	}
}
