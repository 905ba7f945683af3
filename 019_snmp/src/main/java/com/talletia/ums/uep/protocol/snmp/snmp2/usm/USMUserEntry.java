/*
 * Holds one USM user's security settings and applies them to SNMPv3 messages: it decodes and
 * encodes the per-message security parameters, checks digests and time windows on receipt, and
 * derives keys before sending. On receipt, decodeMsgSecurityParams fills an entry from the wire.
 * authenticateReceivedMessage then finds the stored user in the user table by a user-name and
 * engine-ID key and calls authenticate. It answers each failure by turning the PDU into a report
 * and sending it. On send, authenticateMessageToSend resolves the remote engine ID, finds or loads
 * the user, derives its keys and installs a copy as the message security; encodeMsgSecurityParams
 * then writes the parameters with a digest placeholder that processEncodedMsg signs. Shared state
 * is the static USMStats counters, the engine and user tables reached through the session's API,
 * and a static SecureRandom used for password salts.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2.usm;

import com.talletia.ums.uep.protocol.snmp.snmp2.ASN1Parser;
import com.talletia.ums.uep.protocol.snmp.snmp2.SecurityModelEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.Snmp3Message;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpCounter;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpEngineEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpEngineTable;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpSession;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.Serializable;
import java.security.SecureRandom;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Random;

/**
 * This class extends the functionality of Security class to provide support
 * for remote users as defined in the SNMP v3 User based Security Model.
 * The entry contains all the information needed by SnmpMsg to
 * correctly sign and check the authenticity of messages sent and received. 
 */
public class USMUserEntry extends SecurityModelEntry implements Serializable {

    private static final long serialVersionUID = -7405042007173915107L;

    /**
     * Security model number set on outgoing messages and returned by getSecurityModel; the literal
     * 3 passed to getTable throughout this class has the same value.
     */
    public static final byte USM_SECURITY_MODEL = 3;

    /**
     * Auth protocol codes: NO_AUTH marks a user without a digest, while MD5_AUTH and SHA_AUTH
     * require a stored authKey of 16 and 20 bytes respectively, as checked in
     * authenticateMessageToSend.
     */
    public static final int NO_AUTH = 20;

    public static final int MD5_AUTH = 21;

    public static final int SHA_AUTH = 22;

    /**
     * Privacy codes: any value other than NO_PRIV makes authenticateMessageToSend derive a 16-byte
     * privKey when none is set; the encrypt and decrypt calls made during encode and decode pass
     * CBC_DES.
     */
    public static final int NO_PRIV = 51;

    public static final int CBC_DES = 50;

    /**
     * Report OIDs, each naming the counter carried by a report of that kind. The handlers below
     * send one of them as the only binding of an 0xa8 PDU, and encodeMsgSecurityParams and
     * processReportMsg pick flags and actions by matching them; some checks use the same strings
     * written inline.
     */
    static final String UNSUPP_SEC_LEVEL_OID = ".1.3.6.1.6.3.15.1.1.1.0";

    static final String NOT_TIME_WINDOWS_OID = ".1.3.6.1.6.3.15.1.1.2.0";

    static final String UKN_USERNAMES_OID = ".1.3.6.1.6.3.15.1.1.3.0";

    static final String UKN_ENGINEID_OID = ".1.3.6.1.6.3.15.1.1.4.0";

    static final String WRONG_DIGEST_OID = ".1.3.6.1.6.3.15.1.1.5.0";

    static final String DECRYPT_ERROR_OID = ".1.3.6.1.6.3.15.1.1.6.0";

    /**
     * Engine this user belongs to and part of the table key, so it must be non-null before getKey
     * runs; authenticateMessageToSend replaces it with the discovered or local engine ID before
     * the user lookup.
     */
    byte[] engineID;

    /**
     * The name setters assign one array to both userName and securityName, so the two normally
     * hold the same bytes.
     */
    byte[] userName;

    byte[] securityName;

    int authProtocol;

    /**
     * Holds whatever USMUtils.storePassword returns for the salted password, not the raw bytes;
     * getAuthPassword reads it back.
     */
    byte[] authPassword;

    /**
     * Localized auth key; an empty array means it has not been derived yet, which makes
     * authenticateMessageToSend derive it from the password and engine ID.
     */
    byte[] authKey;

    int privProtocol;

    byte[] privKey;

    byte[] privPassword;

    /**
     * Mirrors the two low msgFlags bits: 0 none, 1 authentication, 3 authentication plus privacy;
     * decoding rejects 2. authenticate compares it numerically with incoming flags.
     */
    byte securityLevel;

    /**
     * Boots and time as decoded from the last message, or as set for an outgoing report; both
     * being zero marks a time-sync request in isTimeSyncMsg.
     */
    int engineBoots;

    int engineTime;

    /**
     * Digest read from an incoming message; authenticate checks it against the received bytes at
     * authPos.
     */
    byte[] authParams;

    /**
     * On decode, one past the parser index where the auth field starts; on encode, the parser
     * position after the 12-byte digest placeholder, which processEncodedMsg turns into the
     * signing offset.
     */
    int authPos;

    /**
     * Privacy salt, either decoded from input or replaced by a new 8-byte array that is handed to
     * parser.encrypt when encoding with privacy.
     */
    byte[] privParams;

    /**
     * Remote engine record. decodeMsgSecurityParams replaces it on every decode, and the time
     * checks, time-sync methods and encoder read its boots and time.
     */
    SnmpEngineEntry engineEntry;

    int userCloneFrom[];

    byte[] userPublic;

    /**
     * Storage type values; the constructor chooses PERMANENT.
     */
    static final int OTHER = 1;

    static final int VOLATILE = 2;

    static final int NONVOLATILE = 3;

    static final int PERMANENT = 4;

    static final int READONLY = 5;

    int storageType;

    /**
     * Row status values; the constructor chooses ACTIVE.
     */
    static final int ACTIVE = 1;

    static final int NOTINSERVICE = 2;

    static final int NOTREADY = 3;

    static final int CREATEANDGO = 4;

    static final int CREATEANDWAIT = 5;

    static final int DESTROY = 6;

    int userStatus;

    /**
     * Snapshot made by setOwnKeyChange(true). While ownKeyChange is set, encodeMsgSecurityParams
     * and processEncodedMsg delegate to it, and processEncodedMsg clears both once the message is
     * signed.
     */
    USMUserEntry tempEntry;

    boolean ownKeyChange;

    Object utils;

    /**
     * Shared SecureRandom created in the static initializer at the end; it supplies a fresh salt
     * for each stored password.
     */
    static Random rand;

    /**
     * Set while an unknown-user report is prepared, so authenticateMessageToSend lets that 0xa8
     * PDU go out without a table entry.
     */
    boolean respondToDiscovery;

    /**
     * Default constructor.
     */
    public USMUserEntry() {
        // Uses "initial" as both user name and engine ID; many checks below treat that user name,
        // or an empty one, as the discovery user, which may send unauthenticated messages without
        // a table entry.
        this("initial".getBytes(), "initial".getBytes());
    }

    /**
     * Partial constructor. Fills currently entry with parameters userName and engineId
     * @param userName
     *      user name
     * @param engineId
     *      engine id
     */
    public USMUserEntry(byte[] userName, byte[] engineId) {
        // Defaults describe an active, level-0 entry with no authentication and no privacy.
        this.authProtocol = USMUserEntry.NO_AUTH;
        this.privProtocol = USMUserEntry.NO_PRIV;
        this.securityLevel = 0;
        this.privParams = new byte[0];
        this.userCloneFrom = null;
        this.userPublic = "userPublic".getBytes();
        this.storageType = USMUserEntry.PERMANENT;
        this.userStatus = USMUserEntry.ACTIVE;
        this.tempEntry = null;
        this.ownKeyChange = false;
        this.respondToDiscovery = false;

        // userName and securityName reference the same caller array.
        this.securityName = userName;
        this.userName = userName;
        this.engineID = engineId;
        // An empty authKey is the marker authenticateMessageToSend uses to derive the key from the
        // password.
        String authKey = "";
        this.authKey = authKey.getBytes(); 
    }

