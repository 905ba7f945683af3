package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.management.transport.TransportException;
import com.talletia.ums.uep.protocol.snmp.mibs.MibException;
import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;
import com.talletia.ums.uep.protocol.snmp.snmp2.ProtocolOptions;
import com.talletia.ums.uep.protocol.snmp.snmp2.SASClient;
import com.talletia.ums.uep.protocol.snmp.snmp2.Snmp3Message;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpClient;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpEngineEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpSession;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserTable;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUtils;
import com.talletia.ums.uep.protocol.snmp.utils.LogInterface;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.applet.Applet;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is used for receiving SNMP traps/informs through the local IP
 * address of the host.
 */
public class SnmpTrapReceiver implements SnmpClient, Serializable {
	private static final long serialVersionUID = 5821791492357856293L;
	/**
	 * 1 binds the session to the local port; any other value opens it with protocol 2 and the
	 * options.
	 */
	int protocol = 1; // transport protocol

	ProtocolOptions options = null; // options for the non-default protocol

	LogInterface logClient = null;

	String mibModules = "";

	boolean isTrapAuthEnabled = false;

	boolean isAutoInformResponseEnabled = true;

	private boolean isResourcesAllocated = false;

	private boolean isReceiverStopped = true;

	Vector targets;

	SnmpAPI api = null;

	SnmpSession session = null;

	MibOperations mibOps;

	Vector listeners = new Vector();

	String[] localAddresses = null;

	// SNMP parameter
	int port = 0;

	/**
	 * A null community is never set on the session, and authenticate then rejects every non-v3
	 * PDU.
	 */
	String community = "public";

	int version = 0;

	/**
	 * This specifies whether SNMP can launch a separate Thread to notify listeners on receiving response.
	 */
	boolean isCallbackthreadEnabled = true;

	/**
	 * This is used to hold the usm entries.
	 */
	USMUserTable usmTable = null;

	/**
	 * security model to be used for communication, defaults to USM.
	 */
	int secModel = 3;

	/**
	 * user name to be used while communicating with a user based security
	 * system.
	 */
	String principal = "";

	/**
	 * scoped pdu arguments
	 */
	String contextName = "";

	byte[] contextID = new byte[0];

	/**
	 * authorization password to be used while communicating with a user based
	 * security system.
	 */
	String authPassword = "";

	/**
	 * privacy password to be used while communicating with a user based
	 * security system.
	 */
	String privPassword = "";

	/**
	 * authorization protocol to be used while communicating with a user based
	 * security system.
	 */
	int authProtocol = 20;

	/**
	 * privacy protocol to be used while communicating with a user based
	 * security system.
	 */
	int privProtocol = 50;

	/**
	 * Static, so shared by all receivers; each constructor overwrites it.
	 */
	static Applet applet = null;

	String error = SnmpUtils.getString("No error");

	/**
	 * creates a new SnmpTrapReceiver.
	 */
	public SnmpTrapReceiver() {
		// Passes a null applet: the MIBs and API are registered, but no session is opened until
		// setPort.
		this(null);
	}

	/**
	 * 
	 * @param aProtocol
	 *            protocol type
	 * @param protocolOptions
	 *            protocol options
	 */
	public SnmpTrapReceiver(int aProtocol, ProtocolOptions protocolOptions) {
		// Port is still 0 here, so unless aProtocol is 2, openSession refuses and the swallowed
		// exception leaves the receiver stopped until setPort is called.
		this.protocol = aProtocol;
		this.options = protocolOptions;
		// applet is static, so this clears it for every receiver instance.
		this.applet = null;
		initSnmpStore(this);
		try {
			initSnmp();
		} catch (com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException e) {
		}
	}

	public SnmpTrapReceiver(Applet citem) {
		this.applet = citem;
		initSnmpStore(this);
	}

	public void addLogClient(LogInterface aClient) {
		logClient = aClient;
	}

