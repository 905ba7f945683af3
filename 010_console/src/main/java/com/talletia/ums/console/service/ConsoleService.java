/*
 * Manages the console instances of one group and the processes they host. Each console's state
 * lives in two stores: a per-console directory under works, holding deploy-console.properties and
 * console-process-config.xml, and database records reached through a lazily built DatabaseContext.
 * Reads try the database first and fall back to the files or merge them in, while most writes
 * update the files and only log when the database step fails. A failed database removal is
 * recorded in runtime/runtime.properties under a file lock, and the next full construction replays
 * it. Process control resolves a console's validated ip and server port to a remote
 * IMainController and sends start, stop, timezone and update-flag calls to the group's consoles.
 */
package com.talletia.ums.console.service;

import com.talletia.ums.console.api.ConsoleException;
import com.talletia.ums.console.api.ConsoleServiceTool;
import com.talletia.ums.console.api.NoSuchProcessException;
import com.talletia.ums.console.api.StartProcessException;
import com.talletia.ums.console.api.entity.ConsoleInfo;
import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessResult;
import com.talletia.ums.console.api.remote.IMainController;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.db.DatabaseContext;
import com.talletia.ums.console.db.DbAccess;
import com.talletia.ums.console.i18n.I18n;
import com.talletia.ums.console.mainconsole.LoadConfigFile;
import com.talletia.ums.usf.bsf.system.server.ClusterIDTool;
import com.talletia.ums.usf.bsf.system.server.NodeIDTool;
import com.talletia.ums.usf.bsf.system.server.ServerPropertiesTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.channels.FileLock;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;

/**
 * console服务
 * 
 * 统一处理数据库和配置文件中console的信息
 * 
 * group id作为console和process的命名空间，不同的group id之间相互隔离
 */
public class ConsoleService extends ConsoleServiceTool {

    /**
     * 代表进程已经启动完毕
     */
    
    public static String PROCESS_STARTED = "started";
    
    /**
     * 代表进程正在启动
     */
    
    public static String PROCESS_STARTING = "starting";
    
    /**
     * 升级操作时，stop进程的reason
     */
    
    public static String STOP_PROCESS_BY_UPDATE = "STOP_PROCESS_BY_UPDATE";
    
    /**
     * 升级操作时，start进程的reason
     */
    
    public static String START_PROCESS_BY_UPDATE = "START_PROCESS_BY_UPDATE";
    
    public static String LOCALHOST = "localhost";
    
    /**
     * Subdirectory of consoleHome holding one directory per console id; LOG_DIR_NAME and
     * CONF_DIR_NAME name the subdirectories inside each of those.
     */
    public static String WORKS_DIR_NAME = "works";
    
    public static String LOG_DIR_NAME = "log";
    
    public static String CONF_DIR_NAME = "conf";
    
    private static Logger logger = Logger.getLogger(ConsoleService.class);
    
    /**
     * Set only by non-cluster construction. It supplies the EMS base port, the locale, the process
     * names and the main-node flag, and it is handed to DbAccess when the database context is
     * first built.
     */
    private ServerPropertiesTool propertiesTool = null;
    
    private ClusterIDTool clusterIDTool = null;
    
    private NodeIDTool nodeIDTool = null;
    
    private DatabaseContext databaseContext = null;
    
    private String consoleHome;
    
    /**
     * Equals consoleHome/works; the process-config methods build their paths from it, while the
     * other methods rebuild the same path from consoleHome.
     */
    private String worksDir;
    
    /**
     * Scopes every database query; when empty at construction it becomes the cluster id, and it is
     * stamped on each ConsoleInfo read from files.
     */
    private String groupId;
    
    /**
     * Maps console ids whose database removal failed to a marker value; synConsoleInfo reads back
     * only the keys.
     */
    private File runtimeFile;
    
    /**
     * Display-name cache filled by getConsoleValue and kept for the life of the instance.
     */
    private Map<String, String> i18nMap = new HashMap<String, String>();
    
    /**
     * Group-wide lock guarding runtimeFile; setConsoleProp2File uses a separate per-console lock
     * inside the console's own directory.
     */
    private File lockFile;
    
    private String umsHome;
    
    /**
     * Cached by getMainNodeName once a main node has been found.
     */
    private String mainNode;
    
    /**
     * Offset subtracted from the socket port before it is written to a console's properties file
     * and added back on reading; it stays 0 when construction skips initialization.
     */
    private int emsBasePort = 0;
    
    public ConsoleService(String umsHome) throws Exception {
        this(null, umsHome, false);
    }
    
    /**
     * The flag becomes the third constructor argument, so true skips the initialization branch
     * exactly as cluster mode does.
     */
    public ConsoleService(String umsHome, boolean isMonitor) throws Exception {
        this(null, umsHome, isMonitor);
    }
    
    public ConsoleService(String groupId, String umsHome) throws Exception {
        this(groupId, umsHome, false);
    }
    
    /**
     * Every path comes from umsHome: for example /opt/ums gives consoleHome
     * /opt/ums/ums-server/utils/console, with works and runtime beneath it. With isCluster true,
     * only these paths are set; the property tools, the groupId default, the locale, I18n and the
     * replay of failed deletions are skipped.
     */
    public ConsoleService(String groupId, String umsHome, boolean isCluster) throws Exception {
        this.groupId = groupId;
        this.umsHome = umsHome;
        this.consoleHome = umsHome + File.separator + "ums-server" + File.separator + "utils" + File.separator
                + "console";
        this.worksDir = consoleHome + File.separator + WORKS_DIR_NAME;
        this.runtimeFile = new File(consoleHome, "runtime" + File.separator + "runtime.properties");
        this.lockFile = new File(consoleHome, "runtime" + File.separator + "file.lock");
        if (!isCluster) {
            this.clusterIDTool = new ClusterIDTool(umsHome);
            propertiesTool = ServerPropertiesTool.getInstance(umsHome);
            // A missing or non-numeric usf.usf.ems.baseport makes parseInt throw, which fails
            // construction.
            emsBasePort = Integer.parseInt(propertiesTool.getGlobalProperty("usf.usf.ems.baseport"));
            nodeIDTool = new NodeIDTool(umsHome);
            if (this.groupId == null || this.groupId.length() == 0) this.groupId = clusterIDTool.getClusterID();
            setDefaultLocale();
            I18n.init(consoleHome);
            // 把之前删除失败的console从数据库中删除
            synConsoleInfo();
            logger.info("groupid " + this.groupId + ", umsHome " + umsHome);
        } else {
            logger.info("umsHome " + umsHome);
        }
    }
    
