/*
 * Handles one accepted client connection on its own thread. It reads the HTTP request line,
 * chooses either the configured upstream proxy or the host and port parsed from the absolute URL
 * in that line, and connects with retries. It then sends the request line and relays bytes in both
 * directions until a stream ends or a read fails with an error other than a timeout. Both sockets
 * are closed in finally.
 */
package com.talletia.ums.an.commonsh.httpproxy.emf;

import com.talletia.ums.n3common.api.ZXLogger;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.apache.log4j.Logger;

public class ProxySocketThread extends Thread{
	public Logger logger=ZXLogger.getLogger(getClass().getName());
	Socket proxySocket;
	String nextProxyHost;
	int nextProxyPort;
	
	public static final String CRLF="\r\n";
	public static final String SPACE=" ";
	public final int CONNECT_RETRIES=5;// number of connect attempts
	public final int CONNECT_PAUSE=500;// pause between connect attempts, ms
	public final int TIMEOUT=200;// socket read timeout, ms
	
	public ProxySocketThread(Socket socket){
		proxySocket=socket;
	}
	public ProxySocketThread(Socket socket, String nextProxyHost, int nextProxyPort){
		this.proxySocket=socket;
		this.nextProxyHost = nextProxyHost;
		this.nextProxyPort = nextProxyPort;
	}
	@Override
	public void run() {
		Socket desSocket = null;
		try {
			// The 200 ms timeout also covers getRequestLine, so a client that stalls mid-line
			// raises SocketTimeoutException, which the outer catch logs.
			proxySocket.setSoTimeout(TIMEOUT);
			InputStream input = proxySocket.getInputStream();
					
			String requestLine = getRequestLine(input);	
			
			String desAddr = getDesAddress(requestLine);
			String host;
			int port;						
			if (nextProxyHost!=null) {
				host = nextProxyHost;
				port = nextProxyPort;
			}else{
				host = getDesHost(desAddr);
				port = getDesPort(desAddr);	
			}	
			
			// Up to five attempts, sleeping 500 ms after each failure; desSocket stays null if all
			// of them fail.
			int retry=CONNECT_RETRIES;
			while (retry-->0) {
				try {
					desSocket = new Socket(host, port);
					break;
				} catch (Exception e) {
					logger.info(e+"\nconncet failed:"+host+port);					
					Thread.sleep(CONNECT_PAUSE);
				}
			}
			if (desSocket!=null) {
				desSocket.setSoTimeout(TIMEOUT);
				OutputStream output = desSocket.getOutputStream();
				// a next proxy gets the request line unchanged, a direct target gets only the URI
				String requestLineNew = nextProxyHost!=null ? requestLine : formatRequestLine(requestLine);
				output.write(requestLineNew.getBytes());
				// The rest of the client's request is still unread in input and is forwarded by
				// pipe.
				pipe(input, proxySocket.getOutputStream(), desSocket.getInputStream(),output);
			}else{
				logger.warn("connect failed:"+host+port);
			}
		
		} catch (Exception e) {
			logger.error(e);
		}finally{
			try {
				proxySocket.close();
				desSocket.close();
			} catch (Exception e2) {
				logger.info(e2);
			}
		}
	}

	/**
	 * Reads one byte at a time so nothing past the CRLF is consumed. Each byte becomes one char,
	 * so the result can be re-encoded later.
	 */
	public  String getRequestLine(InputStream input) throws IOException{
		StringBuffer buff = new StringBuffer();//requestLine
		do{ 
			int ch = input.read();
			if (ch<0) {
				throw new EOFException("stream closed before end of request line");
			}
			buff.append((char)ch);
		}while(!buff.toString().endsWith(CRLF));
		return buff.toString();
	}
	
	public  String getRequestURL(String requestLine){
		String requestURI="";
		String line=requestLine.trim();//may requestLine's end contains " \r\n"
		int start=line.indexOf(SPACE)+1;
		int end=line.lastIndexOf(SPACE);
		if (start<end) {
			requestURI=line.substring(start,end);
		}
		return requestURI;
	}
	
	public  String getDesAddress(String requestLine){		
		String requestURL = getRequestURL(requestLine);
		if (requestURL!=null&&!requestURL.equals("")) {
			String desAddr=requestURL.substring(requestURL.indexOf("//")+"//".length());
			int end=desAddr.indexOf("/");
			if (end>=0) {
				return desAddr.substring(0,end);
			}
		}
		return "";
	}
	
	public  String getDesURI(String requestLine){		
		String requestURL = getRequestURL(requestLine);
		if (requestURL!=null&&!requestURL.equals("")) {
			String desAddr=requestURL.substring(requestURL.indexOf("//")+"//".length());
			int start=desAddr.indexOf("/");
			if (start>0) {
				return desAddr.substring(start);
			}
		}
		return "/";
	}
	
	/**
	 * Splits at the first colon. For example, "h:8080" gives "h". With no colon, or one at
	 * position 0, the whole string is returned.
	 */
	public  String getDesHost(String desAddress){
		
		int end=desAddress.indexOf(":");
		if (end>0) {
			return desAddress.substring(0,end);
		}
		return desAddress;
	}
	
	/**
	 * Defaults to 80 when there is no colon. A non-numeric suffix throws NumberFormatException,
	 * which run's catch logs.
	 */
	public  int getDesPort(String desAddr){
		int defaultPort=80;
		int start=desAddr.indexOf(":");
		if (start>0) {
			return Integer.parseInt(desAddr.substring(start+1));
		}
		return defaultPort;
	}
	
	public  String formatRequestLine(String requestLine)
	{
		String line=requestLine.trim();
		String desURI = getDesURI(line);
		int firstSP=line.indexOf(SPACE);				
		int lastSP=line.lastIndexOf(SPACE);
		String formatRequestLine = line.substring(0, firstSP)+SPACE
				+desURI+line.substring(lastSP)+CRLF;
		return formatRequestLine;
	}
	
	/**
	 * Alternates between the two directions: client to target, then target to client. The 200 ms
	 * read timeouts stop either read from blocking the other direction for long. A timeout is
	 * logged and the loop goes on. End of stream, or any other exception, ends the relay.
	 */
	void pipe(InputStream srcInput,OutputStream srcOutput,InputStream desInput,OutputStream desOutput) throws IOException{
		byte[] bytes=new byte[1024];
		int size;
		while(true)
		{
			try {
				if ((size=srcInput.read(bytes))>0) {
					desOutput.write(bytes,0,size);				
				}else if (size<=0) {
					break;
				}
			}catch (Exception e) {
				logger.info(e);
				if (!(e instanceof SocketTimeoutException)) break;
			}
			try {
				if ((size=desInput.read(bytes))>0) {
					srcOutput.write(bytes,0,size);					
				}else if (size>0) {
					continue;
				}else{
					break;
				}
			} catch (Exception e) {
				logger.info(e);
				if (!(e instanceof SocketTimeoutException)) break;
			}
		}		
	}
	

}