	/**
	 * The receiver joins the session's clients only when its first listener arrives, and
	 * removeTrapListener removes it at zero, so a receiver without listeners gets no callbacks.
	 */
	public void addTrapListener(TrapListener aListener) {
		listeners.addElement(aListener);
		if (listeners.size() == 1
				&& session != null
				&& (session.getSnmpClients() == null || !session
						.getSnmpClients().contains(this))) {
			session.addSnmpClient(this);
		}
	}

	/**
	 * @param pdu
	 *            SnmpPDU object received from the agent.
	 * @param aCommunity
	 *            Community name for the SNMP Request.
	 * @return true if authentication is successful.
	 */
	public boolean authenticate(SnmpPDU pdu, String aCommunity) {
		// A null PDU is accepted. For the three trap command codes, SNMPv3 PDUs pass without a
		// community check, and those that failed authentication are dropped only when trap
		// authentication is enabled. Other versions must match the community exactly, and a null
		// community rejects every non-v3 PDU.
		if (pdu == null) {
			return true;
		} else if (pdu.getCommand() == -92
				|| pdu.getCommand() == -89
				|| pdu.getCommand() == -90) { // traps

			// checking for authFailureTrap
			if (pdu.getVersion() == 3
					&& ((Snmp3Message) pdu.getMsg()).isAuthenticationFailed()) {
				if (api.getDebug()) {
					System.err
							.println(SnmpUtils
									.getString("SNMPV3 Authentication failure occured"));
				}

				if (isTrapAuthEnable()) { // should not fire the event.
					if (api.getDebug()) {
						System.err.println(SnmpUtils
								.getString("Dropping this trap"));
					}
					return false;
				}
				return true;
			}
			// in snmpv3 a trap is sent only if it is authenticated by the
			// security sub-system
			else if (pdu.getVersion() == 3) {
				return true;
			} else if (community != null) {
				return community.equals(pdu.getCommunity());
			}
		} else if (community != null) {
			return community.equals(pdu.getCommunity());
		} else {
			if (api.getDebug()) {
				System.err.println(SnmpUtils
						.getString("Dropping .... Not a Trap PDU"));
			}
		}
		return false;
	}

	/**
	 * Only the three trap command codes also checked in authenticate are forwarded. Always returns
	 * false.
	 */
	public boolean callback(SnmpSession session, SnmpPDU pdu, int errstat) {
		// PDU received. Notify listeners about the trap.
		if (pdu != null
				&& (pdu.getCommand() == -92
						|| pdu.getCommand() == -89 || pdu
						.getCommand() == -90)) {
			genEvent(pdu);
		}
		return false;
	}

	/**
	 * This will initiate the clean up for this object.
	 */
	public void cleanup() {
		// Only stops the session share; the MIB and API counts stay until releaseResources.
		this.stop();
	}

	/**
	 * Builds a USM user for this principal in table 3 of the security provider. Bit 1 of seclevel
	 * enables authentication; privacy is set only when seclevel is exactly 3, so a level of 2 adds
	 * a user with no keys.
	 */
	public void createUserEntry(byte[] eid, byte seclevel) {
		usmTable = (USMUserTable) api.getSecurityProvider().getTable(3);

		// A blank principal adds nothing and leaves the engine ID unchanged.
		if (principal.trim().length() > 0) {
			// getBytes uses the platform default charset, so non-ASCII names and passwords depend
			// on it.
			USMUserEntry ue = new USMUserEntry(principal.getBytes(), eid);

			if ((seclevel & 1) == 1) {
				ue.setAuthProtocol(authProtocol);
				ue.setAuthPassword(authPassword.getBytes());

				// converting authPass to authKey
				byte[] authKey = USMUtils.password_to_key(authProtocol,
						authPassword.getBytes(), authPassword.getBytes().length,
						eid);

				ue.setAuthKey(authKey);
				if (seclevel == 3) {
					ue.setPrivProtocol(privProtocol);
					ue.setPrivPassword(privPassword.getBytes());

					// converting privPass to privKey, derived with the
					// authentication protocol
					byte[] arr = USMUtils.password_to_key(authProtocol,
							privPassword.getBytes(),
							privPassword.getBytes().length, eid);

					// The privacy key is the first 16 bytes of the key derived from the privacy
					// password; a derived key shorter than 16 bytes makes arraycopy throw.
					byte[] privKey = new byte[16];
					System.arraycopy(arr, 0, privKey, 0, 16);

					ue.setPrivKey(privKey);
				}

			}

			ue.setSecurityLevel(seclevel);

			usmTable.addEntry(ue);

			SnmpEngineEntry eentry = new SnmpEngineEntry("localhost", port);
			eentry.setEngineID(eid);

			ue.setEngineEntry(eentry);
			// Sets the engine ID on the API, which every receiver shares through snmpStore.
			api.setSnmpEngineID(eid);
		}
	}

