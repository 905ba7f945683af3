package com.talletia.ums.uep.protocol.snmp.snmp2;

/**
 * <p>TcpProtocolOptionsImpl: A TCP specific implementation of the
 * ProtocolOptions interface.</p>
 */
public class TcpProtocolOptionsImpl implements ProtocolOptions {
    /**
     * This stores the address of the remote entity.
     */
    String remoteHost = null;

    /**
     * This stores the port number of the remote entity.
     */
    int remotePort = 0;

    /**
     * This stores the port number of the local entity.
     */
    int localPort = 0;

    /**
     * This stores the address of the local entity.
     */
    String localAddress = null;

    // This stores the session ID which can be used to identify a session
    // among a group of sessions.
    String key = null;

    /**
     * This constructor stores the host address, the remote port and the local
     * port.
     *
     * @param remoteHost a <code>string</code>
     * @param remotePort a <code>int</code>
     * @param localPort a <code>int</code>
     */
    public TcpProtocolOptionsImpl(String remoteHost, int remotePort,
                                  int localPort) {
        this.remoteHost = remoteHost;
        this.remotePort = remotePort;
        this.localPort = localPort;
        // The session id is host:port; for example, "agent" and 161 give "agent:161". The local
        // port and address play no part, so two options for the same remote share an id.
        key = remoteHost + ":" + remotePort;
    }

    /**
     * This constructor stores the local and remote addresses, the remote port
     * and the local port.
     *
     * @param remoteHost a <code>string</code>
     * @param remotePort a <code>int</code>
     * @param localPort a <code>int</code>
     * @param localAddress a <code>String</code> object storing the local host
     * name.
     */
    TcpProtocolOptionsImpl(String remoteHost, int remotePort, int localPort,
                           String localAddress) {
        // Package-private, so only this package can set a local address.
        this.remoteHost = remoteHost;
        this.remotePort = remotePort;
        this.localPort = localPort;
        this.localAddress = localAddress;
        key = remoteHost + ":" + remotePort;
    }

    /**
     * Returns the address of the local entity.
     *
     * @return a <code>String</code>
     */
    public String getLocalAddress() {
        // Null when the object was built with the public constructor.
        return localAddress;
    }

    /**
     * Returns the port number of the local entity.
     *
     * @return a <code>int</code>
     */
    public int getLocalPort() {
        return localPort;
    }

    /**
     * Returns the address of the remote entity.
     *
     * @return a <code>string</code>
     */
    public String getRemoteHost() {
        return remoteHost;
    }
    /**
     * Returns the port number of the remote entity.
     *
     * @return a <code>int</code>
     */
    public int getRemotePort() {
        return remotePort;
    }

    /**
     * The same value for any two options with an equal remote host and port.
     */
    public String getSessionId() {
        return key;
    }
}
