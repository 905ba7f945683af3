package com.talletia.ums.uep.protocol.snmp.snmp2;

/**
 * <p>SnmpTransportPacket: A wrapper for the data received over the transport
 *  provider.</p>
 */
public class SnmpTransportPacket {

    /**
     * The application specific protocol options like the remote host address,
     * remote port etc.
     */
    ProtocolOptions protocolOptions = null;

    /**
     * The data which is received over the transport provider.
     */
    byte[] protocolData = null;

    /**
     * The zero argument constructor for the SnmpTransportPacket.
     */
    public SnmpTransportPacket() {
    }

    /**
     * The constructor for the SnmpTransportPacket..
     *
     * @param protocolOptions a <code>ProtocolOptions</code>
     * @param protocolData a <code>byte array</code>
     * @see ProtocolOptions
     */
    public SnmpTransportPacket(ProtocolOptions protocolOptions,
                               byte[] protocolData) {
        this.protocolOptions = protocolOptions;
        // Both references are stored as given; the array is not copied, so later changes by the
        // caller show through.
        this.protocolData = protocolData;
    }

    // Getters and setters

    /**
     * Returns the data which is received over the transport provider.
     *
     * @return a <code>byte array</code>
     */
    public byte[] getProtocolData() {
        // Returns the stored array itself. It is null after the no-argument constructor until
        // setProtocolData is called.
        return protocolData;
    }

    /**
     * Null after the no-argument constructor until setProtocolOptions is called.
     */
    public ProtocolOptions getProtocolOptions() {
        return protocolOptions;
    }

     /**
     * Sets the data which is received over the transport provider.
     *
     * @param protocolData a <code>byte array</code>
     */
    public void setProtocolData(byte[] protocolData) {
        // Replaces the reference only; any earlier array is not touched.
        this.protocolData = protocolData;
    }

    /**
     * Sets the application specific protocol options like the remote host
     * address, remote port etc.
     *
     * @param protocolOptions a <code>ProtocolOptions</code>
     */
    public void setProtocolOptions(ProtocolOptions protocolOptions) {
        this.protocolOptions = protocolOptions;
    }
}
