package org.jboss.system.ui;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.util.Properties;

/**
 * Access to the system registry and to the context of this instance, outside any container. Both
 * come from one settings file (java properties) on this machine: the file named by the system
 * property {@link #SETTINGS_PROPERTY}, or else the classpath resource {@link #SETTINGS_RESOURCE}.
 * With neither, there is no registry and no context: getRegistryService() and getContext() give
 * null. The file is read again when the system property names another file.
 */
public class SystemAccess {

    /** System property naming the settings file. */
    public static final String SETTINGS_PROPERTY = "ums.registry.file";

    /** Classpath resource read when the system property is not set. */
    public static final String SETTINGS_RESOURCE = "ums-registry.properties";

    /** Settings key of the instance (node) name; "main" when not set. */
    public static final String KEY_INSTANCE_NAME = "system.instance.name";

    /** Settings key of the run-data folder; "rundata" under the working folder when not set. */
    public static final String KEY_RUNDATA_PATH = "system.rundata.path";

    /** Settings key of the PPU base folder; the working folder when not set. */
    public static final String KEY_PPU_BASE_PATH = "system.ppu.base.path";

    /** Settings key that is "true" when this process is the maintenance process. */
    public static final String KEY_MAINT = "system.maint";

    /**
     * Location of the file now held in registry; each load compares against it to decide whether
     * to read again.
     */
    private static String loadedFrom = null;

    private static Registry registry = null;

    /**
     * Set once at class load from the JVM start time; it never changes.
     */
    private static final TimeAxis timeAxis = new TimeAxis(ManagementFactory.getRuntimeMXBean().getStartTime());

    /**
     * @return the registry, or null when this machine has no settings file
     */
    public static RegistryService getRegistryService() {
        return load();
    }

    /**
     * @return the context of this instance, or null when this machine has no settings file
     */
    public static SystemContext getContext() {
        Registry r = load();
        // A context keeps the settings read when it was made; after a reload, older contexts still
        // show the old values.
        return r == null ? null : new SystemContext(r.settings);
    }

    /**
     * @return the time axis of this process; its zero is the start time of the JVM
     */
    public static TimeAxis getTimeAxis() {
        return timeAxis;
    }

    /**
     * @return true when the settings mark this process as the maintenance process
     */
    public static boolean getMaint() {
        Registry r = load();
        // A missing key reads as "". Only "true", in any case and with surrounding spaces allowed,
        // marks the maintenance process.
        return r != null && "true".equalsIgnoreCase(r.settings.getProperty(KEY_MAINT, "").trim());
    }

    /**
     * synchronized, because registry and loadedFrom must change together.
     */
    private static synchronized Registry load() {
        URL url = null;
        // Read on every call, so setting the property at run time switches files on the next call.
        String file = System.getProperty(SETTINGS_PROPERTY);
        try {
            if (file != null) {
                File f = new File(file);
                // A named path that is not a plain file means no settings; the classpath resource
                // is then not tried.
                if (f.isFile())
                    url = f.toURI().toURL();
            } else {
                url = SystemAccess.class.getClassLoader().getResource(SETTINGS_RESOURCE);
            }
        } catch (IOException e) {
            // A path that cannot become a URL counts as no settings.
            url = null;
        }
        if (url == null) {
            // Cleared so that a file appearing later at the same location is read afresh.
            loadedFrom = null;
            registry = null;
            return null;
        }
        String location = url.toString();
        // The same location is not read again, so edits to the file after its first load are not
        // seen.
        if (!location.equals(loadedFrom)) {
            Properties settings = new Properties();
            try (InputStream in = url.openStream()) {
                settings.load(in);
            } catch (IOException e) {
                System.err.println("Unable to read the settings file " + location + ": " + e);
                // A read failure gives null and leaves the earlier state, so the next call tries
                // the file again.
                return null;
            }
            registry = new Registry(settings, location);
            loadedFrom = location;
        }
        return registry;
    }

    /**
     * The registry items are the entries of the settings file.
     */
    private static class Registry implements RegistryService {
        private final Properties settings;
        private final String location;

        Registry(Properties settings, String location) {
            this.settings = settings;
            this.location = location;
        }

        public String getItem(String key) throws SystemException {
            String value = settings.getProperty(key);
            if (value == null)
                throw new SystemException("Registry item '" + key + "' is not set in " + location);
            return value;
        }
    }

    /**
     * Instance name and folders of this instance.
     */
    public static class SystemContext {
        private final Properties settings;

        SystemContext(Properties settings) {
            this.settings = settings;
        }

        public String getInstanceName() {
            return settings.getProperty(KEY_INSTANCE_NAME, "main").trim();
        }

        public String getRunDataPath() {
            // The default with user.dir "/opt/ums" is "/opt/ums/rundata".
            return settings.getProperty(KEY_RUNDATA_PATH,
                    System.getProperty("user.dir") + File.separator + "rundata").trim();
        }

        public String getPPUBasePath() {
            // The default ends with a separator, e.g. "/opt/ums/".
            return settings.getProperty(KEY_PPU_BASE_PATH, System.getProperty("user.dir") + File.separator).trim();
        }
    }

    /**
     * The time axis of this process.
     */
    public static class TimeAxis {
        private final long zero;

        TimeAxis(long zero) {
            this.zero = zero;
        }

        /**
         * @return the start time of this process, in milliseconds since the epoch
         */
        public long getZero() {
            return zero;
        }
    }
}
