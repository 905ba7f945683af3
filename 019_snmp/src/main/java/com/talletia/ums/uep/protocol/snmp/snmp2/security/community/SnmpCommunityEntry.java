package com.talletia.ums.uep.protocol.snmp.snmp2.security.community;

import com.talletia.ums.uep.protocol.snmp.snmp2.ASN1Parser;
import com.talletia.ums.uep.protocol.snmp.snmp2.SecurityModelEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.Snmp3Message;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpSession;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTargetAddrEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTargetAddrExtEntry;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * For the Community based Security Model, each community string is mapped to a a User Name and a transport tag. The
 * Transport Tag component identifies those entries in the snmpTargetAddrTable which should accept the associated
 * community and User Name that were entered in the CommunityTable. So, if server list of four addresses, a,b,c, and
 * d, only two of them may be allowed to use community String, "public".
 */
public class SnmpCommunityEntry extends SecurityModelEntry implements Serializable {


    private static final long serialVersionUID = -5644720140794862998L;

    public static final int V1_COMMUNITY_MODEL = 1;

    public static final int V2C_COMMUNITY_MODEL = 2;

    private byte[] communityIndex, securityName, communityName, contextEngineID, contextName, transportTag;

    private int storageType, rowStatus;

    private static final int DEFAULT_STORAGE_TYPE = 4;

    private static final int DEFAULT_ROW_STATUS = 2;

    /**
     * Versions of the original PDUs keyed by request ID. An entry is saved when a received message is authenticated
     * and is restored and removed by authenticateMessageToSend().
     */
    private static Hashtable reqidVersions = null;

    /**
     * The Security model of the last authenticated message.
     */
    private int securityModel = -1;


    /**
     * Creates an empty entry
     */
    public SnmpCommunityEntry() {
        super();
        contextName = new byte[0];
        transportTag = new byte[0];
        storageType = DEFAULT_STORAGE_TYPE;
        rowStatus = DEFAULT_ROW_STATUS;
    }

    /**
     * Constructs this entry
     */
    public SnmpCommunityEntry(byte[] key) {
        this();
        communityIndex = key;
    }

    /**
     * Outgoing reply: restores the version saved by setPduParams for the same request ID, undoing
     * the forced version 3, and drops the entry so the table does not grow per request.
     */
    public void authenticateMessageToSend(Snmp3Message msg, SnmpSession sess) {
        if (reqidVersions == null)
            return; // no request ever authenticated
        Integer reqidObj = new Integer(msg.getPDU().getReqid());
        // Restore the version saved for this request ID and drop the entry.
        if (reqidVersions.containsKey(reqidObj)) {
            int version = ((Integer) reqidVersions.get(reqidObj)).intValue();
            msg.getPDU().setVersion(version);
            reqidVersions.remove(reqidObj);
        }
    }


    /**
     * Returns 1 when the community matches an entry allowed for the sender, otherwise sets an
     * error status, turns the PDU into command 0xA2, and returns -1.
     */
    public int authenticateReceivedMessage(Snmp3Message msg, SnmpSession sess) {
        boolean found = false;
        boolean allowed = false;
        SnmpAPI sapi = sess.getSnmpAPI();
        SnmpCommunityTable communityTable = (SnmpCommunityTable) sapi.getCommunityTable();
        // The table is deserialized before every check, so stored entries are reloaded each time a
        // message arrives.
        communityTable.deSerialize();
        Enumeration enum1 = communityTable.getEnumeration();
        // Six bytes: a 4-byte IPv4 address followed by a 2-byte port, matching the layout of the
        // target-address mask.
        byte[] ipAddress = new byte[6];
        byte[] mask;
        while (enum1.hasMoreElements()) {
            SnmpCommunityEntry ce = (SnmpCommunityEntry) enum1.nextElement();
            if (compare(ce.communityName, msg.getPDU().getCommunity().getBytes())) {
                byte[] ctag = ce.getTransportTag();
                // A null tag skips the entry, unlike an empty tag, which allows any source.
                if (ctag == null)
                    continue;
                // If the community String is found, check whether the
                // received message is from a source that is allowed to use
                // it. An empty tag means there are no restrictions.
                if (ctag.length == 0) {
                    allowed = true;
                } else {
                    SnmpTargetAddrEntry tae = sapi.getTargetAddrTable().getMatchingTagEntry(ctag);
                    if (tae != null) {
                        SnmpTargetAddrExtEntry ae = sapi.getTargetAddrExtTable().getEntry(tae.getTargetAddrName());
                        // only the IP domain (1) is matched against the address mask
                        if (ae == null || sess.getProtocol() != 1)
                            continue;
                        byte[] taddr = msg.getPDU().getAddress().getAddress();
                        for (int i = 0; i < 4; i++)
                            System.arraycopy(taddr, 0, ipAddress, 0, taddr.length);
                        byte[] tport = new byte[2];

                        // The port is written low byte first: 161 (0x00A1) gives 0xA1 0x00.
                        tport[0] = (byte) (msg.getPDU().getRemotePort() & 0xFF);
                        tport[1] = (byte) ((msg.getPDU().getRemotePort() >> 8) & 0xFF);
                        System.arraycopy(tport, 0, ipAddress, taddr.length, tport.length);

                        mask = new byte[6];
                        byte[] mta = ae.getSnmpTargetAddrTMask();
                        int len = mta.length;
                        // A shorter mask is padded with zeros, so unmasked bytes never count; a
                        // mask longer than 6 bytes rejects this entry.
                        if (len <= 6) {
                            if (len == 6) {
                                for (int i = 0; i < len; i++)
                                    System.arraycopy(mta, 0, mask, 0, len);
                            } else {
                                System.arraycopy(mta, 0, mask, 0, len);
                                while (len < 6)
                                    mask[len++] = 0;
                            }
                        } else {
                            continue;
                        }
                        byte bits1[] = maskBytes(ipAddress, mask);
                        byte bits2[] = maskBytes(tae.getTargetAddrTAddress(), mask);
                        // The sender matches when its masked address and port equal the masked
                        // target address.
                        if (compare(bits1, bits2))
                            allowed = true;
                    }
                }
                if (allowed == true) {
                    // For the current implementation, no need to check for
                    // the encryptedPDU flag (in msgFlags value).
                    found = true;
                    setPduParams(msg, ce);
                    break;
                }
            }
        }
        if (found == false) {
            // noSuchName (2) for version 1, authorizationError (16) otherwise
            if (msg.getPDU().getVersion() == 0)
                msg.getPDU().setErrstat(2);
            else
                msg.getPDU().setErrstat(16);
            msg.getPDU().setCommand((byte) 0xA2);
            return -1;
        }
        return 1;
    }

