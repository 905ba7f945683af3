/*
 * Sets up one JVM as both the F-interface server and its client, with fakes for everything around
 * them. start works in order: it prepares the temp folder and properties, the in-memory JNDI and
 * an embedded ActiveMQ broker. It then binds frame services as Forward proxies over plain classes
 * and binds bean homes in JNDI. Next it starts FIInitManager, tells node listeners the node
 * started, runs the maintenance worker in a class loader of its own to build the command cache,
 * and lets WsfFIDataDeploy read it. Emb plays a local bus and the user-management peer, keyed on
 * message code. Sessions, RSA requests and command logs go to static collections that tests read.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.an.commonsh.fiproxy.common.FIProxyException;
import com.talletia.ums.api.common.role.ppu.service.RolePPUClientService;
import com.talletia.ums.api.common.role.ppu.service.RolePPUServerService;
import com.talletia.ums.api.common.user.pmu.service.UserPMUServerService;
import com.talletia.ums.api.common.user.ppu.entity.SmLoginResult;
import com.talletia.ums.api.usf.bsf.system.JNDIUrl;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.bsf.system.SystemInfoService;
import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.api.usf.env.NodeListener;
import com.talletia.ums.api.usf.env.NodeStateEvent;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EByteArray;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.pfl.emb.EShort;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.pfl.embmml.ParseMMLUtil;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.pfl.finterface.FServerService;
import com.talletia.ums.uep.api.pfl.log.CmdLogMessage;
import com.talletia.ums.uep.api.pfl.log.LogServerService;
import com.talletia.ums.uep.api.psl.jmswrapper.MessageService;
import com.talletia.ums.uep.api.psl.systemsupport.Par;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.util.security.CipherAlgorithmService;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;
import com.talletia.ums.uep.pfl.finterface.rsa.server.ejb.RSAManager;
import com.talletia.ums.uep.pfl.finterface.rsa.server.ejb.RSAManagerBean;
import com.talletia.ums.uep.pfl.finterface.rsa.server.ejb.RSAManagerHome;
import com.talletia.ums.uep.pfl.finterface.wsf.ClientSessionManager;
import com.talletia.ums.uep.pfl.finterface.wsf.FInterfaceMaintWorker;
import com.talletia.ums.uep.pfl.finterface.wsf.FServiceProxy;
import com.talletia.ums.uep.pfl.finterface.wsf.WsfFIDataDeploy;
import com.talletia.ums.uep.psl.ms.MessageServiceImpl05;
import com.talletia.ums.uep.util.cipher.impl.CipherAlgorithmServiceImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.rmi.Remote;
import java.rmi.server.RemoteObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.jboss.system.ui.MaintContext;

/**
 * Joins the server and the client side of the F-interface in one JVM the way the program does
 * when no application server is there: an in-memory JNDI (what every InitialContext here finds),
 * the three session beans bound under their JNDI names behind homes that pass every argument and
 * answer by value, an embedded JMS broker under "ConnectionFactory", the frame services in
 * ServiceAccess, and a user-management peer on a local EMB that answers the login, logout and RSA
 * requests. FIInitManager is started as its MBean is, and the node is then reported started.
 * One bed a JVM: the F-interface keeps its state in singletons.
 */
public final class FITestBed {

	/**
	 * Credentials the login peer accepts: USER with PASSWORD and GUEST with GUEST_PASSWORD; any
	 * other pair is refused with result 4.
	 */
	public static final String USER = "admin";
	public static final String PASSWORD = "admin-pw";
	public static final String GUEST = "guest";
	public static final String GUEST_PASSWORD = "guest-pw";
	/**
	 * RSA_PASSCODE is accepted by an operateType 0 request but answered with result 6, and only
	 * RSA_NEXT_TOKEN with operateType 2 opens a session.
	 */
	public static final String RSA_USER = "rsauser";
	public static final String RSA_PASSCODE = "1234";
	public static final String RSA_NEXT_TOKEN = "567890";

	/** test command dispatched to the echo service */
	public static final int ECHO_CODE = 20901;
	/**
	 * Operation of both test commands, and the one RolePeer refuses to the guest.
	 */
	public static final String ECHO_OPERATION = "fitest.echo";

	/** test command that another node's application answers over EMB */
	public static final int EMB_CODE = 20902;

	/** an F-interface command that uep-pfl-fi-hidecommand.xml hides and the test reset file shows */
	public static final int SHOWN_CODE = 1420;

