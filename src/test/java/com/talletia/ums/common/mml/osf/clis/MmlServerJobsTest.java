/*
 * Starts one MML server for the whole class through MmlTestBed with the standard model, then
 * drives it from outside the way clients do: telnet and SSH sessions, the binary socket protocol,
 * the F interface a GUI uses, and the message bus. Setup and teardown bracket all tests, so every
 * test shares one running server, its users and its loaded model. Tests that add state, such as
 * timed tasks, an OMM or bus listeners, remove it again in finally blocks. Most checks wait for a
 * text in the session output within a time limit rather than reading a fixed reply. Private
 * helpers log in over telnet, frame socket commands, look up timed tasks by name and read shell
 * output against a deadline.
 */
package com.talletia.ums.common.mml.osf.clis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.api.common.fm.pmu.service.AlarmBoxForwardSMSServiceImpl;
import com.talletia.ums.common.fm.standin.FmCollectorStandIn;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.util.MMLClientAttribute;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.osf.clis.app.ImplDaneroursCmdApp;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.DangerCmdConfirm;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.common.mml.osf.clis.cln.socket.MmlSocketBufferTool;
import com.talletia.ums.common.mml.osf.clis.cln.telnet.AbstractShell;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.common.mml.osf.clis.impl.ServiceBeanAsynCmdlistener;
import com.talletia.ums.common.mml.osf.timetask.timer.CommonTimerTask;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.pfl.finterface.FServerService;
import com.talletia.ums.uep.protocol.telnet.impl.StringUtil;
import com.talletia.ums.uep.protocol.telnet.impl.TsTelnetServer;

import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Rptmml;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.entry.AmfServerServiceImpl;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.common.mml.osf.clis.lamination.MmlSendCmd;
import com.talletia.ums.mml.common.adaptor.Uep4xMmlAdaptor;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

/**
 * The MML server started as the server starts it (ClisFactory create and start, MmlTestBed) and
 * used as an operator uses it: on the telnet and SSH command lines.
 */
public class MmlServerJobsTest {

    /**
     * Runs once before any test. If the server never listens, the assertion on the telnet port
     * fails the class at once, instead of each test timing out on its own connection.
     */
    @BeforeClass
    public static void start() throws Exception {
        MmlTestBed.start(MmlTestModel.standard());
        assertTrue("the telnet command line listens", MmlTestBed.listening(MmlTestBed.telnetPort, 60));
    }

    @AfterClass
    public static void stop() throws Exception {
        // Stops the shared server after the last test. Tests leave it running between them, so
        // state left behind by one test is visible to the next.
        MmlTestBed.stop();
    }

    @Test
    public void startLoadsTheCommandModelAndOpensTheCommandLines() throws Exception {
        // LOCAL_MOI is the object the standard model is loaded under. If it is not loaded, the
        // command lookups below fail as well.
        assertTrue(OmmsInfoSvrManager.getInstance().isOmmLoaded("LOCAL_MOI"));
        // the info service of the servicebind file answers from the model
        assertEquals("LOGIN", MMLSupportToolService.getMmlPPUInfoService().getCmdInfo(150).getCmdGeneralInfo()
            .getCommandName());
        // This value comes from ClisFactory's own state, set up during start, so this line checks
        // the factory and not only the info service.
        assertEquals(10, ClisFactory.getSysCmdInfo().getCmdGeneralInfo().getCmdno());
        // The SSH port is checked only here, because start asserts just the telnet port.
        assertTrue("the SSH command line listens", MmlTestBed.listening(MmlTestBed.sshPort, 30));
    }

    @Test
    public void aComplexParameterKnowsItsPartsByName() throws Exception {
        // The cast holds only if the model defines NEINFO of command 161 as a complex parameter;
        // otherwise a ClassCastException ends the test.
        IComplexParaDef neinfo = (IComplexParaDef) MMLSupportToolService.getMmlPPUInfoService().getCmdInfo(161)
            .getCmdInputParaInfo("NEINFO");
        // Part names are looked up in lowercase as written; runtime is a name this parameter does
        // not hold, so the lookup must answer false.
        assertTrue(neinfo.containsVirtualParam("neid"));
        assertFalse(neinfo.containsVirtualParam("runtime"));
    }

    @Test
    public void telnetOperatorLogsInGetsHelpRecallsTheCommandAndExits() throws Exception {
        // login returns only after the $EMS> prompt, so the first send is never typed over the
        // login dialogue.
        TelnetTestClient c = login(MmlTestBed.telnetPort);
        try {
            c.send("HELP:cmd=\"LOGIN\";");
            // The help text is matched in order, description, then parameter name, then prompt, so
            // the next input is sent only once the output is complete.
            c.waitFor("Runs LOGIN", 30);
            c.waitFor("USERNAME", 10);
            c.waitFor(">", 10);
            // the last command again, from the history (cursor up)
            c.sendRaw("\u001b[A\r\n");
            c.waitFor("Runs LOGIN", 30);
            c.waitFor(">", 10);
            c.send("EXIT;");
            // waitClosed is true only if the server closes the connection within the limit; the
            // close in finally still runs afterwards.
            assertTrue("EXIT ends the session", c.waitClosed(30));
        }
        finally {
            // Closing in finally means a failed wait does not leave a session open on the shared
            // server.
            c.close();
        }
    }

