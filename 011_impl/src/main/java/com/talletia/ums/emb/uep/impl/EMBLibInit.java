/*
 * Sets up a standalone EMB runtime. A static block binds proxies over the local service classes in
 * FrameServiceAccess, and static fields hold the ids, config folders, routes and listener port
 * that those classes read back. Callers set the folders, and optionally the ids, client mode and
 * port, and then call start. start launches the EMB and MML services, binds their service objects
 * and loads routes and the port from XML found in the folders. main runs that sequence as a demo
 * sender or receiver.
 */
package com.talletia.ums.emb.uep.impl;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.uep.api.pfl.emb.EInteger;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.psl.systemmonitor.SystemMonitorService;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.service.EmbServiceImpl;
import com.talletia.ums.uep.pfl.embmml.service.EMBMmlServiceImpl;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class EMBLibInit {

    /**
     * Null until setFileFolds runs; start refuses to proceed without it, and every file lookup in
     * SystemSupportServiceImpl walks it.
     */
    private static String[] fileFolds = null;

    private static String emsId = "EMS"; //$NON-NLS-1$

    private static String umsId = "main"; //$NON-NLS-1$

    /**
     * Maps a path's string form to its EMB address; paths with the same text share one entry, and
     * a later put replaces the earlier one.
     */
    private static Map envMap = new HashMap();

    /**
     * Read by SystemSupportServiceImpl to answer ums.type with client or server-iru.
     */
    static boolean clientMode = false;

    /**
     * -1 means not yet resolved; getListenerPort then loads and caches it, and NoteImpl uses it
     * for the local node address.
     */
    static int linstenerPort = -1;

    /**
     * Set once by start and never cleared here; stop exits the JVM instead.
     */
    static boolean isRunning = false;

    static DebugPrn dMsg = new DebugPrn(EMBLibInit.class.getName());

    static {
        // 通过动态代理注入单机运行所需的系统服务
        FrameServiceAccess.injectServiceBinding("system-support-service", SystemSupportService.class,
            Proxy.newProxyInstance(SystemSupportService.class.getClassLoader(),
                new Class[] { SystemSupportService.class }, new SystemSupportServiceImpl()));

        // Each binding wraps a BaseProxy subclass in a proxy of the interface, so interface calls
        // reach the same-named methods of that class. This runs once at class load, before any
        // static method here.
        FrameServiceAccess.injectServiceBinding(SystemLocalService.ROLE, SystemLocalService.class,
            Proxy.newProxyInstance(SystemLocalService.class.getClassLoader(),
                new Class[] { SystemLocalService.class }, new SystemLocalServiceImpl()));

        FrameServiceAccess.injectServiceBinding(SystemEnvService.ROLE, SystemEnvService.class, Proxy.newProxyInstance(
            SystemEnvService.class.getClassLoader(), new Class[] { SystemEnvService.class }, new SystemEnvServiceImpl()));

        FrameServiceAccess.injectServiceBinding(SystemMonitorService.ROLE, SystemMonitorService.class,
            Proxy.newProxyInstance(SystemMonitorService.class.getClassLoader(),
                new Class[] { SystemMonitorService.class }, new SystemMonitorServiceImpl()));

    }

    /**
     * @param emsid 设置emsid
     */
    public static void setEmsId(String emsid) {
        emsId = emsid;
    }

    /**
     * @return String emsid 获得emsid
     */
    public static String getEmsId() {
        return emsId;
    }

    /**
     * @param umsid 设置umsid
     */
    public static void setNoteId(String umsid) {
        umsId = umsid;
    }

    /**
     * @return String umsid 获得umsid
     */
    public static String getNoteId() {
        return umsId;
    }

    /**
     * @param dirs 设置文件目录
     */
    public static void setFileFolds(String[] dirs) {
        // Index 0 is always conf/emb-config, and the given dirs follow in order, all resolved
        // against the directory holding the code location. For example, code at
        // /opt/app/lib/emb.jar and dirs {"conf/test-config"} give /opt/app/lib/conf/emb-config and
        // /opt/app/lib/conf/test-config. dirs must not be null.
        fileFolds = new String[dirs.length + 1];
        String jarConfig = null;
        try {
            jarConfig = EMBLibInit.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath();
        }
        catch (URISyntaxException e) {
            // If the location cannot become a URI, the working directory is used, and its parent
            // then becomes the base.
            jarConfig = System.getProperty("user.dir", "."); //$NON-NLS-1$ //$NON-NLS-2$
            e.printStackTrace();
        }
        jarConfig = new File(jarConfig).getParent();
        fileFolds[0] = jarConfig + File.separator + "conf" + File.separator + "emb-config"; //$NON-NLS-1$ //$NON-NLS-2$
        for (int i = 1; i < fileFolds.length; i++) {
            fileFolds[i] = jarConfig + File.separator + dirs[i - 1];
        }
    }

    /**
     * @return String[] 文件目录数组
     */
    public static String[] getFileFolds() {
        return fileFolds;
    }

    /**
     * @param path 设置path
     * @param url 设置url
     */
    public static void putEnvMap(Path path, EMBUrl url) {
        envMap.put(path.toString(), url);
    }

    /**
     * @param path 获得path
     * @return EMBUrl
     */
    public static EMBUrl getEmbUrlByPath(Path path) {
        return (EMBUrl) envMap.get(path.toString());
    }

    /**
     * 单机操作类的初始化
     * @throws Exception 初始化异常
     */
    public static void start() throws Exception {
        // Throws Error, not Exception, when setFileFolds has not run or either id was set to null.
        if (getFileFolds() == null || getFileFolds().length < 1 || getEmsId() == null || getNoteId() == null) {
            throw new Error("init error!");
        }

        //若服务已开启，则忽略
        if (isRunning) {
            dMsg.info("is running and ignore");
            return;
        }

        // Set before startup, so later calls are ignored even if startup below throws.
        isRunning = true;

        // EMB startup precedes MML startup, and both precede the service bindings and the XML
        // reads.
        new EMBInit().startService();
        new EMBMMLInit().startService();
        //register service to frame access
        FrameServiceAccess.injectServiceBinding("com.talletia.ums.uep.api.pfl.embmml.EMBMmlService", EMBMmlService.class,
            new EMBMmlServiceImpl());
        FrameServiceAccess.injectServiceBinding("uep.pfl.embservice", EMBService.class, new EmbServiceImpl());


        // Route loading uses the bound SystemSupportServiceImpl, so it needs the folders. A port
        // given through setListenerPort survives, because getListenerPort reads the file only
        // while the port is -1.
        putEnvValue();
        linstenerPort = getListenerPort();

    }

    /**
     * @param cm 设置客户端模式
     */
    public static void setClientMode(boolean cm) {
        clientMode = cm;
    }

    /**
     * 初始化停止
     */
    public static void stop() {
        System.exit(0);
    }

    /**
     * @throws Exception 读取配置文件获取环境变量异常
     */
    public static void putEnvValue() throws Exception {
        // Expects a root with pe children, each holding path, ip and port text. A missing file
        // adds nothing. A missing or non-numeric port throws NumberFormatException at that entry
        // and keeps the earlier entries.
        SAXBuilder builder = new SAXBuilder();
        File embAloneConfigFile = FrameServiceAccess.getSystemSupportService().getFile("emb-alone-config.xml");
        if (embAloneConfigFile == null) {
            return;
        }
        Document doc = builder.build(embAloneConfigFile);
        Element root = doc.getRootElement();
        List list = root.getChildren("pe");
        for (int i = 0; i < list.size(); i++) {
            Element pe = (Element) list.get(i);
            String path = pe.getChildText("path");
            String ip = pe.getChildText("ip");
            String port = pe.getChildText("port");
            putEnvMap(Path.getInstanceByString(path), new EMBUrl(ip, Integer.parseInt(port)));
        }
    }

    /**
     * @return int 获取监听端口
     * @throws Exception 获取监听端口异常
     */
    public static int getListenerPort() throws Exception {
        if (linstenerPort != -1) {
            return linstenerPort;
        }
        SAXBuilder builder = new SAXBuilder();
        File embConfigFile = FrameServiceAccess.getSystemSupportService().getFile("usf-embsocket-config.xml");
        if (embConfigFile == null) {
            // A missing file returns 0 without caching it, so a later call searches the folders
            // again.
            return 0;
        }
        Document doc = builder.build(embConfigFile);
        Element root = doc.getRootElement();
        String temp = root.getChildText("listener_port");
        try {
            linstenerPort = Integer.parseInt(temp);
        }
        catch (Exception e) {
            // A missing or non-numeric listener_port falls back to 30008, which is then cached.
            linstenerPort = 30008;
        }
        return linstenerPort;
    }

    /**
     * @param port 设置初始监听端口
     */
    public static void setListenerPort(int port) {
        // Allowed only before start; afterwards it throws IllegalArgumentException.
        if (isRunning) {
            throw new IllegalArgumentException("Server is Running");
        }
        linstenerPort = port;
    }

    /**
     * @param args 命令参数数组
     * @throws Exception 异常
     */
    public static void main(String[] args) throws Exception {
        // 第一个参数为 wait 或 true 时以服务器模式运行，否则为客户端模式
        boolean clientMode = true;
        if (args != null && args.length > 0) {
            // For example, "wait 31000" runs as a server on 31000, "true" alone runs as a server
            // on 30008, and no arguments runs as a client on 30007.
            if ("wait".equals(args[0]) || "true".equals(args[0])) { //$NON-NLS-1$ //$NON-NLS-2$
                clientMode = false;
            }
        }
        setFileFolds(new String[] { "conf/test-config" }); //$NON-NLS-1$
        setClientMode(clientMode);
        int listenerPort = 30007;
        if (!clientMode) {
            //服务器模式,监听端口,命令参数的第二个参数
            listenerPort = 30008;
            if (args.length > 1) {
                listenerPort = Integer.parseInt(args[1]);
            }
        }
        setListenerPort(listenerPort);

        start();

        Path destPath = Path.getInstanceByString("EMS/main/cn/cn-test/emf");
        EMBService embService = FrameServiceAccess.getEMBService();

        // Both modes register MmlNotifyListener on TESTLV_MAILBOX for the test path; only client
        // mode goes on to send.
        embService.registerNotification("TESTLV_MAILBOX", new MmlNotifyListener(), destPath);

        if (clientMode) {
            Random random = new Random();
            while (true) {
                // Each pass builds a new message with id 20001406, whose source and destination
                // are the same test path.
                EMessage emessage = embService.newEMessage(20001406, destPath, destPath);
                emessage.addMessageObject(new EString("HELLO ALONE"));
                emessage.addMessageObject(new EInteger(123));
                // nextInt may be negative, so the remainder lies in -3..3 and abs folds it to
                // 0..3; for example, -6 % 4 is -2, giving 2 and an asyncRequest with no listener.
                int i = random.nextInt() % 4;
                i = Math.abs(i);
                if (i == 0) {
                    embService.syncRequest(emessage);
                }
                else if (i == 1) {
                    embService.asyncRequest(emessage, new MmlAsyncListener());
                }
                else if (i == 2) {
                    embService.asyncRequest(emessage);
                }
                else {
                    embService.sendNotification("TESTLV_MAILBOX", emessage);
                }
                // Sends one message per second; the loop has no exit.
                Thread.sleep(1000);
            }
        }

    }

}
