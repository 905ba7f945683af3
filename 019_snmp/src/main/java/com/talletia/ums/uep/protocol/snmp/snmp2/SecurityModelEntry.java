package com.talletia.ums.uep.protocol.snmp.snmp2;

/**
 * This Class specifies the methods to be implemented by SecurityModelEntries.
 * Any Security Model like User-based Security Model (USM) has to extend this
 * class.
 * 
 * The functions provided by SecurityModelEntry can broadly be grouped under
 * 
 * 1) Functions that deal with authentication of Incoming & Outgoing Messages
 * 2) Functions that deal with decryption of Incoming & encryption of Outgoing
 * Messages 3) Functions that provide Framework helper methods.
 */

public abstract class SecurityModelEntry {

	/**
	 * Default constructor
	 */
	public SecurityModelEntry() {
	}

	/**
	 * The level is held as a single byte.
	 */
	public abstract byte getSecurityLevel();

	public abstract void setSecurityLevel(byte secLevel);

	public abstract Object getKey();

	/**
	 * Returns the Security Model for this entry.
	 */
	public abstract int getSecurityModel();

	/**
	 * Returns the localized security ID for this entry.
	 */
	public abstract byte[] getSecurityID(byte engineID[]);

	/**
	 * The engine ID bound to this entry.
	 */
	public abstract byte[] getEngineID();

	/**
	 * Returns the Security Name for this entry.
	 */
	public abstract byte[] getSecurityName();

	/**
	 * The security name as seen for the given engine ID.
	 */
	public abstract byte[] getSecurityName(byte[] engineID);

	/**
	 * Sets the security name for this SecurityModelEntry
	 */
	public abstract void setSecurityName(byte arr[]);

	/**
	 * A deep copy of the contents of the SecurityModelEntry
	 * 
	 * @return a deep copy of the SecurityModelEntry
	 */
	public abstract SecurityModelEntry copy();

	/**
	 * Authenticates a message that is to be sent.
	 * 
	 * @throws SnmpException
	 *             If any error occurs during authentication of the message.
	 */
	public abstract void authenticateMessageToSend(
			Snmp3Message v3MsgRaw, SnmpSession sendPkt)
			throws SnmpException;

	/**
	 * Authenticates a received message. Returns an int number that indicates
	 * success or the appropriate error condition.
	 * 
	 * @param inMsg
	 *            the Input Message that is already decoded to populate the
	 *            fields of the Snmp3Message
	 * @param minKeyObject
	 *            the session the message was received on
	 */
	public abstract int authenticateReceivedMessage(
			Snmp3Message inMsg,
			SnmpSession minKeyObject);

	/**
	 * Processes the message after encoding, using the same parser.
	 */
	public abstract void processEncodedMsg(Snmp3Message decodedMsg,
			ASN1Parser parser);

	/**
	 * May throw ArrayIndexOutOfBoundsException on truncated security parameters, as well as
	 * SnmpException.
	 */
	public abstract void decodeMsgSecurityParams(Snmp3Message decodedMsg,
			SnmpSession sendPkt, ASN1Parser parser)
			throws SnmpException, ArrayIndexOutOfBoundsException;

	/**
	 * Writes the output into encryptedPDU from encryptedPDUOffset onward. Only the first
	 * encodedPDULength bytes of encodedPDU are input.
	 */
	public abstract int encrypt(byte encodedPDU[], int encodedPDULength,
			byte encryptedPDU[], int encryptedPDUOffset, byte userKeyLocalized[])
			throws SnmpException;

	/**
	 * Decrypts an encrypted PDU and returns the clear text.
	 */
	public abstract byte[] decrypt(byte[] userKeyLocalized,
			int encryptedPDULength, byte[] encryptedPDU,
			int encryptedPDUOffset, byte[] clearText);

	/**
	 * Responsible for encoding the messageSecurityParameters i.e. the fields
	 * specific to the security model.
	 * 
	 * @return boolean value indicating the success (true) or failure of the
	 *         encoding.
	 */
	public abstract boolean encodeMsgSecurityParams(Snmp3Message msg,
			SnmpAPI snmpAPI, ASN1Parser parser);

}
