package com.talletia.ums.uep.protocol.snmp.management.transport;

/**
 * In the TCP client implementation, init must run before open, because open wraps the socket that
 * init created.
 */
public interface TransportProvider
{
    /**
     * Open a session on the transport.
     * @return the session transport.
     * @exception TranportException.
     */
    public SessionTransportProvider open(String agent[]) throws TransportException;

    /**
     * Close the transport.
     * @exception TransportException.
     */
    public void close() throws TransportException;

    /**
     * Initialize the transport.
     * @param args parameter for init.
     * @exception TransportException.
     */
    public void init(Object args[]) throws TransportException;

    /**
     * Set the log interface.
     * @param loger this is the logger instance.
     */
    public void setLogInterface(LogInterface loger);
}
