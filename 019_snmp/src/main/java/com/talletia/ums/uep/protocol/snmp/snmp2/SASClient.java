package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.management.transport.SessionTransportProvider;
import com.talletia.ums.uep.protocol.snmp.management.transport.TcpClientTransportImpl;
import com.talletia.ums.uep.protocol.snmp.management.transport.TransportException;
import com.talletia.ums.uep.protocol.snmp.management.transport.TransportProvider;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.applet.Applet;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Observable;
import java.util.Properties;
import java.util.Vector;

 /** This file implements the Applet Host(SAS server) client API. This file provides the 
  * function to get and set data/file to/from another host usually the one where the 
  * Applet Host(SAS server) is running. */

public class SASClient extends  Observable implements Serializable,Runnable
{
	private static final long  serialVersionUID  = -493590544132641645L;
    static final String ZERO = "0";
    static final String ONE = "1";
    static final String TWO = "2";
    
    static  final String STATUS = "CONNECTION_STATUS";
    static final int TIME = 10000;
    
    private int  local_port = 0;

	URL url = null;
	Properties props = null;
	ServletCommunication msg = null;

	/** If sasClient uses TCP socket programming to communicate with Applet Host. */
    public static final int TCP_PROTOCOL  = 1;
    
    /** If sasClient uses http communication to communicate with Applet Host. */
    public static final int HTTP_PROTOCOL = 2;

    int protocol = TCP_PROTOCOL;
    /** Applet from which the SASClient object has been created. */
    Applet app = null;
    
    /** Specifies whether debugging should be turned on or not. */
    private boolean debug = false;

    Vector responses = new Vector();
    /** Default Timeout for retreiving results. */
    int timeOut = 2000;

    static int reqID = 1;

	/** To provide atomic file read write. */
	static boolean fileWrite = true;


	/** Specifies the current state of the socket connection to the Applet Host(SAS server) */
    boolean connected=false;
    /** Socket used to establish the socket connection with Applet Host. */
    SessionTransportProvider sock=null;

    /** Different types of SAS events. */
    static final int SAS_INVALID_TYPE = -1;
	/** 
	 * Open socket impls.
	 */
	static final int SAS_OPEN = 1;
	/** 
	 * Sender.
	 */
	static final int SAS_SEND = 2;
	/** 
	 * Receiver.
	 */
	static final int SAS_RECEIVED = 3;
	
	/** 
	 * closeSocket.
	 */
	static final int SAS_CLOSE = 4;
	
	/** 
	 * Saves files on SAS Server.
	 */
	static final int SAS_SAVE = 5;
	
	/** 
	 * Error occurred during the Request.
	 */
	static final int SAS_ERROR = 6;

	/** 
	 * Appends files on SAS Server.
	 */
	static final int SAS_APPEND = 7;

	/** 
	 * Deletes files on SAS Server.
	 */ 
	static final int SAS_DELETE_FILE = 8;

	/** 
	 * Create Directory on SAS Server.
	 */ 
	static final int SAS_CREATE_DIR = 9;

	/** 
	 * Delete empty Directory on SAS Server.
	 */ 
	static final int SAS_DELETE_DIR = 10;

	/** 
	 * Client wants to call SAS server
	 */
	static final int SAS_CLIENT_CALL = 11;

	/** 
	 * SAS Server responded to a client call
	 */
	static final int SAS_CLIENT_RESPONSE = 12;

	/** 
	 * SAS Server keep-alive message
	 */
	static final int SAS_ALIVE = 13;

	/** 
	 * Client wants to receive SNMP traps
	 */
	static final int SAS_TRAP_REQUEST = 14;

	/** 
	 * Client wants to resolve a host name
	 */
	static final int SAS_NAME_LOOKUP = 15;

	/** 
	 * Client wants to resolve a host address to name 
	 */
	static final int SAS_ADDRESS_LOOKUP = 16;

	/** 
	 * SAS Server responded to a client asynchronous call
	 */
	static final int SAS_ASYNC_RESPONSE = 17;

	/** To connect to a Database. */
	static final int SAS_DB_CONNECT = 18;

	/** To close the Database connection. */
	static final int SAS_DB_CLOSE = 19;

	/** To make a query to the Database. */
	static final int SAS_DB_QUERY = 20;

	/** To update the Database. */
	static final int SAS_DB_UPDATE = 21;

	/** 
	 * Returned when SAS Server encounters an exception while processing a 
	 * SAS_DB_UPDATE/SAS_DB_QUERY request
	 */
	static final int SAS_DB_FAILURE = 100;

	/** 
	 * Returned when SAS Server successfully processes a SAS_DB_CONNECT request
	 */
	static final int SAS_DB_SUCCESS = 101;

	/** HTTP Stuff starts here */

	static final int SAS_VALID_TYPES = 21;

    /** HTTP Open socket impls. */
    static final int HTTP_OPEN = 31;

    /** HTTP Sender. */
    static final int HTTP_SEND = 32;
    
    /** HTTP Receiver. */
    static final int HTTP_RECEIVED = 33;
	
    /**HTTP  closeSocket. */
    static final int HTTP_CLOSE = 34;
	
    /** HTTP Saves files on SAS Server. */
    static final int HTTP_SAVE = 35;
	
    /** HTTP Error occurred during the Request. */
    static final int HTTP_ERROR = 36;

    /** HTTP Appends files on SAS Server. */
    static final int HTTP_APPEND = 37;

    /** HTTP Deletes files on SAS Server. */ 
    static final int HTTP_DELETE_FILE = 38;

    /** HTTP Create Directory on SAS Server. */ 
    static final int HTTP_CREATE_DIR = 39;

    /** HTTP Delete empty Directory on SAS Server. */ 
    static final int HTTP_DELETE_DIR = 40;

    /** HTTP Client wants to call SAS server */
    static final int HTTP_CLIENT_CALL = 41;

    /** HTTP SAS Server responded to a client call */
    static final int HTTP_CLIENT_RESPONSE = 42;

    /** HTTP SAS Server keep-alive message */
    static final int HTTP_ALIVE = 43;

    /** HTTP Client wants to receive SNMP traps */
    static final int HTTP_TRAP_REQUEST = 44;

