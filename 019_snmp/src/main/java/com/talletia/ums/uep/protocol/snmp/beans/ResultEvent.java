/*
 * Wraps the outcome of an SNMP request: a response object, an optional error string, a failed
 * request id and optional MibOperations for formatting. The accessors read the response only when
 * it is an SnmpPDU and pull values from its variable bindings by zero-based index. The
 * single-value getters throw DataException, with messages passed through SnmpUtils.getString, on
 * any missing or unsuitable data. The array getters instead fill bad entries with markers. Success
 * is decided only by whether an error string was given.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;
import com.talletia.ums.uep.protocol.snmp.snmp2.Snmp3Message;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpCounter64;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.math.BigInteger;
import java.util.EventObject;
import java.util.Vector;

/**
 * A Result Response Event.
 * 
 * 
 */

public class ResultEvent extends EventObject {
	private static final long serialVersionUID = 5944846613627766862L;

	/**
	 * Set only through constructors. When present, getStringValue formats bindings through it
	 * instead of using the raw variable text.
	 */
	MibOperations mibOps = null;

	/**
	 * Defaults to -1 and is reported by getFailedRequestID only when response is null.
	 */
	int failedreqid = -1;

	/**
	 * May be any object. Every value accessor requires an SnmpPDU and otherwise throws "Empty
	 * Data" or returns -1.
	 */
	Object response;

	String error;

/**
 * ResultEvent Constructor.
 * @param source
 */
	public ResultEvent(Object source) {
		super(source);
	}

/**
 * ResultEvent Constructor.
 * @param source
 * @param response
 */
	public ResultEvent(Object source, Object response) {
		super(source);
		this.response = response;
	}

/**
 * ResultEvent Constructor.
 * @param source
 * @param response
 * @param mibOps
 */
	public ResultEvent(Object source, Object response, MibOperations mibOps) {
		super(source);
		this.response = response;
		this.mibOps = mibOps;
	}

/**
 * ResultEvent Constructor.
 * @param source
 * @param response
 * @param error
 */
	public ResultEvent(Object source, Object response, String error) {
		super(source);
		this.response = response;
		this.error = error;
	}

/**
 * ResultEvent Constructor.
 * @param source
 * @param response
 * @param error
 * @param failedreqid
 */
	public ResultEvent(Object source, Object response, String error,
			int failedreqid) {
		super(source);
		this.response = response;
		this.error = error;
		this.failedreqid = failedreqid;
	}

/**
 * ResultEvent Constructor.
 * @param source
 * @param response
 * @param error
 * @param mibOps
 */
	public ResultEvent(Object source, Object response, String error,
			MibOperations mibOps) {
		super(source);
		this.response = response;
		this.error = error;
		this.mibOps = mibOps;
	}

	public String getErrorString() {
		return error;
	}

	/**
	 * Built with (src, null, "err", 42) this returns 42; with a non-null response it returns -1
	 * even if an id was given.
	 */
	public int getFailedRequestID() {
		if (response == null)
			return failedreqid;
		else
			return -1;
	}

	public long getNumericValue() throws DataException {
		return getNumericValue(0);
	}

	/**
	 * Checks run in order: bindings present, index in range (size 2 rejects i = 2), variable
	 * present, value present. Integers are widened, Longs are returned as is, and anything else
	 * throws. That includes the long[] of a 64-bit counter, which needs getNumericValueAsBigInt.
	 */
	public long getNumericValue(int i) throws DataException {
		long numResult = 0;
		if (response != null && response instanceof SnmpPDU) {
			Vector<SnmpVarBind> temp = ((SnmpPDU) response).getVariableBindings();
			if (temp == null)
				throw new DataException(SnmpUtils
						.getString("Error: Agent Returned Empty Varbind(s)"));
			if (temp.size() < i + 1)
				throw new DataException(SnmpUtils
						.getString("VariableBindings Index out of Range"));
			if (temp.elementAt(i).getVariable() == null)
				throw new DataException(SnmpUtils
						.getString("Error:Agent Returned Empty Variable"));
			Object obj = temp.elementAt(i).getVariable()
					.toValue();
			if (obj == null) {
				throw new DataException(SnmpUtils
						.getString("Error: Agent Returned Empty Data"));
			}
			if (obj instanceof Integer) {
				numResult = ((Integer) obj).intValue();
			} else if (obj instanceof Long) {
				numResult = ((Long) obj).longValue();
			} else {
				throw new DataException(
						SnmpUtils
								.getString("Error: Agent Returned a Non-Numeric Value"));
			}

		} else {
			throw new DataException(SnmpUtils
					.getString("Error: Agent Returned Empty Data"));
		}
		return numResult;
	}

