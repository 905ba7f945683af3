/*
 * Runs a complete MML server inside the test JVM on loopback addresses. start writes settings
 * files under a temporary home and sets system properties. It then starts an FTP server, an
 * in-memory H2 database, an embedded ActiveMQ broker and a standalone EMB, registers services and
 * JNDI homes, and finally creates and starts ClisFactory and the timed tasks. The static fields
 * hand the ports, home and recorded output (F-interface publications, system log lines) to the
 * tests. start returns at once once factory is set, and stop never clears it, so a JVM gets one
 * server.
 */
package com.talletia.ums.common.mml.osf.clis;

import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.api.common.role.pmu.service.RolePMUServerService;
import com.talletia.ums.api.common.user.pmu.service.UserPMUServerService;
import com.talletia.ums.common.resource.standin.ResourceServiceStandIn;
import com.talletia.ums.common.mml.osf.timetask.timer.InitTimerTask;
import com.talletia.ums.uep.api.psl.jmswrapper.MessageService;
import com.talletia.ums.emb.uep.impl.ServerEnvServiceImpl;
import com.talletia.ums.uep.api.pfl.log.LogServerService;
import com.talletia.ums.uep.psl.ms.MessageServiceImpl05;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.hmf.service.HmfServerService;
import com.talletia.ums.api.usf.hmf.standin.HmfServerStandIn;
import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.common.user.standin.RoleServiceStandIn;
import com.talletia.ums.common.user.standin.UserServiceStandIn;
import com.talletia.ums.emb.uep.impl.EMBLibInit;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FServerService;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.psl.timer.RelTimerService;
import com.talletia.ums.uep.api.psl.timer.TimerService;
import com.talletia.ums.uep.protocol.ftpclient.FtpTestServer;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpUserContext;
import com.talletia.ums.uep.psl.jsch.jcraft.jmx.MapContextFactory;
import com.talletia.ums.uep.psl.timer.standin.TimerServiceStandIn;
import com.talletia.ums.usf.bsf.syswrapper.v3.SystemSupportServiceImpl;
import com.talletia.ums.usf.bsf.syswrapper.v4.ServerLocalService;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.sql.Connection;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.h2.jdbcx.JdbcDataSource;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * The MML server in one JVM, started the way the server starts it (ClisFactory's create and
 * start), on this machine only:
 * <ul>
 * <li>the UMS settings (ports, product, locale) in the deploy properties of a UMS home in a
 * temporary folder, read by the system-support service; the users of the sign-in stand-in in the
 * registry settings file (ums.registry.file);</li>
 * <li>an FTP server on a free loopback port holding the command model (MmlTestModel), named in
 * JNDI as the server's FtpContext;</li>
 * <li>the UEP database (java:/uep) in memory, with the tables of uca-mml-schema.sql;</li>
 * <li>the EMB in standalone mode on a free port, where the sign-in stand-in answers the logins and a
 * stand-in network element answers its commands;</li>
 * <li>the MML server's beans bound by its servicebind file and, for the F-interface, its
 * commandlist file, each behind a home in JNDI whose create() gives the bean (what the EJB
 * container does).</li>
 * </ul>
 * One bed a JVM: the server keeps its state in singletons.
 */
final class MmlTestBed {

    /**
     * Written to the registry settings as this user's password; tests sign in with this name and
     * password.
     */
    static final String USER = "operator";

    static final String PASSWORD = "op-secret";

    /** a user who signs in by RSA token, and its passcode */
    static final String TOKEN_USER = "tokenuser";

    static final String PASSCODE = "246810";

    /**
     * Used as the EMS id, as usf.ums.id and as the first segment of every EMB path written below.
     */
    static final String UMS = "EMS";

    static final String NE_NAME = "ne-1";

    /**
     * Node id given to EMBLibInit and the second segment of each EMB path.
     */
    static final String NODE = "main";

    /**
     * Temporary UMS home that start creates and stop deletes.
     */
    static File home;

    /**
     * Each port below comes from freePort and goes into deploy.properties for the server to listen
     * on.
     */
    static int telnetPort;

    static int sshPort;

    static int socketPort;

    static FtpTestServer ftp;

    /** what the F-interface published (asynchronous replies) */
    static final List<FIMessage> published = new CopyOnWriteArrayList<FIMessage>();