    /** HTTP Client wants to resolve a host name */
    static final int HTTP_NAME_LOOKUP = 45;

    /** HTTP Client wants to resolve a host address to name */ 
    static final int HTTP_ADDRESS_LOOKUP = 46;

    /** HTTP SAS Server responded to a client asynchronous call */
    static final int HTTP_ASYNC_RESPONSE = 47;

    int port;
    int len;
    byte[] data;
    String remoteHost;
    String remoteHostName;

	/** HTTP Stuff ends here */

    // Wait for data from the connected socket.
    private Thread sasClientThread = null;

	private String addr;
	private String host;

	boolean closeSocket = false;
	boolean gotResponse = true;
	byte[] callData;
	int CALL_TIMEOUT = 60;
	boolean gotUserResponse = false;
	byte[] userRcvData;
	int user_req_type = SAS_INVALID_TYPE;

	TransportProvider provider = null;

	/** Initializes SASClient class. Sets up a connection with the Applet Host(SAS Server).
      * @param app Applet from which the SASClient object has been created.
      * @param debug If set to true, debugging turned on. 
      */
	public SASClient(Applet app,boolean debug) throws SnmpException
	{
		this (app, debug, TCP_PROTOCOL);
	}

	/** Initializes SASClient class. Sets up a connection with the Applet Host(SAS Server).
      * @param aProtocol would be SASClient.TCP_PROTOCOL for TCP socket programming based communication
	  *			 or SASClient.HTTP_PROTOCOL for http based communication
      * @param app Applet from which the SASClient object has been created.
      * @param debug If set to true, debugging turned on. 
      */
	public SASClient(Applet app, boolean debug, int aProtocol) throws SnmpException
	{

       	this.app=app;
        this.debug=debug;
		this.protocol = aProtocol;

        try
        {
			if (aProtocol == TCP_PROTOCOL)
				getTCPSocketConnection();
			else if (aProtocol == HTTP_PROTOCOL)
			{
				// Over HTTP no socket is opened. The connection is marked up at once, and the port
				// falls back to 8080 when the code base URL has no explicit port.
				port = app.getCodeBase().getPort();
				if (port == -1)
					port = 8080;
				this.connected = true;
			}
        }
        catch(Exception ex)
        {
			System.err.println(SnmpUtils.getString("Error: Connecting to Applet Host : ")+" "+ex);
            throw new SnmpException(SnmpUtils.getString("Error: Connecting to Applet Host : ")+" "+ex);
        }
	}

	void addResponse(SASResponseMsg msg) {
		responses.addElement(msg);
	}

	/** This function sends a command to atomically append the buffer contents
	  * given as a parameter to the file residing at App Host.
	  * @param filename Name of the file to which the data has to be appended.
	  * @param buf Data to be appended at the specified location.
	  * @throws IOException If any error in writing the data to socket.
	  */
	public void appendFile(String filename,byte buf[]) throws TransportException, IOException
	{
		if (!connected) {
			throw new IOException ("Connection may be broken.");
		}

		if(this.protocol == TCP_PROTOCOL) 
		{
			// sasclient to directly send data
			byte dataToClient[] = convertIntToByteArray(SAS_APPEND);
			// The id, the filename and the data go out as separate writes, in this order.
			sock.write(dataToClient, dataToClient.length);   // Send data
			dataToClient = filename.getBytes();
			sock.write(dataToClient, dataToClient.length);   // Send data
			int len = buf.length;
			sock.write(buf, len);   // Send data
		}
		if(this.protocol == HTTP_PROTOCOL) 
		{	
			// http servlet gets its name then data
			url = new URL(app.getCodeBase(), "../servlet/com.talletia.ums.uep.protocol.snmp.servlets.HttpSnmpGWServlet");
			props = new Properties();
			props.put("request", new String(String.valueOf(HTTP_APPEND)));
			// Over HTTP, the path sent is the client-side absolute path of HTTPUsers/filename, and
			// failures of the post are ignored.
			File f = new File("HTTPUsers"+File.separator+filename);
			props.put("filename", f.getAbsolutePath());
			int len = buf.length;
			props.put("length", new String(String.valueOf(len)));
			props.put("data", new String(buf));
			msg = new ServletCommunication(url);
			try{
				msg.sendPostMessage(props);
			} catch (Exception ex) { }
		}

	}

	/**
	* This function will send CLIENT_CALL request and will wait for reply from the Applet Host
	* @param buf Data to be send to the applethost
	* @return reply sent from Applet Host
	*/
	public synchronized byte [] clientCall(byte [] buf)
	{
		// Clear the result before sending so that a reply left over from an earlier call is not
		// returned.
		this.gotResponse = false;
		this.callData = null;
		try
		{
			byte dataToClient[] = convertIntToByteArray(SAS_CLIENT_CALL);
			sock.write(dataToClient, dataToClient.length);   // Send data
			int len = buf.length;
			sock.write(buf, len);   // Send data
			int cnt = 0;
			// receive() sets gotResponse from the reader thread, so start() must have been called
			// or this only ends by timing out. It polls every 50 ms and gives up after more than
			// CALL_TIMEOUT*20 polls, which is about 60 seconds.
			while(gotResponse == false){
				try{
					Thread.sleep(50);
					if(cnt++ > CALL_TIMEOUT*20) {
						System.err.println(SnmpUtils.getString("Client Call Timeout."));
						return null;
					}
				}catch(Exception ex){}
			}
		}
		catch(TransportException transportEx){
			System.err.println(SnmpUtils.getString("IO error: ")+" "+transportEx.toString());
			return null;
		}
		return this.callData;
	}
    /** This function closes the socket connection with the Applet Host(SAS Server).*/
	synchronized void close()
	{
		if (protocol == TCP_PROTOCOL)
		{
			try 
			{
				// Any failure while closing the database is ignored so that SAS_CLOSE is still
				// sent.
				try { closeDB(); } catch (Exception sqlEx) { /*We will ignore the exception.*/ }
				byte [] b = convertIntToByteArray(SAS_CLOSE);
				sock.write(b, b.length);
			} 
			catch(TransportException sockEx) { }
		}

		// closeSocket makes receive() end with "Socket terminated" rather than try to reconnect.
		closeSocket = true;
		connected = false;
	}

