/*
 * Stand-in for the IAIK PKCS#11 wrapper's Token, used by 002_ums's
 * uep/api/util/security/USBKeyHelper: the software token of a slot (see Module).
 */
package iaik.pkcs.pkcs11;

import iaik.pkcs.pkcs11.wrapper.PKCS11;

public class Token {

	private final PKCS11 pkcs11;

	private final long slotID;

	Token(PKCS11 pkcs11, long slotID) {
		this.pkcs11 = pkcs11;
		this.slotID = slotID;
	}

	public Session openSession(boolean serialSession, boolean rwSession, Object application, Object notify)
			throws TokenException {
		// The flags and callbacks are ignored in this stub; IAIK passes them on to C_OpenSession.
		return new Session(pkcs11, pkcs11.C_OpenSession(slotID));
	}
}
