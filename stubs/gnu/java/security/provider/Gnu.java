/*
 * Stand-in for GNU Classpath's security provider gnu.java.security.provider.Gnu, used by
 * 002_ums's uep/api/util/security/USBKeyHelper, which installs it. It offers no services: the
 * X.509 parsing it would provide is done by X509CertificateFactory over the JDK's own factory.
 */
package gnu.java.security.provider;

import java.security.Provider;

public class Gnu extends Provider {

	private static final long serialVersionUID = 1L;

	public Gnu() {
		// Registers no services, unlike GNU Classpath's provider, which offers digests, signatures
		// and more.
		super("GNU", "1.0", "Stand-in for the GNU Classpath provider");
	}
}
