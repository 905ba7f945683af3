/*
 * Sets up SSH sessions with local port forwards from a configuration file, then starts two
 * background threads. A SessionMonitor reconnects dropped sessions. A loopback server socket hands
 * each accepted connection to its own PortFwdServer worker, which opens forwards on request. The
 * constructor builds a Session for each configured server and starts both threads only when at
 * least one server is configured; otherwise addSSHServer starts them on first use. addSSHServer
 * and remove keep the JSch server list and session list in step, and shutdownMonitorThread stops
 * the listener before the monitor.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.PortForwardingL;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.psl.jsch.jcraft.jsch.Identity;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.IdentityFile;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.JSch;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.JSchException;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.PortPwdL;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.SSHServerInfo;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.Session;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.UserInfo;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.jboss.logging.util.CategoryStream;

public class PortForwardingL {

    private static Logger log = LogWrapper.getLogger(PortForwardingL.class.getName());

    private JSch jsch = null;

    /**
     * True when started from main. startMonitor then binds only the fixed configured port and ends
     * the process if that fails, instead of scanning a port range.
     */
    private boolean isToolRun = false;

    /**
     * Port of the loopback forwarding service socket. It stays 0 (NO_START) until startMonitor
     * binds one, and addSSHServer checks for that value to decide whether to start the threads.
     */
    private int servicePort;

    private SessionMonitor sessionMonitorThr;

    private PortForwardingServiceThread serviceThread;

    private String confFilePath;

    /**
     * These defaults are always overwritten from the config in the constructor. With these values,
     * the ports tried would be 55000 through 55199.
     */
    private int servicePortStart = 55000;

    private int servicePortCount = 200;

    /**
     * Value servicePort holds while no listener is bound; startMonitor also returns 0 when binding
     * fails.
     */
    public static final int NO_START = 0;

    public int getServicePort() {
        return servicePort;
    }

    /**
     * Builds a text report in three parts: connected sessions as host and port, then disconnected
     * ones, then each server entry's detail line. If jsch is null, it returns a fixed message
     * instead.
     */
    public String getCurrentState() {
        if (jsch != null) {
            StringBuffer ConnectSb = new StringBuffer("connect session:\n");
            StringBuffer noConnectSb = new StringBuffer("not connect session:\n");
            Session[] currentSessions = jsch.getCopySessionArray().toArray(new Session[0]);

            for (int i = 0; i < currentSessions.length; i++) {
                if (currentSessions[i].isConnected()) {
                    ConnectSb.append("host:");
                    ConnectSb.append(currentSessions[i].getHost());
                    ConnectSb.append(" port:" + currentSessions[i].getPort());
                    ConnectSb.append("\n");
                }
                else {
                    noConnectSb.append("host:");
                    noConnectSb.append(currentSessions[i].getHost());
                    noConnectSb.append(" port:" + currentSessions[i].getPort());
                    noConnectSb.append("\n");
                }
            }

            StringBuffer sshServerInfoSb = new StringBuffer("ssh server info:\n");
            SSHServerInfo[] copySSHServerInfoArray = jsch.getCopySSHServerInfoArray().toArray(new SSHServerInfo[0]);
            for (int j = 0; j < copySSHServerInfoArray.length; j++) {
                SSHServerInfo serInfo = copySSHServerInfoArray[j];
                sshServerInfoSb.append(serInfo.getDetail());
                sshServerInfoSb.append("\n");
            }
            return ConnectSb.toString() + noConnectSb.toString() + sshServerInfoSb.toString();
        }
        else {
            return "jsch is not init!";
        }
    }

    public PortForwardingL(String confFilePath) {
        this(confFilePath, false);
    }

    public PortForwardingL(String confFilePath, boolean isToolRun) {
        this.isToolRun = isToolRun;
        this.confFilePath = confFilePath;
        // The port settings below go through Integer.parseInt, so a non-numeric config value makes
        // this constructor throw NumberFormatException.
        jsch = JSch.getInstance(true, confFilePath);

        servicePortStart = Integer.parseInt(jsch.getConfig("PortFwdL-ServerSocket-startPort"));
        servicePortCount = Integer.parseInt(jsch.getConfig("PortFwdL-ServerSocket-maxCount"));

        SSHServerInfo[] copySSHServerInfoArray = jsch.getCopySSHServerInfoArray().toArray(new SSHServerInfo[0]);
        // A server whose UserInfo cannot be built is skipped. A failure while creating its session
        // or adding its forwards is only logged, and whatever was already set up on that session
        // stays in place.
        for (int j = 0; j < copySSHServerInfoArray.length; j++) {
            SSHServerInfo serInfo = copySSHServerInfoArray[j];
            UserInfo ui;
            Session session = null;
            try {
                ui = convertSSHServerInfo(serInfo);
            }
            catch (JSchException e1) {
                log.warn("convertSSHServerInfo fail", e1);
                continue;
            }

            try {
                session = jsch.getSession();
                session.setUserInfo(ui);
                // No connect call is made here. The monitor loop reconnects any forwarding session
                // that it finds not connected.
                session.setReconnect(true);
                session.setUseForSshForward(true);
                Iterator it_portpwdL = serInfo.getportpwdL_pool().iterator();
                while (it_portpwdL.hasNext()) {
                    PortPwdL portpwdLInfo = (PortPwdL) it_portpwdL.next();
                    log.info("setPortForwardingL: lport " + portpwdLInfo.lport + "-->rhost " + portpwdLInfo.rhost
                            + ":rport" + portpwdLInfo.rport);
                    // Each PortPwdL entry maps a fixed local port to rhost:rport through this
                    // session.
                    session.setPortForwardingL(portpwdLInfo.lport, portpwdLInfo.rhost, portpwdLInfo.rport);
                }
            }
            catch (Exception e) {
                // A null session means jsch.getSession itself threw. Otherwise the failure came
                // later, and the session is left for the monitor to reconnect.
                if (session == null) {
                    log.warn("get session  fail", e);
                }
                else {
                    log.warn("session connect fail,wait reconnect," + session.getHost() + ":" + session.getPort()
                            + ",username=" + session.getUserName(), e);
                }
            }
        }

        // With no configured servers, nothing listens yet and servicePort stays NO_START until the
        // first addSSHServer call.
        if (copySSHServerInfoArray.length > 0) {
            servicePort = startMonitor();
        }
    }

    /**
     * Returns true when the server is already registered with unchanged settings, or when a new
     * session connects within 30 seconds. Returns false after rolling back registration if the
     * connect fails, or when another JSchException occurs.
     */
    public boolean addSSHServer(SSHServerInfo serInfo) {

        if (servicePort == NO_START) {
            servicePort = startMonitor();
        }

        if (jsch != null) {
            try {
                log.info("add sshserver:" + serInfo);
                // If a matching entry exists and is unchanged, this only wakes the monitor early.
                // If it changed, the old session is removed and the server is added again below.
                SSHServerInfo old = jsch.getSSHServerInfo(serInfo);
                if (old != null) {
                    if (serInfo != null) {
                        if (!serInfo.isChange(old)) {
                            sessionMonitorThr.notifyReconnect();
                            log.info("Already exists sshServer," + serInfo);
                            return true;
                        }
                        log.info("sshServer update, old: " + old.getDetail() + ",new: " + serInfo.getDetail());
                        // remove finds the session by the IP address and server port taken from
                        // serInfo, not from old.
                        this.remove(serInfo);
                    }
                }

                UserInfo ui = this.convertSSHServerInfo(serInfo);

                // The server info is registered before the connect attempt, so a connect failure
                // must remove both the session and the info to undo it.
                jsch.addSSHServerInfo(serInfo);
                Session session = jsch.getSession();
                session.setUserInfo(ui);
                session.setRHost(serInfo.getRhostIpAddress());
                session.setUseForSshForward(true);
                try {
                    // The 30 second limit applies to the connect only; it is set back to 0
                    // afterwards.
                    session.setTimeout(30 * 1000);
                    session.connect();
                    session.setTimeout(0);
                }
                catch (JSchException e) {
                    log.warn("SSHServer is not connect", e);
                    jsch.removeSession(session);
                    jsch.removeSSHServerInfo(serInfo);
                    return false;
                }
                // Reconnect is enabled only after a successful first connect, so a server that
                // never connected is not retried by this path.
                session.setReconnect(true);
                sessionMonitorThr.notifyReconnect();
                return true;
            }
            catch (JSchException e) {
                log.error("addSSHServer fail", e);
                return false;
            }

        }
        else {
            log.error("no jsch");
            return false;
        }
    }

    /**
     * Copies host, port, username and password into a PFwdUserInfo. An identity file is attached
     * only when one is set, with its passphrase only when that is also set. A JSchException is
     * passed to the caller, which skips or rejects the server.
     */
    private UserInfo convertSSHServerInfo(SSHServerInfo serInfo) throws JSchException {
        UserInfo ui = new PFwdUserInfo();
        ui.setHost(serInfo.getIPAddress());
        ui.setPort(serInfo.getServerPort());
        ui.setUsername(serInfo.getUsername());

        /* 设置密码 */
        ui.setPassword(serInfo.getPassword());

        if (serInfo.getIdentityFile() != null) {
            IdentityFile id;
            // 设置identity文件
            id = new IdentityFile(serInfo.getIdentityFile());
            if (serInfo.getPassphrase() != null) {
                // 有passphrase时设置passphrase密码
                id.setPassphrase(serInfo.getPassphrase());
            }

            ui.setIdentity(id);
        }

        return ui;
    }

    /**
     * Acts on the first session whose host and port equal the info's IP address and server port.
     * If no session matches, nothing is removed, including the server info.
     */
    public void remove(SSHServerInfo sinfo) {
        if (jsch != null) {
            log.info("remove SSHServer," + sinfo);
            Session[] currentSessions = jsch.getCopySessionArray().toArray(new Session[0]);
            for (int j = 0; j < currentSessions.length; j++) {
                if (currentSessions[j].getHost().equals(sinfo.getIPAddress())
                        && currentSessions[j].getPort() == sinfo.getServerPort()) {
                    // Reconnect is switched off before disconnecting. Removing the session from
                    // jsch also takes it out of the array the monitor walks on its next pass.
                    currentSessions[j].setReconnect(false);
                    currentSessions[j].disconnect();
                    jsch.removeSession(currentSessions[j]);
                    jsch.removeSSHServerInfo(sinfo);
                    return;
                }
            }
        }
        else {
            log.error("no jsch");
        }
    }

    /**
     * Always starts a new SessionMonitor first, then binds the service socket. Returns the bound
     * port, or 0 if no port could be bound; in that case the monitor thread keeps running.
     */
    private int startMonitor() {
        log.info("SSH Client Beging...");
        sessionMonitorThr = new SessionMonitor();
        sessionMonitorThr.setJSch(jsch);
        sessionMonitorThr.setName("uep-psl-SSHForwrdSessionMonitor");
        sessionMonitorThr.start();
        log.info("start session monitor thread");

        int serverSocketPort = Integer.parseInt(jsch.getConfig("PortFwdL-ServerSocket-Port"));
        // Tool mode uses the single configured port, and a bind failure ends the process with
        // status 1.
        if (isToolRun == true) {
            try {
                return startService(serverSocketPort);
            }
            catch (IOException e) {
                if (isToolRun) {
                    log.error("PortFwd ServerPort( " + serverSocketPort + ") cannot be bound.", e);
                    System.exit(1);
                }
                return 0;
            }
        }

        else {
            // Ports are tried in ascending order and the first that binds is returned. For
            // example, start 55000 with count 200 tries 55000 through 55199.
            for (int i = servicePortStart; i < servicePortStart + servicePortCount; i++) {
                try {
                    int tempPort = startService(i);
                    return tempPort;
                }
                catch (IOException e) {
                    log.info("socket monitor fail,port=" + i + ". " + e.getMessage());
                    // try next port
                }
            }
            log.error("socket monitor fail");
            return 0;
        }
    }

    private int startService(int port) throws IOException {
        // Backlog is 50, and the socket is bound to the loopback address, so only local processes
        // can connect. getLocalPort equals port unless port is 0, in which case the system picks
        // one.
        ServerSocket ser_socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());

        log.info("Application can use 'local forward function': static port forward's serversocket port="
                + ser_socket.getLocalPort());
        serviceThread = new PortForwardingServiceThread(ser_socket);
        serviceThread.setName("uep-psl-PortForwardingServiceThread");
        serviceThread.start();
        return ser_socket.getLocalPort();
    }

    /**
     *<p>Description: 停止监听 </p>
     *
     */
    public void shutdownMonitorThread() {

        // The listener is stopped first so no new workers start, then the monitor. Each join waits
        // for the thread to end, and an interrupted join is ignored. Worker threads already
        // running are not stopped here.
        if (serviceThread != null && serviceThread.isShutdown() == false) {
            log.info("shutdown " + serviceThread.getName());
            serviceThread.shutdown();
            try {
                serviceThread.join();
            }
            catch (InterruptedException e) {
            }

            log.info(serviceThread.getName() + " stopped !");
        }

        if (sessionMonitorThr != null && sessionMonitorThr.isShutdown() == false) {
            log.info("shutdown " + sessionMonitorThr.getName());
            sessionMonitorThr.shutdown();
            try {

                sessionMonitorThr.join();
            }
            catch (InterruptedException e) {
            }

            log.info(sessionMonitorThr.getName() + " stopped !");
        }
    }

    /**
     * Runs in tool mode with jsch.xml from the tool directory. The instance is not kept; the
     * threads it starts from the main thread are non-daemon and keep the JVM running.
     */
    public static void main(String[] arg) {

        System.setProperty("ums.useSSH", "true");

        @SuppressWarnings("unused")
        PortForwardingL g = new PortForwardingL(Util.getToolDir() + File.separator + "jsch.xml", true);
    }

    private static void RedirectSystemAdapters() {
        Category category = null;
        category = Category.getInstance("STDOUT");
        PrintStream out = System.out;
        System.setOut(new CategoryStream(category, Priority.INFO, out));
        log.debug("Redirected System.out adapter");

        category = Category.getInstance("STDERR");
        PrintStream err = System.err;
        System.setErr(new CategoryStream(category, Priority.ERROR, err));
        log.debug("Redirected System.err adapter");
    }

    /**
     * Plain value holder passed to sessions. The key type is never stored: getKeytype always
     * returns null, and setKeytype discards its argument.
     */
    public static class PFwdUserInfo implements UserInfo {

        private String host = null;
        private int port = 0;
        private String username = null;
        private String passwd = null;
        private String keytype = null;

        private Identity identity = null;

        @Override
        public void setHost(String host) {
            this.host = host;
        }

        @Override
        public String getHost() {
            return this.host;
        }

        @Override
        public void setPort(int numPort) {
            this.port = numPort;
        }

        @Override
        public int getPort() {
            return this.port;
        }

        @Override
        public void setUsername(String doLink) {
            this.username = doLink;
        }

        @Override
        public String getUsername() {
            return this.username;
        }

        /**
         * @return passwd
         */
        @Override
        public String getPassword() {
            return passwd;
        }

        /**
         * @param passwd the password to set
         */
        @Override
        public void setPassword(String passwd) {
            this.passwd = passwd;
        }

        @Override
        public Identity getIdentity() {
            return this.identity;
        }

        @Override
        public void setIdentity(Identity ident) {
            this.identity = ident;
        }

        @Override
        public String getKeytype() {
            return null;
        }

        @Override
        public void setKeytype(String type) {
        }
    }

    /**
     * Accept loop on the loopback socket. Each accepted connection gets a new PortFwdServer thread
     * that shares the outer jsch.
     */
    class PortForwardingServiceThread extends Thread {

        private volatile boolean shutdown = false;

        ServerSocket ser_socket;

        public PortForwardingServiceThread(ServerSocket ser_socket) {
            this.ser_socket = ser_socket;
        }

        @Override
        public void run() {
            try {
                Socket s = null;
                InputStream in = null;
                OutputStream out = null;
                log.info("PortForwardingServiceThread started !");
                // shutdown closes the socket, which makes a blocked accept throw IOException. That
                // exception, caught below, is what ends run.
                while (!shutdown) {
                    s = ser_socket.accept();
                    log.info("\nJsch Accepting Connection...");
                    try {
                        in = s.getInputStream();
                        out = s.getOutputStream();
                    }
                    catch (IOException e) {
                        log.error("Jsch accepting IO error", e);
                        e.printStackTrace();
                    }

                    PortFwdServer portFwdS = new PortFwdServer();
                    portFwdS.setJSch(jsch);
                    portFwdS.setInputStream(in);
                    portFwdS.setOutputStream(out);

                    // One untracked thread per connection, named after the socket.
                    Thread tmp = new Thread(portFwdS);
                    tmp.setName("PortFwdL Server: " + s);
                    tmp.start();

                }
            }
            catch (IOException e) {
                log.warn("PortForwardingServiceThread accepting IO error", e);
            }
        }

        /**
         * 停止监听服务
         */
        public void shutdown() {
            // The flag is set before closing, so isShutdown already reads true while the accept
            // loop is being unblocked.
            shutdown = true;
            try {
                ser_socket.close();
                log.info("ser_socket closed !");
            }
            catch (Exception ex) {
                log.warn("ingnore close ser_socket exception", ex);
            }

            this.interrupt();
        }

        public boolean isShutdown() {
            return shutdown;
        }

    }

}
