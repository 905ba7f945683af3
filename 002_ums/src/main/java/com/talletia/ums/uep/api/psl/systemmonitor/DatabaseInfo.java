/*
 * Loads database connection settings once, in the static initializer, from two properties files in
 * a deploy directory found relative to where this class was loaded. It then splits the merged keys
 * into per-module maps by suffix. getDatabaseInfo reads those maps for one module, falls back to
 * the default module's values for anything the module leaves out, and builds a JCASupport from
 * them. All state is static and filled during class initialization, so nothing here reloads after
 * the files change.
 */
package com.talletia.ums.uep.api.psl.systemmonitor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * 数据库信息类
 */
public class DatabaseInfo {

    /**
     * Loaded first; keys also present in USER_DEPLOY_PROPERTY_FILE are overwritten by the later
     * putAll.
     */
    private static final String DEFAULT_DEPLOY_PROPERTY_FILE = "deploy-usf.properties";

    private static final String USER_DEPLOY_PROPERTY_FILE = "deploy.properties";
    
    /**
     * Module prefix whose entries serve as fallback for every setting except the database name.
     */
    private static final String DEFAULT_MODULE_NAME = "default";

    /**
     * Merged result of both files; the per-module maps below are all derived from it during class
     * initialization.
     */
    private static Properties umsProps = new Properties();

    // 数据库类型：oracle,sqlserver,sybase,postgresql
    private static HashMap dsTypeMap = new HashMap();

    // ip地址
    private static HashMap ipMap = new HashMap();

    // 端口号
    private static HashMap portMap = new HashMap();

    // 用户名
    private static HashMap userMap = new HashMap();

    // 密码
    private static HashMap passwordMap = new HashMap();

    // 数据库名
    private static HashMap dsNameMap = new HashMap();

    /**
     * Second dot-separated token of each databasename key, keyed by module.
     */
    private static HashMap jndiNameMap = new HashMap();

    static {
        // Path of the jar or class directory this class was loaded from.
        String path =
                DatabaseInfo.class.getProtectionDomain().getCodeSource().getLocation().getFile();
        // follow the url to find the deploy directory
        File f = new File(path);
        // The code location must be at least four levels deep; for example
        // /srv/app/lib/x/y/ums.jar climbs through y, x and lib to /srv/app, giving
        // /srv/app/deploy.
        File dir = f.getParentFile().getParentFile().getParentFile().getParentFile();
        dir = new File(dir, "deploy");

        System.out.println("[DatabaseInfo] Deploy dir is  " + dir.getAbsolutePath());

        File f1 = new File(dir, DEFAULT_DEPLOY_PROPERTY_FILE);
        if (f1.exists()) {
            System.out.println("[DatabaseInfo] Now loading the " + DEFAULT_DEPLOY_PROPERTY_FILE);
            InputStream in = null;
            try {
                in = new FileInputStream(f1);
                Properties props = new Properties();
                props.load(in);
                umsProps.putAll(props);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else {
            System.err.println("[DatabaseInfo] " + DEFAULT_DEPLOY_PROPERTY_FILE + "not found!");
        }

        InputStream in = null;
        // Read after the default file so that its values take precedence for equal keys.
        f1 = new File(dir, USER_DEPLOY_PROPERTY_FILE);
        if (f1.exists()) {
            System.out.println("[DatabaseInfo] Now loading the " + USER_DEPLOY_PROPERTY_FILE);
            try {
                in = new FileInputStream(f1);
            } catch (FileNotFoundException e) {
                //ignore
            }

            try {
                Properties props = new Properties();
                props.load(in);
                umsProps.putAll(props);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        // 对MAP进行赋值
        for (Enumeration keyEnum = umsProps.keys(); keyEnum.hasMoreElements();) {
            String key = (String) keyEnum.nextElement();

            /** 填充dsNameMap */
            if (key.indexOf(".ds.databasename") != -1) {
                StringTokenizer st = new StringTokenizer(key, ".");
                String module = st.nextToken();
                String jndiName = st.nextToken();
                dsNameMap.put(module, ((String) umsProps.get(key)).trim());
                jndiNameMap.put(module, jndiName);
            }

            /** 填充dsTypeMap */
            if (key.indexOf(".ds.dstype") != -1) {
                String module = key.substring(0, key.indexOf("."));
                dsTypeMap.put(module, ((String) umsProps.get(key)).trim());
            }

            /** 填充ipMap */
            if (key.indexOf(".ds.ip") != -1) {
                String module = key.substring(0, key.indexOf("."));
                ipMap.put(module, ((String) umsProps.get(key)).trim());
            }

            /** 填充portMap */
            if (key.indexOf(".ds.port") != -1) {
                String module = key.substring(0, key.indexOf("."));
                portMap.put(module, ((String) umsProps.get(key)).trim());
            }

            /** 填充userMap */
            if (key.indexOf(".ds.user") != -1) {
                String module = key.substring(0, key.indexOf("."));
                userMap.put(module, ((String) umsProps.get(key)).trim());
            }

            /** 填充passwordMap */
            if (key.indexOf(".ds.password") != -1) {
                String module = key.substring(0, key.indexOf("."));
                passwordMap.put(module, ((String) umsProps.get(key)).trim());
            }
        }
    }

    /**
     * Returns null when the module has no databasename key, since that map alone decides whether a
     * module exists; every other value may come from the default module.
     */
    public static JCASupport getDatabaseInfo(String moduleName) {
        final String name = (String) dsNameMap.get(moduleName);
        if (name == null) {
            return null;
        }
        String type = (String) dsTypeMap.get(moduleName);
        if (type == null) {
            type = (String) dsTypeMap.get(DEFAULT_MODULE_NAME);
        }
        String ip = (String) ipMap.get(moduleName);
        if (ip == null) {
            ip = (String) ipMap.get(DEFAULT_MODULE_NAME);
        }
        String port = (String) portMap.get(moduleName);
        if (port == null) {
            port = (String) portMap.get(DEFAULT_MODULE_NAME);
        }
        // A port must be found for the module or the default, or parseInt fails with
        // NumberFormatException; the same happens for non-numeric text.
        final int portI = Integer.parseInt(port);
        String user = (String) userMap.get(moduleName);
        if (user == null) {
            user = (String) userMap.get(DEFAULT_MODULE_NAME);
        }
        String password = (String) passwordMap.get(moduleName);
        if (password == null) {
            password = (String) passwordMap.get(DEFAULT_MODULE_NAME);
        }

        String jndiName = (String) jndiNameMap.get(moduleName);
        if (jndiName == null) {
            jndiName = (String) jndiNameMap.get(DEFAULT_MODULE_NAME);
        }
        
        final JCASupport info =
                new JCASupport(jndiName, user, password, type, ip, portI, name);

        return info;
    }

}