    /**
     * This method is called in order to authenticate a message when a message
     * is received after it has been decoded.
     * @param msg
     *      SNMP message
     * @return
     *      the result of authentication
     */
    public int authenticate(Snmp3Message msg) {
        // theirSecurity carries the values decoded from the received message; this is the stored
        // user entry that supplies the protocol, key and allowed level.
        USMUserEntry theirSecurity = (USMUserEntry)msg.getSecurity();
        // A message level above the user's configured level is refused. For example, a user stored
        // at level 1 receiving flags 3 gives 3 > 1, so -3 is returned.
        if ((msg.getMsgFlags() & 0x3) > this.securityLevel) {
            USMStats.unsupportedSecLevels++;
            return -3;
        }
        // No authentication requested, so there is no digest or time to check.
        if ((msg.getMsgFlags() & 0x3) == 0) {
            return 0;
        }
        // Checks the digest over the full received bytes, using the position and digest recorded
        // during decoding; a mismatch returns -1.
        if (USMUtils.checkDigest(this.authProtocol, this.authKey, msg.getASNParser().getReceivedData(), theirSecurity.authPos, theirSecurity.authParams) == false) {
            USMStats.wrongDigests++;
            return -1;
        } else if (theirSecurity.getEngineBoots() == 0 && theirSecurity.getEngineTime() == 0) {
            return 0;
        } else {
            int error = 0;
            // With an API, times are checked only when this user's engine ID equals the local
            // engine ID; otherwise error stays 0. Without an API, the non-authoritative check
            // against the remote engine record applies.
            if (msg.getAPI() != null) {
                if (this.isAuthoritative(this.engineID, msg.getAPI())) {
                    error = this.checkAuthTimes(theirSecurity.getEngineBoots(), theirSecurity.getEngineTime(), msg.getAPI());
                }
            } else { error = this.checkNonAuthTimes(theirSecurity.getEngineBoots(), theirSecurity.getEngineTime()); }
            return error;
        }
    }

    /**
     * This method is called before a message is to be encoded and sent.
     * @param msg
     *      SNMP message      
     * @param session
     *      session
     * @throws SnmpException
     */
    public void authenticateMessageToSend(Snmp3Message msg, SnmpSession session) throws SnmpException {
        SnmpPDU pdu = msg.getPDU();
        byte cmd = pdu.getCommand();
        SnmpEngineEntry sourceEntry = null;
        // For commands 0xa0, 0xa1, 0xa5, 0xa3 and 0xa6 the remote engine's ID is needed. It is
        // looked up by host and port when the session protocol is 1, otherwise by session id with
        // port -1.
        if (cmd == (byte) 0xa0 || cmd == (byte) 0xa1 || cmd == (byte) 0xa5 || cmd == (byte) 0xa3 || cmd == (byte) 0xa6) {
            SnmpEngineTable sourceTable = session.getSnmpAPI().getSnmpEngine();
            if (session.getProtocol() == 1) {
                sourceEntry = sourceTable.getEntry(pdu.getRemoteHost(), pdu.getRemotePort());
            } else { sourceEntry = sourceTable.getEntry(pdu.getProtocolOptions().getSessionId(), -1); }
            // First contact with this engine: a new record is added to the engine table before any
            // discovery.
            if (sourceEntry == null) {
                if (session.getProtocol() == 1) { sourceEntry = new SnmpEngineEntry(pdu.getRemoteHost(), pdu.getRemotePort()); }
                else { sourceEntry = new SnmpEngineEntry(pdu.getProtocolOptions().getSessionId()); }
                boolean success = sourceTable.addEntry(sourceEntry);
                if (success == false) {
                    throw new SnmpException(SnmpUtils.getString("Unable to add SnmpEngineEntry to SnmpEngineTable."));
                } else {
                    // Without v3 configuration, the discovery message is sent and this call then
                    // throws. With it, discovery runs here and its engine ID is adopted at once.
                    if (((USMUserTable)session.getSnmpAPI().getSecurityProvider().getTable(3)).v3ConfigFlag == false) {
                        sourceEntry.sendDiscoverMsg(session);
                        if (session.getProtocol() == 1) {
                            throw new SnmpException(SnmpUtils.getString("SnmpEngineEntry not found for address") + " " + pdu.getRemoteHost() + " " + SnmpUtils.getString("port") + " " + pdu.getRemotePort());
                        } else { throw new SnmpException(SnmpUtils.getString("SnmpEngineEntry not found for address") + " " + sourceEntry.getEngineName()); }
                    } else {
                        sourceEntry.discoverEngineID(session);
                        engineID = sourceEntry.getEngineID();
                    }
                }
            } else { if (sourceEntry.getEngineID() != null) { engineID = sourceEntry.getEngineID(); } }
        } else {
            if (cmd == (byte) 0xa4 || cmd == (byte) 0xa7) {
                // For 0xa4 and 0xa7 the local engine ID is used.
                engineID = session.getSnmpAPI().getSnmpEngineID();
            }
        }
        // The key is built from the engine ID settled above, so the lookup must follow those
        // steps; looking up first would use the previous ID.
        USMUserTable userTable = (USMUserTable)session.getSnmpAPI().getSecurityProvider().getTable(3);
        USMUserEntry myCopy = (USMUserEntry)userTable.getEntry(getKey());
        // A missing user other than "initial" is loaded from the configuration database when v3
        // configuration is on, added to the table, then time-synchronized with the remote engine.
        if ((myCopy == null) && (new String(this.userName).equals("initial") == false) && (userTable.v3ConfigFlag)) {
            myCopy = (USMUserEntry)getEntry(pdu, session, sourceEntry);
            if (myCopy != null) {
                boolean success = userTable.addEntry(myCopy);
                if (success == false) {
                    throw new SnmpException(SnmpUtils.getString("Unable to add USMUserEntry to USMUserTable."));
                }
                myCopy.timeSync(session);
            }
        }
        // Still no entry: only the discovery user with flags 0, or an 0xa8 PDU flagged by
        // respondToDiscovery, may be sent; anything else throws.
        if (myCopy == null) {
            if (cmd == (byte) 0xa8) {
                String tmp = new String(this.userName);
                if (((tmp.compareTo("initial") == 0 || tmp.length() == 0) && ((msg.getMsgFlags() & 0x3) == 0)) || this.respondToDiscovery) {                
                } else { throw new SnmpException(SnmpUtils.getString("USMUserEntry not found for this user")); }
            } else {
                String tmp1 = new String(this.userName);
                if ((tmp1.compareTo("initial") == 0 || tmp1.length() == 0) && ((msg.getMsgFlags() & 0x3) == 0))
                { } else { throw new SnmpException(SnmpUtils.getString("USMUserEntry not found for this user. TimeSynchronization failure could have occured")); }
            }
        } else {
            // Key preparation on the stored entry: an empty authKey is derived from the password
            // and engine ID, and a preset key must be 16 bytes for MD5 and 20 bytes for SHA.
            if ((myCopy.securityLevel > 0) && (myCopy.authKey.length == 0)) {
                myCopy.authKey = USMUtils.password_to_key(myCopy.authProtocol, myCopy.getAuthPassword(), myCopy.getAuthPassword().length, myCopy.engineID);
            } else if ((myCopy.securityLevel > 0) && (myCopy.authProtocol == MD5_AUTH) && (myCopy.authKey.length != 16)) {
                throw new SnmpException(SnmpUtils.getString("authKey length has to be") + " " + "16");
            } else if ((myCopy.securityLevel > 0) && (myCopy.authProtocol == SHA_AUTH) && (myCopy.authKey.length != 20)) {
                throw new SnmpException(SnmpUtils.getString("authKey length has to be") + " " + "20");
            }
            // Privacy keys are localized with the auth protocol's hash and cut to their first 16
            // bytes; a preset CBC_DES key must already be 16 bytes.
            if ((myCopy.privProtocol != NO_PRIV) && (myCopy.privKey.length == 0)) {
                byte[] localPrivKey = USMUtils.password_to_key(myCopy.authProtocol, myCopy.getPrivPassword(), myCopy.getPrivPassword().length, myCopy.engineID);
                myCopy.privKey = new byte[16];
                System.arraycopy(localPrivKey, 0, myCopy.privKey, 0, 16);
            } else if ((myCopy.privProtocol == CBC_DES) && (myCopy.privKey.length != 16)) {
                throw new SnmpException(SnmpUtils.getString("PrivacyKey length cannot be greater than") + " " + 16);
            }
            // The sender's requested level is saved before the message security is replaced by a
            // copy of the stored entry.
            byte tmpSecurityLevel = this.securityLevel;
            msg.setSecurity(myCopy.copy(), USM_SECURITY_MODEL);
            // A user above level 1 sending a PDU with no bindings gets the session's time-sync
            // level; for 0xa2 and 0xa8 the saved level of this entry is used instead of the stored
            // user's.
            if ((myCopy.securityLevel > 1) && (pdu.getVariableBindings().size() == 0)) {
                msg.getSecurity().setSecurityLevel(session.getSecLevelForTimeSync());
            } else if ((msg.getPDU().getCommand() == (byte) 0xa2) || (msg.getPDU().getCommand() == (byte) 0xa8)) {
                msg.getSecurity().setSecurityLevel(tmpSecurityLevel);
            }
            // Derived keys are written back to this user's database row: the auth key only at
            // level 1, both keys at level 3. SQL errors are printed and do not stop the send.
            if ((userTable.isV3DatabaseFlag()) && (myCopy.securityLevel != 0)) {
                String statement = "";
                String byteString;
                // quotes in the key are doubled so it stays a single SQL literal
                String dbKey = String.valueOf(myCopy.getKey()).replace("'", "''");
                if (myCopy.securityLevel == 3) {
                    byteString = USMUserTable.getByteString(myCopy.authKey, 0, myCopy.authKey.length);
                    String byteString1 = USMUserTable.getByteString(myCopy.privKey, 0, myCopy.privKey.length);
                    statement = "UPDATE USMTABLE SET AUTHKEY = '" + byteString + "', PRIVKEY = '" + byteString1 + "' WHERE DBKEY = '" + dbKey + "'";
                } else if (myCopy.securityLevel == 1) {
                    byteString = USMUserTable.getByteString(myCopy.authKey, 0, myCopy.authKey.length);
                    statement = "UPDATE USMTABLE SET AUTHKEY = '" + byteString + "' WHERE DBKEY = '" + dbKey + "'";
                }
                try {
                    if (userTable.dbOps != null) { userTable.dbOps.updateDB(statement); }
                } catch (SQLException e) {
                    System.out.println(SnmpUtils.getString("Unable to update entry : ") + e.getMessage());
                }
            }
        }
    }