	/**
     * Close the connection to the database.
     * @exception SQLException If DB Connection was not made earlier (or) any error 
     * closing the connection.
	 */
	public synchronized void closeDB() throws SQLException
	{
		if (!connected) {
			throw new SQLException ("Connection may be broken.");
		}

		Vector data = new Vector ();
		data.addElement(convertIntToByteArray(SAS_DB_CLOSE));
		// Keep the ID this request was tagged with, because reqID is static and shared by all
		// instances. The wait below matches the reply by this ID.
		int current_ID = reqID;
		data.addElement(convertIntToByteArray(reqID++));

		byte[] buffer = getData (data);
		int i = 0;
		try 
		{
			// The check treats any write result other than 0 as a failure.
			i = sock.write (buffer, buffer.length);
			if (i != 0)
				throw new SQLException (SnmpUtils.getString("Unable to write to socket"));
		} 
		catch (Exception ex) 
		{
			throw new SQLException (SnmpUtils.getString("Unable to write to socket"));
		}
		long start = System.currentTimeMillis();
		
		SASResponseMsg response;
		// Polls every 5 ms until the reply arrives or timeOut ms (2000 by default) pass. A zero or
		// negative timeOut stops after the first miss.
		while( null == (response = getResponse(current_ID)))
		{
			try { Thread.sleep(5); } catch(Exception ex){} 
			long cur_time = System.currentTimeMillis();
			if ((cur_time-start) > timeOut)
				break;
		}
		if (response == null)
			throw new SQLException (SnmpUtils.getString("Timed out"));
		
		// A failure without an exception string is taken as success.
		if (response.state == SAS_DB_FAILURE && response.expString != null)
			throw new SQLException (response.expString);
	}

    /**
     * Connect to a database.  
     *
     * @param dbClass The Java class name of the Driver class to be used to create the Connection
     * @param url The url to be used for the JDBC Connection
     * @param user The user name to be used for the JDBC Connection (can be null)
     * @param password The password to be used for the JDBC Connection (can be null)
     *                 For information about the Java Classes and JDBC connection URLs 
     *                 allowed, please refer to documentation on JDBC specifications, 
     *                 and specs for the RDBMS products used.
     * @exception SQLException If any exception while creating the JDBC connection 
     *                                 (or) Statement
     * @exception ClassNotFoundException If Driver class cannot be found 
     */
	public synchronized void connectDB(
		String dbClass, String url, String user, String password) 
		throws SQLException, ClassNotFoundException
	{
		if (!connected) {
			throw new SQLException ("Connection may be broken.");
		}

		Vector data = new Vector();
		data.addElement(convertIntToByteArray(SAS_DB_CONNECT));  ////////////// message id
		int current_ID = reqID;
		data.addElement(convertIntToByteArray(reqID++));  ////////////// tag
		byte [] driver = dbClass.getBytes();  ////////////// driver
		byte [] len = convertIntToByteArray(driver.length);
		data.addElement(len);
		data.addElement(driver); /////////////////////////
		byte [] dbUrl = url.getBytes();
		len = convertIntToByteArray(dbUrl.length);
		data.addElement(len);
		data.addElement(dbUrl);

		// A null user or password is sent as a 4-byte zero length with no bytes after it, which
		// keeps the field layout fixed.
		if (user == null){
			// Zero length instead of a null user.
			byte [] usr = new byte[4];
			data.addElement(usr);
		}
		else {
			byte [] usr = user.getBytes();
			len = convertIntToByteArray(usr.length);   // user
			data.addElement(len);
			data.addElement(usr);
		}

		if (password == null){
			// Zero length instead of a null password.
			byte [] pass = new byte[4];
			data.addElement(pass);
		}
		else {
			byte [] pass = password.getBytes();
			len = convertIntToByteArray(pass.length);   // password
			data.addElement(len);
			data.addElement(pass);
		}

		byte[] buffer = getData (data);
		long start = System.currentTimeMillis();
		int i = 0;
		try 
		{
			i = sock.write (buffer, buffer.length);
			if (i != 0)
				throw new SQLException (SnmpUtils.getString("Unable to write to socket"));
		} 
		catch (Exception ex) 
		{
			throw new SQLException (SnmpUtils.getString("Unable to write to socket"));
		}

		SASResponseMsg response;
		while ( null == (response = getResponse(current_ID)))
		{
			try { Thread.sleep(5); } catch(Exception ex){} 
			long cur_time = System.currentTimeMillis();
			if ((cur_time-start) > timeOut)
				break;
		}
	
		if (response == null)
			throw new SQLException (SnmpUtils.getString("Timed out"));

		// Only the three known error texts are turned into exceptions. A failure with any other
		// text or no text returns normally.
		if (response.state == SAS_DB_FAILURE)
		{
			String err = response.expString;
			if (err != null)
			{
				// The driver-not-found text ends with the requested class name, so it matches only
				// when the server echoes that same name.
				if (err.equals (SnmpUtils.getString("Driver class not found: ")+" "+dbClass))
					throw new ClassNotFoundException (err);
                
				if (err.equals (SnmpUtils.getString("Unable to create Connection: Database access error")))
					throw new SQLException (err);

				if (err.equals (SnmpUtils.getString("Unable to create Statement: Database access error")))
					throw new SQLException (err);
			}		
		}
	}

    int convertByteArrayToInt(byte[] b) throws IOException
	{
       	return convertByteArrayToInt(b, 0);
	}

    int convertByteArrayToInt(byte[] b, int ind) throws IOException {
		if (b == null)
			throw new IOException (SnmpUtils.getString("Null Byte Array"));
		
		if (b.length < 4)
			throw new IOException (SnmpUtils.getString("Invalid Byte Array"));

		// ind + 4 must not run past the end. For an 8-byte array, the valid indexes are 0 to 4.
		if (ind < 0 || ind > b.length - 4)
			throw new IOException (SnmpUtils.getString("Invalid Index"));

		int ret = 0;

		// Big-endian decode of 4 bytes starting at ind. The & 0xff stops sign extension, so bytes
		// 00 00 01 2C give 300.
		for (int i=ind ; i<ind+4; i++) ret = (ret << 8) | (b[i] & 0xff);
		
		return ret;
	}