    /**
     * consoleId，console放在不同的目录，把id当作目录名来区分
     * @param consoleId
     * @param ipaddress
     * @param ipaddresses
     * @param basePort
     * @throws ConsoleException
     */
    
    public void addConsoleInstance(String consoleId, String ipaddress, String[] ipaddresses, int basePort)
            throws ConsoleException {
        // 创建多console目录
        File home = new File(this.consoleHome + File.separator + WORKS_DIR_NAME + File.separator + consoleId);
        // An existing console directory is reused, so adding the same id twice rewrites its config
        // instead of failing.
        if (!home.exists()) {
            if (!home.mkdirs()) {
                throw new ConsoleException("failed to create console dir " + home);
            }
        }
        File confFile = new File(home, CONF_DIR_NAME);
        // Any existing conf directory is wiped first, discarding an earlier process config and
        // properties file; deletion errors are swallowed and a leftover directory is reused by the
        // next check.
        if (confFile.exists()) {
            try {
                ConsoleUtils.deleteFileAndDir(confFile);
            } catch (Exception ignore) {
            }
        }
        if (!confFile.exists()) {
            if (!confFile.mkdirs()) {
                throw new ConsoleException("failed to create console conf dir " + confFile);
            }
        }
        File logFile = new File(home, LOG_DIR_NAME);
        if (!logFile.exists()) {
            if (!logFile.mkdirs()) {
                throw new ConsoleException("failed to create console log dir " + logFile);
            }
        }
        // 更新console的配置文件，备读取
        File consoleConfigFile = new File(confFile, "deploy-console.properties");
        Properties properties = null;
        // After the wipe, this file exists only if the deletion failed, in which case its other
        // keys are kept.
        if (consoleConfigFile.exists()) {
            properties = ConsoleUtils.loadPropertiesFromFile(consoleConfigFile);
        } else {
            properties = new Properties();
        }
        // A null main ip is stored as an empty string because Properties, being a Hashtable,
        // rejects null values.
        properties.setProperty("console.main.ip", ipaddress == null ? "" : ipaddress);
        properties.setProperty("console.spare.ip", ConsoleUtils.convertArray2String(ipaddresses));
        properties.setProperty("console.serversocket.port", String.valueOf(basePort));
        // Three consecutive ports are used: server socket at basePort, socket at basePort+1 and
        // RMI at basePort+2. The socket port is written relative to emsBasePort: basePort 32001
        // with emsBasePort 30000 stores 2002, while the database gets the absolute 32002, and
        // getConsoleInfoFromFile adds the base back.
        properties.setProperty("console.socket.port", String.valueOf(basePort+1-emsBasePort));
        properties.setProperty("console.rmi.port", String.valueOf(basePort + 2));
        ConsoleUtils.saveProperties2File(consoleConfigFile, properties);
        // 保存到数据库
        ConsoleInfo consoleInfo = new ConsoleInfo();
        consoleInfo.setGroupId(groupId);
        consoleInfo.setConsoleId(consoleId);
        consoleInfo.setServerPort(basePort);
        consoleInfo.setSocketPort(basePort + 1);
        consoleInfo.setRmiPort(basePort + 2);
        consoleInfo.setIpaddress(ipaddress);
        consoleInfo.setSpareIpaddress(ipaddresses);
        // The database write is best effort: a failure is only logged, leaving the console in
        // files only, where getAllConsoleInstance still finds it by scanning works.
        try {
            DbAccess.addConsoleInstance(getDatabaseContext(), consoleInfo);
        } catch (Exception e) {
            logger.info("failed to add console :" + consoleInfo + " to db," + e);
        }
        logger.info("add console instance :" + consoleInfo);
    }
    
    
    /**
     * 更新web端配置的console到配置文件中
     * @param info
     * @throws ConsoleException
     */
    
    public void updateConsoleInstance(ConsoleInfo info) throws ConsoleException {
        
        // Unlike addConsoleInstance, this keeps the existing conf directory, so the process config
        // survives and only the five connection keys are overwritten.
        File home = new File(this.consoleHome + File.separator + WORKS_DIR_NAME + File.separator
                + info.getConsoleId());
        File confFile = new File(home, CONF_DIR_NAME);
        if (!confFile.exists()) {
            if (!confFile.mkdirs()) {
                throw new ConsoleException("failed to create console conf dir " + confFile);
            }
        }
        
        File logFile = new File(home, LOG_DIR_NAME);
        if (!logFile.exists()) {
            if (!logFile.mkdirs()) {
                throw new ConsoleException("failed to create console log dir " + logFile);
            }
        }
        
        File consoleConfigFile = new File(confFile, "deploy-console.properties");
        Properties properties = null;
        if (consoleConfigFile.exists()) {
            properties = ConsoleUtils.loadPropertiesFromFile(consoleConfigFile);
        } else {
            properties = new Properties();
        }
        properties.setProperty("console.main.ip", info.getIpaddress() == null ? "" : info.getIpaddress());
        properties.setProperty("console.spare.ip", ConsoleUtils.convertArray2String(info
                .getSpareIpaddress()));
        properties.setProperty("console.serversocket.port", String.valueOf(info.getServerPort()));
        // info carries the absolute socket port, which is stored relative to emsBasePort as in
        // addConsoleInstance; the server and RMI ports are written as given rather than derived
        // from one base.
        properties.setProperty("console.socket.port", String.valueOf(info.getSocketPort()-emsBasePort));
        properties.setProperty("console.rmi.port", String.valueOf(info.getRmiPort()));
        ConsoleUtils.saveProperties2File(consoleConfigFile, properties);
        try {
            DbAccess.updateConsoleInfo(getDatabaseContext(), info);
        } catch (Exception e) {
            logger.info("failed to update console :" + info + " to db," + e);
        }
        logger.info("update console instance :" + info);
    }
    
