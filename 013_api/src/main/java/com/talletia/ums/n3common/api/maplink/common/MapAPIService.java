/*
 * Supplies CommonMapAPI implementations by reflection. The client and server getters each pass a
 * fixed class name to getMapAPI, which creates the instance on first use. It then keeps that
 * instance in a static map keyed by class name, so later calls reuse it.
 */
package com.talletia.ums.n3common.api.maplink.common;

import java.util.HashMap;
import java.util.Map;

public class MapAPIService
{
	private static Map serviceMap = new HashMap();

	private MapAPIService()
	{

	}

	//get client map api
	public static CommonMapAPI getClntMapAPI()
	{
		String name = null;
		name = "com.talletia.ums.n3common.support.maplink.wsf.CmisAPIClientImpl";

		return getMapAPI(name);
	}

	//get server map api
	public static CommonMapAPI getServerMapAPI()
	{
		String serviceName = null;
		serviceName = "com.talletia.ums.n3common.support.maplink.osf.CmisAPIImpl";

		return getMapAPI(serviceName);
	}

	/**
	 * get map api. 按类名创建实例并缓存。
	 */
	protected static CommonMapAPI getMapAPI(String serviceName)
	{
		CommonMapAPI serviceInfo = null;

		serviceInfo = (CommonMapAPI) serviceMap.get(serviceName);

		// A failed creation stores null, which get later reads as absent, so the next call tries
		// again.
		if (serviceInfo == null)
		{
			serviceInfo = (CommonMapAPI) getInstanceByName(serviceName);
			serviceMap.put(serviceName, serviceInfo);
		}
		return serviceInfo;
	}

	public static void main(String[] args)
	{
	}
	public static Object getInstanceByName(String fullName)
	{
		Object rs = null;
		try
		{
			Class myClass = Class.forName(fullName);
			// Needs a public no-argument constructor; any exception is printed and null is
			// returned.
			rs = myClass.newInstance();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return rs;
	}

}
