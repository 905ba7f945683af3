/*
 * Runs snmpd as a child process for tests. The constructor picks a free loopback UDP port, writes
 * a configuration into a fresh temporary directory, starts the daemon and blocks until it answers
 * an SNMP get. The configuration listens only on that port, has fixed read-only and read-write
 * communities, and ends with any extra lines the caller passes. Callers read port and log(), and
 * close() stops the process and deletes the directory with everything in it.
 */
package com.talletia.ums.uep.protocol.snmp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.Comparator;

/**
 * Debian's snmpd, started for a test on a free loopback UDP port with a private configuration
 * in a temporary directory, and stopped by close().
 */
public class Snmpd implements AutoCloseable {

    public final int port;

    final File dir;

    final Process process;

    public Snmpd(String extraConfig) throws Exception {
        port = freeUdpPort();
        dir = Files.createTempDirectory("snmpd").toFile();
        File conf = new File(dir, "snmpd.conf");
        try (FileWriter w = new FileWriter(conf)) {
            // extraConfig is appended after the fixed lines, so callers can add users or access
            // rules; the sysLocation value is what tests read back as "testlab".
            w.write("agentAddress udp:127.0.0.1:" + port + "\n"
                    + "rocommunity public 127.0.0.1\n"
                    + "rwcommunity private 127.0.0.1\n"
                    + "sysLocation testlab\n"
                    + "sysContact tester\n"
                    + extraConfig);
        }
        new File(dir, "persist").mkdir();
        // -f keeps snmpd in the foreground so the Process tracks the daemon itself, -Lo logs to
        // standard output (which ends up in snmpd.log), and -C with -c makes it read only this
        // configuration file.
        ProcessBuilder pb = new ProcessBuilder("/usr/sbin/snmpd", "-f", "-Lo", "-C", "-c", conf.getPath());
        pb.environment().put("SNMP_PERSISTENT_DIR", new File(dir, "persist").getPath());
        // MIBDIRS names a directory that is never created and MIBS is empty, so snmpd loads no MIB
        // files.
        pb.environment().put("MIBDIRS", new File(dir, "nomibs").getPath());
        pb.environment().put("MIBS", "");
        pb.redirectErrorStream(true);
        pb.redirectOutput(new File(dir, "snmpd.log"));
        process = pb.start();
        // stops snmpd even if the test JVM ends without close()
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        waitUntilAnswering();
    }

    /** A port no one is bound to now. */
    public static int freeUdpPort() throws IOException {
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        }
    }

    /** Sends a v2c get of sysUpTime.0 until snmpd answers, at most ten seconds. */
    void waitUntilAnswering() throws Exception {
        // a v2c GetRequest for sysUpTime.0 (1.3.6.1.2.1.1.3.0), community public
        byte[] get = new byte[] { 0x30, 0x26, 0x02, 0x01, 0x01, 0x04, 0x06, 'p', 'u', 'b', 'l', 'i', 'c', (byte) 0xa0, 0x19,
                0x02, 0x01, 0x01, 0x02, 0x01, 0x00, 0x02, 0x01, 0x00, 0x30, 0x0e, 0x30, 0x0c, 0x06, 0x08, 0x2b,
                0x06, 0x01, 0x02, 0x01, 0x01, 0x03, 0x00, 0x05, 0x00 };
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            // Each receive waits 200 ms, so the loop resends the get about every 200 ms until the
            // ten-second deadline.
            s.setSoTimeout(200);
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                // A process that has exited will never answer, so this fails at once with its log
                // instead of waiting out the deadline.
                if (!process.isAlive())
                    throw new IllegalStateException("snmpd stopped: " + log());
                s.send(new DatagramPacket(get, get.length, InetAddress.getByName("127.0.0.1"), port));
                try {
                    s.receive(new DatagramPacket(new byte[1500], 1500));
                    return;
                } catch (SocketTimeoutException e) {
                    // not up yet
                }
            }
        }
        // The constructor has not returned yet, so the caller has no instance to close; the
        // process is stopped and the directory removed here, before the exception is thrown.
        close();
        throw new IllegalStateException("snmpd did not answer: " + log());
    }

    public String log() {
        try {
            return new String(Files.readAllBytes(new File(dir, "snmpd.log").toPath()));
        } catch (IOException e) {
            // A log that cannot be read is reported as the exception text, so failure messages can
            // still be built.
            return e.toString();
        }
    }

    public void close() throws Exception {
        process.destroy();
        // After the normal destroy it waits up to five seconds, then kills the process forcibly
        // and waits for it to exit.
        if (!process.waitFor(5, java.util.concurrent.TimeUnit.SECONDS))
            process.destroyForcibly().waitFor();
        // Reverse order visits entries before the directory that holds them, so each directory is
        // already empty when it is deleted.
        Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
    }
}
