package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.IOException;
import java.net.SocketException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Generic definiton of a TransportSocket.
 */
abstract class TransportSocket {
    /**
     * Close the socket.
     */
    abstract void close();

    /**
     * Return a TrasportSocket of a specific protocol.
     *
     * @param domain integer constant identifying the protocol. e.g.
     *               TransportAddress.IPDOMAIN.
     * @param port   port to listen to.
     * @return TransportSocket The trasport Socket corresponding to the
     *         protocol.
     */
    static TransportSocket getInstance(int domain, int port, Vector receive,
                                       Vector send, Hashtable timeoutQueue,
                                       TimeoutPolicy timeoutPolicy) throws SocketException {
        // Passes a null address, so the socket is left unconnected to any peer.
        return getInstance(domain, port, null, receive, send, timeoutQueue, timeoutPolicy);
    }

    /**
     * Returns a trasport socket connected to an specific trasport address for
     * a given protocol.
     *
     * @param domain  protocol domain. e.g. TransportAddress.IPDOMAIN
     * @param port    of the protocol.
     * @param address of a peer to be connected.
     * @return TransportSocket for the specified parameters.
     * @exception java.net.SocketException.
     */
    static TransportSocket getInstance(int domain, int port,
                                       TransportAddress address, Vector receive, Vector send,
                                       Hashtable timeoutQueue, TimeoutPolicy timeoutPolicy)
            throws SocketException {
        // Only the IP domain is supported; any other domain gives SocketException rather than
        // null.
        if (domain == TransportAddress.IPDOMAIN) {
            return new IpTSocket(port, address, receive, send, timeoutQueue,
                    timeoutPolicy);
        }
        throw new SocketException("Invalid transport protocol");
    }

    /**
     * Creates a transport socket on top of a given protocol with default port.
     *
     * @param domain protocol of the socket.
     * @return TransportSocket
     * @throws java.net.SocketException if the TransportSocket cannot be created.
     */
    static TransportSocket getInstance(int domain, Vector receive, Vector send,
                                       Hashtable timeoutQueue, TimeoutPolicy timeoutPolicy)
            throws SocketException {
        // Port 0 is passed through, leaving the choice of local port to the IpTSocket.
        return getInstance(domain, 0, receive, send, timeoutQueue,
                timeoutPolicy);
    }

    abstract int getLocalPort();

    abstract int getReceiveBufferSize() throws SocketException;

    /**
     * Return the socker timeout in milliseconds.
     *
     * @return int with the socket timeout in milliseconds.
     **/
    abstract int getSoTimeout() throws SocketException;

    /**
     * Method to receive a packet into the given <code>TransportPacket</code>.
     *
     * @param packet to receive data in.
     */
    abstract void receive(TransportPacket packet) throws IOException;

    /**
     * Method to send a packet for the given PDU.
     */
    abstract void send(TransportPacket packet, SimplePDU pdu) throws IOException;

    /**
     * Method to send a packet.
     */
    abstract void send(TransportPacket packet) throws IOException;

    /**
     * Set the initial time to wait.
     */
    void setTimeToWait(int timeToWait) {
    }

    /**
     * Sets Timeout Policy to use.
     */
    void setTimeoutPolicy(TimeoutPolicy timeoutPolicy) {
    }

    abstract void setReceiveBufferSize(int size)
            throws IllegalArgumentException, SocketException;

    /**
     * Set the socket timeout in milliseconds.
     *
     * @param timeout in milliseconds.
     * @exception java.net.SocketException.
     */
    abstract void setSoTimeout(int timeout) throws SocketException;

}