    /**
     * 更新ipaddress到配置文件和数据库中
     * @param consoleId 
     * @param ipaddress
     * @param spareIpaddress
     * @throws ConsoleException
     */
    
    public void updateIpaddress(String consoleId, String ipaddress, String[] spareIpaddress) throws ConsoleException {
        File home = new File(this.consoleHome + File.separator + WORKS_DIR_NAME + File.separator + consoleId);
        File consoleConfigFile = new File(new File(home, CONF_DIR_NAME), "deploy-console.properties");
        Properties properties = null;
        // Only a console that already exists is updated: a missing properties file raises
        // ConsoleException before the database is touched.
        if (consoleConfigFile.exists()) {
            properties = ConsoleUtils.loadPropertiesFromFile(consoleConfigFile);
            properties.setProperty("console.main.ip", ipaddress == null ? "" : ipaddress);
            properties.setProperty("console.spare.ip", ConsoleUtils.convertArray2String(spareIpaddress));
            ConsoleUtils.saveProperties2File(consoleConfigFile, properties);
            try {
                // A count of zero means the database holds no record for this group and console;
                // that is logged, not raised, because the file has already been rewritten.
                int count = DbAccess.updateIpaddress(getDatabaseContext(), this.groupId, consoleId, ipaddress,
                        spareIpaddress);
                if (count == 0) logger.warn("can not find console:" + consoleId + ", groupid:" + groupId);
            } catch (Exception e) {
                logger
                        .info("failed to update ipaddress of console:" + consoleId + ", group id:" + groupId + "," + e);
            }
        } else {
            throw new ConsoleException("can not find console config file " + consoleConfigFile.getAbsolutePath());
        }
    }
    
    /**
     * 删除console
     * @param consoleId
     * @throws ConsoleException
     */
    
    public void removeConsoleInstance(String consoleId) throws ConsoleException {
        // The database row is removed first. If that fails, the id is queued in runtimeFile as
        // deletefailed under lockFile, so synConsoleInfo can retry at the next construction. The
        // works directory is deleted in either case.
        try {
            DbAccess.removeConsoleInstance(getDatabaseContext(), this.groupId, consoleId);
        } catch (Exception e) {
            logger.error("failed to remove " + consoleId + "from db," + e);
            FileLock lock;
            try {
                lock = getFileLock(lockFile);
                Properties properties = null;
                if (runtimeFile.exists()) {
                    properties = ConsoleUtils.loadPropertiesFromFile(runtimeFile);
                } else {
                    // The runtime directory may not exist yet, and saving into it needs the
                    // parent.
                    if (!runtimeFile.getParentFile().exists()) {
                        runtimeFile.getParentFile().mkdirs();
                    }
                    properties = new Properties();
                }
                properties.setProperty(consoleId, "deletefailed");
                ConsoleUtils.saveProperties2File(runtimeFile, properties);
                releaseFileLock(lock);

            } catch (IOException e1) {
                logger.warn("", e1);
            }
        }
        ConsoleUtils.deleteFileAndDir(new File(this.consoleHome + File.separator + WORKS_DIR_NAME + File.separator
                + consoleId));
        logger.info("delete console instance:" + consoleId);
    }
    
    /**
     * 尝试从数据库中获取指定的Console，如果获取失败就从配置文件中获取
     * @param consoleId
     * @return
     */
    
    public ConsoleInfo getConsoleInstance(String consoleId) {
        // The database comes first and the file second: a null context, a missing row or any
        // Throwable from the database falls through to the properties file. A file error yields
        // null rather than an exception, so getMainController treats the console as unknown.
        try {
            if (getDatabaseContext() != null) {
                ConsoleInfo info = DbAccess.getConsoleInstance(getDatabaseContext(), this.groupId, consoleId);
                if (info != null) return info;
            }
        } catch (Throwable e) {
            logger.warn("can not get console:" + consoleId + " from db, get it from file," + e);
        }
        try {
            return getConsoleInfoFromFile(consoleId);
        } catch (ConsoleException e) {
            logger.warn("",e);
            return null;
        }
    }
    
    public List<ConsoleInfo> getAllConsoleInstance() throws ConsoleException {
        return getAllConsoleInstance(groupId);
    }
    
    /**
     * 从数据库中获取所有的Console，并补充配置文件中的Console
     * @param groupId
     * @return
     * @throws ConsoleException
     */
    
    public List<ConsoleInfo> getAllConsoleInstance(String groupId) throws ConsoleException {
        List<ConsoleInfo> list = new ArrayList<ConsoleInfo>();
        // A database failure leaves list as the empty ArrayList, so the result then comes from the
        // files alone.
        try {
            list = DbAccess.getAllConsoleInstances(getDatabaseContext(), groupId);
        } catch (Exception e) {
            logger.info("failed to get console infos with group id " + groupId + ", try to get from file," + e);
        }
        File home = new File(this.consoleHome, WORKS_DIR_NAME);
        // Every entry under works is treated as a console id; entries lacking a conf directory or
        // a properties file are logged and skipped.
        final String[] consoleIds = home.list();
        if (consoleIds != null) {
            for (String consoleId : consoleIds) {
                try {
                    ConsoleInfo info = getConsoleInfoFromFile(consoleId);
                    // list.contains compares through ConsoleInfo.equals, so whether a console
                    // present in both stores appears once depends on that method; when it matches,
                    // the database copy wins because it was added first.
                    if (info != null && !list.contains(info)) list.add(info);
                } catch (ConsoleException e) {
                    logger.warn("", e);
                }
            }
        }
        // 按照语言设置console对应的显示名称
        for (ConsoleInfo info : list) {
            // Display names are filled for database and file entries alike, through the i18nMap
            // cache.
            info.setDisplayName(getConsoleValue(info.getConsoleId()));
        }
        return list;
    }
    
