package com.talletia.ums.uep.protocol.snmp.utils;

import java.applet.Applet;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The message bundle behind SnmpUtils.getString: a properties bundle named bundleName, looked
 * up for the given locale in searchPath (a directory), under the applet's code base, or on the
 * classpath. A key with no text gives null.
 */
public class SnmpResourceBundle {

    /**
     * These static settings are read only when an instance is made, so a later change affects only
     * new instances.
     */
    public static Applet applet = null;

    public static String bundleName = "SnmpResourceBundle";

    public static String searchPath = null;

    ResourceBundle bundle = null;

    public SnmpResourceBundle(Locale locale) {
        ClassLoader parent = SnmpResourceBundle.class.getClassLoader();
        ClassLoader loader = parent;
        try {
            // searchPath wins over the applet's code base.
            if (searchPath != null)
                loader = new URLClassLoader(new URL[] { new File(searchPath).toURI().toURL() }, parent);
            else if (applet != null)
                loader = new URLClassLoader(new URL[] { applet.getCodeBase() }, parent);
        } catch (Exception e) {
            // A path that cannot be turned into a URL falls back to the class's own loader.
            loader = parent;
        }
        try {
            // getBundle falls back through less specific locales to the base bundle. If there is
            // none, every lookup gives null.
            bundle = ResourceBundle.getBundle(bundleName, locale, loader);
        } catch (MissingResourceException e) {
            bundle = null;
        }
    }

    public String returnString(String key) {
        if (bundle == null)
            return null;
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
