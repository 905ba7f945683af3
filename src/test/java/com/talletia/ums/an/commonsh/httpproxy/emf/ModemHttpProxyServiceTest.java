/*
 * Starts ModemHttpProxyService the way its MBean is started and checks that a proxy-form GET
 * reaches a local HttpServer and that the answer comes back. Before the service starts, the test
 * writes the shipped properties, with modem_proxy_port set to a free port, into the deployed wsf
 * PAR. It then retries connecting until the proxy accepts. The web server is stopped in finally,
 * and the home is closed by try-with-resources.
 */
package com.talletia.ums.an.commonsh.httpproxy.emf;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talletia.ums.an.commonsh.DeployedHome;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.Test;

/**
 * The modem HTTP proxy started as its MBean is: it listens on the port of its properties file (in
 * the deployed an-commonsh-base-wsf PAR) and relays a request to a web server on this machine.
 */
public class ModemHttpProxyServiceTest
{
    @Test
    public void startedServiceRelaysRequest() throws Exception
    {
        // Port 0 picks a free port, which is read back through getAddress when the request URL is
        // built.
        HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/modem", new HttpHandler()
        {
            public void handle(HttpExchange ex) throws IOException
            {
                // The body echoes the request path, so the reply shows which path the proxy
                // forwarded.
                byte[] body = ("modem page " + ex.getRequestURI().getPath()).getBytes(StandardCharsets.US_ASCII);
                // Giving the exact body length makes the exchange send a fixed-length response
                // instead of chunked encoding.
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        web.start();
        try (DeployedHome home = new DeployedHome())
        {
            // the shipped properties with a free port
            int proxyPort;
            try (ServerSocket s = new ServerSocket(0))
            {
                proxyPort = s.getLocalPort();
            }
            Properties props = new Properties();
            try (InputStream in = getClass().getResourceAsStream(
                    "/ums-client/procs/ppus/an.ppu/an-commonsh.pmu/an-commonsh-base-wsf.par/conf/zxnm01-httpproxy.properties"))
            {
                props.load(in);
            }
            // Only the port changes; every other shipped property is written back as loaded.
            props.setProperty("modem_proxy_port", String.valueOf(proxyPort));
            try (OutputStream out = new FileOutputStream(new File(home.newPar("an-commonsh-base-wsf"),
                    "zxnm01-httpproxy.properties")))
            {
                props.store(out, null);
            }

            new ModemHttpProxyService().start();

            String reply = null;
            // Up to 50 tries 100 ms apart, about five seconds of refused connections, because the
            // listener may not be up yet when start returns.
            for (int tries = 0; reply == null && tries < 50; tries++)
            {
                try (Socket s = new Socket("127.0.0.1", proxyPort))
                {
                    s.setSoTimeout(10000);
                    // The absolute URL in the request line is the proxy form; HTTP/1.0 means the
                    // connection closes after the response, which lets the read loop end at end of
                    // stream.
                    s.getOutputStream().write(("GET http://127.0.0.1:" + web.getAddress().getPort()
                            + "/modem/status HTTP/1.0\r\nHost: 127.0.0.1\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    InputStream in = s.getInputStream();
                    byte[] b = new byte[1024];
                    for (int n; (n = in.read(b)) > 0;)
                    {
                        buf.write(b, 0, n);
                    }
                    reply = buf.toString("US-ASCII");
                }
                catch (IOException notListeningYet)
                {
                    Thread.sleep(100);
                }
            }
            // The status line from the web server has to pass through unchanged; the whole reply
            // is the failure message.
            assertTrue(reply, reply.startsWith("HTTP/1.1 200"));
            assertTrue(reply, reply.endsWith("modem page /modem/status"));
        }
        finally
        {
            web.stop(0);
        }
    }
}
