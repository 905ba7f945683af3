/*
 * Stand-in for the IAIK PKCS#11 wrapper's Session, used by 002_ums's
 * uep/api/util/security/USBKeyHelper: a session with the software token (see Module).
 */
package iaik.pkcs.pkcs11;

import iaik.pkcs.pkcs11.wrapper.PKCS11;

public class Session {

	private final PKCS11 pkcs11;

	private final long handle;

	Session(PKCS11 pkcs11, long handle) {
		this.pkcs11 = pkcs11;
		this.handle = handle;
	}

	/**
	 * @throws iaik.pkcs.pkcs11.wrapper.PKCS11Exception CKR_PIN_INCORRECT for a wrong PIN
	 */
	public void login(boolean userType, char[] pin) throws TokenException {
		// userType is ignored in this stub; IAIK passes it on to C_Login.
		pkcs11.C_Login(handle, pin);
	}

	public long getSessionHandle() {
		return handle;
	}
}
