/*
 * Stand-in for GNU Classpath's gnu.java.security.provider.X509CertificateFactory, used by
 * 002_ums's uep/api/util/security/USBKeyHelper to read the DER certificate of the USB token.
 * The parsing is done by the JDK's X.509 certificate factory.
 */
package gnu.java.security.provider;

import gnu.java.security.x509.X509Certificate;

import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class X509CertificateFactory {

	public X509Certificate engineGenerateCertificate(InputStream inStream) throws CertificateException {
		return new X509Certificate((java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(inStream));
	}
}
