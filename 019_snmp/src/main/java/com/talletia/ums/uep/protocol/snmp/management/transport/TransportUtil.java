package com.talletia.ums.uep.protocol.snmp.management.transport;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Utility methods for describe transport.
 *
 */

public class TransportUtil
{
    /**
     * Relative to the working directory. Changing it affects all later writes, and it needs a
     * trailing separator because path is appended directly.
     */
    private static String TRANSPORT_HOME="./";

    /**
     * This method reads an ASCII file stored on a particular java.net.URL.
     * If the file contains "{query name}: {value}", this method returns the
     * <i>value</i> as an integer.  This is most commonly used for reading the
     * port from the html transport provider generated numbers.
     * @param url             java.net.URL which points to the ASCII file to read.
     * @param filename        The name of the file; without its last five characters it is the query name.
     * @return                the integer value immediately following the query string and till the end of line, or -1 if not found.
     * @exception             TranportException
     */
    public static int readPort(URL url, String filename) throws TransportException
    {
	StringBuffer buffer = new StringBuffer();
	try {
	    InputStreamReader inp = new InputStreamReader(url.openStream());
	    BufferedReader br = new BufferedReader(inp);

	    int len = filename.length();
	    // The file name must be at least five characters long, and its last five are dropped. For
	    // example "port.html" gives "port", so the line searched for contains "port: ".
	    String search = filename.substring(0,len-5);
	    int index;
	    String line;
	    while ((line = br.readLine()) != null) {
		if ((index = line.indexOf(search + ": ")) != -1) {
		    // Skips the name and colon, then trim removes the space. For "port: 8001" this parses
		    // 8001. The first matching line wins, and non-numeric text throws
		    // NumberFormatException.
		    line = line.substring(index + search.length() + 1);
		    line = line.trim();
		    int port = Integer.parseInt(line);
		    return port;
		} else {
		    buffer.append(line + "\n");
		}
	    }
	    line = buffer.toString();
	    return -1;

	} catch (IOException ex) {
	    throw new TransportException(ex.toString());
	}
    }

    public static void setTransportHome(String home) 
    {
	TRANSPORT_HOME = home;
    }
    
    /**
     * This method writes a HTML file with the input parameters.
     * @param port            This is the port number to write to the file.
     * @param path            This is the path where the file will be written to.
     * @param filename        The name of the output file; without its last five characters it is the entry name.
     * @exception             java.io.IOException
     */
    public static void writePortToHtml(int port, String path, String filename) throws IOException
    {

	FileOutputStream oStream = null;
	try {

	    // Written to TRANSPORT_HOME + path + "/" + filename.
	    File file = new File(TRANSPORT_HOME + path + "/" + filename);
	    if (file.exists()) {
		if (!file.canWrite()) {
		    throw new IOException("Cannot open file for writing: " + filename);
		}
	    }

	    oStream = new FileOutputStream(file);  
	    DataOutputStream stream = new DataOutputStream(oStream);
	    // Create Response
        StringBuffer response = new StringBuffer();
        int len = filename.length();
        // Same five-character rule as readPort, so that method finds this entry. "port.html" with
        // 8001 writes "port: 8001".
        String name = filename.substring(0,len-5);
	    response.append("<HTML><HEAD><TITLE>" + filename + "</TITLE>\n");
	    // the following to set response cache.
	    response.append("<META HTTP-EQUIV=Pragma CONTENT=no-cache></HEAD>\n");
	    response.append(name + ": " + port);
	    response.append("\n</HTML>");
	    stream.writeBytes(response.toString());

	} catch (Exception ex) {
	    // Any failure, including the canWrite check above, is reported with this one message.
	    throw new IOException("Cannot write to: " + filename);
	} finally {
	    // DataOutputStream.writeBytes writes straight through, so closing the file stream alone is
	    // enough.
	    if (oStream != null) {
		oStream.close();
	    }
	}
    }
}
