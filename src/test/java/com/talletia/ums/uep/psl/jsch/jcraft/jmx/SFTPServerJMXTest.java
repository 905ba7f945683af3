package com.talletia.ums.uep.psl.jsch.jcraft.jmx;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.naming.Context;

import org.jboss.system.ui.SystemAccess;
import org.jboss.util.encrypt.EncryptToolKit;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.talletia.ums.uep.api.SFtpContext;

/**
 * Starting SFTPServerJMX binds the SFTP server of the registry, with its decrypted password, as
 * "SftpContext" in JNDI.
 */
public class SFTPServerJMXTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clear()
    {
        System.clearProperty(SystemAccess.SETTINGS_PROPERTY);
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        MapContextFactory.BINDINGS.clear();
    }

    @Test
    public void startBindsSftpContextFromRegistry() throws Exception
    {
        // the key phrase is read from the registry, so it goes there first to encrypt the password
        File settings = tmp.newFile("ums-registry.properties");
        Properties p = new Properties();
        p.setProperty(EncryptToolKit.KEY_ITEM, "test key phrase");
        FileOutputStream out = new FileOutputStream(settings);
        p.store(out, null);
        out.close();
        System.setProperty(SystemAccess.SETTINGS_PROPERTY, settings.getPath());
        String encrypted = EncryptToolKit.encrypt("uep-secret");

        p.setProperty("usf.components.sftpserver.ip", "127.0.0.1");
        p.setProperty("usf.components.sftpserver.port", "2222");
        p.setProperty("usf.components.ftpuser.uep.password", encrypted);
        p.setProperty("/ems/vmsystem/ums.systemproperty.password.encrypt", "true");
        File settings2 = tmp.newFile("ums-registry2.properties");
        out = new FileOutputStream(settings2);
        p.store(out, null);
        out.close();
        System.setProperty(SystemAccess.SETTINGS_PROPERTY, settings2.getPath());
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, MapContextFactory.class.getName());

        new SFTPServerJMX().startService();

        SFtpContext ctx = (SFtpContext) MapContextFactory.BINDINGS.get("SftpContext");
        assertEquals("sftp://uep:uep-secret@127.0.0.1:2222", ctx.getLoginUrl());
    }
}
