/*
 * Listens on the console's configured TCP port and gives each accepted connection its own
 * UepcThread, which decodes length-prefixed frames and treats those starting with reportstate: as
 * process state reports. Each frame is an 8-byte header, the four characters uep- (case ignored)
 * and a big-endian int body length, followed by that many body bytes. One connection may carry
 * several frames in a row. A valid report is matched to the console's ProcessInfo and passed to
 * ProcessInfoManager.reportState; stopThread ends the accept loop by closing the listening socket.
 */
package com.talletia.ums.console.mainconsole.manager;

import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessState;
import com.talletia.ums.console.mainconsole.ConsoleInstance;
import com.talletia.ums.uep.psl.console.ProcessControlService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class ResponseThread extends Thread {
    private ServerSocket serverSocket = null;

    /**
     * Set by stopThread and checked by the accept loop after each accepted connection or failed
     * accept.
     */
    private boolean stop = false;

    private static Logger log = Logger.getLogger(ResponseThread.class);

    ConsoleInstance instance = null;

    ResponseThread(ConsoleInstance c) throws IOException {
        super("USF_CONSOLE ResponseThread");
        instance = c;
        int port = c.getConsoleInfo().getSocketPort();
        // With port 0 no socket is opened, serverSocket stays null, and run then returns at once.
        if (port == 0) {
            log.info("socket port is 0");
            return;
        }
        if (log.isInfoEnabled()) {
            log.info("listen socket port:" + port);
        }
        serverSocket = new ServerSocket(port);
    }

    public void run() {
        if (serverSocket == null) {
            return;
        }

        Socket client = null;
        // Each client is served on its own thread so the loop can accept the next one. An accept
        // failure is logged and the loop tries again unless stop has been set.
        while (!stop) {
            try {
                client = serverSocket.accept();
                new UepcThread(instance, client).start();
            } catch (Exception ex) {
                log.error("", ex);
            }
        }
    }

    /**
     * Closing the socket makes a blocked accept throw, so run reaches the stop check and leaves
     * its loop. Errors from close are ignored.
     */
    public void stopThread() {
        stop = true;
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (Exception e) {
            }
            serverSocket = null;
        }
    }

    static class UepcThread extends Thread {
        /**
         * The only state values a report may carry. The check is case-sensitive because the state
         * text is kept as sent.
         */
        static Set<String> processStateSet = new HashSet<String>();
        static {
            processStateSet.add("started");
            processStateSet.add("starting");
            processStateSet.add("need_restart");
            processStateSet.add("need_restart_by_mem");
            processStateSet.add("need_restart_by_thread");
            processStateSet.add("start_failed");
        }

        final static String REPORTSTATE_HEAD = "reportstate:";

        final static String UEP_HEAD = "uep-";

        Socket socket = null;

        ConsoleInstance instance = null;

        public UepcThread(ConsoleInstance instance, Socket client) {
            this.socket = client;
            this.instance = instance;
        }

        /**
         * Reads one byte at a time and switches between header mode (command_length below zero)
         * and body mode. For example, the header bytes u e p - 0 0 0 30 followed by the 30 bytes
         * of reportstate:id=a:state=started give one processCommand call with that text, and the
         * next byte starts a new header.
         */
        public void run() {
            InputStream is = null;
            OutputStreamWriter os = null;
            String command = null;
            int byteCount = 0;
            int command_length = -1;
            // Collects the 8 header bytes; the buffer's default big-endian order decides how bytes
            // 4 to 7 become the body length.
            ByteBuffer bb = ByteBuffer.allocate(8);
            ByteArrayOutputStream baos = null;
            try {
                is = socket.getInputStream();
                os = new OutputStreamWriter(socket.getOutputStream());
                int value = 0;
                baos = new ByteArrayOutputStream();
                while (true) {
                    value = is.read();
                    if (value == -1) {
                        break;
                    }

                    if (command_length < 0) // 命令头部分
                    {
                        bb.put((byte) value);
                        if (bb.position() == 8) // read the command length
                        {
                            bb.position(0);
                            byte[] b = new byte[4];
                            bb.get(b, 0, 4);
                            String head = new String(b);
                            // The first four bytes are decoded with the platform default charset.
                            // Any prefix other than uep- closes the connection.
                            if (!UEP_HEAD.equalsIgnoreCase(head)) {
                                log.warn("not uep command with head " + head);
                                break;
                            }
                            command_length = bb.getInt(4);
                            bb.clear();
                        }
                    }
                    else // 命令内容部分
                    {
                        if (byteCount < command_length) {
                            // Once 4097 bytes of a body are stored, further bytes are read and
                            // dropped without being counted.
                            if (byteCount > 4096) // 命令长度超过4K时，忽略该命令
                            {
                                continue;
                            }
                            baos.write(value);
                            byteCount++;
                        }

                        // A complete body is decoded, and the buffer and counters are reset for
                        // the next frame. processCommand's return text is never written back to
                        // the client.
                        if (byteCount == command_length) { // 命令结束
                            byteCount = 0;
                            command_length = -1;
                            command = new String(baos.toByteArray());
                            baos.reset();
                            if (command != null && command.length() != 0) {
                                processCommand(command);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // On a read failure, any partly received body is still passed to processCommand
                // before the error is logged.
                if (baos != null) {
                    command = new String(baos.toByteArray());
                    processCommand(command);
                }
                log.error("", ex);
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception ex) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ex) {
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception ex) {
                    }
                }
            }
        }

        /**
         * receive command from uepc command reportstate:id=X:state=started
         * 
         * @param line
         * @return null represent success process command
         */
        public String processCommand(String line) {
            if (line == null || line.length() == 0) {
                return null;
            }
            // Only lines starting with reportstate: (case ignored) are handled. Anything else is
            // logged and also returns null.
            if (line.toLowerCase().startsWith(REPORTSTATE_HEAD)) {
                // Fields come from splitting on colons, starting at index 1. id= and state= keep
                // the case of their values, while statereason= and pid= are read from the
                // lowercased field, so the reason arrives in lower case.
                String[] ss = line.split(":");
                String processId = null, state = null, reason = null, message = null;
                ProcessInfo pi = null;
                int pid = 0;
                int restart = ProcessControlService.AUTO_RESTART;
                for (int i = 1; i < ss.length; i++) {
                    String s = ss[i];
                    if (s.toLowerCase().startsWith("id=")) {
                        processId = s.substring("id=".length());
                        pi = instance.getProcessInfo(processId);
                        if (pi == null) {
                            message = "error:can not find process=" + processId + " with command " + line;
                            log.warn(message);
                            return message;
                        }
                    }
                    else if (s.toLowerCase().startsWith("state=")) {
                        state = s.substring("state=".length());
                        if (!processStateSet.contains(state)) {
                            message = "error:state must be in " + processStateSet + " with command " + line;
                            log.warn(message);
                            return message;
                        }
                    }
                    else {
                        String ss2 = s.toLowerCase();
                        if (ss2.startsWith("statereason=")) {
                            reason = ss2.substring("statereason=".length());
                        }
                        else if (ss2.startsWith("pid=")) {
                            // A pid that is not a number is logged, and pid stays 0.
                            try {
                                pid = Integer.parseInt(ss2.substring("pid=".length()));
                            }
                            catch (Exception ex) {
                                log.error("", ex);
                            }
                        }
                        else {
                            // Any other field counts as the restart option, and exactly
                            // restart=false sets NEED_NOT_RESTART. If id and state have not both
                            // been seen before such a field, the whole command is rejected, so the
                            // option must come after them.
                            if (ss2.equals("restart=false")) {
                                restart = ProcessControlService.NEED_NOT_RESTART;
                            }
                            if (processId == null || state == null) {
                                message = "error:command must be " + "uep-[command-length]"
                                        + "reportstate:[id=instancename]:[state=started]:<statereason=reason>:<restart=true>, not "
                                        + line;
                                log.warn(message);
                                return message;
                            }
                        }
                    }
                }
                // For example, reportstate:id=a:state=start_failed:pid=12 reports process a as
                // start_failed with pid 12 and AUTO_RESTART, against a's current JVM serial.
                ProcessState processState = new ProcessState(processId, state, pid, reason, restart);
                ProcessInfoManager.reportState(pi, processState, pi.getJVMSerial());
                return null;
            }
            else {
                log.info("ignore command " + line);
                return null;
            }
        }
    }

}