    /**
     * 从配置文件中获取所有的Console
     * @return
     * @throws ConsoleException
     */
    
    public List<ConsoleInfo> getAllConsoleInfoFromFile() throws ConsoleException {
        // Runs the same scan as getAllConsoleInstance without the database step, so every result
        // carries this instance's groupId.
        List<ConsoleInfo> list = new ArrayList<ConsoleInfo>();
        File home = new File(this.consoleHome, WORKS_DIR_NAME);
        final String[] consoleIds = home.list();
        if (consoleIds != null) {
            for (String consoleId : consoleIds) {
                try {
                    ConsoleInfo info = getConsoleInfoFromFile(consoleId);
                    if (info != null && !list.contains(info)) list.add(info);
                } catch (ConsoleException e) {
                    logger.warn("", e);
                }
            }
        }
        // 按照语言设置console对应的显示名称
        for (ConsoleInfo info : list) {
            info.setDisplayName(getConsoleValue(info.getConsoleId()));
        }
        return list;
    }
    
    /**
     * 设置Console的属性到配置文件中
     * @param consoleId
     * @param key
     * @param value
     */
    
    public void setConsoleProp2File(String consoleId, String key, String value) {
        // The lock here is per console, at works/<consoleId>/runtime/file.lock; this local shadows
        // the group-wide lockFile field.
        File home = new File(this.consoleHome, WORKS_DIR_NAME + File.separator + consoleId);
        File confFile = new File(home, CONF_DIR_NAME);
        File consoleConfigFile = new File(confFile, "deploy-console.properties");
        File lockFile = new File(home, "runtime/file.lock");
        FileLock lock = null;
        try {
            lock = getFileLock(lockFile);

            Properties prop = ConsoleUtils.loadPropertiesFromFile(consoleConfigFile);

            /** 没有console.serversocket.port 说明无效ip-console */
            if (!prop.containsKey("console.serversocket.port")) {
                logger.warn("prop does not contains key=console.serversocket.port");
                return;
            }

            /** 已经设置过 */
            if (value.equals(prop.get(key))) {
                logger.info(key + "=" + value + " is already in file.");
                return;
            }
            
            prop.setProperty(key, value);
            ConsoleUtils.saveProperties2File(consoleConfigFile, prop);
        } catch (IOException e) {
            logger.error("failed to update validate ip to file.", e);
        } finally {
            // Runs on both early returns and on IOException; releaseFileLock ignores a null lock,
            // which is what remains when getFileLock itself failed.
            try {
                releaseFileLock(lock);
            } catch (IOException e) {
                logger.warn("failed to release file lock:" + lockFile, e);
            }
        }
    }
    
    /**
     * 从配置文件中读取Console的相关配置信息
     * @param consoleId
     * @return
     * @throws ConsoleException
     */
    
    public ConsoleInfo getConsoleInfoFromFile(String consoleId) throws ConsoleException {
        ConsoleInfo consoleInfo = null;
        // There are three outcomes: null when works/<consoleId> is absent, ConsoleException when
        // conf or the properties file is missing, and otherwise a ConsoleInfo built from the file.
        File home = new File(this.consoleHome + File.separator + WORKS_DIR_NAME + File.separator + consoleId);
        if (!home.exists()) {
            logger.info("does not exist file " + home);
            return null;
        }
        File confFile = new File(home, CONF_DIR_NAME);
        if (!confFile.exists()) {
            throw new ConsoleException("can not find console:" + consoleId + " conf dir:" + confFile.getAbsolutePath());
        }
        File consoleConfigFile = new File(confFile, "deploy-console.properties");
        Properties properties = null;
        if (consoleConfigFile.exists()) {
            properties = ConsoleUtils.loadPropertiesFromFile(consoleConfigFile);
        } else {
            throw new ConsoleException("can not find console:" + consoleId + " config file:"
                    + consoleConfigFile.getAbsolutePath());
        }
        consoleInfo = new ConsoleInfo();
        consoleInfo.setGroupId(this.groupId);
        consoleInfo.setConsoleId(consoleId);
        consoleInfo.setIpaddress(properties.getProperty("console.main.ip"));
        consoleInfo.setSpareIpaddress(ConsoleUtils.convertString2Array(properties
                .getProperty("console.spare.ip")));
        // A missing or non-numeric server or RMI port throws NumberFormatException, an unchecked
        // exception outside the declared ConsoleException.
        consoleInfo.setServerPort(Integer.parseInt(properties.getProperty("console.serversocket.port")));
        consoleInfo.setRmiPort(Integer.parseInt(properties.getProperty("console.rmi.port")));
        consoleInfo.setValidateIpaddress(properties.getProperty("console.valid.ip"));
        String socketPort = properties.getProperty("console.socket.port");
        // A stored socket port is relative and gets emsBasePort added: stored 2002 with base 30000
        // gives 32002. Without one, the socket port is serverPort+1 unless that equals the RMI
        // port, in which case rmiPort+1 is used: server 32001 with RMI 32002 gives socket 32003.
        if (socketPort != null && socketPort.length() > 0) consoleInfo.setSocketPort(emsBasePort+Integer.parseInt(socketPort));
        else {
            if (consoleInfo.getServerPort() + 1 != consoleInfo.getRmiPort()) consoleInfo.setSocketPort(consoleInfo
                    .getServerPort() + 1);
            else consoleInfo.setSocketPort(consoleInfo.getRmiPort() + 1);
        }
        return consoleInfo;
    }
    
    /**
     * 添加进程到console的配置文件
     * @param consoleId
     * @throws ConsoleException
     */
    
    public void addProcess(String consoleId, String processId, String processName) throws ConsoleException {
        // A null agentFile is passed on to LoadConfigFile.
        addProcess(consoleId, processId, processName, null);
    }
    
