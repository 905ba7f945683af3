/*
 * Wraps an SNMP session as a bean that sends Get, GetNext, GetBulk, Set and trap requests and
 * routes each reply or timeout to the listener that asked for it. An OID list (oidList) is built
 * first and then turned into a request by the send methods. sendSNMPRequest(SnmpPDU) records each
 * sent PDU in requests under its request id, and addRequest maps that id to a per-request
 * ResultListener in destinations. When the session calls callback, the reply is matched to the
 * sent PDU and passed to genEvent or genTimeoutEvent, which hand a typed result to the destination
 * listener or fall back to the superclass. Property setters notify the SnmpPropertyListeners, and
 * vetoableChange applies a whole table of settings from a customizer at once.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.mibs.MibException;
import com.talletia.ums.uep.protocol.snmp.mibs.MibNode;
import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;
import com.talletia.ums.uep.protocol.snmp.snmp2.ProtocolOptions;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpClient;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpSession;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.utils.LogInterface;
import com.talletia.ums.uep.protocol.snmp.utils.LogManager;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.applet.Applet;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Acts as the request handler, the session's SnmpClient and a vetoable-change target, so one
 * object both issues requests and receives their replies.
 */
public class SnmpRequestServer extends SnmpServer implements RequestListener,
		SnmpClient, VetoableChangeListener, CustomizerTemplate {

	private static final long serialVersionUID = -8891003921166256619L;
	/**
	 * Stays 0 until addLogClient stores the id returned by LogManager; debugPrint uses 0 to mean
	 * "print to stderr".
	 */
	int logID = 0;

	/**
	 * Space-separated module list last given to setMibModules; updateMibs loads from this value,
	 * while getMibModules reports what MibOperations actually holds.
	 */
	String mibModules = "";

	int[] prevoid = null;

	/**
	 * Maps the decimal string of a request id to the PDU sent under it, so callback can find the
	 * original target host and PDU for a reply or timeout.
	 */
	Hashtable requests = new Hashtable();

	public boolean serialize = false;

	/**
	 * Maps a request id, boxed as Integer, to the ResultListener named in the RequestEvent;
	 * created lazily by addRequest and emptied as replies and timeouts arrive.
	 */
	Hashtable destinations = null;

	public SnmpRequestServer() {
		super();
	}

	public SnmpRequestServer(int localPort, String sessionName) {
		super(localPort, sessionName);
	}

	public SnmpRequestServer(Applet applet) {
		super(applet);
	}

	public SnmpRequestServer(Applet applet, int snmpport, String sessionName) {
		super(applet, snmpport, sessionName);
	}

	public SnmpRequestServer(int snmpport, ProtocolOptions protocolopt) {
		super(snmpport, protocolopt);
	}

	/**
	 * Adds a client for log messages.
	 */
	public void addLogClient(LogInterface client) {
		// Replaces any earlier log id, so only the most recently added client receives debugPrint
		// output.
		logID = LogManager.addLogClient(client);
	}

	/**
	 * Adds the OID to the OID list.
	 */
	public int addObjectID(String oid) {
		// Grows the array by one slot per call, copying the old entries; the return value is the
		// new OID's index, e.g. a list of 2 becomes 3 long and 2 is returned.
		if (oidList == null) {
			oidList = new SnmpOID[1];
			oidList[0] = mibOps.getSnmpOID(oid);
		} else {
			SnmpOID[] oidtemp = oidList;
			oidList = new SnmpOID[oidtemp.length + 1];
			System.arraycopy(oidtemp, 0, oidList, 0, oidtemp.length);

			oidList[oidtemp.length] = mibOps.getSnmpOID(oid);
		}

		return oidList.length - 1;
	}

	/**
	 * Dispatches a RequestEvent by its requestType byte, using the codes getPDUCommand names: -96
	 * Get, -95 GetNext, -93 Set, -91 GetBulk; any other type sends nothing and returns -1.
	 */
	public int addRequest(RequestEvent e) {
		if (destinations == null)
			destinations = new Hashtable();

		int index = -1;

		// Copies the caller's request id into the inherited reqid field before any send.
		reqid = e.reqid;

		try {
			// When objectNames is null the current oidList is reused, so an event may carry only
			// values.
			if (e.objectNames != null)
				setObjectIDList(e.objectNames);
			if (e.requestType == -96)
				index = sendGetRequestList();
			else if (e.requestType == -95)
				index = sendGetNextRequestList();
			else if (e.requestType == -93) {
				// Ready-made SnmpVar values take precedence; otherwise each string in e.values is
				// converted with the MIB syntax of the matching OID.
				if (e.vars != null) {
					index = sendSetRequestVariables(e.vars);
				} else
					index = sendSetRequestList(e.values);
			} else if (e.requestType == -91) {
				index = sendGetBulkRequestList();
			}
			// The destination is stored only after the send returns, which is why genEvent and
			// genTimeoutEvent retry once when they find no entry.
			if (e.dest != null && index != -1) {
				destinations.put(new Integer(index), e.dest);
			}
		} catch (DataException ex) {
			// A conversion failure is only printed; the caller sees -1 and can read getErrorCode
			// and getErrorString for details.
			System.err.println(SnmpUtils.getString("Request failed: ") + " "
					+ ex);
		}
		return index;
	}

	public void addResultListener(ResultListener listener) {
		// Registers with the session only when the first listener arrives and only if this object
		// is not already a client, so repeated adds do not register twice; callbacks are then
		// delivered on the session's callback thread.
		listeners.addElement(listener);

		// register as session client if not registered already
		if (listeners.size() == 1 && session != null
				&& (session.getSnmpClients() == null || !session.getSnmpClients().contains(this))) {
			clientID = session.addSnmpClientWithID(this);
			session.setCallbackthread(true);
		}
	}

	/**
	 * Same growth rule as addObjectID, but stores the given SnmpOID without resolving it through
	 * MibOperations.
	 */
	public int addSnmpOID(SnmpOID oid) {
		if (oidList == null) {
			oidList = new SnmpOID[1];
			oidList[0] = oid;
		} else {
			SnmpOID[] oidtemp = oidList;
			oidList = new SnmpOID[oidtemp.length + 1];
			System.arraycopy(oidtemp, 0, oidList, 0, oidtemp.length);

			oidList[oidtemp.length] = oid;
		}

		return oidList.length - 1;
	}

	public void addSnmpPropertyListener(SnmpPropertyListener listener) {
		propertylisteners.addElement(listener);
	}

	public void addV3HandShakeResultListener(V3HandShakeResultListener listener) {
		discoveryTimeSyncListener.addElement(listener);
	}

	/**
	 * Accepts every PDU; always returns true.
	 */
	public boolean authenticate(SnmpPDU pdu, String pw) {
		return true;
	}

	public boolean callback(SnmpSession session, SnmpPDU pdu, int reqid) {
		// requests is keyed by the string form of the id, matching the key written by
		// sendSNMPRequest(SnmpPDU).
		String r = String.valueOf(reqid);

		SnmpPDU sentpdu = (SnmpPDU) requests.get(r);

		boolean found = false;
		// A reply with no recorded request is declined by returning false.
		if (sentpdu == null) {
			return false;
		}
		String remoteHost = sentpdu.getRemoteHost();
		// A target ending in ".255" or ".0", or with no host, keeps its entry so further replies
		// carrying the same id still find the sent PDU; for any other host the entry is dropped on
		// the first reply.
		if ((remoteHost == null) || (remoteHost.endsWith(".255"))
				|| (remoteHost.endsWith(".0"))) {
			found = false;
		} else {
			found = true;
			requests.remove(r);
		}

		// A null PDU is treated as a timeout: the entry is removed even for the kept-host case,
		// error code 22 is set (the same code getErrorResultString uses for a null result), and
		// the timeout event is raised with the sent PDU.
		if (pdu != null)
			genEvent(pdu);
		else {
			if (!found)
				requests.remove(r);
			errorCode = 22;
			error = ErrorMessages.getErrorString(errorCode);
			genTimeoutEvent(sentpdu);
		}
		return true;
	}

	public void deSerializeUSM() {
		engineTable.deSerialize();
		usmTable.deSerialize();
	}

	/**
	 * Prints error or log to the configured logger.
	 */
	public void debugPrint(String message) {
		// Output goes to LogManager once addLogClient has stored a nonzero id, otherwise to
		// stderr.
		if (logID != 0)
			LogManager.logMessage(message, logID);
		else
			System.err.println(message);
	}

	protected void genEvent(SnmpPDU pdu) {
		if (destinations != null) {
			// The destination entry is consumed here, so each request id is delivered to its
			// listener at most once.
			ResultListener listener = (ResultListener) destinations
					.remove(new Integer(pdu.getReqid()));
			// If the table is empty and nothing was found, the reply may have beaten addRequest's
			// put, which runs after the send returns; a 50 ms pause gives that put time to land
			// before trying once more.
			if (destinations.size() == 0 && (listener == null)) {
				try {
					Thread.sleep(50);
				} catch (Exception e) {

				}
				listener = (ResultListener) destinations.remove(new Integer(pdu
						.getReqid()));

			}
			// Without a per-request listener the reply goes through the superclass delivery, and
			// any late-arriving entry for this id is removed.
			if (listener == null) {
				super.genEvent(pdu);
				destinations.remove(new Integer(pdu.getReqid()));
				return;
			}

			Object result = null;
			SnmpVar val = null;
			SnmpOID oid = null;

			// The destination listener is notified only while at least one ResultListener is
			// registered through addResultListener.
			if (listeners.size() != 0) {

				if (pdu != null) {

					// Only the first variable binding is turned into a typed result; the full PDU
					// still travels in the ResultEvent.
					SnmpVarBind vb = pdu.getVariableBinding(0);
					if (vb != null && vb.getVariable() != null) {
						val = vb.getVariable();
						result = val.toValue();

						oid = vb.getObjectID();
					}
				}

				ResultEvent e = new ResultEvent(this, pdu);
				listener.setResult(e);

				// Integer and Long values are passed as numbers; any other value is rendered by
				// MibOperations using the OID, e.g. an OctetString arrives via setStringResult.
				if (result != null) {
					if (result instanceof Integer)
						listener.setNumericResult(((Integer) result)
								.intValue());
					else if (result instanceof Long)
						listener.setNumericResult(((Long) result).longValue());
					else {
						String strResp = mibOps.toString(val, oid);
						listener.setStringResult(strResp);
					}
				}
			}
		} else
			super.genEvent(pdu);
	}

	protected void genTimeoutEvent(SnmpPDU pdu) {
		// Uses the same lookup, 50 ms retry and fallback as genEvent.
		if (destinations != null) {
			ResultListener listener = (ResultListener) destinations
					.remove(new Integer(pdu.getReqid()));
			if (destinations.size() == 0 && (listener == null)) {
				try {
					Thread.sleep(50);
				} catch (Exception e) {

				}
				listener = (ResultListener) destinations.remove(new Integer(pdu
						.getReqid()));

			}

			if (listener == null) {
				super.genTimeoutEvent(pdu);
				destinations.remove(new Integer(pdu.getReqid()));
				return;
			}
			// When sendTimeoutEvents is false the listener's entry is still consumed but no event
			// is sent; a missing error string defaults to code 22.
			if (sendTimeoutEvents) {
				if (error == null) {
					errorCode = 22;
					error = ErrorMessages.getErrorString(errorCode);
				}
				ResultEvent e = new ResultEvent(this, pdu, error);
				listener.setResult(e);
			}
		} else
			super.genTimeoutEvent(pdu);
	}

	/**
	 * Returns attemptpartial.
	 */
	public boolean getAttemptPartial() {
		return attemptPartialData;
	}

	/**
	 * Returns authentication password
	 */
	public String getAuthPassword() {
		return authPassword;
	}

	/**
	 * Returns the algorithm for protocol
	 */
	public int getAuthProtocol() {
		return authProtocol;
	}

	/**
	 * Returns community.
	 */
	public String getCommunity() {
		return community;
	}

	/**
	 * Retrieves the context ID for the user
	 */
	public String getContextID() {
		// Decodes contextID with the platform default charset, matching the encoding used by
		// setContextID.
		return new String(contextID);
	}

	/**
	 * Retrieves the context name for the user
	 */
	public String getContextName() {
		return contextName;
	}

	/**
	 * Returns true, if debug mode is enabled otherwise false.
	 */
	public boolean getDebug() {
		// Debug state is held by the underlying api object, not by this bean.
		return api.getDebug();
	}

	/**
	 * Retrieves the engine ID
	 */
	public byte[] getEngineID() {
		return engineID;
	}

	/**
	 * Returns the error code
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Builds the error string for the given result PDU. Returns null if the
	 * PDU carries no error.
	 */
	public String getErrorResultString(SnmpPDU result) {
		// Resets error first, so a null return means the last result checked carried no error.
		error = null;
		int errindex = 0;
		// Only commands -94 (Get Response) and -88 (Report) are inspected in detail; a null result
		// or any other command yields code 22 with the target or remote host appended.
		if (result == null || result.getCommand() == -94
				|| result.getCommand() == -88) {
			if (result == null) {
				errorCode = 22;
				error = ErrorMessages.getErrorString(errorCode) + " "
						+ SnmpUtils.getString("to") + " " + targetHost;
				return error;
			}
			error = getPDUCommand(result.getCommand()) + " "
					+ SnmpUtils.getString("PDU received from ") + " "
					+ result.getRemoteHost();

			// For version 0 only the PDU-level error status is checked; e.g. errstat 2 with
			// errindex 1 sets errorCode to 2 and appends the error text and "Errindex: 1".
			if (result.getVersion() == 0) {
				if (result.getErrstat() != 0) {
					errorCode = result.getErrstat();
					error += "\n"
							+ SnmpUtils.getString("Error Indication in response:")
							+ " " + ErrorMessages.getErrorString(errorCode)
							+ "\n" + SnmpUtils.getString("Errindex:") + " "
							+ result.getErrindex();
					return error;
				}

			} else if (result.getVersion() == 1 || result.getVersion() == 3) {
				if (result.getErrstat() != 0) {
					errorCode = result.getErrstat();
					error += "\n"
							+ SnmpUtils.getString("Error Indication in response:")
							+ " " + ErrorMessages.getErrorString(errorCode)
							+ "\n" + SnmpUtils.getString("Errindex:") + " "
							+ result.getErrindex();
					return error;
				}

				Enumeration enum1 = result.getVariableBindings().elements();
				while (enum1.hasMoreElements()) {
					SnmpVarBind var = (SnmpVarBind) enum1.nextElement();
					if ((errindex = var.getErrindex()) != 0) {
						errorCode = errindex;
						error += "\n"
								+ SnmpUtils.getString("Error Indication in response: ")
								+ " "
								+ ErrorMessages.getErrorString(errorCode)
								+ "\n" + var.toTagString();
						return error;
					}
				}
			} else {
				errorCode = 20;
				error = ErrorMessages.getErrorString(errorCode);
				return error;
			}
		} else {
			errorCode = 22;
			error = ErrorMessages.getErrorString(errorCode) + " "
					+ SnmpUtils.getString("to") + " " + result.getRemoteHost();
			return error;
		}
		return null;
	}

	/**
	 * Returns the error string.
	 */
	public String getErrorString() {
		return error;
	}

	/**
	 * Returns the maximum repetitions for a GetBulk request.
	 */
	public int getMaxRepetitions() {
		return maxRepetitions;
	}

	public String getMibModules() {
		// Each module name is prefixed with a space, so modules A and B give " A B"; an empty MIB
		// set gives "".
		String mibMod = new String();
		Enumeration enum1 = getMibOperations().getMibModuleNames();
		while (enum1.hasMoreElements()) {
			mibMod += " " + enum1.nextElement();
		}

		return mibMod;
	}

	/**
	 * Returns the MIB Operations.
	 */
	public MibOperations getMibOperations() {
		return mibOps;
	}

	/**
	 * Returns the nonRepeaters for a GetBulk request.
	 */
	public int getNonRepeaters() {
		return nonRepeaters;
	}

	/**
	 * Returns the OID for a GET Request.
	 */
	public String getObjectID() {
		if (oidList == null) {
			System.out.println(SnmpUtils.getString("Error : OID not specified"));
			return "";
		}

		// isName is set by setObjectID, so the first OID is returned in the same form the caller
		// gave it, symbolic or dotted.
		if (isName) {
			return mibOps.toString(oidList[0]);
		} else
			return oidList[0].toString();
	}

	/**
	 * Returns the OID for a GET Request.
	 */
	public String getObjectID(int oidindex) {
		if (oidList == null) {
			System.out.println(SnmpUtils.getString("Error : OID not specified"));
			return null;
		}

		// Only the upper bound is checked; the OID is always returned in MibOperations' string
		// form regardless of isName.
		if (oidindex >= oidList.length) {
			System.out.println(SnmpUtils.getString("Error : No OID set in the index ")
					+ " " + oidindex);
			return null;

		}

		return mibOps.toString(oidList[oidindex]);
	}

	/**
	 * Returns the list of OIDs for a GET Request.
	 */
	public String[] getObjectIDList() {
		if (oidList == null) {
			System.out.println(SnmpUtils.getString("Error : OID not specified"));
			return null;
		}

		// Each entry is rendered through MibOperations, so null entries left by unresolved names
		// are passed to it as they are.
		String[] objID = new String[oidList.length];
		for (int count = 0; count < oidList.length; count++)
			objID[count] = mibOps.toString(oidList[count]);

		return objID;
	}

	/**
	 * Returns the string representation of the command
	 */
	private String getPDUCommand(byte command) {
		// Maps the signed command byte to a label for error messages; unmapped values give
		// "Unknown".
		String resp = "";
		switch (command) {
		case -96:
			resp = "Get Request";
			break;
		case -95:
			resp = "GetNext Request";
			break;
		case -94:
			resp = "Get Response";
			break;
		case -93:
			resp = "Set Request";
			break;
		case -92:
			resp = "v1 Trap Request";
			break;
		case -91:
			resp = "GetBulk Request";
			break;
		case -90:
			resp = "Inform Request";
			break;
		case -89:
			resp = "v2 Trap Request";
			break;
		case -88:
			resp = "Report";
			break;
		default:
			resp = "Unknown";
		}

		return resp;
	}

	/**
	 * Returns authentication principal
	 */
	public String getPrincipal() {
		return principal;
	}

	/**
	 * Returns the privacy password
	 */
	public String getPrivPassword() {
		return privPassword;
	}

	/**
	 * Returns retries.
	 */
	public int getRetries() {
		return retries;
	}

	/**
	 * Returns securitylevel.
	 */
	public String getSecurityLevel() {
		// Returns the level as a decimal string, e.g. 3 becomes "3".
		return Byte.toString(securityLevel);
	}

	/**
	 * Retrieves the security model supported by the agent
	 */
	public int getSecurityModel() {
		return secModel;
	}

	/**
	 * Returns sendTimeoutEvents.
	 */
	public boolean getSendTimeoutEvents() {
		return sendTimeoutEvents;
	}

	/**
	 * Returns the complete OIDs for a GET Request.
	 */
	public SnmpOID getSnmpOID() {
		if (oidList == null) {
			System.out.println(SnmpUtils.getString("Error : OID not specified"));
			return null;
		}

		return oidList[0];
	}

	public SnmpOID[] getSnmpOIDList() {
		if (oidList == null) {
			System.out.println(SnmpUtils.getString("Error : OID not specified"));
			return null;
		}

		// Returns the internal array itself, so changes made by the caller alter the list used by
		// later sends.
		return oidList;
	}

	/**
	 * Returns version
	 */
	public int getSnmpVersion() {
		return version;
	}

	/**
	 * Returns the target host for communication.
	 */
	public String getTargetHost() {
		return targetHost;
	}

	/**
	 * Returns the target port for communication.
	 */
	public int getTargetPort() {
		return port;
	}

	/**
	 * Returns timeout.
	 */
	public int getTimeout() {
		// timeout is kept in milliseconds; integer division drops fractions, e.g. 2500 ms reads as
		// 2.
		return (timeout / 1000);
	}

	/**
	 * Returns writecommunity.
	 */
	public String getWriteCommunity() {
		return writeCommunity;
	}

	public boolean isSerialize() {
		return serialize;
	}

	public void loadMibs(String modules) throws MibException, IOException,
			FileNotFoundException {
		// Delegates to the superclass; updateMibs is the path that catches these exceptions for
		// setMibModules.
		super.loadMibs(modules);
	}

	public void readFromDatabase() throws SQLException {
		engineTable.readFromDatabase();
		usmTable.readFromDatabase();
	}

	public void removeResultListener(ResultListener listener) {
		listeners.removeElement(listener);

		// deregister as session client if this is last client
		if (listeners.size() == 0 && session != null) {
			// Deregisters using the id saved by addResultListener once no listeners remain.
			session.removeSnmpClientWithID(clientID);
		}
	}

	public void removeSnmpPropertyListener(SnmpPropertyListener listener) {
		propertylisteners.removeElement(listener);
	}

	public void removeV3HandShakeListener(V3HandShakeResultListener listener) {
		discoveryTimeSyncListener.removeElement(listener);

	}

	/**
	 * Performs a SNMP GetBulk request.
	 */
	public int sendGetBulkRequestList() {
		// GetBulk requires a version above 0; version 0 gets code 23, and an empty OID list gets
		// code 21.
		if (version > 0) {
			if (oidList != null && oidList.length > 0) {
				return sendSNMPRequest((byte) -91);
			} else {
				errorCode = 21;
				error = ErrorMessages.getErrorString(errorCode);
				return -1;
			}
		}

		errorCode = 23;
		error = ErrorMessages.getErrorString(errorCode);
		return -1;
	}

	/**
	 * Performs a SNMP GetNext request.
	 */
	public int sendGetNextRequest() {
		if (oidList != null && oidList.length > 0) {
			return sendSNMPRequest((byte) -95);
		} else {
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return -1;
		}
	}

	/**
	 * Performs a SNMP GetNext request.
	 */
	public int sendGetNextRequest(SnmpOID oid) {
		// Sends only the given OID and leaves oidList unchanged.
		if (oid != null) {
			SnmpOID[] oids = new SnmpOID[1];
			oids[0] = oid;
			return sendSNMPRequest(oids, null, (byte) -95);
		} else {
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return -1;
		}
	}

	/**
	 * Performs a SNMP GetNext request.
	 */
	public int sendGetNextRequestList() {
		if (oidList != null && oidList.length > 0) {
			return sendSNMPRequest((byte) -95);
		} else {
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return -1;
		}
	}

	/**
	 * Performs a SNMP GetNext request.
	 */
	public int sendGetNextRequestList(SnmpOID[] oids) {
		if (oids != null && oids.length > 0) {
			return sendSNMPRequest(oids, null, (byte) -95);
		} else {
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return -1;
		}
	}

	/**
	 * Performs a SNMP Get request.
	 */
	public int sendGetRequest() {
		if (oidList != null && oidList.length > 0) {
			return sendSNMPRequest((byte) -96);
		} else {
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return -1;
		}
	}

	/**
	 * Performs a SNMP Get request.
	 */
	public int sendGetRequest(SnmpOID oid) {
		if (oid != null) {
			SnmpOID[] oids = new SnmpOID[1];
			oids[0] = oid;
			return sendSNMPRequest(oids, null, (byte) -96);
		} else {
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return -1;
		}
	}

	/**
	 * Performs a SNMP Get request.
	 */
	public int sendGetRequestList() {
		if (oidList != null && oidList.length > 0) {
			return sendSNMPRequest((byte) -96);
		} else {
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return -1;
		}
	}

	/**
	 * Performs a SNMP Get request.
	 */
	public int sendGetRequestList(SnmpOID[] oids) {
		// Uses the given array for this request only; oidList is not replaced.
		if (oids != null && oids.length > 0) {
			return sendSNMPRequest(oids, null, (byte) -96);
		} else {
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return -1;
		}
	}

	/**
	 * Sends the PDU to the Agent
	 */
	int sendSNMPRequest(SnmpPDU pdu) {
		// Holding the requests monitor covers both send and put, and Hashtable.get in callback
		// locks the same monitor, so a fast reply cannot look up its id before the sent PDU is
		// stored.
		int reqID = -1;
		// synch with callback
		synchronized (requests) {
			reqID = super.sendSNMPRequest(pdu);
			// Failed sends (-1) are not recorded.
			if (reqID != -1)
				requests.put(String.valueOf(reqID), pdu);
		}
		return reqID;
	}

	/**
	 * Perform a Set Request
	 */

	public int sendSetRequest(String value) throws DataException {
		// Only the first OID is set; its MIB node must exist and be a leaf with a syntax, else
		// codes 30 or 31 are set and a DataException is thrown.
		if (oidList == null || oidList[0] == null) {
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			throw new DataException(SnmpUtils.getString("Error : OID not specified"));
		}

		MibNode node = mibOps.getMibNode(oidList[0]);
		if (node == null) {
			errorCode = 30;
			error = ErrorMessages.getErrorString(errorCode);
			throw new DataException(SnmpUtils.getString("Error : MIB node unavailable for OID."));
		} else if (node.getSyntax() == null) {
			// the OID is not a leaf
			errorCode = 31;
			error = ErrorMessages.getErrorString(errorCode);
			throw new DataException(SnmpUtils.getString("Error : OID not a leaf node."));
		}
		try {
			// The value string is parsed by the OID's own syntax, so its format follows the MIB
			// type of that node.
			SnmpVar var = node.getSyntax().createVariable(value);
			return sendSetRequestVariable(var);
		} catch (SnmpException ex) {
			errorCode = 32;
			error = ErrorMessages.getErrorString(errorCode);
			throw new DataException(SnmpUtils.getString("Error : Creating variable."));
		}
	}

	/**
	 * Perform a Set Request
	 */

	public int sendSetRequest(String value, byte type) throws DataException {
		try {
			// Builds the variable from an explicit type byte instead of the MIB, so no MIB needs
			// to be loaded for this form.
			SnmpVar var = SnmpVar.createVariable(value, type);
			return sendSetRequestVariable(var);
		} catch (SnmpException ex) {
			errorCode = 32;
			error = ErrorMessages.getErrorString(errorCode);
			throw new DataException(SnmpUtils.getString("Error : Creating variable."));
		}
	}

	/**
	 * Perform a Set Request
	 */

	public int sendSetRequestList(String[] values) throws DataException {
		if (values == null) {
			errorCode = 33;
			error = ErrorMessages.getErrorString(errorCode);
			throw new DataException(SnmpUtils.getString("Error : Illegal Argument(s)"));
		}

		// Values pair with OIDs by position, so values.length must not exceed oidList.length; the
		// first value that fails aborts the whole request before anything is sent.
		SnmpVar[] vars = new SnmpVar[values.length];

		for (int i = 0; i < values.length; i++) {

			if (oidList == null || oidList[i] == null) {
				errorCode = 21;
				error = ErrorMessages.getErrorString(errorCode);
				throw new DataException(SnmpUtils.getString("Error : OID not specified."));
			}

			MibNode node = mibOps.getMibNode(oidList[i]);
			if (node == null) {
				errorCode = 30;
				error = ErrorMessages.getErrorString(errorCode);
				throw new DataException(SnmpUtils.getString("Error : MIB node unavailable for OID.") + oidList[i]);
			} else if (node.getSyntax() == null) {
				errorCode = 31;
				error = ErrorMessages.getErrorString(errorCode);
				throw new DataException(SnmpUtils.getString("Error : OID not a leaf node.") + oidList[i]);
			}
			try {
				SnmpVar var = node.getSyntax().createVariable(values[i]);
				vars[i] = var;
			} catch (SnmpException ex) {
				errorCode = 32;
				error = ErrorMessages.getErrorString(errorCode);
				throw new DataException(SnmpUtils.getString("Error : Creating variable."));
			}
		}

		return sendSetRequestVariables(vars);
	}

	/**
	 * Perform a Set Request
	 */

	public int sendSetRequestVariable(SnmpVar val) throws DataException {
		if (oidList != null && oidList.length > 0) {
			// An existing varList keeps its other entries; only slot 0 is overwritten with the new
			// value.
			if (varList == null)
				varList = new SnmpVar[1];
			varList[0] = val;

			return sendSNMPRequest((byte) -93);
		} else {
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return -1;
		}
	}

	/**
	 * Perform a Set Request
	 */

	public int sendSetRequestVariables(SnmpVar[] vals) throws DataException {
		// varList is replaced before the OID check, so it keeps the new values even when -1 is
		// returned.
		varList = vals;

		if (oidList != null && oidList.length > 0) {
			return sendSNMPRequest((byte) -93);
		} else {
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return -1;
		}
	}

	/**
	 * Perform a Trap Request
	 */

	public void sendTrap(SnmpOID eid, String agHost, int gen, int spec,
			long timet, SnmpVar[] values) throws DataException {
		SnmpPDU trap = new SnmpPDU();
		// Command -92 is the v1 trap code listed in getPDUCommand.
		trap.setCommand((byte) -92);
		trap.setEnterprise(eid);

		try {
			// An unresolvable agent host is only printed; the trap is still sent without an agent
			// address.
			trap.setAgentAddress(InetAddress.getByName(agHost));
		} catch (Exception e) {
			System.err.println(SnmpUtils.getString("Cannot set agent address in trap. ")
					+ " " + e);
		}
		trap.setTrapType(gen);
		trap.setSpecificType(spec);
		trap.setUpTime(timet);

		if (oidList != null && oidList.length > 0 && values != null
				&& values.length > 0) {
			// Binds OIDs and values pairwise up to the shorter list, e.g. 3 OIDs and 2 values give
			// 2 bindings; each binding is added with a null value and then filled in by index.
			for (int cnt = 0; (cnt < oidList.length)
					&& ((values.length) > cnt); cnt++) {
				trap.addNull(oidList[cnt]);

				trap.setVariable(cnt, values[cnt]);
			}
		}

		// The request id is discarded, but the trap is still recorded in requests when the send
		// succeeds.
		sendSNMPRequest(trap);
	}

	/**
	 * Perform a Trap Request
	 */

	public void sendTrap(String eid, String agHost, int gen, int spec,
			long timet, String[] values) throws DataException {
		// A null values array sends the trap with no bindings; otherwise every string is converted
		// with the syntax of the OID at the same index, as in sendSetRequestList.
		SnmpVar[] valuemap = null;
		if (values != null) {
			valuemap = new SnmpVar[values.length];

			for (int i = 0; i < values.length; i++) {

				if (oidList == null || oidList[i] == null) {
					errorCode = 21;
					error = ErrorMessages.getErrorString(errorCode);
					throw new DataException(SnmpUtils.getString("Error : OID not specified."));
				}
				MibNode node = mibOps.getMibNode(oidList[i]);
				if (node == null) {
					errorCode = 30;
					error = ErrorMessages.getErrorString(errorCode);
					throw new DataException(SnmpUtils.getString("Error : MIB node unavailable for OID.") + oidList[i]);
				} else if (node.getSyntax() == null) {
					errorCode = 31;
					error = ErrorMessages.getErrorString(errorCode);
					throw new DataException(SnmpUtils.getString("Error : OID not a leaf node.") + oidList[i]);
				}
				try {
					SnmpVar var = node.getSyntax().createVariable(values[i]);
					valuemap[i] = var;
				} catch (SnmpException ex) {
					errorCode = 32;
					error = ErrorMessages.getErrorString(errorCode);
					throw new DataException(SnmpUtils.getString("Error : Creating variable."));
				}
			}
		}

		// The enterprise OID string is resolved through MibOperations before delegating to the
		// SnmpVar form.
		sendTrap(mibOps.getSnmpOID(eid), agHost, gen, spec, timet, valuemap);
	}

	/**
	 * Sets attemptpartial
	 */
	public void setAttemptPartial(boolean attemptPartByte) {
		attemptPartialData = attemptPartByte;
	}

	/**
	 * Sets the authentication password
	 */
	public void setAuthPassword(String password) {
		// An equal value returns early so listeners are not notified; a change to or from null
		// always notifies.
		if (authPassword != null && authPassword.equals(password))
			return;

		authPassword = password;

		SnmpPropertyChangeEvent e = new SnmpPropertyChangeEvent(this,
				SnmpPropertyChangeEvent.AUTHPASSWORD, authPassword);
		Enumeration enum1 = propertylisteners.elements();
		while (enum1.hasMoreElements()) {
			SnmpPropertyListener listener = (SnmpPropertyListener) enum1
					.nextElement();
			listener.snmpPropertyChanged(e);
		}
	}

	/**
	 * Sets the algorithm for protocol
	 */
	public void setAuthProtocol(int protoID) {
		// Negative protocol ids are rejected with a console message and leave the current value
		// unchanged.
		if (protoID < 0) {
			System.out.println(SnmpUtils.getString("Error : Auth Protocol cannot be negative"));
			return;
		} else if (authProtocol != protoID) {
			authProtocol = protoID;

			SnmpPropertyChangeEvent e = new SnmpPropertyChangeEvent(this,
					SnmpPropertyChangeEvent.AUTHPROTOCOL, new Integer(
							authProtocol));
			Enumeration enum1 = propertylisteners.elements();
			while (enum1.hasMoreElements()) {
				SnmpPropertyListener listener = (SnmpPropertyListener) enum1
						.nextElement();
				listener.snmpPropertyChanged(e);
			}
		}
	}

	/**
	 * Sets community.
	 */
	public void setCommunity(String comm) {
		if (community != null && community.equals(comm))
			return;

		community = comm;

		SnmpPropertyChangeEvent e = new SnmpPropertyChangeEvent(this,
				SnmpPropertyChangeEvent.COMMUNITY, community);
		Enumeration enum1 = propertylisteners.elements();
		while (enum1.hasMoreElements()) {
			SnmpPropertyListener listener = (SnmpPropertyListener) enum1
					.nextElement();
			listener.snmpPropertyChanged(e);
		}
	}

	/**
	 * Sets the context ID for the user
	 */
	public void setContextID(String ID) {
		// The current bytes are decoded before comparing, and null input is ignored.
		if (ID == null || ID.equals(new String(contextID)))
			return;

		contextID = ID.getBytes();

		SnmpPropertyChangeEvent e = new SnmpPropertyChangeEvent(this,
				SnmpPropertyChangeEvent.CONTEXTID, ID);
		Enumeration enum1 = propertylisteners.elements();
		while (enum1.hasMoreElements()) {
			SnmpPropertyListener listener = (SnmpPropertyListener) enum1
					.nextElement();
			listener.snmpPropertyChanged(e);
		}
	}

	/**
	 * Sets the context Name for the user
	 */
	public void setContextName(String name) {
		if (name == null || name.equals(contextName))
			return;

		contextName = name;

		SnmpPropertyChangeEvent e = new SnmpPropertyChangeEvent(this,
				SnmpPropertyChangeEvent.CONTEXTNAME, contextName);
		Enumeration enum1 = propertylisteners.elements();
		while (enum1.hasMoreElements()) {
			SnmpPropertyListener listener = (SnmpPropertyListener) enum1
					.nextElement();
			listener.snmpPropertyChanged(e);
		}
	}

	/**
	 * Sets or unsets debug mode.
	 */
	public void setDebug(boolean debug) {
		api.setDebug(debug);
	}

	/**
	 * Sets the engine ID for the supported agent
	 */
	public void setEngineID(byte[] id) {
		engineID = id;
	}

	/**
	 * Sets the maximum repetititions for a GetBulk request.
	 */
	public void setMaxRepetitions(int max) {
		// Notifies even when the value is unchanged, unlike the host, port and community setters.
		maxRepetitions = max;

		SnmpPropertyChangeEvent e = new SnmpPropertyChangeEvent(this,
				SnmpPropertyChangeEvent.MAXREPETITIONS, new Integer(
						maxRepetitions));
		Enumeration enum1 = propertylisteners.elements();
		while (enum1.hasMoreElements()) {
			SnmpPropertyListener listener = (SnmpPropertyListener) enum1
					.nextElement();
			listener.snmpPropertyChanged(e);
		}
	}

	public void setMibModules(String modules) {
		// Loading happens at once, so OID names given later resolve against these modules.
		mibModules = modules;
		updateMibs();
	}

	/**
	 * Sets the nonRepeaters for a GetBulk Request.
	 */
	public void setNonRepeaters(int nonRep) {
		nonRepeaters = nonRep;

		SnmpPropertyChangeEvent e = new SnmpPropertyChangeEvent(this,
				SnmpPropertyChangeEvent.NONREPEATERS, new Integer(nonRepeaters));
		Enumeration enum1 = propertylisteners.elements();
		while (enum1.hasMoreElements()) {
			SnmpPropertyListener listener = (SnmpPropertyListener) enum1
					.nextElement();
			listener.snmpPropertyChanged(e);
		}
	}

	/**
	 * Sets the OID for a Get/GetNext Request.
	 */
	public void setObjectID(int oidindex, String id) {
		// Only replaces an existing slot; an index at or past the end is silently ignored.
		if ((oidList != null) && (oidindex < oidList.length)) {
			oidList[oidindex] = mibOps.getSnmpOID(id);
		}
	}

	/**
	 * Sets the OID for a Get/GetNext Request.
	 */
	public void setObjectID(String id) {
		// If the resolved dotted string contains the input, the caller gave a numeric OID and
		// isName becomes false; a symbolic name does not appear in the dotted form, so isName
		// becomes true and getObjectID later returns names.
		SnmpOID tmpOID = mibOps.getSnmpOID(id);
		if (tmpOID != null) {
			String tmp = tmpOID.toString();
			if (tmp.indexOf(id) != -1) {
				this.isName = false;
			} else {
				this.isName = true;
			}
		}
		// if already set and no change, return
		if (oidList != null && oidList.length == 1 && oidList[0] != null
				&& oidList[0].equals(tmpOID))
			return;

		// An unresolved id stores a null entry and still notifies listeners, while isName keeps
		// its previous value.
		oidList = new SnmpOID[1];
		oidList[0] = tmpOID;

		SnmpPropertyChangeEvent e = new SnmpPropertyChangeEvent(this,
				SnmpPropertyChangeEvent.OBJECTID, oidList[0]);
		Enumeration enum1 = propertylisteners.elements();
		while (enum1.hasMoreElements()) {
			SnmpPropertyListener listener = (SnmpPropertyListener) enum1
					.nextElement();
			listener.snmpPropertyChanged(e);
		}
	}

	/**
	 * Sets the OID for a Get/GetNext Request.
	 */
	public void setObjectIDList(String[] id) {
		// A null array clears the list, so the next send fails with code 21.
		if (id == null)
			oidList = null;
		else {
			oidList = new SnmpOID[id.length];
			for (int i = 0; i < oidList.length; i++)
				oidList[i] = mibOps.getSnmpOID(id[i]);
		}
	}

	public void setParams(String host, String port, String community,
			String mib, String oid) {
		// The MIB modules are set before the OID so a symbolic OID is resolved against the newly
		// loaded modules; a non-numeric port makes Integer.parseInt throw before the community,
		// MIB and OID are applied.
		if (host != null)
			setTargetHost(host);
		if (port != null)
			setTargetPort(Integer.parseInt(port));
		if (community != null)
			setCommunity(community);
		if (mib != null)
			setMibModules(mib);
		if (oid != null)
			setObjectID(oid);
	}

	public void setParams(String host, String port, String community,
			String mib, String[] oid) {
		if (host != null)
			setTargetHost(host);
		if (port != null)
			setTargetPort(Integer.parseInt(port));
		if (community != null)
			setCommunity(community);
		if (mib != null)
			setMibModules(mib);
		if (oid != null)
			setObjectIDList(oid);
	}

	/**
	 * Sets the authentication principal
	 */
	public void setPrincipal(String prin) {
		if (principal != null && principal.equals(prin))
			return;

		principal = prin;

		SnmpPropertyChangeEvent e = new SnmpPropertyChangeEvent(this,
				SnmpPropertyChangeEvent.PRINCIPAL, principal);
		Enumeration enum1 = propertylisteners.elements();
		while (enum1.hasMoreElements()) {
			SnmpPropertyListener listener = (SnmpPropertyListener) enum1
					.nextElement();
			listener.snmpPropertyChanged(e);
		}
	}

	/**
	 * Sets the privacy password
	 */
	public void setPrivPassword(String password) {
		if (privPassword != null && privPassword.equals(password))
			return;

		privPassword = password;

		SnmpPropertyChangeEvent e = new SnmpPropertyChangeEvent(this,
				SnmpPropertyChangeEvent.PRIVPASSWORD, privPassword);
		Enumeration enum1 = propertylisteners.elements();
		while (enum1.hasMoreElements()) {
			SnmpPropertyListener listener = (SnmpPropertyListener) enum1
					.nextElement();
			listener.snmpPropertyChanged(e);
		}
	}

	/**
	 * Sets the number of retries.
	 */
	public void setRetries(int resend) {
		if (retries != resend) {
			retries = resend;

			SnmpPropertyChangeEvent e = new SnmpPropertyChangeEvent(this,
					SnmpPropertyChangeEvent.RETRIES, new Integer(retries));
			Enumeration enum1 = propertylisteners.elements();
			while (enum1.hasMoreElements()) {
				SnmpPropertyListener listener = (SnmpPropertyListener) enum1
						.nextElement();
				listener.snmpPropertyChanged(e);
			}
		}
	}

	/**
	 * Sets the security level.
	 */
	public void setSecurityLevel(byte seclevel) {
		// Accepts only levels 0, 1 and 3; negatives and 2 or above 3 print a message and keep the
		// old level.
		if (seclevel < 0) {
			System.out.println(SnmpUtils.getString("Error : Security Level cannot be negative"));
			return;
		} else if (seclevel == 2 || seclevel > 3) {
			System.out.println(SnmpUtils.getString("Error : No such Security Level"));
			return;
		} else
			securityLevel = seclevel;
	}

	/**
	 * Sets the security model supported by the agent
	 */
	public void setSecurityModel(int model) {
		// Changes here do not notify property listeners.
		if (secModel != model)
			secModel = model;
	}

	/**
	 * Sets whether timeout events are delivered or not.
	 */
	public void setSendTimeoutEvents(boolean boo) {
		sendTimeoutEvents = boo;
	}

	/**
	 * Sets the complete OID for Get/GetNext Request.
	 */
	public void setSnmpOID(SnmpOID id) {
		// Replaces the whole list with one OID without notifying listeners or updating isName.
		oidList = new SnmpOID[1];
		oidList[0] = id;
	}

	/**
	 * Sets the complete OID for Get/GetNext Request.
	 */
	public void setSnmpOIDList(SnmpOID[] id) {
		// Stores the caller's array itself rather than a copy.
		oidList = id;
	}

	/**
	 * Sets the version.
	 */
	public void setSnmpVersion(int ver) {
		// Version drives request rules elsewhere, e.g. sendGetBulkRequestList refuses version 0.
		version = ver;

		SnmpPropertyChangeEvent e = new SnmpPropertyChangeEvent(this,
				SnmpPropertyChangeEvent.VERSION, new Integer(version));
		Enumeration enum1 = propertylisteners.elements();
		while (enum1.hasMoreElements()) {
			SnmpPropertyListener listener = (SnmpPropertyListener) enum1
					.nextElement();
			listener.snmpPropertyChanged(e);
		}
	}

	/**
	 * Sets the target host.
	 */
	public void setTargetHost(String targetHost) {
		if (this.targetHost != null && this.targetHost.equals(targetHost))
			return;

		this.targetHost = targetHost;

		SnmpPropertyChangeEvent e = new SnmpPropertyChangeEvent(this,
				SnmpPropertyChangeEvent.HOSTNAME, this.targetHost);
		Enumeration enum1 = propertylisteners.elements();
		while (enum1.hasMoreElements()) {
			SnmpPropertyListener listener = (SnmpPropertyListener) enum1
					.nextElement();
			listener.snmpPropertyChanged(e);
		}
	}

	/**
	 * Sets the port of the target host.
	 */
	public void setTargetPort(int port) {
		// Only real changes notify listeners.
		if (this.port != port) {
			this.port = port;

			SnmpPropertyChangeEvent e = new SnmpPropertyChangeEvent(this,
					SnmpPropertyChangeEvent.PORT, new Integer(this.port));
			Enumeration enum1 = propertylisteners.elements();
			while (enum1.hasMoreElements()) {
				SnmpPropertyListener listener = (SnmpPropertyListener) enum1
						.nextElement();
				listener.snmpPropertyChanged(e);
			}
		}
	}

	/**
	 * Sets timeout in seconds.
	 */
	public void setTimeout(int secs) {
		// Stored as milliseconds, e.g. 5 becomes 5000; as an int product, secs must stay at or
		// below 2147483 to remain positive.
		if (timeout != secs * 1000) {
			timeout = secs * 1000;

			SnmpPropertyChangeEvent e = new SnmpPropertyChangeEvent(this,
					SnmpPropertyChangeEvent.TIMEOUT, new Integer(secs));
			Enumeration enum1 = propertylisteners.elements();
			while (enum1.hasMoreElements()) {
				SnmpPropertyListener listener = (SnmpPropertyListener) enum1
						.nextElement();
				listener.snmpPropertyChanged(e);
			}
		}
	}

	/**
	 * Sets the writecommunity string.
	 */
	public void setWriteCommunity(String wcomm) {
		// Same early-return rule as setCommunity.
		if (writeCommunity != null && writeCommunity.equals(wcomm))
			return;

		writeCommunity = wcomm;

		SnmpPropertyChangeEvent e = new SnmpPropertyChangeEvent(this,
				SnmpPropertyChangeEvent.WRITECOMMUNITY, writeCommunity);
		Enumeration enum1 = propertylisteners.elements();
		while (enum1.hasMoreElements()) {
			SnmpPropertyListener listener = (SnmpPropertyListener) enum1
					.nextElement();
			listener.snmpPropertyChanged(e);
		}
	}

	void updateMibs() {
		try {
			// IOException from loading is dropped without output; any other failure is printed and
			// the previous MIB set stays in use.
			loadMibs(mibModules);
		} catch (IOException ex) {
		} catch (Exception ex) {
			System.err.println(SnmpUtils.getString("MIB loading failed: ") + " "
					+ ex);
		}
	}

	public void vetoableChange(PropertyChangeEvent e) {
		// The old value carries a command string and the new value a Hashtable of settings whose
		// values are all strings.
		String change = (String) e.getOldValue();
		Hashtable newVal = (Hashtable) e.getNewValue();
		// "OLD INSTANCE" updates only fields that are present: an empty string or -999 leaves the
		// current setting as it is.
		if (change.equals("OLD INSTANCE")) {
			String s = (String) newVal.get("HOST");
			if (!(s.equals("")))
				setTargetHost(s);
			int port_num = Integer.parseInt((String) newVal.get("PORT"));
			if (port_num != -999)
				setTargetPort(port_num);
			port_num = Integer.parseInt((String) newVal.get("RETRIES"));
			if (port_num != -999)
				setRetries(port_num);
			port_num = Integer.parseInt((String) newVal.get("TIMEOUT"));
			if (port_num != -999)
				setTimeout(port_num);
			port_num = Integer.parseInt((String) newVal.get("VERSION"));
			if (port_num != -999)
				setSnmpVersion(port_num);
			// The VERSION field is read again here, so a -999 version skips the v3 block even if
			// the stored version is 3; otherwise the v3 credentials are applied and
			// create_v3_tables runs.
			if (Integer.parseInt((String) newVal.get("VERSION")) == 3) {
				s = (String) newVal.get("USERNAME");
				if (!(s.equals("")))
					setPrincipal(s);
				port_num = Integer.parseInt((String) newVal.get("AUTHPROT"));
				if (port_num != -999)
					setAuthProtocol(port_num);
				s = (String) newVal.get("AUTHPASS");
				if (!(s.equals("")))
					setAuthPassword(s);
				s = (String) newVal.get("PRIVPASS");
				if (!(s.equals("")))
					setPrivPassword(s);
				create_v3_tables();
			}
		} else if (change.startsWith("SELECT INSTANCE")) {
			setSnmpVersion(Integer.parseInt((String) newVal.get("VERSION")));
			if (getSnmpVersion() == 3) {
				setTargetHost((String) newVal.get("HOST"));
				setTargetPort(Integer.parseInt((String) newVal.get("PORT")));
				setPrincipal((String) newVal.get("USERNAME"));
				setAuthProtocol(Integer.parseInt((String) newVal.get("AUTHPROT")));
				setAuthPassword((String) newVal.get("AUTHPASS"));
				setPrivPassword((String) newVal.get("PRIVPASS"));
				create_v3_tables();

			}
		}
	}
}
