/*
 * Drives a telnet session to a server on the local host for tests. The constructor negotiates a
 * VT100 terminal 80 columns wide and connects. It then starts a daemon thread that appends
 * everything the server sends to a shared buffer. waitFor consumes that buffer up to an expected
 * text, waitClosed watches the flag the reader sets when the stream stops, and send and sendRaw
 * write straight to the connection. Both waiters block on the buffer's monitor, which the reader
 * notifies after each chunk and once more when it stops.
 */
package com.talletia.ums.common.mml.osf.clis;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.telnet.EchoOptionHandler;
import org.apache.commons.net.telnet.SuppressGAOptionHandler;
import org.apache.commons.net.telnet.TelnetClient;
import org.apache.commons.net.telnet.TerminalTypeOptionHandler;
import org.apache.commons.net.telnet.WindowSizeOptionHandler;

/**
 * A telnet client of a test, as a vt100 that lets the server echo: it sends lines and waits
 * (bounded) for text to turn up in what the server sent.
 */
public final class TelnetTestClient {

    private final TelnetClient client = new TelnetClient("VT100");

    /**
     * Text the server sent that no waitFor has consumed yet; its own monitor guards it and carries
     * the wait and notify signals.
     */
    private final StringBuffer received = new StringBuffer();

    private final OutputStream out;

    /**
     * Set only by the reader thread once its loop ends, so waiters can give up early instead of
     * sleeping out their timeout.
     */
    private volatile boolean closed = false;

    public TelnetTestClient(int port) throws Exception {
        this(port, 200);
    }

    /**
     * @param rows the rows of the client's screen
     */
    TelnetTestClient(int port, int rows) throws Exception {
        client.addOptionHandler(new TerminalTypeOptionHandler("VT100", false, false, true, false));
        client.addOptionHandler(new EchoOptionHandler(false, false, true, false));
        client.addOptionHandler(new SuppressGAOptionHandler(true, true, true, true));
        // The screen is 80 columns by rows, 200 rows from the public constructor.
        client.addOptionHandler(new WindowSizeOptionHandler(80, rows, true, false, true, false));
        client.setConnectTimeout(10000);
        client.connect("127.0.0.1", port);
        out = client.getOutputStream();
        final InputStream in = client.getInputStream();
        Thread reader = new Thread("telnet-test-reader") {
            public void run() {
                byte[] buf = new byte[4096];
                try {
                    // The loop ends at end of stream (-1) or on a zero-length read; an
                    // IOException, such as one caused by close(), also ends it and is dropped.
                    for (int n; (n = in.read(buf)) > 0;) {
                        synchronized (received) {
                            received.append(new String(buf, 0, n, "UTF-8"));
                            received.notifyAll();
                        }
                    }
                }
                catch (IOException e) {
                }
                synchronized (received) {
                    closed = true;
                    received.notifyAll();
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Waits until the text has come since the last wait, and returns all that came up to it.
     */
    public String waitFor(String text, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        synchronized (received) {
            while (received.indexOf(text) < 0) {
                long left = end - System.currentTimeMillis();
                // Fails at once when the connection has closed, since no more text can arrive.
                if (left <= 0 || closed) {
                    throw new AssertionError("no '" + text + "' in: " + received);
                }
                received.wait(left);
            }
            // Example: with "ab> OK\r\n" buffered, waitFor("OK") returns "ab> OK" and leaves
            // "\r\n" for the next wait.
            int at = received.indexOf(text) + text.length();
            String got = received.substring(0, at);
            received.delete(0, at);
            return got;
        }
    }

    /**
     * @return true when the server closed the connection within the seconds given
     */
    public boolean waitClosed(int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        synchronized (received) {
            while (!closed && System.currentTimeMillis() < end) {
                // At least 1 ms, because wait(0) would wait with no bound.
                received.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return closed;
        }
    }

    String all() {
        synchronized (received) {
            return received.toString();
        }
    }

    public void send(String line) throws IOException {
        // Each line is terminated with CR LF.
        out.write((line + "\r\n").getBytes("UTF-8"));
        out.flush();
    }

    /**
     * Writes the text with no line end, for input that is not a whole line.
     */
    void sendRaw(String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
        out.flush();
    }

    public void close() {
        try {
            client.disconnect();
        }
        catch (IOException e) {
        }
    }
}
