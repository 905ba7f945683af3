package com.talletia.ums.uep.api;

import java.io.Serializable;

/**
 * Serializable runtime context carrying the EMB port, published under JNDI_NAME.
 */
public class LoginContext implements RuntimeContext, Serializable {

	/**
	 * JNDI名称。
	 */
	public static final String JNDI_NAME = "LoginContext";

	/**
	 * Zero until set; the constructor always overwrites it.
	 */
	private int embPort = 0;

	/**
	 * serialVersionUID of the class.
	 */
	private static final long serialVersionUID = 2252747382683202948L;

	/**
	 * Constructor. Create a login context with embport.
	 * 
	 * @param embPort Embedded message port.
	 */
	public LoginContext(int embPort) {
		super();
		this.embPort = embPort;
	}

	/** 得到EMB协议端口号。 */
	public int getEmbPort() {
		return embPort;
	}

}
