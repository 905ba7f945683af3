package com.talletia.ums.emb.uep.impl;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;

/**
 * The server's start as its README gives it: ServerLauncher in a JVM of its own, in a copy of the
 * example server home, on free ports. It is up once it says so and its EMB and F-interface
 * heartbeat ports answer.
 */
public class ServerLauncherTest {

    private File home;

    private Process server;

    @After
    public void stop() throws Exception {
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
    public void serverStartsTheBusAndTheFInterface() throws Exception {
        home = Files.createTempDirectory("ums-home").toFile();
        java.nio.file.Path shipped = new File("011_impl/server-home").toPath();
        try (Stream<java.nio.file.Path> files = Files.walk(shipped)) {
            for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) files::iterator) {
                java.nio.file.Path to = home.toPath().resolve(shipped.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                }
                else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        int embPort = freePort();
        int heartbeatPort = freePort();
        ProcessBuilder pb = new ProcessBuilder(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Dprogram.inst.log.dir=" + home.getPath() + File.separator,
            "-Dusf.emb.emb.socket.port=" + embPort, "-Dusf.finterface.heartbeart.port=" + heartbeatPort,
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
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
