package com.talletia.ums.emb.uep.impl;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.env.NodeListener;
import com.talletia.ums.api.usf.env.NodeStateEvent;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.console.api.ConsoleConstants;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpUserContext;
import com.talletia.ums.uep.psl.console.ProcessControlService;
import com.talletia.ums.usf.bsf.syswrapper.v3.SystemSupportServiceImpl;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.MarshalledObject;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.TransportConnector;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.jboss.system.ServiceMBeanSupport;
import org.jboss.system.ui.SystemAccess;
import org.jboss.util.StringPropertyReplacer;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jnp.interfaces.Naming;

/**
 * The server's start, doing what the application server does for the server-side parts: it reads
 * ums-server.xml, binds the JMS provider, the FTP store (a folder of the home, served by an FTP
 * server), the data sources, the session beans and the services for clients under their JNDI
 * names in an in-memory naming context (served to other JVMs as a JNP naming service), starts EMB
 * and EMB-MML as EMBLibInit does, creates and starts each MBean in turn, reports the node started
 * to those that listen, and stops them in reverse order at shutdown.
 * 
 * Run in the server home; args: the server home (default the working folder), whose
 * deploy/deploy-usf.properties holds the settings (a system property of the same name wins),
 * ums-registry.properties the registry (unless ums.registry.file names another file) and
 * ums-server/works/global/deploy/deploy-usf.properties the data sources the parts read; more EMB
 * configs may go in its conf folder.
 */
public class ServerLauncher {

    /**
     * Printed to stdout only after every part is up and the node listeners have been told.
     */
    static final String STARTED = "UMS server started";

    static DebugPrn dMsg = new DebugPrn(ServerLauncher.class.getName());

    /** what JNDI holds, by name */
    static final Map<String, Object> names = new ConcurrentHashMap<String, Object>();

    public static void main(String[] args) {
        try {
            start(args);
        }
        catch (Throwable t) {
            // a part that fails to start ends the server, as the container's deployment would
            dMsg.error("server start failed", t);
            // Also printed to stderr, so the failure shows even where the log is not seen.
            t.printStackTrace();
            // Exit runs the shutdown hook when it is registered, stopping the parts already
            // started in reverse order.
            System.exit(1);
        }
    }

