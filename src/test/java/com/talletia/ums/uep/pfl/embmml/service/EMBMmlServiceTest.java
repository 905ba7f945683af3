/*
 * Tests the MML conversion service through its public calls: text to message and back, parameter
 * checks and their error codes, command labels, the raw parser, alarm notification parsing and
 * file search. startService injects proxy system, support and bus services, then builds one
 * service that every test shares. Each proxy answers only the calls the conversion is expected to
 * make and throws UnsupportedOperationException for any other, so an unexpected call fails the
 * test openly. Some tests add bindings of their own: the alarm tests bind the service itself, and
 * the file search test swaps the system service and restores the old one in finally.
 */
package com.talletia.ums.uep.pfl.embmml.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.fm.ppu.FmUtil;
import com.talletia.ums.api.usf.bsf.system.SystemInfoService;
import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.n3common.api.northbound.alarm.AlarmDataInfo;
import com.talletia.ums.n3common.api.northbound.alarm.EMBMmlDataProcessing;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.pfl.embmml.CmdDataInfo;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.pfl.embmml.ParseMMLUtil;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.embmml.command.CmdCenter;
import com.talletia.ums.uep.pfl.embmml.common.EMBMmlConst;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.nio.file.Files;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The MML conversion service as the bus uses it: the host binds the system services (client
 * mode, files searched in the resource folders) and the EMB service, then builds
 * EMBMmlServiceImpl, which starts itself and loads the "emb" command files. The test command
 * 30000001 comes from embmml-test-commands.xml, added through addEmbCommandFile.
 */
public class EMBMmlServiceTest
{
    /**
     * Built once in startService and shared by every test; tests only read through it or add
     * bindings, and never replace it.
     */
    private static EMBMmlService service;

    /** Folder of the measure-point log that the service writes, when no test set one before. */
    private static File logDir;

    /** Block class of the struct block of 30000001. */
    public static class NeInfo implements EMessageObject
    {
        /**
         * Filled from the first block's parameters Name, Port, Slots (an &-joined list) and Mode,
         * as mmlBecomesEMessageAndBack expects.
         */
        private String name;
        private int port;
        private int[] slots;
        private String mode;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getPort() { return port; }
        public void setPort(int port) { this.port = port; }
        public int[] getSlots() { return slots; }
        public void setSlots(int[] slots) { this.slots = slots; }
        public String getMode() { return mode; }
        public void setMode(String mode) { this.mode = mode; }
    }

    /** Row class of the table parameter Boards of 30000001. */
    public static class Board implements EMessageObject
    {
        /**
         * One object per row of Boards, where each row is written as id-kind and rows are joined
         * by &.
         */
        private int id;
        private String kind;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getKind() { return kind; }
        public void setKind(String kind) { this.kind = kind; }
    }

    @BeforeClass
    public static void startService() throws Exception
    {
        // Sets the log folder only when none was given, so a folder supplied from outside is kept
        // and never deleted, because logDir stays null.
        if (System.getProperty("program.inst.log.dir") == null)
        {
            logDir = Files.createTempDirectory("embmml-log").toFile();
            System.setProperty("program.inst.log.dir", logDir.getPath() + File.separator);
        }
        // The LinkedHashSet keeps the folders in order and drops the second one when both
        // resources sit in the same folder, so no file is found twice.
        final Set<File> folders = new LinkedHashSet<File>();
        folders.add(folderOf("usf-embmml-embcommandcode.xml"));
        folders.add(folderOf("embmml-test-commands.xml"));
        // Answers any one-argument method whose name starts with searchFiles with the URL of every
        // file in the folders whose name ends with the argument. All other calls are refused.
        InvocationHandler search = (proxy, method, args) -> {
            if (method.getName().startsWith("searchFiles") && args.length == 1)
            {
                List<URL> urls = new ArrayList<URL>();
                for (File folder : folders)
                {
                    for (File f : folder.listFiles())
                    {
                        if (f.getName().endsWith((String) args[0]))
                        {
                            urls.add(f.toURI().toURL());
                        }
                    }
                }
                return urls.toArray(new URL[0]);
            }
            throw new UnsupportedOperationException(method.getName());
        };
        // Only getNodeInfo is answered, and it returns this search proxy.
        final SystemInfoService info = proxy(SystemInfoService.class, search);
        FrameServiceAccess.injectServiceBinding(SystemLocalService.ROLE, SystemLocalService.class,
            proxy(SystemLocalService.class, (p, m, a) -> {
                if (m.getName().equals("getNodeInfo"))
                {
                    return info;
                }
                throw new UnsupportedOperationException(m.getName());
            }));
        // Every call is answered from its first argument: "client" for the key ums.type, null for
        // any other key.
        FrameServiceAccess.injectServiceBinding(SystemSupportService.ROLE, SystemSupportService.class,
            proxy(SystemSupportService.class, (p, m, a) -> "ums.type".equals(a[0]) ? "client" : null));
        // Only newEMessage with one argument is served; it builds the in-memory message below.
        FrameServiceAccess.injectServiceBinding(EMBService.ROLE, EMBService.class,
            proxy(EMBService.class, (p, m, a) -> {
                if (m.getName().equals("newEMessage") && a.length == 1)
                {
                    return newEMessage((Integer) a[0]);
                }
                throw new UnsupportedOperationException(m.getName());
            }));
        // The bindings above must be in place before this constructor runs, because the service
        // starts and reads its command files while it is being built.
        service = new EMBMmlServiceImpl();
        // Adds command 30000001 and its labels; commandLabelsResolveFromTheirI18nFiles checks the
        // label "Set test NE" from the second file.
        service.addEmbCommandFile(EMBMmlServiceTest.class.getResource("/embmml-test-commands.xml"),
            EMBMmlServiceTest.class.getResource("/embmml-test-commands-i18n.xml"));
    }

