/*
 * makeHome builds a UMS home in a temporary folder. It holds two deploy property files and a
 * test.par whose conf declares extension point test.point with two extensions; the home property
 * points at it, and JNDI is routed to MemoryJndi. Before that, makeHome copies ServiceAccess's
 * services and FrameExtensionAccess's containers, and setProperty records each old system
 * property. restore then puts back the global state that ServerApiBind.createService changes, and
 * also the default locale and the JNDI bindings. KeptRegistrySupport stores registry values as
 * serialized bytes in a static map, so a second createService reads back copies rather than the
 * objects the first run stored.
 */
package com.talletia.ums.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.api.common.fm.pmu.service.AlarmBoxForwardSMSService;
import com.talletia.ums.api.common.fm.pmu.service.AlarmBoxForwardSMSServiceImpl;
import com.talletia.ums.uep.api.ExtensionAccess;
import com.talletia.ums.uep.api.LoginContext;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockServiceImpl;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.usf.bsf.syswrapper.v3.SystemSupportServiceImpl;
import com.talletia.ums.usf.bsf.syswrapper.v4.ServerLocalService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ServerApiBind's start, as the container runs it, with a UMS home in a temporary folder: it binds
 * the frame services, the services of the shipped *-servicebind.xml files and the extensions of
 * the *-extensiondesc.xml / *-extensionimpl.xml files of a deployed PAR.
 */
public class ServerApiBindTest {

    /**
     * The rule deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Map<String, Object> savedServices = new HashMap<String, Object>();

    private final Map<String, FrameExtensionAccess.ExtensionContainter> savedExtensions =
            new HashMap<String, FrameExtensionAccess.ExtensionContainter>();

    private final Map<String, String> savedProperties = new HashMap<String, String>();

    private Locale savedLocale;

    /** The JNDI of this test: every InitialContext sees the same bindings. */
    public static class MemoryJndi implements InitialContextFactory {
        /**
         * The map is static so that every context from getInitialContext shares it, including
         * those made by a new InitialContext in the test; restore clears it.
         */
        static final Map<String, Object> BINDINGS = new HashMap<String, Object>();

