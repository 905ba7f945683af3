/*
 * A thread that accepts TCP connections on a server socket. Each new connection goes into a
 * caller-supplied table as a TcpProperty, keyed by remote host name joined to remote port. close
 * ends the accept loop by closing the server socket.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Hashtable;

class TcpReceiver extends Thread
{
    ServerSocket servSock = null;

    private Hashtable table = null;

    private TcpProperty property = null;

    public TcpReceiver(int port, String localIf, Hashtable terminalTable)
        throws IOException
    {
        table = terminalTable;

        InetAddress localAddr = null;

        try
        {
            // If the name does not resolve, localAddr stays null and the ServerSocket binds to all
            // local addresses. A backlog of 0 means the default backlog.
            localAddr = InetAddress.getByName(localIf);
        }
        catch(UnknownHostException e)
        {
        }
        servSock = new ServerSocket(port, 0, localAddr);
    }

    public TcpReceiver(int port, Hashtable terminalTable) throws IOException
    {
        table = terminalTable;
        servSock = new ServerSocket(port);
    }

    /**
     * Closing servSock makes a blocked accept throw, which ends run. Nulling it makes any later
     * loop pass hit the NullPointerException catch instead. Only the most recently accepted
     * property is closed here.
     */
    public void close() throws IOException
    {
        if(servSock != null)
        {
            servSock.close();
            servSock = null;
        }
        if(property != null)
        {
            property.close();
            property = null;
        }
        if(table != null)
        {
            table = null;
        }
    }

    public void run()
    {
        Socket sock;

        while(true)
        {
            try
            {
                sock = servSock.accept();
            }
            catch(IOException e)
            {
                return;
            }
            catch(NullPointerException e)
            {
                return;
            }
            if(sock != null)
            {
                // There is no separator in the key, so host "router" on port 1161 gives
                // "router1161".
                String name = sock.getInetAddress().getHostName() +
                              sock.getPort();

                // If the key is already present, the existing property is kept and the new socket
                // is neither stored nor closed here.
                if(!table.containsKey(name))
                {
                    property = new TcpProperty(sock);
                    table.put(name, property);
                }
            }
        }
    }
}
