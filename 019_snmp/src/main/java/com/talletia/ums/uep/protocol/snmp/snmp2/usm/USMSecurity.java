/*
 * Declares the pair of privacy operations: in-place encryption returning the new data start, and
 * decryption returning plaintext.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2.usm;

import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;

abstract class USMSecurity
{
	abstract byte[] decrypt(byte[] data, int offset, byte[] localEngineID, byte[] privParams);

	abstract int encrypt(byte[] data, int offset, byte[] localEngineID, byte[] privParams) throws SnmpException;
}
