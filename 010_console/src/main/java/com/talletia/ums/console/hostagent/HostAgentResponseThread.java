/*
 * Hands out the RMI stub of the process service over a plain socket. A client connects to the host
 * agent port, reads one serialized MarshalledObject holding the stub, and the connection is
 * closed; further calls go to the RMI port. The service is exported on the first connection and
 * the stub is reused for every later one. stopThread ends the loop by closing the server socket
 * and unexports the service.
 */
package com.talletia.ums.console.hostagent;

import com.talletia.ums.console.api.remote.IProcessService;
import com.talletia.ums.console.common.ConsoleRMISocketFactory;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.MarshalledObject;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.server.UnicastRemoteObject;

import org.apache.log4j.Logger;

public class HostAgentResponseThread extends Thread
{

    private ServerSocket serverSocket = null;

    private IProcessService service = null;

    private MarshalledObject serverStub = null;

    private boolean stop = false;

    private static Logger log = Logger.getLogger(HostAgentResponseThread.class.getName());

    /**
     * @throws java.io.IOException
     * 
     */
    public HostAgentResponseThread(IProcessService service) throws IOException
    {
        // The port is bound in the constructor, so a busy port fails construction with an
        // IOException before the thread starts.
        super("HostAgentResponseThread");
        this.service = service;
        init();
    }

    private void init() throws IOException
    {
        serverSocket = new ServerSocket(HostAgentConfig.getHostAgentPort());
        System.out.println("the version is " + HostAgentConfig.getVersion());
        log.info("hostagent rmi soTimeout: " + HostAgentConfig.getAgentSoTimeout());
        StringBuffer sb = new StringBuffer();
        sb.append("\n******************************************************************\n");
        sb.append("                     Host Agent started successfully    \n");
        sb.append("******************************************************************\n");
        System.out.println(sb.toString());
    }

    public void run()
    {
        Socket socket = null;
        ObjectOutputStream out = null;
        while (!stop)
        {
            try
            {
                socket = serverSocket.accept();
                out = new ObjectOutputStream(socket.getOutputStream());
                // Exported on the first request only, through a socket factory carrying the
                // configured timeout; the MarshalledObject serializes the stub once and the same
                // bytes go to every client.
                if (serverStub == null)
                {
                    ConsoleRMISocketFactory factory = new ConsoleRMISocketFactory(HostAgentConfig.getAgentSoTimeout()); 
                    Remote stub =  UnicastRemoteObject.exportObject(service, HostAgentConfig
                           .getHostAgentRmiPort(), factory, factory);
                    log.info("init GlobeNamingServer stub: " + stub);
                    serverStub = new MarshalledObject(stub);
                }
                out.writeObject(serverStub);
            }
            catch (IOException ex)
            {
                // An IOException ends only the current connection; closing the socket in
                // stopThread also lands here through accept, after which the loop sees stop and
                // exits.
                log.error("Error writing response", ex);
            }
            finally
            {
                if (out != null)
                {
                    try
                    {
                        // Failures from reset and close are ignored because the socket is closed
                        // right after anyway.
                        out.reset();
                    }
                    catch (Exception ignore)
                    {
                    }
                    try
                    {
                        out.close();
                    }
                    catch (Exception ignore)
                    {
                    }

                    out = null;
                }
                if (socket != null)
                {
                    try
                    {
                        socket.close();
                    }
                    catch (Exception ignore)
                    {
                        
                    }
                    socket = null;
                }
            }
        }
    }

    public void stopThread()
    {
        // The flag is set before the socket is closed, so the loop, woken by the failing accept,
        // exits instead of accepting again.
        stop = true;
        clear();
        log.info("Host Agent stopped successfully");
    }

    private void clear()
    {
        if (serverSocket != null)
        {
            try
            {
                serverSocket.close();
            }
            catch (Exception ignore)
            {
                
            }
            serverSocket = null;
        }
        try
        {
            // A forced unexport drops the service even while calls are running;
            // NoSuchObjectException occurs when the service was not exported, for example when no
            // client ever connected.
            UnicastRemoteObject.unexportObject(service, true);
        }
        catch (NoSuchObjectException ignore)
        {
            
        }
        serverStub = null;
    }
}
