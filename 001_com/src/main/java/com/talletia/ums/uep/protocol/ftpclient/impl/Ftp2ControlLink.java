/*
 * Opens and runs one FTP control connection, either straight to the server or to an FTP proxy,
 * which may itself be reached through a SOCKS proxy, and requires the 220 greeting before the link
 * is usable. Commands go out one line at a time through sendCommand, and readReply joins
 * multi-line replies into one Ftp2Reply; callers check codes with validateReply, which maps
 * failure codes to exception types. Data connections are built on request: passive mode parses a
 * PASV or EPSV reply and connects, while active mode listens on a free port and announces it with
 * PORT or EPRT. Settings come from system properties, the registry service and JNDI, and some
 * values found are written back to system properties. A static set of hosts decides which links
 * use the proxy, and a per-link count of failed data connects makes the next PASV first
 * resynchronize the reply stream with NOOP.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpCmdNotSupportException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpCommunicationException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpFileOperationException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpParameterException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;
import org.jboss.system.ui.RegistryService;
import org.jboss.system.ui.SystemAccess;
import org.jboss.system.ui.SystemException;

/**
 * Reader, writer and counters are shared by all instance methods without locking, so the caller
 * must issue the calls on one link one at a time.
 */
public class Ftp2ControlLink {
    private static final Logger LOG = LogWrapper.getLogger(Ftp2ControlLink.class.getName());
    /**
     * FTP command lines end in carriage return plus line feed; sendCommand and initReply append
     * this to every command they write.
     */
    static final String EOL = "\r\n";
    static final int CONTROL_PORT = 21;

    /**
     * Encoding for both control streams; each constructor replaces it with the server's encoding
     * before initStreams builds the reader and writer from it.
     */
    private String charSet = "";

    /**
     * Names of system properties read by obtainFtpProxyConfig and getSocksProxy; the login server
     * IP is the fallback address for both the FTP proxy and the SOCKS proxy.
     */
    private static final String KEY_FTP_PROXY_IP = "usf.components.ftp.proxy.ip";

    private static final String KEY_FTP_PROXY_PORT = "usf.components.ftp.proxy.port";

    private static final String KEY_LOGIN_SERVER_IP = "login.ums.server.ip";

    private static final String KEY_SOCKS_PROXY_IP = "usf.ftp.socks.server.ip";

    private static final String KEY_SOCKS_PROXY_PORT = "usf.ftp.socks.server.port";

    private static final String KEY_SOCKS_PROXY_USERNAME = "usf.ftp.socks.server.username";

    private static final String KEY_SOCKS_PROXY_PASSWORD = "usf.ftp.socks.server.password";

    /**
     * Fetched once at class load; when it is null, the static block leaves the creation timeout at
     * its default.
     */
    private static RegistryService registry = SystemAccess.getRegistryService();

    private static final String KEY_CONNECTION_CREATE_TIMEOUT = "usf.components.ftp.createconnection.timeout";

    /**
     * Connect timeout in milliseconds for the control socket, shared by all links and set once by
     * the static block.
     */
    private static int conCreateTimeout = 20000;

    /**
     * Connect timeout in milliseconds for each data socket attempt; init() and
     * setDataLinkConTimeOut overwrite it.
     */
    private int dataLinkConTimeout = 20000;

    /**
     * Number of connect attempts createSocket makes while each failure is a timeout.
     */
    private int dataLinkConRetries = 5;

    /**
     * Hosts whose control link must go through the FTP proxy; guarded by the class lock in the
     * three static accessors below.
     */
    private static HashSet indirectIPInfoSet = new HashSet();

    private String id = null;
    private String ftpProxyIP = null;
    private int ftpProxyPort = 0;
    private Socket controlSock = null;
    private Writer writer = null;
    private BufferedReader reader = null;
    private String remoteHost = null;
    /**
     * getDataLink reads this to choose between the plain and the extended command pair.
     */
    private boolean isIPv4 = true;
    private int remotePort = 0;
    /**
     * Only the constructor that takes an explicit proxy host and port fills these two; the other
     * constructors leave them null and 0 and use ftpProxyIP and ftpProxyPort instead.
     */
    private String proxyHost = null;
    private int proxyPort = 0;
    private Ftp2Client ftpClient = null;
    private String userName = null;
    /**
     * When true, USER carries the target host and port, and data sockets may be opened through
     * SOCKS.
     */
    private boolean isProxy = false;
    /**
     * Failed data socket connects since the last command other than PASV; at 3 or more, the next
     * passive setup resynchronizes the reply stream first.
     */
    private int pasvDataLinkFailedIndex = 0;
    /**
     * Set when the next sendCommand must first run the NOOP resynchronization in initReply.
     */
    private boolean needInitReply = false;

    private static final int I256 = 256;

    private static final int I_255 = 255;

    static {
        if (registry != null) {
            try {
                String str = registry.getItem(KEY_CONNECTION_CREATE_TIMEOUT);
                if ((str != null) && (str.trim().length() != 0)) {
                    // The registry value is in seconds, so 30 becomes 30000 ms. A value of 3000000
                    // overflows int to a negative number and falls back to 20000 below.
                    conCreateTimeout = Integer.parseInt(str) * 1000;

                    if (conCreateTimeout < 0) {
                        conCreateTimeout = 20000;
                    }
                }
            } catch (SystemException ignore) {
                // Registry errors fall back without logging; a non-numeric value reaches the
                // branch below and is logged.
                conCreateTimeout = 20000;
            } catch (Exception ignore) {
                LOG.warn("The timeout parameter of the ftp connection creating is wrong! So use default value \"20\" seconds. Reason: " + ignore);
                conCreateTimeout = 20000;
            }
        }
    }