    public void addProcess(String consoleId, String processId, String processName, String agentFile)
            throws ConsoleException {
        File configFile = new File(this.worksDir + File.separator + consoleId + File.separator + CONF_DIR_NAME
                + File.separator + "console-process-config.xml");
        // The XML edit itself happens in LoadConfigFile; this method only resolves the per-console
        // config path.
        LoadConfigFile.addProcessInfo(configFile, processId, processName, agentFile);
    }
    
    /**
     * 从console的配置文件中移除进程模块
     * @param consoleId
     * @throws ConsoleException
     */
    
    public void removeProcess(String consoleId, String processId) throws ConsoleException {
        File configFile = new File(this.worksDir + File.separator + consoleId + File.separator + CONF_DIR_NAME
                + File.separator + "console-process-config.xml");
        LoadConfigFile.removeProcessInfo(configFile, processId);
    }
    
    /**
     * 从配置文件中获取进程
     * @param consoleId
     * @return 返回进程名称和进程Id列表的映射表
     * @throws ConsoleException
     */
    
    public Map<String, List<String>> getAllDeployProcesses(String consoleId) throws ConsoleException {
        File configFile = new File(this.worksDir + File.separator + consoleId + File.separator + CONF_DIR_NAME
                + File.separator + "console-process-config.xml");
        // Each entry is a pair of process id then process name, grouped by name in file order:
        // [a1,A],[a2,A],[b1,B] gives {A=[a1,a2], B=[b1]}. A null list gives an empty map, and
        // every list in the map has at least one id.
        List<String[]> list = LoadConfigFile.loadProcessInfos(configFile);
        Map<String, List<String>> processMap = new LinkedHashMap<String, List<String>>();
        if (list != null) {
            for (String[] temp : list) {
                String processId = temp[0];
                String processName = temp[1];
                List<String> processList = processMap.get(processName);
                if (processList == null) {
                    processList = new ArrayList<String>();
                    processMap.put(processName, processList);
                }
                processList.add(processId);
            }
        }
        return processMap;
    }
    
    /**
     * 设置系统时区
     * @param timeZone
     * @throws RemoteException
     * @throws ConsoleException
     */
    
    public void setTimeZone(TimeZone timeZone) throws RemoteException, ConsoleException {
        List<ConsoleInfo> consoleInfoList = getAllConsoleInstance();
        // Best effort across the group: any failure, including a null controller for a console
        // without a validated ip, is caught, logged and skipped. Nothing reports how many consoles
        // succeeded.
        for (ConsoleInfo info : consoleInfoList) {
            try {
                IMainController mainController = getMainController(info.getConsoleId());
                mainController.setTimeZone(timeZone);
                logger.info(info.getConsoleId() + " set timezone:" + timeZone);
            } catch (Exception e) {
                logger.info("fail to connect console " + info.getConsoleId() + e.getMessage());
            }
        }
    }
    
    /**
     * 获取有效的MainController
     * @param consoleId
     * @return
     * @throws ConsoleException
     * @throws IOException
     * @throws ClassNotFoundException
     */
    
    public IMainController getMainController(String consoleId) 
            throws ConsoleException, IOException, ClassNotFoundException {
        // Returns null rather than throwing when the console is unknown or has no validated ip.
        // Only the validated address is used, never the main or spare ip, together with the server
        // socket port.
        ConsoleInfo consoleInfo = getConsoleInstance(consoleId);
        if (consoleInfo == null) return null;
        String ipaddress = consoleInfo.getValidateIpaddress();
        if (ipaddress == null || ipaddress.length() == 0) {
            return null;
        }
        return getMainController(ipaddress, consoleInfo.getServerPort());
    }
    
    /**
     * 从远程获取MainController
     * @param ipaddress
     * @param port
     * @return
     * @throws ConsoleException
     * @throws IOException
     * @throws ClassNotFoundException
     */
    
    public IMainController getMainController(String ipaddress, int port) 
            throws ConsoleException, IOException, ClassNotFoundException {
        return ConsoleUtils.getMainController(ipaddress, port, 30 * 1000, 15 * 60 * 1000);
    }
    
    /**
     * 获取指定ppu或pmu中的进程
     * @param ppuName
     * @param pmuName
     * @return
     * @throws ConsoleException
     */
    
    public String[][] getProcessNames(String ppuName, String pmuName) throws ConsoleException {
        List<String[]> list = new ArrayList<String[]>();
        List<ConsoleInfo> consoleInfoList;
        try {
            // Only consoles recorded in the database are queried here, and a database failure is
            // rethrown instead of falling back to the files.
            consoleInfoList = DbAccess.getAllConsoleInstances(getDatabaseContext(), groupId);
        } catch (Exception e) {
            throw new ConsoleException(e);
        }
        // The flag stays true until some console answers with a non-null list. An empty group, or
        // consoles that are all unreachable or return null, ends in ConsoleException, while a
        // console answering with zero processes counts as reached.
        boolean consoleClosed = true;
        for (ConsoleInfo consoleInfo : consoleInfoList) {
            try {
                List<ProcessInfo> processList = getMainController(consoleInfo.getConsoleId()).getProcesses(ppuName,
                        pmuName);
                if (processList == null) continue;
                for (ProcessInfo info : processList) {
                    // Each row is a pair of process id and process state.
                    list.add(new String[] { info.getProcessID(), info.getProcessState() });
                }
                consoleClosed = false;
            } catch (Exception e) {
                logger.warn("failed to get process from console:" + consoleInfo.getConsoleId(), e);
            }
        }
        if (consoleClosed) {
            throw new ConsoleException("failed to connect any console, may be they are all closed?");
        }
        return list.toArray(new String[0][0]);
    }
    
    /**
     * 停止进程 
     * @param processId
     * @param reason
     * @throws ConsoleException
     * @throws RemoteException
     */
    