    @Test
    public void batchFileRunsWithItsMacroFilledIn() throws Exception {
        TelnetTestClient c = login(MmlTestBed.telnetPort);
        try {
            // the file's HELP on the command the macro names: a command the model does not hold fails
            c.send("RUN BATCH:FILE=\"helpon.txt@CMD=NOSUCH\",SHOW=TRUE;");
            // Each run is judged by the output up to the next prompt that starts a line, which is
            // where the batch output ends.
            String out = c.waitFor("\n$EMS>", 30);
            assertTrue(out, out.contains("Command failed."));
            // The same file with a command the model holds must run without the failure text. This
            // shows the failure above comes from the macro value and not from the file.
            c.send("RUN BATCH:FILE=\"helpon.txt@CMD=LOGOUT\",SHOW=TRUE;");
            out = c.waitFor("\n$EMS>", 30);
            assertTrue(out, !out.contains("Command failed."));
            // a file that was not uploaded
            c.send("RUN BATCH:FILE=\"absent.txt\",SHOW=TRUE;");
            // A missing batch file gives the same failure text as a failing command inside a file.
            out = c.waitFor("\n$EMS>", 30);
            assertTrue(out, out.contains("Command failed."));
        }
        finally {
            c.close();
        }
    }

    @Test
    public void dangerousCommandRunsOnlyOnceConfirmed() throws Exception {
        TelnetTestClient c = login(MmlTestBed.telnetPort);
        try {
            // LIST ALL does not run at once: the server prints the command's description and waits
            // for a single key.
            c.send("LIST ALL;");
            c.waitFor("Lists every command.", 30);
            // A single n, sent without a line end, refuses the command; the output up to the next
            // prompt must then hold no record table.
            c.sendRaw("n");
            assertTrue("refused, it does not run", !c.waitFor(">", 30).contains("Number of records"));
            c.send("LIST ALL;");
            c.waitFor("Lists every command.", 30);
            // Here y confirms, and the same command now runs; its list includes LOGIN from the
            // model.
            c.sendRaw("y");
            String result = c.waitFor("Number of records", 30);
            assertTrue(result, result.contains("LOGIN"));
        }
        finally {
            c.close();
        }
    }

    @Test
    public void dangerousModeOfAUserWithADotInTheNameIsReadBackAtStart() throws Exception {
        // Per-user personality files are read from the favorite path under the runtime directory;
        // mkdirs lets the test run on a fresh runtime directory.
        File dir = new File(ServiceAccess.getSystemSupportService().getRuntimeDirectory() + MMLUcaConst.USER_FAVORITE_PATH);
        dir.mkdirs();
        // The file name is the user name plus .txt. night.shift holds a dot of its own, so reading
        // must strip only the last extension to give night.shift back.
        OutputStream out = new FileOutputStream(new File(dir, "night.shift.txt"));
        out.write("DaneroursMode=Execute\n".getBytes("UTF-8"));
        out.close();
        // getDaneroursMode is static, so what readUserPersonality reads on this throwaway instance
        // is kept in state shared by the class.
        new ImplDaneroursCmdApp().readUserPersonality();
        assertEquals("Execute", ImplDaneroursCmdApp.getDaneroursMode("night.shift"));
    }

    @Test
    public void longResultIsShownPageByPage() throws Exception {
        // a screen of 12 rows
        TelnetTestClient c = login(new TelnetTestClient(MmlTestBed.telnetPort, 12));
        try {
            // Paging stays off until the session sets telnetbypage; the prompt confirms the
            // setting before HELP is sent.
            c.send("SET:telnetbypage=TRUE;");
            c.waitFor("$EMS>", 30);
            c.send("HELP;");
            // The full HELP list is longer than 12 rows, so the first page must stop at the More
            // prompt, before the record count that ends the list.
            String first = c.waitFor("--- More", 30);
            assertTrue(first, !first.contains("Number of records"));
            // A space asks for the rest; the record count line shows the list reached its end.
            c.sendRaw(" ");
            c.waitFor("Number of records", 30);
        }
        finally {
            c.close();
        }
    }

    @Test
    public void commandOfTheElementGoesToItOverTheBusAndItsAnswerComesBack() throws Exception {
        TelnetTestClient c = login(MmlTestBed.telnetPort);
        try {
            // SHOW NE is a command of the network element: the server sends it over the bus and
            // prints the answer in the telnet session.
            c.send("SHOW NE;");
            // The answer is captured up to COMMANDS, and the prompt is awaited separately so the
            // session is idle again before it is closed.
            String answer = c.waitFor("COMMANDS", 30);
            c.waitFor("$EMS>", 30);
            assertTrue(answer, answer.contains(MmlTestBed.NE_NAME));
        }
        finally {
            c.close();
        }
    }

