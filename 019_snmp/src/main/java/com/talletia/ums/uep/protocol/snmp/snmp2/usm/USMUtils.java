/*
 * Provides the static helpers behind SNMPv3 user-based security: HMAC digests for signing and
 * checking messages, password-to-key derivation, key-change encoding and decoding, privacy
 * encryption handed to a provider-specific helper, and setup of user and engine table entries for
 * a session. A static initializer picks that helper from the installed JCA providers, and encrypt
 * and decrypt depend on its choice. The digest code uses MessageDigest directly. The init_v3
 * methods check their arguments, find or discover the remote engine, and create or refresh the
 * user entry through updateEntry, which derives keys with password_to_key. They then
 * time-synchronize when the resulting security level is not 0.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2.usm;

import com.talletia.ums.uep.protocol.snmp.management.transport.TransportException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SecurityProvider;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpEngineEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpEngineTable;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpSession;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Random;
import java.util.Stack;
import java.util.StringTokenizer;

public class USMUtils {
	/**
	 * Records which helper the static initializer chose: 0 none, 1 SunJCE, 2 Cryptix 3.1, 3
	 * Cryptix 3.2. Encrypt and decrypt work only when this is non-zero and usmSecurity is also
	 * non-null.
	 */
	private static int provider = 0;

	/**
	 * Helper that performs the actual privacy encryption. It stays null when no matching provider
	 * was found, or when both Cryptix helpers failed to construct.
	 */
	private static USMSecurity usmSecurity = null;

	static {
		// Walks the installed providers in their preference order and stops at the first one whose
		// class is SunJCE or Cryptix, so a later match is never considered.
		Provider providers[] = Security.getProviders();

		String CLASS_JCE = "com.sun.crypto.provider.SunJCE";//$NON-NLS-1$
		String CLASS_CRYPTIX = "cryptix.provider.Cryptix";//$NON-NLS-1$

		if (providers != null) {
			for (int p = 0; p < providers.length; ++p) {
				String provClass = providers[p].getClass().getName();

				if (provClass.equals(CLASS_JCE)) {
					provider = 1; // JCE
					usmSecurity = new USMSecurityJCE();
					break;
				} else if (provClass.equals(CLASS_CRYPTIX)) {
					try {
						// For Cryptix, the Java version picks the helper. For example,
						// java.version 1.4.2 gives major 1 and minor 4, which is above 2, so 3.2
						// is used; 1.2.2 keeps 3.1.
						int major = getJavaMajorVersion();
						provider = 2; // Cryptix 3.1

						// Java versions after 1.2 fall back to Cryptix 3.2
						if (major >= 1) {
							int minor = getJavaMinorVersion();

							if (minor > 2) {
								// Thrown only to reach the catch below, which builds the 3.2
								// helper instead.
								throw new NullPointerException();
							}
						}

						usmSecurity = new USMSecurityCryptix31();
					} catch (Throwable th) {
						// Any failure above lands here, including a 3.1 helper that cannot be
						// built. If the 3.2 helper also fails, provider is left at 3 with
						// usmSecurity null, which encrypt and decrypt treat as no provider.
						try {
							provider = 3; // Cryptix 3.2
							usmSecurity = new USMSecurityCryptix32();
						} catch (Throwable th2) {
							// no usable Cryptix implementation
						}
					}

					break;
				}
			}
		}

	}

	/**
	 * Returns the first dot-separated number of java.version, e.g. 1 for 1.8.0_292 and 17 for
	 * 17.0.2. A missing property or a non-numeric token yields -1.
	 */
	static int getJavaMajorVersion() {
		int major = -1;

		try {
			String version = System.getProperty("java.version");//$NON-NLS-1$
			StringTokenizer token = new StringTokenizer(version, "."); //$NON-NLS-1$
			String majorStr = token.nextToken();
			major = Integer.parseInt(majorStr);
		} catch (Throwable th) {
			// version unknown, keep -1
		}

		return major;
	}

	/**
	 * Returns the second dot-separated number, e.g. 8 for 1.8.0_292. A version string with a
	 * single token, such as 17, makes nextToken throw and yields -1.
	 */
	static int getJavaMinorVersion() {
		int minor = -1;

		try {
			String version = System.getProperty("java.version");//$NON-NLS-1$
			StringTokenizer token = new StringTokenizer(version, "."); //$NON-NLS-1$
			token.nextToken();
			String minorStr = token.nextToken();
			minor = Integer.parseInt(minorStr);
		} catch (Throwable th) {
			// version unknown, keep -1
		}

		return minor;
	}

	static final Stack freePool[];

	static {
		freePool = new Stack[2];
		freePool[0] = new Stack();
		freePool[1] = new Stack();
	}

	/**
	 * Shared SecureRandom used for the salts from genSalt and for the random prefix drawn in
	 * getKeyChange.
	 */
	static final Random rand = new SecureRandom();

	/**
	 * Length of the key appended to a stored user password.
	 */
	static int PASS_KEY_LENGTH = 7;

	private USMUtils() {
	}

	/**
	 * Widens a byte without sign extension, so 0xFF gives 255 rather than -1. Used for OID
	 * sub-identifiers and for hex printing.
	 */
	static int byteToInt(byte b) {
		return b & 0xff;
	}

	/**
	 * Verifies a received MAC. It zeroes the MAC field inside outPacket, recomputes the digest
	 * over the whole packet, and compares the first 12 bytes with the received digest. The packet
	 * is changed in place, so the MAC field stays zeroed after the call.
	 */
	static boolean checkDigest(int alg, byte key[], byte outPacket[],
			int outPacketOffset, byte digest[]) {
		boolean bMatch = false;
		byte orgMac[] = new byte[digest.length];

		// Both protocol branches use 12 bytes, so a received digest of any other length fails
		// immediately.
		int hashLen = (alg == 21) ? 12 : 12;

		if (hashLen != digest.length) {
			return false;
		}

		// put zeros in Mac before calculation
		System.arraycopy(orgMac, 0, outPacket, outPacketOffset, orgMac.length);

		byte newDigest[] = getDigest(alg, key, outPacket);

		if (newDigest != null) {
			int count = 0;

			// Stops at the first differing byte; bMatch becomes true only when all 12 bytes agree.
			// A null result from getDigest also leaves it false.
			while (count < hashLen && newDigest[count] == digest[count]) {
				++count;
			}

			if (count == hashLen) {
				bMatch = true;
			}
		}

		return bMatch;
	}

	/**
	 * Decrypts through the chosen helper. It returns null instead of throwing when the protocol is
	 * not 50, when the key is not getKeyLength(50) = 16 bytes, when the privacy parameters are not
	 * exactly 8 bytes, or when no helper was chosen at start-up.
	 */
	static byte[] decrypt(byte type[], int offset, byte key[], int privProtocol,
			byte priv[]) {
		if (privProtocol != 50) {
			return null;
		}

		int encLength = getKeyLength(privProtocol);

		if (key.length != encLength) {
			return null;
		}

		if ((priv == null) || (priv.length != 8)) {
			return null;
		}

		if ((provider != 0) && (usmSecurity != null)) {
			byte decBuffer[] = usmSecurity.decrypt(type, offset, key, priv);
			return decBuffer;
		}

		return null;
	}

	/**
	 * Delegates to the six-argument overload with new3gpp set to false.
	 */
	static int encrypt(byte pdu[], int offset, byte privKey[],
			int privProtocol, byte[] privParameters) throws SnmpException {
		return encrypt(pdu, offset, privKey, privProtocol, privParameters,
				false);
	}

	/**
	 * Unlike decrypt, every failed precondition throws SnmpException: a protocol other than 50, a
	 * key that is not 16 bytes, or no chosen helper. The return value is whatever the helper's
	 * encrypt reports, and the helper also receives privParameters.
	 */
	static int encrypt(byte pdu[], int dataLength, byte privKey[],
			int privProtocol, byte[] privParameters, boolean new3gpp)
			throws SnmpException {
		if (privProtocol != 50) {
			throw new SnmpException(
					SnmpUtils
							.getString("USMUtils:encrypt:privProtocol should be CBC_DES"));//$NON-NLS-1$
		}

		int encLength = getKeyLength(privProtocol);

		if (privKey.length != encLength) {
			throw new SnmpException(
					SnmpUtils
							.getString("USMUtils:encrypt:Key length :")//$NON-NLS-1$
							+ " " + privKey.length + " " + SnmpUtils.getString("not same as reqd.") //$NON-NLS-1$ //$NON-NLS-2$
							+ " " + encLength);//$NON-NLS-1$
		}

		if ((provider != 0) && (usmSecurity != null)) {
			int legnth = usmSecurity.encrypt(pdu, dataLength, privKey,
					privParameters);

			return legnth;
		} else {
			throw new SnmpException(
					SnmpUtils
							.getString("Security Provider has not been added. It should be either JCE or CRYPTIX."));//$NON-NLS-1$
		}
	}

	/**
	 * Free digest implement
	 * 
	 */
	static void freeDigestImpl(int alg, MessageDigest messageDigestImpl) {
		// Resets the digest so that no buffered input carries into a later use of the same
		// instance.
		messageDigestImpl.reset();
	}

	/*
	 * Generate random number.
	 */
	static byte[] genSalt() {
		// Returns eight fresh random bytes per call, the size of privacy parameters that decrypt
		// insists on.
		byte[] rnbyte = new byte[8];
		rand.nextBytes(rnbyte);
		return rnbyte;
	} // genSalt()

	/**
	 * Returns the first 8 bytes of the key, e.g. bytes 0 to 7 of a 16-byte privacy key. A key
	 * shorter than 8 bytes makes arraycopy throw.
	 */
	static byte[] getCryptKey(byte[] Key) {
		byte[] cryptKey = new byte[8];
		System.arraycopy(Key, 0, cryptKey, 0, 8);
		return cryptKey;
	} // getCryptKey()

	/**
	 * This method returns the digest for the input passed using the extended
	 * key value
	 *
	 */
	public static byte[] getDigest(int authProtocol, byte[] authKey, byte[] data) {
		// Computes an HMAC over data with MD5 (21) or SHA-1 (22) and returns the full 16- or
		// 20-byte result; signPdu and checkDigest use only 12 bytes of it. Protocol 20 gives an
		// empty array. Unknown protocols, null data, and a null or wrong-length key give null.
		byte ipad[];
		byte opad[];
		byte digest[];
		// The key is copied into a zero-filled 64-byte block, the hash block size, so bytes past
		// hashLen stay 0 when the pads are applied.
		byte extendedKey[] = new byte[64];
		int i;
		int hashLen = 0;

		switch (authProtocol) {
		case 20:
			return new byte[0];

		case 21:
			hashLen = 16;
			break;

		case 22:
			hashLen = 20;
			break;

		default:
			return null;
		}

		if ((data == null) || (authKey == null) || (authKey.length != hashLen)) {
			return null;
		}

		System.arraycopy(authKey, 0, extendedKey, 0, hashLen);
		ipad = new byte[64];
		opad = new byte[64];

		for (i = 0; i < 64; i++) {
			ipad[i] = (byte) (extendedKey[i] ^ 0x36);
			opad[i] = (byte) (extendedKey[i] ^ 0x5C);
		}

		MessageDigest mdImpl;

		try {
			mdImpl = getDigestImpl(authProtocol);
		} catch (NoSuchAlgorithmException ex) {
			// An unavailable algorithm yields an empty array rather than null.
			return new byte[0];
		}

		// First the inner hash of ipad followed by data is computed. digest() returns it and
		// resets the instance, so the same object then computes the outer hash of opad followed by
		// that inner result.
		mdImpl.update(ipad);
		mdImpl.update(data, 0, data.length);
		digest = mdImpl.digest();
		mdImpl.update(opad);
		mdImpl.update(digest);
		digest = mdImpl.digest();
		freeDigestImpl(authProtocol, mdImpl);
		return digest;
	}

	/**
	 * Returns the message digest implementation to be used to compute the
	 * hashing (digest) value for the given authentication protocol.
	 *
	 */
	public static MessageDigest getDigestImpl(int algorithm)
			throws NoSuchAlgorithmException {
		// Maps 21 to MD5 and 22 to SHA-1. Every other code throws, including 20, so callers must
		// screen out 20 first. A new MessageDigest is obtained on each call.
		String protName = "";
		switch (algorithm) {
		case 21:
			protName = "MD5";
			break;

		case 22:
			protName = "SHA-1";
			break;

		default:
			throw new NoSuchAlgorithmException(
					SnmpUtils
							.getString("USMUtils:getDigestImpl : Error:")//$NON-NLS-1$
							+ " " + algorithm);//$NON-NLS-1$
		}

		MessageDigest mdImpl = MessageDigest.getInstance(protName);
		return mdImpl;
	}

	/**
	 * Returns the digest output size in bytes for the two hash protocols, and 0 for anything else.
	 */
	public static int getHashLength(int protocol) {
		switch (protocol) {
		case 21:
			return 16;
		case 22:
			return 20;
		default:
			return 0;
		}
	}

	/**
	 * XORs the first 8 bytes of the crypt key with the 8-byte salt; both arrays need at least 8
	 * bytes or indexing throws.
	 */
	static byte[] getIV(byte[] cryptKey, byte[] salt) {
		byte[] iv = new byte[8];
		for (int i = 0; i < 8; i++) {
			iv[i] = (byte) (cryptKey[i] ^ salt[i]);
		}
		return iv;
	} // getIV()

	/**
	 * Decodes a key-change value. keyChange holds a random half followed by a masked half, each
	 * keyLength bytes long. The new key is H(first keyLength bytes of keyOld, then the random
	 * half) XOR the masked half, which undoes getKeyChange. The random half is also copied into
	 * the caller's random array. Any length mismatch or unsupported protocol gives null.
	 */
	public static byte[] getKey(int authProtocol, boolean isFixedLen, int keyLength,
			int hashLength, byte[] keyChange, byte[] keyOld,
			byte[] random) {
		if (keyChange.length != (2 * keyLength))
			return null;
		if (keyOld.length != hashLength)
			return null;
		if (random.length != keyLength)
			return null;
		byte[] iv = new byte[keyLength];
		System.arraycopy(keyOld, 0, iv, 0, iv.length);
		byte[] opad = new byte[keyLength];
		byte[] pri = new byte[keyLength];
		System.arraycopy(keyChange, 0, opad, 0, keyLength);
		System.arraycopy(keyChange, keyLength, pri, 0, keyLength);
		System.arraycopy(opad, 0, random, 0, keyLength);
		MessageDigest localMD;
		try {
			localMD = getDigestImpl(authProtocol);
		} catch (Exception e) {
			return null;
		}
		byte temp[] = new byte[2 * keyLength];
		System.arraycopy(iv, 0, temp, 0, keyLength);
		System.arraycopy(opad, 0, temp, keyLength, opad.length);

		// Example with MD5 and keyLength 16: the 32-byte block hashes to 16 bytes, and each is
		// XORed with the matching masked byte. keyLength must not exceed the digest size, or the
		// XOR loop reads past temp.
		temp = localMD.digest(temp);
		byte ik[] = new byte[keyLength];

		for (int i = 0; i < keyLength; i++) {
			ik[i] = (byte) (temp[i] ^ pri[i]);
		}
		return ik;
	}

	/**
	 * Builds a lookup string of the form name##port##user, or name##user when port is -1. When a
	 * port is given, the name is first resolved to an IP address. That goes through the SAS client
	 * if one is set, passing 2000 as its limit, and through InetAddress otherwise. A failed lookup
	 * keeps the name as given. For example, name agent, port -1 and user u1 give agent##u1.
	 */
	public static Object getKey(String name, int port,
			byte[] userName) {
		if (port != -1) {
			String hostAddr = null;
			if (SnmpAPI.getSASClient() == null) {
				try {
					InetAddress ip = InetAddress.getByName(name);
					hostAddr = ip.getHostAddress();
				} catch (UnknownHostException ue) {
				} catch (SecurityException se) {
				}
			} else {
				try {
					hostAddr = SnmpAPI.getSASClient().getHostAddress(
							name, 2000);
				} catch (TransportException e) {
				}
			}
			if (hostAddr != null) {
				// use ip address.
				name = hostAddr;
			}

		}
		StringBuffer sb = new StringBuffer(name);
		sb.append("##");//$NON-NLS-1$
		if (port != -1) {
			sb.append(new Integer(port).toString());
			sb.append("##");//$NON-NLS-1$
		}
		// The user name bytes become text in the platform default charset.
		sb.append(new String(userName));
		return sb.toString();
	}

	/**
	 * Encodes a new key for a key-change write. A random iv of keylength bytes is drawn, and the
	 * new key is XORed with H(first keylength bytes of keyold, then iv). The result, iv followed
	 * by the masked key, is 2 * keylength bytes long. The caller's keynew array is overwritten
	 * with the masked bytes, and iv is copied into the caller's random array, which must hold
	 * keylength bytes.
	 */
	public static byte[] getKeyChange(int authprotocol, boolean isfixedLen,
			int keylength, int hashlength, byte[] keynew, byte[] keyold,
			byte[] random) {
		if (keynew.length != hashlength)
			return null;
		if (keyold.length != hashlength)
			return null;

		byte iv[] = new byte[keylength];
		rand.nextBytes(iv);

		MessageDigest localMD;
		try {
			localMD = getDigestImpl(authprotocol);
		} catch (Exception e) {
			return null;
		}
		byte[] k = new byte[keylength];
		System.arraycopy(keyold, 0, k, 0, k.length);
		byte temp[] = new byte[(k.length + iv.length)];

		System.arraycopy(k, 0, temp, 0, k.length);
		System.arraycopy(iv, 0, temp, k.length, iv.length);
		// The digest must be at least keylength bytes long, e.g. 16 for MD5 with keylength 16, or
		// the XOR loop reads past k.
		k = localMD.digest(temp);

		for (int i = 0; i < keylength; i++) {
			keynew[i] ^= k[i];
		}

		// temp is reused as the output buffer, since its size is already iv.length + keylength.
		System.arraycopy(iv, 0, temp, 0, iv.length);
		System.arraycopy(keynew, 0, temp, iv.length, keylength);

		System.arraycopy(iv, 0, random, 0, iv.length);
		return temp;
	}

	/**
	 * This method returns the length of the security key (in terms of bytes)
	 * based on the protocol passed.
	 *
	 */
	public static int getKeyLength(int protocol) {
		// Codes 21 and 50 both map to 16 bytes and 22 maps to 20. The 50 case is what makes
		// encrypt and decrypt require 16-byte privacy keys.
		switch (protocol) {
		case 21:
			return 16;

		case 22:
			return 20;

		case 50:
			return 16;

		default:
			return 0;
		}
	}

	/**
	 * Get stored password bytes from stored bytes that have the key appended.
	 *
	 * @param userbase
	 *            password bytes with keyBytes appended.
	 * @return the password bytes
	 */
	static byte[] getStoredPassword(byte[] userbase) {
		// Reverses the storage form. The last PASS_KEY_LENGTH bytes are the key and the rest is
		// the XORed password, which storePassword with isInputToVarbind set to true XORs back. For
		// 12 stored bytes, 5 are password and 7 are key. Null or empty input gives null; input
		// shorter than PASS_KEY_LENGTH gives a negative array size and throws.
		byte retval[] = null;
		if ((userbase != null) && (userbase.length != 0)) {
			byte password[] = new byte[userbase.length - PASS_KEY_LENGTH];
			byte key[] = new byte[PASS_KEY_LENGTH];
			System.arraycopy(userbase, 0, password, 0, password.length);
			System.arraycopy(userbase, password.length, key, 0,
					PASS_KEY_LENGTH);
			byte[] decrypted = storePassword(password, key, true);
			retval = decrypted.clone();
		}

		return retval;
	}

	static int[] getUsmEntryOid(byte engineId[], byte userName[], int objectid) {
		// Builds the OID for one column of the user table: the fixed prefix ending in objectid,
		// then each index as a length followed by one sub-identifier per byte. For example, a
		// 5-byte engine ID and user u1 give 12 + 1 + 5 + 1 + 2 = 21 sub-identifiers, the last
		// three being 2, 117 and 49.
		int usmPrefix[] = { 1, 3, 6, 1, 6, 3, 15, 1, 2, 2, 1, objectid };

		int entryOid[] = new int[usmPrefix.length + engineId.length
				+ userName.length + 2];

		System.arraycopy(usmPrefix, 0, entryOid, 0, usmPrefix.length);
		int pos = usmPrefix.length;

		// the table's index: usmUserEngineID, then usmUserName
		entryOid[pos++] = engineId.length;

		for (int i = 0; i < engineId.length; i++) {
			// Unsigned conversion keeps a byte such as 0x80 as 128 instead of a negative
			// sub-identifier.
			entryOid[pos++] = byteToInt(engineId[i]);
		}

		entryOid[pos++] = userName.length;

		for (int i = 0; i < (userName.length); i++) {
			entryOid[pos++] = byteToInt(userName[i]);
		}

		return entryOid;
	}

	/**
	 * Returns bytes 8 to 15 of privParam, so the array needs at least 16 bytes or the copy throws.
	 */
	static byte[] getpreIV(byte[] privParam) {
		byte[] preIV = new byte[8];
		System.arraycopy(privParam, 8, preIV, 0, 8);
		return preIV;
	} // getpreIV()

	/**
	 * Initialize USM User and Snmp Engine parameters. Link the user to the
	 * given SnmpEngineID by checking for a userentry in USMUsertable that
	 * matches with the given userName and SnmpEngineID. If no entry exists
	 * create one updates entry with values from other parameters. Does a sync
	 * init(discovery) and a time synchronization with the Snmp Engine if
	 * necessary.
	 */
	public static void init_v3_parameters(String userName,
			int authprotocol,
			String authpassword,
			String privpassword,
			String targethost,
			int aPort,
			SnmpSession snmpsession) throws SnmpException {

		// The argument checks run before any table is touched. Each failure throws SnmpException,
		// and the port must lie between 0 and 65535.
		if ((userName == null) || (userName.length() == 0)) {
			throw new SnmpException(SnmpUtils
					.getString("The UserName specified is null."));//$NON-NLS-1$
		}

		if ((authprotocol != 20)
				&& (authprotocol != 21)
				&& (authprotocol != 22)) {
			throw new SnmpException(
					SnmpUtils
							.getString("Invalid AuthProtocol:") + authprotocol);// $NON-NLS-1$ //$NON-NLS-2$
		}

		if ((targethost == null) || (targethost.length() == 0)) {
			throw new SnmpException(
					SnmpUtils
							.getString("The TargetHost specified is null."));//$NON-NLS-1$
		}

		if (snmpsession == null) {
			throw new SnmpException(
					SnmpUtils
							.getString("The SnmpSession passed is null."));//$NON-NLS-1$
		}

		if ((aPort < 0) || (aPort > 65535)) {
			throw new SnmpException(
					SnmpUtils
							.getString("Invalid port argument:") + aPort);//$NON-NLS-1$ //$NON-NLS-2$
		}

		SecurityProvider securityProvider = snmpsession.getSnmpAPI()
				.getSecurityProvider();
		// Slot 3 of the security provider is cast to the user table, so that slot must hold a
		// USMUserTable or the cast throws.
		USMUserTable userTable = (USMUserTable) securityProvider
				.getTable(3);

		SnmpEngineTable snmpEngine = snmpsession.getSnmpAPI().getSnmpEngine();

		USMUserEntry entry = null;
		SnmpEngineEntry engineEntry = null;
		Object key;

		boolean bAdded = false;
		// When the session has no remote port, the API's SNMP_PORT replaces the argument for both
		// the engine lookup and any new engine entry.
		if (snmpsession.getRemotePort() == 0) {
			aPort = snmpsession.getSnmpAPI().SNMP_PORT;
		}
		engineEntry = snmpEngine.getEntry(targethost, aPort);
		// A new engine entry is added before discovery. It is removed again if discovery leaves
		// the engine ID empty, so a failed discovery leaves the engine table without it.
		if (engineEntry == null) {

			engineEntry = new SnmpEngineEntry(targethost, aPort);

			bAdded = snmpEngine.addEntry(engineEntry);

			if (!bAdded) {
				throw new SnmpException(
						SnmpUtils.getString("Unable to add SnmpEngineEntry to SnmpEngineTable."));//$NON-NLS-1$
			}

			engineEntry.discoverEngineID(snmpsession);

			if (engineEntry.getEngineID().length == 0) {
				snmpEngine.removeEntry(engineEntry);
				throw new SnmpException(
						SnmpUtils.getString("Error:Discovery Failed"));//$NON-NLS-1$
			}

			// After a successful discovery the entry is added a second time, and that result is
			// checked as well.
			bAdded = snmpEngine.addEntry(engineEntry);

			if (!bAdded) {
				throw new SnmpException(
						SnmpUtils.getString("Unable to add SnmpEngineEntry to SnmpEngineTable."));//$NON-NLS-1$
			}
		}

		// An existing engine entry whose ID is still empty ends the call quietly, leaving the user
		// table unchanged.
		if (engineEntry.getEngineID().length == 0) {
			return;
		}

		// User entries are keyed by user name bytes plus engine ID, so the same user against two
		// engines gets two entries.
		key = USMUserEntry.getKey(userName.getBytes(), engineEntry.getEngineID());

		entry = (USMUserEntry) userTable.getEntry(key);
		bAdded = false;
		if (entry != null) {
			// For an existing user, the keys are re-derived and the boots and time of the entry's
			// own engine link are reset to 0 before the table is told of the change.
			updateEntry(entry, engineEntry, authprotocol, authpassword, privpassword);

			entry.getEngineEntry().setEngineBoots(0);
			entry.getEngineEntry().setEngineTime(0);
			userTable.modifyEntry(entry);

		} else {
			entry = new USMUserEntry(userName.getBytes(), engineEntry.getEngineID());

			updateEntry(entry, engineEntry, authprotocol, authpassword,
					privpassword);

			entry.setEngineEntry(engineEntry);
			// Only a newly created user entry leaves bAdded true. A failed time synchronization
			// below then removes that new entry, but keeps an existing entry in its updated state.
			bAdded = userTable.addEntry(entry);

			if (!bAdded) {
				throw new SnmpException(
						SnmpUtils.getString("Unable to add USMUserEntry to USMUserTable."));//$NON-NLS-1$
			}

			bAdded = true;
		}

		// security level 0 is noAuthNoPriv
		if (entry.getSecurityLevel() != 0) {

			try {
				// Runs only when updateEntry set level 1 or 3. The SnmpException is re-thrown
				// after the cleanup.
				entry.timeSynchronize(snmpsession);
			} catch (SnmpException ex) {
				if (bAdded) {
					userTable.removeEntry(entry);
				}
				throw ex;
			}

		}

		return;
	}

	/**
	 * Initialize USM User and Snmp Engine parameters. Link the user to the
	 * given SnmpEngineID by checking for a userentry in USMUsertable that
	 * matches with the given userName and SnmpEngineID. If no entry exists
	 * create one updates entry with values from other parameters. Does a sync
	 * init(discovery) and a time synchronization with the Snmp Engine if
	 * necessary.
	 */
	public static void init_v3_parameters(String username,
			int authprotocol,
			String authpassword,
			String privpassword,
			String enginename,
			SnmpSession snmpsession)
			throws SnmpException {

		// Follows the same flow as the host-and-port variant, but the engine is looked up and
		// created by name with port -1. There is no port check and no default-port substitution.
		if ((username == null) || (username.length() == 0)) {
			throw new SnmpException(
					SnmpUtils.getString("The UserName specified is null."));//$NON-NLS-1$
		}

		if ((authprotocol != 20)
				&& (authprotocol != 21)
				&& (authprotocol != 22)) {
			throw new SnmpException(
					SnmpUtils.getString("Invalid AuthProtocol:")// $NON-NLS-1$
							+ authprotocol);// $NON-NLS-1$
		}

		if ((enginename == null) || (enginename.length() == 0)) {
			throw new SnmpException(SnmpUtils
					.getString("The EngineName specified is null."));//$NON-NLS-1$
		}

		if (snmpsession == null) {
			throw new SnmpException(
					SnmpUtils.getString("The SnmpSession passed is null."));//$NON-NLS-1$
		}

		SecurityProvider securityProvider = snmpsession.getSnmpAPI()
				.getSecurityProvider();
		USMUserTable userTable = (USMUserTable) securityProvider
				.getTable(3);

		SnmpEngineTable snmpEngine = snmpsession.getSnmpAPI().getSnmpEngine();

		USMUserEntry entry = null;
		SnmpEngineEntry engineEntry = null;
		Object key;

		boolean bAdded = false;

		engineEntry = snmpEngine.getEntry(enginename, -1);
		if (engineEntry == null) {

			engineEntry = new SnmpEngineEntry(enginename);

			bAdded = snmpEngine.addEntry(engineEntry);

			if (!bAdded) {
				throw new SnmpException(
						SnmpUtils
								.getString("Unable to add SnmpEngineEntry to SnmpEngineTable."));//$NON-NLS-1$
			}

			engineEntry.discoverEngineID(snmpsession);

			if (engineEntry.getEngineID().length == 0) {
				snmpEngine.removeEntry(engineEntry);
				throw new SnmpException(SnmpUtils
						.getString("Error:Discovery Failed"));//$NON-NLS-1$
			}

			bAdded = snmpEngine.addEntry(engineEntry);

			if (!bAdded) {
				throw new SnmpException(
						SnmpUtils
								.getString("Unable to add SnmpEngineEntry to SnmpEngineTable."));//$NON-NLS-1$
			}
		}

		if (engineEntry.getEngineID().length == 0) {
			return;
		}

		key = USMUserEntry.getKey(username.getBytes(), engineEntry.getEngineID());

		entry = (USMUserEntry) userTable.getEntry(key);

		// bAdded again marks only a newly created user entry for removal if synchronization fails.
		bAdded = false;
		if (entry != null) {

			updateEntry(entry, engineEntry, authprotocol, authpassword,
					privpassword);

			entry.getEngineEntry().setEngineBoots(0);
			entry.getEngineEntry().setEngineTime(0);
			userTable.modifyEntry(entry);

		} else {
			entry = new USMUserEntry(username.getBytes(), engineEntry.getEngineID());

			updateEntry(entry, engineEntry, authprotocol, authpassword,
					privpassword);

			entry.setEngineEntry(engineEntry);

			bAdded = userTable.addEntry(entry);

			if (!bAdded) {
				throw new SnmpException(
						SnmpUtils
								.getString("Unable to add USMUserEntry to USMUserTable."));//$NON-NLS-1$
			}

			bAdded = true;
		}

		// security level 0 is noAuthNoPriv
		if (entry.getSecurityLevel() != 0) {

			try {
				entry.timeSynchronize(snmpsession);
			} catch (SnmpException ex) {
				if (bAdded) {
					userTable.removeEntry(entry);
				}

				throw ex;
			}

		}
	}

	/**
	 * Initialize USM User and Snmp Engine parameters. Link the user to the
	 * given SnmpEngineID by checking for a userentry in USMUsertable that
	 * matches with the given userName and SnmpEngineID. If no entry exists
	 * create one updates entry with values from other parameters. Does a sync
	 * init(discovery) and a time synchronization with the Snmp Engine if
	 * necessary. Invalid arguments and failures are silently ignored.
	 */
	public static void init_v3_params(String username,
			int authprotocol,
			String authpassword,
			String privpassword,
			String targethost,
			int aport,
			SnmpSession snmpsession) {
		// Any invalid argument returns without a message. The checks are the same ones the
		// throwing variant reports as exceptions.
		if ((username == null) || (username.length() == 0)
				|| ((authprotocol != 20)
						&& (authprotocol != 21) && (authprotocol != 22))
				|| (targethost == null) || (targethost.length() == 0)
				|| (snmpsession == null) || (aport < 0) || (aport > 65535)) {
			return;
		}

		SecurityProvider securityProvider = snmpsession.getSnmpAPI()
				.getSecurityProvider();
		USMUserTable userTable = (USMUserTable) securityProvider
				.getTable(3);

		SnmpEngineTable snmpEngine = snmpsession.getSnmpAPI().getSnmpEngine();

		USMUserEntry entry = null;
		SnmpEngineEntry engineEntry = null;
		Object key;
		boolean bAdded = false;
		if (snmpsession.getRemotePort() == 0) {
			aport = snmpsession.getSnmpAPI().SNMP_PORT;
		}
		engineEntry = snmpEngine.getEntry(targethost, aport);
		if (engineEntry == null) {

			engineEntry = new SnmpEngineEntry(targethost, aport);

			bAdded = snmpEngine.addEntry(engineEntry);

			// Each failure returns silently. Unlike the throwing variant, no second addEntry
			// follows a successful discovery.
			if (!bAdded) {
				return;
			}

			engineEntry.discoverEngineID(snmpsession);

			if (engineEntry.getEngineID().length == 0) {
				snmpEngine.removeEntry(engineEntry);
				return;
			}

		}

		if (engineEntry.getEngineID().length == 0) {
			return;
		}

		key = USMUserEntry.getKey(username.getBytes(), engineEntry.getEngineID());

		entry = (USMUserEntry) userTable.getEntry(key);
		bAdded = false;
		if (entry != null) {
			updateEntry(entry, engineEntry, authprotocol, authpassword,
					privpassword);

			entry.getEngineEntry().setEngineBoots(0);
			entry.getEngineEntry().setEngineTime(0);
			userTable.modifyEntry(entry);

		} else {
			entry = new USMUserEntry(username.getBytes(), engineEntry.getEngineID());

			updateEntry(entry, engineEntry, authprotocol, authpassword,
					privpassword);

			entry.setEngineEntry(engineEntry);
			bAdded = userTable.addEntry(entry);

			if (!bAdded) {
				return;
			}

			bAdded = true;
		}

		// security level 0 is noAuthNoPriv
		if (entry.getSecurityLevel() != 0) {

			try {
				entry.timeSynchronize(snmpsession);
			} catch (SnmpException ex) {
				// The exception is swallowed after a newly added entry is removed, so the caller
				// cannot tell whether synchronization succeeded.
				if (bAdded) {
					userTable.removeEntry(entry);
				}
			}

		}
	}

	/**
	 * Initialize USM User and Snmp Engine parameters. Link the user to the
	 * given SnmpEngineID by checking for a userentry in USMUsertable that
	 * matches with the given userName and SnmpEngineID. If no entry exists
	 * create one updates entry with values from other parameters. Does a sync
	 * init(discovery) and a time synchronization with the Snmp Engine if
	 * necessary. Invalid arguments and failures are silently ignored.
	 */
	public static void init_v3_params(String username,
			int authprotocol,
			String authpassword,
			String privpassword,
			String enginename,
			SnmpSession snmpsession)
	{

		// Invalid arguments return silently, and there is no port to check.
		if ((username == null) || (username.length() == 0)
				|| ((authprotocol != 20)
						&& (authprotocol != 21) && (authprotocol != 22))
				|| (enginename == null) || (enginename.length() == 0)
				|| (snmpsession == null)) {
			return;
		}

		SecurityProvider securityProvider = snmpsession.getSnmpAPI()
				.getSecurityProvider();
		USMUserTable userTable = (USMUserTable) securityProvider
				.getTable(3);

		SnmpEngineTable snmpEngine = snmpsession.getSnmpAPI().getSnmpEngine();

		USMUserEntry entry = null;
		SnmpEngineEntry engineEntry = null;
		Object key;
		boolean bAdded = false;
		engineEntry = snmpEngine.getEntry(enginename, -1);
		if (engineEntry == null) {
			engineEntry = new SnmpEngineEntry(enginename);
			bAdded = snmpEngine.addEntry(engineEntry);

			if (!bAdded) {
				return;
			}
			engineEntry.discoverEngineID(snmpsession);
			// A failed discovery removes the entry and falls through to the empty-ID check below,
			// which then returns.
			if (engineEntry.getEngineID().length == 0) {
				snmpEngine.removeEntry(engineEntry);
			} else {
				bAdded = snmpEngine.addEntry(engineEntry);
				if (!bAdded) {
					return;
				}
			}
		}
		if (engineEntry.getEngineID().length == 0) {
			return;
		}

		key = USMUserEntry.getKey(username.getBytes(), engineEntry.getEngineID());

		entry = (USMUserEntry) userTable.getEntry(key);

		bAdded = false;
		if (entry != null) {
			updateEntry(entry, engineEntry, authprotocol, authpassword,
					privpassword);

			entry.getEngineEntry().setEngineBoots(0);
			entry.getEngineEntry().setEngineTime(0);
			userTable.modifyEntry(entry);

		} else {
			entry = new USMUserEntry(username.getBytes(), engineEntry.getEngineID());
			updateEntry(entry, engineEntry, authprotocol, authpassword,
					privpassword);
			entry.setEngineEntry(engineEntry);
			bAdded = userTable.addEntry(entry);
			if (!bAdded) {
				return;
			}
			bAdded = true;
		}

		// security level 0 is noAuthNoPriv
		if (entry.getSecurityLevel() != 0) {
			try {
				// Failure is swallowed, and only a newly created user entry is removed.
				entry.timeSynchronize(snmpsession);
			} catch (SnmpException ex) {
				if (bAdded) {
					userTable.removeEntry(entry);
				}
			}

		}
	}

	/**
	 * This method calculates the password to key value.
	 */
	public static byte[] password_to_key(int authprotocol, byte[] aPassword,
			int passwordLen, byte[] ids) {
		// Derives a localized key in two stages. First it hashes 1048576 bytes of the password
		// repeated cyclically; then it hashes that digest, ids and the digest again. MD5 (21)
		// gives 16 bytes and SHA-1 (22) gives 20. Other protocols, or an unavailable digest, give
		// null.
		MessageDigest messageDigest;
		byte buffer[];
		int p = 0;
		int i = 0;
		byte out[];
		int hashLen = 0;
		int bufferLen = 0;
		final int count = 1048576;

		switch (authprotocol) {
		case 21:
			hashLen = 16;
			// bufferLen must also hold digest, ids and digest for the second stage. 64 - 2*16 and
			// 72 - 2*20 both leave room for ids of up to 32 bytes; longer ids make the copy throw.
			bufferLen = 64;
			break;

		case 22:
			hashLen = 20;
			bufferLen = 72;
			break;

		default:
			return null;
		}

		try {
			messageDigest = getDigestImpl(authprotocol);
		} catch (Exception ex) {
			return null;
		}

		buffer = new byte[bufferLen];

		// hash one megabyte of the repeated password in 64 byte blocks
		while (i < count) {
			int j = 0;

			for (j = 0; j < 64; j++) {
				// p keeps running across blocks, so the password wraps mid-block. For example,
				// password abc fills the first block abcab...a and the next one starts at b. A
				// password length of 0 divides by zero.
				buffer[j] = aPassword[p++ % passwordLen];
			}
			// That makes 1048576 / 64 = 16384 block updates in total.
			i += 64;
			messageDigest.update(buffer, 0, 64);
		}

		out = messageDigest.digest();

		// The second-stage input is digest, then ids, then digest again, hashed in one update.
		System.arraycopy(out, 0, buffer, 0, hashLen);
		System.arraycopy(ids, 0, buffer, hashLen, ids.length);
		System.arraycopy(out, 0, buffer, hashLen + ids.length, hashLen);
		messageDigest.update(buffer, 0, hashLen + ids.length + hashLen);
		out = messageDigest.digest();
		freeDigestImpl(authprotocol, messageDigest);
		return out;
	}

	public static String printOctets(byte data[], int length) {
		// Formats bytes as two-digit lowercase hex, each followed by a space, 20 per line. For
		// example, 0x0A, 0xFF gives "0a ff ". length is clamped to the array size.
		StringBuffer s = new StringBuffer();
		int linecount = 0;
		String c;

		if (data.length < length) {
			length = data.length;
		}

		for (int i = 0; i < length; i++) {
			// linecount reaches 20 after the first 20 bytes. The newline then goes before byte 21,
			// and the count restarts at 1 for that byte.
			if (linecount++ > 19) {
				linecount = 1;
				s.append("\n");//$NON-NLS-1$
			}

			c = Integer.toString(byteToInt(data[i]), 16);

			if (c.length() < 2) {
				c = "0" + c;//$NON-NLS-1$
			}

			s.append(c + " ");//$NON-NLS-1$
		}

		return s.toString();
	}

	static void signPdu(int authProtocol, byte authKey[], byte pdu[],
			int msgSecurityOffset) {
		// Computes the digest over the whole pdu as it is now and writes its first 12 bytes at
		// msgSecurityOffset. checkDigest zeroes that slot before recomputing, so a later check
		// matches only if the slot was zero at this point.
		byte digest[] = getDigest(authProtocol, authKey, pdu);

		if (digest != null) {
			// Both branches give 12, the same MAC length that checkDigest uses.
			int macLength = (authProtocol == 21) ? 12 : 12;

			System.arraycopy(digest, 0, pdu, msgSecurityOffset, macLength);
		}
	}

	/**
	 * XORs the password with the repeated key bytes. Unless isInputToVarbind
	 * is set, the key bytes are appended to the result.
	 *
	 * @param password
	 * @param keyBytes
	 * @param isInputToVarbind
	 * @return
	 */
	static byte[] storePassword(byte[] password, byte[] keyBytes,
			boolean isInputToVarbind) {
		byte[] encrypted;
		// The input is cloned, so the caller's password array is left unchanged.
		byte[] input = password.clone();

		if (isInputToVarbind) {
			encrypted = new byte[input.length];
		} else {
			encrypted = new byte[input.length + PASS_KEY_LENGTH];
		}

		byte[] key = new byte[input.length];
		// Repeats keyBytes to the password length. For example, a 7-byte key over a 10-byte
		// password reuses key bytes 0 to 2.
		for (int cnt = 0; cnt < key.length; cnt++) {
			key[cnt] = keyBytes[cnt % keyBytes.length];
		}
		// Each of the fifteen rounds XORs in the password byte and the key byte. Since 15 is odd,
		// the result equals password XOR key, and applying the same key again restores the
		// password, which getStoredPassword relies on.
		for (int i = 0; i < 15; i++) {
			for (int y = 0; y < input.length; y++) {
				encrypted[y] ^= input[y];
				encrypted[y] ^= key[y];
			}
		}

		if (!isInputToVarbind) {
			// Appends the first PASS_KEY_LENGTH key bytes, so keyBytes needs at least that many.
			System.arraycopy(keyBytes, 0, encrypted, input.length,
					PASS_KEY_LENGTH);
		}
		return encrypted.clone();
	}

	/**
	 * Update the UserEntry object upon change of parameters.
	 *
	 * @param authprotocol
	 * @param authpassword
	 * @param privpassword
	 */
	private static void updateEntry(USMUserEntry entry,
			SnmpEngineEntry engineEntry, int authprotocol, String authpassword,
			String privpassword) {
		// Level 0 stays unless an auth password is given. With an auth password the level becomes
		// 1, and 3 when a privacy password is also given, so level 2 never results.
		byte secLevel = 0; // No_Auth_NoPriv
		// calculate and set the key values as per the protocols and passwords
		// set.
		entry.setAuthProtocol(authprotocol);
		// Protocol 20 clears both keys and both passwords by setting the fields directly, leaving
		// level 0.
		if (authprotocol == 20) {

			entry.privKey = null;
			entry.privPassword = null;
			entry.privProtocol = 51;
			entry.authKey = null;
			entry.authPassword = null;
			entry.authProtocol = 20;
		} else {
			if ((authpassword != null) && (authpassword.length() > 0)) {
				entry.setAuthPassword(authpassword.getBytes());
				// The auth key is localized to the discovered engine ID, so the same password
				// yields a different key for another engine.
				byte[] key = USMUtils.password_to_key(authprotocol, authpassword
						.getBytes(), authpassword.getBytes().length,
						engineEntry.getEngineID());

				entry.setAuthKey(key);
				secLevel = 1; // Auth_NoPriv
				if ((privpassword != null) && (privpassword.length() > 0)) {
					entry.setPrivPassword(privpassword.getBytes());
					// The privacy key is derived with the auth protocol's hash and cut to its
					// first 16 bytes, the length encrypt and decrypt require. With SHA-1, the last
					// 4 of the 20 bytes are dropped.
					byte[] keys = USMUtils
							.password_to_key(authprotocol, privpassword
									.getBytes(), privpassword.getBytes().length,
									engineEntry.getEngineID());
					byte[] privKey = new byte[16];

					System.arraycopy(keys, 0, privKey, 0, 16);

					// 50 is the only privacy protocol that encrypt and decrypt accept.
					entry.setPrivProtocol(50);

					entry.setPrivKey(privKey);
					secLevel = 3; // AuthnPriv
				} else {
					// Without a privacy password, privacy is cleared and protocol 51 is set.
					entry.privKey = null;
					entry.privPassword = null;
					entry.privProtocol = 51;
				}
			} else {
				// A missing or empty auth password drops authentication entirely and forces
				// protocol 20, even when a privacy password was passed.
				entry.privKey = null;
				entry.privPassword = null;
				entry.privProtocol = 51;
				entry.authKey = null;
				entry.authPassword = null;
				entry.authProtocol = 20;
			}
		}

		entry.setSecurityLevel(secLevel);
	}

}
