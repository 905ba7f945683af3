package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;

import java.util.EventObject;

/**
 * An Event class for SNMP requests
 * 
 * 
 */

public class RequestEvent extends EventObject {
	private static final long serialVersionUID = -7542652990089459615L;

	/**
	 * Request types hold SNMP PDU type tags as signed bytes.
	 */
	public static final byte GET = (byte) 0xA0;
	public static final byte GETNEXT = (byte) 0xA1;
	public static final byte SET = (byte) 0xA3;
	public static final byte GETBULK = (byte) 0xA5;

	/**
	 * Stays null until setDestination is called.
	 */
	ResultListener dest = null;
	String[] values;
	String[] objectNames;
	byte requestType;
	/**
	 * Stays 0 until setRequestID is called.
	 */
	int reqid = 0;
	SnmpVarBind[] varbinds;
	SnmpVar[] vars;

	String error;

/**
 * RequestEvent Constructor.
 * @param source 对象持有
 * @param requestType
 */
	public RequestEvent(Object source, byte requestType) {
		super(source);
		this.requestType = requestType;
	}

/**
 * RequestEvent Constructor.
 * @param source 对象持有
 * @param value 传入此请求包含的值
 */
	public RequestEvent(Object source, String value) {
		super(source);
		// Field initializers run first, so values is always null here and a one-element array is
		// always made.
		if (values == null)
			values = new String[1];
		values[0] = value;
		// Every constructor that takes values or vars sets the type to SET.
		this.requestType = SET;
	}

/**
 * RequestEvent Constructor.
 * @param source 对象持有
 * @param objectName 传入此请求包含的对象名称
 * @param requestType
 */
	public RequestEvent(Object source, String objectName, byte requestType) {
		super(source);
		if (objectNames == null)
			objectNames = new String[1];
		objectNames[0] = objectName;
		this.requestType = requestType;
	}

/**
 * RequestEvent Constructor.
 * @param source 对象持有
 * @param objectName 传入此请求包含的对象名称
 * @param value 传入此请求包含的值
 */
	public RequestEvent(Object source, String objectName, String value) {
		super(source);
		if (objectNames == null)
			objectNames = new String[1];
		objectNames[0] = objectName;
		if (values == null)
			values = new String[1];
		values[0] = value;
		this.requestType = SET;
	}

/**
 * RequestEvent Constructor.
 * @param source	对象持有
 * @param objectNames 对象名称
 * @param requestType
 */
	public RequestEvent(Object source, String[] objectNames, byte requestType) {
		super(source);
		// A null array becomes a one-element array holding null; non-null arrays are stored by
		// reference, not copied.
		if (objectNames == null)
			objectNames = new String[1];
		this.objectNames = objectNames;
		this.requestType = requestType;
	}

/**
 * RequestEvent Constructor.
 * @param source	对象持有
 * @param objectNames 对象名称
 * @param vars SnmpVar数组
 */
	public RequestEvent(Object source, String[] objectNames, SnmpVar[] vars) {
		super(source);
		if (objectNames == null)
			objectNames = new String[1];
		this.objectNames = objectNames;
		this.vars = vars;
		this.requestType = SET;
	}

/**
 * RequestEvent Constructor.
 * @param source 对象持有
 * @param objectNames 对象名称数组
 * @param values 对应对象的值的数组。
 */
	public RequestEvent(Object source, String[] objectNames, String[] values) {
		super(source);
		// Unlike the constructors above, null arrays are stored as they are.
		this.objectNames = objectNames;
		this.values = values;
		this.requestType = SET;
	}

	public void setDestination(ResultListener dest) {
		this.dest = dest;
	}

	public void setRequestID(int reqid) {
		this.reqid = reqid;
	}
}
