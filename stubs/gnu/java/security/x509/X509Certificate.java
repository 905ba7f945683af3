/*
 * Stand-in for GNU Classpath's gnu.java.security.x509.X509Certificate, used by 002_ums's
 * uep/api/util/security/USBKeyHelper to read the subject of the USB token's certificate. It
 * wraps a certificate parsed by the JDK.
 */
package gnu.java.security.x509;

import java.security.Principal;

public class X509Certificate {

	private final java.security.cert.X509Certificate certificate;

	public X509Certificate(java.security.cert.X509Certificate certificate) {
		this.certificate = certificate;
	}

	public Principal getSubjectDN() {
		return certificate.getSubjectX500Principal();
	}
}