	public void debugPrint(String str) {
		if (logClient != null) {
			logClient.dbg(str);
		} else {
			System.err.println(str);
		}

	}

	/**
	 * Runs releaseResources so a receiver dropped without cleanup still returns its shared counts,
	 * if the collector finalizes it.
	 */
	@Override
	protected void finalize() throws Throwable {
		this.releaseResources();
	}

	/**
	 * Listeners run one after another on the calling thread; an exception from one skips the rest.
	 */
	void genEvent(SnmpPDU pdu) {
		if (listeners.size() == 0)
			return;

		TrapEvent trapEvent = new TrapEvent(this, pdu);

		Enumeration e = listeners.elements();

		TrapListener listener;

		while (e.hasMoreElements()) {
			listener = (TrapListener) e.nextElement();
			listener.receivedTrap(trapEvent);
		}
	}

	public String getAuthPassword() {
		return (authPassword);
	}

	public int getAuthProtocol() {
		return (authProtocol);
	}

	public String getCharacterEncoding() {
		return (api.getCharacterEncoding());
	}

	public String getCommunity() {
		return community;
	}

	public String getContextID() {
		return (new String(contextID));
	}

	public String getContextName() {
		return (contextName);
	}

	/**
	 * Returns the Local IP addresses to which this class will receive the
	 * traps.
	 */
	public String[] getLocalAddresses() {
		return localAddresses;
	}

	public String getMibModules() {
		return mibModules;
	}

	/**
	 * This method returns the MibOperations object of this Bean.
	 */
	public MibOperations getMibOperations() {
		return mibOps;
	}

	public String getMibPath() {
		return mibOps.getMibPath();
	}

	public int getPort() {
		return port;
	}

	/**
	 * This method returns the port of this Receiver.
	 */
	public int getPortWithExceptionMsg() {
		return port;
	}

	/**
	 * getPrincipal , this will be Snmpv3 equivalent of Community
	 */
	public String getPrincipal() {
		return (principal);
	}

	public String getPrivPassword() {
		return (privPassword);
	}

	public int getSecurityModel() {
		return (this.secModel);
	}

	public Object getSecurityTable(int securityModel) {

		return (api.getSecurityProvider().getTable(securityModel));

	}

	public int getSnmpVersion() {
		return version;
	}

	public USMUserTable getUSMTable() {
		return (USMUserTable) api.getSecurityProvider().getTable(3);
	}

	public String getcontextID() {
		return (new String(contextID));
	}

	public void initJdbcParams(String driver, String url, String username,
			String password) {
		try {
			mibOps.initJdbcParams(driver, url, username, password);
		} catch (java.lang.Exception ex) {
			System.out.println(SnmpUtils.getString("Error :") + " " + ex);
		}
	}

	public void initSecurityProvider() throws SnmpException {
		try {
			api.initSecurityProvider();
		} catch (SnmpException ex) {
			if (api.getDebug()) {
				System.out.println(SnmpUtils
						.getString("Error while registering securityProvider ")
						+ " " + ex.getMessage());
			}
			throw new SnmpException(SnmpUtils
					.getString("Error while registering securityProvider ")
					+ " " + ex.getMessage());
		}

	}

