/*
 * Stand-in for the IAIK PKCS#11 wrapper's Module, used by 002_ums's
 * uep/api/util/security/USBKeyHelper. There is no vendor library: the token in the (single) slot
 * is a software token, a PKCS#12 key store file named by the system property
 * iaik.pkcs11.token, whose password is the user PIN. Without that file no token is present.
 */
package iaik.pkcs.pkcs11;

import iaik.pkcs.pkcs11.wrapper.PKCS11;

import java.io.File;
import java.io.IOException;

public class Module {

	/** System property naming the PKCS#12 file that stands for the token. */
	public static final String TOKEN_PROPERTY = "iaik.pkcs11.token";

	private final PKCS11 pkcs11;

	private Module(PKCS11 pkcs11) {
		this.pkcs11 = pkcs11;
	}

	/**
	 * @param pkcs11ModulePath the vendor library the real wrapper loads; not used here
	 */
	public static Module getInstance(String pkcs11ModulePath) throws IOException {
		String token = System.getProperty(TOKEN_PROPERTY);
		return new Module(new PKCS11(token == null ? null : new File(token)));
	}

	public PKCS11 getPKCS11Module() {
		return pkcs11;
	}

	/**
	 * Does nothing in this stub, unlike IAIK, whose initialize calls C_Initialize on the module.
	 */
	public void initialize(Object initArgs) throws TokenException {
	}

	public Slot[] getSlotList(boolean withTokenPresent) throws TokenException {
		long[] ids = pkcs11.C_GetSlotList(withTokenPresent);
		Slot[] slots = new Slot[ids.length];
		for (int i = 0; i < ids.length; i++) {
			slots[i] = new Slot(pkcs11, ids[i]);
		}
		return slots;
	}

	public void finalize(Object args) throws TokenException {
	}
}
