/*
 * Builds a PKCS#12 token file with the JDK's keytool, points Module.TOKEN_PROPERTY at it and runs
 * USBKeyHelper against it. The test then checks the returned signature against the public key of
 * the returned certificate, and checks that a wrong PIN ends in a TokenException. The property is
 * cleared after each test, so no other test sees the token.
 */
package com.talletia.ums.uep.api.util.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import iaik.pkcs.pkcs11.Module;
import iaik.pkcs.pkcs11.TokenException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * USBKeyHelper logs in to the token with the user's PIN, reads the user's certificate and signs
 * text with the matching private key. The token is the software token of the PKCS#11 stand-in:
 * a PKCS#12 file made here with the JDK's keytool.
 */
public class USBKeyHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void removeToken() {
        System.clearProperty(Module.TOKEN_PROPERTY);
    }

    /**
     * Makes a 2048-bit RSA key pair under the alias operator1 whose store and key passwords are
     * both the PIN. The helper is then given that same PIN; keytool must finish within 60 seconds
     * and exit with 0.
     */
    private File makeToken(String pin) throws Exception {
        File token = new File(tmp.getRoot(), "token.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "operator1", "-keyalg", "RSA", "-keysize",
                "2048", "-dname", "CN=operator1,O=test", "-validity", "2", "-storetype", "PKCS12", "-keystore",
                token.getPath(), "-storepass", pin, "-keypass", pin).redirectErrorStream(true).start();
        assertTrue("keytool did not end", p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
        return token;
    }

    @Test
    public void signsWithTheTokenKeyOfTheUsersCertificateAndRefusesAWrongPin() throws Exception {
        System.setProperty(Module.TOKEN_PROPERTY, makeToken("secret1").getPath());

        USBKeyHelper helper = new USBKeyHelper();
        // init takes the certificate alias and the PIN, and must come before getCertificate and
        // getSignature.
        helper.init("operator1", "secret1");
        byte[] der = helper.getCertificate();
        byte[] signature = helper.getSignature("login 2026");
        helper.close();

        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));
        // Verifying with the certificate's public key shows that the signature came from the
        // matching private key, using SHA1withRSA.
        Signature check = Signature.getInstance("SHA1withRSA");
        check.initVerify(cert.getPublicKey());
        check.update("login 2026".getBytes());
        assertTrue(check.verify(signature));

        try {
            // A wrong PIN must fail inside init, with the helper's own message.
            new USBKeyHelper().init("operator1", "wrong");
            fail("a wrong PIN must be refused");
        } catch (TokenException e) {
            assertEquals("USB key password error", e.getMessage());
        }
    }
}
