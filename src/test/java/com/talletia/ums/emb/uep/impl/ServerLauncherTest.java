package com.talletia.ums.emb.uep.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import com.talletia.ums.common.mml.osf.clis.TelnetTestClient;
import com.talletia.ums.uep.api.SFtpContext;
import com.talletia.ums.uep.api.pfl.log.CmdLogCond;
import com.talletia.ums.uep.api.pfl.log.CmdLogMessage;
import com.talletia.ums.uep.api.pfl.log.LogServerService;
import com.talletia.ums.common.mml.wsf.clis.view.ClisClientView;
import com.talletia.ums.common.mml.wsf.clis.view.MmlClientMain;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.After;
import org.junit.Test;

/**
 * The server's start as its README gives it: ServerLauncher in a JVM of its own, in a copy of the
 * example server home, on free ports. It is up once it says so and its EMB and F-interface
 * heartbeat ports and the modem HTTP proxy answer, an EMB node of another JVM gets notifications of its
 * MML mailbox, the TL1 locate-path listener is registered, the
 * SFTP server's context is bound, a TL1 user logs in on the TL1 agent, a client of the client start logs in
 * from another JVM with its settings (and ends when its login is refused), and a user of the home logs
 * in on the MML telnet command line (told why a wrong password or command is refused), whose logged
 * command keeps its result for the log viewer.
 */
public class ServerLauncherTest {

    private File home;

    private Process server;

    private Process client;

    private Process xvfb;

