/*
 * start() is the single entry point. The first call builds the temporary deployment and the H2
 * database, and every call registers the service stubs and JNDI bindings again. Every stub is a
 * dynamic proxy made by proxy(), which answers Object's own methods itself and passes any other
 * call to a lambda that dispatches on the method name; a name a lambda does not handle throws
 * UnsupportedOperationException. The SystemSupportService stub resolves pars and files by walking
 * the copied ppus tree on each call, so files added later with writeApiFile are found by later
 * lookups. All state is static and shared by every test class in the JVM.
 */
package com.talletia.ums.n3common.api;

import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.log.LogServerService;
import com.talletia.ums.uep.api.psl.systemsupport.Par;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;
import com.talletia.ums.uep.psl.jsch.jcraft.jmx.MapContextFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.h2.jdbcx.JdbcDataSource;

/**
 * What the UEP server gives the n3common API when it runs inside it, set up once for the test JVM:
 * the deployed pars (a copy of the ums-server/procs/ppus trees on the classpath, 013_api's and the
 * tests', in a temporary directory, with the TL1 ports set to a free loopback port) behind a SystemSupportService, a
 * LogServerService that records the command logs written, the node and paths of this process, an
 * EMB service that makes 017's messages and records those sent with syncRequest (the bus itself is
 * not started: the tests hand messages to the handlers), and the uep and fm
 * data sources (one H2 database in memory) under JNDI.
 */
public final class N3Platform {

    /**
     * The root of the copied ppus tree. It is null until the first start().
     */
    public static File ppus;

    /**
     * The n3common-api par directory inside the copy. setUp reads the TL1 parameters and the SQL
     * script from it, and writeApiFile writes under it.
     */
    public static File apiPar;

    /**
     * The loopback port written into the TL1 parameter file.
     */
    public static int tl1Port;

    /**
     * The one in-memory H2 database behind both JNDI names.
     */
    public static JdbcDataSource dataSource;

    /** The messages sent on the EMB with syncRequest. */
    public static final List<EMessage> sent = Collections.synchronizedList(new ArrayList<EMessage>());

    /** The arguments of each LogServerService.insertCmdLog call. */
    public static final List<Object[]> cmdLogs = Collections.synchronizedList(new ArrayList<Object[]>());

    /**
     * Guards setUp. It is only read and set inside the synchronized start().
     */
    private static boolean started;

    private N3Platform() {
    }

    /**
     * Synchronized so that concurrent first calls cannot build the deployment twice.
     */
    public static synchronized void start() throws Exception {
        if (!started)
            setUp();
        bind();
    }