    public void stopProcess(String processId, String reason) throws ConsoleException, RemoteException {
        List<ConsoleInfo> consoleInfoList = getAllConsoleInstance();
        // The caller's own address is sent with the request; if the host cannot be resolved, the
        // literal localhost is sent.
        String ipaddress = "localhost";
        try {
            ipaddress = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            logger.warn("failed to get local ipaddress, using default:" + ipaddress, e);
        }
        // Consoles are tried in list order, and the first one that accepts the stop ends the call.
        // NoSuchProcessException moves on to the next console, while other errors from stopProcess
        // propagate.
        for (ConsoleInfo info : consoleInfoList) {
            IMainController mainController = null;
            try {
                mainController = getMainController(info.getConsoleId());
            } catch (Exception e) {
                logger.info("fail to connect console " + info.getConsoleId() + e.getMessage());
                continue;
            }
            if (mainController == null) {
                logger.info("fail to connect console " + info.getConsoleId());
                continue;
            }
            // 捕获找不到进程的异常
            try {
                mainController.stopProcess(processId, true, ipaddress, reason);
                return;
            } catch (NoSuchProcessException ignore) {
                logger.info(ignore.getMessage());
            }
        }
        // Reached when no reachable console knows the process, which includes the case where every
        // console is unreachable.
        throw new NoSuchProcessException("can not find process:" + processId + " in current alive console");
    }
    
    /**
     * 启动进程 
     * @param processId
     * @param reason
     * @throws RemoteException
     * @throws ConsoleException
     */
    
    public void startProcess(String processId, boolean synchronize, String reason) throws RemoteException,
            ConsoleException {
        List<ConsoleInfo> consoleInfoList = getAllConsoleInstance();
        String ipaddress = "localhost";
        try {
            ipaddress = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            logger.warn("failed to get local ipaddress, using default:" + ipaddress, e);
        }
        for (ConsoleInfo info : consoleInfoList) {
            IMainController mainController = null;
            try {
                mainController = getMainController(info.getConsoleId());
            } catch (Exception e) {
                logger.info("fail to connect console " + info.getConsoleId() + e.getMessage());
                continue;
            }
            if (mainController == null) {
                logger.info("fail to connect console " + info.getConsoleId());
                continue;
            }
            // 捕获找不到进程的异常
            try {
                // Success requires result code 1 or 3; any other code raises
                // StartProcessException.
                ProcessResult result = mainController.startProcess(processId, synchronize,
                        ipaddress, reason);
                if (result.getResult() != 1
                        && result.getResult() != 3) {
                    throw new StartProcessException("start " + processId + " failed, the result:" + result);
                } else {
                    return;
                }
            } catch (NoSuchProcessException ignore) {
                logger.info(ignore.getMessage());
            }
        }
        throw new NoSuchProcessException("can not find process:" + processId + " in current alive console");
    }
    
    /**
     * 启动指定console上的所有进程
     * @param consoleId
     * @param reason
     * @throws Exception
     */
    
    public void startAllProcess(String consoleId, final String reason, final boolean synchronize) throws Exception {
        Map<String, List<String>> processListMap = getAllDeployProcesses(consoleId);
        String ipaddress = "localhost";
        try {
            ipaddress = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            logger.warn("failed to get local ipaddress, using default:" + ipaddress, e);
        }
        final String ip = ipaddress;
        // One controller, looked up through the console's validated ip, is shared by every start
        // task.
        final IMainController mainController = getMainController(consoleId);
        // 多线程启动所有进程
        ExecutorService service = Executors.newCachedThreadPool();
        List<Future<ProcessResult>> futureList = new ArrayList<Future<ProcessResult>>();
        for (List<String> processList : processListMap.values()) {
            for (final String processId : processList) {
                futureList.add(service.submit(new Callable<ProcessResult>() {

                    @Override
                    public ProcessResult call() throws Exception {
                        ProcessResult result = mainController.startProcess(processId, synchronize, ip, reason);
                        if (result.getResult() != 1
                                && result.getResult() != 3) {
                            throw new StartProcessException("start " + processId + " failed, the result:" + result);
                        }
                        // The result is discarded; a task signals failure only by throwing.
                        return null;
                    }
                }));
            }
        }
        // Waiting on each future in submission order means the call returns only after every start
        // has finished, and the first failed start met is rethrown wrapped in ExecutionException.
        for (Future<ProcessResult> future : futureList) {
            future.get();
        }
        service.shutdown();
    }
    
    /**
     * 停止指定console上的所有进程
     * @param consoleId
     * @param reason
     * @throws Exception
     */
    
    public void stopAllProcess(String consoleId, String reason, boolean synchronize) throws Exception {
        Map<String, List<String>> processListMap = getAllDeployProcesses(consoleId);
        String ipaddress = "localhost";
        try {
            ipaddress = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            logger.warn("failed to get local ipaddress, using default:" + ipaddress, e);
        }
        IMainController mainController = getMainController(consoleId);
        for (List<String> processList : processListMap.values()) {
            for (String processId : processList) {
                // Stops are issued one after another on the same controller, and the first
                // exception aborts the remaining stops.
                mainController.stopProcess(processId, true, ipaddress, reason);
            }
        }
        long spendTime = 0;
        // With synchronize, the loop polls every 3 seconds until all processes the controller
        // reports, not only the deployed ones, are in state stopped. The sleep follows each poll,
        // so the call returns at least 3 seconds after all stops are seen. Once accumulated sleep
        // exceeds 5 minutes, on the 101st pass, TimeoutException is thrown.
        while (synchronize) {
            synchronize = false;
            List<ProcessInfo> infoList = mainController.getAllProcesses();
            for (ProcessInfo info : infoList) {
                if (!"stopped".equals(info.getProcessState())) {
                    logger.info(info.getProcessID() + " current state is " + info.getProcessState());
                    synchronize = true;
                    break;
                }
            }
            Thread.sleep(3 * 1000);
            spendTime += 3 * 1000;
            if (spendTime > 5 * 60 * 1000) throw new TimeoutException("stop all process time out.");
        }
    }
    