        public Context getInitialContext(Hashtable<?, ?> environment) {
            // Only bind, rebind, lookup and close are handled, and any other call throws. A lookup
            // of an unbound name throws NameNotFoundException.
            return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] { Context.class },
                    (proxy, method, args) -> {
                        switch (method.getName()) {
                        case "bind":
                        case "rebind":
                            BINDINGS.put(args[0].toString(), args[1]);
                            return null;
                        case "lookup":
                            Object o = BINDINGS.get(args[0].toString());
                            if (o == null) {
                                throw new NameNotFoundException(args[0].toString());
                            }
                            return o;
                        case "close":
                            return null;
                        default:
                            throw new UnsupportedOperationException(method.getName());
                        }
                    });
        }
    }

    /** A system support whose registry outlives it in stored form, as a restarted server finds it. */
    public static class KeptRegistrySupport extends SystemSupportServiceImpl {
        /**
         * The map is static so it outlives each ServerApiBind run and the support instance that
         * run creates; the registry test clears it first.
         */
        static final Map<String, byte[]> KEPT = new HashMap<String, byte[]>();

        public Serializable getFromRegistry(String key) {
            byte[] bytes = KEPT.get(key);
            try {
                // Each read deserializes afresh, returning a copy that shares no objects with what
                // the first run stored; a missing key gives null.
                return bytes == null ? null : (Serializable) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        public void setIntoRegistry(String key, Serializable value) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            KEPT.put(key, bytes.toByteArray());
        }
    }

    @Before
    public void makeHome() throws IOException {
        // These snapshots are taken before any binding, and restore rebuilds the maps from them.
        savedServices.putAll(ServiceAccess.serviceMap);
        savedExtensions.putAll(FrameExtensionAccess.serverContainerMap);
        savedLocale = Locale.getDefault();
        File deploy = tmp.newFolder("home", "deploy");
        // Both files set ums.locale; the test expects the en_US in deploy.properties to win over
        // this zh_CN.
        write(new File(deploy, "deploy-usf.properties"), "ums.locale=zh_CN\nusf.emb.emb.socket.port=30008\n");
        write(new File(deploy, "deploy.properties"), "ums.locale=en_US\n");
        File conf = new File(deploy, "test.par/conf");
        conf.mkdirs();
        write(new File(conf, "test-extensiondesc.xml"),
                "<extensiondesc><extension-point id=\"test.point\"/></extensiondesc>");
        // test.point gets two extensions: the list type names a class, and the osf type gives a
        // path.
        write(new File(conf, "test-extensionimpl.xml"), "<extensionimpl><extension-point id=\"test.point\">"
                + "<extension type=\"list\" class=\"java.util.ArrayList\"/>"
                + "<extension type=\"osf\" path=\"ums/main/uca/uca-mml/osf\"/>"
                + "</extension-point></extensionimpl>");
        // The home is deploy's parent folder.
        setProperty(SystemSupportServiceImpl.HOME_PROPERTY, deploy.getParent());
        setProperty(Context.INITIAL_CONTEXT_FACTORY, MemoryJndi.class.getName());
    }

    /**
     * The value before the change, or null if the property was unset, is kept for restore. A
     * second call for the same key would overwrite it with the first call's value.
     */
    private void setProperty(String key, String value) {
        savedProperties.put(key, System.getProperty(key));
        System.setProperty(key, value);
    }

    private static void write(File f, String text) throws IOException {
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
    }

    @After
    public void restore() {
        // The saved values are cast back to ServiceItem because the snapshot map holds them as
        // Object.
        ServiceAccess.serviceMap.clear();
        for (Map.Entry<String, Object> e : savedServices.entrySet()) {
            ServiceAccess.serviceMap.put(e.getKey(), (ServiceAccess.ServiceItem) e.getValue());
        }
        FrameExtensionAccess.serverContainerMap.clear();
        FrameExtensionAccess.serverContainerMap.putAll(savedExtensions);
        // A null saved value means the property was unset before the test, so it is cleared rather
        // than set.
        for (Map.Entry<String, String> e : savedProperties.entrySet()) {
            if (e.getValue() == null) {
                System.clearProperty(e.getKey());
            } else {
                System.setProperty(e.getKey(), e.getValue());
            }
        }
        Locale.setDefault(savedLocale);
        MemoryJndi.BINDINGS.clear();
    }

    @Test
    public void startBindsFrameServicesServicebindFilesAndExtensions() throws Exception {
        new ServerApiBind().createService();

        assertTrue(FrameServiceAccess.getSystemSupportService() instanceof SystemSupportServiceImpl);
        assertTrue(FrameServiceAccess.getSystemLocalService() instanceof ServerLocalService);
        assertTrue(ServiceAccess.lookup(AlarmBoxForwardSMSService.ROLE) instanceof AlarmBoxForwardSMSServiceImpl);
        assertTrue(FrameServiceAccess.getCrossJvmFileLockService() instanceof CrossJvmFileLockServiceImpl);

        assertTrue(ExtensionAccess.getExtension("test.point", "list") instanceof ArrayList);
        assertEquals("ums/main/uca/uca-mml/osf", ExtensionAccess.getServerExtension("test.point", "osf").toString());
        // The impl file declares no emf extension for test.point, so the lookup gives null.
        assertNull(ExtensionAccess.getServerExtension("test.point", "emf"));
        // The types come back in the order the impl file lists them.
        assertArrayEquals(new String[] { "list", "osf" }, ExtensionAccess.getExtensionTypes("test.point"));

        // deploy.properties overrides deploy-usf.properties
        assertEquals(Locale.US, Locale.getDefault());
        // The EMB port comes from deploy-usf.properties, since deploy.properties does not set that
        // key.
        assertEquals(30008, ((LoginContext) new InitialContext().lookup(LoginContext.JNDI_NAME)).getEmbPort());
    }

    @Test
    public void restartFromTheRegistryKeepsTheExtensions() throws Exception {
        // Starting from an empty store means the second start can only find what the first start
        // wrote.
        KeptRegistrySupport.KEPT.clear();
        setProperty("uep.psl.systemsupport.serviceimpl", KeptRegistrySupport.class.getName());
        new ServerApiBind().createService();
        // With the containers cleared, the kept registry is the only source the second start can
        // rebuild the extensions from.
        FrameExtensionAccess.serverContainerMap.clear();

        // System.setProperty is called directly so the saved value stays the one from before the
        // test, which restore puts back.
        System.setProperty("uep.psl.systemsupport.serviceimpl", KeptRegistrySupport.class.getName());
        new ServerApiBind().createService();

        assertArrayEquals(new String[] { "list", "osf" }, ExtensionAccess.getExtensionTypes("test.point"));
        assertEquals("ums/main/uca/uca-mml/osf", ExtensionAccess.getServerExtension("test.point", "osf").toString());
        // The second start has reinstated the container for test.point.
        assertTrue(FrameExtensionAccess.serverContainerMap.containsKey("test.point"));
    }

    @Test
    public void systemSupportSearchesThePARFoldersByPatternOrEndOfName() throws Exception {
        File deploy = new File(System.getProperty(SystemSupportServiceImpl.HOME_PROPERTY), "deploy");
        // An empty file is enough for the name-pattern search.
        Files.write(new File(deploy, "test.par/conf/a-commandlist.xml").toPath(), new byte[0]);
        SystemSupportService support = new SystemSupportServiceImpl();

        // The PAR is named by its folder name without ".par".
        assertEquals("test", support.getDeployedPar("test").getName());
        assertEquals(new File(deploy, "test.par/conf/test-extensiondesc.xml"), support.getFile("test-extensiondesc.xml"));
        // The * pattern matches the file just written in the PAR's conf folder.
        assertEquals(new File(deploy, "test.par/conf/a-commandlist.xml"), support.getFilesExt("*-commandlist.xml")[0]);
        assertEquals(0, support.getFiles("*-nothing.xml").length);
        // en_US is the value from deploy.properties, not the zh_CN from deploy-usf.properties.
        assertEquals("en_US", support.getUMSProperty("ums.locale"));
    }
}
