/*
 * Stand-in for the IAIK PKCS#11 wrapper's PKCS11 module functions, used by 002_ums's
 * uep/api/util/security/USBKeyHelper. It is a software token: a PKCS#12 key store file (see
 * iaik.pkcs.pkcs11.Module) opened with the user PIN. Its objects are the certificates of the
 * store (class CKO_CERTIFICATE, value the DER encoding) and its private keys (class
 * CKO_PRIVATE_KEY, able to sign), each labelled with its alias. Signing is CKM_SHA1_RSA_PKCS.
 */
package iaik.pkcs.pkcs11.wrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PKCS11 implements PKCS11Constants {

	private final File tokenFile;

	private long session = 0;

	private long lastSession = 0;

	/** The objects of the logged-in token; handle i+1 is object i. */
	private List<TokenObject> objects = null;

	private List<Long> found = null;

	private Signature signature = null;

	private static class TokenObject {
		final long objectClass;

		final String label;

		final Object value;

		TokenObject(long objectClass, String label, Object value) {
			this.objectClass = objectClass;
			this.label = label;
			this.value = value;
		}
	}

	public PKCS11(File tokenFile) {
		this.tokenFile = tokenFile;
	}

	public long[] C_GetSlotList(boolean tokenPresent) {
		// The tokenPresent flag is ignored, and a slot is listed only when the token file exists,
		// whereas in PKCS#11 a false flag also lists slots that hold no token.
		return tokenFile != null && tokenFile.isFile() ? new long[] { 1L } : new long[0];
	}

	public long C_OpenSession(long slotID) throws PKCS11Exception {
		if (C_GetSlotList(true).length == 0) {
			throw new PKCS11Exception(CKR_GENERAL_ERROR, "no token in slot " + slotID);
		}
		// Only one session is tracked, so opening another makes the previous handle invalid,
		// whereas in PKCS#11 several sessions of a token stay open side by side.
		session = ++lastSession;
		return session;
	}

	public void C_Login(long hSession, char[] pin) throws PKCS11Exception {
		checkSession(hSession);
		List<TokenObject> list = new ArrayList<TokenObject>();
		try (InputStream in = new FileInputStream(tokenFile)) {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, pin);
			for (String alias : Collections.list(store.aliases())) {
				if (store.isKeyEntry(alias)) {
					list.add(new TokenObject(CKO_CERTIFICATE, alias, store.getCertificate(alias)));
					list.add(new TokenObject(CKO_PRIVATE_KEY, alias, store.getKey(alias, pin)));
				}
				else if (store.isCertificateEntry(alias)) {
					list.add(new TokenObject(CKO_CERTIFICATE, alias, store.getCertificate(alias)));
				}
			}
		}
		catch (IOException e) {
			if (e.getCause() instanceof UnrecoverableKeyException) {
				throw new PKCS11Exception(CKR_PIN_INCORRECT, "wrong PIN");
			}
			throw new PKCS11Exception(CKR_GENERAL_ERROR, "unable to read the token: " + e);
		}
		catch (GeneralSecurityException e) {
			throw new PKCS11Exception(CKR_GENERAL_ERROR, "unable to read the token: " + e);
		}
		// A second login just reloads the store, where PKCS#11 answers CKR_USER_ALREADY_LOGGED_IN.
		objects = list;
	}

	public void C_FindObjectsInit(long hSession, CK_ATTRIBUTE[] pTemplate) throws PKCS11Exception {
		checkLogin(hSession);
		// A search already under way is silently restarted, where PKCS#11 answers
		// CKR_OPERATION_ACTIVE.
		found = new ArrayList<Long>();
		for (int i = 0; i < objects.size(); i++) {
			TokenObject o = objects.get(i);
			boolean match = true;
			for (CK_ATTRIBUTE a : pTemplate) {
				if (a.type == CKA_CLASS) {
					match &= ((Long) a.pValue).longValue() == o.objectClass;
				}
				else if (a.type == CKA_SIGN) {
					match &= ((Boolean) a.pValue).booleanValue() == (o.objectClass == CKO_PRIVATE_KEY);
				}
				else if (a.type == CKA_LABEL) {
					match &= new String((char[]) a.pValue).equals(o.label);
				}
				else {
					throw new PKCS11Exception(CKR_ATTRIBUTE_TYPE_INVALID, "attribute 0x" + Long.toHexString(a.type));
				}
			}
			if (match) {
				found.add(Long.valueOf(i + 1));
			}
		}
	}

	public long[] C_FindObjects(long hSession, long ulMaxObjectCount) throws PKCS11Exception {
		checkLogin(hSession);
		if (found == null) {
			throw new PKCS11Exception(CKR_OPERATION_NOT_INITIALIZED, "C_FindObjectsInit was not called");
		}
		int n = (int) Math.min(ulMaxObjectCount, found.size());
		long[] result = new long[n];
		for (int i = 0; i < n; i++) {
			result[i] = found.remove(0).longValue();
		}
		return result;
	}

	public void C_FindObjectsFinal(long hSession) throws PKCS11Exception {
		checkLogin(hSession);
		found = null;
	}

	public void C_GetAttributeValue(long hSession, long hObject, CK_ATTRIBUTE[] pTemplate) throws PKCS11Exception {
		TokenObject o = object(hSession, hObject);
		for (CK_ATTRIBUTE a : pTemplate) {
			if (a.type == CKA_CLASS) {
				a.pValue = Long.valueOf(o.objectClass);
			}
			else if (a.type == CKA_LABEL) {
				a.pValue = o.label.toCharArray();
			}
			else if (a.type == CKA_VALUE && o.objectClass == CKO_CERTIFICATE) {
				try {
					a.pValue = ((Certificate) o.value).getEncoded();
				}
				catch (GeneralSecurityException e) {
					throw new PKCS11Exception(CKR_GENERAL_ERROR, "unable to encode the certificate: " + e);
				}
			}
			else {
				throw new PKCS11Exception(CKR_ATTRIBUTE_TYPE_INVALID, "attribute 0x" + Long.toHexString(a.type));
			}
		}
	}

	public void C_SignInit(long hSession, CK_MECHANISM pMechanism, long hKey) throws PKCS11Exception {
		TokenObject o = object(hSession, hKey);
		if (pMechanism.mechanism != CKM_SHA1_RSA_PKCS) {
			throw new PKCS11Exception(CKR_MECHANISM_INVALID, "mechanism 0x" + Long.toHexString(pMechanism.mechanism));
		}
		if (o.objectClass != CKO_PRIVATE_KEY) {
			throw new PKCS11Exception(CKR_OBJECT_HANDLE_INVALID, "object " + hKey + " is not a private key");
		}
		try {
			signature = Signature.getInstance("SHA1withRSA");
			signature.initSign((PrivateKey) o.value);
		}
		catch (GeneralSecurityException e) {
			throw new PKCS11Exception(CKR_GENERAL_ERROR, "unable to sign: " + e);
		}
	}

	public void C_SignUpdate(long hSession, byte[] pPart) throws PKCS11Exception {
		checkLogin(hSession);
		try {
			signing().update(pPart);
		}
		catch (GeneralSecurityException e) {
			throw new PKCS11Exception(CKR_GENERAL_ERROR, "unable to sign: " + e);
		}
	}

	public byte[] C_SignFinal(long hSession) throws PKCS11Exception {
		checkLogin(hSession);
		try {
			return signing().sign();
		}
		catch (GeneralSecurityException e) {
			throw new PKCS11Exception(CKR_GENERAL_ERROR, "unable to sign: " + e);
		}
		finally {
			signature = null;
		}
	}

	public void C_Logout(long hSession) throws PKCS11Exception {
		checkLogin(hSession);
		objects = null;
		found = null;
		signature = null;
	}

	public void C_CloseSession(long hSession) throws PKCS11Exception {
		checkSession(hSession);
		// The loaded objects are kept, so a session opened later counts as logged in without
		// C_Login, whereas in PKCS#11 closing the last session logs the user out.
		session = 0;
	}

	private Signature signing() throws PKCS11Exception {
		if (signature == null) {
			throw new PKCS11Exception(CKR_OPERATION_NOT_INITIALIZED, "C_SignInit was not called");
		}
		return signature;
	}

	private void checkSession(long hSession) throws PKCS11Exception {
		if (hSession == 0 || hSession != session) {
			throw new PKCS11Exception(CKR_SESSION_HANDLE_INVALID, "session " + hSession);
		}
	}

	private void checkLogin(long hSession) throws PKCS11Exception {
		checkSession(hSession);
		if (objects == null) {
			throw new PKCS11Exception(CKR_USER_NOT_LOGGED_IN, "not logged in");
		}
	}

	private TokenObject object(long hSession, long hObject) throws PKCS11Exception {
		checkLogin(hSession);
		if (hObject < 1 || hObject > objects.size()) {
			throw new PKCS11Exception(CKR_OBJECT_HANDLE_INVALID, "object " + hObject);
		}
		return objects.get((int) hObject - 1);
	}
}