    @Test
    public void broadcastReachesTheSessionThatOpenedBroadcasts() throws Exception {
        // Two separate sessions of the same user: one opens broadcasts, the other sends.
        TelnetTestClient listener = login(MmlTestBed.telnetPort);
        TelnetTestClient sender = login(MmlTestBed.telnetPort);
        try {
            // Only a session that has opened broadcasts receives them; the prompt confirms the
            // setting before the other session sends.
            listener.send("OPEN BROADCAST:isOpen=TRUE;");
            listener.waitFor("$EMS>", 30);
            sender.send("BROADCAST:MSG=\"maintenance at noon\";");
            String seen = listener.waitFor("maintenance at noon", 30);
            // The message must carry the broadcast head, which shows it arrived as a broadcast and
            // not as echoed input.
            assertTrue(seen, seen.contains("<MESSAGE>[BROADCAST]"));
        }
        finally {
            sender.close();
            listener.close();
        }
    }

    @Test
    public void ommAdaptorSendsACommandOverTheBusAndPassesBackTheAnswerAndTheReport() throws Exception {
        // an OMM at this bus's address, of the model the server holds (product LOCAL, version VERSION)
        BaseOmmMocBean omm = new BaseOmmMocBean();
        // The OMM points at the bus socket port from the UMS properties, so its adaptor talks to
        // the same bus the test bed runs.
        omm.setOid("OMM-1");
        omm.setIpAddress("127.0.0.1");
        omm.setPort(Integer.parseInt(ServiceAccess.getSystemSupportService().getUMSProperty("usf.emb.emb.socket.port")));
        omm.setVersion("LOCAL$VERSION");
        // Naming Uep4xMmlAdaptor as the OMM's sub-adaptor class is what lets adding the OMM
        // register it with OmmsInfoSvrManager, as checked below.
        omm.setSubAdpClsNams(new String[] { Uep4xMmlAdaptor.class.getName() });
        EMBService emb = ServiceAccess.getEMBService();
        // Reports arrive on a bus listener thread; the blocking queue hands them to the test
        // thread, which polls with a time limit.
        final BlockingQueue<Outputmml> reports = new LinkedBlockingQueue<Outputmml>();
        NotificationRegistryInfo reg = emb.registerNotification("CSPMML_MAILBOX", new NotificationListener() {
            public void onMessage(EMessage message) {
                // The listener hears every message on the mailbox. It keeps only those of code
                // 5000008 whose first object is an Outputmml for OMM-1, so reports for other OMMs
                // are ignored.
                if (message.getMessageCode() == 5000008
                    && "OMM-1".equals(((Outputmml) message.getAllMessageObject().get(0)).getMoi())) {
                    reports.add((Outputmml) message.getAllMessageObject().get(0));
                }
            }
        });
        AmfServerServiceImpl amf = (AmfServerServiceImpl) AmfServiceAccess.getAmfServerService();
        // The OMM is added through the AMF server implementation; the finally block removes it and
        // the listener even when an assertion fails.
        amf.addOmm(omm);
        try {
            assertTrue("the adaptor registered the OMM", OmmsInfoSvrManager.getInstance().isOmmLoaded("OMM-1"));
            // a command for the OMM, to the adaptors on the node of the AMF
            Inputmml in = new Inputmml();
            in.setMoi("OMM-1");
            in.setMml("SHOW NE;");
            // The request goes from the usf path to the uca-mml osf path on the test bed's node;
            // syncRequest returns the reply, whose first object is the Outputmml.
            EMessage request = emb.newEMessage(5000001, new Path(MmlTestBed.UMS, MmlTestBed.NODE, "usf", "usf", "usf"),
                new Path(MmlTestBed.UMS, MmlTestBed.NODE, "uca", "uca-mml", "osf"));
            request.addMessageObject(in);
            Outputmml answer = (Outputmml) emb.syncRequest(request).getAllMessageObject().get(0);
            // The answer starts with ACK, the command name and then the NE's name as its first
            // parameter.
            assertTrue(answer.getAckmml(), answer.getAckmml().startsWith("ACKSHOW NE:NAME=\"" + MmlTestBed.NE_NAME));
            // the OMM reports the answer of a command that ran on it (after a head of 4 characters)
            Rptmml rpt = new Rptmml();
            // A report of type response is sent as a notification, code 5000030, on the same
            // mailbox the listener watches; the server turns it into an Outputmml for OMM-1.
            rpt.setRpttype(Rptmml.RPTTYPE_RESPONSE);
            rpt.setMml("RPT ACK SET CELL:ID=1;");
            EMessage report = emb.newEMessage(5000030);
            report.addMessageObject(rpt);
            emb.sendNotification("CSPMML_MAILBOX", report);
            Outputmml told = reports.poll(30, TimeUnit.SECONDS);
            assertTrue("no report", told != null);
            // Example: RPT ACK SET CELL:ID=1; with its first four characters, RPT and a space,
            // removed gives ACK SET CELL:ID=1;.
            assertEquals("ACK SET CELL:ID=1;", told.getAckmml());
        }
        finally {
            emb.unrigisterNotification(reg);
            amf.removeOmm("OMM-1");
        }
    }