    @AfterClass
    public static void removeLog() throws Exception
    {
        // Deletes only a folder this class created. Reverse path order removes files before the
        // folders that hold them.
        if (logDir != null)
        {
            Files.walk(logDir.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    @Test
    public void mmlBecomesEMessageAndBack() throws Exception
    {
        // Code, then blocks separated by colons, ending in a semicolon. The quotes keep the space
        // in "ne 1", Slots 1&2&3 becomes an int array, and Boards holds two id-kind rows joined by
        // &.
        String mml = "30000001:Name=\"ne 1\",Port=161,Slots=1&2&3,Mode=MANUAL:"
            + "Boards=\"1\"-\"SPU\"&\"2\"-\"NPU\";";
        EMessage msg = service.convertMmlToEMessage(mml, "emb");

        assertEquals(30000001, msg.getMessageCode());
        List objects = msg.getAllMessageObject();
        NeInfo ne = (NeInfo) objects.get(0);
        assertEquals("ne 1", ne.getName());
        assertEquals(161, ne.getPort());
        assertArrayEquals(new int[] {1, 2, 3}, ne.getSlots());
        assertEquals("MANUAL", ne.getMode());
        // The table block arrives as one Board[] object, not as separate rows.
        Board[] boards = (Board[]) objects.get(1);
        assertEquals(2, boards.length);
        assertEquals(2, boards[1].getId());
        assertEquals("NPU", boards[1].getKind());

        // Converting back must give exactly the text that went in, including which values are
        // quoted.
        assertEquals(mml, service.convertEMessageToMml(msg, "emb"));
    }

    @Test
    public void omittedParametersTakeTheirDefaults() throws Exception
    {
        // The command is named here as SET TESTNE instead of by its code, and still resolves to
        // 30000001.
        EMessage msg = service.convertMmlToEMessage("SET TESTNE:Name=a,Port=1;", "emb");

        assertEquals(30000001, msg.getMessageCode());
        // Mode falls back to AUTO and the missing Boards to an empty array, not null.
        assertEquals("AUTO", ((NeInfo) msg.getAllMessageObject().get(0)).getMode());
        assertEquals(0, ((Board[]) msg.getAllMessageObject().get(1)).length);
    }

    @Test
    public void wrongValuesAndUnknownCommandsAreRefused() throws Exception
    {
        // Each case is one kind of refusal: a wrong type, out of the range 1 to 65535, a bad array
        // element, a value outside the allowed set, a missing mandatory parameter, and an unknown
        // code. Check failures use 1015003 and name the parameter by its label, such as NE port;
        // the unknown code gets 1015008 and names the code.
        assertRefused("30000001:Name=a,Port=abc;", 1015003, "NE port:value does not match the parameter type");
        assertRefused("30000001:Name=a,Port=70000;", 1015003, "NE port:value out of range[1,65535]");
        assertRefused("30000001:Name=a,Port=1,Slots=1&x;", 1015003, "Slots:value does not match");
        assertRefused("30000001:Name=a,Port=1,Mode=OFF;", 1015003, "Mode:value out of range");
        assertRefused("30000001:Port=1;", 1015003, "NE name:parameter missing");
        assertRefused("30000009:Name=a;", 1015008, "30000009");
    }

    @Test
    public void oneParameterBlocksAndCodesOfSeveralWords() throws Exception
    {
        // a name the command does not define does not overwrite the block's one parameter
        EMessage msg = service.convertMmlToEMessage("30000002:Name=\"ab\",Bogus=1:Port=2;", "emb");
        // A block with a single parameter comes back as a plain EString, not as a block object,
        // and it holds the value of Name.
        assertEquals("ab", ((EString) msg.getAllMessageObject().get(0)).getString());
        // a failed check parses the text again and reports the check's text
        assertRefused("SET PORTC:Name=\"x\":Port=abc;", 1015003, "Port number:value does not match the parameter type");
    }

    @Test
    public void commandLabelsResolveFromTheirI18nFiles() throws Exception
    {
        // The command center of the emb group holds commands from both command files.
        CmdCenter cc = EMBMmlManager.getCmdCenter("emb");
        // from the i18nfile attribute of usf-embmml-embcommandcode.xml
        assertEquals("Error reply", cc.getComand("10001101").getCmdDesc());
        // from the i18n file given to addEmbCommandFile
        assertEquals("Set test NE", cc.getComand("30000001").getCmdDesc());
        // Looked up here by the lower-case name "set testne", while the MML text above writes it
        // as SET TESTNE.
        assertEquals("30000001", cc.getCmdCodeFromPCode("set testne"));
    }

    @Test
    public void parserReadsPositionalQuotedAndArrayValues() throws Exception
    {
        // Parses without building a message. Block 0 has a quoted positional value with escapes,
        // an empty positional value and a named array; block 1 is a table whose last row ends in
        // an empty cell.
        ParseMMLUtil util = ((EMBMmlServiceImpl) service)
            .getCommonEmsgByMML("30000001:\"a\\\"b\\u0041\",,Slots=1&2:\"x\"-\"y\"&z-;");

        assertEquals("30000001", util.getCommandCode());
        assertEquals(2, util.getBlockCount());
        assertEquals("a\"bA", util.getParaValue(0, 0));
        // Nothing between the two commas, so the positional value is null.
        assertNull(util.getParaValue(0, 1));
        assertArrayEquals(new String[] {"1", "2"}, util.getParaArray(0, "Slots"));
        // The trailing - after z gives an empty string as that row's second cell.
        assertArrayEquals(new String[][] {{"x", "y"}, {"z", ""}}, util.getParaTwoArray(1, 0));

        // The cells contain the separators -, &, a quote, a backslash and a newline; converting to
        // text and back must return them unchanged.
        String[][] table = {{"a-b", "c&d"}, {"", "e\"f\\g\n"}};
        assertArrayEquals(table, service.convertStringToArray2D(service.convert2DArrayToString(table)));
        try
        {
            // A quote that is never closed is refused with code 1015003.
            service.convertStringToArray("\"a\"&\"b");
            fail("unclosed quote accepted");
        }
        catch (EMBException e)
        {
            assertEquals(1015003, e.getErrorCode());
        }
    }

    @Test
    public void positionalValueBeforeACommaIsKeptAndAQuotedOneDecoded() throws Exception
    {
        // The bare 7 after Name=a keeps its position 1, and the named Mode after it stays at
        // position 2.
        CmdDataInfo cdi = JZParser.parse("30000001:Name=a,7,Mode=MANUAL;");
        assertEquals("7", cdi.getParaValue(1));
        assertEquals("Mode", cdi.getParaName(2));
        // Positional values are matched to parameters by order, so "ne 1" becomes Name.
        EMessage msg = service.convertMmlToEMessage("30000001:\"ne 1\",161;", "emb");
        assertEquals("ne 1", ((NeInfo) msg.getAllMessageObject().get(0)).getName());
    }

    @Test
    public void aRaisedAlarmWithoutClearedAckOrCommentTimeIsReadFromItsNotification() throws Exception
    {
        // The service is bound under its own role because the notification parser is expected to
        // find it through that binding.
        FrameServiceAccess.injectServiceBinding(EMBMmlService.ROLE, EMBMmlService.class, service);
        EMBMmlDataProcessing notification = new EMBMmlDataProcessing("10004100:Id=7,AlarmKey=\"olt-1_LOS\","
            + "SystemType=6,ProbableCause=1001,PerceivedSeverity=2,AlarmType=1,"
            + "AlarmRaisedTime=\"2010-11-17 16:22:59|+0800\",Position1=\"10.1.1.1\",SpecificProblem=LOS;");

        AlarmDataInfo alarm = notification.getAlarmData(FmUtil.RPT_NAF_ALARM_RAISE);

        // The expected time is the text before the | read in the JVM's default zone, so the suffix
        // after | is not expected to shift it.
        long raised = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2010-11-17 16:22:59").getTime();
        assertEquals("olt-1_LOS", alarm.getAlarmKey());
        assertEquals(raised, alarm.getAlarmRaisedTime());
        // For a raise report the happen time equals the raised time.
        assertEquals(raised, alarm.getHappenTime());
        // Times the notification does not carry are read as 0.
        assertEquals(0, alarm.getAlarmClearedTime());
        assertEquals(0, alarm.getAckTime());
        assertEquals(0, alarm.getCommentTime());
        assertEquals(0, alarm.getAlarmChangedTime());
    }

    @Test
    public void aTimeWithoutItsZoneIsReadWholeAndANullTimeAsNone() throws Exception
    {
        FrameServiceAccess.injectServiceBinding(EMBMmlService.ROLE, EMBMmlService.class, service);
        // Without a | suffix the whole quoted text is read as the time, and the bare word null
        // counts as no time.
        EMBMmlDataProcessing notification = new EMBMmlDataProcessing("10004100:Id=7,AlarmKey=\"olt-1_LOS\","
            + "AlarmRaisedTime=\"2010-11-17 16:22:59\",AlarmClearedTime=null;");

        AlarmDataInfo alarm = notification.getAlarmData(FmUtil.RPT_NAF_ALARM_RAISE);

        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2010-11-17 16:22:59").getTime(),
            alarm.getAlarmRaisedTime());
        // The literal null gives 0, the same as a time that is missing.
        assertEquals(0, alarm.getAlarmClearedTime());
    }

    @Test
    public void filesAreFoundInAFolderWhosePathHasASpace() throws Exception
    {
        // The space in the folder name becomes %20 in the file URL below, so the lookup has to
        // decode it to find the same File.
        File dir = Files.createTempDirectory("emb mml").toFile();
        File file = new File(dir, "a-space-test.xml");
        file.createNewFile();
        final URL[] urls = {file.toURI().toURL()};
        // Answers every call with the one URL, whatever is searched for.
        final SystemInfoService info = proxy(SystemInfoService.class, (p, m, a) -> urls);
        // Kept so the finally block restores the folder search that startService set up for later
        // tests.
        SystemLocalService bound = FrameServiceAccess.getSystemLocalService();
        FrameServiceAccess.injectServiceBinding(SystemLocalService.ROLE, SystemLocalService.class,
            proxy(SystemLocalService.class, (p, m, a) -> info));
        try
        {
            // Both constant classes are expected to turn the encoded URL back into a File equal to
            // the original path.
            assertEquals(file, EMBMmlConst.getFilesInPpusAndSsf("-space-test.xml")[0]);
            assertEquals(file, EMBConst.getFilesInPpusAndSsf("-space-test.xml")[0]);
        }
        finally
        {
            FrameServiceAccess.injectServiceBinding(SystemLocalService.ROLE, SystemLocalService.class, bound);
            file.delete();
            dir.delete();
        }
    }

    /**
     * The MML is the message of the code assertion. String.valueOf turns a null exception message
     * into the text "null" instead of throwing.
     */
    private static void assertRefused(String mml, int errorCode, String text)
    {
        try
        {
            service.convertMmlToEMessage(mml, "emb");
            fail("accepted: " + mml);
        }
        catch (EMBException e)
        {
            assertEquals(mml, errorCode, e.getErrorCode());
            assertTrue(e.getMessage(), String.valueOf(e.getMessage()).contains(text));
        }
    }

    private static File folderOf(String resource) throws Exception
    {
        // Goes through toURI so a space in the classpath folder is decoded before the File is
        // made.
        return new File(EMBMmlServiceTest.class.getResource("/" + resource).toURI()).getParentFile();
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler)
    {
        // The interface's own class loader is used so the proxy type is visible where the
        // interface is.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, handler);
    }

    /** A message of the bus, as far as the conversion uses it. */
    private static EMessage newEMessage(final int code)
    {
        // A one-element array holds the MML so the lambda can change it.
        final List<Object> objects = new ArrayList<Object>();
        final String[] mml = new String[1];
        return proxy(EMessage.class, (p, m, a) -> {
            switch (m.getName())
            {
                case "getMessageCode":
                    return code;
                // Both add calls append their argument as a single entry, so an array passed in
                // stays one element; that is why get(1) is a Board[].
                case "addMessageObject":
                case "addMessageObjects":
                    objects.add(a[0]);
                    return null;
                case "getAllMessageObject":
                    return objects;
                case "setMML":
                    mml[0] = (String) a[0];
                    return null;
                case "getMML":
                    return mml[0];
                // Answering toString keeps log and error texts from hitting the refusal in the
                // default branch.
                case "toString":
                    return "EMessage " + code;
                default:
                    throw new UnsupportedOperationException(m.getName());
            }
        });
    }
}