    /** The deployed pars and the database, made once for the test JVM. */
    static void setUp() throws Exception {
        // The temporary home is removed by a shutdown hook when the JVM exits, not when a test
        // class ends.
        final File home = Files.createTempDirectory("n3home").toFile();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> delete(home)));
        ppus = new File(home, "ums-server/procs/ppus");
        // getResources returns every classpath root that holds the ppus tree, both the API's and
        // the tests'. Each is copied into the same target, so a file present in several roots ends
        // up as the copy made last (REPLACE_EXISTING).
        for (java.util.Enumeration<java.net.URL> e = N3Platform.class.getClassLoader().getResources("ums-server/procs/ppus"); e
                .hasMoreElements();)
            copy(new File(e.nextElement().toURI()).toPath(), ppus.toPath());
        apiPar = new File(ppus, "n3common.ppu/n3common-api.pmu/n3common-api.par");

        // The port is found by binding port 0 and closing the socket again. It is free at that
        // moment but not held.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            tl1Port = s.getLocalPort();
        }
        File tl1Param = new File(apiPar, "conf/n3common-naf-tl1-param.xml");
        String text = new String(Files.readAllBytes(tl1Param.toPath()), StandardCharsets.UTF_8);
        // Both quoted port values in the copied TL1 file are replaced with the free port. The TL1
        // code under test then uses that port and cannot collide with anything else on the
        // machine.
        text = text.replace("\"9819\"", "\"" + tl1Port + "\"").replace("\"8819\"", "\"" + tl1Port + "\"");
        Files.write(tl1Param.toPath(), text.getBytes(StandardCharsets.UTF_8));

        dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive when its last connection closes.
        // Without it, the tables created here would vanish after execute() closes its connection.
        dataSource.setURL("jdbc:h2:mem:n3common;DB_CLOSE_DELAY=-1");
        dataSource.setUser("uep");
        // Creates the TL1 user tables from the par's own SQL script.
        execute(new String(Files.readAllBytes(new File(apiPar, "conf/sql/n3common-tl1-user.sql").toPath()),
                StandardCharsets.UTF_8));
        // Set only after every step succeeded, so a failed setup is attempted again on the next
        // start().
        started = true;
    }

    /**
     * Binds the services and data sources; done on every start so that bindings another test has
     * replaced since are restored.
     */
    static void bind() throws Exception {
        // Each injection replaces any binding a test has installed since the last start.
        ServiceAccess.injectServiceBinding(SystemSupportService.ROLE, SystemSupportService.class,
                proxy(SystemSupportService.class, N3Platform::systemSupport));
        ServiceAccess.injectServiceBinding(LogServerService.ROLE, LogServerService.class,
                proxy(LogServerService.class, (m, a) -> {
                    // Records the call and returns the new list size as the log id, so the first
                    // log gets 1 and the second gets 2.
                    if (m.getName().equals("insertCmdLog")) {
                        cmdLogs.add(a);
                        return Long.valueOf(cmdLogs.size());
                    }
                    throw new UnsupportedOperationException(m.getName());
                }));

        // The node answers "1" for its node and UMS ids and loopback for its IP. Any other getter
        // returns null instead of throwing.
        final Node node = proxy(Node.class, (m, a) -> m.getName().equals("getNodeId") || m.getName().equals("getUmsId")
                ? "1" : m.getName().equals("getIp") ? "127.0.0.1" : null);
        ServiceAccess.injectServiceBinding(SystemEnvService.ROLE, SystemEnvService.class,
                proxy(SystemEnvService.class, (m, a) -> {
                    if (m.getName().equals("getCurrentNode"))
                        return node;
                    // A three-argument getPath builds a path on node "1" of UMS "1", the ids the
                    // node stub reports.
                    if (m.getName().equals("getPath") && a.length == 3)
                        return new com.talletia.ums.api.usf.bsf.system.Path("1", "1", (String) a[0], (String) a[1],
                                (String) a[2]);
                    throw new UnsupportedOperationException(m.getName());
                }));
        // Registered so that lookups of this service succeed; any actual call on it throws.
        ServiceAccess.injectServiceBinding(SystemLocalService.ROLE, SystemLocalService.class,
                proxy(SystemLocalService.class, (m, a) -> {
                    throw new UnsupportedOperationException(m.getName());
                }));
        ServiceAccess.injectServiceBinding(EMBService.ROLE, EMBService.class, proxy(EMBService.class, (m, a) -> {
            // Builds a real message with the given code, setting destination and source from the
            // second and third arguments.
            if (m.getName().equals("newEMessage") && a.length == 3 && a[0] instanceof Integer) {
                InnerEMessage msg = new InnerEMessage(((Integer) a[0]).intValue());
                msg.setDestinationPath((com.talletia.ums.api.usf.bsf.system.Path) a[1]);
                msg.setSourcePath((com.talletia.ums.api.usf.bsf.system.Path) a[2]);
                return msg;
            }
            // Records the message and returns null, so a caller of syncRequest gets no reply
            // object.
            if (m.getName().equals("syncRequest")) {
                sent.add((EMessage) a[0]);
                return null;
            }
            throw new UnsupportedOperationException(m.getName());
        }));

        // The property must be set before the InitialContext is created. rebind replaces any
        // earlier binding under the same name.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, MapContextFactory.class.getName());
        InitialContext ctx = new InitialContext();
        // Both names point to the same source, so uep and fm tables live in one database.
        ctx.rebind("java:/uep", dataSource);
        ctx.rebind("java:/fm", dataSource);
    }

    /** Runs SQL statements separated by ';' (lines starting with -- are comments). */
    public static void execute(String sql) throws Exception {
        // Only whole lines starting with -- are dropped, and the rest is split on every ';'. For
        // example, "-- x\nCREATE TABLE a(i INT);\n" runs one statement, and the blank tail after
        // the last ';' is skipped.
        try (Connection c = dataSource.getConnection(); Statement st = c.createStatement()) {
            StringBuilder plain = new StringBuilder();
            for (String line : sql.split("\n"))
                if (!line.trim().startsWith("--"))
                    plain.append(line).append('\n');
            for (String one : plain.toString().split(";"))
                if (one.trim().length() > 0)
                    st.execute(one);
        }
    }

    /** Writes a file into the n3common-api par. */
    public static File writeApiFile(String relativePath, String content) throws IOException {
        // Parent directories are created and an existing file is overwritten. A later lookup
        // through the SystemSupportService stub sees the new content.
        File f = new File(apiPar, relativePath);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /**
     * Dispatches the SystemSupportService calls that the n3common API makes, by method name.
     */
    static Object systemSupport(Method m, Object[] a) throws Exception {
        switch (m.getName()) {
        // Accepts the par name with or without ".par"; for example, "n3common-api" and
        // "n3common-api.par" both find n3common-api.par.
        case "getDeployedPar":
            for (File par : pars())
                if (par.getName().equals(a[0] + ".par") || par.getName().equals(a[0]))
                    return par(par);
            return null;
        case "getFile":
            // The pattern is taken from the last argument. With several matches, the first file in
            // par order and then path order is returned.
            List<File> found = find((String) a[a.length - 1]);
            return found.isEmpty() ? null : found.get(0);
        case "getFiles":
            return find((String) a[0]).toArray(new File[0]);
        case "getFilePaths":
            List<String> paths = new ArrayList<String>();
            for (File f : find((String) a[0]))
                paths.add(f.getAbsolutePath());
            return paths.toArray(new String[0]);
        case "getPPUSBaseDir":
            return ppus.getAbsolutePath();
        case "getUMSProperty":
            // No UMS property is configured, so every key reads as null.
            return null;
        default:
            throw new UnsupportedOperationException(m.getName());
        }
    }

    /**
     * Collects every directory under ppus whose name ends in ".par", at any depth, sorted by path
     * so lookups are repeatable.
     */
    static List<File> pars() throws IOException {
        List<File> pars = new ArrayList<File>();
        Files.walk(ppus.toPath()).filter(p -> p.toString().endsWith(".par") && Files.isDirectory(p))
                .sorted().forEach(p -> pars.add(p.toFile()));
        return pars;
    }

    /** Files of the deployed pars whose name matches a pattern with * and ?. */
    static List<File> find(String pattern) throws IOException {
        // Turns a glob into an anchored, case-insensitive regex matched against the file name
        // only. For example, "n3common-*.xml" becomes "n3common-.*\.xml", which matches
        // "N3COMMON-API.XML" but not "a/n3common-x.xml.bak".
        Pattern re = Pattern.compile(pattern.replace(".", "\\.").replace("*", ".*").replace("?", "."),
                Pattern.CASE_INSENSITIVE);
        List<File> files = new ArrayList<File>();
        for (File par : pars())
            Files.walk(par.toPath()).filter(p -> Files.isRegularFile(p) && re.matcher(p.getFileName().toString()).matches())
                    .sorted().forEach(p -> files.add(p.toFile()));
        return files;
    }

    /**
     * getName and getID both return the directory name without ".par"; any other Par method
     * answers "1.0".
     */
    static Par par(final File dir) {
        return proxy(Par.class, (m, a) -> {
            switch (m.getName()) {
            case "getBaseDir":
                return dir.getAbsolutePath();
            case "getName":
            case "getID":
                return dir.getName().replace(".par", "");
            default:
                return "1.0";
            }
        });
    }

    /**
     * An InvocationHandler without the proxy argument, allowed to throw checked exceptions.
     */
    interface Answer {
        Object answer(Method m, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, final Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                // Object's methods are answered here: equals by identity, hashCode by identity
                // hash, and toString with the interface's simple name. This lets stubs be printed
                // or used as keys without reaching a lambda that would throw.
                if (m.getDeclaringClass() == Object.class)
                    return m.getName().equals("equals") ? Boolean.valueOf(proxy == args[0])
                            : m.getName().equals("hashCode") ? Integer.valueOf(System.identityHashCode(proxy))
                                    : type.getSimpleName();
                return answer.answer(m, args);
            }
        });
    }

    /**
     * Files.walk visits a directory before its contents, so each target directory exists before
     * its files are copied. The IOException is wrapped because the forEach lambda cannot throw it.
     */
    static void copy(final Path from, final Path to) throws IOException {
        Files.walk(from).forEach(p -> {
            try {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(target);
                else
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Reverse path order deletes children before their parents, so each directory is already empty
     * when its turn comes.
     */
    static void delete(File dir) {
        try {
            Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        } catch (IOException e) {
            // best effort at exit
        }
    }
}
