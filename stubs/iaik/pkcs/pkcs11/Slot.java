/*
 * Stand-in for the IAIK PKCS#11 wrapper's Slot, used by 002_ums's
 * uep/api/util/security/USBKeyHelper: a slot of the software token module (see Module).
 */
package iaik.pkcs.pkcs11;

import iaik.pkcs.pkcs11.wrapper.PKCS11;

public class Slot {

	private final PKCS11 pkcs11;

	private final long slotID;

	Slot(PKCS11 pkcs11, long slotID) {
		this.pkcs11 = pkcs11;
		this.slotID = slotID;
	}

	public Token getToken() throws TokenException {
		return new Token(pkcs11, slotID);
	}
}
