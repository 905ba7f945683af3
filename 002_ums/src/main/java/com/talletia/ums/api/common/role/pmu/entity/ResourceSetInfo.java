/*
 * Serializable value object that carries a byte result flag and an array of resource IDs, returned
 * by the role server's getResource queries.
 */
package com.talletia.ums.api.common.role.pmu.entity;

import java.io.Serializable;

public class ResourceSetInfo implements Serializable { //value object

	// serial version id
	private static final long serialVersionUID = -7219381104538360210L;

	public static final byte RESULT_IN_CURRENT = 0x00;
	public static final byte RESULT_IN_DB = 0x01;
	public static final byte RESULT_NONE = 0x02;
	
	/**
	 * A new instance starts at RESULT_IN_CURRENT, and setResultFlag accepts any byte, not only the
	 * three constants above.
	 */
	private byte m_flag = RESULT_IN_CURRENT;
	
	/**
	 * Starts as an empty array, so getResource returns null only if a caller has passed null to
	 * setResource.
	 */
	private String[] m_arrResID = new String[0];
	
	public void setResultFlag(byte flag){
		m_flag = flag;
	}
	
	public void setResource(String[] arrResID) {
		m_arrResID = arrResID;
	}
	
	public byte getResultFlag(){
		return m_flag;
	}
	
	public String[] getResource() {
		return m_arrResID;
	}

}
