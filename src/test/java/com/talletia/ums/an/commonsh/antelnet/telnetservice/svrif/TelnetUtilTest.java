/*
 * Every test builds its login settings through login(), which also records them so tearDown can
 * close the pooled session under the key, close the element and stop an SSH server if one was
 * started. The commonsh PAR is deployed once into a temporary home before all tests and removed
 * after them. For SSH, the element's CLI runs behind an Apache SSHD server whose shell hands the
 * channel streams to the element, so both transports drive the same CLI.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.an.commonsh.DeployedHome;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CliCmdInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdResultInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetResultInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.TelnetLoginInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.Arrays;

import netelement.CliNetworkElement;

import org.apache.sshd.SshServer;
import org.apache.sshd.common.Factory;
import org.apache.sshd.server.Command;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.PasswordAuthenticator;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.session.ServerSession;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Telnet and SSH CLI sessions to a network element (the stand-in CliNetworkElement on a loopback
 * port): login, a command set with its rollback, a single command on the pooled session, and a
 * failed login.
 */
public class TelnetUtilTest
{
    /**
     * JUnit makes a new instance per test method, so each test gets a fresh element with no vlans
     * or commands left from earlier tests.
     */
    private CliNetworkElement ne = new CliNetworkElement("OLT", "admin", "pw", "enpw");

    private SshServer sshd;

    private TelnetLoginInfo loginInfo;

    private static DeployedHome home;

    @BeforeClass
    public static void deploy() throws Exception
    {
        home = new DeployedHome().deploy("/ums-server/procs/ppus/an.ppu/an-commonsh.pmu/an-commonsh-base-emf.par");
    }

    @AfterClass
    public static void undeploy() throws Exception
    {
        home.close();
    }

    @After
    public void tearDown() throws InterruptedException
    {
        // loginInfo is null only if login() was never called in this test; sshd stays null in
        // telnet tests because each test has its own instance.
        if (loginInfo != null)
        {
            TelnetUtil.closeSession(loginInfo.getObjKey());
        }
        ne.close();
        if (sshd != null)
        {
            sshd.stop(true);
        }
    }

    /**
     * User "admin" and enable password "enpw" match the element's credentials, so only the
     * password argument decides whether the login succeeds.
     */
    private TelnetLoginInfo login(int port, String objKey, String password)
    {
        loginInfo = new TelnetLoginInfo();
        loginInfo.setIpAddress("127.0.0.1");
        loginInfo.setPort(port);
        loginInfo.setObjKey(objKey);
        loginInfo.setUserName("admin");
        loginInfo.setPassword(password);
        loginInfo.setEnablePassword("enpw");
        return loginInfo;
    }

    /**
     * Pairs a command with the command that undoes it; tests pass null where no undo is expected.
     */
    private static CliCmdInfo cmd(String cmd, String noCmd)
    {
        CliCmdInfo info = new CliCmdInfo(cmd);
        info.setNoCmd(noCmd);
        return info;
    }

    @Test
    public void telnetCommandSetFailsOnKeyCommandAndRollsBack() throws IOException
    {
        TelnetLoginInfo info = login(ne.startTelnet(), "ne-telnet", "pw");
        assertTrue(TelnetUtil.login(info));

        CmdSetInfo set = new CmdSetInfo();
        set.addCliCmd(cmd("configure terminal", null));
        set.addCliCmd(cmd("vlan 10", "no vlan 10"));
        set.addCliCmd(cmd("vlan 5000", "no vlan 5000"));
        // All three are key commands. The third fails, so the result is partial success at
        // zero-based position 2 with checks true, true, false. setDoNoCmd(true) undoes the
        // successful ones: only vlan 10 has an undo, so "no vlan 10" is sent and no vlan remains.
        set.setKeyCmdCount(3);
        set.setDoNoCmd(true);
        CmdSetResultInfo result = TelnetUtil.executeCommands(info, set, true);

        assertEquals(CmdSetResultInfo.EXECUTE_PART_SUCCESSFUL, result.getExecuteResult());
        assertEquals(CmdSetResultInfo.ERRORTYPE_KEY_CMD_FAIL, result.getErrorType());
        assertEquals(2, result.getFailPosition());
        assertArrayEquals(new boolean[] {true, true, false}, result.getResultChecks());
        // The failing command's output is kept at its own index, here the element's error text for
        // vlan 5000.
        assertEquals("%Code 1203: invalid vlan id 5000", result.getCmdResults()[2]);
        // the successful vlan 10 was undone
        assertTrue(ne.getCommands().contains("no vlan 10"));
        assertTrue(ne.getVlans().isEmpty());

        // the pooled session is back in enable mode and answers a single command
        CmdResultInfo one = TelnetUtil.executeCommand(info, new CliCmdInfo("show version"));
        assertTrue(one.isSuccess());
        assertEquals("OLT software, Version 1.0", one.getReturnStr());
        // The session stays in the pool under the object key after the command set, and its
        // connection info shows the local end on loopback.
        TelnetWrapper pooled = (TelnetWrapper) TelnetPool.getTelnetPool().get("ne-telnet");
        assertEquals("127.0.0.1", pooled.getConnInfo().getLocalIpAddr());
    }

