/*
 * Runs as its own JVM. It writes the mailbox and command definitions into the given folder, starts
 * the EMB library as a server on the given port from that folder, and prints READY. Each system
 * log message the bus hands to request() becomes one printed line, which the console test searches
 * in this JVM's output.
 */
package com.talletia.ums.console.mainconsole.log;

import com.talletia.ums.emb.uep.impl.EMBLibInit;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;

import java.io.File;
import java.util.Arrays;

/**
 * Stands where the log service of the main node would: an EMB server (EMBLibInit in server mode)
 * on a port that takes the console's system log records and prints each as a line
 * "SYSLOG rank|source|task|detail|host". Its folder needs the bus's config files; the receiving
 * side's handler and command are written there by write().
 * <p>
 * args: folder port; it serves until its standard input closes.
 */
public class SysLogReceiver implements EMessageHandler {

    public EMessage request(EMessage message) throws EMBException {
        // Reads only the first message object, which the command definition makes a SysLogRecord.
        SysLogRecord r = (SysLogRecord) message.getAllMessageObject().get(0);
        System.out.println("SYSLOG " + r.getLogRank() + "|" + r.getLogSource() + "|" + r.getTaskName() + "|"
            + r.getDetail() + "|" + r.getHostName());
        // Flushing lets a parent reading this JVM's output see each line at once; null is returned
        // as the handler's answer.
        System.out.flush();
        return null;
    }

    /**
     * The handler file ties mailbox SYSLOG_MAILBOX and action code 10007634 to this class. The
     * command file takes its block name and package from SysLogRecord, and each parameter name
     * there matches one of that class's setters.
     */
    static void write(File dir) throws Exception {
        java.nio.file.Files.write(new File(dir, "syslog-receiver-embaction.xml").toPath(), Arrays.asList(
            "<embaction><mailbox>SYSLOG_MAILBOX</mailbox>",
            "<handler impl=\"" + SysLogReceiver.class.getName() + "\" ppuName=\"bsf\" pmuName=\"log\" pmuFunc=\"osf\" singleton=\"true\">",
            "<action code=\"10007634\" desc-key=\"AddSysLog\" priority=\"1\" log-enabled=\"false\" version=\"1\"/>",
            "</handler></embaction>"));
        java.nio.file.Files.write(new File(dir, "syslog-receiver-embcommandcode.xml").toPath(), Arrays.asList(
            "<actions app=\"emb\" package=\"" + SysLogRecord.class.getPackage().getName() + "\" ignorecase=\"false\">",
            "<actiontype desc=\"SysLogCmdType\"><action code=\"10007634\" pseudo=\"ADD SYSLOG\" desc=\"AddSysLog\">",
            "<block name=\"" + SysLogRecord.class.getSimpleName() + "\">",
            "<param name=\"LogRank\" type=\"1\" option=\"0\" desc=\"LogRank\"/>",
            "<param name=\"LogSource\" type=\"19\" option=\"0\" desc=\"LogSource\"/>",
            "<param name=\"TaskName\" type=\"19\" option=\"0\" desc=\"TaskName\"/>",
            "<param name=\"Detail\" type=\"19\" option=\"3\" desc=\"Detail\"/>",
            "<param name=\"HostName\" type=\"19\" option=\"3\" desc=\"HostName\"/>",
            "<param name=\"LogStartDate\" type=\"27\" option=\"3\" desc=\"LogStartDate\"/>",
            "<param name=\"LogEndDate\" type=\"27\" option=\"3\" desc=\"LogEndDate\"/>",
            "<param name=\"OperationType\" type=\"1\" option=\"3\" desc=\"OperationType\"/>",
            "<param name=\"RelateId\" type=\"21\" option=\"3\" desc=\"RelateId\"/>",
            "<param name=\"Reserve\" type=\"20\" option=\"3\" desc=\"Reserve\"/>",
            "</block></action></actiontype></actions>"));
    }

    public static void main(String[] args) throws Exception {
        File dir = new File(args[0]);
        // The definitions must be in the folder before start() reads it.
        write(dir);
        // setFileFolds takes folders relative to the parent of the location EMBLibInit was loaded
        // from, so the folder is relativized against that directory.
        File base = new File(EMBLibInit.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
        EMBLibInit.setFileFolds(new String[] { base.toPath().relativize(dir.toPath()).toString() });
        // Server mode and the port are set before start(); EMBLibInitNode shows that the port can
        // no longer change once the server runs.
        EMBLibInit.setClientMode(false);
        EMBLibInit.setListenerPort(Integer.parseInt(args[1]));
        EMBLibInit.start();
        System.out.println("READY");
        System.out.flush();
        // Serves until standard input reaches end of stream, then halts at once with status 0,
        // skipping shutdown hooks.
        while (System.in.read() != -1) {
        }
        Runtime.getRuntime().halt(0);
    }
}
