package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.IOException;

/**
 * <p>SnmpTransportProvider: This interface facilitates to define transport
 *  providers like UDP transport, TCP transports etc over which SNMP messages
 *  can be transported.</p>
 */
public interface SnmpTransportProvider {
    /**
     * Opens the transport an initializes it to read and write SNMP PDUs.
     *
     * @param protocolOptions a <code>ProtocolOptions</code>
     * @exception IOException if any error occurs during transport provider
     *  initialization.
     * @see ProtocolOptions
     */
    public void open(ProtocolOptions protocolOptions) throws IOException;

    /**
     * Closes an opened transport provider.
     *
     * @exception IOException if any error occurs during closing the transport
     *  provider.
     */
    public void close() throws IOException;

    /**
     * Writes the given <code>SnmpTransportPacket</code> over the transport.
     *
     * @param packet a <code>SnmpTransportPacket</code>
     * @exception IOException if any error occurs while sending the message
     *  over transport.
     * @see SnmpTransportPacket
     */
    public void write(SnmpTransportPacket packet) throws IOException;

    /**
     * Reads data from the transport provider.
     *
     * @param packet a <code>SnmpTransportPacket</code>
     * @return an <code>int</code>
     * @exception IOException In case of any error while reading data from the
     *  transport provider.
     */
    public int read(SnmpTransportPacket packet) throws IOException;
}
