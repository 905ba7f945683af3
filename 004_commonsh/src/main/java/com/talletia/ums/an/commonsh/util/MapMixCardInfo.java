package com.talletia.ums.an.commonsh.util;

import java.util.HashMap;

/**
 * 混合卡配置端口服务类型
 * 
 */
public class MapMixCardInfo implements Cloneable
{

	public MapMixCardInfo()
	{

	}

	/**
	 * Both fields default to null or empty until the setters are called; the setters keep the
	 * caller's references.
	 */
	private int[] serviceTypes = null;
	private HashMap servicePorts = new HashMap();

	public void setServiceTypes(int[] serviceTypes)
	{
		this.serviceTypes = serviceTypes;
	}

	public int[] getServiceTypes()
	{
		return serviceTypes;
	}

	public void setServicePorts(HashMap servicePorts)
	{
		this.servicePorts = servicePorts;
	}

	public HashMap getServicePorts()
	{
		return servicePorts;
	}
	
	public String toString()
	{
		StringBuffer result = new StringBuffer();
		
		return result.toString();
	}
	
	/**
	 * Returns a shallow copy made by super.clone; if cloning is not supported, the exception is
	 * printed and null is returned.
	 */
	public Object clone()
	{
		MapMixCardInfo mixCardinfo=null;
		try
		{
			mixCardinfo=(MapMixCardInfo)super.clone();

		}catch(CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		return mixCardinfo;
	}

}
