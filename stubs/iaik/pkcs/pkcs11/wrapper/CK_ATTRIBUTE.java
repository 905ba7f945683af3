/*
 * Stand-in for the IAIK PKCS#11 wrapper's CK_ATTRIBUTE, used by 002_ums's
 * uep/api/util/security/USBKeyHelper: one attribute of a template, its type and value.
 */
package iaik.pkcs.pkcs11.wrapper;

public class CK_ATTRIBUTE {

	public long type;

	public Object pValue;
}
