/*
 * Holds the host agent's settings in static fields, loaded once by the static initializer from
 * hostagent.properties and deploy-console.properties in the conf directory under the home
 * directory. A missing file or blank key leaves the default. getJavaBinDir, getUmsHome and
 * getVersion derive paths from homeDir, which init sets before any getter can run.
 * loadCustomizeAction searches the home directory for customize-action XML files to find the jar
 * that holds a named action class.
 */
package com.talletia.ums.console.hostagent;

import com.talletia.ums.console.api.ConfigFileException;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.common.filescanner.FileUtil;
import com.talletia.ums.usf.bsf.system.server.ServerPropertiesTool;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class HostAgentConfig
{

    private static Logger log = Logger.getLogger(HostAgentConfig.class.getName());

    /**
     * Plain socket port where HostAgentResponseThread hands out the RMI stub; set from
     * hostagent.socketport.
     */
    private static int hostAgentPort = 32003;

    /**
     * Port the service is exported on for RMI calls; set from hostagent.rmiport.
     */
    private static int hostAgentRmiPort = 32004;

    private static String mainControllerIp = null;

    /**
     * Timeout passed to the RMI socket factory; set from hostagent.rmi.sotimeout.
     */
    private static int agentSoTimeout = 600000;

    private static int agentTimeout = 5000;

    private static String homeDir = null;

    private static String version = null;

    /**
     * Filled in by getJavaBinDir on first use and returned from then on.
     */
    private static String javaBinDir = null;

    private static boolean allowExit = true;

    private static long exitTimeout = 20000;

    private static boolean gentlyExit = true;

    private static int getSysEnvTimeOut = 10 * 1000;

    /**
     * Runs init when the class is first used. An exception there, such as a NumberFormatException
     * from a non-numeric port, surfaces as an ExceptionInInitializerError and leaves the class
     * unusable.
     */
    static
    {
        init();
    }

    public static int getHostAgentPort()
    {
        return hostAgentPort;
    }

    public static int getHostAgentRmiPort()
    {
        return hostAgentRmiPort;
    }

    public static int getAgentTimeout()
    {
        return agentTimeout;
    }

    public static String getMainControllerIp()
    {
        return mainControllerIp;
    }

    public static int getGetSysEnvTimeOut()
    {
        return getSysEnvTimeOut;
    }

    public static int getAgentSoTimeout()
    {
        return agentSoTimeout;
    }

    /**
     * 初始化
     * 
     */
    public static void init()
    {
        homeDir = ConsoleUtils.makeHomeDir(HostAgentConfig.class, 2);

        // homeDir is joined by plain concatenation, so the value from makeHomeDir must end with a
        // separator.
        String confDir = homeDir + "conf" + File.separator;
        File confFile = new File(confDir, "hostagent.properties");
        if (confFile.exists())
        {
            Properties properties = ConsoleUtils.loadPropertiesFromFile(confFile);
            // Each numeric key is trimmed and parsed as an int; an absent or blank key keeps its
            // default, so an empty hostagent.socketport leaves port 32003.
            String temp = properties.getProperty("hostagent.socketport");
            if (temp != null && !temp.trim().equals(""))
            {
                hostAgentPort = Integer.parseInt(temp.trim());
            }
            temp = properties.getProperty("hostagent.rmiport");
            if (temp != null && !temp.trim().equals(""))
            {
                hostAgentRmiPort = Integer.parseInt(temp.trim());
            }
            temp = properties.getProperty("hostagent.rmi.sotimeout");
            if (temp != null && !temp.trim().equals(""))
            {
                agentSoTimeout = Integer.parseInt(temp.trim());
            }
            temp = properties.getProperty("hostagent.timeout");
            if (temp != null && !temp.trim().equals(""))
            {
                agentTimeout = Integer.parseInt(temp.trim());
            }
            temp = properties.getProperty("maincontroller.ip");
            if (temp != null && !temp.trim().equals(""))
            {
                // The IP is stored as read, surrounding spaces included, unlike the trimmed
                // numeric keys.
                mainControllerIp = temp;
            }
            temp = properties.getProperty("sys.env.timeout");
            if (temp != null && !temp.trim().equals(""))
            {
                getSysEnvTimeOut = Integer.parseInt(temp.trim());
            }
            temp = properties.getProperty("accept.exit.cmd");
            // Only the word false, in any case, turns exit commands off; any other value or a
            // missing key leaves allowExit as it is.
            if(temp!=null && temp.trim().equalsIgnoreCase("false")){
                allowExit = false;
            }
            log.info("Host Agent configuration:\n hostAgentPort:" + hostAgentPort
                    + " hostAgentRmiPort:" + hostAgentRmiPort + "\n agentTimeout:" + agentTimeout
                    + " agentSoTimeout:" + agentSoTimeout);
        }
        confFile = new File(confDir, "deploy-console.properties");
        if (confFile.exists())
        {
            Properties properties = ConsoleUtils.loadPropertiesFromFile(confFile);
            String temp = null;
            temp = properties.getProperty("process.exit.timeout");
            // Parsed as a long; an empty value keeps the 20000 default.
            if (temp != null && temp.length() > 0)
            {
                exitTimeout = Long.parseLong(temp);
            }
            // Gentle exit stays on unless the key equals false ignoring case; a missing key gives
            // null, which also leaves it true.
            gentlyExit = !"false".equalsIgnoreCase(properties.getProperty("process.gently.exit"));
            log.info("process.gently.exit: " + gentlyExit + ", process.exit.timeout:" + exitTimeout);
        }
    }

    /**
     * 获取java bin 路径
     */
    public static synchronized String getJavaBinDir()
    {
        // Synchronized so the lazily built path is computed once and shared; later calls return it
        // without checking the OS again.
        if (javaBinDir != null)
        {
            return javaBinDir;
        }

        // Three getParentFile steps climb to the install root: for homeDir /opt/u/a/b/c/ the root
        // is /opt/u, and on Linux the result is /opt/u/jdk/jdk/linux/bin/.
        String umsHome = new File(homeDir).getParentFile().getParentFile().getParentFile()
                .getAbsolutePath();

        String javaHome = umsHome + File.separator + "jdk" + File.separator + "jdk"
                + File.separator;

        // Any OS name containing neither win nor linux, AIX included, gets the solaris directory.
        String osName = System.getProperty("os.name").toLowerCase();
        if (osName.indexOf("win") != -1)
        {// for win
            javaBinDir = javaHome + "windows" + File.separator + "bin" + File.separator;
        }
        else if (osName.indexOf("linux") != -1)
        {// for linux
            javaBinDir = javaHome + "linux" + File.separator + "bin" + File.separator;
        }
        else
        {// for solaris
            javaBinDir = javaHome + "solaris" + File.separator + "bin" + File.separator;
        }
        return javaBinDir;
    }

    public static String getHomeDir()
    {
        return homeDir;
    }

    public static String getUmsHome()
    {
        // Same three-level climb as getJavaBinDir, returned in canonical form when possible and
        // absolute form otherwise.
        File umsHome = new File(homeDir).getParentFile().getParentFile().getParentFile();
        try
        {
            return umsHome.getCanonicalPath();
        }
        catch (IOException e)
        {
            return umsHome.getAbsolutePath();
        }
    }

    public static boolean isAllowExit()
    {
        return allowExit;
    }

    public static long getExitTimeout()
    {
        return exitTimeout;
    }

    public static boolean getGentlyExit()
    {
        return gentlyExit;
    }

    public static String getVersion()
    {
        if (HostAgentConfig.version != null)
        {
            return HostAgentConfig.version;
        }
        // Reads main and patch from the global server properties of the directory three levels
        // above homeDir and joins them as main.patch; any exception returns null.
        try
        {
            ServerPropertiesTool propertiesTool = ServerPropertiesTool.getInstance(new File(homeDir)
                    .getParentFile().getParentFile().getParent());
            String version = propertiesTool.getGlobalProperty("usf.version.main");
            String patch = propertiesTool.getGlobalProperty("usf.version.patch");
            return version + "." + patch;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * 加载用户自定义动作信息
     * 
     * @return 自定义类(动作)所在的jar包
     */
    public static String loadCustomizeAction(String className) throws ConfigFileException
    {
        // Every file found is searched in the order returned, and the first action whose
        // impl-class matches decides the result; no file at all is an error.
        File[] files = FileUtil.getFiles(new String[] { homeDir }, "*-customize-action.xml", true);
        if (files == null || files.length == 0)
        {
            throw new ConfigFileException("can not find any customize action config files");
        }
        SAXBuilder builder = new SAXBuilder(false);
        // 禁止解析外部实体
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document document = null;
        for (int i = 0; i < files.length; i++)
        {
            log.debug("load customize action config file:" + files[i].getAbsolutePath());
            try
            {
                document = builder.build(files[i]);
            }
            catch (Exception e)
            {
                // A file that fails to parse aborts the whole lookup, even when a later file would
                // contain the class.
                throw new ConfigFileException("load customize action config file error:" + files[i],
                        e);
            }
            Element root = document.getRootElement();
            List<Element> elementList = root.getChildren("action");
            if (elementList == null || elementList.size() == 0)
            {
                continue;
            }
            for (int j = 0; j < elementList.size(); j++)
            {
                Element element = elementList.get(j);
                Attribute attr = element.getAttribute("impl-class");
                // An action without a usable impl-class is skipped with a warning instead of
                // failing the lookup.
                if (attr == null || attr.getValue().trim().equals(""))
                {
                    log.warn("the 'impl-class' is null in customize action config file:"
                            + files[i].getAbsolutePath() + ", ingore it.");
                    continue;
                }
                // Class names are compared trimmed and ignoring case; a matching entry without
                // jar-file throws rather than searching further.
                if (attr.getValue().trim().equalsIgnoreCase(className))
                {
                    Attribute jar = element.getAttribute("jar-file");
                    if (jar != null && !jar.getValue().trim().equals(""))
                    {
                        return jar.getValue().trim();
                    }
                    else
                    {
                        throw new ConfigFileException("the attribute 'jar-file' of " + className
                                + " in config file :" + files[i].getAbsolutePath() + " is null");
                    }
                }
            }
        }
        // Reached when no file declares an action for the class, including when no file has any
        // action element.
        throw new ConfigFileException("can not find customize action config with classname "
                + className);
    }
    
}
