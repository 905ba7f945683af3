package com.talletia.ums.uep.protocol.snmp.management.transport;

import java.applet.Applet;
import java.io.IOException;
import java.net.Socket;
import java.net.URL;

/**
 * This class provides a simple client side TCP implementation of the 
 * TransportProvider interface.
 *
 *
 */
public class TcpClientTransportImpl implements TransportProvider
{
    Socket sock    = null;
    String filename= null;

    /**
     * Close the client socket.
     * @exception TransportException for IO errors.
     */
    public void close() throws TransportException
    {
	try {
	    if (sock != null) {
		sock.close();
		// Cleared so a second close does nothing.
		sock = null;
	    }
	} catch(IOException ex) {
	    throw new TransportException(ex.toString());
	}
    }

    /**
     * Initialize the TCP client transport.  Only works within Applet context.
     * @param args           The applet instance, the path where the port file
     *                       can be found, and the name of the file containing the port number.
     * @exception TransportException for IO errors.
     */
    public void init(Object args[]) throws TransportException
    {
	// Expected order: the Applet, a path (may be null), then the name of the file that holds the
	// port.
	Applet applet = (Applet) args[0];
	String path   = (String) args[1];
	URL url = applet.getCodeBase();
	filename = (String)args[2];
	String    host = null;
	int port;

	if (url != null) {
	    host = url.getHost();
	    // A code base with no host, such as a file URL, is treated as the local machine.
	    if (host.equals("")) {
		host = "localhost";
	    }
	    if (path != null) {
		// Everything up to the last "../" is dropped and the rest is taken from the server root.
		// For example "../../ports" becomes "ports" (last "../" at index 3, cut at 6).
		if (path.startsWith("../")) {
		    int index = path.lastIndexOf("../");
		    path = path.substring(index + 3, path.length());
		} else if (path.startsWith("./")) {
		    path = path.substring(2, path.length());
		}
		if (!path.endsWith("/")) {
		    path = path + "/";
		}
		URL base = null;
		try {
		    base = new URL(applet.getDocumentBase().getProtocol(), 
				   applet.getDocumentBase().getHost(), 
				   applet.getDocumentBase().getPort(), 
				   "/" + path + filename);
		} catch (Exception e) {
		    throw new TransportException(e.toString());
		}
		port = TransportUtil.readPort(base, filename);
	    } else {
		// The file is first resolved relative to the document. A missing entry (-1) or any error
		// retries at "/" + filename on the same server.
		try {
		    URL base = new URL(applet.getDocumentBase(), filename);
		    port = TransportUtil.readPort(base, filename);
		    if (port == -1) {
			throw new Exception();
		    }
		} catch (Exception e) {
		    URL base = null;
		    try {
			base = new URL(applet.getDocumentBase().getProtocol(), 
				       applet.getDocumentBase().getHost(), 
				       applet.getDocumentBase().getPort(), 
				       "/" + filename);
		    } catch (Exception ex) {
			throw new TransportException(ex.toString());
		    }
		    port = TransportUtil.readPort(base, filename);
		}
	    }
	} else {
	    // Without a code base, the HOST and PORT applet parameters are used. A missing or
	    // non-numeric PORT throws NumberFormatException, not TransportException.
	    host = applet.getParameter("HOST");
	    port = Integer.parseInt(applet.getParameter("PORT"));
	}
	
	// The socket is created only once. Later init calls keep the existing connection and ignore
	// the new host and port.
	if (sock == null) {
	    try {
		sock = new Socket(host, port);
	    } catch(Exception ex) {
		throw new TransportException(ex.toString());
	    }
	}
    }

    /**
     * Set the log interface.
     * @param loger this is the log instance.
     */
    public void setLogInterface(LogInterface loger)
    {
    }

    /**
     * Open TCP client session , return  TcpSessionTransportImpl instance.
     * @param args parameter for TCP client transport.
     * @return a TcpSessionTransportImpl on the client socket.
     * @exception TransprotException for IO errors.
     */
    public SessionTransportProvider open(String args[]) throws TransportException
    {
	// Every session shares the single socket from init, so init must succeed before open. The args
	// are ignored.
	TcpSessionTransportImpl tcpimp = new TcpSessionTransportImpl(sock);
	return tcpimp;
    }
}