	public BigInteger getNumericValueAsBigInt() throws DataException {
		return getNumericValueAsBigInt(0);
	}

	public BigInteger getNumericValueAsBigInt(int i) throws DataException {
		BigInteger numResult;
		if (response != null && response instanceof SnmpPDU) {
			Vector<SnmpVarBind> temp = ((SnmpPDU) response).getVariableBindings();
			if (temp == null) {
				throw new DataException(SnmpUtils
						.getString("Error: Agent Returned Empty Varbind(s)"));
			}
			if (temp.size() < i + 1) {
				throw new DataException(SnmpUtils
						.getString("VariableBindings Index out of Range"));
			}
			if (temp.elementAt(i).getVariable() == null) {
				throw new DataException(SnmpUtils
						.getString("Error:Agent Returned Empty Variable"));
			}
			Object obj = temp.elementAt(i).getVariable().toValue();
			if (obj != null) {
				if (obj instanceof Integer) {
					numResult = new BigInteger(((Integer) obj).toString());
				} else if (obj instanceof Long) {
					numResult = new BigInteger(((Long) obj).toString());
				} else if (obj instanceof long[]) {
					numResult = ((SnmpCounter64) (temp.elementAt(i))
							.getVariable()).toBigInteger();
				} else {
					throw new DataException(SnmpUtils
							.getString("Error: Agent Returned a Non-Numeric Value"));
				}
			} else {
				throw new DataException(SnmpUtils
						.getString("Error: Agent Returned Empty Data"));
			}
		} else {
			throw new DataException(SnmpUtils
					.getString("Error: Agent Returned Empty Data"));
		}
		return numResult;
	}

	/**
	 * Unlike the single-value getter, bad entries do not throw. A null or non-numeric value
	 * becomes -1, and a slot whose variable is null keeps the array default 0.
	 */
	public long[] getNumericValues() throws DataException {
		if (response != null && response instanceof SnmpPDU) {
			SnmpPDU pdu = (SnmpPDU) response;
			if (pdu.getVariableBindings() != null && pdu.getVariableBindings().size() > 0) {
				long res[] = new long[pdu.getVariableBindings().size()];
				for (int i = 0; i < res.length; i++) {
					if (pdu.getVariable(i) != null) {
						Object obj = pdu.getVariable(i).toValue();
						if (obj == null)
							res[i] = -1;
						else {
							if (obj instanceof Integer)
								res[i] = ((Integer) obj).intValue();
							else if (obj instanceof Long)
								res[i] = ((Long) obj).longValue();
							else
								res[i] = -1;
						}
					}
				}
				return res;
			} else {
				throw new DataException(SnmpUtils
						.getString("Error: Agent Returned Empty Varbind(s"));
			}
		} else {
			throw new DataException(SnmpUtils
					.getString("Error: Agent Returned Empty Data"));
		}
	}

	public BigInteger[] getNumericValuesAsBigInt() throws DataException {
		if (response != null && response instanceof SnmpPDU) {
			SnmpPDU pdu = (SnmpPDU) response;
			if (pdu.getVariableBindings() != null && pdu.getVariableBindings().size() > 0) {
				BigInteger res[] = new BigInteger[pdu.getVariableBindings().size()];
				for (int i = 0; i < res.length; i++) {
					// A slot whose variable is null stays null; null or non-numeric values become
					// -1.
					if (pdu.getVariable(i) != null) {
						Object obj = pdu.getVariable(i).toValue();
						if (obj == null)
							res[i] = new BigInteger("-1");
						else {
							if (obj instanceof Integer)
								res[i] = new BigInteger(((Integer) obj).toString());
							else if (obj instanceof Long)
								res[i] = new BigInteger(((Long) obj).toString());
							else if (obj instanceof long[])
								res[i] = ((SnmpCounter64) pdu.getVariable(i))
										.toBigInteger();
							else
								res[i] = new BigInteger("-1");
						}
					}
				}
				return res;
			} else {
				throw new DataException(SnmpUtils
						.getString("Error: Agent Returned Empty Varbind(s"));
			}
		} else {
			throw new DataException(SnmpUtils
					.getString("Error: Agent Returned Empty Data"));
		}
	}

