/*
 * Loads deployment settings from one directory into a single merged property set, where each later
 * file overrides keys loaded before it. The mandatory deploy-usf.properties is read first, then
 * deploy.properties if it exists, then every other deploy-*.properties file in name order. init
 * builds a fresh instance on every call and stores it in the static field. getProperty reads the
 * merged set. getUmsSystemProperties derives, once, a subset whose keys lose their common prefix.
 */
package com.talletia.ums.uep.api.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * UMS配置文件类, 从部署配置文件目录中读取配置信息.
 *
 */
public class UmsProperties {

    /**
     * 唯一实例等于空.
     */
    private static UmsProperties instance = null;

    /**
     * 默认属性集等于空.
     */
    private Properties depfaultProps = null;

    /**
     * 系统属性集等于空.
     */
    private Properties systemProps = null;

    /** 本对象的日志类  */
    private static Logger log = Logger.getLogger(UmsProperties.class.getName());


    /**
     * 构造方法, 私有, 显式地定义这个构造函数可防止继承, 同时可执行数据初始化.
     *
     * @param deployDirPath 部署配置文件目录.
     * @throws IOException
     *             表示文件读取错误异常.
     */
    private UmsProperties(String deployDirPath) throws IOException {
        // All files load into this one set, so a key repeated in a later file replaces the earlier
        // value.
        depfaultProps = new Properties();
        FileInputStream defaultDeployFile = null;

        // The base file is required; if it is absent, construction stops with an IOException and
        // no instance is stored.
        File defaultDeployF = new File(deployDirPath, "deploy-usf.properties");

        if (defaultDeployF.exists()) {
            try {
                defaultDeployFile = new FileInputStream(defaultDeployF);
                depfaultProps.load(defaultDeployFile);
            } finally {
                // Closing happens in finally so the stream is released even when load fails. Close
                // errors are swallowed so they cannot hide a load error.
                if (defaultDeployFile != null) {
                    try {
                        defaultDeployFile.close();
                    } catch (IOException ingnore) {
                        //do nothing
                    }
                }
            }
        } else {
            throw new IOException("deploy-default.properties can not find in " + deployDirPath);
        }


        FileInputStream deployFile = null;
        File deployF = new File(deployDirPath, "deploy.properties");

        // Optional file; its keys override the base file's.
        if (deployF.exists()) {
            try {
                deployFile = new FileInputStream(deployF);
                depfaultProps.load(deployFile);
            } finally {
                if (deployFile != null) {
                    try {
                        deployFile.close();
                    } catch (IOException ingnore) {
                        //do nothing
                    }
                }
            }
        }


        // Accepts only regular files named deploy-*.properties other than the base file.
        // deploy.properties lacks the "deploy-" prefix, so it is not read twice. File.list returns
        // null when the path is not a readable directory, which the next check handles.
        String[] deployPropFiles = (new File(deployDirPath)).list(new FilenameFilter() {
           @Override
            public boolean accept(File dir, String name) {
                if (name.startsWith("deploy-") && name.endsWith(".properties") && name.indexOf("deploy-usf.properties") == -1) {
                    File file = new File(dir, name);
                    if (file.isFile()) {
                        return true;
                    }
                }
                return false;
            }
        });

        if (deployPropFiles != null) {
            // Orders files by name without extension, so deploy-a.properties loads before
            // deploy-b.properties and the latter wins on shared keys.
            Arrays.sort(deployPropFiles, new Comparator() {
               @Override
                public int compare(Object first, Object second) {
                    String namef = (String) first;
                    String names = (String) second;

                    namef = namef.substring(0, namef.lastIndexOf("."));
                    names = names.substring(0, names.lastIndexOf("."));
                    return namef.compareTo(names);
                }
            });

            int size = deployPropFiles.length;
            for (int i = 0; i < size; i++) {
                // Reset per file so the finally block only closes the stream opened in this
                // iteration.
                deployFile = null;
                try {
                    deployFile = new FileInputStream(new File(deployDirPath, deployPropFiles[i]));
                    depfaultProps.load(deployFile);
                } finally {
                    if (deployFile != null) {
                        try {
                            deployFile.close();
                        } catch (IOException ingnore) {
                            //do nothing
                        }
                    }
                }
            }
        }

    }



    /**
     * 初始化配置类.
     *
     * @param deployDirPath
     *            部署配置文件目录.
     * @return 配置类实例.
     * @throws IOException
     *             初始化失败.
     */
    public static synchronized UmsProperties init(String deployDirPath) throws IOException {

        // No reuse check: each call rereads the directory and replaces the stored instance.
        instance = new UmsProperties(deployDirPath);

        return instance;
    }




    /**
     * 获取一个属性的值, 任何一个属性文件都无此项时返回空, 由外部再判空处理.
     *
     * @param key
     *            属性名称.
     * @return 属性值.
     */
    public String getProperty(String key) {
        // Returns null when no loaded file defines the key.
        return depfaultProps.getProperty(key);
    }

    /**
     * 获取ums系统属性集, key值为'ums.systemproperty.'开头的属性.
     *
     * @return ums系统属性集
     */
    public Properties getUmsSystemProperties(){
        // Built on first call and cached, since the merged set is not changed after construction.
        if(systemProps == null) {
            systemProps = new Properties();
            Enumeration en = depfaultProps.keys();
            while(en.hasMoreElements()) {
                String key = (String)en.nextElement();
                if(key.startsWith("ums.systemproperty.")) {
                    // Strips the prefix and trims the value, e.g. "ums.systemproperty.a.b = x "
                    // becomes key "a.b" with value "x".
                    String tempkey = key.substring("ums.systemproperty.".length(), key.length());
                    systemProps.setProperty(tempkey, depfaultProps.getProperty(key).trim());
                }
            }
        }
        return systemProps;
    }
}
