/*
 * Runs PortStatis in a separate JVM from a temporary installation tree, where the database
 * settings point at a closed local port and the collector parameters name a free UDP port. It then
 * sends a port notice repeatedly until the child prints a line starting with ADAPTER. A daemon
 * thread copies the child's output into a queue so the main loop can poll it with a timeout. The
 * loop stops after 30 seconds or when the process exits. The finally block kills the process and
 * deletes the tree whether the test passes or fails.
 */
package com.talletia.ums.an.commonsh.colleclinkdata;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The link-statistics collector run as its program is, from the ums-server folder of an
 * installation (no database reachable): a port notice sent to its UDP port reaches the adapter of
 * the element type.
 */
public class PortStatisTest
{
    @Test
    public void udpNoticeReachesAdapterOfElementType() throws Exception
    {
        File home = Files.createTempDirectory("ums").toFile();
        Process p = null;
        try
        {
            File server = new File(home, "ums-server");
            File deploy = new File(server, "works/global/deploy");
            deploy.mkdirs();
            // the installation's database settings: a SQL Server on a loopback port where none runs
            int dbPort;
            // Binding to port 0 yields a free port, and closing the socket leaves nothing
            // listening there, so any connection to this database port is refused.
            try (java.net.ServerSocket s = new java.net.ServerSocket(0))
            {
                dbPort = s.getLocalPort();
            }
            try (FileWriter w = new FileWriter(new File(deploy, "deploy-usf.properties")))
            {
                w.write("usf.uep.ds.dstype=sqlserver\nusf.uep.ds.ip=127.0.0.1\nusf.uep.ds.port=" + dbPort
                        + "\nusf.uep.ds.user=uep\nusf.uep.ds.password=uep\nusf.uep.ds.databasename=uep\n"
                        + "usf.jboss.jca.mssql.driverclass=net.sourceforge.jtds.jdbc.Driver\n");
            }
            int udpPort;
            // The same approach for UDP: the port is free when it is read, then released so the
            // collector can bind it.
            try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1")))
            {
                udpPort = s.getLocalPort();
            }
            File conf = new File(server, "zxnm01/an-commonsh-base-emf.par/conf");
            conf.mkdirs();
            // The shipped parameter file is copied with only the PORT="514" attribute replaced, so
            // every other setting the collector reads stays as shipped.
            String param = new String(Files.readAllBytes(new File(getClass().getResource(
                    "/ums-server/procs/ppus/an.ppu/an-commonsh.pmu/an-commonsh-base-emf.par/conf/collecLinkData_param.xml")
                    .toURI()).toPath()), StandardCharsets.UTF_8);
            Files.write(new File(conf, "collecLinkData_param.xml").toPath(),
                    param.replace("PORT=\"514\"", "PORT=\"" + udpPort + "\"").getBytes(StandardCharsets.UTF_8));

            // Uses the same java executable and classpath as the test JVM; headless mode means no
            // display is needed.
            ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), PortStatis.class.getName());
            // The works/global/deploy and zxnm01 folders created above sit under this working
            // directory.
            pb.directory(server);
            // Merging stderr into stdout lets one reader thread drain all output, so the child
            // never stalls on a full error pipe.
            pb.redirectErrorStream(true);
            p = pb.start();
            final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
            final Process proc = p;
            Thread reader = new Thread()
            {
                public void run()
                {
                    try (BufferedReader r = new BufferedReader(new InputStreamReader(proc.getInputStream())))
                    {
                        for (String line; (line = r.readLine()) != null;)
                        {
                            lines.add(line);
                        }
                    }
                    catch (IOException e)
                    {
                        // the process ended
                    }
                }
            };
            // As a daemon thread, a read that is still blocked cannot keep the test JVM alive
            // after the test ends.
            reader.setDaemon(true);
            reader.start();

            byte[] notice = "ManagedElementID=1,OBJKEY=olt-1,3,0,4".getBytes(StandardCharsets.US_ASCII);
            String got = null;
            StringBuilder out = new StringBuilder();
            try (DatagramSocket s = new DatagramSocket())
            {
                long end = System.currentTimeMillis() + 30000;
                // The notice is resent every round because UDP can drop packets and the collector
                // may not have bound its port yet.
                while (got == null && System.currentTimeMillis() < end && p.isAlive())
                {
                    s.send(new DatagramPacket(notice, notice.length, InetAddress.getByName("127.0.0.1"), udpPort));
                    // poll gives null after 500 ms with no new line, which ends the round and
                    // triggers the next send.
                    for (String line; (line = lines.poll(500, TimeUnit.MILLISECONDS)) != null;)
                    {
                        out.append(line).append('\n');
                        if (line.startsWith("ADAPTER"))
                        {
                            got = line;
                            break;
                        }
                    }
                }
            }
            // All captured output is the failure message, so a failed run shows what the child
            // printed; the expected line carries the notice's element and object key followed by
            // 3.
            assertTrue(out.toString(), "ADAPTER down ManagedElementID=1,OBJKEY=olt-1 3".equals(got));
        }
        finally
        {
            if (p != null)
            {
                // Waits up to 10 seconds after killing the process so it has let go of the tree
                // before the deletion below.
                p.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
            }
            // Reverse order puts children ahead of their parents, so each directory is already
            // empty when it is deleted.
            Files.walk(home.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }
}
