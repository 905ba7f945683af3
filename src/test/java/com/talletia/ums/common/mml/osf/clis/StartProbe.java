package com.talletia.ums.common.mml.osf.clis;

import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;

public class StartProbe {
    public static void main(String[] a) throws Exception {
        org.apache.log4j.BasicConfigurator.configure(); org.apache.log4j.Logger.getLogger("net.wimpi").setLevel(org.apache.log4j.Level.DEBUG);
        com.talletia.ums.uep.api.ServiceAccess.serviceMap = new java.util.concurrent.ConcurrentHashMap<String, com.talletia.ums.uep.api.ServiceAccess.ServiceItem>() { public com.talletia.ums.uep.api.ServiceAccess.ServiceItem get(Object k) { com.talletia.ums.uep.api.ServiceAccess.ServiceItem v = super.get(k); if (v == null) System.out.println("MISSING SERVICE " + k); return v; } };
        MmlTestModel m = MmlTestModel.standard();
        MmlTestBed.start(m);
        Thread.sleep(3000);
        TelnetTestClient c = new TelnetTestClient(MmlTestBed.telnetPort);
        try {
            System.out.println("GOT1 " + c.waitFor("Username:", 20));
            c.send(MmlTestBed.USER);
            System.out.println("GOT2 " + c.waitFor("Password:", 20));
            c.send(MmlTestBed.PASSWORD);
            System.out.println("GOT3 " + c.waitFor(">", 30));
            c.send("HELP:cmd=\"LOGIN\";");
            System.out.println("GOT4 " + c.waitFor(">", 30));
            c.send("HELP;");
            System.out.println("GOT5 " + c.waitFor(">", 30));
            c.send("LOGOUT;");
            System.out.println("CLOSED " + c.waitClosed(20));
        } catch (Throwable t) { t.printStackTrace(System.out); for (java.util.Map.Entry<Thread,StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) { System.out.println("THREAD " + e.getKey().getName()); for (StackTraceElement el : e.getValue()) System.out.println("   " + el); } }
        System.out.println("ALL " + c.all());
        MmlTestBed.stop();
        Runtime.getRuntime().halt(0);
    }
}