    /**
     * Non-null once start has run; start uses it as its already-started check.
     */
    private static ClisFactory factory;

    private static BrokerService broker;

    /** the system log entries written: source, task and detail */
    static final List<String> sysLogs = Collections.synchronizedList(new ArrayList<String>());

    private MmlTestBed() {
    }

    static synchronized void start(MmlTestModel model) throws Exception {
        // Repeated or concurrent calls return here, so every test shares the one server.
        if (factory != null) {
            return;
        }
        home = Files.createTempDirectory("mml-server").toFile();
        telnetPort = freePort();
        sshPort = freePort();
        socketPort = freePort();
        // The bus port only goes into configuration files, so it is kept local.
        int embPort = freePort();

        // UMS settings
        File deploy = new File(home, "deploy");
        deploy.mkdirs();
        // The deploy properties carry the ports, product, locale and timing-task count the server
        // reads.
        Files.write(new File(deploy, "deploy.properties").toPath(), Arrays.asList(
            "ums.product=UMS", "ums.version.main=V1.0", "ums.version.patch=P1", "ums.version.display=V1.0P1",
            "ums.locale=en_US", "ums.name.en_US=MML test server", "uca.mml.telnetport.port=" + telnetPort,
            "uca.mml.ssh.port=" + sshPort, "usf.core.mml.telnet.timeout=10",
            "usf.emb.emb.socket.port=" + embPort, "usf.ums.id=" + UMS, "usf.emb.emb.socket.timeout=30",
            "uca.mml.timingtask.count=10",
            "uca.mml.socketport.port=" + socketPort, "usf.system.amf=none"));
        File global = new File(home, "ums-server/works/global/deploy");
        global.mkdirs();
        Files.write(new File(global, "deploy-usf.properties").toPath(), Arrays.asList("# no data source"));
        File registry = new File(home, "ums-registry.properties");
        // the settings: users of the sign-in stand-in (one by RSA token), the stand-in element's name
        Files.write(registry.toPath(), Arrays.asList("usf.user." + USER + ".password=" + PASSWORD,
            "usf.user." + USER + ".id=7", "usf.user." + USER + ".operations=" + model.operations(), "usf.user.admin.admin=true",
            "usf.authentication.RSASecurID=" + TOKEN_USER, "usf.user." + TOKEN_USER + ".passcode=" + PASSCODE,
            "usf.user." + TOKEN_USER + ".id=8", "usf.user." + TOKEN_USER + ".operations=" + model.operations(),
            "ne.standin.name=" + NE_NAME));
        // These properties are set before any service below is bound or started, so whatever reads
        // them finds them.
        System.setProperty("ums.registry.file", registry.getPath());
        System.setProperty(SystemSupportServiceImpl.HOME_PROPERTY, home.getPath());
        // Every InitialContext created afterwards, including those inside the F-interface proxy,
        // comes from MapContextFactory.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, MapContextFactory.class.getName());

        // the command model on the FTP server
        File ftpHome = new File(home, "ftp");
        // The command model is written as a zip under client/ in the FTP root, where the server
        // fetches it.
        model.writeZip(new File(ftpHome, "client/uca-mml-LOCAL_VERSION-model.zip"));
        new File(ftpHome, "server").mkdirs();
        new File(ftpHome, "ppus/uca.ppu/uca-mml.pmu/mml-timing-task").mkdirs();
        // a batch file the operators uploaded: help on a command named by a macro
        File batches = new File(ftpHome, "ppus/uca.ppu/uca-mml.pmu/mmlbatchfiles");
        batches.mkdirs();
        // The batch file defines the macro @CMD and uses it in a HELP command, so tests can run it
        // with the macro filled in.
        Files.write(new File(batches, "helpon.txt").toPath(), Arrays.asList("#define @CMD", "HELP:cmd=\"@CMD\";"));
        // The port the FTP server actually uses is read back through getPort.
        ftp = new FtpTestServer(ftpHome, 0);
        FtpContext ftpContext = new FtpContext("127.0.0.1", ftp.getPort(), FtpTestServer.USER, FtpTestServer.PASSWORD,
            "ftp");
        Context jndi = new InitialContext();
        jndi.rebind("FtpContext", ftpContext);
        // Both keys lead to the same FTP account.
        Map<String, FtpContext> users = new HashMap<String, FtpContext>();
        users.put("sysbak", ftpContext);
        users.put("uca.uca-backup.ftpuser.sysbak", ftpContext);
        jndi.rebind("FtpUserContext", new FtpUserContext(users));
        // the UEP database, in memory, with the MML server's tables
        JdbcDataSource db = new JdbcDataSource();
        // The nanoTime suffix gives each start its own database, and DB_CLOSE_DELAY=-1 keeps it
        // alive after the connection below is closed.
        db.setURL("jdbc:h2:mem:uep" + System.nanoTime() + ";DB_CLOSE_DELAY=-1");
        Connection conn = db.getConnection();
        // Lines beginning with -- are removed, then the script is cut at each semicolon.
        for (String ddl : new String(readAll(MmlTestBed.class.getResourceAsStream("/uca-mml-schema.sql")), "UTF-8")
            .replaceAll("(?m)^--.*$", "").split(";")) {
            // Pieces that are only whitespace, such as the text after the last semicolon, are
            // skipped.
            if (ddl.trim().length() > 0) {
                conn.createStatement().execute(ddl);
            }
        }
        conn.close();
        jndi.rebind("java:/uep", db);
        // the JMS provider the task notices go out on
        broker = new BrokerService();
        broker.setBrokerName("mmltest");
        // No persistence, no JMX and no shutdown hook; the broker lives only in memory and ends
        // when stop stops it.
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.setUseShutdownHook(false);
        broker.start();
        // create=false connects to the broker named mmltest started above instead of creating
        // another, so the broker must already be running.
        ActiveMQConnectionFactory cf = new ActiveMQConnectionFactory("vm://mmltest?create=false");
        // Lets JMS object messages be deserialised whatever package their classes are in.
        cf.setTrustAllPackages(true);
        jndi.rebind(MessageServiceImpl05.CONNECTION_FACTORY, cf);

        // The bus is started before the services and the server that send over it are bound.
        startEmb(embPort);
        // the UMS settings come from the deploy properties
        ServiceAccess.injectServiceBinding(SystemSupportService.ROLE, SystemSupportService.class,
            new SystemSupportServiceImpl());
        ServiceAccess.injectServiceBinding(SystemLocalService.ROLE, SystemLocalService.class, new ServerLocalService());
        ServiceAccess.injectServiceBinding(UserPMUServerService.ROLE, UserPMUServerService.class,
            new UserServiceStandIn());
        ServiceAccess.injectServiceBinding(HmfServerService.ROLE, HmfServerService.class, new HmfServerStandIn());
        ServiceAccess.injectServiceBinding(RolePMUServerService.ROLE, RolePMUServerService.class,
            new RoleServiceStandIn());
        ServiceAccess.injectServiceBinding(ResourcePPUServerService.ROLE, ResourcePPUServerService.class,
            new ResourceServiceStandIn());
        // One timer instance serves both the timer and relative-timer roles bound below.
        TimerServiceStandIn timers = new TimerServiceStandIn();
        // the system log the timed tasks write to: kept in a list
        ServiceAccess.injectServiceBinding(LogServerService.ROLE, LogServerService.class,
            (LogServerService) Proxy.newProxyInstance(MmlTestBed.class.getClassLoader(),
                new Class[] { LogServerService.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("insertSysLog") && args.length > 2) {
                            // Each insertSysLog call is recorded as "source task: detail", built
                            // from its second to fourth arguments.
                            sysLogs.add(args[1] + " " + args[2] + ": " + args[3]);
                        }
                        // Methods returning long get the current number of recorded lines; all
                        // others get null.
                        return method.getReturnType() == long.class ? Long.valueOf(sysLogs.size()) : null;
                    }
                }));
        ServiceAccess.injectServiceBinding(MessageService.ROLE, MessageService.class, new MessageServiceImpl05());
        ServiceAccess.injectServiceBinding(TimerService.ROLE, TimerService.class, timers);
        ServiceAccess.injectServiceBinding(RelTimerService.ROLE, RelTimerService.class, timers);
        // Binds the local services of the UEP API servicebind file before the environment and
        // beans.
        bindLocalServices("/uep-api-servicebind.xml");
        bindEnv();
        bindBeans(jndi);

        // Creation precedes start, in the order the server itself uses.
        factory = new ClisFactory();
        factory.create();
        factory.start();
        // The timed tasks are started after the factory.
        InitTimerTask timedTasks = new InitTimerTask();
        timedTasks.create();
        timedTasks.start();
    }

    static synchronized void stop() throws Exception {
        // The server URL held by the message service is cleared first, then the broker, the FTP
        // server and the home directory are released in turn.
        MessageServiceImpl05.clearServerUrl();
        if (broker != null) {
            broker.stop();
        }
        if (ftp != null) {
            ftp.stop();
        }
        if (home != null) {
            MMLToolUtilities.deleteDirectory(home.getPath());
        }
    }

    /**
     * @return true once something listens on the port, within the seconds given
     */
    static boolean listening(int port, int seconds) throws InterruptedException {
        // Deadline in milliseconds; seconds is widened to long before the multiplication.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            try {
                // A connection that opens means something accepts on the port; it is closed at
                // once.
                new Socket("127.0.0.1", port).close();
                return true;
            }
            catch (Exception e) {
                // A refused or failed connection is retried every 200 ms until the deadline.
                Thread.sleep(200);
            }
        }
        return false;
    }

    /**
     * Assembles the bus configuration folder under home/emb and starts the EMB in server mode on
     * embPort.
     */
    private static void startEmb(int embPort) throws Exception {
        File conf = new File(home, "emb");
        conf.mkdirs();
        for (String name : new String[] { "/usf-emb-embaction.xml", "/usf-emb-directcommand.xml",
            "/usf-embmml-embcommandcode.xml", "/usf-embmml-config.xml", "/special-parser-config.xml",
            "/conf/emb-config/emb-alone-embcommandcode.xml", "/uca-mml-embaction.xml",
            "/uca-mml-embcommandcode.xml", "/usf-user-standin-embaction.xml", "/usf-user-standin-embcommandcode.xml",
            "/usf-user-standin-result-embcommandcode.xml", "/uca-mml-adaptor-embaction.xml", "/uca-fm-embcommandcode.xml" }) {
            // getResourceAsStream returns null for a resource not on the classpath, and the copy
            // then fails.
            InputStream in = MmlTestBed.class.getResourceAsStream(name);
            // Only the last name segment is kept, so a nested resource such as conf/emb-config/...
            // lands flat in the folder.
            Files.copy(in, new File(conf, new File(name).getName()).toPath());
            in.close();
        }
        // the fault-management collector of the server home (a stand-in) on this node
        Files.copy(new File("011_impl/server-home/conf/fm-collector-standin-embaction.xml").toPath(),
            new File(conf, "fm-collector-standin-embaction.xml").toPath());
        // a network element's agent (a stand-in device) on this node
        Files.write(new File(conf, "ne-agent-standin-embaction.xml").toPath(), Arrays.asList("<embaction>",
            "  <handler impl=\"com.talletia.ums.common.mml.standin.NeAgentStandIn\" ppuName=\"ne\" pmuName=\"ne-agent\"",
            "           pmuFunc=\"agent\" singleton=\"true\">",
            "    <action code=\"5000001\" desc-key=\"Mml\" priority=\"1\" log-enabled=\"false\" version=\"1\"/>",
            // and, reached by its address, an OMM's agent (the 3.x bus)
            "    <action code=\"5000010\" desc-key=\"Mml\" priority=\"1\" log-enabled=\"false\" version=\"1\"/>",
            "  </handler>", "</embaction>"));
        // this node holds the user management (the sign-in stand-in) and the MML server
        Files.write(new File(conf, "emb-alone-config.xml").toPath(), Arrays.asList("<emb-alone-config>",
            "  <pe><path>" + UMS + "/" + NODE + "/usf/usf/usf</path><ip>127.0.0.1</ip><port>" + embPort + "</port></pe>",
            "  <pe><path>" + UMS + "/" + NODE + "/uca/uca-mml/osf</path><ip>127.0.0.1</ip><port>" + embPort + "</port></pe>",
            "  <pe><path>" + UMS + "/" + NODE + "/ne/ne-agent/agent</path><ip>127.0.0.1</ip><port>" + embPort + "</port></pe>",
            "</emb-alone-config>"));
        // The bus listens on embPort and opens its outgoing connections from ports 21889 to 21899.
        Files.write(new File(conf, "usf-embsocket-config.xml").toPath(), Arrays.asList("<emb_socket_config>",
            "  <listener_port>" + embPort + "</listener_port>",
            "  <connect_port><begin>21889</begin><end>21899</end></connect_port>", "</emb_socket_config>"));
        // The directory holding the EMB library's code source, whether jar or class folder; the
        // config folder is passed relative to it.
        File base = new File(EMBLibInit.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
        EMBLibInit.setFileFolds(new String[] { base.toPath().relativize(conf.toPath()).toString() });
        EMBLibInit.setEmsId(UMS);
        EMBLibInit.setNoteId(NODE);
        // Server mode with the same listener port written into the configuration files.
        EMBLibInit.setClientMode(false);
        EMBLibInit.setListenerPort(embPort);
        EMBLibInit.start();
    }

    /**
     * Binds each bean of the servicebind and commandlist files behind a home in JNDI, and the
     * services of the servicebind file in the service registry; the F-interface's server side
     * hands each request to the bean its commandlist names.
     */
    private static void bindBeans(Context jndi) throws Exception {
        // Package prefixes for the bean classes and the service interfaces.
        String pkg = "com.talletia.ums.common.mml.osf.";
        String svc = "com.talletia.ums.mml.common.service.";
        // Each JNDI name is bound to a home built from its home interface, remote interface and
        // bean class.
        jndi.rebind("uca-mml/PPUInfoService", home(svc + "PPUInfoServiceHome", svc + "PPUInfoServiceObject",
            pkg + "clis.localservice.PPUInfoServiceBean"));
        jndi.rebind("uca-mml/PPUServerService", home(svc + "PPUServerServiceHome", svc + "PPUServerServiceObject",
            pkg + "clis.localservice.PPUServerServiceBean"));
        jndi.rebind("uca-mml/PPUMessageService", home(svc + "PPUMessageServiceHome", svc + "PPUMessageServiceObject",
            pkg + "clis.localservice.PPUMessageServiceBean"));
        jndi.rebind("uca-mml/PPUInfoLoadServerService", home(svc + "PPUInfoLoadServerServiceHome",
            svc + "PPUInfoLoadServerServiceObject", pkg + "clis.localservice.PPUInfoLoadServerServiceBean"));
        jndi.rebind("uca-mml/MmlPPURouteServerService", home(svc + "MmlPPURouteServerServiceHome",
            svc + "MmlPPURouteServerServiceObject", pkg + "route.localservice.MmlPPURouteServerServiceBean"));
        jndi.rebind("uca-mml/CSPMMLFMessageControl", home(pkg + "clis.cln.wsf.CSPMMLFMessageControlHome",
            pkg + "clis.cln.wsf.CSPMMLFMessageControl", pkg + "clis.cln.wsf.CSPMMLFMessageControlBean"));
        jndi.rebind("uca-mml/MmlTaskReqDispatcher", home(pkg + "timetask.MmlTaskReqDispatcherHome",
            pkg + "timetask.MmlTaskReqDispatcher", pkg + "timetask.MmlTaskReqDispatcherBean"));

        // Each servicebind entry is registered as an EJB item under its serviceID, replacing any
        // earlier binding with the same id.
        Element services = new SAXBuilder().build(MmlTestBed.class.getResourceAsStream("/uca-mml-servicebind.xml"))
            .getRootElement();
        for (Iterator it = services.getChildren("service").iterator(); it.hasNext();) {
            ServiceAccess.EJBItem item = new ServiceAccess.EJBItem((Element) it.next());
            ServiceAccess.serviceMap.put(item.serviceID, item);
        }
        // Command code to the service-name of the commandlist file, which is the JNDI name of the
        // bean's home.
        final Map<Integer, String> routes = new HashMap<Integer, String>();
        Element commands = new SAXBuilder().build(MmlTestBed.class.getResourceAsStream("/uca-mml-commandlist.xml"))
            .getRootElement();
        for (Iterator m = commands.getChildren("module").iterator(); m.hasNext();) {
            for (Iterator c = ((Element) m.next()).getChildren("command").iterator(); c.hasNext();) {
                Element command = (Element) c.next();
                // A code that is not a number makes Integer.valueOf throw; a repeated code keeps
                // the last service named.
                routes.put(Integer.valueOf(command.getAttributeValue("code")), command.getAttributeValue("service-name"));
            }
        }
        ServiceAccess.injectServiceBinding(FServerService.ROLE, FServerService.class,
            Proxy.newProxyInstance(MmlTestBed.class.getClassLoader(), new Class[] { FServerService.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        String name = method.getName();
                        if (name.equals("publish")) {
                            // Publications are recorded from the second argument and not delivered
                            // anywhere.
                            published.add((FIMessage) args[1]);
                            return null;
                        }
                        // Any method whose name starts with request is routed by the message's
                        // command code.
                        if (name.startsWith("request")) {
                            FIMessage msg = (FIMessage) args[0];
                            String service = routes.get(Integer.valueOf(msg.getCommandCode()));
                            if (service == null) {
                                // An unrouted code is refused with an FIException rather than
                                // ignored.
                                throw new FIException(3005, "command not exist: " + msg.getCommandCode());
                            }
                            Object home = new InitialContext().lookup(service);
                            // create is called by reflection because the home's interface differs
                            // from service to service.
                            Object bean = home.getClass().getMethod("create").invoke(home);
                            return call(bean, bean.getClass().getMethod("request", FIMessage.class), new Object[] { msg });
                        }
                        // Every other F-interface method does nothing and returns null.
                        return null;
                    }
                }));
    }

    /**
     * The local services of a servicebind file (as ServerApiBind binds them).
     */
    private static void bindLocalServices(String file) throws Exception {
        Element services = new SAXBuilder().build(MmlTestBed.class.getResourceAsStream(file)).getRootElement();
        for (Iterator it = services.getChildren("service").iterator(); it.hasNext();) {
            // Registered as local items under their serviceID, overwriting earlier entries with
            // the same id.
            ServiceAccess.LocalItem item = new ServiceAccess.LocalItem((Element) it.next());
            ServiceAccess.serviceMap.put(item.serviceID, item);
        }
    }

    /**
     * The server's environment as the launcher gives it: this JVM the main and only node.
     */
    private static void bindEnv() {
        // ServerEnvServiceImpl is used as the proxy's invocation handler, so it answers every
        // environment call.
        ServiceAccess.injectServiceBinding(SystemEnvService.ROLE, SystemEnvService.class, Proxy.newProxyInstance(
            SystemEnvService.class.getClassLoader(), new Class[] { SystemEnvService.class }, new ServerEnvServiceImpl()));
    }

    /**
     * A home whose create() gives a remote object that hands every call to one bean.
     */
    private static Object home(String homeClass, String remoteClass, String beanClass) throws Exception {
        ClassLoader loader = MmlTestBed.class.getClassLoader();
        // Class.forName throws for any of the three names that is not on the classpath, failing
        // start.
        final Class remote = Class.forName(remoteClass);
        // One bean instance is made per home, and every create() on that home reaches it.
        final Object bean = Class.forName(beanClass).getDeclaredConstructor().newInstance();
        // the container gives a session bean its context (here one whose rollback does nothing)
        if (bean instanceof SessionBean) {
            ((SessionBean) bean).setSessionContext((SessionContext) Proxy.newProxyInstance(loader,
                new Class[] { SessionContext.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return null;
                    }
                }));
        }
        final Object object = Proxy.newProxyInstance(loader, new Class[] { remote }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // equals, hashCode and toString run on the handler itself rather than the bean.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                // Each call goes to the bean's public method with the same name and parameter
                // types; getMethod throws when the bean has none.
                return call(bean, bean.getClass().getMethod(method.getName(), method.getParameterTypes()), args);
            }
        });
        // The home proxy answers only create and Object's methods; create returns the same remote
        // object every time.
        return Proxy.newProxyInstance(loader, new Class[] { Class.forName(homeClass) }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getName().equals("create")) {
                    return object;
                }
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                throw new UnsupportedOperationException(method.getName());
            }
        });
    }

    /**
     * Unwraps InvocationTargetException so callers see the exception the target method threw.
     */
    private static Object call(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        }
        catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * The stream is closed even when reading fails.
     */
    static byte[] readAll(InputStream in) throws Exception {
        try {
            return in.readAllBytes();
        }
        finally {
            in.close();
        }
    }

    static int freePort() throws Exception {
        // Binding port 0 lets the system choose an unused port; the socket is closed so the caller
        // can bind the port.
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }
}