    /**
     * This method is called after a message is received and handles any
     * USM specific actions like authenticating the received message, and
     * handling USM related exceptions.
     * @param msg
     *      SNMP message for authentification
     * @param session
     *      session
     * @return 
     *      0 on success, 1 if a report was sent, a negative value on failure
     */
    public int authenticateReceivedMessage(Snmp3Message msg, SnmpSession session) {
        SnmpPDU pdu = msg.getPDU();
        SnmpVarBind vb;
        SnmpOID snmpUnsupportedSecLevels;
        SnmpCounter errCounter;
        // No session means a received trap: it is only authenticated, since no report can be sent.
        if (session == null) { return authenticateTrapMsg(msg); }
        SnmpAPI api = session.getSnmpAPI();
        USMUserTable userTable = (USMUserTable)api.getSecurityProvider().getTable(3);
        SnmpEngineTable engTable = api.getSnmpEngine();
        // The engine is looked up by host and port whatever the session protocol. When the decoded
        // time differs from the stored user's time by more than 100 (for example 1300 against
        // 1150), the engine record takes the new time and both tables are updated.
        SnmpEngineEntry engEntry = engTable.getEntry(pdu.getRemoteHost(), pdu.getRemotePort());
        if (engEntry != null) {
            USMUserEntry uEntry = (USMUserEntry)userTable.getEntry(this.getKey());
            if (uEntry != null) {
                int refTime = ((USMUserEntry)msg.getSecurity()).getEngineTime();
                if (Math.abs(refTime - uEntry.getEngineTime()) > 100) {
                    engEntry.setEngineTime(refTime);
                    engTable.addEntry(engEntry);
                    uEntry.setEngineEntry(engEntry);
                    userTable.addEntry(uEntry);
                }
            }
        }
        // An empty engine ID means discovery; isDiscoveryMsg has already sent the reply, so 1 is
        // returned.
        if (isDiscoveryMsg(session, pdu)) {
            return 1;
        } else if (isTimeSyncMsg(msg, session)) {
            if (userTable == null) { return -1; }
            USMUserEntry usmEntry = (USMUserEntry)userTable.getEntry(this.getKey());
            // Unknown user: this entry is reset to unauthenticated zero times, and
            // respondToDiscovery is set so the report can leave without a table entry. The
            // request's bindings are replaced by the counter.
            if (usmEntry == null) {
                this.engineBoots = 0;
                this.engineTime = 0;
                this.respondToDiscovery = true;
                this.securityLevel = 0;
                this.authProtocol = NO_AUTH;
                pdu.setCommand((byte) 0xa8);
                USMStats.unknownUserNames++;
                errCounter = new SnmpCounter(USMStats.unknownUserNames);
                vb = new SnmpVarBind(new SnmpOID(UKN_USERNAMES_OID), errCounter);
                this.removeVariableBindings(pdu);
                pdu.getVariableBindings().addElement(vb);
                try {
                    session.send(pdu);
                } catch (SnmpException e) {
                    System.err.println(SnmpUtils.getString("USMUserEntry : could not send a unknownUserNames report PDU") + " " + e);
                    return -1;
                }
                return 1;
            }
            // Results -1 and -3 produce wrong-digest and unsupported-level reports. Any other
            // result, including the 0 that authenticate returns for zero boots and time, falls
            // through to the not-in-time-window report.
            int error = usmEntry.authenticate(msg);
            if (error == -1) {
                this.engineBoots = 0;
                this.engineTime = 0;
                this.securityLevel = 0;
                this.authProtocol = NO_AUTH;
                pdu.setCommand((byte) 0xa8);
                USMStats.wrongDigests++;
                errCounter = new SnmpCounter(USMStats.wrongDigests);
                vb = new SnmpVarBind(new SnmpOID(WRONG_DIGEST_OID), errCounter);
                this.removeVariableBindings(pdu);
                pdu.getVariableBindings().addElement(vb);
                try {
                    session.send(pdu);
                } catch (SnmpException e) {
                    System.err.println(SnmpUtils.getString("USMUserEntry : could not send a wrongDigests report PDU") + " " + e);
                    return -1;
                }
                return 1;
            }
            if (error == -3) {
                this.engineBoots = 0;
                this.engineTime = 0;
                this.securityLevel = 0;
                this.authProtocol = NO_AUTH;
                pdu.setCommand((byte) 0xa8);
                snmpUnsupportedSecLevels = new SnmpOID(UNSUPP_SEC_LEVEL_OID);
                USMStats.unsupportedSecLevels++;
                errCounter = new SnmpCounter(USMStats.unsupportedSecLevels);
                SnmpVarBind vb2 = new SnmpVarBind(snmpUnsupportedSecLevels, errCounter);
                this.removeVariableBindings(pdu);
                pdu.getVariableBindings().addElement(vb2);
                try {
                    session.send(pdu);
                } catch (SnmpException e) {
                    System.err.println(SnmpUtils.getString("USMUserEntry : could not send a unsupportedSecLevels report PDU") + " " + e);
                    return -1;
                }
                return 1;
            }
            // The not-in-time-window reply carries the local boots and time at level 1 with the
            // user's auth protocol; encodeMsgSecurityParams also sets flags 1 for this OID.
            this.engineBoots = api.getSnmpEngineBoots();
            this.engineTime = api.getSnmpEngineTime();
            this.securityLevel = 1;
            this.authProtocol = usmEntry.getAuthProtocol();
            pdu.setCommand((byte) 0xa8);
            USMStats.notInTimeWindows++;
            SnmpCounter errCounter2 = new SnmpCounter(USMStats.notInTimeWindows);
            vb = new SnmpVarBind(new SnmpOID(".1.3.6.1.6.3.15.1.1.2.0"), errCounter2);
            this.removeVariableBindings(pdu);
            pdu.getVariableBindings().addElement(vb);
            try {
                session.send(pdu);
            } catch (SnmpException e) {
                System.err.println(SnmpUtils.getString("USMUserEntry : could not send a timeSync reply"));
                return -1;
            }
            return 1;
        } else if (pdu.getCommand() != (byte) 0xa2 && pdu.getCommand() != (byte) 0xa8) {
            // 0xa7 is only authenticated, and no report is ever sent back for it.
            if (pdu.getCommand() == (byte) 0xa7) {
                if (userTable == null) { return -1; }
                USMUserEntry usmEntry = (USMUserEntry)userTable.getEntry(this.getKey());
                if (usmEntry == null) { return -1; }
                int error = usmEntry.authenticate(msg);
                if (error < 0) { return -1; }
                return 0;
            } else {
                if (userTable == null) { return -1; }
                USMUserEntry usmEntry = (USMUserEntry)userTable.getEntry(this.getKey());
                if (usmEntry == null) {
                    this.engineBoots = 0;
                    this.engineTime = 0;
                    this.respondToDiscovery = true;
                    this.securityLevel = 0;
                    this.authProtocol = NO_AUTH;
                    pdu.setCommand((byte) 0xa8);
                    USMStats.unknownUserNames++;
                    errCounter = new SnmpCounter(USMStats.unknownUserNames);
                    vb = new SnmpVarBind(new SnmpOID(UKN_USERNAMES_OID), errCounter);
                    this.removeVariableBindings(pdu);
                    pdu.getVariableBindings().addElement(vb);
                    try {
                        session.send(pdu);
                    } catch (SnmpException e) {System.err.println(SnmpUtils.getString("USMUserEntry : could not send a unknownUserNames report PDU"));
                        return -1;
                    }
                    return 1;
                }
                // Each failure is answered with the matching report and returns 1; -2 answers with
                // the local boots and time at level 1 so the sender can resynchronize.
                int error = usmEntry.authenticate(msg);
                if (error == -2) {
                    this.engineBoots = api.getSnmpEngineBoots();
                    this.engineTime = api.getSnmpEngineTime();
                    this.securityLevel = 1;
                    this.authProtocol = usmEntry.authProtocol;
                    pdu.setCommand((byte) 0xa8);
                    USMStats.notInTimeWindows++;
                    errCounter = new SnmpCounter(USMStats.notInTimeWindows);
                    vb = new SnmpVarBind(new SnmpOID(NOT_TIME_WINDOWS_OID), errCounter);
                    this.removeVariableBindings(pdu);
                    pdu.getVariableBindings().addElement(vb);
                    try {
                        session.send(pdu);
                    } catch (SnmpException e) {
                        System.err.println(SnmpUtils.getString("USMUserEntry : could not send a notInTimeWindow report PDU"));
                        return -1;
                    }
                    return 1;
                }
                if (error == -1) {
                    this.engineBoots = 0;
                    this.engineTime = 0;
                    this.securityLevel = 0;
                    this.authProtocol = NO_AUTH;
                    pdu.setCommand((byte) 0xa8);
                    USMStats.wrongDigests++;
                    errCounter = new SnmpCounter(USMStats.wrongDigests);
                    vb = new SnmpVarBind(new SnmpOID(WRONG_DIGEST_OID), errCounter);
                    this.removeVariableBindings(pdu);
                    pdu.getVariableBindings().addElement(vb);
                    try {
                        session.send(pdu);
                    } catch (SnmpException e) {
                        System.err.println(SnmpUtils.getString("USMUserEntry : could not send a wrongDigests report PDU"));
                        return -1;
                    }
                    return 1;
                }
                if (error == -3) {
                    this.engineBoots = 0;
                    this.engineTime = 0;
                    this.securityLevel = 0;
                    this.authProtocol = NO_AUTH;
                    pdu.setCommand((byte) 0xa8);
                    snmpUnsupportedSecLevels = new SnmpOID(UNSUPP_SEC_LEVEL_OID);
                    USMStats.unsupportedSecLevels++;
                    errCounter = new SnmpCounter(USMStats.unsupportedSecLevels);
                    vb = new SnmpVarBind(snmpUnsupportedSecLevels, errCounter);
                    this.removeVariableBindings(pdu);
                    pdu.getVariableBindings().addElement(vb);
                    try {
                        session.send(pdu);
                    } catch (SnmpException e) {
                        System.err.println(SnmpUtils.getString("USMUserEntry : could not send a unsupportedSecLevels report PDU"));
                        return -1;
                    }
                    return 1;
                }
                // Authenticated and within the window, so normal processing continues.
                return 0;
            }
        } else { return processReportMsg(msg, session, pdu); }
    }


