/*
 * Runs the TL1 agent end to end. The class seeds a user row and starts the agent through its
 * service object, and each test opens a plain socket, logs in with ACT-USER and reads replies byte
 * by byte up to a TL1 terminator. Replies are checked as text for the completion word after the
 * echoed tag (COMPLD, PRTL or DENY), for error codes and for body lines. The packet test lowers
 * the shared agent's response packet size and restores it in finally. Command logging is checked
 * through the list the test platform records.
 */
package com.talletia.ums.n3common.northbound.tl1agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.n3common.api.N3Platform;
import com.talletia.ums.n3common.api.northbound.tl1agent.TL1AgentUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The TL1 northbound agent, started by its MBean as the server starts it, on a free loopback port:
 * a TL1 user logs in over telnet and runs commands registered in the test *-tl1-cmds-CT.xml,
 * answered in TL1 format.
 */
public class ZteTL1AgentTest {

    /** the agent's MBean, as the server's descriptor starts it */
    static final ZteTL1AgentService service = new ZteTL1AgentService();

    /**
     * The user row is replaced before the agent starts, so every test logs in as oss1 with
     * password secret1.
     */
    @BeforeClass
    public static void startAgent() throws Exception {
        N3Platform.start();
        N3Platform.execute("delete from ZteTL1UserTable where UserName='oss1';"
                + "insert into ZteTL1UserTable(UserName, PassWord) values('oss1', 'secret1')");
        // The service is created, then started, and stopAgent stops it after the last test.
        service.create();
        service.start();
    }

    @AfterClass
    public static void stopAgent() {
        service.stop();
    }

    /** Sends one command and reads its answer, up to the terminator ';'. */
    static String send(Socket s, String command) throws Exception {
        s.getOutputStream().write(command.getBytes(StandardCharsets.UTF_8));
        s.getOutputStream().flush();
        return read(s);
    }

    /** Reads one message, up to its terminator ';'. */
    static String read(Socket s) throws Exception {
        InputStream in = s.getInputStream();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        int c;
        // Reads one byte at a time so nothing past the terminator is consumed, and the next read
        // on the socket starts at the next message.
        while ((c = in.read()) != -1) {
            got.write(c);
            String text = got.toString("UTF-8");
            // A message ends with CR LF and then ';', so a ';' elsewhere in the text does not end
            // the read.
            if (text.endsWith("\r\n;"))
                return text;
        }
        // Reaching end of stream before a terminator means the agent closed the connection.
        throw new IllegalStateException("connection closed after: " + got.toString("UTF-8"));
    }

    static Socket connect() throws Exception {
        Socket s = new Socket("127.0.0.1", N3Platform.tl1Port);
        // A 10-second read timeout makes a missing reply fail the test instead of hanging it.
        s.setSoTimeout(10000);
        return s;
    }

    @Test
    public void aUserLogsInAndRunsARegisteredCommand() throws Exception {
        try (Socket s = connect()) {
            String login = send(s, "ACT-USER::oss1:1::secret1;");
            // The reply echoes tag 1 from the ACT-USER command after "M" and two spaces.
            assertTrue(login, login.contains("M  1 COMPLD"));
            // (?s) lets .* span line ends. The header is CR LF, LF, three spaces, the agent's name
            // built from the loopback address, then a date and a time in two-digit fields.
            assertTrue("header names the agent: " + login, login.matches("(?s)\r\n\n   ZTE_127\\.0\\.0\\.1 \\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\r\n.*"));

            // The log size before the command is kept so the new entry can be found by index,
            // whatever earlier tests logged.
            int logged = N3Platform.cmdLogs.size();
            String answer = send(s, "LST-EMSINFO:::2::;");
            assertTrue(answer, answer.contains("M  2 COMPLD"));
            assertTrue(answer, answer.contains("EMS INFO"));
            assertTrue(answer, answer.contains("n3common-ems\tV1.0\tUP"));
            assertTrue(answer, answer.contains("block_records="));
            // the command is logged for the TL1 user
            assertEquals(logged + 1, N3Platform.cmdLogs.size());
            // A log entry is an array holding the user at index 0 and the operation, "TL1-" plus
            // the command, at index 2.
            Object[] log = N3Platform.cmdLogs.get(logged);
            assertEquals("oss1", log[0]);
            assertEquals("TL1-LST-EMSINFO", log[2]);
        }
    }