    /**
     * Uses the proxy route only when the host was registered through addIndirectIP. It connects to
     * the FTP proxy or straight to host and port, then reads the greeting before returning.
     */
    Ftp2ControlLink(Ftp2Client ftpClient, String remoteHost, int controlPort, int timeout)
        throws FtpClientException {
        this.init();
        this.ftpClient = ftpClient;
        this.remoteHost = remoteHost;
        this.remotePort = controlPort;
        if (isContains(this.remoteHost)) {
            isProxy = true;
        }

        InetSocketAddress isa = null;
        String info = "";
        // The encoding is kept per link for its streams.
        this.charSet = Ftp2Client.getFtpServerEncoding(this.remoteHost);
        if (isProxy) {
            this.obtainFtpProxyConfig();
            info += ("Use ftp proxy and firstly connect ftp proxy with IP=" + ftpProxyIP +
                "   port=" + ftpProxyPort);
            Proxy proxy = getSocksProxy();
            // Without SOCKS settings getSocksProxy returns null, and a plain socket is used.
            this.controlSock = (proxy == null) ? new Socket() : new Socket(proxy);

            isa = new InetSocketAddress(ftpProxyIP, ftpProxyPort);
            // The read timeout is set before connect; conCreateTimeout bounds only the connect
            // itself.
            this.setTimeout(timeout);

            try {
                this.controlSock.connect(isa, conCreateTimeout);
                // Streams are built only after connect, because a socket that is not connected
                // cannot hand out its streams.
                this.initStreams();
            } catch (IOException ex) {
                throw new FtpCommunicationException(
                    "Failed to create the ftp connection for reason: " + info, ex);
            }
        } else {
            this.controlSock = new Socket();
            info += ("Not use ftp proxy and directly connect ftp server with IP=" + remoteHost +
                "   port=" + remotePort);
            isa = new InetSocketAddress(remoteHost, remotePort);
            this.setTimeout(timeout);

            try {
                this.controlSock.connect(isa, conCreateTimeout);
                this.initStreams();
            } catch (IOException ex) {
                throw new FtpCommunicationException(
                    "Failed to create the ftp connection for reason: " + info, ex);
            }
        }

        // Any greeting code other than 220 raises the exception that getException maps to it.
        this.validateConnection();
        // A host that resolves to an IPv4 address uses PASV/PORT; anything else uses EPSV/EPRT.
        this.isIPv4 = isIPV4(this.remoteHost);
    }

    /**
     * Same flow as the constructor above, except that the caller's flag, not the indirect IP set,
     * decides the proxy route.
     */
    Ftp2ControlLink(Ftp2Client ftpClient, String remoteHost, int controlPort, int timeout,
        boolean useProxy) throws FtpClientException {
        this.init();
        this.ftpClient = ftpClient;
        this.remoteHost = remoteHost;
        this.remotePort = controlPort;
        this.isProxy = useProxy;

        InetSocketAddress isa = null;
        String info = "";
        this.charSet = Ftp2Client.getFtpServerEncoding(this.remoteHost);
        if (useProxy) {
            this.obtainFtpProxyConfig();
            info += ("Use ftp proxy specified by parameter and firstly connect ftp proxy with IP=" +
                ftpProxyIP + "   port=" + ftpProxyPort);
            Proxy proxy = getSocksProxy();
            this.controlSock = (proxy == null) ? new Socket() : new Socket(proxy);

            isa = new InetSocketAddress(ftpProxyIP, ftpProxyPort);
            this.setTimeout(timeout);

            try {
                this.controlSock.connect(isa, conCreateTimeout);
                this.initStreams();
            } catch (IOException ex) {
                throw new FtpCommunicationException(
                    "Failed to create the ftp connection for reason: " + info, ex);
            }
        } else {
            this.controlSock = new Socket();
            info += ("Not use ftp proxy specified by parameter! And directly connect ftp server with IP=" +
                remoteHost + "   port=" + remotePort);
            isa = new InetSocketAddress(remoteHost, remotePort);
            this.setTimeout(timeout);

            try {
                this.controlSock.connect(isa, conCreateTimeout);
                this.initStreams();
            } catch (IOException ex) {
                throw new FtpCommunicationException(
                    "Failed to create the ftp connection for reason: " + info, ex);
            }
        }

        this.validateConnection();
        this.isIPv4 = isIPV4(this.remoteHost);
    }

    /**
     * Connects to the proxy at pHost and pPort given by the caller, without reading the FTP proxy
     * properties. The proxy route is always taken, so USER will carry the target host and port.
     */
    Ftp2ControlLink(Ftp2Client ftpClient, String remoteHost, int controlPort, int timeout,
        String pHost, int pPort) throws FtpClientException {
        this.init();
        this.ftpClient = ftpClient;
        this.remoteHost = remoteHost;
        this.remotePort = controlPort;
        this.proxyHost = pHost;
        this.proxyPort = pPort;
        this.isProxy = true;
        Proxy proxy = this.getSocksProxy();
        this.controlSock = (proxy == null) ? new Socket() : new Socket(proxy);

        String info = "Use ftp proxy and firstly connect ftp proxy with IP=" + proxyHost +
            "   port=" + proxyPort;
        InetSocketAddress isa = new InetSocketAddress(proxyHost, proxyPort);
        this.setTimeout(timeout);
        // Must be set before initStreams inside the try below, which builds the reader and writer
        // with this encoding.
        this.charSet = Ftp2Client.getFtpServerEncoding(this.remoteHost);

        try {
            this.controlSock.connect(isa, conCreateTimeout);
            this.initStreams();
        } catch (IOException ex) {
            throw new FtpCommunicationException(
                "Failed to create the ftp connection for reason: " + info, ex);
        }

        this.validateConnection();
        this.isIPv4 = isIPV4(this.remoteHost);
    }

