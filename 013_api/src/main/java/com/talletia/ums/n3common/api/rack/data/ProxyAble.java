/*
 * Implements getPojoProxy once for all subclasses. It pairs the serializer's byte form of the
 * object with the subclass's getProxy result.
 */
package com.talletia.ums.n3common.api.rack.data;

import com.talletia.ums.n3common.api.rack.util.IObjectSerializer;
import com.talletia.ums.n3common.api.rack.util.ObjectSerializerImpl;

public abstract class ProxyAble implements IProxyAble {

	/**
	 * Every subclass instance shares this one serializer.
	 */
	private static IObjectSerializer serializer = new ObjectSerializerImpl();

	public final PojoProxy getPojoProxy() {

		PojoProxy proxy = new PojoProxy();
		proxy.setBArray(serializer.convertToByteArray(this));
		proxy.setProxy(this.getProxy());
		return proxy;

	}

	public abstract Object getProxy();
}
