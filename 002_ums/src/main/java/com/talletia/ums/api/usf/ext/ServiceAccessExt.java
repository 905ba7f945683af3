package com.talletia.ums.api.usf.ext;

import com.talletia.ums.uep.api.ServiceNotFoundException;

import java.io.Serializable;

/**
 * down interface of service, invoke service impl
 * 
 * 
 */
public abstract class ServiceAccessExt implements Serializable{

	private static final long serialVersionUID = 8948906853318698883L;

	/**
	 * lookup service
	 * @throws ServiceNotFoundException
	 * 
	 * @param serviceID
	 *            service id
	 * @return service instance object
	 */
	public Object lookup(String serviceID) throws ServiceNotFoundException {
		// Returns null and never throws, despite the declared ServiceNotFoundException; callers
		// must test for null as well as catch.
		return null ;
	}
}