	/** what JNDI holds, by name */
	static final Map<String, Object> jndi = new ConcurrentHashMap<String, Object>();

	/** command logs the log service was given: inserted and updated */
	public static final List<CmdLogMessage> insertedLogs = new CopyOnWriteArrayList<CmdLogMessage>();
	public static final List<CmdLogMessage> updatedLogs = new CopyOnWriteArrayList<CmdLogMessage>();

	/** sessions the user-management peer holds: session id to session code */
	static final Map<Short, String> peerSessions = new ConcurrentHashMap<Short, String>();

	/** RSA MML requests the peer got: parameters by name */
	public static final List<Map<String, String>> rsaRequests = new CopyOnWriteArrayList<Map<String, String>>();

	/**
	 * Tests switch it while F-interface threads read it through UserPeer; when true, only
	 * "RSASecurID" is reported as an authentication type in use.
	 */
	public static volatile boolean rsaMode = false;

	static int heartbeatPort;

	static File dir;

	/**
	 * Read and set only inside the synchronized start; set only once start has finished.
	 */
	private static boolean started = false;

	private static BrokerService broker;

	/**
	 * Answers SupportService.getUMSProperty; a key not set here answers null.
	 */
	private static final Properties umsProperties = new Properties();

	/**
	 * Filled by EnvService.addNodeListener while start runs; each listener gets one STOP2START
	 * event.
	 */
	private static final List<NodeListener> nodeListeners = new CopyOnWriteArrayList<NodeListener>();

	/**
	 * Mailbox name to its listeners, filled by Emb.registerNotification and read by
	 * Emb.sendNotification.
	 */
	private static final Map<String, List<NotificationListener>> mailboxes = new ConcurrentHashMap<String, List<NotificationListener>>();

	/**
	 * Command cache bytes: written by Maint in the maintenance loader's copy of this class,
	 * returned from MaintProcess.run, stored here by start and served through
	 * LocalService.getGlobalInfo.
	 */
	private static byte[] fcache;

	/**
	 * Last session id handed out; newSession increments it first, so the first session is 1.
	 */
	private static short lastSession = 0;

	private FITestBed() {
	}

	/**
	 * Starts the server side and readies the client side; later calls return at once.
	 */
	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		dir = Files.createTempDirectory("fitest").toFile();
		// The temp folder and all it holds are removed when the JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(() -> delete(dir)));
		// a client JVM sets these at its start; the server's link setting stands (loaded first)
		System.setProperty("ums.jndi.connect.clientip", "127.0.0.1");
		ClientSessionManager.getSingleton();
		// The deploy folder must exist before writeTestCommands puts the reset-hide file into it.
		new File(dir, "deploy").mkdirs();
		writeTestCommands();
		heartbeatPort = freePort();
		umsProperties.setProperty("usf.finterface.heartbeart.port", String.valueOf(heartbeatPort));
		umsProperties.setProperty("usf.finterface.heartbeat.interval", "500");
		umsProperties.setProperty("usf.finterface.heartbeat.count", "3");
		umsProperties.setProperty("usf.finterface.client.auto.login", "false");
		umsProperties.setProperty("usf.finterface.wait.cursortime", "2000");
		umsProperties.setProperty("usf.finterface.wait.dialogtime", "5000");
		umsProperties.setProperty("ums.locale", "en_US");
		umsProperties.setProperty("usf.system.amf", "none");
		umsProperties.setProperty("usf.finterface.toemb.limitedsize", "1024000");

		// Every InitialContext made from here on uses Jndi, so all lookups and binds go to the
		// jndi map.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Jndi.class.getName());
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");

		// A non-persistent broker without JMX or a shutdown hook. Its name matches the vm URL
		// below, and create=false makes a connection fail rather than start another broker.
		broker = new BrokerService();
		broker.setBrokerName("fitest");
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.setUseShutdownHook(false);
		broker.start();
		ActiveMQConnectionFactory cf = new ActiveMQConnectionFactory("vm://fitest?create=false");
		// Lets JMS object messages carrying any class be read back.
		cf.setTrustAllPackages(true);
		jndi.put("ConnectionFactory", cf);

		// The frame services are bound before the homes and FIInitManager, which are started after
		// them.
		bindServices();

		jndi.put("FServerManager", home(FServerManagerHome.class, FServerManager.class, FServerManagerBean.class));
		jndi.put("FServerBroker", home(FServerBrokerHome.class, FServerBroker.class, FServerBrokerBean.class));
		jndi.put("osf/RSAManager", home(RSAManagerHome.class, RSAManager.class, RSAManagerBean.class));
		jndi.put("fitest/EchoService", new EchoHome());

