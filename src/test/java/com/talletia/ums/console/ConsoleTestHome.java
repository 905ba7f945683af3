package com.talletia.ums.console;

import com.talletia.ums.console.api.remote.IMainController;
import com.talletia.ums.console.common.ConsoleUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.h2.tools.Server;

/**
 * An installation made from the example console home (resource console-home) in a temp folder,
 * with free loopback ports, the console table in an H2 TCP server of this JVM, the EMB bus's
 * config files in the log service's folder, a jdk/jdk/linux link to this JVM's Java, and the
 * classes that find their home by where they were loaded from copied to the console's lib/classes.
 * Child JVMs run in the console home with lib/classes before this JVM's class path.
 */
public class ConsoleTestHome {

    /** Classes that take their home from their own location (two levels up: the console home). */
    private static final String[] LOCATED = { "com.talletia.ums.console.mainconsole.entry.StartConsole",
        "com.talletia.ums.console.mainconsole.entry.ShutdownMain", "com.talletia.ums.console.mainconsole.entry.PreBoot",
        "com.talletia.ums.console.mainconsole.entry.PreStartConsole",
        "com.talletia.ums.console.mainconsole.manager.MainController", "com.talletia.ums.console.hostagent.HostAgentConfig",
        "com.talletia.ums.console.hostagent.ProcessServiceImpl", "com.talletia.ums.emb.uep.impl.EMBLibInit" };

    /** The EMB bus's config files, which its client and server read from their folders. */
    public static final String[] BUS_FILES = { "usf-emb-embaction.xml", "usf-emb-directcommand.xml",
        "usf-embmml-embcommandcode.xml", "usf-embmml-config.xml", "special-parser-config.xml", "usf-embsocket-config.xml",
        "conf/emb-config/emb-alone-embcommandcode.xml" };

    public final File umsHome;

    public final File consoleHome;

    /**
     * Each port was free when checked but is not reserved until its user binds it.
     */
    public final int serverPort = freePort();

    public final int rmiPort = freePort();

    public final int socketPort = freePort();

    public final int agentPort = freePort();

    public final int agentRmiPort = freePort();

    public final int dbPort = freePort();

    public final int embPort = freePort();

    private Server db;

    /**
     * A second of slack, so processes started just after construction still count as started here
     * even when start times are recorded coarsely.
     */
    private final long created = System.currentTimeMillis() - 1000;

    private final List<Process> children = new ArrayList<Process>();

    public ConsoleTestHome() throws Exception {
        // Canonical, so paths built on it hold no symbolic links or relative parts.
        umsHome = Files.createTempDirectory("ums-home").toFile().getCanonicalFile();
        consoleHome = new File(umsHome, "ums-server/utils/console");
        copy(Paths.get(ConsoleTestHome.class.getResource("/console-home").toURI()), umsHome.toPath());
        copyBusFiles(new File(umsHome, "ums-server/procs/bsf/services/usf-osf-log.par/conf"));
        setProperties("ums-server/works/global/deploy/deploy-usf.properties", "usf.jboss.jca.database.port", "" + dbPort);
        setProperties("ums-server/works/sleeper/deploy/deploy-sleeper.properties", "usf.emb.emb.socket.port", "" + embPort);
        setProperties("ums-server/utils/console/works/console1/conf/deploy-console.properties",
            "console.serversocket.port", "" + serverPort, "console.rmi.port", "" + rmiPort,
            "console.socket.port", "" + (socketPort - 21000));
        setProperties("ums-server/utils/console/conf/hostagent.properties", "hostagent.socketport", "" + agentPort,
            "hostagent.rmiport", "" + agentRmiPort);
        setProperties("ums-server/utils/console/conf/deploy-console.properties", "state-check-interval", "1");
        for (String name : LOCATED) {
            String path = name.replace('.', '/') + ".class";
            File target = new File(consoleHome, "lib/classes/" + path);
            target.getParentFile().mkdirs();
            try (InputStream in = ConsoleTestHome.class.getResourceAsStream("/" + path)) {
                // Without REPLACE_EXISTING this fails on an existing file, which a fresh temp
                // folder never has.
                Files.copy(in, target.toPath());
            }
        }
        File jdk = new File(umsHome, "jdk/jdk/linux");
        jdk.getParentFile().mkdirs();
        // The link points at this JVM's own Java home, so the platform must allow symbolic links.
        Files.createSymbolicLink(jdk.toPath(), Paths.get(System.getProperty("java.home")));
    }