    @Test
    public void guiCommandGoesThroughTheFInterface() throws Exception {
        // The input carries what a GUI command carries here: user id and name, the MML, host
        // address, session 0 and server id -1.
        CmdInputData input = new CmdInputData();
        input.setUserid(7);
        input.setUserName(MmlTestBed.USER);
        input.setMml("HELP:cmd=\"LOGIN\";");
        input.setHostIp("127.0.0.1");
        input.setSessionid(0L);
        input.setServerid(-1);
        // The sections go in this order: command first, client attributes second; the
        // MML_CLIENT_GUI value is set on the message itself and not in a section.
        FIMessage request = new FIMessage(4401);
        request.setUserName(MmlTestBed.USER);
        FIObjectSection command = new FIObjectSection();
        command.setObject(input);
        request.addFISection(command);
        FIObjectSection attrs = new FIObjectSection();
        attrs.setObject(new MMLClientAttribute());
        request.addFISection(attrs);
        request.setValue("MML_CLIENT_GUI", "MML_CLIENT_GUI");
        // requestForNonGUI answers in the same call; the first section of the reply holds the
        // CmdOutputData.
        FIMessage reply = ServiceAccess.getFServerService().requestForNonGUI(request);
        CmdOutputData output = (CmdOutputData) ((FIObjectSection) reply.getFISectionAt(0)).getObject();
        ICmdResponse response = output.getCmdResponse();
        assertEquals(0L, response.getResultCode());
        // DETAILINFO can hold several values; Arrays.toString joins them, so a single contains
        // check covers all of them.
        String help = Arrays.toString(response.getIParaValueByName("DETAILINFO"));
        assertTrue(help, help.contains("Runs LOGIN"));
    }

    @Test
    public void guiConfirmationRunsTheDangerousCommandOnce() throws Exception {
        CmdInputData input = new CmdInputData();
        input.setUserid(7);
        input.setUserName(MmlTestBed.USER);
        input.setMml("LIST ALL;");
        input.setHostIp("127.0.0.1");
        input.setSessionid(0L);
        input.setServerid(-1);
        FIMessage request = new FIMessage(4401);
        request.setUserName(MmlTestBed.USER);
        FIObjectSection command = new FIObjectSection();
        command.setObject(input);
        request.addFISection(command);
        FIObjectSection attrs = new FIObjectSection();
        attrs.setObject(new MMLClientAttribute());
        request.addFISection(attrs);
        request.setValue("MML_CLIENT_GUI", "MML_CLIENT_GUI");
        FServerService fi = ServiceAccess.getFServerService();
        // A command that needs confirmation does not run on the first request: the first section
        // of the reply is a DangerCmdConfirm instead of output.
        DangerCmdConfirm confirm = (DangerCmdConfirm) ((FIObjectSection) fi.requestForNonGUI(request).getFISectionAt(0))
            .getObject();
        // The same confirmation object, set to acknowledged, is sent back alone in a new message,
        // which the server matches to the waiting command.
        confirm.setAck(true);
        FIMessage yes = new FIMessage(4401);
        yes.setUserName(MmlTestBed.USER);
        FIObjectSection answer = new FIObjectSection();
        answer.setObject(confirm);
        yes.addFISection(answer);
        // Only this second request runs LIST ALL and returns its output, with result code 0.
        CmdOutputData output = (CmdOutputData) ((FIObjectSection) fi.requestForNonGUI(yes).getFISectionAt(0)).getObject();
        assertEquals(0L, output.getCmdResponse().getResultCode());
        // the same confirmation again: the command was run and is no longer waiting
        try {
            // Sending the acknowledged confirmation again must throw an FIException whose cause is
            // a CLISException; any other cause fails the cast.
            fi.requestForNonGUI(yes);
            fail("the confirmed command ran a second time");
        }
        catch (FIException refused) {
            // 8712: nothing waits for this confirmation
            assertEquals(8712L, ((CLISException) refused.getCause()).getErrorcode());
        }
    }

