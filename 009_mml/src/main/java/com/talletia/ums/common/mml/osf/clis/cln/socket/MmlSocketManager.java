/*
 * Listens on a configured TCP port for MML socket clients and keeps a list of the live ones. The
 * constructor reads the port and the connection limit from UMS properties and binds the server
 * socket to the current node's IP when it has one. It then calls start and registers itself with
 * the MML PPU message service. start runs a background accept loop that answers each new socket
 * with one status byte and wraps each accepted socket in an MmlSocketClient. stop ends the loop
 * through the shared exist flag and closes the server, and close(IConnectClient) drops a client
 * from the list.
 */
package com.talletia.ums.common.mml.osf.clis.cln.socket;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectClient;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectManager;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class MmlSocketManager implements IConnectManager
{
    private static DebugPrn dMsg = new DebugPrn(
            MmlSocketManager.class.getName());

    private ServerSocket execServer = null;
    private boolean exist = false;
    private List<MmlSocketClient> execClients = new ArrayList<MmlSocketClient>();
    /**
     * Serves both as the listen backlog and as the cap on execClients; it stays 50 unless the
     * property overrides it.
     */
    private int maxconnection = 50;
    private int execport = 0;
    public static final String MANAGERKEY = "MML_SOCKET_WSF";

    public MmlSocketManager()
    {
        String sport = ServiceAccess.getSystemSupportService().getUMSProperty(
                "uca.mml.socketport.port");
        // A missing or blank port leaves execport at 0, and the check below then returns before
        // any socket is opened, so the manager stays inactive and unregistered.
        if ((sport == null) || (sport.equals("")))
            ;
        else
        {
            this.execport = Integer.parseInt(sport.trim());
        }
        if (this.execport == 0)
        {
            return;
        }
        
        String maxConn = ServiceAccess.getSystemSupportService()
                .getUMSProperty("uca.mml.socket.maxconnection");
        if ((maxConn == null) || (maxConn.equals("")))
            ;
        else
        {
            this.maxconnection = Integer.parseInt(maxConn.trim());
        }

        // With no node IP, the server socket listens on all local addresses.
        Node node = ServiceAccess.getSystemEnvService().getCurrentNode();
        String ip = node.getIp();
        try
        {
            if (ip != null)
            {
                InetAddress address = InetAddress.getByName(ip);
                this.execServer = new ServerSocket(this.execport,
                        this.maxconnection, address);
            } else
            {
                this.execServer = new ServerSocket(this.execport,
                        this.maxconnection);
            }
        } catch (UnknownHostException e)
        {
            dMsg.info("UnknownHostException", e);
            return;
        } catch (IOException ex)
        {
            dMsg.info("IOException", ex);
            return;
        }
        try
        {
            start();
            // The key registered here has the same text as MANAGERKEY.
            MMLSupportToolService.getMmlPPUMessageService().regist(
                    "MML_SOCKET_WSF", this);
        } catch (CLISException e)
        {
            dMsg.info("CLISException", e);
        } catch (RemoteException e)
        {
            dMsg.info("RemoteException", e);
        }

        dMsg.info("Success to init MML socket manager.");
    }

    public int getClientNum()
    {
        return this.execClients.size();
    }

    public void close(IConnectClient client)
    {
        this.execClients.remove(client);
    }

    public IConnectClient getConnectClient(long sessionid, int randomkey)
    {
        return null;
    }

    public void inform(ICmdRequest request) throws CLISException
    {
    }

    public void inform(ICmdResponse response) throws CLISException
    {
    }

    public void inform(ICmdBroadCast broadcast) throws CLISException
    {
    }

    public void rptMML(int rptType, String userName, String mml)
    {
    }

    public void close(long sessionid)
    {
    }

    /**
     * Resets exist before the thread starts, so calling start after stop launches a new loop. The
     * thread blocks in accept on execServer, which must already be open.
     */
    public void start() throws CLISException
    {
        this.exist = false;
        new Thread("com.talletia.ums.common.mml.osf.clis.cln.socket.MMLSocketManager")
        {
            public void run()
            {
                while (!MmlSocketManager.this.exist)
                {
                    Socket socket = null;
                    try
                    {
                        socket = MmlSocketManager.this.execServer.accept();
                    } catch (Exception e)
                    {
                        MmlSocketManager.dMsg
                                .info("Fail to listen socket.", e);
                        try
                        {
                            Thread.sleep(300000L);
                        } catch (InterruptedException ie)
                        {
                        }
                        continue;
                    }
                    try
                    {
                        // When the list is full, the client gets byte 1 and its socket is closed.
                        // Otherwise it gets byte 0 and the socket is handed to a new
                        // MmlSocketClient.
                        if (MmlSocketManager.this.execClients.size() >= MmlSocketManager.this.maxconnection)
                        {
                            try
                            {
                                socket.getOutputStream().write(1);
                            } finally
                            {
                                socket.close();
                            }
                        } else
                        {
                            socket.getOutputStream().write(0);
                            MmlSocketClient client = new MmlSocketClient(socket);
                            client.start();
                            // The client is added only after start returns, so a failure while
                            // building or starting it keeps it out of the count.
                            MmlSocketManager.this.execClients.add(client);
                        }
                    } catch (Exception e)
                    {
                        MmlSocketManager.dMsg.error(e.getMessage(), e);
                    }
                }
            }
        }.start();
    }

    /**
     * Does nothing if the constructor never opened the server. The list is cleared even if closing
     * fails.
     */
    public void stop() throws CLISException
    {
        if (this.execServer != null)
            try
            {
                this.exist = true;
                this.execServer.close();
            } catch (IOException e)
            {
            } finally
            {
                this.execClients.clear();
            }
    }
}
