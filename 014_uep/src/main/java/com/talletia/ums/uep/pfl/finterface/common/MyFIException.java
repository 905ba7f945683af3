/*
 * Carries another FIException as its serialized bytes under error code 3498, and keeps the wrapped
 * exception's error code and a node ID that defaults to "unknown". getFIException rebuilds the
 * wrapped exception through MsgUtil's filtered reader.
 */
package com.talletia.ums.uep.pfl.finterface.common;

import com.talletia.ums.uep.api.pfl.finterface.FIException;

/**
 * Wrapped for FIException object
 */
public class MyFIException extends FIException
{
	private static final long serialVersionUID = -6510362523489389980L;
	private byte[] bytes;
	private int originalErrorCode;
	private String nodeID = "unknown";

	/**
	 * If serialization fails, the stack trace is printed and bytes stays null, but the original
	 * error code is still recorded.
	 */
	public MyFIException(FIException ex)
	{
		super(3498, "");
		byte[] b;
		try {
			b = MsgUtil.writeObjectToBuffer(ex);
		} catch (FIException e) {
			b = null;
			e.printStackTrace();
		}
		this.bytes = b;
		setOriginalErrorCode(ex.getErrorCode());
	}

	public FIException getFIException()
	{
		try {
			return (FIException) MsgUtil.readObjectFromBuffer(bytes);
		} catch (FIException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private void setOriginalErrorCode(int code){
		originalErrorCode = code;
	}
	
	public int getOriginalErrorCode()
	{
		return originalErrorCode;
	}
	
	public void setNodeID(String id){
		nodeID = id;
	}
	
	public String getNodeID()
	{
		return nodeID;
	}
}
