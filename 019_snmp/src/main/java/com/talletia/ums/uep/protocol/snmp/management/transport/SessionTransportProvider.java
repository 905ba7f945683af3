package com.talletia.ums.uep.protocol.snmp.management.transport;

/**
 *  This interface describe the point-to-point(star) transport layer
 * served for jsnmp.
 */
public interface SessionTransportProvider {
    /**
     * Successful return code.
     */
    final static int OK = 0;

    /**
     * Error return code. 
     */
    final static int ERROR = -1;

    /**
     * Open a socket or physical port, return the status .
     * @return OK iff successful end.
     * @exception TranportException.
     */
    public int open(String agent[]) throws TransportException;

    /**
     * Return the bytes read from the transport.
     * @return bytes read from the transport.
     * @exception TransportException.
     */
    public byte[] read() throws TransportException;

    /**
     * Write the bytes to the transport.
     * @param bytes bytes buffer which is written to the transport.
     * @param length bytes buffer length.
     * @return the status code.
     * @exception TransportException.
     */
    public int write(byte[] bytes, int length) throws TransportException;

    /**
     * Close the transport.
     * @exception TransportException.
     */
    public int close() throws TransportException;
}
