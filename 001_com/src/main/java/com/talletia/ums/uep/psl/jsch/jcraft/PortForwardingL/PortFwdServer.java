/*
 * Serves one local client connection over a small binary protocol read and written through IO.
 * Each request starts with a sequence number and a command code, and the sequence number is echoed
 * in the reply. Only REQ_OPEN_CHANNEL is handled: it picks a connected, authenticated forwarding
 * session whose target matches the requested host, asks it for a local forward to that host and
 * port, and replies with the local port or a failure record. The loop ends when a read returns no
 * data or any exception is thrown, then IO is closed. The stream setters work only after the
 * constructor has created io.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.PortForwardingL;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.psl.jsch.jcraft.jsch.Buffer;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.IO;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.JSch;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.Session;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class PortFwdServer implements Runnable {
    private static Logger log = LogWrapper.getLogger(PortFwdServer.class.getName());

    static final int REQ_OPEN_CHANNEL = 1;//in
    static final int REQ_CLOSE_CHANNEL = 2;//in

    static final int RSP_OPEN_CHANNEL_SUCC = 3;//out
    static final int RSP_OPEN_CHANNEL_FAIL = 4;//out
    static final int RSP_CLOSE_CHANNEL_SUCC = 5;//out
    static final int RSP_CLOSE_CHANNEL_FAIL = 6;//out

    /**
     * These codes have no case in run; they fall to the default branch.
     */
    static final int COMMD_OUTPUT_PORTWATCHER_INFO = 50;
    static final int COMMD_OUTPUT_CHANNEL_INFO = 51;

    private JSch jsch = null;

    IO io = null;

    /**
     * If new IO() throws, io stays null and the stream setters then throw NullPointerException.
     */
    void init() {
        try {
            io = new IO();
        }
        catch (Exception e) {
            log.error(e);
        }

    }

    public void setJSch(JSch jsch) {
        this.jsch = jsch;
    }

    public void setInputStream(InputStream in) {
        io.setInputStream(in);
    }

    public void setOutputStream(OutputStream out) {
        io.setOutputStream(out);
    }

    public PortFwdServer() {
        init();
    }

    @Override
    public void run() {
        log.info("PortFwdServer started !");
        int i;
        while (true) {
            // New 1000-byte buffers are created for each pass, and the single read below is parsed
            // as one whole request.
            Buffer buf_read = new Buffer(1000);
            Buffer buf_write = new Buffer(1000); //1000  bytes

            try {
                // A result of 0 or -1 (end of stream) ends the loop.
                i = io.in.read(buf_read.getBuffer(), 0, 1000);
                if (i <= 0) {
                    break;
                }
                // Request layout: int sequence number, int command, then for an open request an
                // int rport and a string rhost.
                int seq_no = buf_read.getInt();
                log.debug("SSH get " + seq_no);
                int commd = buf_read.getInt();

                Iterator it = null;
                int lport = 0;
                int rport = 0;
                String rhost = null;
                boolean result = false;

                switch (commd) {
                case REQ_OPEN_CHANNEL://in:(seq,rport,rhost)	out:(seq,RSP_OPEN_CHANNEL_SUCC,lport),(seq,RSP_OPEN_CHANNEL_FAIL,rport,rhost)
                    rport = buf_read.getInt();
                    rhost = new String(buf_read.getString());
                    int ServerSocketPort = 0;
                    log.info(seq_no + " REQ_OPEN_CHANNEL--->(rhost,rport)=(" + rhost + "," + rport + ")");

                    Session[] currentSessions = this.jsch.getCopySessionArray().toArray(new Session[0]);
                    // The first matching session wins. If that session has an RHost, the forward
                    // targets it rather than the requested host. For example, a session with a
                    // loopback RHost is matched by its host, but its forward is opened to the
                    // loopback RHost at rport.
                    for (int j = 0; j < currentSessions.length; j++) {
                        if (isSessionOk(currentSessions[j], rhost)) {
                            String ommIpByAMF = currentSessions[j].getRHost();
                            if (ommIpByAMF == null) {
                                log.debug(seq_no + "using rhost send by jdk! REQ_OPEN_CHANNEL--->(rhost,rport)=("
                                        + rhost + "," + rport + ")find respond session !!!");
                                ServerSocketPort = openForward(currentSessions[j], rhost, rport, seq_no);
                            }
                            else {
                                log.debug(seq_no + " using rhost send by amf ! REQ_OPEN_CHANNEL--->(rhost,rport)=("
                                        + ommIpByAMF + "," + rport + ")find respond session !!!");
                                ServerSocketPort = openForward(currentSessions[j], ommIpByAMF, rport, seq_no);
                            }
                            break;
                        }
                    }

                    // openForward returns 0 on error, and the port stays 0 when no session
                    // matches. Both cases therefore take the failure branch.
                    if (ServerSocketPort > 0) {
                        buf_write.reset();
                        buf_write.putInt(seq_no);
                        buf_write.putInt(RSP_OPEN_CHANNEL_SUCC);
                        buf_write.putInt(ServerSocketPort);
                        io.out.write(buf_write.getBuffer(), 0, buf_write.getLength());
                        log.debug(seq_no + " RSP_OPEN_CHANNEL_SUCC--->(rhost,rport,lport)=(" + rhost + "," + rport + ","
                                + ServerSocketPort + ") ");

                        log.debug(seq_no + " ssh send  " + seq_no + ":" + "REQ_OPEN_CHANNEL");
                    }
                    else {

                        // Before replying with the failure record, every session's flags are
                        // logged.
                        String allSessions = "\ncurrentSessions:\n";
                        for (int j = 0; j < currentSessions.length; j++) {
                            allSessions += "host:" + currentSessions[j].getHost() + ",port:"
                                    + currentSessions[j].getPort() + ",forForward:"
                                    + currentSessions[j].isUseForSshForward() + ",connected:"
                                    + currentSessions[j].isConnected() + ",authed:" + currentSessions[j].isAuthed()
                                    + "\n";
                        }

                        log.info(allSessions);

                        String requestStr = "received request:" + rhost + ":" + rport;
                        log.info(requestStr);

                        buf_write.reset();
                        buf_write.putInt(seq_no);
                        buf_write.putInt(RSP_OPEN_CHANNEL_FAIL);
                        buf_write.putInt(rport);
                        buf_write.putString(rhost.getBytes());
                        // The failure reply is sequence number, RSP_OPEN_CHANNEL_FAIL, rport and
                        // the rhost bytes, then a trailing int 1.
                        buf_write.putInt(1);
                        io.out.write(buf_write.getBuffer(), 0, buf_write.getLength());
                        log.debug(seq_no + " RSP_OPEN_CHANNEL_FAIL--->(rhost,rport)=(" + rhost + "," + rport + ") ");
                        log.debug(seq_no + " RSP_OPEN_CHANNEL_FAIL--->ServerSocketPort=" + ServerSocketPort);
                        log.debug(seq_no + " ssh send  " + seq_no + ":" + "REQ_OPEN_CHANNEL");
                    }

                    break;
                // No reply is written for an unknown command.
                default:
                    log.error(seq_no + " receive error req=" + commd);
                    log.error(seq_no + " ssh not send  " + seq_no);
                    break;
                }
            }
            catch (Exception e) {
                break;
            }
        }
        // Close errors are ignored, and io is cleared afterwards.
        try {
            if (io != null)
                io.close();
        }
        catch (Exception e) {
        }
        io = null;
    }

    /**
     * Returns the local port from the session's setPortForwardingL, or 0 on any exception so the
     * caller sends a failure reply.
     */
    private int openForward(Session s, String host, int rport, int seq_no) {
        try {
            return s.setPortForwardingL(host, rport);
        }
        catch (Exception e) {
            log.error(seq_no + " open local forward failed for (" + host + "," + rport + ")", e);
            return 0;
        }
    }

    /**
     * The session must be marked for forwarding, connected and authenticated. Then a non-loopback
     * RHost must equal rhost; otherwise the session's own host must.
     */
    private boolean isSessionOk(Session s, String rhost) {
        if (s.isUseForSshForward() && s.isConnected() && s.isAuthed()) {
            if (s.getRHost() != null && !isLoopbackAddress(s.getRHost())) {
                log.debug("rhost set by amf = " + s.getRHost() + ", rhost set by jdk = " + rhost);
                return s.getRHost().equals(rhost);
            }
            log.debug("session getRHost is null or is loopback address");
            return s.getHost().equals(rhost);
        }
        return false;
    }

    private boolean isLoopbackAddress(String ip) {
        boolean result = false;
        try {
            // getByName may perform a name lookup for host names. Any failure yields false, so an
            // unresolvable RHost counts as non-loopback.
            result = InetAddress.getByName(ip).isLoopbackAddress();
        }
        catch (Exception e) {
            result = false;
        }
        return result;
    }
}
