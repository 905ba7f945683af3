/*
 * Before each test a properties file is written and SETTINGS_PROPERTY is pointed at it; afterwards
 * the previous value is restored and the file is deleted. The tests check that the registry and
 * the context answer from that file. They also check that both lookups return null when the file
 * is absent.
 */
package org.jboss.system.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.jboss.system.ui.sui.ServerAccess;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SystemAccessTest {
    private File settings;
    /**
     * Holds what setProperty returned: the earlier value, or null if none was set. removeSettings
     * uses it to clear or restore.
     */
    private String oldProperty;

    @Before
    public void writeSettings() throws IOException {
        settings = File.createTempFile("ums-registry", ".properties");
        try (Writer w = new FileWriter(settings)) {
            w.write("ums.type=server\n" + SystemAccess.KEY_INSTANCE_NAME + "=node7\n"
                    + SystemAccess.KEY_RUNDATA_PATH + "=/var/tmp/rundata\n" + SystemAccess.KEY_MAINT + "=true\n");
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
    public void registryAndContextAnswerFromTheSettingsFile() throws SystemException {
        // ServerAccess reads the same settings file as SystemAccess.
        assertEquals("server", ServerAccess.getRegistryService().getItem("ums.type"));
        try {
            // An item missing from the file throws SystemException instead of returning null.
            SystemAccess.getRegistryService().getItem("usf.components.ftp.retry.times");
            fail("an unset item has no value");
        } catch (SystemException expected) {
        }
        assertEquals("node7", SystemAccess.getContext().getInstanceName());
        assertEquals("/var/tmp/rundata", SystemAccess.getContext().getRunDataPath());
        assertTrue(SystemAccess.getMaint());
    }

    @Test
    public void withoutASettingsFileThereIsNoRegistry() {
        // Points the property at a path that does not exist. The test relies on each lookup
        // following the property's current value.
        System.setProperty(SystemAccess.SETTINGS_PROPERTY, new File(settings.getPath() + ".absent").getPath());
        assertNull(SystemAccess.getRegistryService());
        assertNull(SystemAccess.getContext());
    }
}
