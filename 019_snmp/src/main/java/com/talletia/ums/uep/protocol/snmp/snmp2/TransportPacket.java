package com.talletia.ums.uep.protocol.snmp.snmp2;

/**
 * Class definition for Transport Packets.
 */
abstract class TransportPacket {

    /**
     * Return the address of the last source or intended destination.
     *
     * @return TransportAddress address.
     */
    abstract TransportAddress getAddress();

    /**
     * Return the data in the packet.
     *
     * @return byte[] an array of bytes with the message data.
     */
    abstract byte[] getData();

    /**
     * Return a TransportPacket filled with the a protocol packet.
     *
     * @param protocol protocol type of the packet to be created.
     * @param data     message data.
     * @param length   length of the data array being passed in.
     * @return TransportPacket The new packet for the corresponding
     *         protocol and the message data with the data specified.
     */
    static TransportPacket getInstance(int protocol, byte[] data, int length) {
        // Creates a packet with no address and port 0, for use when the peer is not yet known,
        // such as before a receive.
        return getInstance(protocol, data, length, null, 0);
    }

    /**
     * Return a TransportPacket filled with the a protocol packet.
     *
     * @param protocol protocol type of the packet to be created.
     * @param data     message data.
     * @param length   length of the data array being passed in.
     * @param addr     network address of the host where the data is
     *                 being sent to or from where it is being received.
     * @param port     port in the host to which the data is being sent/received
     * @return TransportPacket The new packet for the corresponding
     *         protocol and the message data with the data specified.
     */
    static TransportPacket getInstance(int protocol, byte[] data, int length,
                                       TransportAddress addr, int port) {
        // Only the IP domain is built; any other protocol value gives IllegalArgumentException.
        if (protocol == TransportAddress.IPDOMAIN) {
            return new IpTPacket(data, length, addr, port);
        }
        throw new IllegalArgumentException("Invalid transport protocol");
    }

    /**
     * Return the length of the packet.
     *
     * @return int Length of the packet.
     */
    abstract int getLength();

    abstract int getPort();

    /**
     * Return the Transport Address of the packet.
     *
     * @return Object The internal transport packet address instance specific
     *         to the protocol when applicable.
     */
    abstract Object getProtocolPacket();

    /**
     * Set the address of the the packet.
     *
     * @param addr address attribute specific to the protocol where the data is
     *             being send to or from which it has been received.
     */
    abstract void setAddress(TransportAddress addr);

    /**
     * Set the data of the packet.
     *
     * @param data to be added to the internal byte array.
     */
    abstract void setData(byte[] data);

    /**
     * Set the length of the packet.
     *
     * @param length length of the packet.
     */
    abstract void setLength(int length);

    /**
     * Set the port in the host to which the data is being sent/received
     *
     * @param port
     */
    abstract void setPort(int port);
}
