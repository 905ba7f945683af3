/*
 * A request message that carries one MmInfo and a generated id.
 */
package com.talletia.ums.n3common.api.momng.msg;

import java.io.Serializable;
import java.util.Date;

/**
 * MM的请求消息
 * 
 */
public class MmReq		
	implements Serializable

{

	
	/**
	 * Create and return a MmReq.
	 */
	public MmReq()
		
	{
		// The id is the hex millisecond clock followed by the hex hashCode, so same-millisecond
		// requests differ only by hash.
		this.id = Long.toHexString(new Date().getTime()) + Integer.toHexString(this.hashCode());
		this.mmInfo = new MmInfo();
	}



	/**
	 * MM信息
	 */
	public MmInfo mmInfo;


	
	/**
	 * ID
	 */
	public String id;

}
