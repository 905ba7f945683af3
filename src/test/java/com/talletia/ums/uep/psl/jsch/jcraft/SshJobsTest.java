/*
 * Runs the SFTP, FTP-style, shell and port-forwarding clients against an in-process SSH server
 * that serves a fresh temporary home folder on a loopback port. Each test gets its own server from
 * the before/after pair, so files written under home are only the ones that test made, and remote
 * paths such as "/up/sub" are checked as the same paths under home. The tests open a client
 * through its service singleton, exercise it, and release it in a finally block. The forwarding
 * test also changes a system property and restores its earlier value afterwards.
 */
package com.talletia.ums.uep.psl.jsch.jcraft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpAppClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;
import com.talletia.ums.uep.psl.jsch.jcraft.PortForwardingL.PortForwardingL;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.JSch;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.Session;
import com.talletia.ums.uep.psl.jsch.jcraft.keyManager.KegGen;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.SftpClntServiceImpl;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.api.SftpClient;
import com.talletia.ums.uep.psl.jsch.jcraft.shell.ShellServiceImpl;
import com.talletia.ums.uep.psl.jsch.jcraft.shell.api.ShellClient;
import com.talletia.ums.uep.psl.jsch.jcraft.shell.api.ShellContext;
import com.talletia.ums.uep.psl.jsch.jcraft.shell.api.ShellException;

/**
 * The SSH jobs against an SSH server on a loopback port: SFTP by password and by a key from the
 * key generator, the shell client, and the port forwarding tool.
 */
public class SshJobsTest
{
    /**
     * JUnit creates and deletes this folder around every test; the home folder and local copies
     * live inside it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Root the server exposes: a remote path like "/in/c.txt" is read as home/in/c.txt in the
     * assertions.
     */
    private File home;

    private SshTestServer server;

    /**
     * A new server per test keeps one test's files and logins from leaking into the next;
     * stopServer in the after method pairs with it.
     */
    @Before
    public void startServer() throws Exception
    {
        home = tmp.newFolder("home");
        server = new SshTestServer(home);
    }

    @After
    public void stopServer() throws Exception
    {
        server.stop();
    }

    @Test(timeout = 30000)
    public void sftpClientByPassword() throws Exception
    {
        File local = tmp.newFile("a.txt");
        Files.write(local.toPath(), "hello sftp".getBytes());
        SftpClient c = SftpClntServiceImpl.getInstance().getSftpClient("127.0.0.1", (short) server.getPort(), 10000,
                SshTestServer.USER, SshTestServer.PASSWORD);
        try
        {
            // /up does not exist yet, so this single call must create both levels.
            c.mkdir("/up/sub");
            c.putFile(local.getPath(), "/up/sub/a.txt", 2, 0);
            assertTrue(new File(home, "up/sub/a.txt").isFile());
            assertTrue(Arrays.asList(c.dir("/up/sub", false)).contains("a.txt"));
            File back = new File(tmp.getRoot(), "back.txt");
            c.getFile(back.getPath(), "/up/sub/a.txt");
            assertArrayEquals("hello sftp".getBytes(), Files.readAllBytes(back.toPath()));
            c.rename("/up/sub/a.txt", "/up/sub/b.txt");
            // "hello sftp" is 10 bytes, so the renamed file must keep the full size.
            assertEquals(10, c.getFileSize("/up/sub/b.txt"));
            c.delete("/up/sub/b.txt");
            // Only the empty sub folder remains after the delete, and the assertion requires rmdir
            // to remove it together with /up.
            c.rmdir("/up");
            assertFalse(new File(home, "up").exists());
        }
        finally
        {
            c.quit();
        }
    }

    @Test(timeout = 30000)
    public void sftpDeleteAllRemovesADirectoryWithTheFilesInIt() throws Exception
    {
        // The tree is built straight on disk so deleteAll meets a folder holding both a file and a
        // non-empty subfolder.
        new File(home, "old/sub").mkdirs();
        Files.write(new File(home, "old/a.txt").toPath(), "a".getBytes());
        Files.write(new File(home, "old/sub/b.txt").toPath(), "b".getBytes());
        SftpClient c = SftpClntServiceImpl.getInstance().getSftpClient("127.0.0.1", (short) server.getPort(), 10000,
                SshTestServer.USER, SshTestServer.PASSWORD);
        try
        {
            c.deleteAll("/old");
            assertFalse(new File(home, "old").exists());
        }
        finally
        {
            c.quit();
        }
    }

    @Test(timeout = 30000)
    public void ftpAppClientOverSftpListsAndFetches() throws Exception
    {
        new File(home, "in").mkdir();
        Files.write(new File(home, "in/c.txt").toPath(), "continuous".getBytes());
        // The "sftp" value in the context makes this FTP-style client talk to the SSH server
        // instead of an FTP one.
        FtpAppClient app = FtpClntServiceImpl.getInstance().getFtpAppClient(
                new FtpContext("127.0.0.1", server.getPort(), SshTestServer.USER, SshTestServer.PASSWORD, "sftp"));
        try
        {
            app.chdir("/in");
            // The pwd value is the failure message, so a wrong working folder is shown when the
            // check fails.
            assertTrue(app.pwd(), app.pwd().endsWith("/in"));
            assertTrue(Arrays.asList(app.dir("/in", false)).contains("c.txt"));
            // "continuous" is 10 bytes long.
            assertEquals(10, app.getFileSize("/in/c.txt"));
            File local = new File(tmp.getRoot(), "c.txt");
            assertTrue(app.startContinuousGet("/in/c.txt", local.getPath()));
            assertArrayEquals("continuous".getBytes(), Files.readAllBytes(local.toPath()));
        }
        finally
        {
            app.quit();
        }
    }

