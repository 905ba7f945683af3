package com.talletia.ums.emb.uep.impl;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.env.NodeListener;
import com.talletia.ums.api.usf.env.NodeStateEvent;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.usf.bsf.syswrapper.v3.SystemSupportServiceImpl;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.jboss.system.ServiceMBeanSupport;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * The server's start, doing what the application server does for the server-side parts: it reads
 * ums-server.xml, binds the JMS provider and the session beans under their JNDI names in an
 * in-memory naming context, starts EMB and EMB-MML as EMBLibInit does, creates and starts each
 * MBean in turn, reports the node started to those that listen, and stops them in reverse order
 * at shutdown.
 * 
 * Run in the server home; args: the server home (default the working folder), whose
 * deploy/deploy-usf.properties holds the settings (a system property of the same name wins) and
 * ums-server/works/global/deploy/deploy-usf.properties the data sources; more EMB configs may go in
 * its conf folder.
 */
public class ServerLauncher {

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
            t.printStackTrace();
            System.exit(1);
        }
    }

    static void start(String[] args) throws Exception {
        File home = new File(args.length > 0 ? args[0] : ".").getAbsoluteFile();
        System.setProperty("usf.home", home.getPath());
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Jndi.class.getName());
        Element server = new SAXBuilder().build(ServerLauncher.class.getResource("/ums-server.xml")).getRootElement();

        // EMB and EMB-MML, with the home's conf folder among the bus's folders
        File base = new File(EMBLibInit.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
        List<String> folds = new ArrayList<String>();
        folds.add(base.toPath().relativize(new File(home, "conf").toPath()).toString());
        // the bus's shipped configs, in the class path's folders
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (new File(entry).isDirectory()) {
                folds.add(base.toPath().relativize(new File(entry).getAbsoluteFile().toPath()).toString());
            }
        }
        EMBLibInit.setFileFolds(folds.toArray(new String[folds.size()]));
        EMBLibInit.setClientMode(false);
        EMBLibInit.setListenerPort(Integer.parseInt(new SystemSupportServiceImpl().getUMSProperty("usf.emb.emb.socket.port")));
        EMBLibInit.start();
        FrameServiceAccess.injectServiceBinding(SystemEnvService.ROLE, SystemEnvService.class, Proxy.newProxyInstance(
            SystemEnvService.class.getClassLoader(), new Class[] { SystemEnvService.class }, new ServerEnvServiceImpl()));

        final List<Runnable> stops = new ArrayList<Runnable>();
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
                broker.setPersistent(false);
                broker.setUseJmx(false);
                broker.setUseShutdownHook(false);
                broker.start();
                ActiveMQConnectionFactory cf = new ActiveMQConnectionFactory("vm://ums?create=false");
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
            else if (e.getName().equals("ejb")) {
                names.put(e.getAttributeValue("jndi-name"), home(Class.forName(e.getAttributeValue("home")),
                    Class.forName(e.getAttributeValue("remote")), Class.forName(e.getAttributeValue("bean"))));
            }
            else if (e.getName().equals("mbean")) {
                final ServiceMBeanSupport mbean = (ServiceMBeanSupport) Class.forName(e.getAttributeValue("code"))
                    .getDeclaredConstructor().newInstance();
                mbean.create();
                mbean.start();
                dMsg.info("started " + mbean.getClass().getName());
                stops.add(() -> {
                    mbean.stop();
                    mbean.destroy();
                });
            }
        }
        // the node's start, as the cluster reports it to its listeners
        for (NodeListener l : ServerEnvServiceImpl.listeners) {
            l.stateChanged(new Started());
        }
        System.out.println(STARTED);
        System.out.flush();
    }

    /** the node's start, sent on to clients */
    static class Started implements NodeStateEvent, Serializable {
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
                if (!m.getName().equals("create")) {
                    throw new UnsupportedOperationException(m.getName());
                }
                final Object bean = beanClass.getDeclaredConstructor().newInstance();
                beanClass.getMethod("ejbCreate").invoke(bean);
                return Proxy.newProxyInstance(remoteIf.getClassLoader(), new Class[] { remoteIf },
                    new InvocationHandler() {
                        public Object invoke(Object p2, Method m2, Object[] a2) throws Throwable {
                            try {
                                return beanClass.getMethod(m2.getName(), m2.getParameterTypes()).invoke(bean, a2);
                            }
                            catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    });
            }
        });
    }

    /** the in-memory naming context of this JVM */
    public static class Jndi implements InitialContextFactory {
        public Context getInitialContext(Hashtable env) {
            return (Context) Proxy.newProxyInstance(Jndi.class.getClassLoader(), new Class[] { Context.class },
                new InvocationHandler() {
                    public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                        String name = m.getName();
                        if (name.equals("lookup")) {
                            Object o = names.get(String.valueOf(a[0]));
                            if (o == null) {
                                throw new NameNotFoundException(String.valueOf(a[0]));
                            }
                            return o;
                        }
                        if (name.equals("bind") || name.equals("rebind")) {
                            names.put(String.valueOf(a[0]), a[1]);
                            return null;
                        }
                        if (name.equals("unbind")) {
                            names.remove(String.valueOf(a[0]));
                            return null;
                        }
                        if (name.equals("close")) {
                            return null;
                        }
                        throw new UnsupportedOperationException(name);
                    }
                });
        }
    }
}
