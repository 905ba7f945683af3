/*
 * Stand-in for the Cryptix 3 cryptix.provider.key.RawSecretKey, used by 019_snmp's
 * snmp2/usm/USMSecurityCryptix31 and USMSecurityCryptix32: a secret key held as raw bytes.
 */
package cryptix.provider.key;

import java.security.Key;

public class RawSecretKey implements Key {

	private final String algorithm;

	private final byte[] key;

	public RawSecretKey(String algorithm, byte[] key) {
		this.algorithm = algorithm;
		this.key = key.clone();
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public String getFormat() {
		return "RAW";
	}

	public byte[] getEncoded() {
		return key.clone();
	}
}