    /**
     * The server home of the server process: a copy of 011_impl/server-home (read from the project
     * folder, the working folder of the tests) on free ports, with this JVM's class path as the
     * server's in the console's lib/classpath.txt.
     */
    public void addServerHome() throws IOException {
        // A relative path, so the tests must run with the project folder as the working folder.
        copy(Paths.get("011_impl/server-home"), new File(umsHome, "server-home").toPath());
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(new File(umsHome, "server-home/deploy/deploy-usf.properties"))) {
            p.load(in);
        }
        for (String key : p.stringPropertyNames()) {
            // Every key ending in "port" gets its own free port.
            if (key.endsWith("port")) {
                setProperties("server-home/deploy/deploy-usf.properties", key, "" + freePort());
            }
        }
        write("ums-server/utils/console/lib/classpath.txt", System.getProperty("java.class.path"));
    }

    private static void copy(Path source, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(source)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                // Resolved by string, because a Path of one file system cannot resolve another's,
                // such as a resource inside a jar.
                Path target = to.resolve(source.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Starts the H2 TCP server that the console's database settings point at; the first start makes the console table. */
    public void startDatabase() throws Exception {
        // If the db folder already exists, the console table was made by an earlier start.
        boolean created = new File(umsHome, "db").exists();
        // -ifNotExists lets the first connection create the database.
        db = Server.createTcpServer("-tcpPort", "" + dbPort, "-baseDir", new File(umsHome, "db").getPath(), "-ifNotExists").start();
        if (!created) {
            // MSSQLServer mode, for the console table script.
            try (Connection c = DriverManager.getConnection("jdbc:h2:tcp://127.0.0.1:" + dbPort + "/ums;MODE=MSSQLServer", "sa", "");
                 Statement s = c.createStatement()) {
                s.execute(new String(Files.readAllBytes(new File(consoleHome, "conf/console-info-table.sql").toPath()),
                    StandardCharsets.UTF_8));
            }
        }
    }

    public void stopDatabase() {
        if (db != null) {
            db.stop();
        }
    }

    public static void copyBusFiles(File dir) throws IOException {
        dir.mkdirs();
        for (String name : BUS_FILES) {
            try (InputStream in = ConsoleTestHome.class.getResourceAsStream("/" + name)) {
                Files.copy(in, new File(dir, new File(name).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Sets keys of a properties file of the installation. */
    public void setProperties(String file, String... keysAndValues) throws IOException {
        // Keys and values come in pairs. store rewrites the whole file, losing its comments and
        // key order.
        File f = new File(umsHome, file);
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(f)) {
            p.load(in);
        }
        for (int i = 0; i < keysAndValues.length; i += 2) {
            p.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        try (OutputStream out = new FileOutputStream(f)) {
            p.store(out, null);
        }
    }

    public void write(String file, String... lines) throws IOException {
        File f = new File(umsHome, file);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), Arrays.asList(lines));
    }

    /** Adds a process to console1: its *-hostAgent.xml, its run file and an entry in console-process-config.xml. */
    public void addProcess(String name, String processElements, String... runFile) throws IOException {
        write("ums-server/works/" + name + "/deploy/" + name + "-hostAgent.xml", "<config><hostagent>",
            "<ipaddress>127.0.0.1</ipaddress><port>32003</port><process>",
            "<process-name>" + name + "</process-name><process-run-file>" + name + "</process-run-file>",
            processElements, "</process></hostagent></config>");
        write("ums-server/works/" + name + "/deploy/" + name + ".sh", runFile);
        File config = new File(consoleHome, "works/console1/conf/console-process-config.xml");
        String xml = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        // Inserted before the closing </configs>, which the file must contain, or nothing is
        // added.
        Files.write(config.toPath(), xml.replace("</configs>",
            "    <process id=\"" + name + "\" name=\"" + name + "\" agent-file=\"\"/>\n</configs>").getBytes(StandardCharsets.UTF_8));
    }

    /** The run file of a Java process that runs mainClass with this JVM's class path. */
    public static String[] javaRunFile(String mainClass) {
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        return new String[] { "#!/bin/sh", "JAVA=" + java, "echo @JAVA@ $JAVA", "@JAVA_CMD@",
            "$JAVA -cp " + System.getProperty("java.class.path") + " " + mainClass };
    }

    /** A JVM running mainClass in the console home, its output in log/NAME.out there. */
    public Process java(String name, String mainClass, String... args) throws IOException {
        List<String> cmd = new ArrayList<String>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
            "-Dlog4j.configuration=file:" + new File(consoleHome, "conf/log4j.properties").getPath(),
            "-Djava.rmi.server.hostname=127.0.0.1", "-Dprogram.inst.log.dir=" + new File(consoleHome, "log").getPath() + File.separator,
            "-cp", new File(consoleHome, "lib/classes").getPath() + File.pathSeparator + System.getProperty("java.class.path"),
            mainClass));
        cmd.addAll(Arrays.asList(args));
        File log = new File(consoleHome, "log/" + name + ".out");
        log.getParentFile().mkdirs();
        // Appended, so a second start under the same name keeps the earlier output.
        Process p = new ProcessBuilder(cmd).directory(consoleHome).redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
        children.add(p);
        return p;
    }

    public String output(String name) throws IOException {
        File log = new File(consoleHome, "log/" + name + ".out");
        // Returns "" while the process has written nothing.
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** The console's MainController stub, once its server port hands it out (within 60 s). */
    public IMainController mainController() throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                // Retries every 500 ms while the call throws IOException, for up to 60 s. Any
                // other exception ends at once.
                return ConsoleUtils.getMainController("127.0.0.1", serverPort, 2000, 30000);
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Ends the child JVMs and every process they started, the database and the folder. */
    public void close() throws Exception {
        for (Process p : children) {
            // Descendants go first, so the processes a child started are ended before it is.
            p.descendants().forEach(ProcessHandle::destroyForcibly);
            p.destroyForcibly();
            p.waitFor(10, TimeUnit.SECONDS);
        }
        // what the console and host agents recorded as started here, should one of them have died first
        File[] works = new File(consoleHome, "works").listFiles();
        for (File w : works == null ? new File[0] : works) {
            File pids = new File(w, "runtime/process-pid.properties");
            if (pids.isFile()) {
                Properties p = new Properties();
                try (InputStream in = new FileInputStream(pids)) {
                    p.load(in);
                }
                for (String key : p.stringPropertyNames()) {
                    // The pid is the first comma-separated field. Only processes started since
                    // this home was made are ended, so an unrelated older process that reuses the
                    // pid is spared.
                    String pid = p.getProperty(key).split(",")[0].trim();
                    ProcessHandle.of(Long.parseLong(pid)).filter(h -> h.info().startInstant().map(
                        t -> t.toEpochMilli() >= created).orElse(false)).ifPresent(ProcessHandle::destroyForcibly);
                }
            }
        }
        stopDatabase();
        try (Stream<Path> paths = Files.walk(umsHome.toPath())) {
            // Reverse order deletes contents before their folders. The jdk link is removed as a
            // link, not followed.
            paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    public static int freePort() {
        // Bound to loopback with backlog 1 and closed at once, leaving the port free for its user.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