	/**
	 * For version 3 the id is the message ID of the Snmp3Message; other versions use the PDU
	 * request id, and a non-PDU response gives -1.
	 */
	public int getRequestID() {
		if (response instanceof SnmpPDU) {
			SnmpPDU p = (SnmpPDU) response;
			if (p.getVersion() == 3) {
				Snmp3Message msg = (Snmp3Message) p.getMsg();
				return msg.getMsgID();
			} else {
				return p.getReqid();
			}
		} else
			return -1;
	}

	public Object getResponse() {
		return response;
	}

	public String getStringValue() throws DataException {
		return getStringValue(0);
	}

	public String getStringValue(int i) throws DataException {
		String strResult = "";
		if (response != null && response instanceof SnmpPDU) {
			Vector<SnmpVarBind> temp = ((SnmpPDU) response).getVariableBindings();
			if (temp == null) {
				throw new DataException(SnmpUtils
						.getString("Error: Agent Returned Empty Varbind(s)"));
			}
			if (temp.size() < i + 1) {
				throw new DataException(SnmpUtils
						.getString("VariableBindings Index out of Range"));
			}
			if (temp.elementAt(i).getVariable() == null) {
				throw new DataException(SnmpUtils
						.getString("Error:Agent Returned Empty Variable"));
			}
			// MibOperations receives the whole binding, so its output can depend on the OID as
			// well as the value.
			if (mibOps != null)
				strResult = mibOps.toString(temp.elementAt(i));
			else
				strResult = temp.elementAt(i).getVariable()
						.toString();
		} else {
			throw new DataException(SnmpUtils
					.getString("Error: Agent Returned Empty Data"));
		}
		return strResult;
	}

	/**
	 * Ignores mibOps and puts null where a binding has no variable.
	 */
	public String[] getStringValues() throws DataException {
		if (response != null && response instanceof SnmpPDU) {
			SnmpPDU pdu = (SnmpPDU) response;
			if (pdu.getVariableBindings() != null && pdu.getVariableBindings().size() > 0) {
				String res[] = new String[pdu.getVariableBindings().size()];
				for (int i = 0; i < res.length; i++) {
					SnmpVar var = pdu.getVariable(i);
					if (var == null)
						res[i] = null;
					else
						res[i] = var.toString();
				}
				return res;
			} else {
				throw new DataException(SnmpUtils
						.getString("Error: Agent Returned Empty Varbind(s)"));
			}
		} else {
			throw new DataException(SnmpUtils
					.getString("Error: Agent Returned Empty Data"));
		}
	}

	/**
	 * Same checks as getStringValue but always uses the raw variable text.
	 */
	public String getValue(int i) throws DataException {
		if (response != null && response instanceof SnmpPDU) {
			Vector<SnmpVarBind> temp = ((SnmpPDU) response).getVariableBindings();
			if (temp == null) {
				throw new DataException(SnmpUtils
						.getString("Error: Agent Returned Empty Varbind(s)"));
			}
			if (temp.size() < i + 1) {
				throw new DataException(SnmpUtils
						.getString("VariableBindings Index out of Range"));
			}
			if (temp.elementAt(i).getVariable() == null) {
				throw new DataException(SnmpUtils
						.getString("Error:Agent Returned Empty Variable"));
			}
			return temp.elementAt(i).getVariable().toString();
		} else {
			throw new DataException(SnmpUtils
					.getString("Error: Agent Returned Empty Data"));
		}
	}

	public String[] getValues() throws DataException {
		return getStringValues();
	}

	/**
	 * A null response with no error still counts as success.
	 */
	public boolean isSuccess() {
		if (error == null)
			return true;
		else
			return false;
	}
}
