/*
 * Carries SNMP messages over TCP, keeping one TcpProperty per connection in a Hashtable keyed by
 * the remote host text followed by the port. open() can start a TcpReceiver on the local port that
 * shares the same table, and can connect to a remote peer; write() reuses or opens the connection
 * for a packet's destination. read() polls each stored connection with a 50 ms timeout, buffers
 * partial data per connection, and returns one complete BER-framed message per call. close() sets
 * a flag that makes the next read failure close every stored connection.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class implements the Transport layer interface for sending and receiving SNMP packets over TCP protocol.
 */
public class TcpTransportImpl implements SnmpTransportProvider {

    private InputStream inputStream = null;
    private Socket localSocket = null;
    /**
     * Connection examined by the latest read pass; read() reassigns it for each table entry and
     * closeSocket() closes it.
     */
    private TcpProperty lastProperty = null;
    /**
     * Most recently created connection, from open() or write().
     */
    private TcpProperty property = null;
    private TcpReceiver serverImpl = null;
    private Hashtable propertyTable = null;
    /**
     * Set by close() and checked by read()'s exception handlers, which then call closeSocket() and
     * rethrow instead of retrying.
     */
    private boolean closeSocket = false;

    /**
     * Creates an instance of this class.
     */
    public TcpTransportImpl() {
        if (propertyTable == null) {
            propertyTable = new Hashtable();
        }
    }

    /**
     * Closes the connection to protocol.
     *
     * @throws java.io.IOException if the transport encounters any error.
     */
    public void close() throws IOException {
        // The flag is set before the sockets close so that a read failing in another thread clears
        // the whole table instead of retrying.
        closeSocket = true;
        if (localSocket != null) {
            localSocket.close();
            localSocket = null;
        }
        if (serverImpl != null) {
            serverImpl.close();
            serverImpl = null;
        }
    }

    /**
     * Close the Socket and clear the property table.
     */
    private void closeSocket() {
        try {
            if (propertyTable != null) {
                // Each stored connection is closed; the table is then dropped, so a later read()
                // finds no table and returns -1.
                for (Enumeration enumeration = propertyTable.elements(); enumeration.hasMoreElements();) {
                    TcpProperty tcpProperty = (TcpProperty) enumeration.nextElement();
                    tcpProperty.close();
                    propertyTable.remove(tcpProperty);
                }
                propertyTable = null;
            }
            if (lastProperty != null) {
                lastProperty.close();
                lastProperty = null;
            }
        } catch (Exception e) {
            // On any failure both references are dropped anyway, so read() never reuses them.
            propertyTable = null;
            lastProperty = null;
        }
    }

    /**
     * Convert big-endian length bytes to an int.
     *
     * @param data   holds the data
     * @param offset index of the length header; the value starts two bytes after it.
     * @param length number of length bytes
     * @return Decimal data
     */
    private int hexToDec(byte data[], int offset, int length) {
        int result = 0x00;
        // Example with length 2 and bytes 0x01, 0x2C after the header: (0x01 << 8) | 0x2C = 300.
        // Callers allow at most 4 bytes, and a 4-byte value with the top bit set comes out
        // negative, which read() rejects.
        for (int i = 0; i < length; i++) {
            result = result << 8;
            result |= data[offset + (i + 2)] & 0xFF;
        }
        return result;
    }

    /**
     * Initializes the transport layer.
     *
     * @param option specifies the Protocol options to be configured for protocol specific parameters.
     * @throws java.io.IOException if the transport layer encounters any error.
     */
    public void open(ProtocolOptions option) throws IOException {
        // The receiver is created once per instance; a local port of 0 still starts one, a
        // negative port skips it.
        if (serverImpl == null) {
            if (((TcpProtocolOptionsImpl) option).getLocalPort() >= 0) {
                serverImpl = new TcpReceiver(((TcpProtocolOptionsImpl) option).getLocalPort(), propertyTable);
                serverImpl.start();
            }
        }
        if (((TcpProtocolOptionsImpl) option).getRemotePort() > 0) {
            localSocket = new Socket(
                    ((TcpProtocolOptionsImpl) option).getRemoteHost(),
                    ((TcpProtocolOptionsImpl) option).getRemotePort());
            // Built the same way as in write(), so later writes to this host and port reuse this
            // socket.
            String key = new StringBuffer().append(
                    ((TcpProtocolOptionsImpl) option).getRemoteHost()).append(
                    ((TcpProtocolOptionsImpl) option).getRemotePort()).toString();
            property = new TcpProperty(localSocket);
            propertyTable.put(key, property);
        }
    }

