/*
 * Unwraps PojoProxy values. A single proxy becomes its getProxy() result, and a proxy array
 * becomes an Object[] of those results in the same order. Null or any other object is returned as
 * is.
 */
package com.talletia.ums.n3common.api.rack.util;

import com.talletia.ums.n3common.api.rack.data.PojoProxy;

/**
 * <B>说明</B>：PojoProxy相关代理对象转换工具类<br>
 * 
 */
public class PojoProxyUtil {
	private PojoProxyUtil(){}
	
	/**
	 * 根据相应PojoProxy列表或PojoProxy返回相应的POJO列表或POJO<br>
	 * 如果info非PojoProxy及PojoProxy数组，那么直接返回，而不做转换。<br>
	 * 
	 * @param info PojoProxy或PojoProxy[]
	 * @return POJO或POJO[]
	 */
	public static Object getPojo(Object info){
		if(info==null) return null;
		if(info instanceof PojoProxy){
			PojoProxy proxy = (PojoProxy)info;
			return proxy.getProxy();
		}else if(info instanceof PojoProxy[]){
			PojoProxy[] array = (PojoProxy[])info;
			// The result is a plain Object[], not an array of the POJO type, so callers can't cast
			// it to a typed array.
			Object[] result = new Object[array.length];
			for(int i=0;i<array.length;i++){
				result[i] = array[i].getProxy();				
			}
			
			return result;
		}
		
		return info;
	}
}