    static void start(String[] args) throws Exception {
        // started by a console (with the process flags it hands its processes): the process agent
        // reports the server's state to it, and any restart the server asks for
        boolean managed = System.getProperty(ConsoleConstants.PROCESS_ID_LABEL) != null;
        // Registered first, before any step that can fail.
        if (managed) {
            ProcessControlService.register();
        }
        // Made absolute because every relative path below is built from it.
        File home = new File(args.length > 0 ? args[0] : ".").getAbsoluteFile();
        System.setProperty("usf.home", home.getPath());
        // the registry settings (users of the sign-in stand-in among them) are the home's
        System.getProperties().putIfAbsent(SystemAccess.SETTINGS_PROPERTY, new File(home, "ums-registry.properties").getPath());
        // Every new InitialContext in this JVM resolves through the names map; set before any part
        // looks up a name.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Jndi.class.getName());
        // clients reach the remote objects and the JMS broker at the RMI host name, by default the loopback
        System.getProperties().putIfAbsent("java.rmi.server.hostname", "127.0.0.1");
        // Read from the class path; its children are started in document order.
        Element server = new SAXBuilder().build(ServerLauncher.class.getResource("/ums-server.xml")).getRootElement();
        SystemSupportServiceImpl settings = new SystemSupportServiceImpl();

        // EMB and EMB-MML, with the home's conf folder among the bus's folders
        File base = new File(EMBLibInit.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
        // The bus takes folders relative to the folder holding EMBLibInit's code; a folder on
        // another root, such as another Windows drive, cannot be relativized and fails the start.
        List<String> folds = new ArrayList<String>();
        folds.add(base.toPath().relativize(new File(home, "conf").toPath()).toString());
        // the bus's shipped configs, in the class path's folders and their conf/emb-config (the bus's own codes)
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            // Jar entries are skipped; only folders are added.
            if (new File(entry).isDirectory()) {
                folds.add(base.toPath().relativize(new File(entry).getAbsoluteFile().toPath()).toString());
                folds.add(base.toPath().relativize(new File(entry, "conf/emb-config").getAbsoluteFile().toPath()).toString());
            }
        }
        EMBLibInit.setFileFolds(folds.toArray(new String[folds.size()]));
        // Not client mode; a non-number in usf.emb.emb.socket.port fails the start.
        EMBLibInit.setClientMode(false);
        EMBLibInit.setListenerPort(Integer.parseInt(settings.getUMSProperty("usf.emb.emb.socket.port")));
        EMBLibInit.start();
        // ServerEnvServiceImpl answers system env calls; its listeners get the Started event at
        // the end.
        FrameServiceAccess.injectServiceBinding(SystemEnvService.ROLE, SystemEnvService.class, Proxy.newProxyInstance(
            SystemEnvService.class.getClassLoader(), new Class[] { SystemEnvService.class }, new ServerEnvServiceImpl()));

        // Each started part appends its stop; the hook runs them newest first, so parts stop in
        // reverse order of start.
        final List<Runnable> stops = new ArrayList<Runnable>();
        // Registered before any part starts, so a start that fails part-way still stops what is
        // already running.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            for (int i = stops.size() - 1; i >= 0; i--) {
                stops.get(i).run();
            }
        }));
        for (Object o : server.getChildren()) {
            Element e = (Element) o;
            if (e.getName().equals("jms")) {
                final BrokerService broker = new BrokerService();
                broker.setBrokerName("ums");
                // In memory only and without its own hook: the stops list closes it in turn.
                broker.setPersistent(false);
                broker.setUseJmx(false);
                broker.setUseShutdownHook(false);
                // Port 0 lets the system pick a free port; clients get it from the connection
                // factory's URI bound below.
                TransportConnector tcp = broker.addConnector("tcp://" + System.getProperty("java.rmi.server.hostname") + ":0");
                broker.start();
                ActiveMQConnectionFactory cf = new ActiveMQConnectionFactory(tcp.getConnectUri());
                cf.setTrustAllPackages(true);
                names.put(e.getAttributeValue("jndi-name"), cf);
                stops.add(() -> {
                    try {
                        broker.stop();
                    }
                    catch (Exception ex) {
                        dMsg.error("broker stop", ex);
                    }
                });
            }
            else if (e.getName().equals("ftp")) {
                // Listens on the RMI host name, the address clients already use for the server.
                String host = System.getProperty("java.rmi.server.hostname");
                int port = Integer.parseInt(settings.getUMSProperty("usf.ftpserver.port"));
                BaseUser user = new BaseUser();
                user.setName(settings.getUMSProperty("usf.ftpserver.user"));
                user.setPassword(settings.getUMSProperty("usf.ftpserver.password"));
                // The folder attribute is taken relative to the home.
                user.setHomeDirectory(new File(home, e.getAttributeValue("folder")).getPath());
                user.setAuthorities(Arrays.asList((Authority) new WritePermission()));
                FtpServerFactory factory = new FtpServerFactory();
                factory.getUserManager().save(user);
                ListenerFactory listener = new ListenerFactory();
                listener.setServerAddress(host);
                listener.setPort(port);
                factory.addListener("default", listener.createListener());
                final FtpServer ftp = factory.createServer();
                ftp.start();
                stops.add(ftp::stop);
                FtpContext login = new FtpContext(host, port, user.getName(), user.getPassword(), "ftp");
                names.put(e.getAttributeValue("jndi-name"), login);
                Map<String, FtpContext> logins = new HashMap<String, FtpContext>();
                // Every listed user name maps to the same single login; a missing users attribute
                // throws NullPointerException.
                for (String name : e.getAttributeValue("users").split(",")) {
                    logins.put(name, login);
                }
                names.put(e.getAttributeValue("users-jndi-name"), new FtpUserContext(logins));
            }
            else if (e.getName().equals("datasource")) {
                // ${...} references in the URL are replaced with system properties.
                final String url = StringPropertyReplacer.replaceProperties(e.getAttributeValue("connection-url"));
                final String user = e.getAttributeValue("user-name");
                final String password = e.getAttributeValue("password");
                // Each getConnection opens a new driver connection with the configured user; every
                // other DataSource method returns null.
                DataSource ds = (DataSource) Proxy.newProxyInstance(DataSource.class.getClassLoader(),
                    new Class[] { DataSource.class }, (p, m, a) -> m.getName().equals("getConnection")
                        ? DriverManager.getConnection(url, user, password) : null);
                names.put(e.getAttributeValue("jndi-name"), ds);
                if (e.getAttributeValue("schema") != null) {
                    // The schema scripts run once at start, on one connection that is closed
                    // afterwards.
                    try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
                        for (String schema : e.getAttributeValue("schema").split(",")) {
                            // Lines starting with -- are dropped, then the text is split at every
                            // ';', so no statement may contain a ';' itself.
                            for (String sql : new String(ServerLauncher.class.getResourceAsStream(schema.trim())
                                .readAllBytes(), "UTF-8").replaceAll("(?m)^--.*$", "").split(";")) {
                                // Empty pieces, such as the one after the last ';', are skipped.
                                if (sql.trim().length() > 0) {
                                    st.execute(sql);
                                }
                            }
                        }
                    }
                }
            }
            else if (e.getName().equals("ejb")) {
                // The home, remote and bean classes must all load from this class path.
                Class homeIf = Class.forName(e.getAttributeValue("home"));
                names.put(e.getAttributeValue("jndi-name"), exported(homeIf, home(homeIf,
                    Class.forName(e.getAttributeValue("remote")), Class.forName(e.getAttributeValue("bean")))));
            }
            else if (e.getName().equals("service")) {
                // a service of the server's bindings, for clients in other JVMs under its role
                Class iface = Class.forName(e.getAttributeValue("interface"));
                // The service must already be bound in this JVM; clients find it under its
                // interface name.
                names.put(iface.getName(), exported(iface, ServiceAccess.lookup(iface.getName())));
            }
            else if (e.getName().equals("mbean")) {
                final ServiceMBeanSupport mbean = (ServiceMBeanSupport) Class.forName(e.getAttributeValue("code"))
                    .getDeclaredConstructor().newInstance();
                // create then start, as the container does; the stop below undoes them in reverse.
                mbean.create();
                mbean.start();
                dMsg.info("started " + mbean.getClass().getName());
                stops.add(() -> {
                    mbean.stop();
                    mbean.destroy();
                });
            }
        }
        // the naming service of clients in other JVMs, as the container's JNP server: a client reads
        // the naming context's stub at this port and looks names up through it
        final Remote naming = (Remote) Proxy.newProxyInstance(Naming.class.getClassLoader(), new Class[] { Naming.class },
            Proxy.getInvocationHandler(new Jndi().getInitialContext(null)));
        // Port 0 lets RMI pick the object's port; the bootstrap socket below hands out the stub
        // that carries it.
        UnicastRemoteObject.exportObject(naming, 0);
        // The fixed JNP port only bootstraps: each connection gets the serialized stub once and is
        // closed.
        final ServerSocket boot = new ServerSocket(Integer.parseInt(settings.getUMSProperty("usf.jboss.jndi.server.port")));
        Thread bootstrap = new Thread(() -> {
            while (true) {
                try (Socket s = boot.accept()) {
                    // Wrapped in MarshalledObject, the form a JNP client reads.
                    new ObjectOutputStream(s.getOutputStream()).writeObject(new MarshalledObject<Remote>(naming));
                }
                catch (IOException ex) {
                    // An error on one connection is logged and accepting goes on.
                    dMsg.error("naming bootstrap", ex);
                }
            }
        }, "naming bootstrap");
        // Daemon, so it does not keep the JVM alive.
        bootstrap.setDaemon(true);
        bootstrap.start();
        // the node's start, as the cluster reports it to its listeners
        for (NodeListener l : ServerEnvServiceImpl.listeners) {
            l.stateChanged(new Started());
        }
        System.out.println(STARTED);
        System.out.flush();
        // The console is told last, after the started line is printed.
        if (managed) {
            ProcessControlService.setProcessState(ProcessControlService.PROCESS_STARTED);
        }
    }

    /** the node's start, sent on to clients */
    static class Started implements NodeStateEvent, Serializable {
        /**
         * Serializable together with its node, so it can be sent to clients in other JVMs.
         */
        private final Node node = ServerEnvServiceImpl.NODE;

        public Node getNode() {
            return node;
        }

        public int getStateChange() {
            return NodeStateEvent.STOP2START;
        }
    }

    /**
     * A home of a stateless session bean: create() makes a bean, whose remote interface calls the
     * bean's method of the same name.
     */
    static Object home(Class homeIf, final Class remoteIf, final Class beanClass) {
        return Proxy.newProxyInstance(homeIf.getClassLoader(), new Class[] { homeIf }, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                // Only create is served; any other home method throws.
                if (!m.getName().equals("create")) {
                    throw new UnsupportedOperationException(m.getName());
                }
                // Each create makes a new bean instance, so calls keep no state between creates.
                final Object bean = beanClass.getDeclaredConstructor().newInstance();
                if (bean instanceof SessionBean) {
                    // its context: with no transactions of the container, there is nothing to roll back
                    ((SessionBean) bean).setSessionContext((SessionContext) Proxy.newProxyInstance(
                        SessionContext.class.getClassLoader(), new Class[] { SessionContext.class }, (p3, m3, a3) -> null));
                }
                // The bean needs a public no-argument ejbCreate, or create fails with
                // NoSuchMethodException.
                beanClass.getMethod("ejbCreate").invoke(bean);
                return exported(remoteIf, Proxy.newProxyInstance(remoteIf.getClassLoader(), new Class[] { remoteIf },
                    new InvocationHandler() {
                        public Object invoke(Object p2, Method m2, Object[] a2) throws Throwable {
                            try {
                                // Matched by name and parameter types: the bean needs a public
                                // method with the remote method's exact signature.
                                return beanClass.getMethod(m2.getName(), m2.getParameterTypes()).invoke(bean, a2);
                            }
                            catch (InvocationTargetException e) {
                                // Unwrapped so the caller gets the bean's own exception.
                                throw e.getTargetException();
                            }
                        }
                    }));
            }
        });
    }

    /** calls of an object from other JVMs, by method name and parameter types */
    public interface Invoker extends Remote {
        /**
         * The parameter types travel with the name so overloaded methods resolve.
         */
        Object invoke(String method, Class[] types, Object[] args) throws Throwable;
    }

    /**
     * The object (a home or a bean) behind a proxy of its interface that is passed by value, as the
     * container's invoker proxies are: in another JVM its calls reach the object through RMI.
     */
    static Object exported(Class iface, final Object impl) throws RemoteException {
        // Looked up on the implementation's class with getMethod, so only public methods can be
        // called.
        Invoker invoker = (method, types, args) -> {
            try {
                return impl.getClass().getMethod(method, types).invoke(impl, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        };
        UnicastRemoteObject.exportObject(invoker, 0);
        // The proxy is passed by value; only the Call handler and its invoker stub cross to the
        // other JVM.
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class[] { iface }, new Call(invoker));
    }

    /**
     * Serializable so the proxy itself can be serialized; the exported invoker then travels as its
     * RMI stub.
     */
    static class Call implements InvocationHandler, Serializable {
        private final Invoker invoker;

        Call(Invoker invoker) {
            this.invoker = invoker;
        }

        public Object invoke(Object p, Method m, Object[] a) throws Throwable {
            return invoker.invoke(m.getName(), m.getParameterTypes(), a);
        }
    }

    /** the in-memory naming context of this JVM */
    public static class Jndi implements InitialContextFactory {
        public Context getInitialContext(Hashtable env) {
            // Every context shares the one static names map, so a bind through any of them is seen
            // by all.
            return (Context) Proxy.newProxyInstance(Jndi.class.getClassLoader(), new Class[] { Context.class },
                new InvocationHandler() {
                    public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                        String name = m.getName();
                        if (name.equals("lookup")) {
                            // Names are keys by their string form, whether a String or a Name is
                            // passed.
                            Object o = names.get(String.valueOf(a[0]));
                            if (o == null) {
                                // A missing name throws NameNotFoundException, as JNDI callers
                                // expect, instead of returning null.
                                throw new NameNotFoundException(String.valueOf(a[0]));
                            }
                            return o;
                        }
                        if (name.equals("bind") || name.equals("rebind")) {
                            // bind overwrites an existing name, just as rebind does.
                            names.put(String.valueOf(a[0]), a[1]);
                            return null;
                        }
                        if (name.equals("unbind")) {
                            names.remove(String.valueOf(a[0]));
                            return null;
                        }
                        // Closing does nothing; the map outlives every context.
                        if (name.equals("close")) {
                            return null;
                        }
                        // Any other Context method, list for example, throws.
                        throw new UnsupportedOperationException(name);
                    }
                });
        }
    }
}