    /**
     * Read a packet from the network.
     *
     * @param packet object of SnmpTransportPacket that will receive the data and the protocol options.
     * @return number of bytes read
     * @throws java.io.IOException if the transport layer encounters any error while reading.
     */
    public int read(SnmpTransportPacket packet) throws IOException {
        if (propertyTable != null) {
            // Each pass walks every connection and returns the first complete message; quiet
            // connections time out and the loop moves on.
            for (Enumeration enumeration = propertyTable.elements(); enumeration
                    .hasMoreElements();) {
                lastProperty = (TcpProperty) enumeration.nextElement();
                // Per-connection buffer sized to the caller's array; index marks where the current
                // message starts and offset where the next read appends.
                if (lastProperty.data == null) {
                    lastProperty.data = new byte[packet.protocolData.length];
                    lastProperty.index = 0;
                    lastProperty.offset = 0;
                }
                // The packet's options are set before reading, so they describe this connection
                // when a message is returned from it.
                TcpProtocolOptionsImpl protocolOption = new TcpProtocolOptionsImpl(
                        lastProperty.sock.getInetAddress().getHostName(),
                        lastProperty.sock.getPort(),
                        lastProperty.sock.getLocalPort(),
                        lastProperty.sock.getLocalAddress().getHostName());
                packet.setProtocolOptions((ProtocolOptions) protocolOption);
                // The 50 ms timeout makes an idle connection throw InterruptedIOException, handled
                // below, instead of blocking the scan.
                lastProperty.sock.setSoTimeout(50);
                inputStream = lastProperty.sock.getInputStream();
                if (inputStream == null) {
                    return lastProperty.j;
                }
                try {
                    // A j of -2 means nothing is buffered, as set below after a buffer is consumed
                    // exactly; the read then fills from the start.
                    if (lastProperty.j == -2) {
                        lastProperty.j = inputStream.read(lastProperty.data);
                    } else if (lastProperty.j < lastProperty.dataLen
                            && lastProperty.writeFlag == false) {
                        // Continues a partial message, asking only for the bytes still missing up
                        // to dataLen.
                        int i = inputStream.read(lastProperty.data,
                                lastProperty.offset, lastProperty.dataLen
                                - lastProperty.j);
                        lastProperty.offset -= lastProperty.j;
                        if (i != -1)
                            lastProperty.j += i;
                    }
                    // A -1 count means the peer closed; the entry is removed and the IOException
                    // is caught below, which also closes the socket.
                    if (lastProperty.j == -1) {
                        propertyTable.values().remove(lastProperty);
                        throw new IOException(
                                "End of stream reached. No data available");
                    }
                    lastProperty.dataLen = 0;
                    lastProperty.writeFlag = false;
                    int available = lastProperty.data.length - lastProperty.index;
                    // At least the tag byte and the first length byte must be present.
                    if (lastProperty.index < 0 || available < 2) {
                        throw new IOException("Invalid packet length");
                    }
                    // BER long form: the low 7 bits count the length bytes that follow. Example 30
                    // 82 01 2C gives length 2, content 300 and dataLen 300 + 2 + 2 = 304.
                    if ((lastProperty.data[lastProperty.index + 1] & 0x80) == 0x80) {
                        int length = lastProperty.data[lastProperty.index + 1] & 0x7F;
                        if (length > 4 || length + 2 > available) {
                            throw new IOException("Invalid packet length");
                        }
                        int contentLen = hexToDec(lastProperty.data,
                                lastProperty.index, length);
                        if (contentLen < 0 || contentLen > available - (length + 2)) {
                            throw new IOException("Invalid packet length");
                        }
                        lastProperty.dataLen = contentLen + length + 2;
                    } else {
                        // Short form: example 30 26 gives 0x26 = 38 content bytes, so dataLen is
                        // 40.
                        lastProperty.dataLen = (lastProperty.data[lastProperty.index + 1] & 0x7F) + 2;
                    }
                    // The whole message must fit both the buffered data and the caller's array.
                    if (lastProperty.dataLen > available
                            || lastProperty.dataLen > packet.protocolData.length) {
                        throw new IOException("Invalid packet length");
                    }
                    // Incomplete message: the connection resumes on a later call while the scan
                    // moves to the next connection.
                    if (lastProperty.j < lastProperty.dataLen) {
                        lastProperty.offset += lastProperty.j;
                        continue;
                    }

                    System.arraycopy(lastProperty.data, lastProperty.index,
                            packet.protocolData, 0, lastProperty.dataLen);
                    lastProperty.j -= lastProperty.dataLen;
                    lastProperty.index += lastProperty.dataLen;
                    lastProperty.offset += lastProperty.dataLen;
                    // With writeFlag set, the next pass skips reading and parses the leftover
                    // bytes already buffered.
                    lastProperty.writeFlag = true;
                    // Example: j = 100 and dataLen = 40 leave j = 60; bytes 40 to 99 move to the
                    // front and index and offset reset to 0.
                    if (lastProperty.j == 0) {
                        lastProperty.j = -2;
                        lastProperty.data = null;
                    } else {
                        System.arraycopy(lastProperty.data, lastProperty.index,
                                lastProperty.data, 0, lastProperty.j);
                        lastProperty.index = 0;
                        lastProperty.offset = 0;
                    }
                    return lastProperty.dataLen;
                } catch (InterruptedIOException interruptedioexception) {
                    // A timeout closes everything and rethrows only after close(); otherwise it
                    // pauses 50 ms and tries the next connection.
                    if (closeSocket) {
                        closeSocket = false;
                        closeSocket();
                        throw new InterruptedIOException(interruptedioexception
                                .getMessage());
                    }
                    try {
                        Thread.sleep((long) 50);
                    } catch (InterruptedException e) {
                    }
                } catch (IOException io) {
                    // Any other I/O error after close() clears all connections and rethrows.
                    if (closeSocket) {
                        closeSocket = false;
                        closeSocket();
                        throw new IOException(io.getMessage());
                    }
                    // Any other I/O error drops and closes only this connection before
                    // rethrowing.
                    propertyTable.values().remove(lastProperty);
                    lastProperty.sock.close();
                    throw new IOException(io.getMessage());
                } catch (NullPointerException np) {
                    // A null-pointer failure is treated like a timeout unless close() has been
                    // called.
                    if (closeSocket) {
                        closeSocket = true;
                        closeSocket();
                        throw new IOException(np.getMessage());
                    }
                    try {
                        Thread.sleep((long) 50);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
        // Reached when there is no table or no connection produced a complete message in this
        // pass.
        return -1;
    }

    /**
     * Write a Snmp protocol over the wire
     *
     * @param packet to be sent
     * @throws java.io.IOException if the transport layer encounters any error while sending.
     */
    public void write(SnmpTransportPacket packet) throws IOException {
        // Same key format as open(), so both paths share one connection per destination.
        String key = new StringBuffer().append(
                ((TcpProtocolOptionsImpl) packet.protocolOptions).getRemoteHost()).append(
                ((TcpProtocolOptionsImpl) packet.protocolOptions).getRemotePort()).toString();
        if (propertyTable.containsKey(key)) {
            OutputStream outputStream = ((TcpProperty) propertyTable.get(key))
                    .sock.getOutputStream();
            if (outputStream != null)
                outputStream.write(packet.getProtocolData());
        } else {
            // No stored connection: a new socket is opened and stored, so read() will also poll it
            // for replies.
            Socket sock = new Socket(((TcpProtocolOptionsImpl) packet.protocolOptions).getRemoteHost(),
                    ((TcpProtocolOptionsImpl) packet.protocolOptions).getRemotePort());
            property = new TcpProperty(sock);
            propertyTable.put(key, property);
            OutputStream outputStream = property.sock.getOutputStream();
            if (outputStream != null)
                outputStream.write(packet.getProtocolData());
        }
    }
}