	private void initSnmp() throws com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException {
		Integer sessiontargets = null;

		synchronized (SnmpServer.snmpStore) {
			if (api == null || !api.isAlive()) {
				api = (SnmpAPI) SnmpServer.snmpStore.get("API");
				if (api == null || !api.isAlive()) {
					api = new SnmpAPI();
					api.start();

					// add API to snmpStore
					SnmpServer.snmpStore.put("API", api);
					SnmpServer.snmpStore.put("API_TARGETS", new Integer(1));
				}
			}

			// check in snmpStore
			session = (SnmpSession) SnmpServer.snmpStore.get("SESSION" + port);
			if (session == null || !session.isAlive()) {
				try {
					openSession();
				} catch (SnmpException se) {
					throw new SnmpException(se.toString());
				}
				SnmpServer.snmpStore.put("SESSION" + port, session);
				SnmpServer.snmpStore
						.put("SESSION" + port + "_TARGETS", new Integer(1));
			} else {
				sessiontargets = (Integer) SnmpServer.snmpStore.get("SESSION"
						+ port + "_TARGETS");
				if (sessiontargets != null) {
					// one more receiver shares this session
					SnmpServer.snmpStore.put("SESSION" + port + "_TARGETS",
							new Integer(sessiontargets.intValue() + 1));
				}
			}

			// The session may be shared with other receivers on the same port, so these settings
			// overwrite whatever those receivers applied; the last receiver to start wins.
			updateParams(session);
			isResourcesAllocated = true;
			isReceiverStopped = false;
		}

	}

	/**
	 * Registers this receiver in the shared snmpStore, reusing or creating the MIB operations and
	 * the API and raising their usage counts. Each constructor runs it once, and releaseResources
	 * undoes it.
	 */
	synchronized void initSnmpStore(SnmpTrapReceiver target) {
		if (SnmpServer.snmpStore == null)
			SnmpServer.snmpStore = new Hashtable();

		synchronized (SnmpServer.snmpStore) {
			mibOps = (MibOperations) SnmpServer.snmpStore.get("MIBS");
			if (mibOps == null) {
				mibOps = new MibOperations();
				SnmpServer.snmpStore.put("MIBS", mibOps);
			}

			targets = (Vector) SnmpServer.snmpStore.get("TARGETS");
			if (targets == null) {
				targets = new Vector();
				SnmpServer.snmpStore.put("TARGETS", targets);
			}

			// each receiver adds one entry, used as a usage count
			targets.addElement("");

			// check in snmpStore

			api = (SnmpAPI) SnmpServer.snmpStore.get("API");
			if (api == null || !api.isAlive()) {
				api = new SnmpAPI();
				api.start();
				// add API to snmpStore
				SnmpServer.snmpStore.put("API", api);
				SnmpServer.snmpStore.put("API_TARGETS", new Integer(1));
			} else {
				Integer targetscnt = (Integer) SnmpServer.snmpStore
						.get("API_TARGETS");
				if (targetscnt != null) {
					// one more receiver shares this API
					SnmpServer.snmpStore.put("API_TARGETS", new Integer(
							targetscnt.intValue() + 1));
				}
			}

			isResourcesAllocated = true;
		}
	}

	public boolean isLoadMibsFromDatabase() {
		return mibOps.isLoadFromDatabase();
	}

	public boolean isOverwriteMibsInDatabase() {
		return mibOps.isOverwriteDatabase();
	}

	public boolean isSetAutoInformResponse() {
		return isAutoInformResponseEnabled;
	}

	public boolean isSupportedSecurityModel(int securityModel) {
		return (api.getSecurityProvider().isSupportedSecurityModel(
				securityModel));
	}

