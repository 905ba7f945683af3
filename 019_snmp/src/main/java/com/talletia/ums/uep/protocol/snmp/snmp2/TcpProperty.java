/*
 * Per-connection state for one accepted TCP socket: the socket, a byte buffer and several integer
 * position fields. close releases both the socket and the buffer.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.IOException;
import java.net.Socket;

class TcpProperty
{
    Socket sock = null;

    // bytes held in data, -2 while the buffer is empty
    int j = -2;

    int dataLen = 0;

    int offset = 0;

    int index = 0;

    byte[] data = null;

    boolean writeFlag = false;

    TcpProperty(Socket sock)
    {
        this.sock = sock;
    }

    void close() throws IOException
    {
        if(sock != null)
        {
            sock.close();
            sock = null;
        }
        data = null;
    }
}
