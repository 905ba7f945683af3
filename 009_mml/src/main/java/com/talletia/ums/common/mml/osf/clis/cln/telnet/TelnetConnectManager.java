/*
 * Runs a telnet server for the command-line interface and routes command requests, responses and
 * broadcasts to connected clients. start() fills a Properties set with shell, device, service,
 * port and timeout entries and hands it to a TsTelnetServer before starting it. Clients join and
 * leave a shared set through registClient and unregistClient. Each inform overload delivers either
 * to the client whose session id matches or, when the session attributes are missing, to every
 * client in the set. The timeout can be changed after start() by pushing new properties to the
 * same server.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectClient;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectManager;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.protocol.telnet.impl.StringUtil;
import com.talletia.ums.uep.protocol.telnet.impl.TsTelnetServer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

public class TelnetConnectManager implements IConnectManager {

	public static final String MANAGERKEY = "TELNETCONNECTION";

	protected static DebugPrn dMsg = new DebugPrn(TelnetConnectManager.class
			.getName());

	protected String ConnName = "CLISTELNET";

	protected String port = "26666";

	protected String serverName = "clistelnet";

	/**
	 * Idle timeout in minutes; the field is static, so its value is shared by every instance and
	 * is overwritten by start() and setTelnetTimeout.
	 */
	protected static int telnetTimeout = 10;

	protected String shellDriverName = AbstractShell.class.getName();

	private TsTelnetServer telnet = null;
	
	/**
	 * Registered clients; every access in this class holds this set's lock, and the broadcast
	 * loops also lock each client while that lock is held.
	 */
	private Set clientSet = null;
	public TelnetConnectManager() {
		clientSet = new HashSet();
	}

	public void start() throws CLISException {
		try {
			dMsg.info(" into telnet start");
			telnet = new TsTelnetServer(ConnName);
			Properties props = new Properties();
			String name = null;
			String clas = null;
			// Each key is built by StringUtil.merge from a property suffix and the connection
			// name, extended with the service or device name where one is given.
			name = StringUtil.merge(".telnet.shell", ConnName, ".");
			props.put(name, serverName);

			clas = StringUtil.merge(".telnet.shell.class", ConnName + "."
					+ serverName, ".");
			props.put(clas, shellDriverName);

			name = StringUtil.merge(".telnet.device", ConnName, ".");

			props.put(name, "vt100,windoof");

			String alia = null;
			clas = StringUtil.merge(".telnet.device.class",
					ConnName + ".vt100", ".");
			alia = StringUtil.merge(".telnet.device.aliases", ConnName
					+ ".vt100", ".");
			props.put(clas,
					"com.talletia.ums.uep.protocol.telnet.impl.core.device.vt100");
			props.put(alia, "default,vt100-am,vt102,dec-vt100");

			clas = StringUtil.merge(".telnet.device.class", ConnName
					+ ".windoof", ".");
			alia = StringUtil.merge(".telnet.device.aliases", ConnName
					+ ".windoof", ".");
			props
					.put(clas,
							"com.talletia.ums.uep.protocol.telnet.impl.core.device.Windoof");
			String name_key = null;
			String port_key = null;
			String shel_key = null;
			String timeout = null;
			String timeOutWarning = null;
			name_key = StringUtil.merge(".telnet.service", ConnName, ".");
			port_key = StringUtil.merge(".telnet.service.port", ConnName + "."
					+ serverName, ".");
			shel_key = StringUtil.merge(".telnet.service.loginshell", ConnName
					+ "." + serverName, ".");
			timeout = StringUtil.merge(".telnet.service.timetimeout", ConnName
					+ "." + serverName, ".");
			timeOutWarning = StringUtil.merge(".telnet.service.timewarning",
					ConnName + "." + serverName, ".");
			dMsg.info(port_key);
			props.put(name_key, serverName);

			// If the property lookup throws, port keeps its current value, which is "26666" on a
			// fresh instance.
			try {
				port = getServerPort();
			} catch (Exception e) {
				dMsg
						.warn("May be is running junit test,or not config userdefined-csp-mml-clis.TelnetPort in ums property file,telnet will running in 26666 port.");
			}
			 telnetTimeout = intTelnetTimeout();
			props.put(port_key, port);
			props.put(shel_key, serverName);
			// Minutes are converted to milliseconds, so the default 10 becomes 10 * 60 * 1000 =
			// 600000; the warning entry is set to 0.
			props.put(timeout, String.valueOf((telnetTimeout * 60 * 1000)));
			props.put(timeOutWarning, String.valueOf(0));
			telnet.set(props);
			telnet.start();

		} catch (Exception e) {
			dMsg.error(e.getMessage(), e);
			throw new CLISException("Start error", "telnet service: " + e.getMessage());
		}

	}

	public void stop() throws CLISException {
	}
	public int getClientNum(){
		return clientSet.size();
	}
	public void inform(ICmdRequest request) throws CLISException {
		// Both attributes must be present to target one client; they must hold a Long and an
		// Integer, otherwise the casts throw ClassCastException.
		final Long sessionID = (Long)request.getAttribute("SYS_SESSION");
        final Integer randomID = (Integer)request.getAttribute("SYS_RANDOM");
        if (sessionID != null && randomID != null)
        {
            long sessionid = sessionID.longValue();
            int randomid = randomID.intValue();
            // The lookup releases the set's lock before this client is locked, so a targeted
            // delivery holds only the client's lock.
            IConnectClient client = getConnectClient(sessionid, randomid);
            if (client == null)
            {
            	// A request for a session with no registered client is dropped without error.
            	return;
            }
            synchronized(client)
            {
        		client.inform(sessionid, randomid, request);
            }
        }else{
        	// Without session attributes the request goes to every registered client with session
        	// and random ids of zero; the set stays locked for the whole loop, so no client can be
        	// added or removed meanwhile.
        	synchronized (clientSet) {
				for(Iterator ite=clientSet.iterator();ite.hasNext();){
					IConnectClient client = (IConnectClient) ite.next();
					 synchronized(client)
			         {
						client.inform(0,0, request);
			         }
					 
				}
			}
        	
        }

	}

	/**
	 * Scans the set in iteration order and returns the first client whose session id equals
	 * sessionid; the match uses the session id alone.
	 */
	public IConnectClient getConnectClient(long sessionid, int randomkey) {
		IConnectClient client = null;
		synchronized(clientSet){
			for(Iterator ite=clientSet.iterator();ite.hasNext();){
				 client = (IConnectClient)ite.next();
				if(client.getSessionId()== sessionid ){
					return client;
				}
			}
		}
		// Null is returned when no client has that session id, including when the set is empty.
		return null;
	}

	/**
	 * Starts a server with the default settings; a start failure is only logged.
	 */
	public static void main(String[] args) {
		TelnetConnectManager manager = new TelnetConnectManager();
		try {
			manager.start();
		} catch (CLISException e) {
			dMsg.warn("CLISException:", e);
		}
	}
	public void registClient(IConnectClient client){
		synchronized (clientSet) {
			clientSet.add(client);
		}
	}
	public void unregistClient(IConnectClient client){
		synchronized (clientSet) {
			clientSet.remove(client);
		}
	}
	/**
	 * Same routing as the request overload: one client with a matching session, or every client
	 * when either attribute is missing.
	 */
	public void inform(ICmdResponse response) throws CLISException {
		final Long sessionID = (Long)response.getAttribute("SYS_SESSION");
        final Integer randomID = (Integer)response.getAttribute("SYS_RANDOM");
        if (sessionID != null && randomID != null)
        {
            long sessionid = sessionID.longValue();
            int randomid = randomID.intValue();
            IConnectClient client = getConnectClient(sessionid, randomid);
            if (client == null)
            {
            	return;
            }
            synchronized(client)
            {
        		client.inform(sessionid, randomid, response);
            }
        }else{
        	synchronized (clientSet) {
				for(Iterator ite=clientSet.iterator();ite.hasNext();){
					IConnectClient client = (IConnectClient) ite.next();
					 synchronized(client)
			         {
						client.inform(0,0, response);
			         }
					 
				}
			}
        	
        }
		
	}

	/**
	 * @return Returns the port.
	 */
	public String getServerPort() {
	    // Reads the configured port and passes it through MMLCLISTool.pasePort; an exception here
	    // makes start() keep the current port.
	    String sport = ServiceAccess.getSystemSupportService().getUMSProperty("uca.mml.telnetport.port");
	    sport = MMLCLISTool.pasePort(sport);
	    return sport;
    }
	/**
	 * 取得服务器的超时时间（分钟），默认为10分钟
	 * @return int
	 **/
	public int intTelnetTimeout(){
	    // Returns the configured timeout in minutes, or 10 when the property is missing, blank or
	    // not an integer.
	    String timeout = ServiceAccess.getSystemSupportService().getUMSProperty("usf.core.mml.telnet.timeout");
	    int timeoutValue=10;
	    if(timeout!=null && timeout.trim().length()>0){
	        try {
	            // The untrimmed text is parsed, so " 15 " fails and falls back to 10, while "15"
	            // gives 15.
	            timeoutValue=Integer.parseInt(timeout);
            } catch (Exception e) {
            	dMsg.warn("Parser telnet timeout is error, use default 10 minutes instead.");
            	timeoutValue=10;
            }
	    }
	    return timeoutValue;
	}
	public void rptMML(int rptType, String userName, String mml) {
	}
	
    /**
     * @param timeout The telnetTimeout to set.
     */
    public void setTelnetTimeout(int timeout)
    {
        String timeoutName = null;
        String timeOutWarning = null;

        // Writes the static field, so the new value applies to every instance and is what
        // getTelnetTimeout returns.
        this.telnetTimeout = timeout;
        timeoutName = StringUtil.merge(".telnet.service.timetimeout", ConnName + "." + serverName, ".");
        timeOutWarning = StringUtil.merge(".telnet.service.timewarning", ConnName + "." + serverName, ".");
        Properties props = new Properties();
        dMsg.info("Set telent timeout: "+telnetTimeout);
        props.put(timeoutName, String.valueOf((this.telnetTimeout * 60 * 1000)));
        props.put(timeOutWarning, String.valueOf(0));
        // Only the timeout and warning entries are pushed; telnet is null until start() runs, so
        // calling this earlier throws NullPointerException.
        telnet.set(props);
    }
    
    public int getTelnetTimeout()
    {
        return telnetTimeout;
    }
    /**
     * Broadcasts use the same routing as requests and responses.
     */
    public void inform(ICmdBroadCast broadcast) throws CLISException {
        final Long sessionID = (Long)broadcast.getAttribute("SYS_SESSION");
        final Integer randomID = (Integer)broadcast.getAttribute("SYS_RANDOM");
        if (sessionID != null && randomID != null)
        {
            long sessionid = sessionID.longValue();
            int randomid = randomID.intValue();
             IConnectClient client = getConnectClient(sessionid, randomid);
            if (client == null)
            {
            	return;
            }
            synchronized(client)
            {
        		client.inform(sessionid, randomid, broadcast);
            }
        }else{
        	synchronized (clientSet) {
				for(Iterator ite=clientSet.iterator();ite.hasNext();){
					IConnectClient client = (IConnectClient) ite.next();
					 synchronized(client)
			         {
						client.inform(0,0, broadcast);
			         }
					 
				}
			}
        	
        }
    }
}