	/**
	 * Reads the session's flag when a session exists, so a setting made by another receiver
	 * sharing that session applies here too.
	 */
	public boolean isTrapAuthEnable() {
		if (session != null) {
			return session.isTrapAuthEnable();
		}
		return isTrapAuthEnabled;
	}

	/**
	 * This method loads MIB files to internal tables. The file load can happen
	 * from a file/database depending on the value of the respective properties.
	 * 
	 * @param modules
	 *            A string containing the MIB module names.
	 * 
	 * @exception MibException
	 *                Returned from the MibLoader in case of parsing errors.
	 * @exception IOException
	 *                In case of IO operations fail.
	 * @exception FileNotFoundException
	 *                In case of MIB file to be loaded is not found.
	 * 
	 * @see #isLoadMibsFromDatabase
	 */
	public void loadMibs(String modules) throws MibException, IOException,
			FileNotFoundException {
		// mibModules is updated only after the modules load without an exception.
		if (applet != null) {
			mibOps.loadMibModules(applet, modules);
			this.mibModules = modules;
		} else {
			mibOps.loadMibModules(modules);
			this.mibModules = modules;
		}
	}

	/**
	 * Community, principal, context name and local addresses are read only here. Changing them
	 * affects only sessions opened later, and a receiver joining an existing session on its port
	 * gets that session's values.
	 */
	void openSession() throws SnmpException {
		session = new SnmpSession(api);
		if (version == 3) {
			if (principal.length() > 0) {
				session.setUserName(principal.getBytes());
			}
			if (contextName.length() > 0) {
				session.setContextName(contextName.getBytes());
			}
		}

		if (community != null) {
			session.setCommunity(community);
		}

		if (localAddresses != null) {
			session.setLocalAddresses(localAddresses);
		}

		// Port 0 is refused unless protocol 2 is in use, which is opened from its options rather
		// than a local port.
		if (port == 0 && protocol != 2) {
			throw new SnmpException(SnmpUtils
					.getString("Port 0 cannot be used for receiving traps."));
		}
		if (this.applet != null) {
			session.open(this.applet);

			SASClient sasClient = session.getSASClient();
			if (sasClient != null)
				try {
					sasClient.reqTraps(port);
				} catch (IOException ioe) {
					throw new SnmpException(
							SnmpUtils.getString("Error sending req for Traps ")
									+ " " + ioe);
				} catch (TransportException te) {
					throw new SnmpException(
							SnmpUtils.getString("Error sending req for Traps ")
									+ " " + te);
				}
			else {
				session.close();
				// Polls every 25 ms until the closed session has stopped, so the replacement is
				// opened only after that.
				while (session.isAlive()) {
					try {
						Thread.sleep(25);
					} catch (Exception e) {
						System.err.println(SnmpUtils.getString("Error : ") + " "
								+ e.getMessage());
					}
				}

				session = new SnmpSession(api);
				session.setLocalPort(port);
				session.open(this.applet);
			}
		} else {
			if (protocol == 1) {
				session.setLocalPort(port);
			} else {
				session.setProtocol(2);
				session.setProtocolOptions(options);
			}
			session.open();
		}
	}