    /**
     * Authenticates received trap message.
     * 
     * @param msg
     *      received message
     * @return
     *      0 on success, -1 on failure
     */
    private int authenticateTrapMsg(Snmp3Message msg) {
        // Used when no session is present: finds the stored user by key and turns every negative
        // result of authenticate into -1.
        USMUserTable userTable = (USMUserTable)msg.getSecurityProvider().getTable(3);
        if (userTable == null) { return -1; }
        USMUserEntry usmEntry = (USMUserEntry)userTable.getEntry(this.getKey());
        if (usmEntry == null) { return -1; }
        int error = usmEntry.authenticate(msg);
        if (error < 0) { return -1; }
        return 0;
    }


    /**
     * Check for authorized times.
     * 
     * @param remoteBoots
     *      count of boots
     * @param remoteTime
     *      time
     * @param snmpAPI
     *      snmp API
     * @return
     *      error or success, depending on authorized times
     */
    int checkAuthTimes(int remoteBoots, int remoteTime, SnmpAPI snmpAPI) {
        // Authoritative check: boots must equal the local count and must not be at
        // Integer.MAX_VALUE, and the absolute time difference must be below the API's window. For
        // example, local time 500 and remote time 520 give 20, accepted when the window is larger.
        int eboots = snmpAPI.getSnmpEngineBoots();
        if ((eboots == Integer.MAX_VALUE) || (eboots != remoteBoots)) { return -2; }
        int etime = snmpAPI.getSnmpEngineTime();
        // =- assigns the negation here, so etime ends up as the absolute difference in both
        // branches.
        if ((etime - remoteTime) < 0) { etime =- (etime - remoteTime); }
        else { etime = etime - remoteTime; }
        if (etime < snmpAPI.getTimeWindow()) { return 0; }
        else { return -2; }
    }


    /**
     * Checks for unauthorized times.
     * 
     * @param remoteBoots
     *      count of boots
     * @param remoteTime
     *      time
     * @return 
     *      error or success, depending on unauthorized times
     */
    int checkNonAuthTimes(int remoteBoots, int remoteTime) {
        int eboots;
        boolean bootsAtMax;
        // Without a remote engine record there is nothing to compare against, so the message is
        // treated as outside the window.
        if (this.engineEntry == null) { return -2; }
        bootsAtMax = false;
        eboots = this.engineEntry.getEngineBoots();
        if (eboots == Integer.MAX_VALUE) { bootsAtMax = true; }
        // Older boots are refused unless the stored count has reached Integer.MAX_VALUE.
        if ((remoteBoots < eboots) && (bootsAtMax == false)) { return -2; }
        // Newer boots, a saturated count, or a later time under the same boots update the stored
        // record. eboots keeps the old value, so a rise in boots fails the equality test below and
        // returns 0.
        if ((remoteBoots > eboots) || (bootsAtMax == true)) { updateTimes(remoteBoots, remoteTime); }
        if ((remoteBoots == eboots) && (engineEntry.getLatestReceived() < remoteTime)) { updateTimes(remoteBoots, remoteTime); }
        if (eboots == Integer.MAX_VALUE) { return -2; }
        if (remoteBoots == Integer.MAX_VALUE) { return -2; }
        // Under the same boots the stored time may be ahead of the remote time by at most 150.
        // With a stored time of 1000 and latest received 1000, remote 900 passes with 100 and
        // remote 800 fails with 200.
        if ((remoteBoots == eboots) && ((engineEntry.getEngineTime() - remoteTime) > 150)) { return -2; }
        return 0;
    }


    /**
     * Compares lengths, then each byte; neither array may be null.
     */
    boolean compare(byte[] first, byte[] second) {
        int firstLength = first.length;
        int secondLength = second.length;
        if (firstLength != secondLength) { return false; }
        for (int index = 0; index < firstLength; index++) {
            if (first[index] != second[index]) { return false; }
        }
        return true;
    }


    /**
     * Arrays are cloned and the engine record is copied through its own copy. tempEntry is shared,
     * while userCloneFrom, userPublic, storageType, userStatus and respondToDiscovery keep the
     * constructor defaults.
     */
    public SecurityModelEntry copy() {
        USMUserEntry copy;

        copy = new USMUserEntry();
        if (engineID != null) { copy.engineID = engineID.clone(); }
        if (userName != null) { copy.userName = userName.clone(); }
        if (securityName != null) { copy.securityName = securityName.clone(); }
        copy.authProtocol = authProtocol;
        if (authPassword != null) { copy.authPassword = authPassword.clone(); }
        if (authKey != null) { copy.authKey = authKey.clone(); }
        copy.privProtocol = privProtocol;
        if (privPassword != null) { copy.privPassword = privPassword.clone(); }
        if (privKey != null) { copy.privKey = privKey.clone(); }
        copy.securityLevel = securityLevel;
        copy.engineBoots = engineBoots;
        copy.engineTime = engineTime;
        if (authParams != null) { copy.authParams = authParams.clone(); }
        if (privParams != null) { copy.privParams = privParams.clone(); }
        if (engineEntry != null) { copy.engineEntry = engineEntry.copy(); }
        copy.authPos = authPos;
        copy.ownKeyChange = ownKeyChange;
        copy.tempEntry = tempEntry;
        return (SecurityModelEntry)copy;
    }


