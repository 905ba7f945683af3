/*
 * Lets an object hand out a PojoProxy that describes it.
 */
package com.talletia.ums.n3common.api.rack.data;

public interface IProxyAble {

	public PojoProxy getPojoProxy();
}