	/**
	 * Each shared count is lowered, and the MIBs, session and API are dropped from snmpStore only
	 * by their last user. Store entries are removed under the lock before the session and API are
	 * closed.
	 */
	public void releaseResources() {
		int sessionTargetsCnt = 0;

		if (isResourcesAllocated) {
			synchronized (SnmpServer.snmpStore) {
				if (targets != null) {
					targets.removeElement("");
					if (targets.size() == 0) {
						SnmpServer.snmpStore.remove("MIBS");
					}
				}

				// After stop this part is skipped, because stop already gave up this receiver's
				// share of the session.
				if (!isReceiverStopped) {
					sessionTargetsCnt = ((Integer) SnmpServer.snmpStore
							.remove("SESSION" + port + "_TARGETS")).intValue();
					if (sessionTargetsCnt == 1) {
						session = (SnmpSession) SnmpServer.snmpStore
								.remove("SESSION" + port);
					} else {
						SnmpServer.snmpStore.put("SESSION" + port + "_TARGETS",
								new Integer(sessionTargetsCnt - 1));
						if (session != null) {
							session.removeSnmpClient(this);
						}
					}
				}

				// No count is kept for an API that an SnmpServer opened; it stays open.
				Integer apiTargets = (Integer) SnmpServer.snmpStore.remove("API_TARGETS");
				int apiTargetsCnt = apiTargets == null ? 0 : apiTargets.intValue();

				if (apiTargetsCnt == 1) {
					api = (SnmpAPI) SnmpServer.snmpStore.remove("API");
				} else if (apiTargets != null) {
					SnmpServer.snmpStore.put("API_TARGETS", new Integer(
							apiTargetsCnt - 1));
				}

				if (sessionTargetsCnt == 1 && session != null) {
					session.close();
					session = null;
				}

				if (apiTargetsCnt == 1 && api != null) {
					api.close();
					api = null;
				}

				isResourcesAllocated = false;
				isReceiverStopped = true;
			}
		}
	}

	public void removeTrapListener(TrapListener aListener) {
		listeners.removeElement(aListener);
		if (listeners.size() == 0 && session != null) {
			session.removeSnmpClient(this);
		}
	}

	/**
	 * setAuthPassword , this is the authentiaction password if we are using
	 * security protocol with authentication being specified
	 */
	public void setAuthPassword(String authPassword) {
		this.authPassword = authPassword;
	}

	/**
	 * setAuthProtocol , this specifies the authentication protocol that would
	 * be used
	 */
	public void setAuthProtocol(int authProtocol) {
		this.authProtocol = authProtocol;
	}

	/**
	 * @param isAutoInformResponse
	 *            If true, an auto response is provided for the informs. If
	 *            false, no response would be sent automatically.
	 */
	public void setAutoInformResponse(boolean isAutoInformResponse) {
		// Applied at once to the session, which other receivers on the same port may share.
		isAutoInformResponseEnabled = isAutoInformResponse;
		if (session != null) {
			session.setAutoInformResponse(isAutoInformResponseEnabled);
		}
	}

	/**
	 * @param isCallbackthreadEnabled
	 *            This specifies whether SNMP can launch a separate Thread to
	 *            notify listeners on receiving response.
	 */
	public void setCallbackthread(boolean isCallbackthreadEnabled) {
		// Only stored; it reaches the session at the next initSnmp.
		this.isCallbackthreadEnabled = isCallbackthreadEnabled;
	}

	public void setCharacterEncoding(String encoding) {
    	api.setCharacterEncoding(encoding);
    }

	public void setCommunity(String value) {
		this.community = value;
	}

	public void setContextID(byte[] contextID) {
		this.contextID = contextID;
	}

	/**
	 * setContextName , this will be typically blank.
	 */
	public void setContextName(String contextName) {
		this.contextName = contextName;
	}

	public void setDebug(boolean debug) {
		api.setDebug(debug);
	}

	/**
	 * This set property decides on placing where the MIB files will be loaded
	 * from. If true, the MIB files will be loaded from a table in the database.
	 * 
	 * If false, the MIB files will be loaded from user defined directory.
	 */
	public void setLoadMibsFromDatabase(boolean loadFromDB) {
		mibOps.setLoadFromDatabase(loadFromDB);
	}

	/**
	 * @param localAddresses
	 *            The local IP addresses using which the present class will
	 *            receive the traps.
	 */
	public void setLocalAddresses(String[] localAddresses) {
		this.localAddresses = localAddresses;
	}

	public void setMibModules(String modules) {
		this.mibModules = modules;
		updateMibs();
	}

	public void setMibPath(String path) {
		mibOps.setMibPath(path);
	}

