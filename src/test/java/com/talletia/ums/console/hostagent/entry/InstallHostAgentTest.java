package com.talletia.ums.console.hostagent.entry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.talletia.ums.console.ConsoleTestHome;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * InstallHostAgent as root on Linux: it writes /etc/init.d/hostagent from the home's template
 * hostagent_linux and removes it again. Run only where the script is not installed already and no
 * chkconfig would register it for the run levels.
 */
public class InstallHostAgentTest {

    @Test
    public void installWritesTheInitScriptFromTheTemplateAndUninstallRemovesIt() throws Exception {
        File script = new File("/etc/init.d/hostagent");
        // Writing into /etc/init.d needs root on Linux.
        assumeTrue("root".equals(System.getProperty("user.name")) && System.getProperty("os.name").toLowerCase().contains("linux"));
        // An existing script is never touched, because the finally block would delete it.
        assumeTrue(new File("/etc/init.d").isDirectory() && !script.exists());
        assumeTrue(!new File("/sbin/chkconfig").exists() && !new File("/usr/sbin/chkconfig").exists());
        ConsoleTestHome home = new ConsoleTestHome();
        try {
            assertTrue(home.java("install", InstallHostAgent.class.getName(), "install").waitFor(60, TimeUnit.SECONDS));
            assertTrue(home.output("install"), script.exists());
            String text = new String(Files.readAllBytes(script.toPath()), "UTF-8");
            // The home path is written with a trailing separator, on a line of its own.
            assertTrue(text, text.contains("\nHOSTAGENT_HOME=" + home.consoleHome.getPath() + File.separator + "\n"));
            assertTrue(text.contains("HostAgentService"));

            assertTrue(home.java("uninstall", InstallHostAgent.class.getName(), "uninstall").waitFor(60, TimeUnit.SECONDS));
            assertFalse(script.exists());
        } finally {
            // Removes the script even when an assertion fails; the assumption above ensures it was
            // not there before.
            script.delete();
            home.close();
        }
    }
}