    /**
     * Creates a copy of this entry with the passed engine ID and user name.
     * 
     * @param engineID
     *      engine ID for the copy
     * @param userName
     *      user name for the copy
     */
    public SecurityModelEntry copy(byte[] engineID, byte[] userName) {
        USMUserEntry copy;

        // Neither argument may be null; both are cloned, and the new name also becomes the
        // security name.
        copy = (USMUserEntry)copy();
        copy.setUserName(userName.clone());
        copy.engineID = engineID.clone();
        return (SecurityModelEntry)copy;
    }


    /**
     * Decodes the security parameters from the ASN.1 data, updating values such as engine ID, user name etc.,
     * and decrypts the scoped PDU when privacy is used.
     * 
     * @param msg
     *      <code>Snmp3Message</code> which being decoded
     * @param session
     *      ongoing <code>session</code> which decode will take place
     * @param parser
     *      ASN.1 
     * @throws SnmpException
     * @throws ArrayIndexOutOfBoundsException
     */
    public void decodeMsgSecurityParams(Snmp3Message msg, SnmpSession session, ASN1Parser parser) throws SnmpException, ArrayIndexOutOfBoundsException {
        // Builds a fresh engine record from the sender's address on every decode and fills it as
        // the fields are read.
        engineEntry = new SnmpEngineEntry(msg.getPDU().getRemoteHost(), msg.getPDU().getRemotePort());
        try {
            // Read order: outer octet string, sequence, engine ID, boots, time, user name, auth
            // parameters, privacy parameters.
            if (!parser.isOctetString()) { throw new SnmpException(SnmpUtils.getString("Parse Error : Expected Security param string")); }
            parser.decodeLength();
            if (!parser.isMessageSequence()) { throw new SnmpException(SnmpUtils.getString("Parse Header: Incorrect Paramdata")); }
            parser.decodeLength();
            if (!parser.isOctetString()) { throw new SnmpException(SnmpUtils.getString("Parse Error : Expected engine id string")); }
            engineID = parser.decodeOctetString();
            engineEntry.setEngineID(engineID);
            if (!parser.isInteger()) { throw new SnmpException(SnmpUtils.getString("Parse Error : Expected engine boots")); }
            engineBoots = parser.decodeInteger();
            engineEntry.setEngineBoots(engineBoots);
            if (!parser.isInteger()) { throw new SnmpException(SnmpUtils.getString("Parse Error : Expected engine time")); }
            engineTime = parser.decodeInteger();
            engineEntry.setEngineTime(engineTime);
            if (!parser.isOctetString()) { throw new SnmpException(SnmpUtils.getString("Parse Error : Expected user name")); }
            securityName = userName = parser.decodeOctetString();
            // The level comes from the two low flag bits; 2 is counted as unsupported and refused.
            securityLevel = (byte) (msg.getMsgFlags() & 0x3);
            switch (msg.getMsgFlags() & 0x3) {
                case 1 :
                case 3 :
                    if (!parser.isOctetString()) { throw new SnmpException(SnmpUtils.getString("Parse Error : Expected auth string")); }
                    // authPos is recorded one past the parser index at the auth field, so
                    // authenticate can locate the digest in the received bytes.
                    authPos = parser.getIndex();
                    authPos++;
                    authParams = parser.decodeOctetString();
                    if (!parser.isOctetString()) { throw new SnmpException(SnmpUtils.getString("Parse Error : Expected priv string")); }
                    privParams = parser.decodeOctetString();
                    break;

                case 0 :
                    if (!parser.isOctetString()) { throw new SnmpException(SnmpUtils.getString("Parse Error : Expected auth string")); }
                    authParams = parser.decodeOctetString();
                    if (!parser.isOctetString()) { throw new SnmpException(SnmpUtils.getString("Parse Error : Expected priv string")); }
                    privParams = parser.decodeOctetString();
                    break;

                case 2 :
                default:
                    USMStats.incrUnsupportedSecLevels();
                    throw new SnmpException(SnmpUtils.getString("Unknown Error in security level"));
            }
            // Decryption needs the stored entry for this user and engine, whose privKey is used
            // with the salt just decoded; without a stored entry, the scoped PDU is left as it is.
            USMUserTable userTable = (USMUserTable)msg.getSecurityProvider().getTable(3);
            USMUserEntry usmEntry = (USMUserEntry)userTable.getEntry(this.getKey());
            if (usmEntry != null) {
                if ((msg.getMsgFlags() & 0x2) != 0) {
                    if (!parser.isOctetString()) { throw new SnmpException(SnmpUtils.getString("Parse Header: Incorrect Encrypted Scoped PDU Header")); }
                    parser.decodeLength();
                    int prot = CBC_DES;
                    try {
                        parser.decrypt(usmEntry.privKey, privParams, prot, this);
                    } catch (Exception e) {
                        throw new SnmpException(SnmpUtils.getString("Decryption failed:") + " " + e.getMessage());
                    }

                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // Reading past the buffer ends as a parse error rather than an index exception.
            throw new SnmpException(SnmpUtils.getString("Parse Error : unrecognized SNMP message"));
        }
    }


    /**
     * Decrypts data with specified key and algorithm. Returns decrypted data.
     * 
     * @param data
     *      data which is being decoded
     * @param len
     *      length
     * @param key
     *      key which is used in decrypting data
     * @param prot
     *      protocol
     * @param privParms
     *      privacy parameters
     * @return
     *      decrypted and decoded data
     */
    public byte[] decrypt(byte[] data, int len, byte[] key, int prot, byte[] privParms) {
        // Delegates to USMUtils.decrypt with the given key, protocol and salt and returns its
        // result.
        data = USMUtils.decrypt(data, len, key, prot, privParms);
        return data;
    }


    public boolean encodeMsgSecurityParams(Snmp3Message msg, SnmpAPI api, ASN1Parser parser) {
        // During an own-key change the snapshot encodes instead, so the outgoing parameters use
        // the state captured by setOwnKeyChange.
        if (this.ownKeyChange == true && this.tempEntry != null) {
            boolean flag = this.tempEntry.encodeMsgSecurityParams(msg, api, parser);
            return flag;
        }
        SnmpPDU pdu = msg.getPDU();
        boolean unknownEngineReport = false;
        byte tmp = this.securityLevel;
        String tmpUserName = new String(this.userName);
        // For 0xa8 the flags follow the report's first binding, which must exist. Unknown engine
        // ID for the discovery user, unknown user, wrong digest and unsupported level go out as 0;
        // not in time window goes out as 1. Other PDUs use this entry's level.
        if (pdu.getCommand() == (byte) 0xa8) {
            if (((tmpUserName.equals("initial") || tmpUserName.equals(""))) && ((pdu.getVariableBinding(0).getObjectID().toString()).equals(".1.3.6.1.6.3.15.1.1.4.0"))) {
                tmp = 0;
                msg.setMsgFlags(tmp);
                unknownEngineReport = true;
            }
            if ((pdu.getVariableBinding(0).getObjectID().toString()).equals(".1.3.6.1.6.3.15.1.1.2.0")) {
                tmp = 1;
                msg.setMsgFlags(tmp);
            }
            if ((pdu.getVariableBinding(0).getObjectID().toString()).equals(".1.3.6.1.6.3.15.1.1.3.0")) {
                tmp = 0;
                msg.setMsgFlags(tmp);
            }
            if ((pdu.getVariableBinding(0).getObjectID().toString()).equals(".1.3.6.1.6.3.15.1.1.5.0")) {
                tmp = 0;
                msg.setMsgFlags(tmp);
            }
            if ((pdu.getVariableBinding(0).getObjectID().toString()).equals(".1.3.6.1.6.3.15.1.1.1.0")) {
                tmp = 0;
                msg.setMsgFlags(tmp);
            }
        } else { msg.setMsgFlags(tmp); }
        // With the privacy bit set, a new 8-byte salt array is passed to parser.encrypt; if
        // encryption fails, the whole encode returns false.
        if ((tmp & 0x2) != 0) {
            privParams = new byte[8];
            int prot = CBC_DES;
            try {
                parser.encrypt(privKey, privParams, prot, this);
            } catch (SnmpException e) { return false; }
        }
        // Fields are written in the reverse of the order decodeMsgSecurityParams reads them, after
        // a bookmark. The two encodeSequence calls at the end use that bookmark to wrap them in a
        // sequence and then an octet string with tag 4.
        parser.setBookMark();
        parser.encodeOctets(privParams, privParams.length);
        // Authenticated messages reserve 12 zero bytes for the digest, for both MD5 and SHA, and
        // note the position where processEncodedMsg later signs.
        if ((tmp & 0x1) != 0) {
            if (authProtocol == MD5_AUTH) {
                parser.encodeOctets(new byte[12], 12);
                authPos = parser.getPosition();
            } else if (authProtocol == SHA_AUTH) {
                parser.encodeOctets(new byte[12], 12);
                authPos = parser.getPosition();
            }
        } else { parser.encodeOctets(null, 0); }
        parser.encodeOctets(securityName, securityName.length);
        // Unknown-engine reports to the discovery user carry zero times. 0xa7 takes this branch
        // even without an engine record; because isReportable is false for it, local times are
        // used and engineEntry is not read.
        if ((engineEntry != null && (unknownEngineReport == false)) || (pdu.getCommand() == (byte) 0xa7)) {
            // Reportable requests carry the remote engine's times; the other commands carry the
            // local engine's.
            if (isReportable(pdu)) {
                parser.encodeInt(engineEntry.getEngineTime());
                parser.encodeInt(engineEntry.getEngineBoots());
            } else {
                parser.encodeInt(api.getSnmpEngineTime());
                parser.encodeInt(api.getSnmpEngineBoots());
            }
        } else {
            parser.encodeInt(0);
            parser.encodeInt(0);
        }
        parser.encodeOctets(engineID, engineID.length);
        parser.encodeSequence(parser.getBookMark());
        parser.encodeSequence(parser.getBookMark(), (byte) 4);
        return true;
    }


    /**
     * Encrypts data with specified key and algorithm.
     * 
     * @param data
     *      data which is being encoded
     * @param len
     *      length of data
     * @param key
     *      key which is used for encrypting data
     * @param prot
     *      protocol
     * @param privParms
     *      privacy parameters
     * @return
     *      result of the encryption
     * @throws SnmpException
     */
    public int encrypt(byte[] data, int len, byte[] key, int prot, byte[] privParms) throws SnmpException {
        // Delegates to USMUtils.encrypt and returns its result.
        return USMUtils.encrypt(data, len, key, prot, privParms);
    }


    public byte[] getAuthKey() { return authKey; }


    public byte[] getAuthParams() { return authParams; }


    /**
     * Returns what USMUtils.getStoredPassword recovers from the stored salted form.
     */
    public byte[] getAuthPassword() { return USMUtils.getStoredPassword(authPassword); }


    public int getAuthProtocol() { return authProtocol; }


    int getEngineBoots() { return engineBoots; }


    public SnmpEngineEntry getEngineEntry() { return engineEntry; }


    public byte[] getEngineID() { return engineID; }


    int getEngineTime() { return engineTime; }


    /**
     * Returns <code>SecurityModelEntry</code> which match the query.
     * 
     * @param pdu
     *      SNMP PDU which is received
     * @param session
     *      ongoing session
     * @param engineEntry
     *      entity
     */
    private SecurityModelEntry getEntry(SnmpPDU pdu, SnmpSession session, SnmpEngineEntry engineEntry) {
        Object keyid = null;
        // Builds the lookup key from host, port and user name when the protocol is 1, otherwise
        // from session id and -1, then queries the API's configuration table for that key.
        if (session.getProtocol() == 1) { keyid = USMUtils.getKey(pdu.getRemoteHost(), pdu.getRemotePort(), pdu.getUserName()); }
        else { keyid = USMUtils.getKey(pdu.getProtocolOptions().getSessionId(), -1, pdu.getUserName()); }
        SnmpAPI api = session.getSnmpAPI();
        // quotes in the key are doubled so it stays a single SQL literal
        String query = "SELECT * FROM " + api.getV3ConfigTable() + " WHERE DBKEY = '" + String.valueOf(keyid).replace("'", "''") + "'";
        ResultSet rs = null;
        try {
            USMUserTable userTable = (USMUserTable)session.getSnmpAPI().getSecurityProvider().getTable(3);
            // Having no database operations, no matching row, or an SQL error all return null,
            // leaving the caller without an entry.
            if (userTable.dbOps != null) { rs = userTable.dbOps.queryDB(query); }
            if (rs != null && rs.next()) {
                SecurityModelEntry entry = getEntry(rs, engineEntry);
                return entry;
            } else { return null; }
        } catch (SQLException e) {
            System.out.println(SnmpUtils.getString("Unable to execute query :") + " " + e.getMessage());
            return null;
        }
    }


    /**
     * Returns <code>SecurityModelEntry</code> taken from result set and entity.
     * 
     * @param rs
     *      result set from which is taken security entity
     * @param engineEntry
     *      entity
     * @throws SQLException
     *          if something goes wrong in this process of taking entry     
     * @return
     *      the entry built from the result set, or null if it has no user name
     */
    private SecurityModelEntry getEntry(ResultSet rs, SnmpEngineEntry engineEntry) throws SQLException {
        String tmp = "";
        tmp = rs.getString("USERNAME");
        // A null value or the text "null" or "NULL" counts as missing; a missing user name yields
        // no entry.
        if (tmp == null || tmp.equals("null") || tmp.equals("NULL")) { return null; } 

        USMUserEntry entry = new USMUserEntry(tmp.getBytes(), engineEntry.getEngineID());
        entry.setEngineEntry(engineEntry);
        // Protocol columns are parsed as integers, so a non-numeric value throws
        // NumberFormatException.
        tmp = rs.getString("AUTHPROTOCOL");
        if (tmp == null || tmp.equals("null") || tmp.equals("NULL")) { entry.setAuthProtocol(NO_AUTH); }
        else { entry.setAuthProtocol(Integer.parseInt(tmp)); }
        tmp = rs.getString("PRIVPROTOCOL");
        if (tmp == null || tmp.equals("null") || tmp.equals("NULL")) { entry.setPrivProtocol(NO_PRIV); }
        else { entry.setPrivProtocol(Integer.parseInt(tmp)); }
        // Keys start empty so authenticateMessageToSend derives them. The level rises to 1 when an
        // auth password is present and to 3 when a privacy password follows; a privacy password
        // without an auth password is never read.
        entry.setSecurityLevel((byte) 0);
        entry.setAuthPassword(new byte[0]);
        entry.setPrivPassword(new byte[0]);
        entry.setAuthKey(new byte[0]);
        entry.setPrivKey(new byte[0]);
        tmp = rs.getString("AUTHPASSWORD");
        if (tmp == null || tmp.equals("null") || tmp.equals("NULL")) { return entry; } 
        entry.setAuthPassword(tmp.getBytes());
        entry.setSecurityLevel((byte) 1);
        tmp = rs.getString("PRIVPASSWORD");
        if (tmp == null || tmp.equals("null") || tmp.equals("NULL")) { return entry; } 
        entry.setPrivPassword(tmp.getBytes());
        entry.setSecurityLevel((byte) 3);
        return entry;
    }


    public Object getKey() {
        // Key is the user name as text, then "##", then USMUserTable.getByteString of the engine
        // ID; user bob gives "bob##" followed by that string. The engine ID must not be null.
        Object obj = getKey(userName, engineID);
        return obj;
    }


    public static Object getKey(byte[] userName, byte[] engineID) {
        StringBuffer buffer = new StringBuffer(new String(userName));
        buffer.append("##");
        buffer.append(USMUserTable.getByteString(engineID, 0, engineID.length));
        return buffer.toString();
    }


    public byte[] getPrivKey() { return privKey; }


    public byte[] getPrivParams() { return privParams; }


    public byte[] getPrivPassword() { return USMUtils.getStoredPassword(privPassword); }


    public int getPrivProtocol() { return privProtocol; }


    /**
     * The argument is ignored; a clone of the user name is returned.
     */
    public byte[] getSecurityID(byte[] securityname) { return userName.clone(); }


    public byte getSecurityLevel() { return securityLevel; }


    public int getSecurityModel() { return USM_SECURITY_MODEL; }


    public byte[] getSecurityName() { return securityName; }


    /**
     * The argument is ignored; a clone of the security name is returned.
     */
    public byte[] getSecurityName(byte[] securityID) { return securityName.clone(); }


    public int getStorageType() { return storageType; }


    public int[] getUserCloneFrom() { return userCloneFrom; }


    public byte[] getUserName() { return userName; }


    public byte[] getUserPublic() { return userPublic; }


    public int getUserStatus() { return userStatus; }


    private boolean isAuthoritative(byte[] id, SnmpAPI snmpapi) {
        // True when the given ID equals the local engine ID byte for byte.
        byte aSnmpEngineID[] = snmpapi.getSnmpEngineID();
        return compare(aSnmpEngineID, id);
    }


    private boolean isDiscoveryMsg(SnmpSession session, SnmpPDU pdu) {
        SnmpAPI snmpAPI = session.getSnmpAPI();
        // An empty engine ID means the sender does not know this engine: this entry takes the
        // local engine ID, and the PDU becomes an unknown-engine-ID report that is sent. A failed
        // send returns false, so the message is then handled as non-discovery.
        if (engineID.length == 0) {
            engineID = snmpAPI.getSnmpEngineID();
            pdu.setCommand((byte) 0xa8);
            SnmpOID oid = new SnmpOID(UKN_ENGINEID_OID);
            USMStats.unknownEngineIDs++;
            SnmpCounter temp = new SnmpCounter(USMStats.unknownEngineIDs);
            SnmpVarBind vb = new SnmpVarBind(oid, temp);
            removeVariableBindings(pdu);
            pdu.getVariableBindings().addElement(vb);
            try { session.send(pdu); } 
            catch (SnmpException e) {
                System.err.println(SnmpUtils.getString("USMUserEntry : could not send a Discovery reply"));
                return false;
            }
            return true;
        }
        return false;
    }


    private boolean isReportable(SnmpPDU pdu) {
        // Decides in encodeMsgSecurityParams whether remote or local times are encoded; 0xa8,
        // 0xa4, 0xa7 and 0xa2 take local times.
        if (pdu.getCommand() == (byte) 0xa8 || pdu.getCommand() == (byte) 0xa4 || pdu.getCommand() == (byte) 0xa7 || pdu.getCommand() == (byte) 0xa2)
            return false;
        return true;
    }


    private boolean isTimeSyncMsg(Snmp3Message msg, SnmpSession session) {
        // Auth bit set while the decoded boots and time are both zero.
        if ((msg.getMsgFlags() & 0x1) == 1 && getEngineBoots() == 0 && getEngineTime() == 0)
            return true;
        return false;
    }


    public void processEncodedMsg(Snmp3Message msg, ASN1Parser parser) {
        // Own-key change: the snapshot signs, then the change state is cleared on this entry and
        // on the table's entry with the same key, so later messages use the current keys.
        if (this.ownKeyChange == true && this.tempEntry != null) {
            this.tempEntry.processEncodedMsg(msg, parser);
            this.ownKeyChange = false;
            this.tempEntry = null;
            USMUserTable userTable = (USMUserTable)msg.getAPI().getSecurityProvider().getTable(USM_SECURITY_MODEL);
            if (userTable != null) {
                USMUserEntry dbEntry = (USMUserEntry)userTable.getEntry(this.getKey());
                if (dbEntry != null) {
                    dbEntry.ownKeyChange = false;
                    dbEntry.tempEntry = null;
                }
            }
        } else {
            // Signs in place; the offset is the data length minus authPos plus 2, tied to where
            // encodeMsgSecurityParams placed the digest slot.
            USMUtils.signPdu(this.authProtocol, this.authKey, parser.getData(), parser.getData().length - this.authPos + 2);
        }
    }


    private int processReportMsg(Snmp3Message msg, SnmpSession session, SnmpPDU pdu) {
        // Unauthenticated reports to the discovery user, or any unknown-engine-ID report, teach
        // the engine table the decoded engine ID, except an unknown-user report, which returns -1.
        if (pdu.getCommand() == (byte) 0xa8) {
            SnmpVarBind vb = pdu.getVariableBinding(0);
            if (vb == null) { return 0; }
            SnmpOID oid = vb.getObjectID();
            String tmp = new String(this.userName);
            if ((tmp.equals("") || tmp.compareTo("initial") == 0 || UKN_ENGINEID_OID.equals(oid.toString()))&& ((msg.getMsgFlags() & 0x3) == 0)) {
                if (UKN_USERNAMES_OID.equals(oid.toString())) { return -1; }
                // When the session's report flag is set, 0 is returned without updating the engine
                // table.
                if (session.getReport()) { return 0; }
                SnmpEngineTable sourceTable = session.getSnmpAPI().getSnmpEngine();
                SnmpEngineEntry sourceEntry = null;
                if (session.getProtocol() == 1) { sourceEntry = sourceTable.getEntry(pdu.getRemoteHost(), pdu.getRemotePort()); }
                else { sourceEntry = sourceTable.getEntry(pdu.getProtocolOptions().getSessionId(), -1); }
                if (sourceEntry == null) { return -1; }
                sourceEntry.setEngineID(this.engineID);
                return 0;
            }
            // An authenticated not-in-time-window report is run through the stored user's
            // authenticate, and the entry is saved when a database is used, even if authentication
            // failed.
            if (NOT_TIME_WINDOWS_OID.equals(oid.toString()) && ((msg.getMsgFlags() & 0x3) >= 1)) {
                if (session.getReport()) { return 0; }
                USMUserTable userTable = (USMUserTable)session.getSnmpAPI().getSecurityProvider().getTable(3);
                if (userTable == null) { return -1; }
                USMUserEntry usmEntry = (USMUserEntry)userTable.getEntry(this.getKey());
                if (usmEntry == null) { return -1; }
                int error = usmEntry.authenticate(msg);
                if (userTable.isV3DatabaseFlag()) { userTable.addEntry(usmEntry); }
                if (error < 0) { return error; }
                return 0;
            } else { return 0; }
        } else {
            // For 0xa2, authenticate against the stored user and save it to the database only on
            // success.
            USMUserTable userTable = (USMUserTable)session.getSnmpAPI().getSecurityProvider().getTable(3);
            if (userTable == null) {
                System.err.println(SnmpUtils.getString("USMTable is null"));
                return -1;
            }
            USMUserEntry usmEntry = (USMUserEntry)userTable.getEntry(this.getKey());
            if (usmEntry == null) { return -1; }
            int error = usmEntry.authenticate(msg);
            if (error == 0 && userTable.isV3DatabaseFlag()) { userTable.addEntry(usmEntry); }
            return error;
        }
    }


    /**
     * Clears list of bindings.
     * 
     * @param pdu
     *      <code>SnmpPDU</code> which bindings are being cleared
     */
    private void removeVariableBindings(SnmpPDU pdu) {
        // The size is read once and index 0 is removed that many times, so the shrinking list does
        // not affect the count.
        int size = pdu.getVariableBindings().size();
        for (int i = 0; i < size; i++) { pdu.removeVariableBinding(0); }
    }


    /**
     * Sends time synchronization message for the specified session.
     * 
     * @param session
     *      session for time synchronization
     */
    public int sendTimeSync(SnmpSession session) {
        // Sends an 0xa0 request without waiting, after zeroing the remote engine's boots, time and
        // latest received. It returns send's result, or -1 on SnmpException; engineEntry must be
        // set.
        session.setReport(false);
        SnmpPDU msg = new SnmpPDU();
        msg.setSecurityModel(USM_SECURITY_MODEL);
        msg.setVersion(3);
        msg.setUserName(this.userName);
        if (session.getProtocol() == 1) {
            msg.setRemoteHost(this.engineEntry.getRemoteHost());
            msg.setRemotePort(this.engineEntry.getRemotePort());
        } else { msg.setProtocolOptions(session.getProtocolOptions()); }
        msg.setCommand((byte) 0xa0);
        this.engineEntry.setEngineTime(0);
        this.engineEntry.setEngineBoots(0);
        this.engineEntry.setLatestReceived(0);
        try {
            int resp = session.send(msg);
            return resp;
        } catch (SnmpException e) { return -1; }
    }


    public void setAuthKey(byte[] key) {
        // Keeps a clone, so later changes to the caller's array do not affect the key.
        if (key != null) { this.authKey = key.clone(); }
        else { this.authKey = null; }
    }


    public void setAuthParams(byte[] param) { this.authParams = param; }


    public void setAuthPassword(byte[] password) {
        // A fresh SecureRandom salt of USMUtils.PASS_KEY_LENGTH bytes is drawn on every call, and
        // only the result of USMUtils.storePassword is kept.
        byte[] salt = new byte[USMUtils.PASS_KEY_LENGTH];
        rand.nextBytes(salt);
        this.authPassword = USMUtils.storePassword(password, salt, false);
    }


    public void setAuthProtocol(int protocol) { this.authProtocol = protocol; }


    void setEngineBoots(int boots) {
        // Negative values are ignored, keeping the previous count.
        if (boots < 0) { return; }
        else { engineBoots = boots; }
    }


    /**
     * Stores the reference, so the engine record is shared with the caller.
     */
    public void setEngineEntry(SnmpEngineEntry snmpengineentry) {
        SnmpEngineEntry entry = snmpengineentry;
        this.engineEntry = entry;
    }


    void setEngineTime(int time) {
        // Negative values are ignored, keeping the previous time.
        if (time < 0) { return; }
        else { engineTime = time; }
    }


    public void setOwnKeyChange(boolean flag) {
        // Turning it on snapshots the current state into tempEntry, with the snapshot's own flag
        // cleared so delegation goes only one level deep; turning it off leaves tempEntry in
        // place.
        this.ownKeyChange = flag;
        if (flag == true) {
            this.tempEntry = (USMUserEntry)this.copy();
            this.tempEntry.ownKeyChange = false;
            this.tempEntry.tempEntry = null;
        }
    }


    public void setPrivKey(byte[] key) { this.privKey = key; }


    public void setPrivParams(byte[] param) { this.privParams = param; }


    public void setPrivPassword(byte[] passwd) {
        byte[] salt = new byte[USMUtils.PASS_KEY_LENGTH];
        rand.nextBytes(salt);
        this.privPassword = USMUtils.storePassword(passwd, salt, false);
    }


    public void setPrivProtocol(int protocol) { this.privProtocol = protocol; }


    public void setSecurityLevel(byte level) { this.securityLevel = level; }


    public void setSecurityName(byte[] name) {
        // Both name fields get the same clone; null clears both.
        if (name != null) { this.securityName = this.userName = name.clone(); }
        else {
            this.userName = null;
            this.securityName = null;
        }
    }


    public void setStorageType(int type) { this.storageType = type; }


    public void setUSMUtils(Object obj) { this.utils = obj; }


    public void setUserCloneFrom(int oid[]) {
        if (oid != null) { this.userCloneFrom = oid.clone(); }
        else { this.userCloneFrom = null; }
    }


    /**
     * name must not be null; both fields share one clone.
     */
    void setUserName(byte[] name) { this.userName = this.securityName = name.clone(); }


    public void setUserPublic(byte[] aPublic) {
        if (aPublic != null) { this.userPublic = aPublic.clone(); }
        else { this.userPublic = null; }
    }


    public void setUserStatus(int status) { this.userStatus = status; }


    public void timeSync(SnmpSession snmpSession) {
        // Blocking time sync: the report flag is forced on for the request and restored
        // afterwards. A not-in-time-window reply supplies the remote boots and time, and an
        // unknown-user reply zeroes them; either result is saved to both tables when the database
        // flag is set.
        boolean sessionReport = snmpSession.getReport();
        snmpSession.setReport(true);
        SnmpAPI snmpAPI = snmpSession.getSnmpAPI();
        SnmpPDU msg = new SnmpPDU();
        msg.setSecurityModel(3);
        msg.setVersion(3);
        msg.setUserName(this.userName);
        if (snmpSession.getProtocol() == 1) {
            msg.setRemoteHost(this.engineEntry.getRemoteHost());
            msg.setRemotePort(this.engineEntry.getRemotePort());
        } else { msg.setProtocolOptions(snmpSession.getProtocolOptions()); }
        msg.setCommand((byte)0xa0);
        SnmpPDU pdu;
        try { pdu = snmpSession.syncSend(msg); } 
        catch (SnmpException e) {
            // A send exception ends the sync quietly, with the previous report flag restored.
            snmpSession.setReport(sessionReport);
            return;
        }
        if (pdu != null) {
            if (pdu.getObjectID(0) != null) {
                if (pdu.getObjectID(0).toString().equals(".1.3.6.1.6.3.15.1.1.2.0")) {
                    USMUserEntry su = (USMUserEntry)((Snmp3Message)pdu.getMsg()).getSecurity();
                    this.engineEntry.setEngineTime(su.getEngineTime());
                    this.engineEntry.setEngineBoots(su.getEngineBoots());
                    if (snmpAPI.isV3DatabaseFlag()) {
                        ((USMUserTable)snmpAPI.getSecurityProvider().getTable(USM_SECURITY_MODEL)).addEntry(this);
                        snmpAPI.getSnmpEngine().addEntry(this.engineEntry);
                    }
                } else if (pdu.getObjectID(0).toString().equals(".1.3.6.1.6.3.15.1.1.3.0")) {
                    this.engineEntry.setEngineTime(0);
                    this.engineEntry.setEngineBoots(0);
                    if (snmpAPI.isV3DatabaseFlag()) {
                        ((USMUserTable)snmpAPI.getSecurityProvider().getTable(USM_SECURITY_MODEL)).addEntry(this);
                        snmpAPI.getSnmpEngine().addEntry(this.engineEntry);
                    }
                }
            }
        }
        snmpSession.setReport(sessionReport);
    }


    /**
     * Time synchronization for specified session.
     * 
     * @param session
     *      session
     * @throws SnmpException
     */
    void timeSynchronize(SnmpSession session) throws SnmpException {
        // Needs an authenticated level, an auth protocol and a session. Unlike timeSync, it throws
        // when there is no reply or the first binding is not not-in-time-window; a reply with no
        // bindings leaves the times unchanged.
        if (this.securityLevel == 0) { throw new SnmpException(SnmpUtils.getString("Time synchronization is not needed for noAuthnoPriv security level.")); }
        if (this.authProtocol == NO_AUTH) { throw new SnmpException(SnmpUtils.getString("Time synchronization cannot be performed with the authProtocol USMUserEntry.NO_AUTH.")); }
        if (session == null)  { throw new SnmpException(SnmpUtils.getString("SnmpSession argument is null.")); } 
        boolean temp = session.getReport();
        session.setReport(true);
        try {
        SnmpAPI snmpAPI = session.getSnmpAPI();
        SnmpPDU msg = new SnmpPDU();
        msg.setSecurityModel(3);
        msg.setVersion(3);
        msg.setUserName(this.userName);
        msg.setCommand((byte) 0xa0);
        if (session.getProtocol() == 1) {
            msg.setRemoteHost(this.engineEntry.getRemoteHost());
            msg.setRemotePort(this.engineEntry.getRemotePort());
        } else { msg.setProtocolOptions(session.getProtocolOptions()); }
        SnmpPDU pdu = session.syncSend(msg);
        if (pdu == null) { throw new SnmpException(SnmpUtils.getString("Time Synchronization has failed.")); } 
        if (pdu.getVariableBindings().size() > 0) {
            if (pdu.getObjectID(0) != null) {
                if (pdu.getObjectID(0).toString().equals(".1.3.6.1.6.3.15.1.1.2.0")) {
                    this.engineEntry.setEngineTime(((USMUserEntry)((Snmp3Message)pdu.getMsg()).getSecurity()).getEngineTime());
                    this.engineEntry.setEngineBoots(((USMUserEntry)((Snmp3Message)pdu.getMsg()).getSecurity()).getEngineBoots());
                    if (snmpAPI.isV3DatabaseFlag()) {
                        USMUserTable userTable = (USMUserTable)snmpAPI.getSecurityProvider().getTable(USM_SECURITY_MODEL);
                        userTable.addEntry(this);
                        snmpAPI.getSnmpEngine().addEntry(this.engineEntry);
                    }
                } else { throw new SnmpException(SnmpUtils.getString("Time Synchronization has failed.")); } 
            }
        } 
        } finally {
            // Restores the caller's report flag on every path, including exceptions.
            session.setReport(temp);
        }
    }


    void updateTimes(int boots, int time) {
        // Latest received and current time both take the remote time, which checkNonAuthTimes
        // compares against on later messages.
        this.engineEntry.setLatestReceived(time);
        this.engineEntry.setEngineBoots(boots);
        this.engineEntry.setEngineTime(time);
    }

    static {
        // Creates the shared salt source when the class loads, before any instance can set a
        // password.
        rand = new SecureRandom();
    }
}
