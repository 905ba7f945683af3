/*
 * Hands out the main controller's RMI stub over a plain socket. The constructor binds a server
 * socket on the server port and exports the controller on the configured RMI port through a custom
 * socket factory. run then accepts one connection at a time, writes the serialised stub and closes
 * the connection. stopThread sets the stop flag, closes the server socket so that the blocked
 * accept fails, and unexports the controller.
 */
package com.talletia.ums.console.mainconsole.manager;

import com.talletia.ums.console.api.remote.IMainController;
import com.talletia.ums.console.common.ConsoleRMISocketFactory;
import com.talletia.ums.console.mainconsole.ConsoleInstance;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.MarshalledObject;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.server.UnicastRemoteObject;

import org.apache.log4j.Logger;

class MainControllerResponseThread implements Runnable
{
    private ServerSocket serverSocket = null;
    private IMainController server = null;
    private MarshalledObject serverStub = null;
    private ConsoleInstance instance = null;
    
    /**
     * Set by stopThread; closing the server socket in clear makes the blocked accept fail, so the
     * loop returns to the check that reads this flag.
     */
    private boolean stop = false;
    
    private static Logger log = 
        Logger.getLogger(MainControllerResponseThread.class.getName());
    
    MainControllerResponseThread(ConsoleInstance instance) throws IOException
    {
        this.instance = instance;
        server = instance.getMainController();
        init();
    }

    private void init() throws IOException
    {
        // The socket is bound before the export, so an occupied server port fails the constructor
        // with IOException before anything is exported.
        serverSocket = new ServerSocket(instance.getConsoleInfo().getServerPort());
        // The 600000 argument goes to the project's socket factory, and the same factory instance
        // serves both the client and the server side of the export.
        ConsoleRMISocketFactory factory = new ConsoleRMISocketFactory(600000);
        Remote stub = 
            UnicastRemoteObject.exportObject(server, instance.getConsoleInfo().getRmiPort(), factory, factory);
        log.debug("GlobeNamingServer stub: " + stub);
        // MarshalledObject serialises the stub once here, so every connection receives the same
        // pre-serialised stub.
        serverStub = new MarshalledObject(stub);
    }
    
    /**
     * Start the server. This method accepts incoming socket requests and answers each
     * with the marshalled main controller stub until the thread is stopped.
     */
    public void run()
    {
        Socket socket = null;
        ObjectOutputStream out = null;

        while(!stop)
        {
            try
            {
                // Blocks until a client connects; after stopThread closes the socket this throws,
                // the error is logged, and the loop exits at its stop check.
                socket = serverSocket.accept();
                out = new ObjectOutputStream(socket.getOutputStream());
                out.writeObject(serverStub);
            }
            catch(IOException ex)
            {
                log.info("Error writing response", ex);
            }
            finally
            {
                if(out != null)
                {
                    try
                    {
                        // Reset and close are tried separately and their errors ignored, so a
                        // failing reset still lets the stream and then the socket be closed.
                        out.reset();
                    }
                    catch (Exception e)
                    {
                    }
                    try
                    {
                        out.close();
                    }
                    catch (Exception e)
                    {
                    }
                    out = null;
                }
                
                if(socket != null)
                {
                    try
                    {
                        socket.close();
                    }
                    catch(Exception e){}
                    socket = null;
                }
            }
        }// end while
    }
    
    public void stopThread()
    {
        stop = true;
        clear();
    }
    
    private void clear()
    {
        if(serverSocket != null)
        {
            try
            {
                serverSocket.close();
            }
            catch (Exception e)
            {
            }
            serverSocket = null;
        }
        
        try
        {
            // With force set to true the controller is unexported even while calls are in
            // progress; NoSuchObjectException, thrown when it is not exported, is ignored.
            UnicastRemoteObject.unexportObject(server, true);
        }
        catch (NoSuchObjectException e)
        {
        }
        
        serverStub = null;
    }    
}