    @Test
    public void socketClientConnectsAndRunsACommand() throws Exception {
        Socket socket = new Socket("127.0.0.1", MmlTestBed.socketPort);
        try {
            // A read timeout of 30 seconds keeps a silent server from hanging the test on
            // readFully.
            socket.setSoTimeout(30000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // On accepting a connection the server sends one byte, 0, before any command.
            assertEquals("accepted", 0, in.read());
            // The session is kept in a one-element array so socketCommand can pass back the
            // session each answer assigns.
            long[] session = { 0L };
            // a script's session: the user's, on this EMS
            String reply = socketCommand(socket, in, session, 1, "CONNECT NE:USERNAME=\"" + MmlTestBed.USER + "\";");
            // COMMAND CODE###0 followed by a space marks a reply with code 0; the space keeps
            // longer codes that begin with 0 from matching.
            assertTrue(reply, reply.contains("COMMAND CODE###0 "));
            assertTrue("a session", session[0] != 0L);
            // The second command uses flow number 2 and the session the CONNECT answer gave.
            reply = socketCommand(socket, in, session, 2, "HELP:cmd=\"LOGIN\";");
            assertTrue(reply, reply.contains("Runs LOGIN"));
        }
        finally {
            socket.close();
        }
    }

    @Test
    public void socketSessionGoesOnAfterAFailedConnect() throws Exception {
        Socket socket = new Socket("127.0.0.1", MmlTestBed.socketPort);
        try {
            socket.setSoTimeout(30000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            assertEquals("accepted", 0, in.read());
            long[] session = { 0L };
            String reply = socketCommand(socket, in, session, 1, "CONNECT NE:USERNAME=\"" + MmlTestBed.USER + "\",ID=\"nosuch\";");
            // A CONNECT naming an unknown NE id is answered with an error text, not by closing the
            // socket.
            assertTrue(reply, reply.contains("The NE id is not valid."));
            // no NE was connected: the next command runs on the EMS and is answered
            reply = socketCommand(socket, in, session, 2, "WAIT:delaytime=1;");
            assertTrue(reply, reply.contains("COMMAND CODE###0 "));
        }
        finally {
            socket.close();
        }
    }

    /**
     * One command in the socket protocol: "SCT:::", a head (session, flow number, offset 53, length)
     * and the MML; the answer's head gives the session of the next command.
     */
    private static String socketCommand(Socket socket, DataInputStream in, long[] session, long no, String mml)
        throws Exception {
        // Head layout, for example for HELP:cmd="LOGIN"; (17 bytes): bytes 0 to 5 hold SCT:::, the
        // 8-byte session starts at 6, the flow number at 14, the body offset 53 at 45, and the
        // body length 17 at 49.
        byte[] text = mml.getBytes("UTF-8");
        byte[] head = new byte[53];
        System.arraycopy("SCT:::".getBytes("US-ASCII"), 0, head, 0, 6);
        MmlSocketBufferTool.write(head, 6, session[0]);
        MmlSocketBufferTool.write(head, 14, no);
        MmlSocketBufferTool.write(head, 45, 53);
        MmlSocketBufferTool.write(head, 49, text.length);
        OutputStream out = socket.getOutputStream();
        out.write(head);
        out.write(text);
        out.flush();
        byte[] ack = new byte[53];
        // The answer's head is the same 53 bytes; readFully blocks until all of them arrive, or
        // the socket timeout or end of stream ends it with an exception.
        in.readFully(ack);
        // Overwriting session[0] here is what carries the session from CONNECT NE on to the
        // following commands.
        session[0] = MmlSocketBufferTool.toLong(ack, 6);
        // The body length is read from offset 49 of the answer's head, the same place the request
        // puts it.
        byte[] body = new byte[MmlSocketBufferTool.toInt(ack, 49)];
        in.readFully(body);
        return new String(body, "UTF-8");
    }

    @Test
    public void timedTaskIsAddedFoundSuspendedAndDeleted() throws Exception {
        FServerService fi = ServiceAccess.getFServerService();
        MmlTaskInfo task = new MmlTaskInfo();
        task.setTaskName("daily-help");
        task.setTaskdesc("help every day");
        task.setStarttime("2030-01-01 08:00:00");
        task.setTaskstatus(1);
        task.setDetails("HELP;");
        task.setCreateuser(7);
        task.setUserName(MmlTestBed.USER);
        // every day at 08:00
        task.setTaskpolicy("2$1$8$0$0");
        // The same schedule given in the key=value form, next to the dollar-separated policy.
        task.setTaskTimeString("policyType=2;period=1;time=08:00:00");
        FIMessage add = new FIMessage(4565);
        add.setUserName(MmlTestBed.USER);
        // MmlTaskUtil turns the task into the section the add request carries; the reply is not
        // read, and a refusal would throw.
        add.addFISection(MmlTaskUtil.fromMmlTaskInfo(task));
        fi.requestForNonGUI(add);

        // find asks by name, so this reads back what the server stored rather than the local
        // object.
        MmlTaskInfo found = find(fi, "daily-help");
        assertEquals("HELP;", found.getDetails());
        assertEquals(1, found.getTaskstatus());
        // the timed-task view asks with no section: every task
        FIMessage all = new FIMessage(4566);
        all.setUserName(MmlTestBed.USER);
        // With no section the reply's object is a map of all tasks; only its values are checked,
        // so the key type is not relied on.
        Map<?, ?> tasks = (Map<?, ?>) ((FIObjectSection) fi.requestForNonGUI(all).getFISectionAt(0)).getObject();
        assertTrue(tasks.values().stream().anyMatch(t -> "daily-help".equals(((MmlTaskInfo) t).getTaskName())));

        FIMessage suspend = new FIMessage(4570);
        suspend.setUserName(MmlTestBed.USER);
        FIObjectSection which = new FIObjectSection();
        // The task goes as a one-element MmlTaskInfo array, the form both suspend and delete take
        // here.
        which.setObject(new MmlTaskInfo[] { found });
        suspend.addFISection(which);
        fi.requestForNonGUI(suspend);
        // The task is read again after suspending, because only the server's copy holds the new
        // status.
        found = find(fi, "daily-help");
        // 2: suspended
        assertEquals(2, found.getTaskstatus());

        FIMessage delete = new FIMessage(4568);
        delete.setUserName(MmlTestBed.USER);
        // The same section object is reused for delete, now holding the re-read task.
        which.setObject(new MmlTaskInfo[] { found });
        delete.addFISection(which);
        fi.requestForNonGUI(delete);
        try {
            find(fi, "daily-help");
            fail("a deleted task is still found");
        }
        catch (FIException gone) {
            // 8115: no such task
            assertEquals(8115, gone.getErrorCode());
        }
    }

    @Test
    public void timedTaskKeepsACommandFollowedByAShortBlockComment() throws Exception {
        // A CommonTimerTask with a null argument is enough to call getMMLArray, which splits the
        // details into commands. The trailing block comment must not swallow the command, and HELP
        // appears without its semicolon.
        String[] mmls = new CommonTimerTask(null).getMMLArray("HELP; /* daily */");
        assertTrue(Arrays.toString(mmls), Arrays.asList(mmls).contains("HELP"));
    }

    @Test
    public void periodicTaskRunsOnTimeAndWritesItsResultFile() throws Exception {
        FServerService fi = ServiceAccess.getFServerService();
        MmlTaskInfo task = new MmlTaskInfo();
        task.setTaskName("help-every-2s");
        task.setTaskdesc("help every two seconds");
        // The start time is now, in the task's date format, so the first run is due at once.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        task.setStarttime(now);
        task.setTaskstatus(1);
        task.setDetails("HELP;");
        task.setCreateuser(7);
        task.setUserName(MmlTestBed.USER);
        // day interval 0: every 0 h 0 min 2 s from the start time
        task.setTaskpolicy("2$0$0$0$2");
        // The part after the space is the time of day, for example 14:03:27.
        task.setTaskTimeString("policyType=2;period=0;time=" + now.split(" ")[1]);
        FIMessage add = new FIMessage(4565);
        add.setUserName(MmlTestBed.USER);
        add.addFISection(MmlTaskUtil.fromMmlTaskInfo(task));
        fi.requestForNonGUI(add);
        try {
            // Result archives are written below the test bed home under this ftp path, possibly in
            // subdirectories, so firstZip searches them depth first.
            File results = new File(MmlTestBed.home, "ftp/ppus/uca.ppu/uca-mml.pmu/mml-timing-task");
            File zip = null;
            // Polls up to 60 times at 500 ms, about 30 seconds in all, until a zip appears.
            for (int i = 0; i < 60 && zip == null; i++) {
                Thread.sleep(500);
                zip = firstZip(results);
            }
            assertTrue("no result file in " + results, zip != null);
            ZipFile z = new ZipFile(zip);
            try {
                ZipEntry xml = null;
                // All entries are scanned; if several end in timing-task-result.xml, the last one
                // listed is used.
                for (Enumeration<? extends ZipEntry> e = z.entries(); e.hasMoreElements();) {
                    ZipEntry entry = e.nextElement();
                    if (entry.getName().endsWith("timing-task-result.xml")) {
                        xml = entry;
                    }
                }
                assertTrue(zip.getName(), xml != null);
                String result = new String(MmlTestBed.readAll(z.getInputStream(xml)), "UTF-8");
                assertTrue(result, result.contains("HELP"));
            }
            finally {
                z.close();
            }
            // The system log entry for the run can come after the file, so the log is polled up to
            // 20 times at 250 ms for the task name.
            for (int i = 0; i < 20 && MmlTestBed.sysLogs.toString().indexOf("help-every-2s") < 0; i++) {
                Thread.sleep(250);
            }
            assertTrue(MmlTestBed.sysLogs.toString(), MmlTestBed.sysLogs.toString().contains("help-every-2s"));
        }
        finally {
            // Deleting in finally stops the two-second task from running on during later tests;
            // find needs the task to still exist.
            FIMessage delete = new FIMessage(4568);
            delete.setUserName(MmlTestBed.USER);
            FIObjectSection which = new FIObjectSection();
            which.setObject(new MmlTaskInfo[] { find(fi, "help-every-2s") });
            delete.addFISection(which);
            fi.requestForNonGUI(delete);
        }
    }

    /**
     * Searches depth first in listFiles order and returns the first .zip found. listFiles gives
     * null for a directory that is missing or unreadable, so that case yields null rather than an
     * exception.
     */
    private static File firstZip(File dir) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            // A subdirectory is searched fully before the remaining entries of this level; a file
            // counts only if its name ends in .zip.
            File found = files[i].isDirectory() ? firstZip(files[i]) : files[i].getName().endsWith(".zip") ? files[i] : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Asks with a taskname parameter section, so the reply's first object section holds the single
     * MmlTaskInfo. An unknown name makes requestForNonGUI throw FIException, which the delete
     * check relies on.
     */
    private static MmlTaskInfo find(FServerService fi, String name) throws Exception {
        FIMessage find = new FIMessage(4566);
        find.setUserName(MmlTestBed.USER);
        FIParaSection byName = new FIParaSection();
        byName.setSimpleParaValue("taskname", name);
        find.addFISection(byName);
        return (MmlTaskInfo) ((FIObjectSection) fi.requestForNonGUI(find).getFISectionAt(0)).getObject();
    }

    @Test
    public void sessionCheckOfACallerWithoutSessionAnswersSessionZero() throws Exception {
        Inputmml check = new Inputmml();
        check.setMml("CHECK SESSIONID");
        check.setSessionid(0L);
        // The check goes straight through MmlSendCmd with no client session; the reply's session
        // must stay 0.
        assertEquals(0L, MmlSendCmd.getInstance().sendSyncCmd(check).getSessionid());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        TelnetTestClient c = new TelnetTestClient(MmlTestBed.telnetPort);
        try {
            c.waitFor("Username:", 30);
            c.send(MmlTestBed.USER);
            c.waitFor("Password:", 10);
            c.send("not-" + MmlTestBed.PASSWORD);
            // After a refusal the server asks for the user name again; the output must show the
            // failure and must not contain a prompt.
            String refusal = c.waitFor("Username:", 30);
            assertTrue(refusal, refusal.contains("Command failed."));
            assertTrue(refusal, !refusal.contains(">"));
        }
        finally {
            c.close();
        }
    }

    @Test
    public void tokenUserLogsInWithItsPasscodeOnly() throws Exception {
        TelnetTestClient c = new TelnetTestClient(MmlTestBed.telnetPort);
        try {
            c.waitFor("Username:", 30);
            c.send(MmlTestBed.TOKEN_USER);
            c.waitFor("Password:", 10);
            // The passcode with one extra leading digit is refused; the same passcode alone logs
            // in and reaches the EMS prompt.
            c.send("1" + MmlTestBed.PASSCODE);
            String refusal = c.waitFor("Username:", 30);
            assertTrue(refusal, refusal.contains("Wrong user name or password"));
            c.send(MmlTestBed.TOKEN_USER);
            c.waitFor("Password:", 10);
            c.send(MmlTestBed.PASSCODE);
            c.waitFor("$EMS>", 30);
        }
        finally {
            c.close();
        }
    }

    @Test
    public void alarmSmsReachesTheCollectorOverTheBus() throws Exception {
        StringWriter log = new StringWriter();
        // An appender on the FmCollectorStandIn logger captures what the collector logs. The SMS
        // sent below travels over the bus, and the logged line must carry its text, number and
        // alarm box.
        Logger.getLogger(FmCollectorStandIn.class).addAppender(new WriterAppender(new SimpleLayout(), log));
        new AlarmBoxForwardSMSServiceImpl().send("link down", "13800000000", "box1");
        assertTrue(log.toString(), log.toString().contains("alarm SMS to 13800000000: link down (alarm box box1)"));
    }

    @Test
    public void commandTheModelDoesNotHoldIsRefused() throws Exception {
        TelnetTestClient c = login(MmlTestBed.telnetPort);
        try {
            c.send("NO SUCH COMMAND;");
            // An unknown command is refused with this text and does not end the session.
            c.waitFor("The command does not exist", 30);
        }
        finally {
            c.close();
        }
    }

    @Test
    public void sshOperatorLogsInWithPasswordAndRunsACommand() throws Exception {
        JSch jsch = new JSch();
        Session session = jsch.getSession(MmlTestBed.USER, "127.0.0.1", MmlTestBed.sshPort);
        session.setPassword(MmlTestBed.PASSWORD);
        // With StrictHostKeyChecking off, JSch accepts the server's host key without a known-hosts
        // entry.
        session.setConfig("StrictHostKeyChecking", "no");
        session.connect(30000);
        try {
            ChannelShell shell = (ChannelShell) session.openChannel("shell");
            // A vt100 pseudo-terminal is requested, matching the device type the telnet shell
            // uses.
            shell.setPtyType("vt100");
            InputStream in = shell.getInputStream();
            OutputStream out = shell.getOutputStream();
            shell.connect(30000);
            StringBuilder got = new StringBuilder();
            // The command is typed only once the prompt has arrived; got keeps all output, so
            // later reads search it from the start.
            readUntil(in, got, ">");
            // A carriage return ends the line as Enter does on a terminal.
            out.write("HELP:cmd=\"LOGIN\";\r".getBytes("UTF-8"));
            out.flush();
            readUntil(in, got, "Runs LOGIN");
            shell.disconnect();
        }
        finally {
            session.disconnect();
        }
    }

    @Test
    public void idleTelnetSessionTimesOut() throws Exception {
        // a second telnet service of the same shell, idle time 1.5 seconds
        int port = MmlTestBed.freePort();
        // The server named IDLETEST is configured only from properties; StringUtil.merge builds
        // each key from the server name, or the server plus a shell, device or service name.
        TsTelnetServer server = new TsTelnetServer("IDLETEST");
        Properties p = new Properties();
        String n = "IDLETEST";
        p.put(StringUtil.merge(".telnet.shell", n, "."), "idle");
        // The shell class is AbstractShell, the same shell the MML command line uses, so the idle
        // handling tested here is that shell's.
        p.put(StringUtil.merge(".telnet.shell.class", n + ".idle", "."), AbstractShell.class.getName());
        p.put(StringUtil.merge(".telnet.device", n, "."), "vt100");
        p.put(StringUtil.merge(".telnet.device.class", n + ".vt100", "."),
            "com.talletia.ums.uep.protocol.telnet.impl.core.device.vt100");
        p.put(StringUtil.merge(".telnet.device.aliases", n + ".vt100", "."), "default");
        p.put(StringUtil.merge(".telnet.service", n, "."), "idle");
        p.put(StringUtil.merge(".telnet.service.port", n + ".idle", "."), String.valueOf(port));
        p.put(StringUtil.merge(".telnet.service.loginshell", n + ".idle", "."), "idle");
        // The timeout here is in milliseconds, and the warning time is 0.
        p.put(StringUtil.merge(".telnet.service.timetimeout", n + ".idle", "."), "1500");
        p.put(StringUtil.merge(".telnet.service.timewarning", n + ".idle", "."), "0");
        server.set(p);
        server.start();
        try {
            assertTrue(MmlTestBed.listening(port, 10));
            TelnetTestClient c = login(port);
            try {
                // The session must be closed by the server within 30 seconds, well after the idle
                // limit.
                assertTrue("an idle session is closed", c.waitClosed(30));
            }
            finally {
                c.close();
            }
        }
        finally {
            // The extra server is stopped in finally so its port and threads do not outlive the
            // test.
            server.stop();
        }
    }

    @Test(timeout = 20000)
    public void aWaitForTheRepliesOfAnAsynchronousCommandEndsWhenItsThreadIsInterrupted() throws Exception {
        // The interrupt flag is set before the call, so the wait for replies inside asynCmdExecute
        // meets it at once. The 20-second test timeout fails the test if the wait ignores the
        // flag.
        Thread.currentThread().interrupt();
        try {
            ImplClisServerService.getInstance().asynCmdExecute(1L, "SHOW NE;", null,
                new ServiceBeanAsynCmdlistener(), null);
            fail("the wait ended without a reply");
        } catch (CLISException e) {
            // Thread.interrupted both tests and clears the flag, so it does not carry over into
            // later tests on this thread.
            assertTrue("the thread is still marked interrupted", Thread.interrupted());
        }
    }

    private static TelnetTestClient login(int port) throws Exception {
        // Opens a telnet connection on the given port with the client's default screen, then logs
        // in.
        return login(new TelnetTestClient(port));
    }

    /**
     * Logs in with the test bed's user and password and returns only after the EMS prompt, so
     * callers can send commands at once.
     */
    private static TelnetTestClient login(TelnetTestClient c) throws Exception {
        c.waitFor("Username:", 30);
        c.send(MmlTestBed.USER);
        c.waitFor("Password:", 10);
        c.send(MmlTestBed.PASSWORD);
        c.waitFor("$EMS>", 30);
        return c;
    }

    /**
     * Reads only the bytes already available, so the 30-second deadline holds even if the server
     * goes silent. Each byte is appended as one char, and checks run every 50 ms; on timeout it
     * fails with all output read so far.
     */
    private static void readUntil(InputStream in, StringBuilder got, String text) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (got.indexOf(text) < 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no '" + text + "' in: " + got);
            }
            while (in.available() > 0) {
                got.append((char) in.read());
            }
            Thread.sleep(50);
        }
    }
}