    @After
    public void stop() throws Exception {
        if (client != null) {
            client.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
        if (xvfb != null) {
            xvfb.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
        if (server != null) {
            server.destroy();
            if (!server.waitFor(20, TimeUnit.SECONDS)) {
                server.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
            }
        }
        if (home != null) {
            try (Stream<java.nio.file.Path> files = Files.walk(home.toPath())) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    @Test
    public void serverStartsTheBusTheFInterfaceAndTheMmlCommandLine() throws Exception {
        home = Files.createTempDirectory("ums-home").toFile();
        copyTree(new File("011_impl/server-home"), home);
        int embPort = freePort();
        int heartbeatPort = freePort();
        int namingPort = freePort();
        int telnetPort = freePort();
        // the TL1 agent on a free port; a TL1 user is a row of ZteTL1UserTable (made by 013's script,
        // which the descriptor also runs at start)
        int tl1Port = freePort();
        File tl1Param = new File(home, "deploy/n3common-api.par/conf/n3common-naf-tl1-param.xml");
        Files.write(tl1Param.toPath(), new String(Files.readAllBytes(tl1Param.toPath()), "UTF-8").replace("\"9819\"", "\"" + tl1Port + "\"")
            .replace("\"8819\"", "\"" + freePort() + "\"").getBytes("UTF-8"));
        // the modem HTTP proxy on a free port
        int proxyPort = freePort();
        File proxyConf = new File(home, "deploy/an-commonsh-base-wsf.par/conf/zxnm01-httpproxy.properties");
        Files.write(proxyConf.toPath(), new String(Files.readAllBytes(proxyConf.toPath()), "UTF-8")
            .replace("modem_proxy_port=21091", "modem_proxy_port=" + proxyPort).getBytes("UTF-8"));
        try (Connection db = DriverManager.getConnection("jdbc:h2:" + new File(home, "db/uep"), "sa", "")) {
            db.createStatement().execute(new String(Files.readAllBytes(new File("013_api/src/main/resources/ums-server/procs/ppus/"
                + "n3common.ppu/n3common-api.pmu/n3common-api.par/conf/sql/n3common-tl1-user.sql").toPath()), "UTF-8"));
            PreparedStatement add = db.prepareStatement("insert into ZteTL1UserTable(UserName, PassWord) values(?, ?)");
            add.setString(1, "oss1");
            add.setString(2, "tl1-secret");
            add.executeUpdate();
        }
        ProcessBuilder pb = new ProcessBuilder(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Dprogram.inst.log.dir=" + home.getPath() + File.separator,
            "-Dusf.emb.emb.socket.port=" + embPort, "-Dusf.finterface.heartbeart.port=" + heartbeatPort,
            "-Dusf.jboss.jndi.server.port=" + namingPort,
            "-Duca.mml.telnetport.port=" + telnetPort, "-Duca.mml.ssh.port=" + freePort(),
            "-Dusf.ftpserver.port=" + freePort(),
            "-cp", System.getProperty("java.class.path"), ServerLauncher.class.getName())).directory(home);
        pb.redirectErrorStream(true);
        server = pb.start();
        StringBuilder output = new StringBuilder();
        boolean started = false;
        BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream()));
        long end = System.currentTimeMillis() + 50000;
        while (!started && System.currentTimeMillis() < end) {
            String line = in.readLine();
            if (line == null) {
                break;
            }
            output.append(line).append('\n');
            started = line.equals(ServerLauncher.STARTED);
        }
        Thread drain = new Thread(() -> {
            try {
                while (in.readLine() != null) {
                }
            }
            catch (IOException e) {
            }
        });
        drain.setDaemon(true);
        drain.start();
        assertTrue(output.toString(), started);
        new Socket("127.0.0.1", embPort).close();
        new Socket("127.0.0.1", heartbeatPort).close();
        new Socket("127.0.0.1", proxyPort).close();
        // another EMB node, in client mode, registers on the server's MML mailbox and gets what is sent to it there
        File node = new File(home, "emb-node");
        node.mkdirs();
        for (String name : new String[] { "usf-emb-embaction.xml", "usf-emb-directcommand.xml", "usf-embmml-embcommandcode.xml",
            "usf-embmml-config.xml", "special-parser-config.xml", "conf/emb-config/emb-alone-embcommandcode.xml",
            "uca-mml-embcommandcode.xml" }) {
            Files.copy(new File("target/classes", name).toPath(), new File(node, new File(name).getName()).toPath());
        }
        Files.write(new File(node, "emb-alone-config.xml").toPath(), Arrays.asList("<emb-alone-config><pe><path>"
            + EMBLibInitNode.DEST + "</path><ip>127.0.0.1</ip><port>" + embPort + "</port></pe></emb-alone-config>"));
        Files.write(new File(node, "usf-embsocket-config.xml").toPath(), Arrays.asList("<emb_socket_config><listener_port>"
            + freePort() + "</listener_port><connect_port><begin>21889</begin><end>21899</end></connect_port></emb_socket_config>"));
        Process emb = new ProcessBuilder(pb.command().get(0), "-Dprogram.inst.log.dir=" + node + File.separator, "-cp",
            System.getProperty("java.class.path"), EMBLibInitNode.class.getName(), node.getPath(), "client", "CSPMML_MAILBOX")
            .directory(node).redirectError(new File(node, "node.log")).start();
        CompletableFuture.runAsync(emb::destroy, CompletableFuture.delayedExecutor(1, TimeUnit.MINUTES));
        String said = new String(emb.getInputStream().readAllBytes(), "UTF-8");
        assertTrue(said, said.contains(EMBLibInitNode.OUT + "NOTIFY 5000030 RPT ACK SET CELL:ID=1;"));
        // the TL1 alarm locate-path listener is on the resource mailbox, and SftpContext names the home's SFTP server
        assertTrue(output.toString(), output.toString().contains("LocatePathHandler MBean started. isAlarmPositionAppendLocatePath - true"));
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
        env.put(Context.PROVIDER_URL, "jnp://127.0.0.1:" + namingPort);
        assertEquals("sftp://uep:uep-sftp@127.0.0.1:21128", ((SFtpContext) new InitialContext(env).lookup("SftpContext")).getLoginUrl());
        try (Socket tl1 = new Socket("127.0.0.1", tl1Port)) {
            tl1.setSoTimeout(10000);
            tl1.getOutputStream().write("ACT-USER::oss1:1::tl1-secret;".getBytes("UTF-8"));
            String answer = "";
            for (int c; !answer.endsWith("\r\n;") && (c = tl1.getInputStream().read()) != -1;) {
                answer += (char) c;
            }
            assertTrue(answer, answer.contains("M  1 COMPLD"));
        }
        // a client of the client start, in a JVM of its own with the example client home's settings and
        // the build's classes as its MML par, logs in through the server's naming service
        File clientHome = new File(home, "client/deploy");
        new File(clientHome, "uca-wsf-mml.par/conf").mkdirs();
        for (String name : new String[] { "deploy-usf.properties", "uca-wsf-mml.par/conf/uep-pfl-fi-wsf-config.xml" }) {
            Files.copy(new File("008_mml/client-home/deploy", name).toPath(), new File(clientHome, name).toPath());
        }
        File classes = new File("target/classes").getAbsoluteFile();
        File parLib = new File(clientHome, "uca-wsf-mml.par/lib");
        copyTree(classes, parLib);
        // on a virtual display (X server on a free display number)
        xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String display = new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine();
        ProcessBuilder cb = new ProcessBuilder(pb.command().get(0), "-Dums.jndi.connect.clientip=127.0.0.1",
            "-Dusf.mainframe.EncryptMode=true", "-Dums.registry.file=" + new File(home, "ums-registry.properties"), "-cp",
            System.getProperty("java.class.path").replace(classes.getPath(), parLib.getPath()), MmlClientMain.class.getName(),
            ClisClientView.class.getName(),
            "127.0.0.1:" + namingPort, "operator", "op-secret").directory(clientHome.getParentFile()).redirectErrorStream(true);
        cb.environment().put("DISPLAY", ":" + display);
        // with a wrong password it says that the login was refused, and ends with a failure
        List<String> wrong = new ArrayList<String>(cb.command());
        wrong.set(wrong.size() - 1, "wrong");
        Process refused = new ProcessBuilder(wrong).directory(clientHome.getParentFile()).redirectErrorStream(true).start();
        CompletableFuture.runAsync(refused::destroy, CompletableFuture.delayedExecutor(1, TimeUnit.MINUTES));
        String told = new String(refused.getInputStream().readAllBytes(), "UTF-8");
        assertTrue(told, told.contains("the server refused the login") && refused.waitFor() != 0);
        client = cb.start();
        CompletableFuture.runAsync(client::destroy, CompletableFuture.delayedExecutor(2, TimeUnit.MINUTES));
        BufferedReader clientOut = new BufferedReader(new InputStreamReader(client.getInputStream()));
        String line;
        StringBuilder login = new StringBuilder();
        while ((line = clientOut.readLine()) != null && !line.startsWith("login to ")) {
            login.append(line).append('\n');
        }
        assertEquals("login to 127.0.0.1:" + namingPort + ": 0", line);
        assertTrue("the F-interface client reads its settings in the par", !login.toString().contains("[FConfig]"));
        // its MML terminal opens with the NE tree, chooses the EMS there and runs its SET AMO on the server
        while ((line = clientOut.readLine()) != null && !line.contains("output:success select this ne object")) {
        }
        assertTrue("the terminal chose the EMS", line != null);
        // the MML command line, once the command model is loaded: a user of the home logs in and runs a command
        TelnetTestClient mml = null;
        for (long wait = System.currentTimeMillis() + 60000; mml == null; Thread.sleep(500)) {
            try {
                mml = new TelnetTestClient(telnetPort);
            }
            catch (IOException e) {
                if (System.currentTimeMillis() > wait) {
                    throw e;
                }
            }
        }
        try {
            // a wrong password and a command that does not exist are refused with the server's reason
            mml.waitFor("Username:", 30);
            mml.send("operator");
            mml.waitFor("Password:", 10);
            mml.send("wrong");
            mml.waitFor("Wrong user name or password", 30);
            mml.waitFor("Username:", 30);
            mml.send("operator");
            mml.waitFor("Password:", 10);
            mml.send("op-secret");
            mml.waitFor("$EMS>", 30);
            mml.send("NOSUCH CMD;");
            mml.waitFor("The command does not exist", 30);
            mml.send("HELP:cmd=\"LOGIN\";");
            mml.waitFor("Runs LOGIN", 30);
            mml.send("SHOW NE;");
            mml.waitFor("COMMANDS", 30);
            mml.send("EXIT;");
            assertTrue("EXIT ends the session", mml.waitClosed(30));
        }
        finally {
            mml.close();
        }
        // the command's log, as the clients' log viewer reads it, opens its result: CSV files on the FTP store
        CmdLogMessage[] logs = ((LogServerService) new InitialContext(env).lookup(LogServerService.ROLE))
            .queryCmdLog(new CmdLogCond(), 1, 10);
        assertTrue(logs[0].getPara(), logs[0].getPara().startsWith(LogServerService.LOG_EXTEND_RESULT + "(UCA.MML)SHOW NE"));
        assertTrue(new File(home, "ftp/ppus/uca.ppu/uca-mml.pmu/mml-large-data-file/" + logs[0].getId() + ".zip").exists());
    }

    private static void copyTree(File from, File into) throws IOException {
        try (Stream<java.nio.file.Path> files = Files.walk(from.toPath())) {
            for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) files::iterator) {
                java.nio.file.Path to = into.toPath().resolve(from.toPath().relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                }
                else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