	/**
	 * This set property decides on whether to overwrite MIB files to a table in
	 * the database.
	 * 
	 * @see #isOverwriteMibsInDatabase
	 */
	public void setOverwriteMibsInDatabase(boolean overwrite) {
		mibOps.setOverwriteDatabase(overwrite);
	}

	/**
	 * Setting the same port does nothing. Otherwise the old session share is dropped first; if
	 * opening on the new port fails, the port is reset to 0, the error is only printed, and the
	 * receiver stays stopped.
	 */
	public void setPort(int port) {
		if (this.port != port) {
			stop();
			this.port = port;
			try {
				initSnmp();
			} catch (java.lang.Exception ex) {
				this.port = 0;
				System.err.println(SnmpUtils.getString("Error : ") + " "
						+ ex.getMessage());
			}
		}
	}

	/**
	 * This method sets the port of this Receiver.If there is some exception it
	 * would throw the exception message otherwise it would be set to port
	 */
	public void setPortWithExceptionMsg(int port) throws SnmpException {
		// Same as setPort, but a failure is rethrown as an SnmpException after the port is reset
		// to 0.
		if (this.port != port) {
			stop();
			this.port = port;
			try {
				initSnmp();
			} catch (java.lang.Exception ex) {
				this.port = 0;
				throw new SnmpException(ex.toString());
			}
		}
	}

	/**
	 * setPrincipal , this will be Snmpv3 equivalent of Community
	 */
	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	/**
	 * setPrivPassword , this is the privacy password used in security protocol
	 * if AUTHPRIV is chosen
	 */
	public void setPrivPassword(String privPassword) {
		this.privPassword = privPassword;
	}

	public void setSecurityModel(int secModel) {
		this.secModel = secModel;
	}

	public void setSnmpVersion(int version) {
		this.version = version;

	}

	public void setTrapAuthEnable(boolean enable) {
		isTrapAuthEnabled = enable;
		if (session != null) {
			session.setTrapAuthEnable(enable);
		}
	}

	public void setcontextID(byte[] contextID) {
		this.contextID = contextID;
	}

	/**
	 * Gives up only this receiver's share of the port's session; the API and MIB counts stay held
	 * until releaseResources. The port is reset to 0, so getPort reports 0 after a stop.
	 */
	public void stop() {
		Integer sessiontargetscount;
		int count = 0;
		if (!isReceiverStopped) {
			synchronized (SnmpServer.snmpStore) {
				sessiontargetscount = (Integer) SnmpServer.snmpStore
						.remove("SESSION" + port + "_TARGETS");
				// Without a count entry nothing is released and the receiver stays marked as
				// running.
				if (sessiontargetscount != null) {
					count = sessiontargetscount.intValue();

					if (count == 1) {
						session = (SnmpSession) SnmpServer.snmpStore
								.remove("SESSION" + port);
					} else {
						// reduce the targets count
						SnmpServer.snmpStore.put("SESSION" + port + "_TARGETS",
								new Integer(count - 1));
						if (session != null) {
							session.removeSnmpClient(this);
						}
					}
					port = 0;
					if (count == 1 && session != null) {
						session.close();
						session = null;
					}

					isReceiverStopped = true;
				}
			}
		}
	}

	// Sets the mibmodules

	void updateMibs() {
		// An IOException is ignored silently and other failures are only printed; mibModules keeps
		// the new value either way.
		try {
			loadMibs(mibModules);
		} catch (IOException ioe) {
		} catch (java.lang.Exception ex) {
			System.err.println(SnmpUtils.getString("MIB loading failed: ") + " "
					+ ex);
		}
	}

	private void updateParams(SnmpSession smgr) {
		if (listeners.size() > 0
				&& (smgr.getSnmpClients() == null || !smgr.getSnmpClients()
						.contains(this))) {
			smgr.addSnmpClient(this);
		}
		smgr.setCallbackthread(isCallbackthreadEnabled);
		smgr.setAutoInformResponse(isAutoInformResponseEnabled);
		smgr.setTrapAuthEnable(isTrapAuthEnabled);
	}
}
