package com.talletia.ums.common.mml.osf.clis;

import com.talletia.ums.api.common.mml.ppu.entity.common.CmdGeneralInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ErrorInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.mml.common.impl.CmdComplexParaInfo;
import com.talletia.ums.mml.common.impl.CmdInputParaInfo;
import com.talletia.ums.mml.common.impl.CmdOutputParaInfo;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

/**
 * A command model as the model tool leaves it on the FTP server (/client/uca-mml-VERSION-model.zip):
 * the model's Ehcache configuration (CmdEhcache/model-mml-ehcache.xml) and its disk store
 * (Cmdcache) holding the commands, errors and the command tree (name to number, NE type and mode
 * type). The commands are those the server's own handlers answer.
 */
final class MmlTestModel {

    /**
     * The commands in the order added. writeZip stores them by number in the command cache and by
     * upper-cased name in the tree, so a later command with the same number or name replaces the
     * earlier one there.
     */
    private final List<CmdInfo> cmds = new ArrayList<CmdInfo>();

    /**
     * Keyed by error number, so a second error call with the same number keeps only the last text.
     */
    private final Map<Long, ErrorInfo> errors = new HashMap<Long, ErrorInfo>();

    /** the MML operation (right) of each command, as cmdSort/cmd.cmdSort holds it */
    private final HashMap<Integer, String> operations = new HashMap<Integer, String>();

    /** a string parameter */
    static IParaDef str(int no, String name) {
        // Each input helper has an output helper with the same type and extended-type pair: str
        // and out use 5/"81", num and outInt use 3/"50", and bool matches out(no, name, 1, "17").
        return in(no, name, 5, "81");
    }

    /** an int parameter */
    static IParaDef num(int no, String name) {
        return in(no, name, 3, "50");
    }

    /** a yes/no parameter (TRUE or FALSE) */
    static IParaDef bool(int no, String name) {
        return in(no, name, 1, "17");
    }

    /** an optional input parameter of one value */
    private static IParaDef in(int no, String name, int type, String exttype) {
        CmdInputParaInfo para = new CmdInputParaInfo((short) no, name, (short) 1, (short) 0, (short) type, 1, 1, null,
            null, false, null, false, name, false, exttype, (short) 255, true, null, null, null);
        // the model tool stores each parameter's description with it
        para.setInfo(name);
        return para;
    }

    /** a composite parameter of the given parameters, its value their values joined by '-' */
    static IParaDef complex(int no, String name, boolean input, int... parts) throws Exception {
        // Each part number is padded to four digits, so parts 5 and 6 give "00050006". A part
        // above 9999 takes more than four characters and shifts the parts after it.
        StringBuffer ext = new StringBuffer();
        for (int part : parts) {
            ext.append(String.format("%04d", part));
        }
        return new CmdComplexParaInfo((short) no, name, (short) 1, (short) 0, (short) 8, 1, 100, null, null, false, null,
            false, name, false, ext.toString(), (short) 4096, input, true, null, null, null);
    }

    static IParaDef out(int no, String name) {
        return out(no, name, 5, "81");
    }

    static IParaDef outInt(int no, String name) {
        return out(no, name, 3, "50");
    }

    static IParaDef outLong(int no, String name) {
        return out(no, name, 3, "51");
    }

    /** an output parameter of any number of values */
    private static IParaDef out(int no, String name, int type, String exttype) {
        CmdOutputParaInfo para = new CmdOutputParaInfo((short) no, name, (short) 1, (short) 0, (short) type, 0, 100000,
            null, null, false, null, false, name, false, exttype, (short) 4096, true, null, null, null);
        para.setInfo(name);
        return para;
    }