    /**
     * 置更新标志
     * @param updating
     * @throws ConsoleException
     */
    
    public void setUpdateFlag(boolean updating) throws ConsoleException {
        List<ConsoleInfo> consoleInfoList = getAllConsoleInstance();
        // Best effort, like setTimeZone: each console failure is logged and the loop moves on.
        for (ConsoleInfo info : consoleInfoList) {
            try {
                IMainController mainController = getMainController(info.getConsoleId());
                mainController.setUpdateFlag(updating);
                logger.info(info.getConsoleId() + " set update flag:" + updating);
            } catch (Exception e) {
                logger.info("fail to connect console " + info.getConsoleId() + e.getMessage());
            }
        }
    }
    
    /**
     * 获取Console服务启动的起始端口
     * @return
     */
    
    public int getConsoleBasePort() {
        // When consoleHome/conf/deploy-console.properties has no port, the result is 32001.
        File file = new File(this.consoleHome + File.separator + "conf" + File.separator
                + "deploy-console.properties");
        // Reads the top-level consoleHome/conf file, not a per-console one under works.
        if (file.exists()) {
            Properties prop = ConsoleUtils.loadPropertiesFromFile(file);
            String port = prop.getProperty("console.serversocket.port");
            // A non-numeric value makes parseInt throw instead of falling back to the default.
            if (port != null && port.length() > 0) return Integer.parseInt(port);
        }
        return 32001;
    }
    
    /**
     * 获取合法的ip列表
     */
    
    public List<String> getAuthorizedIpadress() {
        File file = new File(this.consoleHome + File.separator + "conf" + File.separator
                + "deploy-console.properties");
        if (file.exists()) {
            Properties prop = ConsoleUtils.loadPropertiesFromFile(file);
            String ips = prop.getProperty("authorized.ip");
            // The value is split on semicolons; the trailing separator written by
            // addAuthorizedIpadress yields no empty last entry, because String.split drops
            // trailing empty strings. The Arrays.asList result is fixed size, while the fallback
            // LinkedList can be modified.
            if (ips != null && ips.trim().length() > 0) return Arrays.asList(ips.split(";"));
        }
        return new LinkedList<String>();
    }
    
    /**
     * 添加合法ip
     * @param ipaddress
     */
    
    public void addAuthorizedIpadress(String[] ipaddress) {
        File file = new File(this.consoleHome + File.separator + "conf" + File.separator
                + "deploy-console.properties");
        // The new list replaces authorized.ip rather than appending to it: {a,b} stores "a;b;". A
        // null array leaves the file alone, and an empty one stores an empty value.
        String temp = "";
        if (ipaddress == null) return;
        for (String ip : ipaddress) {
            temp += (ip + ";");
        }
        Properties prop = null;
        if (file.exists()) {
            prop = ConsoleUtils.loadPropertiesFromFile(file);
        } else {
            prop = new Properties();
        }
        prop.setProperty("authorized.ip", temp);
        ConsoleUtils.saveProperties2File(file, prop);
    }
    
    /**
     * 进程名称和进程ID的扩展名
     */
    
    public String getLabelValue(String processId) {
        // The label is the I18n value of the process name followed by the rest of the id: name ppu
        // with id ppu2 gives I18n(ppu)+"2". When nodeIDTool knows no name, the whole id is looked
        // up instead.
        String processName = nodeIDTool.getProcessName(processId);
        if (processName == null) {
            return I18n.getValue(processId);
        }
        String name = I18n.getValue(processName);
        // An id that does not start with its name yields only the I18n value of the name.
        if (processId.startsWith(processName)) {
            name += (processId.substring(processName.length()));
        }
        return name;
    }
    
    /**
     * Same labeling, but with a name supplied by the caller instead of a nodeIDTool lookup.
     */
    public String getLabelValue(String processId, String processName) {
        String name = I18n.getValue(processName);
        if (processId.startsWith(processName)) {
            name += (processId.substring(processName.length()));
        }
        return name;
    }
    
    /**
     * 获取国际化后的Console名称
     * @param consoleId
     * @return
     */
    
    public String getConsoleValue(String consoleId) {
        // Results are cached per id: console3 gives the I18n value of console followed by 3, and
        // an id not starting with console maps to the bare I18n value.
        if (i18nMap.containsKey(consoleId)) return i18nMap.get(consoleId);
        String consoleName = "console";
        String name = I18n.getValue(consoleName);
        if (consoleId.startsWith(consoleName)) {
            name += (consoleId.substring(consoleName.length()));
        }
        i18nMap.put(consoleId, name);
        return name;
    }
    
    public ServerPropertiesTool getServerPropertiesTool() {
        return propertiesTool;
    }
    
    /**
     * 获取console组的id
     * @return
     */
    
    public String getGroupId() {
        return groupId;
    }
    
    /**
     * 获取数据库链接类
     * @return
     */
    
    public synchronized DatabaseContext getDatabaseContext() {
        // Built on first use and then kept; synchronized so concurrent callers share one context.
        // A null result from DbAccess is retried on the next call.
        if (databaseContext == null) {
            databaseContext = DbAccess.getDatabaseContext(propertiesTool, umsHome);
        }
        return databaseContext;
    }
    
    /**
     * 获取主备系统中的主节点的IP地址
     * @return
     */
    
    public String getMainNodeIp() throws ConsoleException{
        List<ConsoleInfo> consoleInfos = getAllConsoleInstance();
        // Returns the validated ip of the first console whose deployed process names include the
        // main node name, compared ignoring case; that ip may be null if the console has not been
        // validated.
        String mainNode = getMainNodeName();
        for(ConsoleInfo info : consoleInfos){
            Map<String, List<String>> processMap = getAllDeployProcesses(info.getConsoleId());
            for(String key : processMap.keySet()){
                if(mainNode.equalsIgnoreCase(key)){
                    logger.info("main node " + mainNode + " deploy on " + 
                            info.getConsoleId() + ", get it validate ip:" + info.getValidateIpaddress());
                    return info.getValidateIpaddress();
                }
            }
        }
        throw new ConsoleException("can not find main node in current system");
    }

