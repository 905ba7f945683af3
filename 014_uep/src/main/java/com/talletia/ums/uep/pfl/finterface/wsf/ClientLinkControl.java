/*
 * Restarts the client process when the server it talks to has restarted.
 * restartClientByLoginArgument polls the FServerBroker bean for the server setting and compares
 * its start time with the locally held one. On a change it launches the client start script with
 * the current user's login arguments from getLoginComd, then halts this JVM. getShellPath and
 * getClientDir locate the script relative to the jar holding this class, and getUserInfo fetches
 * the stored user record from the server.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.api.common.user.ppu.entity.UserInfo;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;
import com.talletia.ums.uep.pfl.finterface.common.ServerSetting;
import com.talletia.ums.uep.pfl.finterface.common.ServerSettingControl;
import com.talletia.ums.uep.pfl.finterface.osf.FServerBroker;
import com.talletia.ums.uep.pfl.finterface.osf.FServerBrokerHome;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.jboss.system.ui.SystemAccess;

public class ClientLinkControl {
    /**
     * Drains one output stream of the launched process line by line into the log, prefixing err:
     * or info:; any read error ends the thread quietly.
     */
    private static class ProcessInputThread extends Thread {
        private static DebugPrn DMSG = new DebugPrn(ClientLinkControl.class.getName());
        private Process process;

        private boolean isErrThread;

        private ProcessInputThread(Process p, boolean isErr) {
            process = p;
            isErrThread = isErr;
        }

        @Override
        public void run() {
            BufferedReader in;
            try {
                if (isErrThread) {
                    BufferedReader errin = new BufferedReader(new InputStreamReader(process
                            .getErrorStream()));
                    String str = "";
                    while ((str = errin.readLine()) != null) {
                        DMSG.info("err:" + str);
                    }
                } else {
                    in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String str = "";
                    while ((str = in.readLine()) != null) {
                        DMSG.info("info:" + str);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    private final static DebugPrn DMSG = new DebugPrn(ClientLinkControl.class.getName());

    public static void restartClientByLoginArgument() {
        //循环请求服务端设置，直到获取成功，每次请求前先休息一会
        ServerSetting setting = null;
        // Retries forever, one second apart, until the broker returns a setting; every failure,
        // including lookup and cast errors, is logged and retried.
        while (setting == null) {
            try {
                Thread.sleep(1000);
                // Get a Context for the server
                Hashtable props = new Hashtable();
                props
                        .put("java.naming.provider.url", ServiceAccess.getFClientService()
                                .getSvrIP());
                Context ctx = new InitialContext(props);
                Object homeObject = ctx.lookup("FServerBroker");
                FServerBrokerHome brokerHome = (FServerBrokerHome) PortableRemoteObject.narrow(
                        homeObject, FServerBrokerHome.class);
                FServerBroker brokerRemote = brokerHome.create();
                FIMessage msg = new FIMessage(1530);
                msg = brokerRemote.requestxForNonGUI(msg);
                FIObjectSection objectSection = (FIObjectSection) msg.getFISectionAt(0);
                setting = (ServerSetting) objectSection.getObject();
            } catch (Throwable e) {
                DMSG.info("", e);
            }
        }
        try {
            // Both early returns skip the halt below, so the current client keeps running.
            if (setting.getCheckLink()) return;
            //启动时间相同则不需要重启客户端
            if (setting.getStartTime() == ServerSettingControl.getServerSetting().getStartTime())
                return;
            //登陆请求命令
            final String restartClientCmd = getShellPath() + getLoginComd();
            // Both output streams are drained on their own threads so the child is not stalled by
            // a full pipe while this JVM waits.
            Process p = Runtime.getRuntime().exec(restartClientCmd);
            (new ProcessInputThread(p, false)).start();
            (new ProcessInputThread(p, true)).start();
            // Gives the new process five seconds to start before this one exits.
            Thread.sleep(5000);
        } catch (Throwable e) {
            DMSG.info("", e);
        }
        DMSG.info("restart client...");
        // Reached after a launch and also when building or running the command threw; halt ends
        // the JVM without running shutdown hooks.
        Runtime.getRuntime().halt(0);
    }
    
    private static String getLoginComd() throws FIException, ServiceNotFoundException, 
            RemoteException, NamingException, CreateException {        
        String serverip = ServiceAccess.getFClientService().getSvrIP();
        // The server returns the stored user record, whose password is decrypted before it is
        // placed in the command.
        UserInfo info = getUserInfo(serverip);
        String username = info.getName();
        String password = FICommon.decrypt(info.getPassword());
        String nodename = SystemAccess.getContext().getInstanceName();
        String clientview = System.getProperty("uep.mainframe.single.clientview");
        String checkrunnable = System.getProperty("usf.checkrunnable");
        checkrunnable = "false";
        String loginArgument = " -clientcheckrunnable fasls ";
        // Values are wrapped in double quotes, e.g. user op gives -username "op", while nodename
        // is appended unquoted.
        loginArgument += " -username \"" + username + "\"";
        loginArgument += " -password \"" + password + "\"";
        loginArgument += " -serverip \"" + serverip + "\"";
        loginArgument += " -nodename " + nodename;
        String listen = System.getProperty("listenport");
        //设置了侦听端口时，重启后的侦听端口改为0
        if (listen != null) {
            loginArgument += " -listenport 0";
        }        
        //设置了客户视图时传递给重启的客户端
        if (clientview != null && clientview.length() > 0)
            loginArgument += " -clientview " + clientview; 
        if (checkrunnable != null)
            loginArgument += " -checkrunnable " + checkrunnable;        
        return loginArgument;
    }

    private static String getShellPath() {
        String path = getClientDir().getAbsolutePath() + "/procs/bsf/core/bin/run."
                + getShellSuffix();
        String osname = System.getProperty("os.name");            
        // Windows or an unknown os.name gets the path in double quotes; getShellSuffix uses the
        // same test to choose bat over sh.
        if (osname == null || osname.toLowerCase().indexOf("win") >= 0)
            path = "\"" + path + "\"";
        return path;
    }
    
    private static File getClientDir() {
        File jarFile = new File(ClientLinkControl.class.getProtectionDomain().getCodeSource()
                .getLocation().getFile());
        // Four levels above the jar's directory, e.g. a jar in /a/b/c/d/e/lib resolves to /a/b;
        // the path is not normalised, so the dots stay in the string.
        File clientFile = new File(jarFile.getParentFile(), "../../../../");
        return clientFile;
    }
    
    private static String getShellSuffix() {
        String osname = System.getProperty("os.name");
        return (osname == null || osname.toLowerCase().indexOf("win") >= 0) ? "bat" : "sh";
    }
    
    private static UserInfo getUserInfo(String svrIP) 
        throws FIException, ServiceNotFoundException, NamingException, RemoteException, CreateException {                
        Hashtable props = new Hashtable();
        props.put("java.naming.provider.url", svrIP);
        Context ctx = new InitialContext(props);
        Object homeObject = ctx.lookup("FServerBroker");
        FServerBrokerHome brokerHome = (FServerBrokerHome) PortableRemoteObject.narrow(homeObject,
                FServerBrokerHome.class);
        FServerBroker brokerRemote = brokerHome.create();
        // The request carries the current session's username in a para section, and section 0 of
        // the reply holds the UserInfo.
        FIMessage msg = new FIMessage(1531);
        FIParaSection paraSection = new FIParaSection();
        paraSection.setSimpleParaValue("username", ClientSessionManager.getSingleton()
                .getUserName());
        msg.addFISection(paraSection);
        msg = brokerRemote.requestxForNonGUI(msg);
        FIObjectSection obj = (FIObjectSection) msg.getFISectionAt(0);
        return (UserInfo) obj.getObject();
    }

}
