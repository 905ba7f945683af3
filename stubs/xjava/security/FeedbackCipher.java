/*
 * Stand-in for the Cryptix 3 xjava.security.FeedbackCipher interface, used by 019_snmp's
 * snmp2/usm/USMSecurityCryptix31 and USMSecurityCryptix32.
 */
package xjava.security;

public interface FeedbackCipher {

	void setInitializationVector(byte[] iv);
}