    /**
     * The system parameters (numbers above 1000): of the system command 10 and of SET (100), which
     * sets them for the session.
     */
    void sysParas() throws Exception {
        // Each row holds the number, the name and the kind: "s" is a string, "b" is yes/no, and
        // anything else is an int.
        String[][] in = { { "1001", "format", "s" }, { "1002", "sessiontimeout", "n" }, { "1003", "requesttimeout", "n" },
            { "1004", "connecttimeout", "n" }, { "1005", "language", "s" }, { "1006", "autocommit", "s" },
            { "1007", "telnetbypage", "b" }, { "1008", "outfile", "s" }, { "1009", "neid", "n" },
            { "1010", "waitrestimeout", "n" } };
        IParaDef[] inputs = new IParaDef[in.length];
        List<IParaDef> outputs = new ArrayList<IParaDef>();
        for (int i = 0; i < in.length; i++) {
            int no = Integer.parseInt(in[i][0]);
            inputs[i] = in[i][2].equals("s") ? str(no, in[i][1]) : in[i][2].equals("b") ? bool(no, in[i][1]) : num(no, in[i][1]);
            // The output of each system parameter takes the same type pair as its input.
            outputs.add(in[i][2].equals("s") ? out(no, in[i][1]) : in[i][2].equals("b") ? out(no, in[i][1], 1, "17")
                : outInt(no, in[i][1]));
        }
        // These outputs have no matching input, and their numbers stay clear of the 1001-1010
        // parameters.
        outputs.add(outLong(2001, "runtime"));
        outputs.add(outLong(2002, "errcode"));
        outputs.add(out(2003, "errmsg"));
        outputs.add(out(2004, "errtext"));
        outputs.add(out(2301, "time"));
        // SYSPARA and SET share the same inputs array and the same parameter objects. Changing one
        // definition changes both commands.
        for (int no : new int[] { 10, 100 }) {
            cmd(no, no == 10 ? "SYSPARA" : "SET", "mml.syspara", inputs, outputs.toArray(new IParaDef[outputs.size()]));
        }
    }

    /**
     * @param app the handler key of the command (IAppTypeGet), or null for a command of the NE
     */
    CmdGeneralInfo cmd(int no, String name, String app, IParaDef[] in, IParaDef[] out) throws Exception {
        CmdGeneralInfo g = new CmdGeneralInfo();
        g.setCmdno(no);
        g.setCommandName(name);
        g.setCommandRunAppName(app);
        g.setCmdVersion("LOCAL_VERSION");
        g.setEnabled(true);
        g.setCommoncmd(true);
        // The counts are taken from the arrays, so they always match the parameters passed.
        g.setMaxinparanum((short) in.length);
        g.setOutparanum((short) out.length);
        g.setCommandInfo(name);
        g.setCmdHlpInfo("Command " + name);
        g.setCommandFunc("Runs " + name);
        g.setHelpFormat(name + ":...;");
        g.setHelpMmlFormat(name + ":...;");
        g.setHelpExample(name + ";");
        g.setHelpPs("-");
        cmds.add(new CmdInfo(g, in, out, "LOCAL_MOI"));
        // The operation comes from the name, not from app. SET AMO gives "mml.setamo" although its
        // handler key is "mml.setomm". A repeated number replaces the earlier operation.
        operations.put(Integer.valueOf(no), operation(name));
        return g;
    }

    /**
     * @return the MML operation of a command, e.g. "mml.login" for LOGIN
     */
    static String operation(String name) {
        // Only spaces are removed, so "SET MULTINECHOOSE" gives "mml.setmultinechoose" and "LIST
        // ALL" gives "mml.listall".
        return "mml." + name.toLowerCase().replace(" ", "");
    }

    /**
     * @return the operations of all commands, comma separated
     */
    String operations() {
        // The order follows the HashMap, not the order the commands were added. A model with no
        // commands gives "".
        StringBuffer sb = new StringBuffer();
        for (String op : operations.values()) {
            sb.append(sb.length() == 0 ? "" : ",").append(op);
        }
        return sb.toString();
    }

