/*
 * Stand-in for the IAIK PKCS#11 wrapper's PKCS11Exception, used by 002_ums's
 * uep/api/util/security/USBKeyHelper: a PKCS#11 call that failed, with its CKR_ return value.
 */
package iaik.pkcs.pkcs11.wrapper;

import iaik.pkcs.pkcs11.TokenException;

public class PKCS11Exception extends TokenException {

	private static final long serialVersionUID = 1L;

	private final long errorCode;

	public PKCS11Exception(long errorCode, String message) {
		super(message + " (0x" + Long.toHexString(errorCode) + ")");
		this.errorCode = errorCode;
	}

	public long getErrorCode() {
		return errorCode;
	}
}