	byte[] convertIntToByteArray(int b) 
	{
	    byte[] array = new byte[4];

	    // Big-endian encoding matching convertByteArrayToInt. 300 becomes 00 00 01 2C, and -1
	    // becomes FF FF FF FF.
	    array[0] = (byte)((b>>>24) & 0xff);
	    array[1] = (byte)((b>>>16) & 0xff);
	    array[2] = (byte)((b>>>8)  & 0xff);
	    array[3] = (byte)((b>>>0)  & 0xff);
	    
	    return array;
	}

	/**
	* This function will send the CREATE_DIR message to the Applet Host
	* @param filename Name of the directory to be created at Applet Host
	* @throws IOException If any error in writing to socket.
	*/
	public synchronized void createDir(String filename) throws TransportException, IOException
	{
		// sasclient to directly send data
		if(this.protocol == TCP_PROTOCOL) 
		{
			byte dataToClient[] = convertIntToByteArray(SAS_CREATE_DIR);
			sock.write(dataToClient, dataToClient.length);   // Send data
			dataToClient = filename.getBytes();
			sock.write(dataToClient, dataToClient.length);   // Send data
		}
		if(this.protocol == HTTP_PROTOCOL) 
		{	
			// http servlet gets its name then data
			url = new URL(app.getCodeBase(), "../servlet/com.talletia.ums.uep.protocol.snmp.servlets.HttpSnmpGWServlet");
			props = new Properties();
			props.put("request", new String(String.valueOf(HTTP_CREATE_DIR)));
			File f = new File("HTTPUsers"+File.separator+filename);
			props.put("directory", f.getAbsolutePath());
			msg = new ServletCommunication(url);
			try{
				msg.sendPostMessage(props);
			} catch (Exception ex) { }
		}
	}

	/**
	* This function will send the DELETE_DIR message to the Applet Host
	* @param filename Name of the directory to be deleted at Applet Host
	* @throws IOException If any error in writing to socket.
	*/
	public synchronized void deleteDir(String filename) throws TransportException, IOException
	{
		// sasclient to directly send data
		if(this.protocol == TCP_PROTOCOL) 
		{
			byte dataToClient[] = convertIntToByteArray(SAS_DELETE_DIR);
			sock.write(dataToClient, dataToClient.length);   // Send data
			dataToClient = filename.getBytes();
			sock.write(dataToClient, dataToClient.length);   // Send data
		}
		if(this.protocol == HTTP_PROTOCOL) 
		{	
			// http servlet gets its name then data
			url = new URL(app.getCodeBase(), "../servlet/com.talletia.ums.uep.protocol.snmp.servlets.HttpSnmpGWServlet");
			props = new Properties();
			props.put("request", new String(String.valueOf(HTTP_DELETE_DIR)));
			File f = new File("HTTPUsers"+File.separator+filename);
			props.put("directory", f.getAbsolutePath());
			msg = new ServletCommunication(url);
			try{
				msg.sendPostMessage(props);
			} catch (Exception ex) { }
		}
	}

    /** This function deletes a file from the Applet Host(SAS Server). 
      * @param filename Name of the file to be deleted from Applet Host.
      * @throws IOException If any error in writing to socket.
      */    
	public synchronized void deleteFile(String filename) throws TransportException, IOException
	{
		// sasclient to directly send data
		if(this.protocol == TCP_PROTOCOL) 
		{
			byte dataToClient[] = convertIntToByteArray(SAS_DELETE_FILE);
			sock.write(dataToClient, dataToClient.length);   // Send data
			dataToClient = filename.getBytes();
			sock.write(dataToClient, dataToClient.length);   // Send data
		}
		if(this.protocol == HTTP_PROTOCOL) 
		{
			// http servlet gets its name then data
			url = new URL(app.getCodeBase(), "../servlet/com.talletia.ums.uep.protocol.snmp.servlets.HttpSnmpGWServlet");
			props = new Properties();
			props.put("request", new String(String.valueOf(HTTP_DELETE_FILE)));
			File f = new File("HTTPUsers"+File.separator+filename);
			props.put("filename", f.getAbsolutePath());
			msg = new ServletCommunication(url);
			try{
				msg.sendPostMessage(props);
			} 
			catch (Exception ex) { }
		}
	}

    /**
     * Joins the byte arrays in order into one buffer so that a request goes out in a single write.
     * Every element must be a non-null byte[]. An empty vector gives an empty array.
     */
    byte [] getData (Vector v)
	{
 		int ct = v.size(), dataLen = 0;
		byte b[] = null;
		for(int i =0;i<ct;i++){
			b = (byte [])v.elementAt(i);
			dataLen += b.length;
		}
		byte response[] = new byte[dataLen];
		int cnt = 0;
		for(int i =0;i<ct;i++){
			b = (byte [])v.elementAt(i);
			for(int k =0;k<b.length;k++){
				response[cnt++]=b[k];
			}
		}
		return response;

    }

	/** 
     * Get the IP Address  for a Host Name, for a specific timeout value. 
     *
     * @param hostName Host Name for which IP Address has to be found
	 * @param timeout Timeout value for resolving a host name
     */
	public synchronized String getHostAddress(String hostName, int timeout) 
								throws TransportException
	{
		// A zero timeout means the 2000 ms default. A negative value makes the first elapsed-time
		// check expire the wait.
		if (timeout == 0)
			timeout = 2000;

		if (hostName == null)
			return null;

		long start = System.currentTimeMillis();
		// Setting host marks a lookup as pending, so receive() stores the reply instead of
		// discarding it. Completion is seen when receive() fills addr.
		host = hostName;
		byte [] data = convertIntToByteArray(SAS_NAME_LOOKUP);
		sock.write(data, data.length);
		data = hostName.getBytes();
		sock.write(data, data.length);

		while (addr == null)
		{
			try	{ Thread.sleep(20); } catch(Exception ex) {}
			long cur_time = System.currentTimeMillis();
			// On timeout both fields are cleared, so a late reply finds nothing pending and is
			// discarded.
			if ((cur_time-start) > timeout)
			{
				addr = null;
				host = null;
				return (null);
			}	
		}
	
		String ret = null;
		synchronized (host) 
		{					
			ret = addr;  
			host = null;
			addr = null;
		}
		// The literal "NULL" reply means the server could not resolve the name. It is returned as
		// null.
		if (ret.equals("NULL"))
		{
			return (null);
		}
		else
			return(ret);	
	}

