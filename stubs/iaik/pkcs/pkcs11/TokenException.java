/*
 * Stand-in for the IAIK PKCS#11 wrapper's TokenException, used by 002_ums's
 * uep/api/util/security/USBKeyHelper: a failure of the token or of its use.
 */
package iaik.pkcs.pkcs11;

public class TokenException extends Exception {

	private static final long serialVersionUID = 1L;

	public TokenException(String message) {
		super(message);
	}

	public TokenException(String message, Throwable cause) {
		super(message, cause);
	}
}