    @Test
    public void failureTextEndingTheOutputFailsTheCommand() throws IOException
    {
        TelnetLoginInfo info = login(ne.startTelnet(), "ne-marker", "pw");
        assertTrue(TelnetUtil.login(info));

        // the element answers "OLT software, Version 1.0": the failure text is its very end
        CliCmdInfo show = new CliCmdInfo("show version");
        // Without this marker the same command succeeds in
        // telnetCommandSetFailsOnKeyCommandAndRollsBack, so the failure comes from the marker
        // alone.
        show.setCmdReturnAttrStr("Version 1.0");
        assertFalse(TelnetUtil.executeCommand(info, show).isSuccess());
    }

    @Test
    public void sshCommandSetRuns() throws IOException
    {
        // There is no TelnetUtil.login here: executeCommands is called directly, and the later
        // pool lookup shows that it opened and pooled the SSH session under "ne-ssh".
        TelnetLoginInfo info = login(startSsh(), "ne-ssh", "pw");
        info.setSsh(true);

        CmdSetInfo set = new CmdSetInfo();
        set.addCliCmd(cmd("configure terminal", null));
        set.addCliCmd(cmd("vlan 20", null));
        set.setKeyCmdCount(2);
        CmdSetResultInfo result = TelnetUtil.executeCommands(info, set, true);

        assertEquals(CmdSetResultInfo.EXECUTE_SUCCESSFUL, result.getExecuteResult());
        assertEquals(Arrays.asList("vlan 20"), ne.getVlans());
        TelnetWrapper pooled = (TelnetWrapper) TelnetPool.getTelnetPool().get("ne-ssh");
        assertEquals("127.0.0.1", pooled.getConnInfo().getLocalIpAddr());
        assertTrue(pooled.getConnInfo().getLocalPort() > 0);
    }

    @Test
    public void failedLoginIsReported() throws IOException
    {
        // The element rejects "wrong", so login returns false and nothing is pooled under the key.
        TelnetLoginInfo info = login(ne.startTelnet(), "ne-badlogin", "wrong");
        assertFalse(TelnetUtil.login(info));
        assertNull(TelnetPool.getTelnetPool().get("ne-badlogin"));

        CmdSetInfo set = new CmdSetInfo();
        set.addCliCmd(cmd("show version", null));
        // With no session for the key, executeCommands fails the whole set with the disconnect
        // error type.
        CmdSetResultInfo result = TelnetUtil.executeCommands(info, set, false);
        assertEquals(CmdSetResultInfo.EXECUTE_FAILURE, result.getExecuteResult());
        assertEquals(CmdSetResultInfo.ERRORTYPE_TELNET_DISCONNECT, result.getErrorType());
    }

    /**
     * An SSH server on a free loopback port whose shell is the element's CLI, already in enable
     * mode after the password check.
     */
    private int startSsh() throws IOException
    {
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(null, "RSA"));
        sshd.setPasswordAuthenticator(new PasswordAuthenticator()
        {
            public boolean authenticate(String user, String password, ServerSession session)
            {
                // Only admin/pw passes, the same pair login() uses with "pw", so a wrong password
                // fails over SSH too.
                return "admin".equals(user) && "pw".equals(password);
            }
        });
        sshd.setShellFactory(new Factory<Command>()
        {
            public Command create()
            {
                return new CliShell();
            }
        });
        // A free port is found by binding and closing a probe socket. Another process can take
        // that port before sshd binds it, so start is retried, six attempts in all, and the last
        // IOException is rethrown.
        for (int tries = 0;; tries++)
        {
            int port;
            try (ServerSocket probe = new ServerSocket(0))
            {
                port = probe.getLocalPort();
            }
            sshd.setPort(port);
            try
            {
                sshd.start();
                return port;
            }
            catch (IOException e)
            {
                if (tries == 5)
                {
                    throw e;
                }
            }
        }
    }

    /**
     * Apache SSHD sets the streams and the exit callback before calling start, which is where they
     * are used.
     */
    private class CliShell implements Command
    {
        private InputStream in;

        private OutputStream out;

        private ExitCallback exit;

        public void setInputStream(InputStream in)
        {
            this.in = in;
        }

        public void setOutputStream(OutputStream out)
        {
            this.out = out;
        }

        /**
         * Nothing is written to stderr, because ne.session is given only the input and output
         * streams.
         */
        public void setErrorStream(OutputStream err)
        {
        }

        public void setExitCallback(ExitCallback exit)
        {
            this.exit = exit;
        }

        /**
         * start must not block the SSH server, so the CLI runs on its own daemon thread. onExit(0)
         * closes the channel once the session returns, whether it ends normally or after an
         * IOException.
         */
        public void start(Environment env)
        {
            Thread t = new Thread("ssh-cli")
            {
                public void run()
                {
                    try
                    {
                        ne.session(in, out, true);
                    }
                    catch (IOException e)
                    {
                        // the client went away
                    }
                    exit.onExit(0);
                }
            };
            t.setDaemon(true);
            t.start();
        }

        /**
         * There is nothing to release here; the CLI thread is a daemon and ends with its session.
         */
        public void destroy()
        {
        }
    }
}