    /** 
     * Get the Host Name for an IP Address, for a specific timeout value. 
	 *
     * @param hostAddr IP Address for which Host Name has to be found
	 * @param timeout Timeout value for resolving a host address
     */
	public synchronized String getHostName(String hostAddr, int timeout) 
								throws TransportException
	{
		if (hostAddr == null)
			return null;

		if (timeout == 0)
			timeout = 2000;

		long start = System.currentTimeMillis();

		byte [] data = convertIntToByteArray(SAS_ADDRESS_LOOKUP);
		sock.write(data, data.length);
		data = hostAddr.getBytes();
		sock.write(data, data.length);
		// The address is set only after writing, so a reply arriving in between would be discarded
		// as unrequested.
		addr = hostAddr;

		while (host == null)
		{
			try	{ Thread.sleep(20); } catch(Exception ex) {}
			long cur_time = System.currentTimeMillis();
			if ((cur_time-start) > timeout)
			{
				addr = null;
				host = null;
				return (null);
			}
		}
		String ret = null;
		synchronized (addr) 
		{					
			ret = host;  
			addr = null;
			host = null;
		}
		// The literal "NULL" reply means no name was found. It is returned as null.
		if (ret.equals("NULL"))
		{
			return (null);
		}
		else
			return(ret);	
	}

	/** 
     * Returns the number of SAS Server supported types.
	 *
     * @return The number of SAS Server supported types.
     */
	public int getMaxSasTypes() {
		return SAS_VALID_TYPES;
	}
	/**
	 * Removes and returns the first queued reply with this ID, so each reply is consumed once.
	 * Returns null when none is present yet.
	 */
	SASResponseMsg getResponse(int ID) {
		int size = responses.size();
		for(int i =0;i<size;i++) {
			SASResponseMsg msg = (SASResponseMsg) responses.elementAt(i);
			if (msg.ID == ID)
				return (SASResponseMsg) responses.remove(i);
		}
		return null;
	}

	private void getTCPSocketConnection() throws SnmpException
	{
        try
		{			
			// Optional custom transport provider class.
			String prov = app.getParameter("TRANSPORT_PROVIDER");
			setTransportProvider(prov);
	
			String portDir = app.getParameter("SAS_PORT_DIR");
			String fileName = app.getParameter("PORT_FILE_NAME");
			if (fileName == null)
			{
				// Default port file name used when the applet gives no PORT_FILE_NAME.
				fileName = "SASPort.html";
			}
			Object [] data = new Object [3];
			data[0] = app;
			data[1] = portDir;
			data[2] = fileName;

			provider.init(data);
			sock = provider.open(null);
			// connected becomes true only after open succeeds. Any failure leaves it false and is
			// rethrown as SnmpException.
			connected = true;
        }
        catch(Exception ex)
        {
            this.connected = false;
            throw new SnmpException(ex.getMessage());
        }
	}

    /** This function returns the status of socket connection. */
	public boolean isConnected()
	{
		return(this.connected);
	}

	/** 
     * Tells whether a read or write operation is going on. 
	 * @return true if a read write operation is going on otherwise false. 
     */
	public static boolean isFileReadWrite()
	{
		return(fileWrite);
	}
	/** 
     * Tells the user type is SAS reverved or user defined 
     */
	public boolean isKnownSASType(int type) {
		// Types up to SAS_VALID_TYPES (21) are reserved. Only larger values count as user types.
		if (type > getMaxSasTypes())
			return false;		// it is user type
		return true;		
	}

	/** This function asks the Applet Host(SAS Server) to open a socket at the given port. */
    void open(int port)
	{
		if (connected)
		{
			// The port is remembered even over HTTP or when the write fails, so receive() can
			// reopen it after reconnecting.
			local_port = port;
			if(this.protocol == TCP_PROTOCOL)
			{
                try
				{
					byte [] data = convertIntToByteArray(SAS_OPEN);
					sock.write(data, data.length);   // Send data
					data = convertIntToByteArray(port);
					sock.write(data, data.length);   // Send data
                }
                catch (Exception ex)
				{
					if (debug)	
						System.err.println (SnmpUtils.getString("Error opening socket at applet host."));
				}
			}
		}
	}

    /** 
     * Implements the java Statement & PreparedStatement methods executeQuery.
	 * All the parameters which are substituted with '?' when preparing the statement, should 
	 * be substituted as Strings before calling this method.
     *
     * @param sql A String containing a SQL Statement
     * @return The ResultSet for the query (null for update, insert, delete)
     * @exception SQLException If any error occurs while making the query 
     *                              (or) if Connection has not been made earlier
     */   
	public synchronized ResultSet queryDB(String sql) throws SQLException
	{
	
		if (!connected) {
			throw new SQLException ("Connection may be broken.");
		}

		Vector data = new Vector();
 
		data.addElement(convertIntToByteArray(SAS_DB_QUERY));  ////////////// message id
		int current_ID = reqID;
		data.addElement(convertIntToByteArray(reqID++));  ////////////// tag
		data.addElement(sql.getBytes());  ////////////// data

		byte[] buffer = getData (data);

		long start = System.currentTimeMillis();
		int i = 0;
		try 
		{
			i = sock.write (buffer, buffer.length);		
			if (i != 0)
				throw new SQLException (SnmpUtils.getString("Unable to write to socket"));
		} 
		catch (Exception ex) 
		{
			throw new SQLException (SnmpUtils.getString("Unable to write to socket"));
		}
		
		SASResponseMsg response;
		while( null == (response = getResponse(current_ID)))
		{
			try	{ Thread.sleep(5); } catch(Exception ex){}
			long cur_time = System.currentTimeMillis();
			if ((cur_time-start) > timeOut)
				break;
		}

		if (response == null)
			throw new SQLException (SnmpUtils.getString("Timed out"));

		if (response.state == SAS_DB_FAILURE && response.expString != null)
			throw new SQLException (response.expString);
	
		// On success this returns whatever ResultSet the reply carried, which can be null for
		// non-query statements.
		return response.resultSet;
	}

