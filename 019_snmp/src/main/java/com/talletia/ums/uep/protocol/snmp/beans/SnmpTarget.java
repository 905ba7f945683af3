package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.mibs.MibException;
import com.talletia.ums.uep.protocol.snmp.mibs.MibNode;
import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;
import com.talletia.ums.uep.protocol.snmp.snmp2.ProtocolOptions;
import com.talletia.ums.uep.protocol.snmp.snmp2.Snmp3Message;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTimeticks;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserTable;
import com.talletia.ums.uep.protocol.snmp.utils.LogInterface;
import com.talletia.ums.uep.protocol.snmp.utils.LogManager;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.applet.Applet;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * SnmpTarget holds the parameters required to contact an SNMP target and
 * performs get, get-next, get-bulk and set requests on it. Traps, notifications
 * and informs, with the acknowledgements required, may also be sent.
 */

public class SnmpTarget extends SnmpServer
        implements
            VetoableChangeListener,
            CustomizerTemplate {
    private static final long serialVersionUID = -6646250272428821747L;
    /**
     * The MIB modules loaded by this target.
     */
    String mibModules = "";
    /**
     * Debug listeners.
     */
    Vector debugListeners;
    /**
     * The uptime OID.
     */
    static final int upTime[] = {1, 3, 6, 1, 2, 1, 1, 3, 0};
    /**
     * The snmpTrap details OID.
     */
    static final int snmpTrapOid[] = {1, 3, 6, 1, 6, 3, 1, 1, 4, 1, 0};
    /**
     * The snmpTrap supplemental OID.
     */
    static final int snmpTrapEnterprise[] = {1, 3, 6, 1, 6, 3, 1, 1, 4, 3, 0};
    /**
     * snmpTraps generic type.
     */
    static final int genericTrap[] = {1, 3, 6, 1, 6, 3, 1, 1, 5};
    /**
     * Specific generic type enumerations.
     */
    static final int genericTraps[][] = {{1, 3, 6, 1, 6, 3, 1, 1, 5, 1},
            {1, 3, 6, 1, 6, 3, 1, 1, 5, 2}, {1, 3, 6, 1, 6, 3, 1, 1, 5, 3},
            {1, 3, 6, 1, 6, 3, 1, 1, 5, 4}, {1, 3, 6, 1, 6, 3, 1, 1, 5, 5},
            {1, 3, 6, 1, 6, 3, 1, 1, 5, 6}};
    /**
     * Snmp3 Inform acknowledgement flag. Set if we are sending an
     * acknowledgement.
     */
    boolean ackFlag = false;
    /**
     * The request id of the acknowledgement.
     */
    int informReqID = 0;
    /**
     * Call up the "get" primitive to return the specified object variable(s).
     * The operation performed to generate the get.
     */
    public static final byte SNMPGET = -96;

    /**
     * Call up the "get-next" primitive to retrieve the next specified object
     * variable(s). The operation performed to generate the get-next.
     */
    public static final byte SNMPGETNEXT = -95;

    /**
     * Call up the "response" primitive.
     */
    public static final byte SNMPRESPONSE = -94;

    /**
     * Call up the "set" primitive to assign an explicit value to the specified
     * object variable(s). The operation performed to generate the set.
     */
    public static final byte SNMPSET = -93;

    /**
     * Call up the "trap" notification event primitive to generate an event
     * report for some preselected significant event. V1 trap.
     */
    public static final byte SNMPTRAP = -92;

    /**
     * Call up the "get-bulk" retrieval primitive to retrieve a potentially
     * large amount of data. V2 Bulk get.
     */
    public static final byte SNMPGETBULK = -91;
    /**
     * Call up the "Inform" notification event primitive to send an inform.
     * Request.
     */
    public static final byte SNMPINFORM = -90;

    /**
     * Call up the "V2 Trap" notification event primitive to generate an event
     * report for some preselected significant event. Do not wait for a
     * response.
     */
    public static final byte SNMPV2TRAP = -89;

    /**
     * Call up the "Inform" notification event primitive to send an inform.
     * Response.
     */
    public static final byte SNMPREPORT = -88;

    /**
     * Version 1 of the SNMP Protocol.
     */
    public static final int VERSION1 = 0;

    /**
     * Version 2c of the SNMP Protocol.
     */
    public static final int VERSION2C = 1;

    /**
     * Version 3 of the SNMP protocol.
     */
    public static final int VERSION3 = 3;

    /**
     * Will we deserialize get/setXXX objects?
     */
    public boolean serialize = true;

    /**
     * Create default target.
     */

    public SnmpTarget() {
    }

    /**
     * @param port
     *            The port to bind to.
     * @param options
     *            The protocol options to use.
     */
    public SnmpTarget(int port, ProtocolOptions options) {
        super(port, options);
    }

    /**
     * @param port
     *            The port to bind to.
     * @param session
     *            The session.
     */
    public SnmpTarget(int port, String session) {
        super(port, session);
    }

    /**
     * Create a target whose requests are sent from the given local address.
     * 
     * @param localAddress
     *            The local address to bind to.
     */
    public SnmpTarget(String localAddress) {
        super(localAddress);
    }

    /**
     * Create a target, from an applet. The applet is required for MIB
     * loading.
     * 
     * @param app
     *            The applet.
     */
    public SnmpTarget(Applet app) {
        super(app);
    }

    /**
     * Create a target, from an applet, binding to port. The applet is
     * required for MIB loading.
     * 
     * @param app
     *            The applet.
     * @param port
     *            The port to bind to
     * @param session
     *            The session.
     */
    public SnmpTarget(Applet app, int port, String session) {
        super(app, port, session);
    }

    /**
     * Add a debug listener.
     * 
     * @param listener
     *            The listener to add.
     */
    public void addLogClient(LogInterface listener) {
        // Only one client id is kept. Adding a second listener overwrites the id, so
        // removeLogClient removes only the latest one.
        clientID = LogManager.addLogClient(listener);
    }

    /**
     * Add an OID, by name, to the list of objects this table will request.
     * 
     * @param oidName
     *            The name of the oid.
     * @return The index of the oid added.
     */
    public int addObjectID(String oidName) {

        // The array grows by exactly one slot per call, so adding n OIDs copies on the order of n
        // squared entries. An unresolved name still takes a slot and holds null, and isName is not
        // touched.
        if (oidList == null) { // initialize to 1 length
            oidList = new SnmpOID[1];
            oidList[0] = mibOps.getSnmpOID(oidName);
        } else { // make room for a new element
            SnmpOID[] tmp = oidList;
            oidList = new SnmpOID[tmp.length + 1];
            System.arraycopy(tmp, 0, oidList, 0, tmp.length);
            oidList[tmp.length] = mibOps.getSnmpOID(oidName);
        }

        // The returned index is the position to pass to getObjectID(int) and setObjectID(int,
        // String).
        return oidList.length - 1; // return position added
    }

    /**
     * Add a listener to this table, to be notified of the event generated from
     * receiving an SNMP packet. The listeners may also be notified of an SNMP
     * time-out.
     * 
     * @param listener
     *            The listener
     */
    public void addResultListener(ResultListener listener) {
        listeners.addElement(listener); // add the listener
    }

    /**
     * Add an OID object, to the list of objects this table will request.
     * 
     * @param oID
     *            The oid object to add (must be resolved, if the SnmpOID is to
     *            be a node).
     * @return The index of the oid added.
     */
    public int addSnmpOID(SnmpOID oID) {

        // The array grows as in addObjectID. The OID is stored as given and isName is not touched.
        if (oidList == null) { // initialize to 1 length
            oidList = new SnmpOID[1];
            oidList[0] = oID;
        } else { // make room for a new element
            SnmpOID[] tmp = oidList;
            oidList = new SnmpOID[tmp.length + 1];
            System.arraycopy(tmp, 0, oidList, 0, tmp.length);
            oidList[tmp.length] = oID;
        }

        return this.oidList.length - 1; // return position added
    }

    /**
     * Add a change listener to this class. When properties change that may
     * affect the other classes using this table, the listeners are notified.
     * 
     * @param listener
     *            The new listener to add.
     */
    public void addSnmpPropertyListener(SnmpPropertyListener listener) {
        propertylisteners.addElement(listener);
    }

    /**
     * Add a listener for a "successful" SnmpV3 handshake.
     * 
     * @param listener
     *            The new listener to add.
     */
    public void addV3HandShakeResultListener(V3HandShakeResultListener listener) {
        discoveryTimeSyncListener.addElement(listener);
    }

    /**
     * Generate a packet received event. This method is called when the SNMP
     * module has fully decoded and received an SNMP packet.
     * 
     * @param pdu
     *            The protocol data unit resulting from the event.
     */
    protected void genEvent(SnmpPDU pdu) {
        super.genEvent(pdu);
    }

    /**
     * Generate a timeout event. This method is called when the SNMP module
     * has unsuccessfully attempted to fully decode and receive an SNMP packet,
     * within the time limit. The attempt may have been partially successful.
     * 
     * @param pdu
     *            The protocol data unit resulting from the restricted
     *            communications.
     */
    protected void genTimeoutEvent(SnmpPDU pdu) {
        super.genTimeoutEvent(pdu);
    }

    /**
     * Does this OID fully describe a data property? It is usable to determine
     * if we should generate a timeout event for a table object? This is a
     * security mechanism to prevent returning partial data for a table column.
     * 
     * @return The boolean value
     */
    public boolean getAttemptComplete() {
        return attemptCompleteData;
    }

    /**
     * Usable to determine if we should generate a timeout event for a table
     * object? This is a security mechanism to prevent returning partial data
     * for a table column.
     * 
     * @return The boolean value
     */
    public boolean getAttemptPartial() {
        return attemptPartialData;
    }

    /**
     * Get the authentication password.
     * 
     * @return The authentication password.
     */
    public String getAuthPassword() {
        return authPassword;
    }

    /**
     * Get the authentication protocol.
     * 
     * @return The authentication protocol.
     */
    public int getAuthProtocol() {
        return authProtocol;
    }

    /**
     * Get the read community string.
     * 
     * @return The read community string.
     */
    public String getCommunity() {
        return community; // return the community string
    }

    /**
     * Get the context id string (by default null).
     * 
     * @return The context id string.
     */
    public String getContextID() {
        String result = null;
        // Without an encoding there is no text form, and null is returned. An unsupported encoding
        // falls back to the platform default charset.
        if ((contextID != null) && (enc != null)) {
            try {
                result = new String(contextID, enc);
            } catch (UnsupportedEncodingException ex) {
                result = new String(contextID);
            }

        }
        return result;
    }

    /**
     * Get the context name string.
     * 
     * @return The context name string.
     */
    public String getContextName() {
        return contextName;
    }

    /**
     * Get the debug flag.
     * 
     * @return True if debugging output and debug listeners are enabled.
     */
    public boolean getDebug() {
        return api.getDebug();
    }

    /**
     * Get the error code.
     * 
     * @return The int value of the errorCode.
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Get the error index.
     * 
     * @return The int value of the error index in a request.
     */
    public int getErrorIndex() {
        return errorIndex;
    }

    /**
     * Get the error string
     * 
     * @return The string value of the last error that occurred during an
     *         operation.
     */
    public String getErrorString() {
        return error;
    }

    /**
     * Get the exception code.
     * 
     * @return The exception code.
     */
    public int getExceptionCode() {
        return exceptionCode;
    }

    /**
     * Get the current value of the ignore specific control codes property.
     * 
     * @return The value held by the MIB operations.
     */
    @Override
    public boolean getIgnoreSpecificControlCodes() {
        return mibOps.getIgnoreSpecificControlCodes();
    }

    /**
     * Get the maximum rows the SnmpTarget will request for a GetAll request.
     * This is a limit designed to protect against infinite tables.
     * 
     * @return The maximum number of rows the SnmpTarget will request for a
     *         GetAll request.
     */
    public int getMaxNumRows() {
        return MAX_NUM_ROWS;
    }

    /**
     * Get the maximum repetitions for a GetBulk request.
     * 
     * @return The maximum repetitions value for a GetBulk operation.
     */
    public int getMaxRepetitions() {
        return maxRepetitions;
    }

    /**
     * Get the MIB modules.
     * 
     * @return The space separated list of MIB modules.
     */
    public String getMibModules() {
        // The names come from the loaded modules, not from mibModules, and each is preceded by a
        // space. Modules A and B give " A B", and no modules give "".
        String moduleList = new String();
        Enumeration enm = this.getMibOperations().getMibModuleNames();
        while (enm.hasMoreElements()) {
            moduleList = moduleList + " " + enm.nextElement();
        }
        return moduleList;
    }

    /**
     * Get the MibOperations object used by this agent.
     * 
     * @return The MIB operations object used by this agent.
     */
    public MibOperations getMibOperations() {
        return mibOps;
    }

    /**
     * Get the number of non-repeating OIDs to fetch.
     * 
     * @return The number of non-repeating OIDs to fetch in a bulk get.
     */
    public int getNonRepeaters() {
        return nonRepeaters;
    }

    /**
     * Get the first OID.
     * 
     * @return The first OID, or null if none is set.
     */
    public String getObjectID() {
        if (oidList == null) {
            return null;
        }
        // isName, set by setObjectID and setObjectIDList, chooses between the MIB name and the
        // numeric form.
        if (isName) {
            return mibOps.toString(oidList[0]);
        }
        return oidList[0].toString();
    }

    /**
     * Get the specified OID.
     * 
     * @param i
     *            The index of the OID to get.
     * @return The OID, or null if there is none at this index.
     */
    public String getObjectID(int i) {
        if (oidList == null) {
            return null;
        }
        if ((i < 0) || (i >= oidList.length)) {
            System.out.println(SnmpUtils.getString("Error : No such index exists"));
            return null;
        }
        // This always renders through the MIB, whatever isName says.
        return mibOps.toString(oidList[i]);
    }

    /**
     * Get all the OIDs.
     * 
     * @return The array of OIDs.
     */
    public String[] getObjectIDList() {
        if (oidList == null) {
            return null;
        }
        String idList[] = new String[oidList.length];
        for (int i = 0; i < oidList.length; i++) {
            if (isName) {
                idList[i] = mibOps.toString(oidList[i]);
            } else {
                idList[i] = oidList[i].toString();
            }
        }
        return idList;
    }

    /**
     * Get the SNMPv3 Principal (UserName).
     * 
     * @return The principal name.
     */
    public String getPrincipal() {
        return principal;
    }

    /**
     * Get the privacy password.
     * 
     * @return The privacy password.
     */
    public String getPrivPassword() {
        return privPassword;
    }

    /**
     * Get the number of retries the table will retry requests. This is the
     * number of times the table will retry a request, before failing, and
     * generating a time-out event.
     * 
     * @return The number of retries.
     */
    public int getRetries() {
        return retries;
    }

    /**
     * Get the SNMPv3 Security Level.
     * 
     * @return The security level.
     */
    public String getSecurityLevel() {
        // The byte is returned as decimal text, so level 3 gives "3".
        return Byte.toString(securityLevel);
    }

    /**
     * Get the SNMPv3 Security Model.
     * 
     * @return The security model.
     */
    public int getSecurityModel() {
        return secModel;
    }

    /**
     * If true, send a time-out event to the listeners if the data response
     * cannot be processed within the processing time.
     * 
     * @return The time-out generation flag. If true, we will generate timeout
     *         events to listeners.
     */
    public boolean getSendTimeoutEvents() {
        return sendTimeoutEvents;
    }

    /**
     * Get the first SNMP OID, or null if not resolved or not set.
     * 
     * @return The resolved SNMP OID.
     */
    public SnmpOID getSnmpOID() {
        if (oidList == null) {
            return null;
        }
        return oidList[0];
    }

    /**
     * Get the set of snmp OIDs. Care should be taken not to set from the
     * results of this method, as any change to the table attribute OIDs is
     * reflected in the attribute itself.
     * 
     * @return The array of resolved SNMP OIDs.
     */
    public SnmpOID[] getSnmpOIDList() {
        if (oidList == null) {
            return null;
        }
        // The live array is returned, not a copy. Get-next, get-bulk and inform calls may replace
        // or overwrite its entries.
        return oidList;
    }

    /**
     * Get the SnmpVariable(s) to represent the strings supplied.
     * 
     * @param sdata
     *            A string array.
     * @return Array of SnmpVar(s).
     * @throws DataException
     *             If anything is wrong with the OIDs retrieved.
     */
    SnmpVar[] getSnmpVariables(String[] sdata) throws DataException {
        // Each string is converted with the MIB syntax of the OID at the same index. oidList must
        // therefore have at least as many entries as sdata, and the modules defining those OIDs
        // must be loaded. A null array gives null, not an empty array.
        SnmpVar[] retval = null;
        if (sdata != null) {
            retval = new SnmpVar[sdata.length];
            for (int i = 0; i < sdata.length; i++) {
                if (oidList != null && oidList[i] != null) {
                    MibNode fnode = mibOps.getMibNode(oidList[i]);
                    if (fnode == null) {
                        // The codes used here are 30 for an OID without a MIB node, 31 for a
                        // non-leaf, 32 for a value the syntax rejects and 21 for a missing OID.
                        // The code and its message stay in errorCode and error after the
                        // exception.
                        errorCode = 30;
                        error = ErrorMessages.getErrorString(errorCode);
                        throw new DataException(SnmpUtils.getString("Error : MIB node unavailable for OID.") + oidList[i]);
                    }
                    if (fnode.getSyntax() == null) {
                        errorCode = 31;
                        error = ErrorMessages.getErrorString(errorCode);
                        throw new DataException(SnmpUtils.getString("Error : OID not a leaf node.") + oidList[i]);
                    }
                    try {
                        SnmpVar var = fnode.getSyntax().createVariable(sdata[i]);
                        retval[i] = var;
                    } catch (SnmpException e) {
                        errorCode = 32;
                        error = ErrorMessages.getErrorString(errorCode);
                        throw new DataException(SnmpUtils.getString("Error : Creating variable."));
                    }
                } else {
                    errorCode = 21;
                    error = ErrorMessages.getErrorString(errorCode);
                    throw new DataException(SnmpUtils.getString("Error : OID not specified"));
                }
            }
        }
        return retval;
    }

    /**
     * Get the Protocol version. The SNMP version can be VERSION3, VERSION2C or
     * VERSION1.
     * 
     * @return The SNMP protocol version number.
     */
    public int getSnmpVersion() {
        return version;
    }

    /**
     * Get the IP address of the target.
     * 
     * @return The host.
     */
    @Override
    public String getTargetHost() {
        return targetHost; // return target host
    }

    /**
     * Get the IP port number of the target.
     * 
     * @return The port number.
     */
    @Override
    public int getTargetPort() {
        return port;
    }

    /**
     * Get the timeout
     * 
     * @return The timeout in seconds.
     */
    public int getTimeout() {
        // Integer division drops any fraction, so 2500 ms reads back as 2.
        return timeout / 1000;
    }

    /**
     * Get the array of bindings that describe an SNMPv1 trap in an SNMPv2
     * notification.
     * 
     * @param enterprise
     *            The enterprise OID.
     * @param commandType
     *            The generic trap type.
     * @param specificType
     *            The specific trap type.
     * @param upTimeValue
     *            The uptime value.
     * @return An array of bindings.
     * @throws DataException
     *             If anything is wrong with the trap generation.
     */
    SnmpVarBind[] getV1TrapOids(SnmpOID enterprise, int commandType, int specificType, long upTimeValue)
            throws DataException {

        // The uptime is sent as TimeTicks, in hundredths of a second.
        SnmpOID uptimeOID = new SnmpOID(upTime);
        // set the uptime value as TimeTicks
        SnmpVarBind uptime = new SnmpVarBind(uptimeOID, new SnmpTimeticks(upTimeValue));
        // enterprise must be non-null here.
        int enterpriseID[] = enterprise.toIntArray();
        int[] snmpTrapID;
        // Generic type 6 is enterprise specific: the trap OID is the enterprise OID followed by 0
        // and the specific type. Enterprise 1.3.6.1.4.1.42 with specific type 5 gives
        // 1.3.6.1.4.1.42.0.5.
        if (commandType == 6) {
            snmpTrapID = new int[enterpriseID.length + 2];
            System.arraycopy(enterpriseID, 0, snmpTrapID, 0, enterpriseID.length);
            snmpTrapID[enterpriseID.length] = 0;
            snmpTrapID[enterpriseID.length + 1] = specificType;
        } else if (commandType < 6 && commandType >= 0) {
            // Generic types 0 to 5 map in order onto the six genericTraps entries, ending in .1 to
            // .6. Type 2 gives 1.3.6.1.6.3.1.1.5.3. specificType is not used for these.
            snmpTrapID = genericTraps[commandType];
        } else {
            // Any generic type below 0 or above 6 is rejected with error code 34 before any
            // binding is built.
            errorCode = 34;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException(SnmpUtils.getString("Invalid generic type for trap"));
        }
        SnmpVarBind trapID = new SnmpVarBind(new SnmpOID(snmpTrapOid), new SnmpOID(snmpTrapID));

        SnmpVarBind trapEnt = new SnmpVarBind(new SnmpOID(snmpTrapEnterprise), enterprise);

        // The order is fixed: uptime, trap OID, enterprise. snmpSendTrap places the first two
        // ahead of the user bindings and the third after them.
        SnmpVarBind vars[] = new SnmpVarBind[3];
        vars[0] = uptime;
        vars[1] = trapID;
        vars[2] = trapEnt;
        return vars;

    }

    /**
     * Get the number of variable bindings per request. This is the number of
     * OIDs that can be requested at a time.
     * 
     * @return The varBind count per request.
     */
    public int getVarBindCount() {
        return varbinds_per_request;
    }

    /**
     * Get the write community string.
     * 
     * @return The write community string.
     */
    public String getWriteCommunity() {
        return writeCommunity; // return the community string
    }

    /**
     * Identify if the supplied OID is in the supplied subtree.
     * 
     * @param treeOID
     *            The candidate parent OID.
     * @param testOID
     *            The candidate subtree OID.
     * @return True if the OID is in the subtree, false otherwise.
     */
    public static boolean isInSubTree(SnmpOID treeOID, SnmpOID testOID) {
        int rootOid[] = (int[]) treeOID.toValue();
        return isInSubTree(rootOid, testOID);
    }

    /**
     * Identify if the supplied OID is in the supplied subtree.
     * 
     * @param rootOid
     *            The root oid of the subtree.
     * @param testOID
     *            The candidate subtree OID.
     * @return True if the OID is in the subtree, false otherwise.
     */
    static boolean isInSubTree(int[] rootOid, SnmpOID testOID) {
        // An OID is in the subtree when the root is a prefix of it arc by arc, and the root itself
        // counts. Root 1.3.6.1.2.1.2 contains 1.3.6.1.2.1.2 and 1.3.6.1.2.1.2.2.1.1.1 but not
        // 1.3.6.1.2.1.20, because arcs are compared as numbers, not as text. An empty root matches
        // every OID.
        int vals[] = (int[]) testOID.toValue();
        if (vals == null) {
            return false;
        }
        if (vals.length < rootOid.length) {
            return false;
        }
        for (int i = 0; i < rootOid.length; i += 1) {
            if (vals[i] != rootOid[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calculate if we will deserialize objects returned.
     * 
     * @return Will we deserialize get/setXXX objects?
     */
    public boolean isSerialize() {
        return serialize;
    }

    /**
     * Load the MIB modules this table will use. Space separated module names
     * may be supplied. If an applet is associated, it is used for loading.
     * 
     * @param mibNames
     *            The space separated list of MIB module names.
     * @throws MibException
     *             If anything is wrong with the MIB loading.
     * @throws IOException
     *             If anything is wrong with the MIB loading.
     * @throws FileNotFoundException
     *             If anything is wrong with the MIB loading.
     */
    public void loadMibs(String mibNames) throws MibException, IOException, FileNotFoundException {

        if (applet != null) { // we have already been associated with an applet
            mibOps.loadMibModules(applet, mibNames);
        } else {
            mibOps.loadMibModules(mibNames);
        }

        // mibModules is updated only after a successful load; a failure leaves the previous list.
        mibModules = mibNames;
    }

    /**
     * Build and send an SNMPV2 format notification.
     * 
     * @param upTimeValue
     *            The uptime value.
     * @param trapID
     *            The SNMP trap ID.
     * @param vars
     *            The SnmpVar objects to be sent.
     * @param cmd
     *            The command to send.
     * @return The response PDU.
     * @throws DataException
     *             If anything is wrong with the creation of the trap.
     */
    private SnmpPDU processNotificationToSend(long upTimeValue, SnmpOID trapID, SnmpVar[] vars, byte cmd)
            throws DataException {

        // These arrays hold the same OIDs as upTime and snmpTrapOid, sysUpTime.0 and
        // snmpTrapOID.0, the two bindings every SNMPv2 notification starts with.
        int preambleUpTimeId[] = {1, 3, 6, 1, 2, 1, 1, 3, 0};
        SnmpOID uptimeOID = new SnmpOID(preambleUpTimeId);
        SnmpVarBind uptime = new SnmpVarBind(uptimeOID, new SnmpTimeticks(upTimeValue));

        int v2NotificationID[] = {1, 3, 6, 1, 6, 3, 1, 1, 4, 1, 0};
        SnmpVarBind notificationOID = new SnmpVarBind(new SnmpOID(v2NotificationID), trapID);

        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand(cmd);
        // informReqID is 0 except while an acknowledgement is being sent. During that time it
        // carries the request id of the inform being answered.
        pdu.setReqid(informReqID);
        if (getSnmpVersion() == VERSION3) {
            // principal must be set for VERSION3; a null principal throws NullPointerException
            // here.
            pdu.setUserName(principal.getBytes());
            // An acknowledgement reuses the inform's request id as the SNMPv3 message id. Its
            // security comes from the USM entry of the principal on this engine, with security
            // level 3. If there is no such entry, setSecurity is skipped.
            if (ackFlag) {
                Snmp3Message msg3 = (Snmp3Message) pdu.getMsg();
                msg3.setMsgID(informReqID);
                USMUserTable usmTable = getUSMTable();
                USMUserEntry usmEntry = usmTable.getEntry(principal.getBytes(), getSnmpEngineID());
                if (usmEntry != null) {
                    msg3.setSecurity(usmEntry, 3);
                }
            }

        }

        pdu.addVariableBinding(uptime);
        pdu.addVariableBinding(notificationOID);

        // Attached values start at position 2, after the uptime and notification bindings.
        int attachedVarOffset = 2;
        // Values pair with oidList by index and stop at the shorter of the two. With no OIDs or no
        // values, only the two preamble bindings are sent.
        if (oidList != null && oidList.length > 0 && vars != null && vars.length > 0) {
            for (int i = 0; i < oidList.length; i++) {
                if (vars.length > i) {
                    pdu.addNull(oidList[i]);
                    pdu.setVariable(i + attachedVarOffset, vars[i]);
                } else {
                    break; // quit if no more variables to bind
                }
            }
        }
        // The response is returned as it is; snmpSendInformAcknowledgement discards it.
        SnmpPDU result = getSNMPResponse(pdu);

        return result;

    }

    /**
     * Remove the debug listener.
     */
    public void removeLogClient() {
        LogManager.removeLogClient(clientID);
        clientID = 0;
    }

    /**
     * Remove a listener from this table. Listeners are notified of an event
     * generated from receiving a response to an SNMP packet. The listeners may
     * also be notified of a event.
     * 
     * @param listener
     *            The event listener to remove.
     */
    public void removeResultListener(ResultListener listener) {
        // Listeners are matched by identity.
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.elementAt(i) == listener) {
                listeners.removeElement(listener); // remove the listener
            } else {
                System.out.println(SnmpUtils.getString("Error :No such Listener available"));
            }
        }
    }

    /**
     * Remove a change listener from this class.
     * 
     * @param listener
     *            The listener to remove.
     */
    public void removeSnmpPropertyListener(SnmpPropertyListener listener) {
        for (int i = 0; i < propertylisteners.size(); i++) {
            if (propertylisteners.elementAt(i) == listener) {
                propertylisteners.removeElement(listener);
            } else {
                System.out.println(SnmpUtils.getString("Error :No such Listener available"));
            }
        }
    }

    /**
     * Remove a handshake listener from this class.
     * 
     * @param listener
     *            The listener to remove.
     */
    public void removeV3HandShakeListener(V3HandShakeResultListener listener) {
        discoveryTimeSyncListener.removeElement(listener);
    }

    /**
     * Tell this table that loading has been attempt completely, and all object
     * identified have supplied data. This prevents the erroneous generation of
     * partial data requests.
     * 
     * @param state
     *            If true, performs no partial data requests.
     */
    public void setAttemptComplete(boolean state) {
        attemptCompleteData = state;
    }

    /**
     * Set whether partial data may be attempted.
     * 
     * @param state
     *            The new state.
     */
    public void setAttemptPartial(boolean state) {
        attemptPartialData = state;
    }

    /**
     * Set the Authentication Password, used in the creation of the localized
     * key.
     * 
     * @param value
     *            The authentication password.
     */
    @Override
    public void setAuthPassword(String value) {
        // A null current value always counts as a change, so setting null twice notifies twice.
        if ((authPassword != null)) {
            if (authPassword.equals(value)) {
                return;
            }
        }
        authPassword = value;
        SnmpPropertyChangeEvent event = new SnmpPropertyChangeEvent(this, SnmpPropertyChangeEvent.AUTHPASSWORD,
                authPassword);
        Enumeration e = propertylisteners.elements();
        while (e.hasMoreElements()) {
            SnmpPropertyListener snmpListener = (SnmpPropertyListener) e.nextElement();
            snmpListener.snmpPropertyChanged(event);
        }
    }

    /**
     * Set the authentication protocol, and notify any listeners of the change.
     * 
     * @param value
     *            The authentication protocol.
     */
    @Override
    public void setAuthProtocol(int value) {
        // A negative value prints a message and leaves the protocol unchanged.
        if (value < 0) {
            System.out.println(SnmpUtils.getString("Error : AuthProtocol cannot be negative"));
            return;
        }
        if ((this.authProtocol) == value) {
            return;
        }
        authProtocol = value;
        SnmpPropertyChangeEvent event = new SnmpPropertyChangeEvent(this, SnmpPropertyChangeEvent.AUTHPROTOCOL,
                new Integer(authProtocol));
        Enumeration e = propertylisteners.elements();
        while (e.hasMoreElements()) {
            SnmpPropertyListener snmpListener = (SnmpPropertyListener) e.nextElement();
            snmpListener.snmpPropertyChanged(event);
        }
    }

    /**
     * Set the Community string of the target. Community strings are the
     * password of SNMP.. The read community string.
     * 
     * @param value
     *            The community string.
     */
    public void setCommunity(String value) {
        // As with the other string setters, only an equal non-null current value suppresses the
        // event.
        if ((community != null)) {
            if (community.equals(value)) {
                return;
            }
        }
        community = value;
        SnmpPropertyChangeEvent event = new SnmpPropertyChangeEvent(this, SnmpPropertyChangeEvent.COMMUNITY, community);
        Enumeration e = propertylisteners.elements();
        while (e.hasMoreElements()) {
            SnmpPropertyListener snmpListener = (SnmpPropertyListener) e.nextElement();
            snmpListener.snmpPropertyChanged(event);
        }
    }

    /**
     * Set the context for this target. This identifies a set of management
     * information accessible to an SNMP entity. A context is identified by the
     * product of a contextEngineID and a contextName, that is data available
     * from a contextEngine with the name contextName.
     * 
     * @param value
     *            String used to set the contextID used in v3 processing.
     */
    public void setContextID(String value) {
        if (value != null) {
            // Without enc, both sides use the platform default charset. An encoding error keeps
            // those defaults.
            byte[] val = value.getBytes(); // start with default encoding
            // contextID must be non-null here; new String on a null array throws
            // NullPointerException.
            String ctxID = new String(contextID);
            if (enc != null) {
                try {
                    val = value.getBytes(enc);
                    ctxID = new String(contextID, enc);
                } catch (Exception e) {
                } // ignore encoding error
            }
            // The new bytes are stored, and listeners told, only when the decoded text differs. A
            // null value is ignored.
            if (!value.equals(ctxID)) {
                contextID = val;
            } else {
                return;
            }
            SnmpPropertyChangeEvent event = new SnmpPropertyChangeEvent(this, SnmpPropertyChangeEvent.CONTEXTID, value);
            Enumeration e = propertylisteners.elements();
            while (e.hasMoreElements()) {
                SnmpPropertyListener snmpListener = (SnmpPropertyListener) e.nextElement();
                snmpListener.snmpPropertyChanged(event);
            }
        }
    }

    /**
     * Set the context for this target. This identifies a set of management
     * information accessible to an SNMP entity. A context is identified by the
     * product of a contextEngineID and a contextName, that is data available
     * from a contextEngine with the name contextName.
     * 
     * @param value
     *            String used to set the contextName used in v3 processing.
     */
    public void setContextName(String value) {
        // A null value is ignored, and contextName must already be non-null for the comparison.
        if ((value != null) && (!(value.equals(new String(contextName))))) {
            contextName = value;
        } else {
            return;
        }
        SnmpPropertyChangeEvent event = new SnmpPropertyChangeEvent(this, SnmpPropertyChangeEvent.CONTEXTNAME,
                contextName);
        Enumeration e = propertylisteners.elements();
        while (e.hasMoreElements()) {
            SnmpPropertyListener snmpListener = (SnmpPropertyListener) e.nextElement();
            snmpListener.snmpPropertyChanged(event);
        }
    }

    /**
     * Set the debug flag to the given state. If false, no debug listeners are
     * called.
     * 
     * @param value
     *            The state.
     */
    public void setDebug(boolean value) {
        api.setDebug(value); // set the debug value
    }

    /**
     * Set the ignore specific control codes property of the MIB operations.
     * 
     * @param value
     *            The new value.
     */
    @Override
    public void setIgnoreSpecificControlCodes(boolean value) {
        mibOps.setIgnoreSpecificControlCodes(value);
    }

    /**
     * Set the maximum rows the SnmpTarget will request for a GetAll request.
     * This is a limit designed to protect against infinite tables.
     * 
     * @param value
     *            The maximum number of rows the SnmpTarget will request for a
     *            GetAll request.
     */
    public void setMaxNumRows(int value) {
        MAX_NUM_ROWS = value;
    }

    /**
     * Set the maxRepetitions value for GetBulk requests.
     * 
     * @param value
     *            The number of repetitions for a GetBulk request.
     */
    public void setMaxRepetitions(int value) {
        if (maxRepetitions != value) {
            maxRepetitions = value;
        } else {
            return;
        }

        SnmpPropertyChangeEvent event = new SnmpPropertyChangeEvent(this, SnmpPropertyChangeEvent.MAXREPETITIONS,
                new Integer(maxRepetitions));
        Enumeration e = propertylisteners.elements();
        while (e.hasMoreElements()) {
            SnmpPropertyListener snmpListener = (SnmpPropertyListener) e.nextElement();
            snmpListener.snmpPropertyChanged(event);
        }
    }

    /**
     * Set the MIB modules.
     * 
     * @param moduleList
     *            The space separated list of MIB modules.
     */
    public void setMibModules(String moduleList) {
        // The list is kept even if loading fails, since updateMibs swallows the failure.
        mibModules = moduleList; // keep a copy for property sheets.
        updateMibs(); // load modules.
    }

    /**
     * Set the number of non-repeating OIDs to fetch in a bulk get.
     * 
     * @param value
     *            The nonRepeaters value.
     */
    public void setNonRepeaters(int value) {
        if (nonRepeaters != value) {
            nonRepeaters = value;
        } else {
            return;
        }

        SnmpPropertyChangeEvent event = new SnmpPropertyChangeEvent(this, SnmpPropertyChangeEvent.NONREPEATERS,
                new Integer(nonRepeaters));
        Enumeration e = propertylisteners.elements();
        while (e.hasMoreElements()) {
            SnmpPropertyListener snmpListener = (SnmpPropertyListener) e.nextElement();
            snmpListener.snmpPropertyChanged(event);
        }
    }

    /**
     * Set the OID, by name, from the current MIB.
     * 
     * @param i
     *            The index of the OID to set.
     * @param oidName
     *            OID to be set. The object identifier(s) to read.
     */
    public void setObjectID(int i, String oidName) {
        // An index past the end, or a null list, is ignored without notice. No event is fired.
        if ((oidList != null) && (i < oidList.length)) {
            oidList[i] = mibOps.getSnmpOID(oidName);
        }
    }

    /**
     * Set the OID, by name, from the current MIB.
     * 
     * @param oidName
     *            OID to be set. The object identifier(s) to read.
     */
    public void setObjectID(String oidName) {
        SnmpOID newOID = mibOps.getSnmpOID(oidName);
        // set the isName flag
        if (newOID != null) {
            // If the OID's string form contains the text given, a numeric OID was passed and
            // results keep that form. Otherwise a name was passed, and getObjectID renders through
            // the MIB. An unresolved name leaves isName as it was.
            if (newOID.toString().indexOf(oidName) != -1) {
                isName = false;
            } else {
                isName = true;
            }
        }

        // only change if necessary
        if ((oidList != null) && (oidList.length == 1) && (oidList[0] != null) && (oidList[0].equals(newOID))) {
            // Setting the same single OID again fires no event.
            return;
        }
        if (newOID == null) {
            // An unresolved name clears the list without an event, so listeners keep the previous
            // OID.
            oidList = null;
        } else {
            oidList = new SnmpOID[] {newOID};
        }
        if (oidList != null) {
            SnmpPropertyChangeEvent event = new SnmpPropertyChangeEvent(this, SnmpPropertyChangeEvent.OBJECTID,
                    oidList[0]);
            Enumeration e = propertylisteners.elements();
            while (e.hasMoreElements()) {
                SnmpPropertyListener snmpListener = (SnmpPropertyListener) e.nextElement();
                snmpListener.snmpPropertyChanged(event);
            }
        }
    }

    /**
     * Set the OIDs, by name, from the current MIB.
     * 
     * @param oidNames
     *            The array of OIDs. The object identifier(s) to read.
     */
    public void setObjectIDList(String[] oidNames) {
        if ((oidNames == null) || (oidNames.length == 0)) {
            // Unlike setObjectID, this method fires no property event.
            oidList = null;
        } else {
            oidList = new SnmpOID[oidNames.length];
            for (int i = 0; i < oidList.length; i++) {
                SnmpOID newOID = mibOps.getSnmpOID(oidNames[i]);
                // set the isName flag
                if (newOID != null) {
                    // isName ends up set by the last name that resolved, so a mix of names and
                    // numeric OIDs is rendered one way for all of them.
                    if (newOID.toString().indexOf(oidNames[i]) != -1) {
                        isName = false;
                    } else {
                        isName = true;
                    }
                }
                // An unresolved name leaves a null entry, which getSnmpVariables and snmpSetList
                // reject with error code 21.
                oidList[i] = newOID;
            }
        }
    }

    /**
     * Set several parameters in the agent.
     * 
     * @param hostname
     *            The target host
     * @param port
     *            The target port.
     * @param community
     *            The community name
     * @param modules
     *            The module name
     * @param oidname
     *            The name of the object ID
     */
    public void setParams(String hostname, String port, String community, String modules, String oidname) {
        // The order matters: MIB modules are loaded before the OID name is resolved, so names from
        // those modules can be found. The port must be a decimal string, or Integer.parseInt
        // throws NumberFormatException.
        if (hostname != null)
            setTargetHost(hostname);
        if (port != null)
            setTargetPort(Integer.parseInt(port));
        if (community != null)
            setCommunity(community);
        if (modules != null)
            setMibModules(modules);
        if (oidname != null)
            setObjectID(oidname);
    }

    /**
     * Set several parameters in the agent.
     * 
     * @param hostname
     *            The target host
     * @param port
     *            The target port.
     * @param community
     *            The community name
     * @param modules
     *            The module name
     * @param oidnames
     *            The array of OID names
     */
    public void setParams(String hostname, String port, String community, String modules, String[] oidnames) {
        // Modules load before the OID names are resolved, as in the single-name form. The port
        // must be a decimal string.
        if (hostname != null)
            setTargetHost(hostname);
        if (port != null)
            setTargetPort(Integer.parseInt(port));
        if (community != null)
            setCommunity(community);
        if (modules != null)
            setMibModules(modules);
        if ((oidnames != null))
            setObjectIDList(oidnames);
    }

    /**
     * Set the SNMPv3 Principal (UserName) for this SnmpAgent.
     * 
     * @param value
     *            The principal name.
     */
    @Override
    public void setPrincipal(String value) {
        if ((principal != null)) {
            if (principal.equals(value)) {
                return;
            }
        }
        principal = value;
        SnmpPropertyChangeEvent event = new SnmpPropertyChangeEvent(this, SnmpPropertyChangeEvent.PRINCIPAL, principal);
        Enumeration e = propertylisteners.elements();
        while (e.hasMoreElements()) {
            SnmpPropertyListener snmpListener = (SnmpPropertyListener) e.nextElement();
            snmpListener.snmpPropertyChanged(event);
        }

    }

    /**
     * Set the privacy password, used in the creation of the localized key.
     * 
     * @param value
     *            The privacy password.
     */
    @Override
    public void setPrivPassword(String value) {
        if ((privPassword == null) || (!privPassword.equals(value))) {
            privPassword = value;
        }
        // Unlike the other setters, this one notifies listeners even when the value is unchanged.
        SnmpPropertyChangeEvent event = new SnmpPropertyChangeEvent(this, SnmpPropertyChangeEvent.PRIVPASSWORD,
                privPassword);
        Enumeration e = propertylisteners.elements();
        while (e.hasMoreElements()) {
            SnmpPropertyListener snmpListener = (SnmpPropertyListener) e.nextElement();
            snmpListener.snmpPropertyChanged(event);
        }
    }

    /**
     * Set the number of retries for an SNMP request to this target.
     * 
     * @param value
     *            The number of retries.
     */
    public void setRetries(int value) {
        if (retries != value) {
            retries = value;
        } else {
            return;
        }
        SnmpPropertyChangeEvent event = new SnmpPropertyChangeEvent(this, SnmpPropertyChangeEvent.RETRIES,
                new Integer(retries));
        Enumeration e = propertylisteners.elements();
        while (e.hasMoreElements()) {
            SnmpPropertyListener snmpListener = (SnmpPropertyListener) e.nextElement();
            snmpListener.snmpPropertyChanged(event);
        }
    }

    /**
     * Set the security level for the SNMPv3 operation.
     * 
     * @param value
     *            The security level; 2 and values above 3 are rejected.
     */
    @Override
    public void setSecurityLevel(byte value) {
        if (value < 0) {
            System.out.println(SnmpUtils.getString("Error : Security Level cannot be negative"));
        } else {
            // Only 0, 1 and 3 are stored. Other values print a message and leave the level
            // unchanged. No event is fired either way.
            if ((value != 2) && (value <= 3)) {
                securityLevel = value;
            } else {
                System.out.println(SnmpUtils.getString("Error : No such Security Level"));
            }
        }
    }

    /**
     * Set the security model for the SNMPv3 operation.
     * 
     * @param value
     *            The security model.
     */
    public void setSecurityModel(int value) {
        // No event is fired for the security model.
        if (secModel != value) {
            secModel = value;
        }
    }

    /**
     * If true, send a time-out event to the listeners if the data response
     * cannot be processed within the processing time.
     * 
     * @param value
     *            If true, we will generate timeout events to listeners.
     */
    public void setSendTimeoutEvents(boolean value) {
        sendTimeoutEvents = value;
    }

    /**
     * Set a single OID from a Resolved OID.
     * 
     * @param oID
     *            The oID to set.
     */
    public void setSnmpOID(SnmpOID oID) {
        oidList = new SnmpOID[1];
        oidList[0] = oID;
    }

    /**
     * Set the OIDs, from a set of resolved OID.
     * 
     * @param newOidList
     *            The oidList to set.
     */
    public void setSnmpOIDList(SnmpOID[] newOidList) {
        if ((newOidList == null) || (newOidList.length == 0)) {
            oidList = null;
        } else {
            oidList = newOidList;
        }
    }

    /**
     * Set the protocol version to use for communications from this table,
     * normally VERSION3, VERSION2C, or VERSION1. Listeners are notified if the
     * version changes.
     * 
     * @param value
     *            The SNMP version to use.
     */
    @Override
    public void setSnmpVersion(int value) {
        if (version != value) { // if changed, set the new version
            version = value;
        } else {
            return;
        }
        SnmpPropertyChangeEvent event = new SnmpPropertyChangeEvent(this, SnmpPropertyChangeEvent.VERSION, new Integer(
                version));
        Enumeration e = propertylisteners.elements();
        while (e.hasMoreElements()) {
            SnmpPropertyListener snmpListener = (SnmpPropertyListener) e.nextElement();
            snmpListener.snmpPropertyChanged(event);
        }
    }

    /**
     * Set the IP address or hostname of the target to communicate with.
     * 
     * @param value
     *            The host.
     */
    @Override
    public void setTargetHost(String value) {
        // the target may not be set yet
        if ((targetHost != null)) {
            if (targetHost.equals(value)) {
                return; // return If no change
            }
        }
        targetHost = value; // set the new host
        SnmpPropertyChangeEvent event = new SnmpPropertyChangeEvent(this, SnmpPropertyChangeEvent.HOSTNAME, targetHost);
        Enumeration e = propertylisteners.elements();
        while (e.hasMoreElements()) {
            SnmpPropertyListener snmpListener = (SnmpPropertyListener) e.nextElement();
            snmpListener.snmpPropertyChanged(event);
        }
    }

    /**
     * Set the IP port number of the target to communicate with.
     * 
     * @param value
     *            The port number.
     */
    @Override
    public void setTargetPort(int value) {
        if (port != value) { // if changed
            port = value; // set the new port
        } else {
            return;
        }
        SnmpPropertyChangeEvent event = new SnmpPropertyChangeEvent(this, SnmpPropertyChangeEvent.PORT, new Integer(
                port));
        Enumeration e = propertylisteners.elements();
        while (e.hasMoreElements()) {
            SnmpPropertyListener snmpListener = (SnmpPropertyListener) e.nextElement();
            snmpListener.snmpPropertyChanged(event);
        }
    }

    /**
     * Set the timeout duration for the target.
     * 
     * @param value
     *            The timeout in seconds.
     */
    public void setTimeout(int value) {
        // The timeout is kept in milliseconds: 5 seconds is stored as 5000. Values above 2147483
        // seconds overflow int.
        if (timeout != (value * 1000)) { // if changed
            timeout = value * 1000; // calculate timeout in milliseconds
        } else {
            return;
        }
        // The event carries the value in seconds, not the stored milliseconds.
        SnmpPropertyChangeEvent event = new SnmpPropertyChangeEvent(this, SnmpPropertyChangeEvent.TIMEOUT, new Integer(
                value));
        Enumeration e = propertylisteners.elements();
        while (e.hasMoreElements()) {
            SnmpPropertyListener snmpListener = (SnmpPropertyListener) e.nextElement();
            snmpListener.snmpPropertyChanged(event);
        }
    }

    /**
     * Set the number of variable bindings per request. This is the number of
     * OIDs that can be requested at a time.
     * 
     * @param value
     *            The varBind count per request.
     */
    public void setVarBindCount(int value) {
        varbinds_per_request = value;
    }

    /**
     * Set the write community string.
     * 
     * @param value
     *            The write community string.
     */
    public void setWriteCommunity(String value) {
        if ((writeCommunity != null)) {
            if (writeCommunity.equals(value)) {
                return;
            }
        }
        writeCommunity = value;
        SnmpPropertyChangeEvent event = new SnmpPropertyChangeEvent(this, SnmpPropertyChangeEvent.WRITECOMMUNITY,
                writeCommunity);
        Enumeration e = propertylisteners.elements();
        while (e.hasMoreElements()) {
            SnmpPropertyListener snmpListener = (SnmpPropertyListener) e.nextElement();
            snmpListener.snmpPropertyChanged(event);
        }
    }

    /**
     * Get a single OID from the table, as a string.
     * 
     * @return The result as a string.
     */
    public String snmpGet() {
        SnmpVarBind varBind = snmpGetVariableBinding();
        if (varBind == null) {
            return null;
        }
        String result = null;
        SnmpVar ret = varBind.getVariable();
        if (ret != null) {
            result = mibOps.toString(ret, varBind.getObjectID());
        }
        return result;
    }

    /**
     * Get a value from the table. An SNMP get is generated for the specified
     * OID, which may be in resolved form.
     * 
     * @param varOid
     *            The Snmp oid to be requested.
     * @return The variable returned from the request.
     */
    public SnmpVar snmpGet(SnmpOID varOid) {
        SnmpVar ret = null;
        if (varOid != null) {
            // The local array shadows the field, so this request leaves the target's own OID list
            // untouched.
            SnmpOID[] oidList = new SnmpOID[1];
            oidList[0] = varOid;
            SnmpPDU pdu = getSNMPResponse(oidList, null, SNMPGET);
            if (pdu == null) {
                return ret;
            } else if (pdu.getVariableBindings().size() <= 0) {
                errorCode = 24;
                error = ErrorMessages.getErrorString(errorCode);
                return ret;
            }
            SnmpVarBind varBind = pdu.getVariableBinding(0);
            ret = varBind.getVariable();

            // Listeners are notified only for a non-empty response.
            genEvent(pdu);
        } else {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return ret;
        }
        return ret;
    }

    /**
     * Generates an SNMP get multiple request for the table entries and returns
     * an a array of arrays of strings. The array returned has a position for
     * each oid and variable. A table get may be performed, but the returned
     * variables will fail tests.
     * 
     * @return An array of Strings from the table query.
     */
    public String[][] snmpGetAllList() {
        SnmpVarBind[][] vbarray = snmpGetAllVariableBindings();
        if (vbarray == null) {
            return (String[][]) null;
        }
        // The width taken from the first row is only a starting size; each row is reallocated to
        // its own length below.
        String[][] ret = new String[vbarray.length][vbarray[0].length];
        for (int j = 0; j < vbarray.length; j++) {
            SnmpVarBind[] vbs = vbarray[j];
            if (vbs != null) {
                ret[j] = new String[vbs.length];
                for (int i = 0; i < vbs.length; i++) {
                    if (vbs[i] != null) {
                        ret[j][i] = mibOps.toString(vbs[i].getVariable(), vbs[i].getObjectID());
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Generates an SNMP get multiple request for the table entries and returns
     * an array of arrays of SnmpVarBinds. The array returned has a position for
     * each oid and variable. A table get may be performed, but the returned
     * variables will fail tests.
     * 
     * @return An array of SnmpVarBinds from the table query.
     */
    public SnmpVarBind[][] snmpGetAllVariableBindings() {
        if ((oidList == null) || (oidList.length <= 0)) {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return (SnmpVarBind[][]) null;
        }

        // The starting OIDs are copied because each get-next below replaces oidList with the OIDs
        // the agent returned. The copies mark each column's subtree for the end test.
        SnmpOID newoid[] = new SnmpOID[oidList.length];
        for (int i = 0; i < oidList.length; i++) {
            newoid[i] = oidList[i];
        }

        // empty value used for columns that have left their subtree
        SnmpVar nullvar = null;
        try {
            // Type 4 is the ASN.1 OCTET STRING tag. A column that has run past its own subtree
            // gets an empty string, so it shows no value taken from the next column. If creation
            // fails, the variable stays null.
            nullvar = SnmpVar.createVariable("", (byte) 4);
        } catch (Exception n) {
        } // ignore
        int count = 0;
        if (oidList[0] == null) {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return (SnmpVarBind[][]) null;
        }
        // The walk ends when the first column leaves the subtree of its starting OID. The other
        // columns are only blanked; they never end the walk.
        int[] roots = (int[]) oidList[0].toValue();
        Vector rows = new Vector();

        if (MAX_NUM_ROWS == 1000) {
            for (;;) {
                // At most MAX_NUM_ROWS get-next requests are sent, which bounds the walk of a
                // table that never ends. With 1000 and a 50-row table, 51 requests go out, and the
                // 51st answer is dropped because it lies past the first column's subtree.
                if (count++ >= MAX_NUM_ROWS) {
                    break;
                }
                SnmpVarBind vbs[] = snmpGetNextVariableBindings();
                // A failed or empty get-next ends the walk with the rows gathered so far;
                // errorCode keeps what that request set.
                if (vbs == null) {
                    break;
                }
                if (!isInSubTree(roots, oidList[0])) {
                    break;
                }
                for (int col = 0; col < vbs.length; col++) {
                    if (!(isInSubTree(newoid[col], oidList[col]))) {
                        vbs[col].setVariable(nullvar);
                    }
                }
                rows.addElement(vbs);
            }
        } else {
            for (;;) {
                if (count++ >= MAX_NUM_ROWS) {
                    break;
                }
                SnmpVarBind vbs[] = snmpGetNextVariableBindings();
                if (vbs == null) {
                    break;
                }
                if (!isInSubTree(roots, oidList[0])) {
                    break;
                }
                for (int col = 0; col < vbs.length; col++) {
                    if (!(isInSubTree(newoid[col], oidList[col]))) {
                        vbs[col].setVariable(nullvar);
                    }
                }

                rows.addElement(vbs);
            }
        }

        // An empty walk returns null rather than an empty array, so null means "no rows" as well
        // as "error".
        if (rows.size() == 0) {
            return (SnmpVarBind[][]) null;
        }

        // After the walk, oidList holds the OIDs of the last get-next, which lie past the table. A
        // second call without setting the OIDs again starts from there.
        SnmpVarBind[][] retval = new SnmpVarBind[rows.size()][];
        for (int j = 0; j < rows.size(); j++) {
            retval[j] = (SnmpVarBind[]) rows.elementAt(j);
        }
        return retval;
    }

    /**
     * Generates an SNMP get multiple request for the table entries and returns
     * an array of Arrays of SnmpVars. The array returned has a position for
     * each oid and variable. A table get may be performed, but the returned
     * variables will fail tests.
     * 
     * @return An array of SnmpVars objects from a table query.
     */
    public SnmpVar[][] snmpGetAllVariables() {
        SnmpVarBind[][] vbs = snmpGetAllVariableBindings();
        if (vbs == null) {
            return (SnmpVar[][]) null;
        }
        // Each row is reallocated to its own length below, so rows of different widths are kept as
        // they came.
        SnmpVar[][] ret = new SnmpVar[vbs.length][vbs[0].length];

        for (int j = 0; j < vbs.length; j++) {
            SnmpVarBind[] rowbind = vbs[j];
            if (rowbind != null) {
                ret[j] = new SnmpVar[rowbind.length];

                for (int i = 0; i < rowbind.length; i++) {
                    if (rowbind[i] == null) {
                        ret[j][i] = null;
                    } else {
                        ret[j][i] = rowbind[i].getVariable();
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Generates an SNMP get-bulk request for the table entries and returns
     * an a array of arrays of strings. The array returned has a position for
     * each oid and variable. Positions without a binding hold a single space.
     * 
     * @return An array of string objects from the table query.
     */
    public String[][] snmpGetBulkList() {
        SnmpVarBind[][] vbarray = snmpGetBulkVariableBindings();
        if (vbarray == null) {
            return (String[][]) null;
        }
        // The width taken from the first column is only a starting size; each column is
        // reallocated to its own length below.
        String[][] ret = new String[vbarray.length][vbarray[0].length];
        for (int j = 0; j < vbarray.length; j++) {
            SnmpVarBind[] vbs = vbarray[j];
            if (vbs != null) {
                ret[j] = new String[vbs.length];
                for (int i = 0; i < vbs.length; i++) {
                    if (vbs[i] != null) {
                        ret[j][i] = mibOps.toString(vbs[i].getVariable(), vbs[i].getObjectID());
                    } else {
                        ret[j][i] = " "; // no binding was returned for this
                                         // position
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Generates an SNMP get-bulk request for the table entries and returns
     * an a array of arrays of variable bindings. The non-repeaters come first,
     * each with a single binding, followed by the repeating columns. The OID
     * list is moved on to the last OIDs returned.
     * 
     * @return An array of SnmpVarBind objects from a table query.
     */
    public SnmpVarBind[][] snmpGetBulkVariableBindings() {

        if (oidList != null) {
            // The clamp changes nonRepeaters itself. A later, longer OID list keeps the smaller
            // value until setNonRepeaters is called again.
            if (oidList.length < nonRepeaters) {
                // the non-repeaters always appear first, followed by
                // the repeating group
                nonRepeaters = oidList.length;
            }
        }
        if ((oidList == null) || (oidList.length <= 0)) {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return (SnmpVarBind[][]) null;
        }
        SnmpPDU pdu = getSNMPResponse(SNMPGETBULK);
        if (pdu == null) {
            return (SnmpVarBind[][]) null;
        } else if (pdu.getVariableBindings().size() <= 0) {
            errorCode = 24;
            error = ErrorMessages.getErrorString(errorCode);
            return (SnmpVarBind[][]) null;
        }
        Vector vBinds = pdu.getVariableBindings();
        int actualSize = vBinds.size();
        // Listeners are notified before the bindings are split into columns and before the OIDs
        // are moved on.
        genEvent(pdu);

        int repeatingRows = 0;
        int index = 0;

        // The response holds the non-repeater bindings first, one each, followed by the repeating
        // columns in row order.
        int rows = actualSize - nonRepeaters;
        int cols = oidList.length - nonRepeaters;

        // repeatingRows becomes the smallest row count whose rows of cols bindings cover the
        // remaining bindings, that is rows divided by cols rounded up. With four OIDs, one
        // non-repeater and eight bindings, rows is 7 and cols is 3, so repeatingRows is 3 and the
        // last row is short by two.
        while ((repeatingRows * cols) < (rows)) {
            repeatingRows++; // deduce the max index returned
        }
        // The result is indexed by column, then by row, which is the transpose of the order on the
        // wire.
        SnmpVarBind[][] result = new SnmpVarBind[oidList.length][];

        for (int i = 0; i < nonRepeaters; i++) {
            // Each non-repeater column gets as many slots as the repeating columns, so every
            // column has the same length. Only slot 0 is filled; the rest stay null and show as a
            // single space in snmpGetBulkList. With no repeating rows the column still gets one
            // slot.
            int r_rows = ((repeatingRows == 0) ? 1 : repeatingRows);
            result[i] = new SnmpVarBind[r_rows];
            result[i][0] = (SnmpVarBind) vBinds.elementAt(index++);
            // Moving each non-repeater OID on means the next bulk call asks for the object after
            // the one just returned.
            oidList[i] = result[i][0].getObjectID(); // return the last oid
        }

        // load the repeating rows
        for (int i = nonRepeaters; i < oidList.length; i++) {
            result[i] = new SnmpVarBind[repeatingRows];
        }

        for (int i = 0; i < repeatingRows; i++) {
            for (int j = nonRepeaters; j < oidList.length; j++) {
                // A short final row ends the result early. The missing cells stay null, and the
                // repeating OIDs are not moved on, so the next call asks again from the same OIDs.
                if (index >= vBinds.size()) {
                    // the last row was not returned completely
                    return result;
                }
                result[j][i] = (SnmpVarBind) vBinds.elementAt(index++);
            }
        }

        // Each repeating OID moves to the last binding returned for its column, so repeated calls
        // continue the walk where this one stopped.
        if (repeatingRows > 0) {
            for (int j = nonRepeaters; j < oidList.length; j++) {
                oidList[j] = result[j][repeatingRows - 1].getObjectID(); // return
                                                                         // the
                                                                         // last
                                                                         // oid
            }
        }
        return result;
    }

    /**
     * Generates an SNMP get-bulk request for the table entries and returns
     * an a array of arrays of objects. The array returned has a position for
     * each oid and variable.
     * 
     * @return An array of SnmpVar objects from a table query.
     */
    public SnmpVar[][] snmpGetBulkVariables() {
        SnmpVarBind[][] vbs = snmpGetBulkVariableBindings();
        if (vbs == null) {
            return (SnmpVar[][]) null;
        }
        // Each column is reallocated to its own length below. Non-repeater columns keep nulls
        // after slot 0.
        SnmpVar[][] ret = new SnmpVar[vbs.length][vbs[0].length];
        for (int j = 0; j < vbs.length; j++) {
            SnmpVarBind[] rowbind = vbs[j];
            if (rowbind != null) {
                ret[j] = new SnmpVar[rowbind.length];

                for (int i = 0; i < rowbind.length; i++) {
                    if (rowbind[i] == null) {
                        ret[j][i] = null;
                    } else {
                        ret[j][i] = rowbind[i].getVariable();
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Generate an SNMP get request for all variables specified. The return
     * values are returned as string in an array. Get failures return null
     * positions in the array into which values should be placed if successful.
     * 
     * @return An array of strings from a get request.
     */
    public String[] snmpGetList() {
        String result[] = null;
        SnmpVarBind[] list = snmpGetVariableBindings();
        if (list != null) {
            result = new String[list.length];
            for (int i = 0; i < list.length; i++) {
                if (list[i] == null) {
                    continue;
                }
                SnmpVar ret = list[i].getVariable();
                if (ret != null) {
                    String str = mibOps.toString(ret, list[i].getObjectID());
                    result[i] = str;
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Generate an SNMP get request for all variables specified. The return
     * values are returned in an array.
     * 
     * @param varOid
     *            An array of SnmpOID(s) defining the request to be made.
     * @return An array of SnmpVar objects from a get request.
     */
    public SnmpVar[] snmpGetList(SnmpOID[] varOid) {
        if ((varOid == null) || (varOid.length <= 0)) {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }
        // The given array is used directly; oidList and varList are not changed.
        SnmpPDU pdu = getSNMPResponse(varOid, null, SNMPGET);
        if (pdu == null) {
            return null;
        } else if (pdu.getVariableBindings().size() <= 0) {
            errorCode = 24;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }

        SnmpVar retVars[] = new SnmpVar[pdu.getVariableBindings().size()];
        SnmpVarBind bindings[] = new SnmpVarBind[retVars.length];

        int i = 0;
        Enumeration e = pdu.getVariableBindings().elements();
        while (e.hasMoreElements()) {
            bindings[i] = (SnmpVarBind) e.nextElement();
            if (bindings[i] == null) {
                retVars[i] = null;
            } else {
                retVars[i] = bindings[i].getVariable();
            }
            i++;
        }
        genEvent(pdu);
        return retVars;
    }

    /**
     * Generate an SNMP get-next request for the next variables after the
     * specified OID. This shifts the state of the nextOID up the variable
     * tree/context.
     * 
     * @return The result as a string.
     */
    public String snmpGetNext() {
        SnmpVarBind v_bind = snmpGetNextVariableBinding();
        if (v_bind == null) {
            return null;
        }
        String result = null;
        SnmpVar ret = v_bind.getVariable();
        if (ret != null) {
            result = mibOps.toString(ret, v_bind.getObjectID());
        }
        return result;
    }

    /**
     * generate an SNMP get request for the next variable after the specified
     * oid.
     * 
     * @param varOid
     *            The variable to retrieve.
     * @return The result as a SNMP Variable object
     */
    public SnmpVar snmpGetNext(SnmpOID varOid) {
        SnmpVar ret = null;
        if (varOid != null) {
            // The local array shadows the field, so the target's OID list is not moved on by this
            // call.
            SnmpOID[] oidList = new SnmpOID[1];
            oidList[0] = varOid;
            SnmpPDU pdu = getSNMPResponse(oidList, null, SNMPGETNEXT);
            if (pdu == null) {
                return ret;
            } else if (pdu.getVariableBindings().size() <= 0) {
                errorCode = 24;
                error = ErrorMessages.getErrorString(errorCode);
                return ret;
            }
            SnmpVarBind bindings = pdu.getVariableBinding(0);
            ret = bindings.getVariable();

            genEvent(pdu);
        } else {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return ret;
        }
        return ret;
    }

    /**
     * generate an SNMP get request for all the next variables specified. The
     * return values are returned in an array.
     * 
     * @return An array of strings from a get request.
     */
    public String[] snmpGetNextList() {
        String result[] = null;
        SnmpVarBind[] list = snmpGetNextVariableBindings();
        if (list != null) {
            result = new String[list.length];
            for (int i = 0; i < list.length; i++) {
                if (list[i] == null) {
                    continue;
                }
                SnmpVar ret = list[i].getVariable();
                if (ret != null) {
                    String str = mibOps.toString(ret, list[i].getObjectID());
                    result[i] = str;
                }
            }
            return result;
        }

        return null;
    }

    /**
     * Generate an SNMP get request for all the next variables specified. The
     * return values are returned in an array.
     * 
     * @param varOid
     *            Get the next value for this Oid.
     * @return An array of SnmpVar objects from a get request.
     */
    public SnmpVar[] snmpGetNextList(SnmpOID[] varOid) {
        if ((varOid == null) || (varOid.length <= 0)) {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }
        // The given array is used directly; unlike snmpGetNextVariableBindings, oidList is not
        // moved on.
        SnmpPDU pdu = getSNMPResponse(varOid, null, SNMPGETNEXT);
        if (pdu == null) {
            return null;
        } else if (pdu.getVariableBindings().size() <= 0) {
            errorCode = 24;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }
        SnmpVar retVars[] = new SnmpVar[pdu.getVariableBindings().size()];
        SnmpVarBind bindings[] = new SnmpVarBind[retVars.length];

        int i = 0;
        Enumeration e = pdu.getVariableBindings().elements();
        while (e.hasMoreElements()) {
            bindings[i] = (SnmpVarBind) e.nextElement();
            if (bindings[i] == null) {
                retVars[i] = null;
            } else {
                retVars[i] = bindings[i].getVariable();
            }
            i++;
        }
        genEvent(pdu);
        return retVars;
    }

    /**
     * Generate an SNMP get request for the next variable after the specified
     * OID. This shifts the state of the nextOID up the variable tree/context.
     * 
     * @return The variable returned.
     */
    public SnmpVar snmpGetNextVariable() {
        SnmpVarBind v_bind = snmpGetNextVariableBinding();
        if (v_bind != null) {
            return v_bind.getVariable();
        }
        return null;
    }

    /**
     * Generate an SNMP get request for the next variable after the specified
     * OID. This shifts the state of the nextOID up the variable tree/context.
     * 
     * @return The variable binding returned.
     */
    public SnmpVarBind snmpGetNextVariableBinding() {
        if ((this.oidList == null) || (this.oidList.length <= 0)) {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }
        SnmpPDU pdu = getSNMPResponse(SNMPGETNEXT);
        if (pdu == null) {
            return null;
        } else if (pdu.getVariableBindings().size() <= 0) {
            errorCode = 24;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }
        SnmpVarBind bindings = pdu.getVariableBinding(0);
        // Only the first OID moves on to the one returned, so repeated calls walk the tree from
        // there. Any further OIDs in the list stay as they were.
        oidList[0] = bindings.getObjectID();
        SnmpVar ret = null;
        if (varList == null) {
            varList = new SnmpVar[1];
        }
        ret = bindings.getVariable();
        varList[0] = ret;
        genEvent(pdu);
        return bindings;
    }

    /**
     * generate an SNMP get request for the next variables after the specified
     * OID. This shifts the state of the nextOID up the variable tree/context.
     * 
     * @return The variable bindings returned.
     */
    public SnmpVarBind[] snmpGetNextVariableBindings() {
        if ((oidList == null) || (oidList.length <= 0)) {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }
        SnmpPDU pdu = getSNMPResponse(SNMPGETNEXT);
        if (pdu == null) {
            return null;
        }

        int size = pdu.getVariableBindings().size();
        if (size <= 0) {
            errorCode = 24;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }

        SnmpVarBind[] bindings = new SnmpVarBind[size];
        // oidList and varList are replaced by arrays sized to the response. Each call therefore
        // continues from the OIDs just returned, and the list length follows the agent's answer.
        oidList = new SnmpOID[size];
        varList = new SnmpVar[size];

        int index = 0;
        Enumeration e = pdu.getVariableBindings().elements();
        while (e.hasMoreElements()) {
            bindings[index] = (SnmpVarBind) e.nextElement();
            oidList[index] = bindings[index].getObjectID();
            varList[index] = bindings[index].getVariable();
            index++;
        }
        genEvent(pdu);
        return bindings;
    }

    /**
     * generate an SNMP get request for all the next variables specified. The
     * return values are returned in an array.
     * 
     * @return An array of SnmpVar objects from a get request.
     */
    public SnmpVar[] snmpGetNextVariables() {
        SnmpVar result[] = null;
        SnmpVarBind[] list = snmpGetNextVariableBindings();
        if (list != null) {
            result = new SnmpVar[list.length];
            for (int i = 0; i < list.length; i++) {
                if (list[i] == null) {
                    result[i] = null;
                } else {
                    result[i] = list[i].getVariable();
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Generate an SNMP get request for the variable specified.
     * 
     * @return The variable returned, or null otherwise.
     */
    public SnmpVar snmpGetVariable() {
        SnmpVarBind v_bind = snmpGetVariableBinding();
        if (v_bind != null) {
            return v_bind.getVariable();
        }
        return null;
    }

    /**
     * Generate an SNMP get request for the variable specified.
     * 
     * @return The variable binding returned, or null otherwise.
     */
    public SnmpVarBind snmpGetVariableBinding() {
        if ((oidList == null) || (oidList.length <= 0)) {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }
        SnmpPDU pdu;
        SnmpVar ret = null;
        // The request uses the whole oidList, but only the first binding is returned.
        if ((pdu = getSNMPResponse(SNMPGET)) == null) {
            return null;
        } else if (pdu.getVariableBindings().size() <= 0) {
            errorCode = 24;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }
        SnmpVarBind bindings = pdu.getVariableBinding(0);
        // varList keeps its existing length; only slot 0 receives the value.
        if (varList == null) {
            varList = new SnmpVar[1];
        }
        ret = bindings.getVariable();
        varList[0] = ret;
        genEvent(pdu);
        return bindings;
    }

    /**
     * generate an SNMP get request for all the variables specified. The return
     * values are returned in an array.
     * 
     * @return An array of variable bindings from a get request.
     */
    public SnmpVarBind[] snmpGetVariableBindings() {
        if ((oidList == null) || (oidList.length <= 0)) {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }
        SnmpPDU pdu = getSNMPResponse(SNMPGET);
        if (pdu == null) {
            return null;
        } else if (pdu.getVariableBindings().size() <= 0) {
            errorCode = 24;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }

        SnmpVarBind retVars[] = new SnmpVarBind[pdu.getVariableBindings().size()];
        varList = new SnmpVar[pdu.getVariableBindings().size()];
        int i = 0;
        Enumeration e = pdu.getVariableBindings().elements();
        while (e.hasMoreElements()) {
            retVars[i] = (SnmpVarBind) e.nextElement();
            // The OIDs in oidList are overwritten with the ones the agent returned.
            oidList[i] = retVars[i].getObjectID();
            varList[i] = retVars[i].getVariable();
            i++;
        }
        genEvent(pdu);
        return retVars;
    }

    /**
     * Generate an SNMP get request for all the variables specified. The return
     * values are returned in an array.
     * 
     * @return An array of SnmpVar objects from a get request.
     */
    public SnmpVar[] snmpGetVariables() {
        SnmpVar result[] = null;
        SnmpVarBind[] list = snmpGetVariableBindings();
        if (list != null) {
            result = new SnmpVar[list.length];
            for (int i = 0; i < list.length; i++) {
                if (list[i] == null) {
                    result[i] = null;
                } else {
                    result[i] = list[i].getVariable();
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Send an snmpv2c or snmp3 inform Response (acknowledgement).
     * 
     * @param upTimeValue
     *            The uptime value.
     * @param trapID
     *            The SNMP trap ID.
     * @param vars
     *            The SnmpVar objects to be sent.
     * @param requestId
     *            The requestID of the notification.
     * @exception DataException
     *                If anything is wrong with the trap generation.
     */
    public void snmpSendInformAcknowledgement(long upTimeValue, SnmpOID trapID, SnmpVar[] vars, int requestId)
            throws DataException {
        // The flags are set only for this call, so that processNotificationToSend answers with the
        // inform's request id. They are cleared afterwards so later notifications go out with
        // request id 0 and no acknowledgement handling.
        ackFlag = true;
        informReqID = requestId;
        processNotificationToSend(upTimeValue, trapID, vars, SNMPRESPONSE);
        informReqID = 0;
        ackFlag = false;
    }

    /**
     * Generate an SNMPV2 style inform.
     * 
     * @param upTimeValue
     *            The uptime value.
     * @param trapID
     *            The SNMP trap ID.
     * @param vars
     *            The SnmpVar objects to be sent.
     * @return An array of SnmpVarBind objects from the response.
     * @exception DataException
     *                If anything is wrong with the trap generation.
     */
    public SnmpVarBind[] snmpSendInformRequest(long upTimeValue, SnmpOID trapID, SnmpVar[] vars) throws DataException {

        SnmpPDU pdu = processNotificationToSend(upTimeValue, trapID, vars, SNMPINFORM);
        if (pdu == null) {
            return null;
        }

        int size = pdu.getVariableBindings().size();
        if (size <= 0) {
            errorCode = 24;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }

        SnmpVarBind[] bindings = new SnmpVarBind[size];
        // The response bindings replace oidList and varList, so the next request on this target
        // uses the OIDs the agent returned, not the ones set before.
        oidList = new SnmpOID[size];
        varList = new SnmpVar[size];

        int index = 0;
        Enumeration e = pdu.getVariableBindings().elements();
        while (e.hasMoreElements()) {
            bindings[index] = (SnmpVarBind) e.nextElement();
            oidList[index] = bindings[index].getObjectID();
            varList[index] = bindings[index].getVariable();
            index++;
        }
        return bindings;
    }

    /**
     * Generate an SNMP inform.
     * 
     * @param upTime
     *            The uptime value.
     * @param trap
     *            The SNMP trap.
     * @param vals
     *            The values to be sent.
     * @return The bindings of the response as strings.
     * @exception DataException
     *                If anything is wrong with the trap generation.
     */
    public String[] snmpSendInformRequest(long upTime, String trap, String[] vals) throws DataException {
        // The values are converted against oidList before the trap name is resolved, so a bad
        // value is reported ahead of an unknown trap.
        SnmpVar[] vars = getSnmpVariables(vals);
        SnmpOID trapID = mibOps.getSnmpOID(trap);
        if (trapID == null) {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException(SnmpUtils.getString("Error : OID not specified"));
        }
        SnmpVarBind[] list = snmpSendInformRequest(upTime, trapID, vars);
        if (list != null) {
            String[] strings = new String[list.length];
            for (int i = 0; i < list.length; i++) {
                if ((list[i] != null) && (list[i] != null)) {
                    String str = mibOps.toString(list[i]);
                    strings[i] = str;
                }
            }

            return strings;
        }
        return null;
    }

    /**
     * Generate an SNMPV2 style TRAP, which may occur if the agent node is of
     * type SNMPV2 . Exceptions may occur if attaching value(s), and only a
     * single OID may be sent
     * 
     * @param upTimeValue
     *            The uptime value.
     * @param trapID
     *            The SNMP trap ID.
     * @param values
     *            The SnmpVar objects to be sent.
     * @throws DataException
     *             If anything is wrong with the creation of the trap.
     */
    public void snmpSendNotification(long upTimeValue, SnmpOID trapID, SnmpVar[] values) throws DataException {
        int preambleUpTimeId[] = {1, 3, 6, 1, 2, 1, 1, 3, 0};
        SnmpOID uptimeOID = new SnmpOID(preambleUpTimeId);
        SnmpVarBind uptime = new SnmpVarBind(uptimeOID, new SnmpTimeticks(upTimeValue));

        int v2NotificationID[] = {1, 3, 6, 1, 6, 3, 1, 1, 4, 1, 0};
        SnmpVarBind notificationOID = new SnmpVarBind(new SnmpOID(v2NotificationID), trapID);

        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand(SNMPV2TRAP);
        if (getSnmpVersion() == VERSION3) {
            // For VERSION3 the principal must be set; a null principal throws NullPointerException
            // here.
            pdu.setUserName(principal.getBytes());
        }

        pdu.addVariableBinding(uptime);
        pdu.addVariableBinding(notificationOID);
        // User values start at position 2, after the uptime and notification bindings. They pair
        // with oidList by index, stopping at the shorter array.
        int preambleVarOffset = 2;
        if (oidList != null && oidList.length > 0) {
            if (values != null) {
                if (values.length > 0) {
                    for (int i = 0; i < oidList.length; i++) {
                        if (values.length > i) {
                            pdu.addNull(oidList[i]);
                            pdu.setVariable(i + preambleVarOffset, values[i]);
                        } else {
                            break; // quit if no more variables to bind
                        }
                    }
                }
            }
        }
        // The result is ignored; a v2 trap gets no reply.
        getSNMPResponse(pdu);
    }

    /**
     * Generate an SNMPV2 style TRAP, which may occur if the agent node is of
     * type SNMPV2 . Exceptions may occur if attaching value(s), and only a
     * single OID may be sent
     * 
     * @param upTime
     *            The uptime value.
     * @param trap
     *            The SNMP trap.
     * @param vals
     *            The values to be sent.
     * @throws DataException
     *             If anything is wrong with the creation of the trap.
     */
    public void snmpSendNotification(long upTime, String trap, String[] vals) throws DataException {
        SnmpVar[] vars = getSnmpVariables(vals);
        SnmpOID trapID = mibOps.getSnmpOID(trap);
        if (trapID == null) {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException(SnmpUtils.getString("Error : OID not specified"));
        }
        snmpSendNotification(upTime, trapID, vars);
    }

    /**
     * Generate a trap: a V1 trap for SNMPv1, otherwise an SNMPv2 trap built
     * from the V1 parameters.
     * 
     * @param enterprise
     *            The enterprise OID.
     * @param agentAddress
     *            Set the address of the agent.
     * @param commandType
     *            The generic type.
     * @param specificType
     *            The specific type.
     * @param upTimeValue
     *            The uptime value.
     * @param values
     *            The SnmpVar objects to be sent.
     * @throws DataException
     *             If anything is wrong with the creation of the trap.
     */
    public void snmpSendTrap(SnmpOID enterprise, String agentAddress, int commandType, int specificType,
            long upTimeValue, SnmpVar[] values) throws DataException {
        SnmpVarBind[] preambleVars = null;
        int varBindOffset = 0;

        SnmpPDU pdu = new SnmpPDU();
        // SNMPv1 carries the trap details in the PDU header fields. Every other version gets
        // SNMPv2 trap bindings built from the same parameters.
        if (getSnmpVersion() == VERSION1) {
            pdu.setCommand(SNMPTRAP);
        } else {
            pdu.setCommand(SNMPV2TRAP);
        }
        if (getSnmpVersion() == VERSION3) {
            // For VERSION3 the principal must be set; a null principal throws NullPointerException
            // here.
            pdu.setUserName(principal.getBytes());
        }

        if (getSnmpVersion() == VERSION1) {
            pdu.setEnterprise(enterprise);
            try {
                // An address that cannot be resolved is only reported on standard error; the trap
                // is still sent without an agent address.
                pdu.setAgentAddress(InetAddress.getByName(agentAddress));
            } catch (Exception e) {
                System.err.println(SnmpUtils.getString("Cannot set agent address in trap. ") + " " + e);
            }
            pdu.setTrapType(commandType);
            pdu.setSpecificType(specificType);
            pdu.setUpTime(upTimeValue);
        } else {
            preambleVars = getV1TrapOids(enterprise, commandType, specificType, upTimeValue);
            pdu.addVariableBinding(preambleVars[0]);
            pdu.addVariableBinding(preambleVars[1]);
            // User bindings start after the two preamble bindings because setVariable addresses a
            // binding by its position in the PDU. SNMPv1 has no preamble, so its offset stays 0.
            varBindOffset = 2;
        }
        if (oidList != null && oidList.length > 0) {
            if (values != null) {
                if (values.length > 0) {
                    // Values pair with oidList by index. The loop stops at whichever array is
                    // shorter, so extra values or extra OIDs are dropped.
                    for (int i = 0; i < oidList.length; i++) {
                        if (values.length > i) {
                            // addNull appends a binding for the OID with no value, and setVariable
                            // then fills in the value at the position just appended. The offset
                            // must therefore equal the number of bindings already in the PDU.
                            pdu.addNull(oidList[i]);
                            pdu.setVariable(i + varBindOffset, values[i]);
                        } else {
                            break; // quit if no more variables to bind
                        }
                    }
                    // The enterprise binding goes last, and only when user values were attached. A
                    // v2 trap with no values carries just the uptime and the trap OID.
                    if (getSnmpVersion() > VERSION1) {
                        pdu.addVariableBinding(preambleVars[2]);
                    }
                }
            }
        }
        // The response is not used; a trap gets no reply.
        getSNMPResponse(pdu);
    }

    /**
     * Generate a trap from string values.
     * 
     * @param enterprise
     *            The enterprise OID name.
     * @param agentAddress
     *            The IP address of the agent.
     * @param commandType
     *            The generic type.
     * @param specificType
     *            The specific type.
     * @param upTimeValue
     *            The uptime value.
     * @param values
     *            The values to be sent.
     * @throws DataException
     *             If anything is wrong with the creation of the trap.
     */
    public void snmpSendTrap(String enterprise, String agentAddress, int commandType, int specificType, long upTimeValue,
            String[] values) throws DataException {
        SnmpVar[] vars = getSnmpVariables(values);
        SnmpOID trapID = mibOps.getSnmpOID(enterprise);
        if (trapID == null) {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException(SnmpUtils.getString("Error : OID not specified"));
        }
        snmpSendTrap(trapID, agentAddress, commandType, specificType, upTimeValue, vars);
    }

    /**
     * Generate an SNMP set request for the variable specified. The return value
     * is returned as string if successful, or null otherwise
     * 
     * @param value
     *            The value for the first variable in the arguments.
     * @return The result as a string.
     * @throws DataException
     *             If anything is wrong with creating the variable.
     */
    public String snmpSet(String value) throws DataException {
        String result = null;
        if ((oidList != null) && (oidList[0] != null)) {
            MibNode node = mibOps.getMibNode(oidList[0]);
            if (node == null) {
                errorCode = 30;
                error = ErrorMessages.getErrorString(errorCode);
                throw new DataException(SnmpUtils.getString("Error : MIB node unavailable for OID."));
            }
            if (node.getSyntax() == null) {
                errorCode = 31;
                error = ErrorMessages.getErrorString(errorCode);
                throw new DataException(SnmpUtils.getString("Error : OID not a leaf node "));
            }
            try {
                // The variable type comes from the MIB syntax of the first OID, so its module must
                // be loaded.
                SnmpVar var = node.getSyntax().createVariable(value);
                var = snmpSetVariable(var);
                if (var == null) {
                    return null;
                }
                result = mibOps.toString(var, oidList[0]);
            } catch (SnmpException e) {
                errorCode = 32;
                error = ErrorMessages.getErrorString(errorCode);
                throw new DataException(SnmpUtils.getString("Error : Creating variable."));
            }
        } else {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException(SnmpUtils.getString("Error : OID not specified"));
        }

        return result;
    }

    /**
     * Generate an SNMP set request for the variable specified. The return value
     * is returned as string if successful, or null otherwise
     * 
     * @param value
     *            The value for the first variable in the arguments.
     * @param varType
     *            The type of the variable constructed in a byte value.
     * @return The result as a string.
     * @throws DataException
     *             If anything is wrong with creating the variable.
     */
    public String snmpSet(String value, byte varType) throws DataException {
        String ret = null;

        try {
            SnmpVar curvar = SnmpVar.createVariable(value, varType);
            curvar = snmpSetVariable(curvar);
            if (curvar == null) {
                return null;
            }
            // oidList[0] is read only after snmpSetVariable succeeded, which requires a non-empty
            // oidList.
            ret = mibOps.toString(curvar, oidList[0]);
        } catch (SnmpException e2) {
            errorCode = 32;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException(SnmpUtils.getString("Error : Creating variable."));
        }
        return ret;
    }

    /**
     * Generate an SNMP set request for the variable array specified. The return
     * value is returned as an array of strings if successful, or null
     * otherwise.
     * 
     * @param values
     *            Array of string values, are required to correspond with
     *            respective oidList values. The object's syntax is used to set
     *            the variable types.
     * @return An array of strings from the set request.
     * @throws DataException
     *             If anything is wrong with creating the variable(s).
     */
    public String[] snmpSetList(String[] values) throws DataException {
        if (values == null) {
            errorCode = 33;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException(SnmpUtils.getString("Error : Illegal Argument(s)"));
        }
        SnmpVar[] varlist = new SnmpVar[values.length];

        if (oidList != null) {
            // Every value is converted before anything is sent, so a bad value throws before any
            // set goes out. Values pair with oidList by index, and oidList must be at least as
            // long as values.
            for (int i = 0; i < values.length; i++) {
                if ((oidList != null) && (oidList[i] != null)) {
                    MibNode node = mibOps.getMibNode(oidList[i]);
                    if (node == null) {
                        errorCode = 30;
                        error = ErrorMessages.getErrorString(errorCode);
                        throw new DataException(SnmpUtils.getString("Error : MIB node unavailable for OID.") + oidList[i]);
                    }
                    if (node.getSyntax() == null) {
                        errorCode = 31;
                        error = ErrorMessages.getErrorString(errorCode);
                        throw new DataException(SnmpUtils.getString("Error : OID not a leaf node.") + oidList[i]);
                    }
                    try {
                        SnmpVar curvar = node.getSyntax().createVariable(values[i]);
                        varlist[i] = curvar;
                    } catch (SnmpException e2) {
                        errorCode = 32;
                        error = ErrorMessages.getErrorString(errorCode);
                        throw new DataException(SnmpUtils.getString("Error : Creating variable."));
                    }
                } else {
                    errorCode = 21;
                    error = ErrorMessages.getErrorString(errorCode);
                    throw new DataException(SnmpUtils.getString("Error : OID not specified") + oidList[i]);
                }
            }
            // get the set
            varlist = snmpSetVariables(varlist);

            if (varlist != null) // get the variables from this set
            {
                String list[] = new String[varlist.length];
                for (int i = 0; i < varlist.length; i++) {
                    if ((varlist[i] != null) && (varlist[i] != null)) {
                        // Each result is rendered with the OID at the same index, so the display
                        // follows that object's MIB syntax.
                        String tStr = mibOps.toString(varlist[i], oidList[i]);
                        list[i] = tStr;
                    }
                }
                return list;
            } // generate response if possible
        } else {
            System.out.println(SnmpUtils.getString("Error : OidList not specified"));
        }

        return null;
    }

    /**
     * Generate an SNMP set request for the first OID with the variable
     * specified.
     * 
     * @param values
     *            The variable to be set.
     * @return The variable returned, or null otherwise.
     * @throws DataException
     *             If anything is wrong with creating the variable.
     */
    public SnmpVar snmpSetVariable(SnmpVar values) throws DataException {
        SnmpVar retvar = null;
        if ((oidList == null) || (oidList.length <= 0)) {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }
        if (varList == null) {
            varList = new SnmpVar[1];
        }
        // The value goes into slot 0 of varList, the slot paired with oidList[0]. Any other slots
        // keep earlier values.
        varList[0] = values;
        SnmpPDU pdu = getSNMPResponse(SNMPSET);
        if (pdu == null) {
            return null;
        } else if (pdu.getVariableBindings().size() <= 0) {
            errorCode = 24;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }
        SnmpVarBind bindings = pdu.getVariableBinding(0);
        genEvent(pdu);
        retvar = bindings.getVariable();
        return retvar;
    }

    /**
     * Generate an SNMP set request for the variable array specified. The return
     * value is returned as an array of SnmpVars if successful, or null
     * otherwise. The number of SnmpVars in the SnmpVar[] must match the numbers
     * specified in oidList, and should have compatible syntax.
     * 
     * @param varlist
     *            Array of SnmpVar Objects which specifies the data to be set
     *            during the set call to the query OIDs.
     * @return An array of SnmpVar objects from the set request.
     * @throws DataException
     *             If anything is wrong with creating the variable(s).
     */
    public SnmpVar[] snmpSetVariables(SnmpVar[] varlist) throws DataException {
        // varList is replaced before the OID check, so it holds the given array even when the
        // request is refused.
        this.varList = varlist;
        if ((oidList == null) || (oidList.length <= 0)) {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }
        SnmpPDU pdu = getSNMPResponse(SNMPSET);
        if (pdu == null) {
            return null;
        }
        int size = pdu.getVariableBindings().size();
        if (size <= 0) {
            errorCode = 24;
            error = ErrorMessages.getErrorString(errorCode);
            return null;
        }
        SnmpVarBind[] bindings = new SnmpVarBind[size];
        SnmpVar retvars[] = new SnmpVar[size];
        int i = 0;
        Enumeration e = pdu.getVariableBindings().elements();
        while (e.hasMoreElements()) {
            bindings[i] = (SnmpVarBind) e.nextElement();
            retvars[i] = bindings[i].getVariable();
            i++;
        }
        genEvent(pdu);
        return retvars;
    }

    /**
     * Attempt reload of the MIB modules.
     */
    void updateMibs() {

        // File and I/O errors are dropped silently, and other failures are only printed, so
        // callers cannot tell from here whether the modules loaded.
        try {
            loadMibs(mibModules);
        } catch (FileNotFoundException f) {
        } // I/O errors are ignored
        catch (IOException i) {
        }
        catch (Exception ex) {
            System.err.println(SnmpUtils.getString("MIB loading failed: ") + " " + ex);
        }
    }


    /**
     * Apply the settings supplied in the event.
     * 
     * @param event
     *            The event; the old value is the kind of change, the new
     *            value a hashtable of settings.
     */
    @Override
    public void vetoableChange(PropertyChangeEvent event) {
        // The old value names the kind of change, and the new value is a Hashtable of strings
        // keyed by setting name.
        String property = (String) event.getOldValue(); // get property type
        Hashtable p = (Hashtable) event.getNewValue(); // get settings
        if (property.equals("OLD INSTANCE")) {

            String aHost = (String) p.get("HOST");
            // In an "OLD INSTANCE" update, an empty string or -999 means leave the setting as it
            // is. Every key must be present: a missing text key throws NullPointerException, and a
            // missing number throws NumberFormatException.
            if (!aHost.equals("")) {
                setTargetHost(aHost);
            }
            int aPort = Integer.parseInt((String) p.get("PORT"));
            if (aPort != -999) {
                setTargetPort(aPort);
            }
            int aRetries = Integer.parseInt((String) p.get("RETRIES"));
            if (aRetries != -999) {
                setRetries(aRetries);
            }
            int aTimeout = Integer.parseInt((String) p.get("TIMEOUT"));
            if (aTimeout != -999) {
                setTimeout(aTimeout);
            }
            int aVersion = Integer.parseInt((String) p.get("VERSION"));
            if (aVersion != -999) {
                setSnmpVersion(aVersion);
            }
            // SNMPv3 settings are read only when the supplied version is 3, not when the target
            // already runs VERSION3.
            if (Integer.parseInt((String) p.get("VERSION")) == VERSION3) {
                String aUserName = (String) p.get("USERNAME");
                if (!aUserName.equals("")) {
                    setPrincipal(aUserName);
                }
                int aAuthProtocol = Integer.parseInt((String) p.get("AUTHPROT"));
                if (aAuthProtocol != -999) {
                    setAuthProtocol(aAuthProtocol);
                }
                aUserName = (String) p.get("AUTHPASS");
                if (!aUserName.equals("")) {
                    setAuthPassword(aUserName);
                }
                aUserName = (String) p.get("PRIVPASS");
                if (!aUserName.equals("")) {
                    setPrivPassword(aUserName);
                }
                // The v3 tables are created after the principal and passwords are set, so they are
                // built from the new values.
                create_v3_tables();
            }
        } else if (property.startsWith("SELECT INSTANCE")) {
            // The version is applied first so that the check below sees the new value. For
            // VERSION3 every setting is then applied as given, with no skipping of -999 or empty
            // strings.
            setSnmpVersion(Integer.parseInt((String) p.get("VERSION")));
            if (getSnmpVersion() == VERSION3) {
                setTargetHost(
                        (String) p.get("HOST"));
                setTargetPort(
                        Integer.parseInt((String) p.get("PORT")));
                setPrincipal((String) p.get("USERNAME"));
                setAuthProtocol(Integer.parseInt((String) p.get("AUTHPROT")));
                setAuthPassword((String) p.get("AUTHPASS"));
                setPrivPassword((String) p.get("PRIVPASS"));
                // Created last, so the tables use the host, port and credentials just set.
                create_v3_tables();
            }
        }
    }
}