		// FIInitManager is started directly, then the registered listeners learn that the node
		// started.
		new FIInitManager().start();
		for (NodeListener l : nodeListeners) {
			l.stateChanged(new StateEvent(NODE, NodeStateEvent.STOP2START));
		}

		// the client's command catalogue comes from the cache the maintenance process writes
		fcache = runMaintProcess();
		new WsfFIDataDeploy().obtainData();
		// Set only at the end, so a start that throws leaves it false and the next call runs every
		// step again.
		started = true;
	}

	private static void bindServices() {
		bind(SystemSupportService.ROLE, SystemSupportService.class, new SupportService());
		bind(SystemEnvService.ROLE, SystemEnvService.class, new EnvService());
		bind(SystemLocalService.ROLE, SystemLocalService.class, new LocalService());
		bind(EMBService.ROLE, EMBService.class, new Emb());
		bind(EMBMmlService.ROLE, EMBMmlService.class, new EmbMml());
		bind(UserPMUServerService.ROLE, UserPMUServerService.class, new UserPeer());
		bind(RolePPUServerService.ROLE, RolePPUServerService.class, new RolePeer());
		bind(LogServerService.ROLE, LogServerService.class, new LogPeer());
		bind(RolePPUClientService.ROLE, RolePPUClientService.class, new ClientRole());
		// The message service, cipher service and both F-interface proxies are real
		// implementations, injected without a Forward proxy.
		ServiceAccess.injectServiceBinding(MessageService.ROLE, MessageService.class, new MessageServiceImpl05());
		ServiceAccess.injectServiceBinding(CipherAlgorithmService.SERVICEID, CipherAlgorithmService.class,
				new CipherAlgorithmServiceImpl());
		ServiceAccess.injectServiceBinding(FServerService.ROLE, FServerService.class, new FServerProxy());
		ServiceAccess.injectServiceBinding(FClientService.ROLE, FClientService.class, new FServiceProxy());
	}

	/**
	 * The maintenance worker runs in a process of its own, where it loads the command catalogue
	 * afresh: here a class loader of its own stands for that process.
	 */
	private static byte[] runMaintProcess() throws Exception {
		List<URL> urls = new ArrayList<URL>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			urls.add(new File(entry).toURI().toURL());
		}
		// The platform loader as parent means the bed and the F-interface are loaded afresh, so
		// their static fields and singletons are separate from this JVM's.
		URLClassLoader maint = new URLClassLoader(urls.toArray(new URL[urls.size()]), ClassLoader.getPlatformClassLoader());
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		// The maintenance code runs with its own loader as context loader; finally restores the
		// old one even when it throws.
		Thread.currentThread().setContextClassLoader(maint);
		try {
			// The class from the other loader is reached by reflection, since it is not the
			// MaintProcess type seen here.
			return (byte[]) maint.loadClass(MaintProcess.class.getName()).getMethod("run", String.class).invoke(null,
					dir.getPath());
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
	}

	public static class MaintProcess {
		public static byte[] run(String folder) throws Exception {
			// Runs in the maintenance loader's copy: it sets that copy's dir, binds its
			// SupportService and runs the worker. Maint's createCacheItem fills that copy's
			// fcache, which is returned.
			dir = new File(folder);
			bind(SystemSupportService.ROLE, SystemSupportService.class, new SupportService());
			new FInterfaceMaintWorker().doWork((MaintContext) proxy(MaintContext.class, new Maint()));
			return fcache;
		}
	}

	static String serverAddress() {
		return "127.0.0.1";
	}

	private static void writeTestCommands() throws IOException {
		// ECHO_CODE goes to the fitest/EchoService home; EMB_CODE goes over EMB to ppu "emf",
		// which EnvService.getNode maps to EMF_NODE.
		FileWriter w = new FileWriter(new File(dir, "fitest-commandlist.xml"));
		w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<commandlist>\n"
				+ "<module module-key=\"FI_MODULE\" i18n-file=\"uep-pfl-fi-i18n.xml\" ppuName=\"usf\" pmuName=\"usf\" pmuFunc=\"usf\">\n"
				+ "<command code=\"" + ECHO_CODE + "\" operation=\"" + ECHO_OPERATION
				+ "\" desc-key=\"FI_MODULE\" service-name=\"fitest/EchoService\"/>\n"
				+ "</module>\n"
				+ "<module module-key=\"FI_MODULE\" i18n-file=\"uep-pfl-fi-i18n.xml\" ppuName=\"emf\" pmuName=\"emf\" pmuFunc=\"emf\">\n"
				+ "<command code=\"" + EMB_CODE + "\" operation=\"" + ECHO_OPERATION
				+ "\" desc-key=\"FI_MODULE\" service-name=\"emb\" disptype=\"emb\"/>\n"
				+ "</module>\n</commandlist>\n");
		w.close();
		// shows one command of the F-interface's hidden ones again
		w = new FileWriter(new File(dir, "deploy/fitest-resethidecommand.xml"));
		w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<resethidecommand>\n<command code=\"" + SHOWN_CODE
				+ "\" hide=\"false\"/>\n</resethidecommand>\n");
		w.close();
	}

	/**
	 * Depth first: children are deleted before their folder; listFiles answers null for a plain
	 * file, which ends the recursion.
	 */
	static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	private static int freePort() throws IOException {
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		return port;
	}

	private static void bind(String role, Class iface, Object impl) {
		ServiceAccess.injectServiceBinding(role, iface, proxy(iface, impl));
	}

	/**
	 * Forwards each call of the interface to the public method of impl with the same name and
	 * parameter types; other methods answer null, false or 0.
	 */
	static Object proxy(Class iface, final Object impl) {
		return Proxy.newProxyInstance(FITestBed.class.getClassLoader(), new Class[] { iface }, new Forward(impl));
	}

	static class Forward implements InvocationHandler, Serializable {
		private final Object impl;

		Forward(Object impl) {
			this.impl = impl;
		}

		public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
			// Two proxies are equal when their Forward handlers hold the very same impl, and
			// hashCode follows that identity.
			if (m.getName().equals("equals") && m.getParameterCount() == 1) {
				return args[0] != null && Proxy.isProxyClass(args[0].getClass())
						&& Proxy.getInvocationHandler(args[0]) instanceof Forward
						&& ((Forward) Proxy.getInvocationHandler(args[0])).impl == impl;
			}
			if (m.getName().equals("hashCode") && m.getParameterCount() == 0) {
				return System.identityHashCode(impl);
			}
			Method target;
			try {
				// getMethod finds public methods, inherited ones included, with exactly these
				// parameter types, so a call such as toString reaches the impl's own.
				target = impl.getClass().getMethod(m.getName(), m.getParameterTypes());
			} catch (NoSuchMethodException e) {
				// With no matching method, boolean answers false, long and short a zero of their
				// type, any other primitive Integer 0, and void or object types null.
				Class r = m.getReturnType();
				if (r == boolean.class) {
					return Boolean.FALSE;
				}
				if (r.isPrimitive() && r != void.class) {
					return r == long.class ? (Object) 0L : r == short.class ? (Object) (short) 0 : (Object) 0;
				}
				return null;
			}
			try {
				return target.invoke(impl, args);
			} catch (InvocationTargetException e) {
				// The impl's own exception is rethrown, not the reflection wrapper.
				throw e.getTargetException();
			}
		}
	}

	/**
	 * A home of a stateless session bean: create() makes a bean, and the remote object calls the
	 * bean's method of the same name with copies of the arguments and answers a copy.
	 */
	static Object home(Class homeIf, final Class remoteIf, final Class beanClass) {
		return Proxy.newProxyInstance(FITestBed.class.getClassLoader(), new Class[] { homeIf }, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) throws Throwable {
				// Only create is supported on the home; any other call throws.
				if (!m.getName().equals("create")) {
					throw new UnsupportedOperationException(m.getName());
				}
				// Every create() builds a new bean instance, runs its setup and returns a new
				// remote proxy for it.
				final Object bean = beanClass.getDeclaredConstructor().newInstance();
				try {
					// A bean without setSessionContext is used as it is; one with it gets a
					// context whose every method answers a default value.
					beanClass.getMethod("setSessionContext", javax.ejb.SessionContext.class).invoke(bean,
							proxy(javax.ejb.SessionContext.class, new Object()));
				} catch (NoSuchMethodException ignore) {
				}
				beanClass.getMethod("ejbCreate").invoke(bean);
				return Proxy.newProxyInstance(FITestBed.class.getClassLoader(), new Class[] { remoteIf },
						new InvocationHandler() {
							public Object invoke(Object p2, Method m2, Object[] a2) throws Throwable {
								Method target = beanClass.getMethod(m2.getName(), m2.getParameterTypes());
								try {
									// Arguments, result and thrown exception all go through copy,
									// as a remote call passes them by value, so each must be
									// serializable.
									return copy(target.invoke(bean, (Object[]) copy(a2)));
								} catch (InvocationTargetException e) {
									throw (Throwable) copy(e.getTargetException());
								}
							}
						});
			}
		});
	}

	/**
	 * Serialization round trip; null stays null, and a non-serializable object makes writeObject
	 * throw.
	 */
	static Object copy(Object o) throws IOException, ClassNotFoundException {
		if (o == null) {
			return null;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(o);
		out.close();
		return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	/** the home of the test service that the test command names */
	public static class EchoHome {
		public EchoBean create() {
			return new EchoBean();
		}
	}

	/** answers a request with its "text" parameter turned to upper case; "busy" fails as an FI proxy handler does */
	public static class EchoBean {
		public FIMessage request(FIMessage request) throws FIException {
			FIParaSection in = (FIParaSection) request.getFISectionAt(0);
			// The first section must be a parameter section carrying "text".
			if ("busy".equals(in.getSimpleParaValue("text"))) {
				throw new FIException(new FIProxyException(10005, "NE busy"), 10005, "NE busy");
			}
			FIParaSection out = new FIParaSection();
			// "hello" comes back as "HELLO"; a missing "text" parameter makes toUpperCase throw.
			out.setSimpleParaValue("text", in.getSimpleParaValue("text").toUpperCase());
			FIMessage answer = new FIMessage(request.getCommandCode());
			answer.addFISection(out);
			return answer;
		}
	}

	/** In-memory JNDI; an exported remote object is kept as its stub, as a naming server would. */
	public static class Jndi implements InitialContextFactory {
		public Context getInitialContext(Hashtable env) {
			return (Context) Proxy.newProxyInstance(FITestBed.class.getClassLoader(), new Class[] { Context.class },
					new InvocationHandler() {
						public Object invoke(Object p, Method m, Object[] a) throws Throwable {
							String name = m.getName();
							if (name.equals("lookup")) {
								// Names are looked up by their string form; an unknown name throws
								// NameNotFoundException.
								Object o = jndi.get(String.valueOf(a[0]));
								if (o == null) {
									throw new NameNotFoundException(String.valueOf(a[0]));
								}
								return o;
							}
							if (name.equals("bind") || name.equals("rebind")) {
								Object o = a[1];
								// An exported remote object is stored as its stub; one not
								// exported is stored as it is.
								if (o instanceof Remote) {
									try {
										o = RemoteObject.toStub((Remote) o);
									} catch (java.rmi.NoSuchObjectException notExported) {
									}
								}
								jndi.put(String.valueOf(a[0]), o);
								return null;
							}
							if (name.equals("unbind")) {
								jndi.remove(String.valueOf(a[0]));
								return null;
							}
							if (name.equals("close")) {
								return null;
							}
							// Any other Context method throws.
							throw new UnsupportedOperationException(name);
						}
					});
		}
	}

	/**
	 * The main node all lookups resolve to, except those for the "emf" application.
	 */
	static final Node NODE = (Node) proxy(Node.class, new NodeImpl());

	/** the node of the "emf" application, reached over EMB */
	static final Node EMF_NODE = (Node) proxy(Node.class, new NodeImpl() {
		public boolean isMain() {
			return false;
		}

		public String getNodeId() {
			return "emf1";
		}

		public String getName() {
			return "emf1";
		}
	});

	public static class NodeImpl implements Serializable {
		public boolean isMain() {
			return true;
		}

		public String getIp() {
			return "127.0.0.1";
		}

		public int getState() {
			return Node.STATE_RUNING;
		}

		public String getUmsId() {
			return "ums";
		}

		public String getNodeId() {
			return "main";
		}

		public String getName() {
			return "main";
		}

		public JNDIUrl getJNDIUrl() {
			return new JNDIUrl("127.0.0.1", 1099);
		}
	}

	static class StateEvent implements NodeStateEvent, Serializable {
		private final Node node;
		private final int change;

		StateEvent(Node node, int change) {
			this.node = node;
			this.change = change;
		}

		public Node getNode() {
			return node;
		}

		public int getStateChange() {
			return change;
		}
	}

	static File shipped() {
		try {
			// The folder holding uep-pfl-fi-commandlist.xml on the classpath; a resource that is
			// not a plain file makes the File constructor throw, rethrown as
			// IllegalStateException.
			return new File(FITestBed.class.getResource("/uep-pfl-fi-commandlist.xml").toURI()).getParentFile();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static class SupportService {
		public String getUMSProperty(String key) {
			return umsProperties.getProperty(key);
		}

		public File getFile(String name) {
			File[] files = getFilesExt(name);
			return files.length == 0 ? null : files[0];
		}

		public File[] getFiles(String pattern) {
			return getFilesExt(pattern);
		}

		/** files of the shipped resources and of the test folder whose names end as the pattern */
		public File[] getFilesExt(String pattern) {
			// "*.xml" becomes ".xml"; both the shipped folder and the temp folder are searched,
			// without subfolders, so "commandlist.xml" finds uep-pfl-fi-commandlist.xml and
			// fitest-commandlist.xml.
			String suffix = pattern.startsWith("*") ? pattern.substring(1) : pattern;
			List<File> found = new ArrayList<File>();
			for (File d : new File[] { shipped(), dir }) {
				File[] list = d.listFiles();
				if (list != null) {
					for (File f : list) {
						if (f.isFile() && f.getName().endsWith(suffix)) {
							found.add(f);
						}
					}
				}
			}
			return found.toArray(new File[found.size()]);
		}

		/** the F-interface's PAR is where its resources are, with conf/ in it */
		public Par getDeployedPar(Class c) {
			return (Par) proxy(Par.class, new Object() {
				public String getBaseDir() {
					return shipped().getPath();
				}
			});
		}

		public String getDeployDirectory() {
			return new File(dir, "deploy").getPath();
		}

		public String getTempDirectory() {
			// These folders are only named here and not created.
			return new File(dir, "temp").getPath();
		}

		public String getGlobalRuntimeDirectory() {
			return new File(dir, "runtime").getPath();
		}
	}

	public static class EnvService {
		public Node getCurrentNode() {
			return NODE;
		}

		public Node getMainNode() {
			return NODE;
		}

		public boolean isMain() {
			return true;
		}

		public Node getNode(String ppu, String pmu, String func) {
			// Only ppu "emf" is placed on another node; every other lookup answers the main node.
			return "emf".equals(ppu) ? EMF_NODE : NODE;
		}

		public Node getNode(Path path) {
			return NODE;
		}

		public Node[] getRunningNodes() {
			return new Node[] { NODE };
		}

		public Path getPath(String ppu, String pmu, String func) {
			return new Path("ums", "main", ppu, pmu, func);
		}

		public void addNodeListener(NodeListener l) {
			nodeListeners.add(l);
		}
	}

	public static class LocalService {
		public String getUMSId() {
			return "ums";
		}

		public String getNodeId() {
			return "main";
		}

		public String getInstallRootPath() {
			return dir.getPath();
		}

		public SystemInfoService getGlobalInfo() {
			return (SystemInfoService) proxy(SystemInfoService.class, new Object() {
				public byte[] getCacheItem(String item) {
					// Answers the command cache only for the maintenance worker's cache item, and
					// null for any other item.
					return FInterfaceMaintWorker.PATH_FCACHE.equals(item) ? fcache : null;
				}
			});
		}
	}

	public static class Maint {
		public void createCacheItem(String item, byte[] data) {
			// Only the command cache item is kept; others are dropped.
			if (FInterfaceMaintWorker.PATH_FCACHE.equals(item)) {
				fcache = data;
			}
		}
	}

	/** MML of the peer requests: CODE:name=value;name=value, blocks numbered as name@block */
	public static class EmbMml {
		public ParseMMLUtil newParseMMLUtil() {
			// Insertion order keeps the parameters in the order added; the block number is
			// ignored, so a name added twice keeps only its last value. setCommandCode("X") and
			// addPara(0, "a", "1") give "X:a=1;".
			final Map<String, String> paras = Collections.synchronizedMap(new java.util.LinkedHashMap<String, String>());
			final String[] code = new String[1];
			return (ParseMMLUtil) proxy(ParseMMLUtil.class, new Object() {
				public void setCommandCode(String c) {
					code[0] = c;
				}

				public void addPara(int block, String name, String value) {
					paras.put(name, value);
				}

				public String toMML() {
					StringBuilder b = new StringBuilder(code[0]).append(':');
					for (Map.Entry<String, String> e : paras.entrySet()) {
						b.append(e.getKey()).append('=').append(e.getValue()).append(';');
					}
					return b.toString();
				}
			});
		}
	}

	static Map<String, String> parseMml(String mml) {
		Map<String, String> m = new HashMap<String, String>();
		// "X:a=1;b=2=3;c" gives #code X, a=1 and b="2=3"; c is skipped, as is any part that starts
		// with '='. Text without a colon throws.
		int colon = mml.indexOf(':');
		m.put("#code", mml.substring(0, colon));
		for (String p : mml.substring(colon + 1).split(";")) {
			int eq = p.indexOf('=');
			if (eq > 0) {
				m.put(p.substring(0, eq), p.substring(eq + 1));
			}
		}
		return m;
	}

	/** the EMB messages of the test bus */
	public static class Msg {
		final int code;
		/**
		 * Set only by newEMessage(String, ...); messages made by code alone have no MML.
		 */
		String mml;
		final List<EMessageObject> objects = new CopyOnWriteArrayList<EMessageObject>();

		Msg(int code) {
			this.code = code;
		}

		public int getMessageCode() {
			return code;
		}

		public void addMessageObject(EMessageObject o) {
			objects.add(o);
		}

		public List getAllMessageObject() {
			return objects;
		}

		public String getMML() {
			return mml;
		}
	}

	static EMessage newMsg(int code) {
		return (EMessage) proxy(EMessage.class, new Msg(code));
	}

	static Msg msgOf(EMessage m) {
		// Works only for messages built by newMsg; any other EMessage makes the cast throw.
		return (Msg) ((Forward) Proxy.getInvocationHandler(m)).impl;
	}

	/** a local bus with mailboxes, and the user-management peer behind it */
	public static class Emb {
		public EMessage newEMessage(int code) {
			return newMsg(code);
		}

		public EMessage newEMessage(int code, Path dest, Path src) {
			// Destination and source are not kept; the message holds only its code.
			return newMsg(code);
		}

		public EMessage newEMessage(String mml, Path dest, Path src) {
			// The message code is the number before the MML's first colon.
			EMessage m = newMsg(Integer.parseInt(mml.substring(0, mml.indexOf(':'))));
			msgOf(m).mml = mml;
			return m;
		}

		public Object registerNotification(String name, NotificationListener l, Path path) {
			mailboxes.computeIfAbsent(name, k -> new CopyOnWriteArrayList<NotificationListener>()).add(l);
			return null;
		}

		public void sendNotification(final String name, final EMessage msg) {
			// A mailbox with no listeners drops the message.
			final List<NotificationListener> ls = mailboxes.get(name);
			if (ls == null) {
				return;
			}
			// Delivery runs on a new thread, so the sender returns before any listener has run,
			// and tests must wait for the effect.
			new Thread(() -> {
				for (NotificationListener l : ls) {
					l.onMessage(msg);
				}
			}).start();
		}

		public EMessage syncRequest(EMessage request) {
			Msg in = msgOf(request);
			EMessage answer = newMsg(request.getMessageCode());
			switch (in.code) {
			// The decrypted password must match the user's; success opens a peer session with
			// result 0, failure answers refused with result 4.
			case 10007520: { // password login
				Map<String, String> p = parseMml(in.mml);
				String pwd = FICommon.decrypt(p.get("password"));
				String user = p.get("userName");
				boolean ok = (USER.equals(user) && PASSWORD.equals(pwd)) || (GUEST.equals(user) && GUEST_PASSWORD.equals(pwd));
				answer.addMessageObject(ok ? newSession(user, (short) 0) : refused(user, (short) 4));
				return answer;
			}
			case 10007542: { // RSA
				Map<String, String> p = parseMml(in.mml);
				// Every RSA request is recorded before it is judged, so tests can check its
				// parameters even when it is refused.
				rsaRequests.add(p);
				String op = p.get("operateType");
				String passcode = FICommon.decrypt(p.get("passcode"));
				if ("0".equals(op)) {
					// the first passcode is taken, but the token wants its next code
					answer.addMessageObject(RSA_PASSCODE.equals(passcode) ? refused(RSA_USER, (short) 6) : refused(
							RSA_USER, (short) 4));
				} else if ("2".equals(op)) {
					answer.addMessageObject(RSA_NEXT_TOKEN.equals(passcode) ? newSession(RSA_USER, (short) 0)
							: refused(RSA_USER, (short) 4));
				} else if ("1".equals(op)) {
					// A changing request with a newPIN parameter answers 7, without one 5.
					answer.addMessageObject(p.get("newPIN") != null ? refused(RSA_USER, (short) 7) : refused(RSA_USER,
							(short) 5));
				} else {
					answer.addMessageObject(refused(RSA_USER, (short) 4));
				}
				return answer;
			}
			case 10001666: { // the "emf" application: answers the body in upper case
				byte[] body = ((EByteArray) in.objects.get(0)).getByteArray();
				answer.addMessageObject(new EByteArray(new String(body).toUpperCase().getBytes()));
				return answer;
			}
			case 10007522: { // logout: the peer tells the session change to whoever listens
				// The first two objects must be EShorts: session id, then event. The session is
				// dropped, and the change goes out on SESSION_CHANGE_MAIL; the answer itself is
				// empty.
				short sid = ((EShort) in.objects.get(0)).getShort();
				short event = ((EShort) in.objects.get(1)).getShort();
				peerSessions.remove(sid);
				EMessage mail = newMsg(10007511);
				mail.addMessageObject(new EShort(sid));
				mail.addMessageObject(new EShort(event));
				mail.addMessageObject(new EString("logout " + event));
				sendNotification("SESSION_CHANGE_MAIL", mail);
				return answer;
			}
			default:
				// Any other message code has no peer and throws.
				throw new IllegalArgumentException("no peer for " + in.code);
			}
		}
	}

	static synchronized SmLoginResult newSession(String user, short errResult) {
		// Ids count up from 1 and each code is "code" plus the id, so the first session is 1 with
		// "code1".
		short sid = ++lastSession;
		String code = "code" + sid;
		peerSessions.put(sid, code);
		return result(user, sid, code, 1, errResult);
	}

	static SmLoginResult refused(String user, short errResult) {
		// Refused answers carry session id -1, no code and result 0.
		return result(user, (short) -1, null, 0, errResult);
	}

	static SmLoginResult result(final String user, final short sid, final String code, final int result,
			final short errResult) {
		// LoginAnswer and Forward are both serializable, so the proxy survives the copies the bean
		// homes make.
		return (SmLoginResult) proxy(SmLoginResult.class, new LoginAnswer(user, sid, code, result, errResult));
	}

	public static class LoginAnswer implements Serializable {
		private final String user;
		private final short sid;
		private final String code;
		private final int result;
		private final short errResult;

		LoginAnswer(String user, short sid, String code, int result, short errResult) {
			this.user = user;
			this.sid = sid;
			this.code = code;
			this.result = result;
			this.errResult = errResult;
		}

		public String getUserName() {
			return user;
		}

		public int getUserID() {
			// The user id is the session id.
			return sid;
		}

		public short getSessionID() {
			return sid;
		}

		public String getSessionCode() {
			return code;
		}

		public int getResult() {
			return result;
		}

		/**
		 * The login date is read anew on each call, not fixed at login.
		 */
		public long getLoginDate() {
			return System.currentTimeMillis();
		}

		public int getErrID() {
			return errResult;
		}

		public String getErrDesc() {
			return "result " + errResult;
		}

		public short getErrResult() {
			return errResult;
		}

		public int[] getAllErrID() {
			return new int[] { errResult };
		}

		public String[] getAllErrDesc() {
			return new String[] { "result " + errResult };
		}

		public short[] getAllErrResult() {
			return new short[] { errResult };
		}
	}

	public static class UserPeer {
		public boolean checkSession(short sid, String code) {
			// Valid only while the session is in peerSessions with exactly this code; logout
			// removes it.
			return code != null && code.equals(peerSessions.get(sid));
		}

		public Boolean isContainAuthenticationType(String type) {
			return Boolean.valueOf(rsaMode && "RSASecurID".equals(type));
		}
	}

	/** the guest may not run the test command */
	public static class RolePeer {
		public int checkRight(String user, String operation, String[] resources, java.net.InetAddress ip,
				String connType, String isOsi) {
			// Returns 1 for the guest on the test operation and 0 otherwise; ClientRole treats 0
			// as allowed.
			return GUEST.equals(user) && ECHO_OPERATION.equals(operation) ? 1 : 0;
		}
	}

	/** the client's role service asks the role peer for the user logged in */
	public static class ClientRole {
		public boolean checkRight(String operation, String[] resources) {
			// The user is whoever the client session manager holds, so the answer follows the
			// client's current login.
			return new RolePeer().checkRight(ClientSessionManager.getSingleton().getUserName(), operation, resources,
					null, null, null) == 0;
		}
	}

	public static class LogPeer {
		public long insertCmdLog(CmdLogMessage m) {
			insertedLogs.add(m);
			// The answer is the list's new size, so the first logged command gets 1.
			return insertedLogs.size();
		}

		public void updateCmdLog(CmdLogMessage m) {
			updatedLogs.add(m);
		}
	}
}
