/*
 * Stand-in for the IAIK PKCS#11 wrapper's CK_MECHANISM, used by 002_ums's
 * uep/api/util/security/USBKeyHelper: a mechanism and its parameter.
 */
package iaik.pkcs.pkcs11.wrapper;

public class CK_MECHANISM {

	public long mechanism;

	public Object pParameter;
}
