/*
 * Exchanges length-prefixed messages over an already connected TCP socket, each framed as a 4-byte
 * big-endian length followed by that many bytes. The constructor wraps the socket's streams in
 * buffered data streams that read and write share, open does nothing, and close releases the
 * socket.
 */
package com.talletia.ums.uep.protocol.snmp.management.transport;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 *  This class provides a TCP implementation of the SessionTransportProvider
 * interface.
 */
public class TcpSessionTransportImpl implements SessionTransportProvider
{
    Socket socket = null;
    DataOutputStream out = null;
    DataInputStream in = null;
    private String hostName = null;

    public TcpSessionTransportImpl(Socket s)
    {
	socket = s;
	// The host name is looked up once here, which may need a reverse lookup, and is cached for
	// getHostName.
	hostName = socket.getInetAddress().getHostName();
	try {
	    in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
	    out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
	} catch(IOException ex) {
	}
    }

    public int close() throws TransportException       
    {
	int ret = SessionTransportProvider.OK;
	try {
	    if (socket != null) {
		socket.close();
		// Clearing the field makes a repeated close a no-op that still returns OK.
		socket = null;
	    }
	} catch(IOException e) {
	    e.printStackTrace();
	    ret = SessionTransportProvider.ERROR;
	}
	return ret;
    }

    /**
     * Return the server address.
     * @return InetAddress instance.
     */
    public InetAddress getAddress() 
    {
	return socket.getInetAddress();
    }

    public String getHostName() 
    {
	return hostName;
    }

    /**
     * Return the local port of the socket.
     * @return local port .
     */
    public int getPort() 
    {
	// This is the socket's local port, not the peer's port.
	return socket.getLocalPort();
    }

    public int open(String addr[]) throws TransportException
    {
	return SessionTransportProvider.OK;
    }

    public byte[] read() throws TransportException
    {
	int length = 0;
	while (true) {
	    try {
		try {
		    length = in.readInt();
		} catch(StreamCorruptedException ex) {
		    // A corrupted stream does not end the read; the loop tries again to read a fresh
		    // length.
		    continue;
		} catch(EOFException ex) {
		    throw new TransportException("Socket is Closed.");
		} catch(SocketException ex) {
		    throw new TransportException("Socket is Closed");
		}

		// A negative length is rejected before any buffer is allocated.
		if (length < 0) {
		    throw new TransportException("Invalid message length: " + length);
		}
		byte[] buffer = readBytes(length);
		return buffer;
	    } catch(IOException ex) {
		throw new TransportException(ex.toString());
	    }
	}
    }

    private byte[] readBytes(int length) throws IOException
    {
	// Reading in chunks of at most 8192 bytes means a large declared length is not allocated up
	// front; for example, a length of 20000 is read as 8192, 8192 and 3616 bytes.
	int chunkSize = Math.min(length, 8192);
	ByteArrayOutputStream bytes = new ByteArrayOutputStream(chunkSize);
	byte[] chunk = new byte[chunkSize];
	int remaining = length;
	while (remaining > 0) {
	    int n = Math.min(remaining, chunk.length);
	    in.readFully(chunk, 0, n);
	    bytes.write(chunk, 0, n);
	    remaining -= n;
	}
	return bytes.toByteArray();
    }

    public int write(byte[] buffer, int length) throws TransportException
    {
	int ret = SessionTransportProvider.OK;
	try {
	    // The length goes first so the peer's read can frame the message.
	    out.writeInt(length);
	    out.write(buffer, 0, length);
	    // Without flushing, the buffered stream could hold the message back indefinitely.
	    out.flush();
	} catch(IOException ex) {
	    throw new TransportException(ex.toString());
	}
	return ret;
    }
}
