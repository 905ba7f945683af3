package com.talletia.ums.mml.common.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdGeneralInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUClisClientService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.impl.CmdOutputParaInfo;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.ServiceAccess;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A command response with several records formatted as MML text, and the formats picked by name.
 */
public class FormatCmdOutTest {

    private static Locale saved;

    private static CmdInfo info;

    /** The command information service of the server, answering for the one command here. */
    @BeforeClass
    public static void setUp() throws Exception {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        info = cmdInfo();
        Object service = Proxy.newProxyInstance(FormatCmdOutTest.class.getClassLoader(),
                new Class[] { MmlPPUInfoService.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        if (m.getName().equals("getCmdInfo")) {
                            // command 100 holds the system output parameters (none here)
                            return Integer.valueOf(100).equals(args[args.length - 1]) ? CmdInfo.getSysCmdInfo() : info;
                        }
                        throw new UnsupportedOperationException(m.getName());
                    }
                });
        ServiceAccess.injectServiceBinding(MmlPPUInfoService.ROLE, MmlPPUInfoService.class, service);
    }

    @AfterClass
    public static void tearDown() {
        ServiceAccess.serviceMap.remove(MmlPPUInfoService.ROLE);
        Locale.setDefault(saved);
    }

    private static CmdInfo cmdInfo() throws Exception {
        CmdGeneralInfo general = new CmdGeneralInfo();
        general.setCmdno(300);
        general.setCommandName("LST BOARD");
        general.setCmdVersion("LOCAL_VERSION");
        CmdInfo.setSysCmdInfo(new CmdInfo(general, new IParaDef[0], new IParaDef[0], "LOCAL_MOI"));
        IParaDef slot = new CmdOutputParaInfo((short) 1, "SLOT", (short) 3, "50");
        IParaDef name = new CmdOutputParaInfo((short) 2, "NAME", (short) 5, "81");
        return new CmdInfo(general, new IParaDef[0], new IParaDef[] { slot, name }, "LOCAL_MOI");
    }

    private static ImplWsfCmdResponse response(CmdInfo info) throws Exception {
        ImplWsfCmdResponse res = new ImplWsfCmdResponse(300, 0, 1, "");
        res.setCmdInfo(info);
        res.appendInt(1, 3);
        res.appendInt(1, 14);
        res.appendString(2, "MPU");
        res.appendString(2, "LINE CARD");
        return res;
    }

    private static final String TABLE = "No.  SLOT\n-----------\n1    3\n2    14\n-----------\nNumber of records: 2\n"
            + "No.  NAME\n-----------\n1    MPU\n2    LINE CARD\n-----------\nNumber of records: 2\n";

    @Test
    public void formatsARecordSetAsMmlText() throws Exception {
        FormatCmdOut out = new FormatCmdOut(response(info));
        out.setCmdInfo(info);
        assertEquals(TABLE, out.getDefaultFormatStr());
    }

    @Test
    public void formatsASingleRecordAsKeyValuePairs() throws Exception {
        ImplWsfCmdResponse res = new ImplWsfCmdResponse(300, 0, 1, "");
        res.setCmdInfo(info);
        res.appendInt(1, 3);
        res.appendString(2, "MPU");
        FormatCmdOut out = new FormatCmdOut(res);
        out.setCmdInfo(info);
        assertEquals("------------\nSLOT      3\nNAME      MPU\n------------\n", out.getDefaultFormatStr());
    }

    private static String format(String name) throws Exception {
        return ((IMMLDataFormat) FormatTpyeGet.getInstance().getType(name)).convertOutputMML(response(info));
    }

    @Test
    public void picksAFormatByItsName() throws Exception {
        assertTrue(FormatTpyeGet.getInstance().getType("CLISFORMAT.TABLE") instanceof TableOutputFormat);
        assertNull(FormatTpyeGet.getInstance().getType("CLISFORMAT.XML"));

        assertEquals(TABLE, format("CLISFORMAT.TABLE"));
        assertEquals("Ack LST BOARD:SLOT=3&14,NAME=\"MPU\"&\"LINE CARD\";", format("CLISFORMAT.MML"));
        String erect = format("CLISFORMAT.ERECTTABLE");
        assertTrue(erect, erect.contains("SLOT    3     14    \n"));
        assertTrue(erect, erect.contains("NAME    MPU          LINE CARD    \n"));
        assertTrue(erect, erect.contains("(Number of records = 2)"));
        String hi1 = format("CLISFORMAT.HI1");
        assertTrue(hi1, hi1.startsWith("CMD=LST BOARD;RESULT=0:success;RECORDCOUNT=2;\r\nRECORDSET:\r\nSLOT=3;\r\nSLOT=14;\r\n"));
        assertTrue(hi1, hi1.contains("[FINISHED]"));
        String uniemi = format("CLISFORMAT.UNIEMI");
        assertTrue(uniemi, uniemi.contains("PackageNo=4\nNAME=LINE CARD\n"));
        assertTrue(uniemi, uniemi.trim().endsWith("(finished)"));
        assertEquals("Ack LST BOARD:SLOT=3&14,NAME=\"MPU\"&\"LINE CARD\";", format("CLISFORMAT.OPERLOG"));
    }

    @Test
    public void hi1ReportsAFailedCommandLookupInsteadOfAHalfLine() throws Exception {
        MmlPPUInfoService saved = MMLSupportToolService.getMmlPPUInfoService();
        ServiceAccess.injectServiceBinding(MmlPPUInfoService.ROLE, MmlPPUInfoService.class,
                Proxy.newProxyInstance(FormatCmdOutTest.class.getClassLoader(), new Class[] { MmlPPUInfoService.class },
                        (proxy, m, args) -> {
                            throw new RemoteException("the server is down");
                        }));
        try {
            String hi1 = format("CLISFORMAT.HI1");
            fail("formatted without the command: " + hi1);
        } catch (CLISException e) {
            assertEquals(19531L, e.getErrorcode());
        } finally {
            ServiceAccess.injectServiceBinding(MmlPPUInfoService.ROLE, MmlPPUInfoService.class, saved);
        }
    }

    /** the streamed form of a response in a format, read to its end */
    private static String stream(IMMLIterativeDataFormat format, ICmdResponse res) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Iterator it = format.convertOutputMML(res, 100); it.hasNext();) {
            text.append(it.next());
        }
        return text.toString();
    }

    @Test
    public void streamsTheRecordCountAndPackagesOfTheTextForm() throws Exception {
        // the client's formats read the command through the CLIS client service
        ServiceAccess.injectServiceBinding(MmlPPUClisClientService.ROLE, MmlPPUClisClientService.class,
                (MmlPPUClisClientService) Proxy.newProxyInstance(FormatCmdOutTest.class.getClassLoader(),
                        new Class[] { MmlPPUClisClientService.class }, (proxy, m, args) -> {
                            if (m.getName().equals("getCmdInfo")) {
                                return info;
                            }
                            throw new UnsupportedOperationException(m.getName());
                        }));
        try {
            for (IMMLIterativeDataFormat hi1 : new IMMLIterativeDataFormat[] {
                    (IMMLIterativeDataFormat) FormatTpyeGet.getInstance().getType("CLISFORMAT.HI1"),
                    new com.talletia.ums.common.mml.wsf.clis.format.HI1Format() }) {
                String text = stream(hi1, response(info));
                assertTrue(text, text.startsWith("CMD=LST BOARD;RESULT=0:success;RECORDCOUNT=2;\r\nRECORDSET:\r\n"));
            }
            // four packages, each but the last closed by a midpack trailer, as in the text form
            assertEquals(3, format("CLISFORMAT.UNIEMI").split("\\(midpack\\)", -1).length - 1);
            for (IMMLIterativeDataFormat uniemi : new IMMLIterativeDataFormat[] {
                    (IMMLIterativeDataFormat) FormatTpyeGet.getInstance().getType("CLISFORMAT.UNIEMI"),
                    new com.talletia.ums.common.mml.wsf.clis.format.UniemiFormat() }) {
                String text = stream(uniemi, response(info));
                assertEquals(text, 3, text.split("\\(midpack\\)", -1).length - 1);
            }
        }
        finally {
            ServiceAccess.serviceMap.remove(MmlPPUClisClientService.ROLE);
        }
    }

    @Test
    public void streamsTheErrorOfAFailedCommand() throws Exception {
        ImplWsfCmdResponse res = new ImplWsfCmdResponse(300, 1, 1, "");
        res.setCmdInfo(info);
        res.setErrorHeadInfo("Board not found");
        String text = stream(new com.talletia.ums.common.mml.wsf.clis.format.ErectTableOutputFormat(), res);
        assertTrue(text, text.contains("Board not found\n"));
    }
}
