/*
 * Carries an SNMPv3 message on top of SnmpMessage, with the v3 header fields, the contextEngineID
 * and contextName of the scoped PDU, and a security model entry that handles the security
 * parameters. The byte-array constructors let the superclass parse the version. For version 3 they
 * then decode the header, create a SecurityModelEntry by reflection from the provider's class
 * names, let that entry read its parameters from the shared asnParser, and read the two context
 * fields before the PDU header. Before sending, processMessage fills in the security entry and
 * msgID. encode then writes the scoped-PDU fields, the security parameters and the header, and
 * hands over to the superclass.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.Serializable;

public class Snmp3Message extends SnmpMessage implements Serializable {
    private static final long serialVersionUID = 8803122772828930420L;
    /**
     * Flag bit values: 0x01 asks for authentication, AUTH_PRIV adds the privacy bit 0x02, and
     * REPORT_FLAG is ORed in by encodeMsgHeader.
     */
    public static final byte NO_AUTH_NO_PRIV = (byte) 0x00;
    public static final byte AUTH_NO_PRIV = (byte) 0x01;
    public static final byte AUTH_PRIV = (byte) 0x03;
    public static final byte REPORT_FLAG = (byte) 0x04;

    /**
     * Decoding rejects the values 2 and 6, where the privacy bit is set without the authentication
     * bit.
     */
    byte msgFlags = 0;
    int msgID;
    int msgMaxSize = 8192;

    SecurityModelEntry security;

    byte[] securityName;
    byte[] contextID;
    byte[] contextName;

    /**
     * Used to look up the security class names and checked against the provider when decoding;
     * decoding overwrites it with the received value.
     */
    int securityModel = 3;

    SecurityProvider provider;
    SnmpAPI API;

    /**
     * Set only by authenticate, when the security entry returns a negative result or the version
     * is not handled.
     */
    boolean authenticationFailed = false;

    public Snmp3Message() {
        super();
        init();
    }

    Snmp3Message(SnmpPDU pdu) {
        super(pdu);
        init();
    }

    /**
     * Parses the received byte stream into an SNMP message. For version 3 the
     * security data is only decoded when called from a session thread.
     * 
     * @param octet_stream The bytes to be parsed.
     */
    public Snmp3Message(byte[] octet_stream) throws SnmpException {
        super(octet_stream);
        init();
        // Versions 0 and 1 need no work beyond the superclass parse; version 3 continues with the
        // v3 fields; any other version makes the constructor throw.
        switch (msgVersion) {
        case 0:
        case 1:

            break;
        case 3:
            // The v3 fields are decoded only when the constructing thread is an SnmpSession;
            // otherwise the fields stay as init left them and the PDU header is not decoded here.
            Thread t = Thread.currentThread();
            if (t instanceof SnmpSession) {
                SnmpSession session = (SnmpSession) t;
                this.API = session.API;
                provider = this.API.getSecurityProvider();
                // provider must be assigned before this call, because decodeMsgHeader checks the
                // received security model against it.
                decodeMsgHeader();
                String[] classes = this.API.securityProvider.getClassNames(securityModel);
                if (classes == null) {
                    security = null;
                } else {
                    try {
                        // Index 1 of the provider's array is the class name used for the entry,
                        // which must have a public no-argument constructor.
                        Class cl = Class.forName(classes[1]);
                        security = (SecurityModelEntry) cl.newInstance();
                    } catch (ClassNotFoundException e) {
                        throw new SnmpException(SnmpUtils.getString("could not create the entry ") + " " + e);
                    } catch (InstantiationException e) {
                        throw new SnmpException(SnmpUtils.getString("could not create the entry ") + " " + e);
                    } catch (IllegalAccessException e) {
                        throw new SnmpException(SnmpUtils.getString("could not create the entry ") + " " + e);
                    }
                }
                // Must follow the header decode, because the parser position is then at the
                // security parameters the entry reads.
                decodeMsgSecurityParams(session);
                pdu.decode_hdr();
            }
            break;
        default:
            throw new SnmpException(SnmpUtils.getString("Parse Error: Wrong SNMP Version: ") + " " + msgVersion);
        }
    }

    /**
     * Parses the received byte stream into an SNMP message using the given
     * security provider.
     * 
     * @param octet_stream The bytes to be parsed.
     * @param provider The security provider used for decoding.
     */
    public Snmp3Message(byte[] octet_stream, SecurityProvider provider) throws SnmpException {
        super(octet_stream);
        init();
        switch (msgVersion) {
        case 0:
        case 1:

            break;
        case 3:
            this.provider = provider;
            decodeMsgHeader();
            String[] classes = provider.getClassNames(securityModel);
            if (classes == null) {
                this.security = null;
            } else {
                try {
                    Class cl = Class.forName(classes[1]);
                    this.security = (SecurityModelEntry) cl.newInstance();
                } catch (ClassNotFoundException e) {
                    throw new SnmpException(SnmpUtils.getString("could not create the entry") + " " + e);
                } catch (InstantiationException e) {
                    throw new SnmpException(SnmpUtils.getString("could not create the entry ") + " " + e);
                } catch (IllegalAccessException e) {
                    throw new SnmpException(SnmpUtils.getString("could not create the entry ") + " " + e);
                }
            }
            // No session thread is involved on this path, so the entry is given null for the
            // session.
            decodeMsgSecurityParams(null);
            pdu.decode_hdr();
            break;
        default:
            throw new SnmpException(SnmpUtils.getString("Parse Error: Wrong SNMP Version: ") + " " + msgVersion);
        }
    }

    /**
     * Returns -3 for versions 0 and 1 without touching authenticationFailed; for version 3 it
     * returns the entry's result and marks a negative result as failed; any other version returns
     * -1 and is marked failed.
     */
    int authenticate(SnmpSession session) {
        int ret = -1;
        switch (msgVersion) {
        case 0:
        case 1:
            return -3;
        case 3:
            ret = this.security.authenticateReceivedMessage(this, session);
            if (ret < 0) {
                this.authenticationFailed = true;
            }
            return ret;
        }
        this.authenticationFailed = true;
        return -1;
    }

    /**
     * Copies this message's fields into msg, cloning the byte arrays and the security entry so the
     * two messages share none of them; provider, authenticationFailed and the PDU are not copied.
     */
    void copy(Snmp3Message msg) {
        msg.msgVersion = this.msgVersion;
        msg.community = this.community;
        msg.writeCommunity = this.writeCommunity;
        msg.communityEnc = this.communityEnc;
        msg.isDebug = this.isDebug;
        msg.alwaysEncode = this.alwaysEncode;
        msg.API = this.API;
        msg.msgFlags = this.msgFlags;
        msg.msgID = this.msgID;
        msg.msgMaxSize = this.msgMaxSize;
        msg.securityModel = this.securityModel;
        if (this.contextID != null) {
            msg.contextID = this.contextID.clone();
        }
        if (this.contextName != null) {
            msg.contextName = this.contextName.clone();
        }
        if (this.securityName != null) {
            msg.securityName = this.securityName.clone();
        }
        if (this.security != null) {
            msg.security = this.security.copy();
        }
        // security if not null has to get copied
    }

    /**
     * Reads the header sequence in the order msgID, msgMaxSize, msgFlags, securityModel, and
     * throws an SnmpException naming the first field that has the wrong tag.
     */
    private void decodeMsgHeader() throws SnmpException {
        // Decoding the tag for the message header
        try {
            if (asnParser.isMessageSequence()) {
                asnParser.decodeLength();
            } else {
                throw new SnmpException(SnmpUtils.getString("Parse Error: Incorrect HeaderData"));
            }
            if (asnParser.isInteger()) {
                // The message ID is also stored as the PDU request ID, so both hold the same value
                // after decoding.
                this.pdu.reqid = this.msgID = asnParser.decodeInteger();
                if (!asnParser.isInteger()) {
                    throw new SnmpException(SnmpUtils.getString("Parse Error: Decoding message max size."));
                }
                msgMaxSize = asnParser.decodeInteger();
                if (asnParser.isOctetString()) {
                    byte[] flags = asnParser.decodeOctetString();
                    // Only the first byte of the flags octet string is used; an empty string
                    // raises ArrayIndexOutOfBoundsException, which the catch below turns into an
                    // SnmpException.
                    msgFlags = flags[0];
                    // For example, a received flags byte of 0x02 increments snmpInvalidMsgs and
                    // ends the parse.
                    if (msgFlags == 6 || msgFlags == 2) {
                        SnmpGroup.snmpInvalidMsgs++;
                        throw new SnmpException(SnmpUtils.getString("ParseError: Decoding message Flags."));
                    }
                    if (asnParser.isInteger()) {
                        this.securityModel = asnParser.decodeInteger();
                        if (!provider.isSupportedSecurityModel(securityModel)) {
                            SnmpGroup.snmpUnknownSecurityModels++;
                            throw new SnmpException(
                                    SnmpUtils.getString(" Parse Error : Unsupported security model"));
                        }
                    } else {
                        throw new SnmpException(SnmpUtils.getString("Parse Error: Decoding message SecurityModel."));
                    }
                } else {
                    throw new SnmpException(SnmpUtils.getString("Parse Error: Decoding message Flags."));
                }
            } else {
                throw new SnmpException(SnmpUtils.getString("Parse Error: Decoding message id."));
            }
        } catch (ArrayIndexOutOfBoundsException indexOutOfBoundsException) {
            throw new SnmpException(SnmpUtils.getString("Parse Error: unrecognized SNMP message"));
        }

    }

    /**
     * The security entry consumes its parameters from the shared parser first, so the following
     * reads start at the scoped PDU sequence.
     */
    private void decodeMsgSecurityParams(SnmpSession session) throws SnmpException {
        try {
            this.security.decodeMsgSecurityParams(this, session, asnParser);
            if (asnParser.isMessageSequence()) {
                asnParser.decodeLength();
            } else {
                throw new SnmpException(SnmpUtils.getString("Parse Header: Incorrect Scoped data"));
            }
            if (asnParser.isOctetString()) {
                this.contextID = asnParser.decodeOctetString();
            } else {
                throw new SnmpException(SnmpUtils.getString("Parse Header: Incorrect Context Id"));
            }
            if (asnParser.isOctetString()) {
                this.contextName = asnParser.decodeOctetString();
            } else {
                throw new SnmpException(SnmpUtils.getString("Parse Header: Incorrect Context Name"));
            }
        } catch (ArrayIndexOutOfBoundsException indexOutOfBoundsException) {
            throw new SnmpException(SnmpUtils.getString("Parse Error: unrecognized SNMP message"));
        } catch (SnmpException e) {
            // Rethrown as a new SnmpException built from toString, so the message text gains the
            // exception's class-name prefix.
            throw new SnmpException(e.toString());
        }
    }

    /**
     * For version 3 the security parameters are written before the header, and a false result from
     * the security entry stops encoding before the superclass runs.
     */
    boolean encode(SnmpSession session) {
        boolean secret;
        switch (msgVersion) {
        case 0:
        case 1:
            break;
        case 3:
            secret = encodeMsgSecurityParams(session);
            if (!secret) {
                return false;
            }
            encodeMsgHeader();
            break;
        default:
            System.err.println(SnmpUtils.getString("Encode Error: Wrong SNMP Version: ") + " "
                    + msgVersion);
            return false;
        }
        return super.encode(session);
    }

    private void encodeMsgHeader() {
        // The fields are written in the reverse of the order decodeMsgHeader reads them, and then
        // wrapped in a sequence from the bookmark.
        asnParser.setBookMark();
        asnParser.encodeInt(this.securityModel);
        byte[] msgFlag = new byte[1];
        msgFlag[0] = this.msgFlags;
        // For example, AUTH_NO_PRIV on a reportable PDU goes out as 0x01 | 0x04 = 0x05; the stored
        // msgFlags field itself is left unchanged.
        if (this.isReportable()) {
            msgFlag[0] = (byte) (msgFlag[0] | REPORT_FLAG);
        }
        asnParser.encodeOctets(msgFlag, 1);
        asnParser.encodeInt(this.msgMaxSize);
        asnParser.encodeInt(this.msgID);
        asnParser.encodeSequence(asnParser.bookMark);
    }

    /**
     * An empty or null contextID is replaced by the security entry's engine ID, and a null
     * contextName by an empty array, so both can be encoded.
     */
    private boolean encodeMsgSecurityParams(SnmpSession session) {
        if (this.contextID == null || this.contextID.length == 0) {
            this.contextID = this.security.getEngineID();
        }
        if (this.contextName == null) {
            this.contextName = new byte[0];
        }
        // contextName is written before contextID, the reverse of the decode order, and the two
        // are then closed into the scoped-PDU sequence.
        asnParser.encodeOctets(this.contextName, this.contextName.length);
        asnParser.encodeOctets(this.contextID, this.contextID.length);
        asnParser.encodeSequence();
        // session must be non-null here, because its API is passed to the security entry.
        if (!this.security.encodeMsgSecurityParams(this, session.API, this.asnParser)) {
            return false;
        }
        return true;
    }

    void encodeMsgVersion() {
        super.encodeMsgVersion();
        if (msgVersion == 3) {
            // When the authentication bit is set, the security entry post-processes the encoded
            // bytes after the version has been written.
            if ((msgFlags & 0x01) != 0) {
                security.processEncodedMsg(this, this.asnParser);
            }
        }
    }

    public SnmpAPI getAPI() {
        return this.API;
    }

    public ASN1Parser getASNParser() {
        return asnParser;
    }

    byte[] getContextID() {
        return this.contextID.clone();
    }

    byte[] getContextName() {
        byte[] contxtName = null;
        if (this.contextName != null) {
            contxtName = this.contextName.clone();
        }
        return contxtName;
    }

    public byte getMsgFlags() {
        return this.msgFlags;
    }

    public int getMsgID() {
        return this.msgID;
    }

    public int getMsgMaxSize() {
        return this.msgMaxSize;
    }

    public SecurityModelEntry getSecurity() {
        return this.security;
    }

    public int getSecurityModel() {
        return this.securityModel;
    }

    /**
     * Fetches the name from the security entry on first use and caches it, then always returns a
     * clone; returns null when neither is set.
     */
    byte[] getSecurityName() {
        if (this.securityName == null) {
            if (this.security == null) {
                return null;
            }
            this.securityName = this.security.getSecurityName();
        }
        return this.securityName.clone();
    }

    public SecurityProvider getSecurityProvider() {
        return this.provider;
    }

    /**
     * Both context fields start as empty arrays, so the encoders and getContextID have an array to
     * work on even before any setter runs.
     */
    void init() {
        this.contextID = new byte[0];
        this.contextName = new byte[0];
    }

    /**
     * Unlike the decoding constructors, which leave security null, this throws when the provider
     * has no class names for the model; a stored securityName is pushed into the new entry.
     */
    private void initSecurityClass(SnmpSession session) throws SnmpException {
        String[] classes = session.API.securityProvider.getClassNames(securityModel);
        if (classes == null) {
            this.security = null;
            throw new SnmpException(SnmpUtils.getString("could not create the entry "));
        } else {
            try {
                Class cl = Class.forName(classes[1]);
                this.security = (SecurityModelEntry) cl.newInstance();
            } catch (ClassNotFoundException e) {
                throw new SnmpException(SnmpUtils.getString("could not create the entry ") + " " + e);
            } catch (InstantiationException e) {
                throw new SnmpException(SnmpUtils.getString("could not create the entry ") + " " + e);
            } catch (IllegalAccessException e) {
                throw new SnmpException(SnmpUtils.getString("could not create the entry ") + " " + e);
            }
            if (this.securityName != null) {
                this.security.setSecurityName(this.securityName.clone());
            }
        }
    }

    public boolean isAuthenticationFailed() {
        return authenticationFailed;
    }

    private boolean isReportable() {
        // Each of the four command codes listed clears the reportable flag; every other command
        // causes REPORT_FLAG to be added when the header is encoded.
        if (pdu.command == -88 || pdu.command == -92
                || pdu.command == -89
                || pdu.command == -94) {
            return false;
        }
        return true;
    }

    /**
     * Runs for any version other than 0 and 1, or for those versions too when the API's
     * commAuthFlag is set. It only fills the values that are still missing: the security entry,
     * the security name from session.userName, the contextName and a msgID.
     */
    void processMessage(SnmpSession session) throws SnmpException {
        if ((msgVersion != 0 && msgVersion != 1)
                || session.getSnmpAPI().commAuthFlag) {

            if (this.security == null) {
                initSecurityClass(session);
            }
            if (this.security.getSecurityName() == null) {
                this.security.setSecurityName(session.userName);
            }
            if (this.contextName == null) {
                this.contextName = session.contextName;
            }
            // A msgID of 0 means none was set, so a new one is taken from the API.
            if (this.msgID == 0) {
                this.msgID = session.API.genMsgID();
            }
            this.API = session.API;
            try {
                this.security.authenticateMessageToSend(this, session);
            } catch (SnmpException e) {
                // The failure is rethrown with the security name added to the message, for the
                // log.
                throw new SnmpException(
                        SnmpUtils.getString("Failed to authenticate the SecurityParameters for user ") + " "
                                + new String(this.security.getSecurityName()) + " " + e.getMessage());
            }
        }
    }

    void setContextID(byte[] contextID) {
        if (contextID != null) {
            this.contextID = contextID.clone();
        }
    }

    void setContextName(byte[] contextName) {
        if (contextName != null) {
            this.contextName = contextName.clone();
        }
    }

    public void setMsgFlags(byte msgFlags) {
        this.msgFlags = msgFlags;
    }

    public void setMsgID(int msgID) {
        this.msgID = msgID;
    }

    public void setMsgMaxSize(int msgMaxSize) {
        this.msgMaxSize = msgMaxSize;
    }

    public void setSecurity(SecurityModelEntry security, int secModel) {
        this.security = security;
    }

    void setSecurityModel(int secModel) {
        // Values of zero or below are ignored and leave the current model in place.
        if (secModel <= 0 || secModel > Integer.MAX_VALUE) {
            return;
        }
        this.securityModel = secModel;
        // With no provider, only the number is stored and the existing entry is kept.
        if (this.provider != null) {
            try {
                String[] classes = this.provider.getClassNames(secModel);
                // If the provider knows no classes for the model, snmpUnknownSecurityModels is
                // incremented and the entry is cleared.
                if (classes == null) {
                    SnmpGroup.snmpUnknownSecurityModels++;
                    this.security = null;
                } else {
                    try {
                        Class cl = Class.forName(classes[1]);
                        this.security = (SecurityModelEntry) cl.newInstance();
                    } catch (ClassNotFoundException e) {
                        throw (new SnmpException(SnmpUtils.getString("could not create the entry ") + " " + e));
                    } catch (InstantiationException e) {
                        throw (new SnmpException(SnmpUtils.getString("could not create the entry ") + " " + e));
                    } catch (IllegalAccessException e) {
                        throw (new SnmpException(SnmpUtils.getString("could not create the entry ") + " " + e));
                    }
                }
            } catch (Exception e) {
                // Creation errors are printed rather than thrown, so a reflection failure leaves
                // the previous security entry in place.
                System.out.println(SnmpUtils.getString("Exception in creating securityModel Entry"));
            }
        }

    }

    void setSecurityName(byte[] securityName) {
        if (securityName != null) {
            // Separate clones go to the message and to the entry, so neither holds the caller's
            // array; a null name is ignored.
            this.securityName = securityName.clone();
            if (this.security != null) {
                this.security.setSecurityName(securityName.clone());
            }
        }
    }

    public void setSecurityProvider(SecurityProvider provider) {
        this.provider = provider;
    }
}
