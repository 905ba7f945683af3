package com.talletia.ums.emb.uep.impl;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Rptmml;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EInteger;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * One JVM using the standalone EMB the way its callers do (EMBLibInit.main, 010's SysLogManager):
 * folders, client mode, listener port, start(). It prints what it saw as lines marked OUT.
 *
 * args: confDir server PORT - starts in server mode on PORT, prints what the bus and its
 * stand-in services answer, then serves until its standard input closes;
 * args: confDir client - starts in client mode (port from usf-embsocket-config.xml) and sends the
 * demo's messages to the path that emb-alone-config.xml routes to the server, and one to a path
 * that no route names;
 * args: confDir client MAILBOX - the same client registers on that server's MAILBOX and sends an OMM's
 * MML report to it.
 */
public class EMBLibInitNode {

    /**
     * Only lines starting with this prefix reach the test, so other output on standard out is
     * ignored.
     */
    static final String OUT = "@@ ";

    static final String MAILBOX = "TESTLV_MAILBOX";

    static final Path DEST = Path.getInstanceByString("EMS/main/cn/cn-test/emf");

    public static void main(String[] args) throws Exception {
        boolean server = "server".equals(args[1]);
        try {
            EMBLibInit.start();
            print("EARLY started");
        }
        catch (Error e) {
            print("EARLY " + e.getMessage());
        }
        // The folders are named relative to the directory that holds EMBLibInit's classes.
        File base = new File(EMBLibInit.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
        // For example, classes at /w/target/classes and confDir /tmp/e1 give "../../tmp/e1".
        EMBLibInit.setFileFolds(new String[] { base.toPath().relativize(new File(args[0]).toPath()).toString() });
        // A client takes its port from usf-embsocket-config.xml, so only the server sets one.
        EMBLibInit.setClientMode(!server);
        if (server) {
            EMBLibInit.setListenerPort(Integer.parseInt(args[2]));
        }
        EMBLibInit.start();
        print("READY");
        if (server) {
            // The test reads the server's lines by index: EARLY 0, READY 1, then these nine as 2
            // to 10. Keep the order.
            serverFacts();
            System.out.flush();
            while (System.in.read() != -1) {
            }
        }
        else if (args.length > 2) {
            reportJob(args[2]);
        }
        else {
            clientJobs();
        }
        System.out.flush();
        // halt ends the JVM at once, even with bus threads still running.
        Runtime.getRuntime().halt(0);
    }

    private static void serverFacts() throws Exception {
        print("EMB " + FrameServiceAccess.getEMBService().getClass().getSimpleName());
        print("MML " + FrameServiceAccess.getEMBMmlService().getClass().getSimpleName());
        print("ROUTE " + FrameServiceAccess.getSystemEnvService().getEMBUrl(DEST));
        try {
            // Any port is fine here, because once started the server must refuse the change with
            // IllegalArgumentException.
            EMBLibInit.setListenerPort(1);
            print("LATE accepted");
        }
        catch (IllegalArgumentException e) {
            print("LATE " + e.getMessage());
        }
        print("TYPE " + FrameServiceAccess.getSystemSupportService().getUMSProperty("ums.type"));
        print("NODE " + FrameServiceAccess.getSystemEnvService().getCurrentNode().getState() + " "
            + FrameServiceAccess.getSystemEnvService().getCurrentNode().getEmbUrl().getPort());
        print("OTHER " + FrameServiceAccess.getSystemEnvService().getNode(Path.getInstanceByString("EMS/other/a/b/c")));
        StringBuilder files = new StringBuilder("FILES");
        // The order the files are found in isn't fixed, so the test sorts the names.
        for (URL url : FrameServiceAccess.getSystemLocalService().getNodeInfo().searchFiles("-embaction.xml")) {
            files.append(' ').append(new File(url.getFile()).getName());
        }
        print(files.toString());
        print("JCA " + FrameServiceAccess.getSystemMonitorService().getJCAInfo("uep").getJndiName());
    }

    private static void clientJobs() throws Exception {
        print("PORT " + FrameServiceAccess.getSystemSupportService().getUMSProperty("usf.emb.emb.socket.port"));
        EMBService emb = FrameServiceAccess.getEMBService();

        EMessage response = emb.syncRequest(demoMessage(emb, DEST));
        print("SYNC " + response.getMessageCode());

        final BlockingQueue<String> got = new ArrayBlockingQueue<String>(10);
        // Registered before the send, so the notification can't arrive unheard.
        emb.registerNotification(MAILBOX, new NotificationListener() {
            public void onMessage(EMessage message) {
                List objects = message.getAllMessageObject();
                // Objects come in the order demoMessage adds them: EString, then EInteger.
                got.add(message.getMessageCode() + " " + ((EString) objects.get(0)).getString() + " "
                    + ((EInteger) objects.get(1)).getInt());
            }
        }, DEST);
        emb.sendNotification(MAILBOX, demoMessage(emb, DEST));
        // poll prints "NOTIFY null" if nothing came within 20 seconds.
        print("NOTIFY " + got.poll(20, TimeUnit.SECONDS));

        try {
            // No route names this path, so the bus's error code is printed instead.
            emb.syncRequest(demoMessage(emb, Path.getInstanceByString("EMS/other/a/b/c")));
            print("UNROUTED sent");
        }
        catch (EMBException e) {
            print("UNROUTED " + e.getErrorCode());
        }
    }

    private static void reportJob(String mailbox) throws Exception {
        EMBService emb = FrameServiceAccess.getEMBService();
        final BlockingQueue<String> got = new ArrayBlockingQueue<String>(10);
        emb.registerNotification(mailbox, new NotificationListener() {
            public void onMessage(EMessage message) {
                got.add(message.getMessageCode() + " " + ((Rptmml) message.getAllMessageObject().get(0)).getMml());
            }
        }, DEST);
        Rptmml rpt = new Rptmml();
        rpt.setMml("RPT ACK SET CELL:ID=1;");
        EMessage report = emb.newEMessage(5000030, DEST, DEST);
        report.addMessageObject(rpt);
        emb.sendNotification(mailbox, report);
        print("NOTIFY " + got.poll(20, TimeUnit.SECONDS));
    }

    private static EMessage demoMessage(EMBService emb, Path dest) {
        EMessage message = emb.newEMessage(20001406, dest, DEST);
        message.addMessageObject(new EString("HELLO ALONE"));
        message.addMessageObject(new EInteger(123));
        return message;
    }

    private static void print(String line) {
        System.out.println(OUT + line);
        // Flushed per line so the test sees each one even though the JVM is halted, not exited.
        System.out.flush();
    }
}