    /**
     * Resolves the name and tests the address family, so a host name that resolves to an IPv4
     * address counts as IPv4.
     */
    private boolean isIPV4(String ip) {
        try {
            return InetAddress.getByName(ip) instanceof Inet4Address;
        } catch (IOException ignore) {
            // Names that cannot be resolved here fall back to counting dot-separated parts.
        }

        // Fallback example: a name with exactly four dot-separated parts gives true, one with two
        // parts gives false.
        StringTokenizer st = new StringTokenizer(ip, ".");
        int i = st.countTokens();
        if (i == 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fills ftpProxyIP and ftpProxyPort. The IP comes from the proxy IP property, else from the
     * login server IP. The port comes from the proxy port property, else the PROXY_PORT property,
     * else a JNDI lookup of PROXY_PORT, else 21121.
     */
    private void obtainFtpProxyConfig() throws FtpParameterException {
        String str = System.getProperty(KEY_FTP_PROXY_IP);

        if ((str == null) || (str.trim().length() == 0)) {
            str = System.getProperty(Ftp2ControlLink.KEY_LOGIN_SERVER_IP);

            if ((str == null) || (str.trim().length() == 0)) {
                throw new FtpParameterException(
                    "Failed to get FTP proxy ip from either 'usf.components.ftp.proxy.ip' or 'login.ums.server.ip'.");
            }

            ftpProxyIP = str.trim();

            // Caches the fallback so later links read the proxy IP property directly.
            System.setProperty(KEY_FTP_PROXY_IP, ftpProxyIP);
        } else {
            ftpProxyIP = str.trim();
        }

        String portStr = System.getProperty(KEY_FTP_PROXY_PORT);

        if ((portStr == null) || (portStr.trim().length() == 0)) {
            portStr = System.getProperty("PROXY_PORT");

            if ((portStr == null) || (portStr.trim().length() == 0)) {
                try {
                    Context jndiContext = new InitialContext();
                    // A failed lookup, or a bound value that is not a String, lands in the catch
                    // and selects the default.
                    portStr = (String) jndiContext.lookup("PROXY_PORT");
                } catch (Exception ignore) {
                    portStr = "21121";
                    LOG.info(
                        "Can not lookup ftp proxy port and default value 21121 will be used! Reason: " +
                        ignore);
                }

                if ((portStr == null) || (portStr.trim().length() == 0)) {
                    portStr = "21121";
                    LOG.info(
                        "The result lookep up is invalid and default value 21121 will be used!");
                } else {
                    // Caches a value found through JNDI so later calls skip the lookup; the
                    // default is not stored under PROXY_PORT.
                    System.setProperty("PROXY_PORT", portStr.trim());
                }
            }

            try {
                ftpProxyPort = Integer.parseInt(portStr.trim());

                // Stores whichever value was parsed, the default included, so the next call takes
                // the first branch.
                System.setProperty(KEY_FTP_PROXY_PORT, portStr.trim());
            } catch (NumberFormatException ex) {
                throw new FtpParameterException(
                    "The parameter of ftp proxy port \"PROXY_PORT\" is configured wrong. It is configured as " +
                    portStr.trim() + ", but it must positive integer. ");
            }
        } else {
            try {
                ftpProxyPort = Integer.parseInt(portStr.trim());
            } catch (NumberFormatException ex) {
                throw new FtpParameterException(
                    "The parameter of ftp proxy port \"usf.components.ftp.proxy.port\" is configured wrong. It is configured as " +
                    portStr.trim() + ", but it must positive integer. ");
            }
        }
    }

    /**
     * Returns a SOCKS proxy, or null for a plain socket when no IP is configured or the port
     * property is missing, empty or not an integer. The port is parsed without trimming, so a
     * value with surrounding spaces also gives null.
     */
    private Proxy getSocksProxy() {
        String ip = System.getProperty(KEY_SOCKS_PROXY_IP);
        if ((ip == null) || (ip.trim().length() == 0)) {
            ip = System.getProperty(Ftp2ControlLink.KEY_LOGIN_SERVER_IP);
            if ((ip == null) || (ip.trim().length() == 0)) {
                return null;
            }
        }

        ip = ip.trim();
        int port = 0;

        String portStr = System.getProperty(KEY_SOCKS_PROXY_PORT);
        if ((portStr == null) || (portStr.length() == 0)) {
            return null;
        } else {
            try {
                port = Integer.parseInt(portStr);
            } catch (Exception ignore) {
                return null;
            }

            // Copies the generic SOCKS credentials into properties keyed by this endpoint, such as
            // "<ip>,1080_userName", and leaves keys that are already set unchanged.
            String usernameKey = ip + "," + port + "_userName";
            if (System.getProperty(usernameKey) == null) {
                String username = System.getProperty(KEY_SOCKS_PROXY_USERNAME);
                if (username != null) {
                    System.setProperty(usernameKey, username);
                }
            }

            String passwordKey = ip + "," + port + "_password";
            if (System.getProperty(passwordKey) == null) {
                String password = System.getProperty(KEY_SOCKS_PROXY_PASSWORD);
                if (password != null) {
                    System.setProperty(passwordKey, password);
                }
            }

            InetSocketAddress addr = new InetSocketAddress(ip, port);
            return new Proxy(Proxy.Type.SOCKS, addr);
        }
    }

    String getRemoteHost() {
        return this.remoteHost;
    }

    int getRemotePort() {
        return this.remotePort;
    }

    /**
     * Works only while the link is open; close() sets controlSock to null.
     */
    String getClntHost() {
        return this.controlSock.getLocalAddress().getHostAddress();
    }

    int getClntPort() {
        return this.controlSock.getLocalPort();
    }

    String getLoginUser() {
        return this.userName;
    }

    /**
     * Non-null only for links built with an explicit proxy host and port.
     */
    String getProxyHost() {
        return this.proxyHost;
    }

    int getProxyPort() {
        return this.proxyPort;
    }

    /**
     * Wraps the socket streams in charSet. An unknown encoding name throws
     * UnsupportedEncodingException, which is an IOException and is wrapped by the constructors.
     */
    void initStreams() throws IOException {
        InputStream in = this.controlSock.getInputStream();
        this.reader = new BufferedReader(new InputStreamReader(in, this.charSet));

        OutputStream out = this.controlSock.getOutputStream();
        this.writer = new OutputStreamWriter(out, this.charSet);
    }

    /**
     * Consumes the server greeting, so it must be the first read on a new link.
     */
    void validateConnection() throws FtpClientException {
        Ftp2Reply reply = this.readReply();
        this.validateReply(reply, "220");
    }

    BufferedReader getInputStream() {
        return this.reader;
    }

    Writer getOutputStream() {
        return this.writer;
    }

    /**
     * Reverse lookup of the connected peer, which is the proxy when one is used.
     */
    String getRemoteHostName() {
        InetAddress addr = this.controlSock.getInetAddress();
        return addr.getHostName();
    }

    Ftp2Client getFtpClient() {
        return this.ftpClient;
    }

    /**
     * Closes the writer, reader and socket in that order, tries each one even if an earlier close
     * failed, and sets each field to null. Only the last IOException seen is thrown, after all
     * three steps.
     */
    void close() throws IOException {
        IOException ex = null;

        if (this.writer != null) {
            try {
                this.writer.close();
            } catch (IOException e) {
                ex = e;
            } finally {
                this.writer = null;
            }
        }

        if (this.reader != null) {
            try {
                this.reader.close();
            } catch (IOException e) {
                ex = e;
            } finally {
                this.reader = null;
            }
        }

        if (this.controlSock != null) {
            try {
                this.controlSock.close();
            } catch (IOException e) {
                ex = e;
            } finally {
                this.controlSock = null;
            }
        }

        if (ex != null) {
            throw ex;
        }
    }

    /**
     * Sets the read timeout on the control socket. A negative value raises FtpParameterException,
     * and 0 makes reads wait without limit.
     */
    protected void setTimeout(int millis)
        throws FtpParameterException, FtpCommunicationException {
        if (this.controlSock == null) {
            throw new FtpCommunicationException("Failed to set timeout - no control socket");
        }

        try {
            this.controlSock.setSoTimeout(millis);
        } catch (IllegalArgumentException ex) {
            throw new FtpParameterException("The timeout parameter is illegal.", ex);
        } catch (IOException ex) {
            throw new FtpCommunicationException(
                "Failed to set the control socket timeout.", ex);
        }
    }

    /**
     * t is in seconds and n is a count; t below 0 or n below 1 leaves the current value. A t of 0
     * gives a connect timeout of 0, which Socket.connect treats as no limit.
     */
    public void setDataLinkConTimeOut(int t, int n) {
        if (t >= 0) {
            this.dataLinkConTimeout = t * 1000;
        }

        if (n >= 1) {
            this.dataLinkConRetries = n;
        }
    }

    /**
     * true selects passive mode. IPv4 links use PASV or PORT and other links use EPSV or EPRT; the
     * result wraps either a connected Socket or a listening ServerSocket.
     */
    Ftp2DataLink getDataLink(boolean dataTransferMode)
        throws IOException, FtpClientException {
        if (dataTransferMode) { // passive

            if (this.isIPv4) {
                return new Ftp2DataLink(this, this.createDataSocketPassive());
            } else {
                return new Ftp2DataLink(this, this.createDataSocketExtPassive());
            }
        } else { // active
            if (this.isIPv4) {
                return new Ftp2DataLink(this, this.createDataSocketActive());
            } else {
                return new Ftp2DataLink(this, this.createDataSocketExtActive());
            }
        }
    }

    /**
     * Always uses the extended commands, whatever the address family.
     */
    Ftp2DataLink getDataLinkExt(boolean dataTransferMode)
        throws FtpClientException {
        if (dataTransferMode) { // passive

            return new Ftp2DataLink(this, this.createDataSocketExtPassive());
        } else { // active

            return new Ftp2DataLink(this, this.createDataSocketExtActive());
        }
    }

    /**
     * Reads one reply. One leading blank line is skipped; a second blank line or end of stream
     * raises FtpCommunicationException.
     */
    Ftp2Reply readReply() throws FtpCommunicationException {
        String firstLine = null;
        String line = null;

        try {
            firstLine = this.reader.readLine();

            if (firstLine == null) {
                throw new FtpCommunicationException("Unexpected null reply received");
            }

            if (firstLine.length() == 0) {
                firstLine = this.reader.readLine();

                if (firstLine == null) {
                    throw new FtpCommunicationException("Unexpected null reply received");
                } else {
                    if (firstLine.length() == 0) {
                        throw new FtpCommunicationException(
                            "Unexpected 0 length string reply received");
                    }
                }
            }

            StringBuffer reply = new StringBuffer(firstLine);
            // The first three characters are the code; a dash in the fourth position marks a
            // multi-line reply.
            String replyCode = reply.toString().substring(0, 3);

            if (reply.charAt(3) == '-') {
                boolean complete = false;

                while (!complete) {
                    line = this.reader.readLine();

                    if (line == null) {
                        throw new FtpCommunicationException(
                            "Unexpected null reply received! Reply information received: " +
                            reply.toString());
                    }

                    // Only a line that repeats the code followed by a space ends the reply.
                    // Example: "230-Hello", "text" and "230 Done" join into "230-Hello text Done".
                    if ((line.length() > 3) &&
                            line.substring(0, 3).equals(replyCode) &&
                            (line.charAt(3) == ' ')) {
                        reply.append(line.substring(3));
                        complete = true;
                    } else {
                        reply.append(" ");
                        reply.append(line);
                    }
                }
            }

            // Every received reply is logged with the link id appended.
            LOG.info("-->rcvd " + reply.toString() + this.id);

            return new Ftp2Reply(reply.toString());
        } catch (IOException ex) {
            throw new FtpCommunicationException(
                "Failed to get the response from the FTP service.", ex);
        }
    }

    /**
     * Builds the exception for an unexpected reply, with code, text and socket endpoints in its
     * message. 421 gives a communication error; transfer and file codes such as 425, 450 or 550
     * give a file operation error; syntax, sequence and login codes such as 500, 503 or 530 give a
     * parameter error; 502 gives a not-supported error; any other code gives the generic type.
     */
    private FtpClientException getException(String replyCode, String replyText) {
        String tmpStr = replyCode + ":" + replyText + "\n for: " + this.getConnectionInfo();
        if ((replyCode == null) || (replyCode.trim().length() == 0)) {
            return new FtpClientException(tmpStr);
        }

        String tmpCode = replyCode.trim();
        if (tmpCode.equalsIgnoreCase("421")) { // Service

            // not
            // available,
            // closing
            // control
            // connection.
            return new FtpCommunicationException(tmpStr);
        }else if((tmpCode.equalsIgnoreCase("425"))||
                (tmpCode.equalsIgnoreCase("426"))||
                (tmpCode.equalsIgnoreCase("431"))||
                (tmpCode.equalsIgnoreCase("450"))||
                (tmpCode.equalsIgnoreCase("451"))||
                (tmpCode.equalsIgnoreCase("452"))||
                (tmpCode.equalsIgnoreCase("521"))||
                (tmpCode.equalsIgnoreCase("532"))||
                (tmpCode.equalsIgnoreCase("550"))||
                (tmpCode.equalsIgnoreCase("552"))||
                (tmpCode.equalsIgnoreCase("553"))){
            return new FtpFileOperationException(tmpStr);
        }else if((tmpCode.equalsIgnoreCase("500"))||
                (tmpCode.equalsIgnoreCase("501"))||
                (tmpCode.equalsIgnoreCase("503"))||
                (tmpCode.equalsIgnoreCase("504"))||
                (tmpCode.equalsIgnoreCase("522"))||
                (tmpCode.equalsIgnoreCase("530"))){
            return new FtpParameterException(tmpStr);
        } else if(tmpCode.equalsIgnoreCase("502")){
            return new FtpCmdNotSupportException(tmpStr);
        } else {
            return new FtpClientException(tmpStr);
        }
    }

    /**
     * Compares the code as an exact string and throws on any mismatch, so a returned reply always
     * carries the expected code.
     */
    Ftp2Reply validateReply(Ftp2Reply reply, String expectedReplyCode)
        throws FtpClientException {
        String replyCode = reply.getReplyCode();
        String replyText = reply.getReplyText();

        if (replyCode.equals(expectedReplyCode)) {
            return reply;
        } else {
            throw getException(replyCode, replyText);
        }
    }

    /**
     * Returns the reply when its code equals any listed code. A null reply gives null without a
     * check, and an empty array throws for every reply.
     */
    Ftp2Reply validateReply(Ftp2Reply reply, String[] expectedReplyCodes)
        throws FtpClientException {
        if (reply == null) {
            return null;
        }

        String replyCode = reply.getReplyCode();
        String replyText = reply.getReplyText();

        for (int i = 0; i < expectedReplyCodes.length; i++) {
            if (replyCode.equals(expectedReplyCodes[i])) {
                return reply;
            }
        }

        throw getException(replyCode, replyText);
    }

    /**
     * Reads from the live socket, so it needs an open link.
     */
    private String getConnectionInfo() {
        return "Ftp connection information: {client IP=" +
            this.controlSock.getLocalAddress().getHostAddress() + "   client port=" +
            this.controlSock.getLocalPort() + "    remote server IP=" +
            this.controlSock.getInetAddress().getHostAddress() +
            "    remote server port=" + this.controlSock.getPort();
    }

    /**
     * Listens on a free local port chosen by the system, announces it with PORT and requires 200;
     * the socket is returned before any connection is accepted.
     */
    private ServerSocket createDataSocketActive() throws FtpClientException {
        ServerSocket socket = null;

        try {
            socket = new java.net.ServerSocket(0);
        } catch (IOException ex) {
            throw new FtpCommunicationException(
                "Failed to create ServerSocket for active mode.", ex);
        }

        // The cast to short wraps ports above 32767 to negatives; toByteArray still yields the
        // right high and low bytes, and cmdEPRT prints the value as unsigned.
        Ftp2Reply reply = this.cmdPORT((short) socket.getLocalPort());

        this.validateReply(reply, "200");

        return socket;
    }

    /**
     * Same as the active setup above, but announces the port with EPRT.
     */
    private ServerSocket createDataSocketExtActive() throws FtpClientException {
        ServerSocket socket = null;

        try {
            socket = new java.net.ServerSocket(0);
        } catch (IOException ex) {
            throw new FtpCommunicationException(
                "Failed to create ServerSocket for active mode.", ex);
        }

        Ftp2Reply reply = this.cmdEPRT((short) socket.getLocalPort());

        this.validateReply(reply, "200");

        return socket;
    }

    /**
     * Sends PASV, requires 227 and connects to the announced endpoint. After three or more failed
     * connects, sending PASV first runs the NOOP resynchronization.
     */
    private Socket createDataSocketPassive() throws FtpClientException {
        if (this.pasvDataLinkFailedIndex >= 3) {
            needInitReply = true;
        }

        Ftp2Reply reply = cmdPASV();

        this.validateReply(reply, "227");

        String replyText = reply.getReplyText();

        // The numbers sit in parentheses; without them, the text after the last "MODE" is used,
        // and the first character after it is skipped.
        int startIP = replyText.indexOf('(');
        int endIP = replyText.indexOf(')');

        if ((startIP < 0) && (endIP < 0)) {
            startIP = replyText.toUpperCase().lastIndexOf("MODE") + 4;
            endIP = replyText.length();
        }

        String ipData = replyText.substring(startIP + 1, endIP);

        StringTokenizer st = new StringTokenizer(ipData, ",");

        // A three-token form carries the IP in one token and the port as two bytes: "<ip>,4,1"
        // gives 4*256+1 = 1025. This path connects directly, without createSocket's address swap,
        // binding or retries.
        if (st.countTokens() == 3) {
            String ip = st.nextToken();

            int p1 = Integer.parseInt(st.nextToken());
            int p2 = Integer.parseInt(st.nextToken());

            try {
                return new Socket(ip, (p1 << 8) + p2);
            } catch (IOException ex) {
                throw new FtpCommunicationException(
                    "Failed to create the data socket to the ftp service.", ex);
            }
        }

        // Standard form h1,h2,h3,h4,p1,p2; every character must be a digit or a comma.
        int[] parts = new int[6];

        int len = ipData.length();
        int partCount = 0;
        StringBuffer buf = new StringBuffer();

        for (int i = 0; (i < len) && (partCount <= 6); i++) {
            char ch = ipData.charAt(i);

            if (Character.isDigit(ch)) {
                buf.append(ch);
            } else if (ch != ',') {
                throw new FtpParameterException(
                    "Malformed PASV reply: " + reply);
            }

            // A number ends at a comma or at the last character of the text.
            if ((ch == ',') || (i + 1 == len)) {
                try {
                    parts[partCount++] = Integer.parseInt(buf.toString());
                    buf.setLength(0);
                } catch (NumberFormatException ex) {
                    throw new FtpParameterException(
                        "Malformed PASV reply: " + reply);
                }
            }
        }

        String ipAddress = parts[0] + "." + parts[1] + "." + parts[2] +
            "." + parts[3];

        // An all-zero address switches to EPSV, which takes only a port from the server.
        if (ipAddress.equals("0.0.0.0")) {
            return createDataSocketExtPassive();
        } else {
            // The port comes from its two bytes: p1 = 19 and p2 = 137 give 19*256+137 = 5001.
            int port = (parts[4] << 8) + parts[5];

            return createSocket(ipAddress, port);
        }
    }

    /**
     * Counts occurrences of c in str, with null giving 0; the EPSV parsers use it to require
     * exactly four delimiters.
     */
    private int getCount(String str, char c) {
        int count = 0;

        if (str != null) {
            int index = -1;

            while (index + 1 < str.length()) {
                index = str.indexOf(c, index + 1);

                if (index < 0) {
                    return count;
                }

                count++;
            }

            return count;
        } else {
            return count;
        }
    }

    /**
     * Sends EPSV, requires 229 and takes only the port from the reply; the host is remoteHost,
     * which createSocket replaces with the control link's peer.
     */
    private Socket createDataSocketExtPassive() throws FtpClientException {
        Ftp2Reply reply = cmdEPSV();

        this.validateReply(reply, "229");

        String replyText = reply.getReplyText();

        int startIP = replyText.indexOf('(');
        int endIP = replyText.indexOf(')');

        if ((startIP < 0) && (endIP < 0)) {
            startIP = replyText.toUpperCase().lastIndexOf("MODE") + 4;
            endIP = replyText.length();
        }

        String data = replyText.substring(startIP + 1, endIP);

        if ((data == null) || (data.trim().length() < 5)) { // Malformed EPSV
            // reply
            throw new FtpParameterException(
                "Malformed EPSV reply: " + reply);
        }

        data = data.trim();

        // The first character is the delimiter. "|||6446|" has '|' at both ends and four of them
        // in total, so it passes.
        char firstchar = data.charAt(0);
        char lastchar = data.charAt(data.length() - 1);

        if ((firstchar != lastchar) || (getCount(data, firstchar) != 4)) { // Malformed
            // EPSV
            // reply
            throw new FtpParameterException(
                "Malformed EPSV reply: " + reply);
        }

        // Finds the delimiter before the last one; the digits between the two form the port, 6446
        // in the example above.
        int index = data.lastIndexOf(lastchar, data.length() - 2);
        int port = 0;

        try {
            port = Integer.parseInt(data.substring(index + 1,
                        data.length() - 1));
        } catch (NumberFormatException ex) {
            LOG.error("", ex);
            throw new FtpParameterException(
                "Malformed EPSV reply: " + reply);
        }

        return createSocket(this.remoteHost, port);
    }

    /**
     * Variant that sends EPSV with an argument. On a 522 reply it sends ABOR, reads the protocol
     * list the server offers and retries EPSV with the first character of that list; other failure
     * codes are rethrown.
     */
    private Socket createDataSocketExtPassive(String arg)
        throws FtpClientException {
        Ftp2Reply reply = cmdEPSV(arg);

        try {
            this.validateReply(reply, "229");
        } catch (FtpClientException ex) {
            if (!reply.getReplyCode().equals("522")) {
                throw ex;
            }

            cmdABOR();

            String replyText = reply.getReplyText();
            if (replyText == null || replyText.trim().length() == 0) {
                throw new FtpParameterException(
                    "Malformed EPSV reply: " + reply, ex);
            }

            // The list sits in parentheses or follows " USE": "... use (1,2)" gives the data "1,2"
            // and a retry with "EPSV 1".
            int startIP = replyText.indexOf('(');
            int endIP = replyText.indexOf(')');

            if ((startIP < 0) && (endIP < 0)) {
                startIP = replyText.toUpperCase().lastIndexOf(" USE");
                if (startIP < 0) {
                    throw new FtpParameterException(
                        "Malformed EPSV reply: " + reply, ex);
                }
                startIP += 4;
                endIP = replyText.length();
            }

            // Rejects an empty or inverted span before substring is called.
            if (startIP < 0 || endIP < 0 || startIP >= endIP) {
                throw new FtpParameterException(
                    "Malformed EPSV reply: " + reply, ex);
            }

            String data = replyText.substring(startIP + 1, endIP);

            if ((data == null) || (data.trim().length() < 1)) { // Malformed
                // EPSV
                // reply
                throw new FtpParameterException(
                    "Malformed EPSV reply: " + reply, ex);
            }

            data = data.trim();
            String ipVer = data.substring(0, 1);

            reply = cmdEPSV(ipVer);
            this.validateReply(reply, "229");
        }

        // From here the 229 reply is parsed as in the variant without an argument, except that a
        // reply with neither parentheses nor "MODE" is rejected.
        String replyText = reply.getReplyText();

        int startIP = replyText.indexOf('(');
        int endIP = replyText.indexOf(')');

        if ((startIP < 0) && (endIP < 0)) {
            startIP = replyText.toUpperCase().lastIndexOf("MODE");
            if (startIP < 0) {
                throw new FtpParameterException(
                    "Malformed EPSV reply: " + reply);
            }
            startIP += 4;
            endIP = replyText.length();
        }

        if (startIP < 0 || endIP < 0 || startIP >= endIP) {
            throw new FtpParameterException(
                "Malformed EPSV reply: " + reply);
        }

        String data = replyText.substring(startIP + 1, endIP);

        if ((data == null) || (data.trim().length() < 5)) { // Malformed EPSV
            // reply
            throw new FtpParameterException(
                "Malformed EPSV reply: " + reply);
        }

        data = data.trim();

        char firstchar = data.charAt(0);
        char lastchar = data.charAt(data.length() - 1);

        if ((firstchar != lastchar) || (getCount(data, firstchar) != 4)) { // Malformed
            // EPSV
            // reply
            throw new FtpParameterException(
                "Malformed EPSV reply: " + reply);
        }

        int index = data.lastIndexOf(lastchar, data.length() - 2);
        int port = 0;

        try {
            port = Integer.parseInt(data.substring(index + 1,
                        data.length() - 1));
        } catch (NumberFormatException ex) {
            LOG.error("", ex);
            throw new FtpParameterException(
                "Malformed EPSV reply: " + reply);
        }

        return createSocket(this.remoteHost, port);
    }

    /**
     * Connects a data socket to ip and port. The IP is replaced by the control link's peer address
     * when the two differ.
     */
    private Socket createSocket(String ip, int port)
        throws FtpCommunicationException {

        Socket s = null;

        /*
         * The data link always goes to the peer of the control link, which is
         * the proxy server when a proxy is in use.
         */
        String tmpSvrIP = this.controlSock.getInetAddress().getHostAddress();
        if (tmpSvrIP != null && !tmpSvrIP.equalsIgnoreCase(ip)) {
            LOG.info("PASV response server IP: " + ip +
                " and the server IP from control link: " + tmpSvrIP +
                ", so use the IP from control link.");
            ip = tmpSvrIP;
        }

        // Binds to the control socket's local address with a free port, so data uses the same
        // local interface as the control link.
        InetSocketAddress isaLocal = new InetSocketAddress(this.controlSock
                .getLocalAddress(), 0);
        InetSocketAddress isa = new InetSocketAddress(ip, port);

        // Timeouts are retried up to dataLinkConRetries attempts, and any other failure throws at
        // once. Success resets the failure counter, and each failure raises it by one.
        for (int i = 0; i < this.dataLinkConRetries; i++) {
            try {
                if (isProxy) {
                    Proxy proxy = this.getSocksProxy();

                    // The SOCKS settings are read again on each attempt, so a property change
                    // applies to the next try.
                    s = (proxy == null) ? new Socket() : new Socket(proxy);
                } else {
                    s = new Socket();
                }

                s.bind(isaLocal);
                s.connect(isa, this.dataLinkConTimeout);

                this.pasvDataLinkFailedIndex = 0;

                return s;
            } catch (IOException ex) {
                if (isTimedOut(ex.getMessage())) {
                    LOG.info("Failed to create data socket to the ftp server: [ip=" +
                        ip + "    port=" + port + "]. So try it again!");
                } else {
                    this.pasvDataLinkFailedIndex += 1;
                    throw new FtpCommunicationException(
                        "Failed to create the data socket to the ftp service with the parameters: [ip=" +
                        ip + "    port=" + port + "].", ex);
                }
            }
        }

        // When every attempt times out, the failure counter grows and the failure is reported.
        this.pasvDataLinkFailedIndex += 1;

        throw new FtpCommunicationException(
            "Timed out creating the data socket to the ftp service with the parameters: [ip=" +
            ip + "    port=" + port + "].");
    }

    /**
     * Classifies a connect failure by its message: "timed out" in any letter case, or either of
     * the listed strings. A null or blank message counts as a hard failure.
     */
    private boolean isTimedOut(String cause) {
        if ((cause == null) || (cause.trim().length() == 0)) {
            return false;
        }

        if ((cause.indexOf("timed out") != -1) ||
                (cause.toLowerCase().indexOf("timed out") != -1) ||
                (cause.indexOf("超时") != -1) ||
                (cause.indexOf("超时") != -1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends one command and returns its reply without checking the code. The steps run in order:
     * reset the failure counter unless the command is PASV, drop stale buffered lines,
     * resynchronize if flagged, then write and read.
     */
    protected Ftp2Reply sendCommand(String command)
        throws FtpCommunicationException {
        if (!command.trim().startsWith("PASV")) {
            this.pasvDataLinkFailedIndex = 0;
        }

        // Drops lines already buffered, so the reply read below belongs to this command.
        this.clearReply();

        if (needInitReply) {
            LOG.info(
                "-------->>>Initialize ftp client request and server reply!!!");
            initReply();
            needInitReply = false;
        }

        try {
            // PASS and CHPASS carry secrets, so their arguments are kept out of the log.
            if (command.trim().startsWith("PASS")) {
                LOG.info("-->sent PASS ***" + this.id);
            } else if (command.trim().startsWith("CHPASS")) {
                LOG.info("-->sent CHPASS ***" + this.id);
            } else {
                LOG.info("-->sent " + command + this.id);
            }

            this.writer.write(command + Ftp2ControlLink.EOL);
            this.writer.flush();
        } catch (IOException ex) {
            throw new FtpCommunicationException("Failed to send the request \"" +
                command + "\" to FTP service.", ex);
        }

        return this.readReply();
    }

    /**
     * Maps a signed byte to the range 0 to 255: -64 becomes 192.
     */
    private short toUnsignedShort(byte value) {
        return (value < 0) ? ((short) (value + I256)) : (short) value;
    }

    /**
     * Splits the port into its high and low bytes. For 50000, passed as the short -15536, the
     * bytes print as 195 and 80 after toUnsignedShort, and 195*256+80 = 50000.
     */
    protected byte[] toByteArray(short value) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) (value >> 8);
        bytes[1] = (byte) (value & 0xff);

        return bytes;
    }

    /**
     * Builds the PORT argument h1,h2,h3,h4,p1,p2 from the host bytes and port bytes. A host whose
     * text form is not four dot-separated parts, such as an IPv6 address, yields null.
     */
    protected String constructPortParm(InetAddress host, short port) {
        if (host == null) {
            return null;
        }

        StringTokenizer st = new StringTokenizer(host.getHostAddress(), ".");

        if (st.countTokens() != 4) { // Illegal ip address
            return null;
        }

        byte[] hostBytes = host.getAddress();
        byte[] portBytes = toByteArray(port);

        String parm = new StringBuffer("").append(toUnsignedShort(hostBytes[0])).append(",").append(toUnsignedShort(hostBytes[1])).append(",").append(toUnsignedShort(hostBytes[2])).append(",").append(toUnsignedShort(hostBytes[3])).append(",").append(toUnsignedShort(portBytes[0])).append(",").append(toUnsignedShort(portBytes[1])).toString();

        return parm;
    }

    protected Ftp2Reply cmdUSER(String username)
        throws FtpCommunicationException {
        this.userName = username;
        String cmd = null;
        // Through the proxy, the target goes in the user name as user@host:port, so the proxy
        // knows which server to reach.
        if (isProxy) {
            cmd = "USER " + username + '@' + this.remoteHost +
                ':' + this.remotePort;
        } else {
            cmd = "USER " + username;
        }

        Ftp2Reply reply = sendCommand(cmd);

        return reply;
    }

    protected Ftp2Reply cmdPASS(String password)
        throws FtpCommunicationException {
        String cmd = "PASS " + password;
        Ftp2Reply reply = sendCommand(cmd);

        return reply;
    }

    protected Ftp2Reply cmdPORT(short port) throws FtpClientException {
        InetAddress host = null;

        try {
            // Announces the local address of the control socket, which is the interface already
            // talking to the server; getByAddress does no name lookup.
            host = InetAddress.getByAddress(this.controlSock.getLocalAddress().getAddress());
        } catch (IOException ex) {
            throw new FtpClientException("Failed to get local host.", ex);
        }

        String cmd = "PORT " + constructPortParm(host, port);

        Ftp2Reply replyPORT = sendCommand(cmd);

        return replyPORT;
    }

    protected Ftp2Reply cmdEPRT(short port) throws FtpClientException {
        String host = null;

        try {
            host = InetAddress.getByAddress(this.controlSock.getLocalAddress().getAddress()).getHostAddress();
        } catch (IOException ex) {
            throw new FtpClientException(
                "Failed to get local host address.", ex);
        }

        // Protocol 1 is IPv4 and 2 is IPv6, chosen by whether the address text contains a colon.
        int ipver = 1;

        if (host.indexOf(":") != -1) {
            ipver = 2;
        }

        // Example: port short -15536 gives "EPRT |1|<ip>|50000|", since -15536 & 0xffff = 50000.
        String cmd = "EPRT |" + ipver + "|" + host +
            "|" + (port & 0xffff) + "|";

        Ftp2Reply replyPORT = sendCommand(cmd);

        return replyPORT;
    }

    protected Ftp2Reply cmdPASV() throws FtpCommunicationException {
        String cmd = "PASV";

        return sendCommand(cmd);
    }

    protected Ftp2Reply cmdEPSV() throws FtpCommunicationException {
        String cmd = "EPSV";

        return sendCommand(cmd);
    }

    /**
     * Used by the retrying EPSV variant, with the protocol number as the argument.
     */
    protected Ftp2Reply cmdEPSV(String arg) throws FtpCommunicationException {
        String cmd = "EPSV " + arg;

        return sendCommand(cmd);
    }

    protected Ftp2Reply cmdZIP(String regex) throws FtpCommunicationException {
        String cmd = "ZIP " + regex;

        return this.sendCommand(cmd);
    }

    protected Ftp2Reply cmdUEPZIP(String remotePath)
        throws FtpCommunicationException {
        String cmd = "UEPZIP " + remotePath;

        return this.sendCommand(cmd);
    }

    protected Ftp2Reply cmdTYPE(char cTYPE) throws FtpCommunicationException {
        String cmd = "TYPE " + cTYPE;
        Ftp2Reply replyType = sendCommand(cmd);

        return replyType;
    }

    protected Ftp2Reply cmdRNFR(String fileName)
        throws FtpCommunicationException {
        String cmd = "RNFR " + fileName;

        return this.sendCommand(cmd);
    }

    protected Ftp2Reply cmdRNTO(String fileName)
        throws FtpCommunicationException {
        String cmd = "RNTO " + fileName;

        return this.sendCommand(cmd);
    }

    protected Ftp2Reply cmdRMD(String dir) throws FtpCommunicationException {
        String cmd = "RMD " + dir;

        return this.sendCommand(cmd);
    }

    protected Ftp2Reply cmdCWD(String dir) throws FtpCommunicationException {
        String cmd = "CWD " + dir;

        return this.sendCommand(cmd);
    }

    protected Ftp2Reply cmdCHNAME(String userName)
        throws FtpCommunicationException {
        String cmd = "CHNAME " + userName;

        return sendCommand(cmd);
    }

    protected Ftp2Reply cmdCHPASS(String newPass)
        throws FtpCommunicationException {
        String cmd = "CHPASS " + newPass;

        return sendCommand(cmd);
    }

    protected Ftp2Reply cmdUEPHP() throws FtpCommunicationException {
        String cmd = "UEPHP";

        return sendCommand(cmd);
    }

    protected Ftp2Reply cmdRETR(String fileName)
        throws FtpCommunicationException {
        String cmd = "RETR " + fileName;

        return sendCommand(cmd);
    }

    /**
     * Restart offset in bytes for the next transfer, sent as a decimal number.
     */
    protected Ftp2Reply cmdREST(long nMark) throws FtpCommunicationException {
        String cmd = "REST " + String.valueOf(nMark);
        Ftp2Reply replyREST = sendCommand(cmd);

        return replyREST;
    }

    protected Ftp2Reply cmdPWD() throws FtpCommunicationException {
        String cmd = "PWD";

        return this.sendCommand(cmd);
    }

    protected Ftp2Reply cmdSYST() throws FtpCommunicationException {
        String cmd = "SYST";

        return this.sendCommand(cmd);
    }

    protected Ftp2Reply cmdSTOR(String pathname)
        throws FtpCommunicationException {
        String cmd = "STOR " + pathname;

        return this.sendCommand(cmd);
    }

    protected Ftp2Reply cmdAPPE(String fileName)
        throws FtpCommunicationException {
        String cmd = "APPE " + fileName;

        return this.sendCommand(cmd);
    }

    /**
     * A null dirName sends a bare LIST, because trim drops the trailing space.
     */
    protected Ftp2Reply cmdLIST(String dirName)
        throws FtpCommunicationException {
        String cmd = "LIST ";

        if (dirName != null) {
            cmd = "LIST " + dirName;
        }

        return this.sendCommand(cmd.trim());
    }

    /**
     * Lets a caller force the NOOP resynchronization before its next command.
     */
    protected void setNeedInitReply(boolean need) {
        needInitReply = need;
    }

    /**
     * Sends NOOP and drops replies until one starting with 200 arrives, so later reads line up
     * with later commands.
     */
    private void initReply() throws FtpCommunicationException {
        String rStr = null;

        try {
            // Written directly rather than through sendCommand, which would see needInitReply
            // still set and call this method again.
            this.writer.write("NOOP" + Ftp2ControlLink.EOL);
            this.writer.flush();
        } catch (IOException ex) {
            throw new FtpCommunicationException("Failed to send NOOP command!",
                ex);
        }

        Ftp2Reply reply = this.readReply();

        // readReply throws at end of stream rather than returning null, so the loop ends on a 200
        // reply or with an exception.
        while (reply != null) {
            rStr = reply.getReply();

            if ((rStr != null) &&
                    rStr.toLowerCase().trim().startsWith("200")) {
                return;
            } else {
                reply = this.readReply();
            }
        }
    }

    /**
     * Reads and logs every line while the reader reports data ready, meaning text that has already
     * arrived with no command waiting for it.
     */
    protected void clearReply() throws FtpCommunicationException {
        try {
            while ((this.reader != null) && this.reader.ready()) {
                LOG.info("-------------->>>Clear Invalid Reply=" +
                    this.reader.readLine());
            }
        } catch (IOException ex) {
            throw new FtpCommunicationException(ex.getMessage(), ex);
        }
    }

    /**
     * Same null handling as cmdLIST.
     */
    protected Ftp2Reply cmdNLST(String dirName)
        throws FtpCommunicationException {
        String cmd = "NLST ";

        if (dirName != null) {
            cmd += dirName;
        }

        return this.sendCommand(cmd.trim());
    }

    protected Ftp2Reply cmdDELE(String fileName)
        throws FtpCommunicationException {
        String cmd = "DELE " + fileName;
        Ftp2Reply replyDELE = sendCommand(cmd);

        return replyDELE;
    }

    protected Ftp2Reply cmdMKD(String dir) throws FtpCommunicationException {
        String cmd = "MKD " + dir;

        return this.sendCommand(cmd);
    }

    protected Ftp2Reply cmdABOR() throws FtpCommunicationException {
        String cmd = "ABOR";

        return this.sendCommand(cmd);
    }

    protected Ftp2Reply cmdQUIT() throws FtpCommunicationException {
        String cmd = "QUIT";
        Ftp2Reply reply = sendCommand(cmd);

        return reply;
    }

    protected Ftp2Reply cmdSIZE(String fileName)
        throws FtpCommunicationException {
        String cmd = "SIZE " + fileName;

        return this.sendCommand(cmd);
    }

    /**
     * Registers a host whose later links take the FTP proxy route; the value is trimmed, and null
     * or blank input is ignored.
     */
    public static synchronized void addIndirectIP(String ip) {
        if ((ip == null) || (ip.trim().length() == 0)) {
            return;
        }

        indirectIPInfoSet.add(ip.trim());
    }

    public static synchronized void removeIndirectIP(String ip) {
        if ((ip == null) || (ip.trim().length() == 0)) {
            return;
        }

        indirectIPInfoSet.remove(ip.trim());
    }

    /**
     * Exact lookup without trimming, so the host must match the stored, trimmed form.
     */
    public static synchronized boolean isContains(String ip) {
        return indirectIPInfoSet.contains(ip);
    }

    /**
     * Appended to every logged command and reply, directly after the text.
     */
    public void setID(String id) {
        this.id = id;
    }

    /**
     * Reads the data link connect timeout, in seconds, from the registry. Any failure, including a
     * missing or non-numeric value, leaves 20000 ms.
     */
    private void init() {
        try {
            String timeoutString = SystemAccess.getRegistryService()
                                               .getItem("usf.components.ftp.createdatalink.timeout");
            this.dataLinkConTimeout = Integer.parseInt(timeoutString) * 1000;

            if (this.dataLinkConTimeout < 0) {
                this.dataLinkConTimeout = 20000;
            }
        } catch (Throwable ignore) {
            this.dataLinkConTimeout = 20000;
        }
    }
}