    /**
     * The commands of the tests: the system parameters and SET, LOGIN, LOGOUT, HELP, WAIT, SET AMO,
     * SET MULTINECHOOSE, BROADCAST and a dangerous command.
     */
    static MmlTestModel standard() throws Exception {
        // sysParas takes numbers 10 and 100, so the commands below must not reuse them.
        MmlTestModel m = new MmlTestModel();
        m.sysParas();
        m.cmd(150, "LOGIN", "mml.syslogin", new IParaDef[] { str(1, "userName"), str(2, "passWord") },
            new IParaDef[] { outInt(1, "userid") });
        m.cmd(151, "LOGOUT", "mml.syslogout", new IParaDef[0], new IParaDef[0]);
        m.cmd(152, "HELP", "mml.syshelp", new IParaDef[] { str(1, "cmd"), num(2, "GroupNo"), str(3, "ParaName") },
            new IParaDef[] { out(1, "cmd"), out(2, "DETAILINFO") });
        m.cmd(200, "SET AMO", "mml.setomm", new IParaDef[] { str(1, "NAME") }, new IParaDef[0]);
        m.cmd(154, "CLIS INFORM", "mml.sysinformclient", new IParaDef[] { str(1, "MSG") }, new IParaDef[0]);
        m.cmd(160, "EXIT", "mml.exit", new IParaDef[0], new IParaDef[0]);
        // the elements the GUI terminal chose, each as number-AMO name: its SET AMO then runs on the same
        // request (so the numbers differ from SET AMO's)
        m.cmd(161, "SET MULTINECHOOSE", "mml.multiemsne", new IParaDef[] { complex(4, "neinfo", true, 5, 6),
            num(5, "NEID"), str(6, "AMO") }, new IParaDef[] { complex(4, "neinfo", false, 5, 6), outInt(5, "NEID"),
            out(6, "AMO") });
        // waits delaytime seconds; the GUI terminal keeps its session with wait:0
        m.cmd(153, "WAIT", "mml.wait", new IParaDef[] { num(1, "delaytime") }, new IParaDef[0]);
        // runs the commands of batch files on the FTP server, macros given as FILE@NAME=VALUE
        m.cmd(157, "RUN BATCH", "mml.batchcmd", new IParaDef[] { str(1, "FILE"), bool(2, "SHOW") }, new IParaDef[0]);
        // the first command of a socket client: whose session, on which element
        m.cmd(156, "CONNECT NE", "mml.sysconnectne", new IParaDef[] { str(1, "userName"), str(2, "ID"),
            str(3, "NENAME"), str(4, "OMMNAME"), str(5, "TASKNAME") }, new IParaDef[0]);
        // a command that asks for confirmation (it lists the commands, as HELP does)
        CmdGeneralInfo list = m.cmd(155, "LIST ALL", "mml.syshelp", new IParaDef[] { str(1, "cmd"),
            num(2, "GroupNo"), str(3, "ParaName") }, new IParaDef[] { out(1, "cmd"), out(2, "DETAILINFO") });
        list.setDangercmd(true);
        list.setDangerInfo("Lists every command.");
        // a message shown to the sessions that opened broadcasts
        m.cmd(158, "BROADCAST", "mml.sysbroadcast", new IParaDef[] { str(1, "MSG") }, new IParaDef[] { out(1, "MSG") })
            .setDisplayBroadCast(true);
        m.cmd(159, "OPEN BROADCAST", "mml.openbroadcast", new IParaDef[] { bool(1, "isOpen") }, new IParaDef[0]);
        // a command of the network element, sent over the EMB to its agent; its command log keeps the
        // result (as CSV files when the server keeps them)
        m.cmd(400, "SHOW NE", "ne.ne-agent.agent.mml", new IParaDef[0], new IParaDef[] { out(1, "NAME"),
            outInt(2, "COMMANDS") }).setBlog((byte) 2);
        return m;
    }

    /**
     * A repeated number replaces the earlier text.
     */
    void error(long no, String text) {
        errors.put(Long.valueOf(no), new ErrorInfo(no, text));
    }