    /**
     * Compares two Byte arrays.
     */
    static boolean compare(byte b1[], byte b2[]) {
        // Both arrays must be non-null; a null array raises NullPointerException.
        int len = b1.length;
        if (b2.length != len)
            return false;
        for (int i = 0; i < len; i++) {
            if (b1[i] != b2[i])
                return false;
        }
        return true;
    }


    public SecurityModelEntry copy() {
        SnmpCommunityEntry entry = new SnmpCommunityEntry(communityIndex);
        if (communityName != null)
            entry.communityName = communityName.clone();
        if (securityName != null)
            entry.securityName = securityName.clone();
        if (contextEngineID != null)
            entry.contextEngineID = contextEngineID.clone();
        if (contextName != null)
            entry.contextName = contextName.clone();
        if (transportTag != null)
            entry.transportTag = transportTag.clone();
        entry.storageType = storageType;
        entry.rowStatus = rowStatus;
        // Replaces the shared static table with a copy; the new entry does not get its own table.
        if (reqidVersions != null)
            reqidVersions = (Hashtable) reqidVersions.clone();
        return entry;
    }

    public void decodeMsgSecurityParams(Snmp3Message msg, SnmpSession sess, ASN1Parser asn1) throws SnmpException,
            ArrayIndexOutOfBoundsException {
    }

    public byte[] decrypt(byte[] data, int offset, byte key[], int protocol, byte[] privParams) {
        return null; // no implementation
    }

    public boolean encodeMsgSecurityParams(Snmp3Message msg, SnmpAPI sAPI, ASN1Parser asn1) {
        return false;
    }

    public int encrypt(byte[] data, int spaceLeft, byte key[], int protocol, byte privParams[]) throws SnmpException {
        return -1; // no implemantation
    }

    public byte[] getCommunityName() {
        return communityName;
    }

    public byte[] getContextEngineID() {
        return contextEngineID;
    }

    public byte[] getContextName() {
        return contextName;
    }

    public byte[] getEngineID() {
        return null;
    }

    public Object getKey() {
        return getKey(communityIndex);
    }

    /**
     * Decodes the bytes with the platform default charset.
     */
    public Object getKey(byte[] byValue) {
        return new String(byValue);
    }

    public int getRowStatus() {
        return rowStatus;
    }

    public byte[] getSecurityID(byte byValue[]) {
        return null;
    }

    public byte getSecurityLevel() {
        return 0x00; // level is always no Auth, no Priv
    }

    public int getSecurityModel() {
        return securityModel;
    }

    public byte[] getSecurityName() {
        return securityName;
    }

    public byte[] getSecurityName(byte byValue[]) {
        return null;
    }

    public int getStorageType() {
        return storageType;
    }

    public byte[] getTransportTag() {
        return transportTag;
    }

    /* Logically AND's the contents of b1 and b2 */
    private byte[] maskBytes(byte b1[], byte b2[]) {
        // Assumes b2 is at least as long as b1; the result has b1's length.
        int len = b1.length;
        byte result[] = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = (byte) (b1[i] & b2[i]);
        return result;
    }

    public void processEncodedMsg(Snmp3Message msg, ASN1Parser asn1) {
    }

    public void setCommunityName(byte[] byValue) {
        communityName = byValue;
    }

    public void setContextEngineID(byte[] byValue) {
        contextEngineID = byValue;
    }

    public void setContextName(byte[] byValue) {
        contextName = byValue;
    }

    /**
     * Sets the PDU parameters to those for the target.
     */
    private void setPduParams(Snmp3Message msg, SnmpCommunityEntry ce) {
        if (reqidVersions == null)
            reqidVersions = new Hashtable();
        msg.getPDU().setContextID(ce.getContextEngineID());
        msg.getPDU().setUserName(ce.getSecurityName());
        msg.getPDU().setContextName(ce.getContextName());
        msg.setMsgFlags((byte) 0x00); // No Auth, no encrypted PDUs
        // Save the version on the original PDU before encoding for use
        // in authenticateMessageToSend() method.
        reqidVersions.put(new Integer(msg.getPDU().getReqid()), new Integer(msg.getPDU().getVersion()));

        // Save the security model in use.
        securityModel = msg.getPDU().getSecurityModel();

        // Set Version to 3 for encoding
        msg.getPDU().setVersion(3);
    }

    public void setRowStatus(int rowStatus) {
        this.rowStatus = rowStatus;
    }

    public void setSecurityLevel(byte byValue) {
    }

    public void setSecurityName(byte[] byValue) {
        securityName = byValue;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setTransportTag(byte[] byValue) {
        transportTag = byValue;
    }
}
