package com.talletia.ums.uep.util.bandwidth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class MeasureBandWidthClientTest {

    /** Records what the client reports; the final result releases the latch. */
    private static class Results implements BandWidthListener {
        final List<Integer> rounds = new CopyOnWriteArrayList<Integer>();
        final CountDownLatch done = new CountDownLatch(1);
        volatile int fin = -1;

        public void onInternalResult(int speed) {
            rounds.add(speed);
        }

        public void onFinalResult(int speed) {
            fin = speed;
            done.countDown();
        }
    }

    @Test
    public void measuresAgainstALoopbackListener() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(10000);
            // The listener answers each size byte with that many KB and stops at the 0 byte.
            final int[] endByte = {-1};
            Thread listener = new Thread(() -> {
                try (Socket s = server.accept()) {
                    s.setSoTimeout(10000);
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    OutputStream out = s.getOutputStream();
                    int size;
                    while ((size = in.read()) > 0) {
                        out.write(new byte[size * 1024]);
                        out.flush();
                    }
                    endByte[0] = size;
                } catch (Exception ignore) {
                }
            });
            listener.start();

            Results results = new Results();
            MeasureBandWidthClient client = new MeasureBandWidthClient();
            client.addListener(results);
            client.measure("127.0.0.1", server.getLocalPort(), 4, 3, 10, 0, 2);

            assertTrue(results.done.await(30, TimeUnit.SECONDS));
            listener.join(10000);
            assertEquals(3, results.rounds.size());
            for (int speed : results.rounds) {
                assertTrue(speed > 0);
            }
            assertTrue(results.fin > 0);
            assertEquals(0, endByte[0]);
        }
    }

    @Test
    public void refusedConnectionReportsZero() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        Results results = new Results();
        MeasureBandWidthClient client = new MeasureBandWidthClient();
        client.addListener(results);
        client.measure("127.0.0.1", port, 4, 3, 10, 0, 2);

        assertTrue(results.done.await(30, TimeUnit.SECONDS));
        assertTrue(results.rounds.isEmpty());
        assertEquals(0, results.fin);
    }
}