    /**
     * 获取主备系统中的主节点的名字
     * @return
     */
    
    public synchronized String getMainNodeName() {
        // A found name is cached, while a null result is recomputed on every call. When several
        // names are flagged main, the last one in propertiesTool's order wins.
        if(mainNode != null) return mainNode;
        String[] processNames = propertiesTool.getAllProcessNames();
        for(String name : processNames){
            if(propertiesTool.isMain(name)) {
                logger.info("current system main node is:" + name);
                mainNode =  name;
            }
        }
        return mainNode;
    }
    
    /**
     * 获取主备系统中的主节点所在的console，数组形式，第一个元素是主节点进程ID，第二个是Console ID
     * @return
     */
    
    public String[] getMainNodeConsole() throws ConsoleException {
        List<ConsoleInfo> consoleInfos = getAllConsoleInstance();
        String mainNode = getMainNodeName();
        for (ConsoleInfo info : consoleInfos) {
            Map<String, List<String>> processMap = getAllDeployProcesses(info.getConsoleId());
            for (String key : processMap.keySet()) {
                if (mainNode.equalsIgnoreCase(key)) {
                    logger.info("main node " + mainNode + " deploy on " + info.getConsoleId()
                            + ", get it validate ip:" + info.getValidateIpaddress());
                    // Takes the first process id deployed under the main node name; lists in the
                    // deploy map are never empty, so get(0) exists.
                    List<String> mainNodeList = processMap.get(key);
                    return new String[] { mainNodeList.get(0), info.getConsoleId() };
                }
            }
        }
        throw new ConsoleException("can not find main node in current system");
    }
    
    /**
     * 获取所有的指定的进程
     * @param processName
     * @return
     * @throws ConsoleException
     */
    
    public List<ProcessInfo> getProcesses(String processName) throws ConsoleException {
        List<ProcessInfo> processList = new ArrayList<ProcessInfo>();
        List<ConsoleInfo> consoleInfos = getAllConsoleInstance();
        for (ConsoleInfo info : consoleInfos) {
            try {
                // Each console's full process list is filtered by exact, case-sensitive name;
                // unreachable consoles are logged and skipped, so the result may be partial or
                // empty.
                List<ProcessInfo> infoList = getMainController(info.getConsoleId()).getAllProcesses();
                for (ProcessInfo processInfo : infoList) {
                    if (processInfo.getProcessName().equals(processName)) {
                        processList.add(processInfo);
                    }
                }
            } catch (Exception e) {
                logger.info("", e);
            }
        }
        return processList;
    }
    
    /**
     * 把runtime文件中记录的删除失败的console从数据库中删除
     */
    
    private void synConsoleInfo() {
        // Only keys matter: each recorded id is removed from the database under the current
        // groupId.
        if (!runtimeFile.exists()) return;
        try {
            FileLock lock = getFileLock(lockFile);
            Properties properties = ConsoleUtils.loadPropertiesFromFile(runtimeFile);
            Properties failedProperties = new Properties();
            for (String consoleId : properties.stringPropertyNames()) {
                try {
                    DbAccess.removeConsoleInstance(getDatabaseContext(), groupId, consoleId);
                    logger.info("delete console " + consoleId + " from db");
                } catch (Exception e) {
                    failedProperties.setProperty(consoleId, "failed");
                    logger.info("failed to delete " + consoleId + " from db," + e);
                }
            }
            // The file is removed only when every removal succeeded, and if that delete fails it
            // is overwritten with an empty set so nothing is replayed. When any removal failed,
            // the file is left as it was and all its ids are retried at the next construction.
            if (failedProperties.size() == 0) {
                if (!runtimeFile.delete()) ConsoleUtils.saveProperties2File(runtimeFile, failedProperties);
            }
            releaseFileLock(lock);
        } catch (IOException e) {
            logger.error("", e);
        }
    }
    
    /**
     * 设置EMS运行语言
     */
    
    private void setDefaultLocale() {
        // Needs propertiesTool, so it can only run from the non-cluster branch of the constructor.
        String localeString = propertiesTool.getGlobalProperty("ums.locale");
        logger.info("get ums.locale:" + localeString + " from registry");
        ConsoleUtils.setDefaultLocale(localeString);
    }
    
    /**
     * 获取文件锁，防止多个console写同一个文件
     * @param file
     * @return
     * @throws IOException
     */
    
    private FileLock getFileLock(File file) throws IOException {
        // Creates the lock file and its parent on demand. Opening with FileOutputStream truncates
        // the file, which does not matter because it carries no data. FileChannel.lock takes an
        // exclusive lock and blocks until it is granted.
        if (!file.exists()) {
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            file.createNewFile();
        }
        FileOutputStream fos = new FileOutputStream(file);
        FileLock fl = fos.getChannel().lock();
        return fl;
    }
    
    /**
     * 释放文件锁
     * @param fl
     * @throws IOException
     */
    
    private void releaseFileLock(FileLock fl) throws IOException {
        // Releases the lock before closing its channel; a null lock, as left when acquisition
        // failed, is ignored.
        if (fl != null) {
            fl.release();
            fl.channel().close();
        }
    }
    
    public String getUmsHome() {
        return umsHome;
    }

    /**
     * 是否有console在运行：本组的console中有一个应答即可
     */
    @Override
    public boolean isConsoleAlive() {
        try {
            // Returns true at the first console whose controller answers isAlive. Unreachable
            // consoles, consoles without a validated ip and a failed console listing all lead to
            // false.
            for (ConsoleInfo info : getAllConsoleInstance()) {
                try {
                    IMainController mainController = getMainController(info.getConsoleId());
                    if (mainController != null && mainController.isAlive()) return true;
                } catch (Exception e) {
                    logger.info("fail to connect console " + info.getConsoleId() + e.getMessage());
                }
            }
        } catch (ConsoleException e) {
            logger.warn("", e);
        }
        return false;
    }

}