    void receive() throws SnmpException, TransportException, IOException
	{
        int msgID = SAS_INVALID_TYPE;

        while (true)
        {
            try
            {
				if (protocol == TCP_PROTOCOL)
				{
					// On TCP, every message starts with a frame whose first 4 bytes are the
					// message id. Some ids then read more frames from the socket, so the order of
					// the reads here must match what the server sends.
					byte [] buf = sock.read();
                	msgID = convertByteArrayToInt(buf);

					if (msgID == SAS_ALIVE)
						continue;
					else if (msgID == SAS_CLIENT_RESPONSE)
					{
						// Store the data before setting gotResponse, because clientCall returns
						// callData as soon as it sees the flag.
						this.callData = sock.read();
						this.gotResponse = true;
						continue;
					}
					else if(msgID == SAS_ASYNC_RESPONSE)
					{
						byte [] data = sock.read();
						setChanged();
						notifyObservers(data);
						continue;
					}
					else if(msgID == user_req_type)
					{
						this.userRcvData = sock.read();
						gotUserResponse = true;
						user_req_type = SAS_INVALID_TYPE;
						continue;
					}

                	switch (msgID)
                	{
                	    case SAS_ERROR :
							byte [] b = sock.read();
                        	System.err.println (SnmpUtils.getString("SAS error message : ")+" "+new String(b, "8859_1"));
	                        break;
						case SAS_DB_CONNECT :
						case SAS_DB_UPDATE :
						case SAS_DB_QUERY :
						case SAS_DB_CLOSE :
							try
							{
								// DB replies are queued under their request ID, and the
								// synchronous DB methods poll for them with getResponse. A reply
								// that cannot be parsed is dropped, so the waiting caller times
								// out.
								addResponse (new SASResponseMsg (buf));
							}
							catch (Exception ex)
							{
								// Not DB result.
							}	
							break;
						case SAS_ADDRESS_LOOKUP :
						{	
							byte [] host;
							// A null addr means no getHostName call is waiting. Both frames are
							// still read so the stream stays aligned with the next message id.
							if (this.addr == null)
							{
								// No pending request; discard the reply.
								host = sock.read();
								String ip = new String(host);
								host = sock.read();
								ip = new String(host);
								this.host = null;
								this.addr = null;
							}
							else
							{
								// The reply carries the address frame first and then the name
								// frame. Setting host last is what releases getHostName's wait
								// loop.
								host = sock.read();
								this.addr = new String(host);
								host = sock.read();
								this.host = new String(host);
							}	
							break;	
						} /* End ADDRESS_LOOKUP */ 
						case SAS_NAME_LOOKUP :
						{
							byte [] ip;
							// A null host means no getHostAddress call is waiting. Both frames are
							// still read so the following message id lines up.
							if (this.host == null)
							{
								// No pending request; discard the reply.
								ip = sock.read();
								String hostName = new String(ip);
								ip = sock.read();
								hostName = new String(ip);
								this.host = null;
								this.addr = null;
							}
							else
							{
								// getHostAddress waits on addr, so the address frame is what
								// completes it. The name frame is read after it to keep the stream
								// aligned.
								ip = sock.read();
								this.addr = new String(ip);
								ip = sock.read();
								this.host = new String(ip);
							}	
							break;
						} /* End NAME_LOOKUP */ 
                    	case SAS_RECEIVED :
							// Layout after the 4-byte message id: a 4-byte name length, the name
							// bytes, a 4-byte port, then the payload to the end of the buffer.
							int index = 4;
							int len = convertByteArrayToInt (buf, index);
							index += 4;
							// Bound the declared host-name length by the bytes left after the
							// 8-byte header, so a negative or oversized length becomes an
							// IOException instead of an array bounds error. For example, a 20-byte
							// buffer with length 10 leaves 2 bytes after the name, fewer than the
							// 4 the port needs.
							if (len < 0 || len > buf.length - index)
								throw new IOException (SnmpUtils.getString("Invalid Byte Array"));
        	               	b = new byte[len];
							System.arraycopy (buf, index, b, 0, len);
							index += len;
							this.remoteHost = new String (b);

							this.port = convertByteArrayToInt (buf, index);
							index += 4;
                        	// Whatever follows the 4-byte port is the payload. With a 30-byte
                        	// buffer and a 6-byte name, index is 18 after the port, so 12 bytes of
                        	// data are copied.
                        	this.data = new byte[buf.length-index];
							System.arraycopy (buf, index, this.data, 0, this.data.length);
	                        // A SAS_RECEIVED message is the only TCP case that leaves the loop
	                        // normally. remoteHost, port and data hold the result for the caller.
	                        return;
					    default :
							throw new SnmpException (SnmpUtils.getString("Receive error"));
					}
				}
				else if (protocol == HTTP_PROTOCOL)
				{
					DataInputStream reader = null;
					try
					{
						String str = null;
					// A null first line means nothing is pending, so poll the servlet again. After
					// that, the lines are remote host, port and length, followed by exactly length
					// raw data bytes.
					while (str == null)
					{
						url = new URL(app.getCodeBase(), "../servlet/com.talletia.ums.uep.protocol.snmp.servlets.HttpSnmpGWServlet");
						msg = new ServletCommunication(url);
						if (reader != null)
							reader.close();
						InputStream in = null;
						try {
							in = msg.sendGetMessage();
						} catch (IOException se) { se.printStackTrace(); }
						reader = new DataInputStream(new BufferedInputStream(in));
						str = reader.readLine();
					}

					this.remoteHost = reader.readLine();
					this.port = Integer.parseInt(reader.readLine()); // Remote port
					this.len = Integer.parseInt(reader.readLine());
					this.data = new byte[this.len];
					reader.readFully(this.data, 0, this.len);
					return;
					} catch (Exception e) { e.printStackTrace(); sleepForThisTime(TIME); }
					finally { if (reader != null) try { reader.close(); } catch (IOException ce) { } }
				}
            }
            catch (TransportException sockEx)
            {
				// Recovery is driven by the applet's CONNECTION_STATUS parameter. When it is
				// absent, the transport error goes to the caller. "0" means reconnect and reopen
				// the last port. "1" keeps polling until "0", "2" or close. Any other value gives
				// up.
				connected = false;

				String status = "";	
				long endtime = System.currentTimeMillis();
				// Allow up to TIME (10000 ms) for the status to move away from "0" before the
				// final decision below.
				endtime +=	TIME;
				status = app.getParameter(STATUS);
				if (status == null)
					throw sockEx;
				if (status.equals(ZERO))
				{
					try 
					{
						getTCPSocketConnection();
						open(local_port);
						// After a successful reconnect, resume reading on the new socket.
						continue;
					}
					catch(Exception ex) 
					{
						connected = false;
					}
				}			
			
				while (true)
				{
					long curTime = System.currentTimeMillis();
					if (curTime > endtime)
						break;
					status = app.getParameter(STATUS);
					if (status == null)
						throw sockEx;
					if (!status.equals(ZERO))
						break;
					else
					{
						if (closeSocket ==true)
						{
							IOException ioe = new IOException (SnmpUtils.getString("Socket terminated"));
							throw ioe;
						}
						sleepForThisTime(10);
					}
				}
						
				boolean flag = false;
				status = app.getParameter(STATUS);
				if (status == null)
					throw sockEx;				
				if (!status.equals(TWO))
				{
					if(status.equals(ONE))
					{
						while (true)
						{
							try 
							{
								status = app.getParameter(STATUS);
								if (status == null)
									break;							
								if (status.equals(ZERO))
								{
									getTCPSocketConnection();
									open(local_port);
									flag = true;
									break;
								}
								else if (status.equals(TWO))
									break;
								else if (closeSocket == true)
									break;
							}
							catch(SnmpException ex)
							{
								break;
							}
							sleepForThisTime(10);
						}
					}
					else
					{	
						// Reached with a status other than "1" or "2". Because the earlier wait
						// loop already stopped unless the status changed or the time ran out, a
						// reconnect here happens only if it reads "0" again.
						if (app.getParameter(STATUS).equals(ZERO))
						{	
							try 
							{
								getTCPSocketConnection();
								open(local_port);
								flag = true;
							}
							catch(SnmpException ex)
							{
							}
						}
					}
				}
		
				// Reaching here without a reconnect ends the receive loop with "Socket
				// terminated".
				if (flag == false)
				{
					IOException ioe = new IOException (SnmpUtils.getString("Socket terminated"));
					throw ioe;
				}       
            }
			catch (IOException ioEx)
			{
				// When close() set closeSocket, report termination instead of a receive error.
				if (closeSocket == true)
				{
					IOException ioe = new IOException (SnmpUtils.getString("Socket terminated"));
					throw ioe;
				}
				if (debug)
					System.err.println (SnmpUtils.getString("Error communicating with SAS Server. ")+" ");
				throw new TransportException (SnmpUtils.getString("Receive Error ")+" "+ioEx.getMessage());
			}
		}
	}

