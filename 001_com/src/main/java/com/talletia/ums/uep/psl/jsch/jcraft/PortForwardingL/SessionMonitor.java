/*
 * Background thread that walks jsch's sessions and calls jsch.reconnect on every forwarding
 * session that is not connected. It then waits monitorInterval milliseconds, or less when
 * notifyReconnect wakes it. setJSch must run before start, because it sets both jsch and the
 * interval. shutdown sets the flag and interrupts the wait.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.PortForwardingL;

import com.talletia.ums.uep.psl.jsch.jcraft.jsch.JSch;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.Session;

import org.apache.log4j.Logger;

/**
 * Session重连线程
 */
public class SessionMonitor extends Thread {

    private static Logger log = Logger.getLogger(SessionMonitor.class.getName());

    private volatile boolean shutdown = false;

    private JSch jsch = null;

    private int monitorInterval;

    SessionMonitor() {

    }

    public void setJSch(JSch jsch) {
        this.jsch = jsch;
        // The interval is in milliseconds. A value of 0 makes wait(0) block until notifyReconnect
        // is called.
        monitorInterval = Integer.parseInt(this.jsch
                .getConfig("session-monitor-interval"));
    }

    /**
     * Synchronized because notifyAll requires holding this object's monitor. This ends the current
     * wait early.
     */
    public synchronized void notifyReconnect() {
        notifyAll();
    }

    @Override
    public void run() {
        while (shutdown == false) {
            try {
                Session[] currentSessions = this.jsch.getCopySessionArray().toArray(new Session[0]);
                for (int j = 0; j < currentSessions.length; j++) {
                    if (currentSessions[j].isUseForSshForward()
                            && !currentSessions[j].isConnected()) {
                        log.info(currentSessions[j].getHost() + ","
                                + currentSessions[j].getPort()
                                + ":disconnected,reconnect to it. ");
                        this.jsch.reconnect(currentSessions[j]);
                    } else {
                        log.info(currentSessions[j].getHost() + ","
                                + currentSessions[j].getPort() + ":connected. ");
                    }
                }
                synchronized (this){
                    this.wait(monitorInterval);
                }
            } catch (Exception e) {
                log.error("", e);
            }
        }

    }

    /**
     * 停止监听服务
     */
    public void shutdown() {
        shutdown = true;
        this.interrupt();
    }

    public boolean isShutdown() {
        return shutdown;
    }
}