    /**
     * Writes the model's zip as the model tool would.
     */
    void writeZip(File zip) throws Exception {
        // Everything is built in a fresh temp folder, which is zipped as a whole and then removed.
        File dir = Files.createTempDirectory("mml-model").toFile();
        File store = new File(dir, "Cmdcache");
        store.mkdirs();
        new File(dir, "CmdEhcache").mkdirs();
        copy("/model-mml-ehcache.xml", new File(dir, "CmdEhcache/model-mml-ehcache.xml"));

        // the same caches, on a disk store given by its absolute path, filled and flushed
        String conf = new String(Files.readAllBytes(new File(dir, "CmdEhcache/model-mml-ehcache.xml").toPath()), "UTF-8")
                .replace("path=\"Cmdcache\"", "path=\"" + store.getAbsolutePath() + "\"");
        // The copy in CmdEhcache keeps its path "Cmdcache" for the zip. Only this build config
        // points at the absolute store, and it is deleted before zipping so it never lands in the
        // zip.
        File confFile = new File(dir, "build-ehcache.xml");
        Files.write(confFile.toPath(), conf.getBytes("UTF-8"));
        // The caches CmdInfo_model, ErrorInfo_model and CmdTree_model must be declared in the
        // model-mml-ehcache.xml resource.
        CacheManager manager = new CacheManager(confFile.getPath());
        try {
            Cache cmdCache = manager.getCache("CmdInfo_model");
            Map<String, List<long[]>> tree = new HashMap<String, List<long[]>>();
            for (CmdInfo c : cmds) {
                int no = c.getCmdGeneralInfo().getCmdno();
                cmdCache.put(new Element(Integer.valueOf(no), c));
                List<long[]> nodes = new ArrayList<long[]>();
                // There is one node per name: number, NE type and mode type, in that order.
                nodes.add(new long[] { no, -1L, Long.MIN_VALUE });
                tree.put(c.getCmdGeneralInfo().getCommandName().toUpperCase(), nodes);
            }
            Cache errorCache = manager.getCache("ErrorInfo_model");
            for (Map.Entry<Long, ErrorInfo> e : errors.entrySet()) {
                errorCache.put(new Element(e.getKey(), e.getValue()));
            }
            // The whole tree is one element under the key "model", stored as a copy.
            manager.getCache("CmdTree_model").put(new Element("model", new HashMap<String, List<long[]>>(tree)));
            // Flushed so the disk store holds every element before shutdown and zipping.
            for (String name : manager.getCacheNames()) {
                manager.getCache(name).flush();
            }
        }
        finally {
            // In finally, so the disk store is released even when a put fails.
            manager.shutdown();
        }
        confFile.delete();
        new File(dir, "cmdSort").mkdirs();
        ObjectOutputStream sort = new ObjectOutputStream(new FileOutputStream(new File(dir, "cmdSort/cmd.cmdSort")));
        // A serialized HashMap from command number to operation.
        sort.writeObject(operations);
        sort.close();
        // the GUI's command tree (document/model.document) as the model tool builds it from its command-tree
        // files: the commands in one folder, each shown and enabled, of the EMS (NE type Long.MAX_VALUE)
        org.jdom.Element folder = new org.jdom.Element("folder").setAttribute("name", "MML");
        for (CmdInfo c : cmds) {
            CmdGeneralInfo g = c.getCmdGeneralInfo();
            folder.addContent(new org.jdom.Element("command").setAttribute("code", String.valueOf(g.getCmdno()))
                .setAttribute("name", g.getCommandName()).setAttribute("note", g.getCommandInfo())
                .setAttribute("netypeid", String.valueOf(Long.MAX_VALUE)).setAttribute("enable", "1").setAttribute("visible", "1"));
        }
        MMLToolUtilities.writeObject2File("model.document", new File(dir, "document").getPath(),
            new org.jdom.Document(new org.jdom.Element("root").setAttribute("name", "root").addContent(folder)));
        // zip needs a parent folder. For a bare file name, getParentFile returns null.
        zip.getParentFile().mkdirs();
        MMLToolUtilities.zip(dir.getPath(), zip.getPath());
        MMLToolUtilities.deleteDirectory(dir.getPath());
    }

    private static void copy(String resource, File to) throws Exception {
        // The resource must be on the test class path.
        InputStream in = MmlTestModel.class.getResourceAsStream(resource);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
        }
        finally {
            out.close();
            in.close();
        }
    }
}