    @Test
    public void aLongAnswerIsSentInPackets() throws Exception {
        // The size in effect is saved first so finally can put it back on the shared agent.
        int size = ZteTL1Agent.getTL1Agent().getResponsePacketSize();
        ZteTL1Agent.getTL1Agent().setResponsePacketSize(400);
        try (Socket s = connect()) {
            send(s, "ACT-USER::oss1:1::secret1;");
            // Written directly so that readPacket can check each packet on its own. read would run
            // on through the '>' packets up to the final ';'.
            s.getOutputStream().write("LST-PORT:::8::;".getBytes(StandardCharsets.UTF_8));
            StringBuilder all = new StringBuilder();
            String packet;
            do {
                packet = readPacket(s);
                all.append(packet);
                assertTrue(packet, packet.length() <= 400);
            } while (packet.endsWith(">"));
            String text = all.toString();
            // With 400-character packets the 20 port rows come as PRTL blocks, total_blocks=2 and
            // block_number=2, and the answer closes with COMPLD.
            assertTrue(text, text.contains("M  8 PRTL") && text.contains("total_blocks=2") && text.contains("block_number=2"));
            assertTrue(text, text.contains("M  8 COMPLD"));
            // Rows 1-1-1 through 1-1-20 must all appear across the packets, with none lost at a
            // packet boundary.
            for (int i = 1; i <= 20; i++)
                assertTrue("row " + i + " in " + text, text.contains("1-1-" + i + "\tUP"));
        } finally {
            ZteTL1Agent.getTL1Agent().setResponsePacketSize(size);
        }
    }

    /** Reads one packet, up to its terminator ';' or '>'. */
    static String readPacket(Socket s) throws Exception {
        InputStream in = s.getInputStream();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            got.write(c);
            String text = got.toString("UTF-8");
            // Same as read, except that '>' also ends a packet of a multi-packet answer.
            if (text.endsWith("\r\n;") || text.endsWith("\r\n>"))
                return text;
        }
        throw new IllegalStateException("connection closed after: " + got.toString("UTF-8"));
    }

    @Test
    public void aFailedCommandIsDenied() throws Exception {
        try (Socket s = connect()) {
            send(s, "ACT-USER::oss1:1::secret1;");
            // The DID names a device the agent does not have, and tag 3 is echoed in the DENY
            // line.
            String answer = send(s, "LST-DEVICE::DID=192.0.2.1:3::;");
            assertTrue(answer, answer.contains("M  3 DENY"));
            assertTrue(answer, answer.contains("EN=60001100   ENDESC=the device does not exist"));

            String unknown = send(s, "RTRV-NOTHING:::4::;");
            // A command that is not registered is denied with IICM instead of a device error.
            assertTrue(unknown, unknown.contains("M  4 DENY") && unknown.contains("IICM"));
        }
    }

    @Test
    public void reportsGoToTheSessionsOnTheReportPorts() throws Exception {
        try (Socket s = connect()) {
            send(s, "ACT-USER::oss1:7::secret1;");
            // The heartbeat report goes to the sessions on the heartbeat report port, and the
            // logged-in socket receives it.
            TL1AgentUtils.report("HEARTBEAT=1", TL1AgentUtils.initHeartBeatReportPort());
            String report = read(s);
            // A report line carries "A" and its own number instead of a command tag, so the number
            // is matched by pattern.
            assertTrue(report, report.contains("A 1 REPT EVT") || report.matches("(?s).*A \\d+ REPT EVT.*"));
            assertTrue(report, report.contains("\r\n   HEARTBEAT=1\r\n;"));
        }
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        try (Socket s = connect()) {
            String login = send(s, "ACT-USER::oss1:5::wrong;");
            // The wrong password is denied at login with PIUI.
            assertTrue(login, login.contains("M  5 DENY") && login.contains("PIUI"));
            // The session is not logged in afterwards, so the next command is refused with PLNA.
            String answer = send(s, "LST-EMSINFO:::6::;");
            assertTrue(answer, answer.contains("M  6 DENY") && answer.contains("PLNA"));
        }
    }
}