    @Test(timeout = 30000)
    public void sftpWrongPasswordFails() throws Exception
    {
        try
        {
            // The client is never assigned because creating it with a bad password is expected to
            // throw.
            SftpClntServiceImpl.getInstance().getSftpClient("127.0.0.1", (short) server.getPort(), 10000,
                    SshTestServer.USER, "wrong");
            fail("login with a wrong password succeeded");
        }
        catch (FtpClientException expected)
        {
            // The login failure surfaces as the channel-creation message rather than as a separate
            // authentication error.
            assertTrue(expected.getMessage(), expected.getMessage().contains("Failed to create basic SFTP channel"));
        }
    }

    @Test(timeout = 60000)
    public void keyFromKeyGeneratorLogsIn() throws Exception
    {
        // nanoTime makes the key name unique, because the private key lands in the shared code
        // folder rather than in the temporary one.
        String name = "kegtest_" + System.nanoTime();
        File workDir = tmp.newFolder("keg");
        // The generator runs in its own JVM with this test's classpath and the keg folder as
        // working directory; its combined output goes to out.txt for inspection.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), KegGen.class.getName(), "k:rsa", "f:" + name).directory(workDir)
                .redirectErrorStream(true).redirectOutput(new File(workDir, "out.txt")).start();
        // Waiting 50 seconds leaves room inside the 60-second test timeout; a zero exit value is
        // required before any key file is used.
        assertTrue(p.waitFor(50, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
        // the private key lies beside the tool's code, the public key in the working folder
        File codeDir = new File(KegGen.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
        File privateKey = new File(codeDir, name);
        try
        {
            // Only the public half goes to the server; the private half is read below and passed
            // as bytes with their length.
            server.authorize(new File(workDir, name + ".pub"));
            byte[] key = Files.readAllBytes(privateKey.toPath());
            SftpClient c = SftpClntServiceImpl.getInstance().getSftpClient("127.0.0.1", (short) server.getPort(),
                    10000, SshTestServer.USER, key, key.length);
            try
            {
                File local = tmp.newFile("k.txt");
                Files.write(local.toPath(), "by key".getBytes());
                c.putFile(local.getPath(), "/k.txt", 2, 0);
                assertArrayEquals("by key".getBytes(), Files.readAllBytes(new File(home, "k.txt").toPath()));
            }
            finally
            {
                c.quit();
            }
        }
        finally
        {
            // The private key sits outside the temporary folder, so nothing else would remove it.
            privateKey.delete();
        }
    }

    @Test(timeout = 30000)
    public void shellRunsCommand() throws Exception
    {
        ShellClient shell = ShellServiceImpl.getInstance().getShellClient(
                new ShellContext("127.0.0.1", server.getPort(), SshTestServer.USER, 10000, SshTestServer.PASSWORD, null, null));
        try
        {
            OutputStream out = shell.getOutputStream();
            // The arithmetic expansion means the echoed input line reads "shell-$((40+2))", so
            // only the command's real output can contain "shell-42".
            out.write("echo shell-$((40+2)); exit\n".getBytes());
            out.flush();
            InputStream in = shell.getInputStream();
            StringBuilder sb = new StringBuilder();
            byte[] buf = new byte[1024];
            // Output may arrive in several chunks, so reading continues until the marker shows up;
            // the test timeout bounds a hung read.
            while (sb.indexOf("shell-42") < 0)
            {
                int n = in.read(buf);
                // A read of -1 means the stream closed before the marker appeared; the collected
                // text is shown in the failure.
                assertTrue("shell output ended: " + sb, n > 0);
                sb.append(new String(buf, 0, n));
            }
        }
        finally
        {
            shell.close();
        }
    }

    @Test(timeout = 30000)
    public void shellWithWrongPasswordGetsNoShellWhileAnotherIsLoggedIn() throws Exception
    {
        ShellClient good = ShellServiceImpl.getInstance().getShellClient(
                new ShellContext("127.0.0.1", server.getPort(), SshTestServer.USER, 10000, SshTestServer.PASSWORD, null, null));
        // Creating the client with a wrong password does not throw; the failure is expected only
        // when the shell stream is requested.
        ShellClient wrong = ShellServiceImpl.getInstance().getShellClient(
                new ShellContext("127.0.0.1", server.getPort(), SshTestServer.USER, 10000, "wrong", null, null));
        try
        {
            good.checkStatus();
            try
            {
                wrong.getOutputStream();
                fail("a wrong password got a shell");
            }
            catch (ShellException expected)
            {
                // the wrong password's own session is not logged in
            }
        }
        finally
        {
            good.close();
        }
    }

    @Test(timeout = 60000)
    public void portForwardingToolForwardsLocalPort() throws Exception
    {
        ServerSocket remote = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        int lport = freePort();
        int controlPort = freePort();
        File conf = new File(tmp.getRoot(), "jsch.xml");
        // The file gives the tool its algorithm lists, the control port, a static-port range from
        // lport-1 to lport+1 that contains lport, and one host entry forwarding lport to the
        // listening socket above.
        Files.write(conf.toPath(), ("<jsch><kex>diffie-hellman-group1-sha1,diffie-hellman-group-exchange-sha1</kex>"
                + "<server_host_key>ssh-rsa,ssh-dss</server_host_key>"
                + "<cipher.s2c>aes128-ctr,aes128-cbc,3des-cbc</cipher.s2c><cipher.c2s>aes128-ctr,aes128-cbc,3des-cbc</cipher.c2s>"
                + "<mac.s2c>hmac-sha1,hmac-md5</mac.s2c><mac.c2s>hmac-sha1,hmac-md5</mac.c2s>"
                + "<compression.s2c>none</compression.s2c><compression.c2s>none</compression.c2s>"
                + "<compression_level>6</compression_level>"
                + "<diffie-hellman-group-exchange-sha1>DHGEX</diffie-hellman-group-exchange-sha1>"
                + "<diffie-hellman-group1-sha1>DHG1</diffie-hellman-group1-sha1><dh>DH</dh><des-cbc>TripleDESCBC</des-cbc>"
                + "<blowfish-cbc>BlowfishCBC</blowfish-cbc><hmac-sha1>HMACSHA1</hmac-sha1><hmac-sha1-96>HMACSHA196</hmac-sha1-96>"
                + "<PortFwdL-ServerSocket-Port>" + controlPort + "</PortFwdL-ServerSocket-Port>"
                + "<min-static-fwd-port>" + (lport - 1) + "</min-static-fwd-port><max-static-fwd-port>" + (lport + 1)
                + "</max-static-fwd-port>"
                + "<host><IPAddress>127.0.0.1</IPAddress><ServerPort>" + server.getPort() + "</ServerPort><username>"
                + SshTestServer.USER + "</username><passwd>" + SshTestServer.PASSWORD + "</passwd>"
                + "<PortForwardingL><lport>" + lport + "</lport><rport>" + remote.getLocalPort()
                + "</rport><rhost>127.0.0.1</rhost></PortForwardingL></host></jsch>").getBytes());
        // The earlier value is kept so the finally block can restore or clear it.
        String useSsh = System.setProperty("ums.useSSH", "true");
        PortForwardingL tool = new PortForwardingL(conf.getPath(), true);
        try
        {
            // The tool must report the control port it read from the file.
            assertEquals(controlPort, tool.getServicePort());
            // Bytes written on the accepted remote side must reach this client, proving the tunnel
            // carries data from remote to local.
            Socket client = new Socket(InetAddress.getLoopbackAddress(), lport);
            remote.setSoTimeout(10000);
            Socket accepted = remote.accept();
            accepted.getOutputStream().write("through".getBytes());
            byte[] got = new byte[7];
            client.setSoTimeout(10000);
            // "through" is 7 bytes, and readFully waits for all of them under the 10-second read
            // timeout.
            new DataInputStream(client.getInputStream()).readFully(got);
            assertEquals("through", new String(got));
            client.close();
            accepted.close();

            // a client of the control port asks for a forward to the same remote port
            Socket control = new Socket(InetAddress.getLoopbackAddress(), controlPort);
            control.setSoTimeout(10000);
            java.io.DataOutputStream req = new java.io.DataOutputStream(control.getOutputStream());
            req.writeInt(7);
            req.writeInt(1);
            req.writeInt(remote.getLocalPort());
            req.writeInt(9);
            req.write("127.0.0.1".getBytes());
            req.flush();
            DataInputStream rsp = new DataInputStream(control.getInputStream());
            // The reply must carry lport, the local port already forwarding to this remote port,
            // rather than a newly chosen one.
            assertEquals(7, rsp.readInt());
            assertEquals(3, rsp.readInt());
            assertEquals(lport, rsp.readInt());
            control.close();
        }
        finally
        {
            tool.shutdownMonitorThread();
            // The sessions come from the JSch instance built from the same configuration path;
            // reconnect is turned off before disconnecting each one.
            for (Session s : JSch.getInstance(true, conf.getPath()).getCopySessionArray())
            {
                s.setReconnect(false);
                s.disconnect();
            }
            // A null earlier value means the property was unset, so it is cleared instead of being
            // set to null.
            if (useSsh == null)
            {
                System.clearProperty("ums.useSSH");
            }
            else
            {
                System.setProperty("ums.useSSH", useSsh);
            }
            remote.close();
        }
    }

    private static int freePort() throws Exception
    {
        // Binding port 0 lets the system choose a free loopback port, which is read and then
        // released for the configuration to use.
        ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = s.getLocalPort();
        s.close();
        return port;
    }
}