    /** This function is called by the SAS Client to request traps 
	  * @throws TransportException If socket write fails. 
	  */
	public synchronized void reqTraps(int port) throws IOException, TransportException
	{
		if (!connected) {
			throw new IOException ("Connection may be broken.");
		}

		// sasclient to directly send data
		if(this.protocol == TCP_PROTOCOL)
		{
			byte dataToClient[] = convertIntToByteArray(SAS_TRAP_REQUEST);
			sock.write(dataToClient, dataToClient.length);   // Send data
			dataToClient = convertIntToByteArray(port);
			sock.write(dataToClient, dataToClient.length);   // Send data
		}
		if(this.protocol == HTTP_PROTOCOL) 
		{	
			// http servlet gets its name then data
			url = new URL(app.getCodeBase(), "../servlet/com.talletia.ums.uep.protocol.snmp.servlets.HttpSnmpGWServlet");
			props = new Properties();
			props.put("request", new String(String.valueOf(HTTP_TRAP_REQUEST)));
			props.put("port", new String(String.valueOf(port)));
			msg = new ServletCommunication(url);
			try{
				msg.sendPostMessage(props);
			} catch (Exception ex) { }
		}
	}

	public void run() 
	{
		// receive() returns after each received data packet; the thread reads on until it throws.
		try {
			while (true)
				receive();
		}
		catch (Exception ex) {
		}
	}



	/** This function has to be used to write to the file at the 
	  * Applet Host(SAS Server). Saves the buffer contents to a 
	  * file residing at the Applet Host(SAS Server). This function 
	  * will overwrite any data that was previously written to 
	  * the file.
      * @param filename Name of the file on the Applet Host in which 
      *		           to store the incoming file.
      * @param buf Data to be written to the specified file.
      * @throws IOException If any error in writing to socket.
      */
	public synchronized void saveFile(String filename,byte [] buf) throws TransportException, IOException
	{
		if (!connected) {
			throw new IOException ("Connection may be broken.");
		}

		// sasclient to directly send data
		if(this.protocol == TCP_PROTOCOL) 
		{
			byte dataToClient[] = convertIntToByteArray(SAS_SAVE);
			sock.write(dataToClient, dataToClient.length);   // Send data
			dataToClient = filename.getBytes();
			sock.write(dataToClient, dataToClient.length);   // Send data
			int len = buf.length;
			sock.write(buf, len);   // Send data
		}
		else if(this.protocol == HTTP_PROTOCOL) 
		{	
			// http servlet gets its name then data
			url = new URL(app.getCodeBase(), "../servlet/com.talletia.ums.uep.protocol.snmp.servlets.HttpSnmpGWServlet");
			props = new Properties();
			props.put("request", new String(String.valueOf(HTTP_SAVE)));
			File f = new File("HTTPUsers"+File.separator+filename);
			filename = f.getAbsolutePath();
			props.put("filename", filename);
			props.put("length", new String(String.valueOf(buf.length)));
			props.put("data", new String(buf));
			msg = new ServletCommunication(url);

			try{
				msg.sendPostMessage(props);
			} catch(Exception ex) { }
		}
	}

	/** This function sends a message to the Applet Host(SAS Server) specifying
      * some application data, IP and port of the destination. 
	  * @param buf Data to be send to the applet host.
	  * @throws IOException If any error in writing to socket.
	  */
   
