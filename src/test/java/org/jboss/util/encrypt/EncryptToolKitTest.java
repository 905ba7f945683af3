/*
 * Writes a settings file holding the key item and points SETTINGS_PROPERTY at it, so that
 * EncryptToolKit can find its key. Afterwards the old property is restored. The tests check that
 * decrypt reverses encrypt, and that plain or altered text is refused with EncryptException.
 */
package org.jboss.util.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Base64;

import org.jboss.system.ui.SystemAccess;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EncryptToolKitTest {
    private File settings;
    private String oldProperty;

    @Before
    public void writeSettings() throws IOException {
        settings = File.createTempFile("ums-registry", ".properties");
        try (Writer w = new FileWriter(settings)) {
            w.write(EncryptToolKit.KEY_ITEM + "=test key phrase\n");
        }
        oldProperty = System.setProperty(SystemAccess.SETTINGS_PROPERTY, settings.getPath());
    }

    @After
    public void removeSettings() {
        if (oldProperty == null)
            System.clearProperty(SystemAccess.SETTINGS_PROPERTY);
        else
            System.setProperty(SystemAccess.SETTINGS_PROPERTY, oldProperty);
        settings.delete();
    }

    @Test
    public void decryptGivesBackWhatEncryptMade() throws EncryptException {
        // The encrypted form must differ from the input and decrypt back to it exactly.
        String encrypted = EncryptToolKit.encrypt("s3cret-Passwort");
        assertNotEquals("s3cret-Passwort", encrypted);
        assertEquals("s3cret-Passwort", EncryptToolKit.decrypt(encrypted));
    }

    @Test
    public void plainOrTamperedTextIsRefused() throws EncryptException {
        String encrypted = EncryptToolKit.encrypt("s3cret");
        // The encrypted text is standard Base64, so it can be decoded, altered and encoded again.
        byte[] bytes = Base64.getDecoder().decode(encrypted);
        // Flips the lowest bit of the middle byte. The test requires decrypt to notice this
        // single-bit change.
        bytes[bytes.length / 2] ^= 1;
        String tampered = Base64.getEncoder().encodeToString(bytes);
        // Unencrypted input must be refused as well, so decrypt cannot simply return text it fails
        // to handle.
        for (String wrong : new String[] { "s3cret", tampered }) {
            try {
                EncryptToolKit.decrypt(wrong);
                fail("decrypted " + wrong);
            } catch (EncryptException expected) {
            }
        }
    }
}