	synchronized void send(String remoteHost, int port, byte [] buf) throws IOException, TransportException
	{
		if (!connected) {
			throw new IOException ("Connection may be broken.");
		}

		if(this.protocol == TCP_PROTOCOL)
		{
			Vector data = new Vector();
			// Frame layout: id, address length, address bytes, port, then the payload, written as
			// one buffer.
			byte [] addr = remoteHost.getBytes();
			data.addElement(convertIntToByteArray(SAS_SEND));
			data.addElement(convertIntToByteArray(addr.length));
			data.addElement(addr);
			data.addElement(convertIntToByteArray(port));
			data.addElement(buf);
			buf = getData(data);

			sock.write(buf, buf.length);   // Send data
		}
		if(this.protocol == HTTP_PROTOCOL)
		{
			url = new URL(app.getCodeBase(), "../servlet/com.talletia.ums.uep.protocol.snmp.servlets.HttpSnmpGWServlet");
			props = new Properties();
			props.put("request", new String(String.valueOf(HTTP_SEND)));
			props.put("hostname", remoteHost);
			props.put("port", new String(String.valueOf(port)));
			props.put("length", new String(String.valueOf(buf.length)));
			props.put("data", new String(buf));
			msg = new ServletCommunication(url);
			msg.sendPostMessage(props);
		}
	}

    /** Set the flag to perform atomic file read write. 
      * @param flag If set to true, does atomic file read/write operations. 
	  */
	public static void setFileReadWrite(boolean flag)
	{
		fileWrite = flag;
	}
    /** This function sets the Timeout value for data reception. 
      * @param time Timeout value for data reception.
	  */
	public void setTimeout(int time)
	{
		timeOut = time;		
	}
	void setTransportProvider(String className) throws Exception
	{
		if (className == null)
		{
			provider = new TcpClientTransportImpl();
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Setting transport provider to default.")); 
		}
		else
		{
			try
			{
				Class cClass = Class.forName(className);	
				provider = (TransportProvider)cClass.newInstance();				
				SnmpAPI.debugPrintHigh(SnmpUtils.getString("Setting SAS transport provider to: ")+" "+className); 
			}
			catch(Exception ex)
			{
				System.err.println(SnmpUtils.getString("Invalid SAS transport provider: ")+" "+ex.getMessage());
				provider = new TcpClientTransportImpl();
			}

		}
	}
	private void sleepForThisTime(int msec) 
	{
		try { Thread.sleep(msec); }
		catch (Exception ex) { }
	}
    /** Starts the SAS Client thread which receives traps from the 
	  * Applet Host(SAS Server). */
	public void start()
	{
		// Only one reader thread is ever started. stop() clears the field but does not interrupt
		// it, so the old thread stops only when receive() throws after close().
		if (this.sasClientThread == null)
		{
			sasClientThread = new Thread(this, "SASClient");
			sasClientThread.start();
		}

	}

    /** Stops the SAS Client thread which receives traps from 
	  * the Applet Host(SAS Server). */    
	public void stop()
	{
		sasClientThread = null;
		close();
	}

	/** 
     * Implements the java Statement & PreparedStatement methods executeUpdate.
	 * INSERT, DELETE and UPDATE operations should be done by this method.
	 * All the parameters which are substituted with '?' when preparing the statement, should 
	 * be substituted as Strings before calling this method.
     *
     * @param sql A String containing a SQL Statement
     * @return int return either (1) the row count for SQL Data Manipulation Language (DML) 
	 * statements or (2) 0 for SQL statements that return nothing
     * @exception SQLException If any error occurs while making the query 
     */   
	public synchronized int updateDB(String sql) throws SQLException
	{
		if (!connected) {
			throw new SQLException ("Connection may be broken.");
		}

		Vector data = new Vector();
		data.addElement(convertIntToByteArray(SAS_DB_UPDATE));  ////////////// message id
		int current_ID = reqID;
		data.addElement(convertIntToByteArray(reqID++));  ////////////// tag
		data.addElement(sql.getBytes());  ////////////// data
		byte [] buffer = getData (data);
		long start = System.currentTimeMillis();
		int i = 0;
		try 
		{
			i = sock.write (buffer, buffer.length);
			if (i != 0)
				throw new SQLException (SnmpUtils.getString("Unable to write to socket"));
		} 
		catch (Exception ex) 
		{
			throw new SQLException (SnmpUtils.getString("Unable to write to socket"));
		}
		SASResponseMsg response;
		while ( null == (response = getResponse(current_ID)))
		{
			try	{ Thread.sleep(5); } catch(Exception ex){}
			long cur_time = System.currentTimeMillis();
			if ((cur_time-start) > timeOut)
				break;
		}

		if (response == null)
			throw new SQLException (SnmpUtils.getString("Timed out"));

		if (response.state == SAS_DB_FAILURE && response.expString != null)
			throw new SQLException (response.expString);

		// Returns the row count the server reported for the update.
		return response.updateResponse;
	}

	/**
	* This function will send user defined command to the SAS server
	* @param userType user defined user type
	* @param buf user data
	*/
	public synchronized byte[] userSyncSend(int userType, byte [] buf) 
	{	
		if (isKnownSASType(userType))
		{
			System.err.println(SnmpUtils.getString("User should use unknown SAS type as userType (> SAS_VALID_TYPES)"));
			return null;
		}
		
		gotUserResponse = false;
		userRcvData = null;
		// Set the expected type before writing, so that a fast reply is already matched in
		// receive().
		user_req_type = userType;
		try
		{
			byte dataToClient[] = convertIntToByteArray(userType);
			sock.write(dataToClient, dataToClient.length);   // Send data
			int len = buf.length;
			sock.write(buf, len);   // Send data
			int cnt = 0;
			while (gotUserResponse == false)
			{
				try 
				{ 
					Thread.sleep(50); 
					// Same limit as clientCall: 50 ms polls, more than 1200 of them, about 60
					// seconds.
					if (cnt++ > CALL_TIMEOUT*20) 
					{
						System.err.println(SnmpUtils.getString("Client Call Timeout."));
						return null;
					}
				}
				catch(Exception ex) {}
			}
		}
		catch (Exception e)
		{
			System.err.println (SnmpUtils.getString("IO error: ")+" "+e);
			return null;
		}
		// Cleared here as well as in receive(), so that a later reply of this type is not taken
		// for a new request after this call returns.
		user_req_type = SAS_INVALID_TYPE;

		return userRcvData;
	}

}
