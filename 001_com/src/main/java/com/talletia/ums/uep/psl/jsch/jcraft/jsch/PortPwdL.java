/*
 * Holds a local port, a remote port and a remote host, plus port bounds that all instances share.
 * Setters change the bounds at runtime and log each change.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

import org.apache.log4j.Logger;

public class PortPwdL{
	 private static Logger log = Logger.getLogger(PortPwdL.class.getName());
	 public int lport;
	 public int rport;
	 public String rhost;
	 /**
	  * Because these are static, a setter call changes the range that every later checkValid call
	  * uses.
	  */
	 public static int MIN_Handcraft_Port = 9000; 
	 public static int MAX_Handcraft_Port = 10000;
	 public static int MIN_Automatism_Port = 10001;
	 public static int MAX_Automatism_Port = 12000;
    
    public static void set_MIN_Handcraft_Port(int port_min){
    	PortPwdL.MIN_Handcraft_Port=port_min;
    	log.info("MIN_Handcraft_Port="+port_min);
    }
    
    public static void set_MAX_Handcraft_Port(int port_max){
    	PortPwdL.MAX_Handcraft_Port=port_max;
    	log.info("MAX_Handcraft_Port="+port_max);
    }
    
    public static void set_MIN_Automatism_Port(int port_min){
    	PortPwdL.MIN_Automatism_Port=port_min;
    	log.info("MIN_Automatism_Port="+port_min);
    }
    
    public static void set_MAX_Automatism_Port(int port_max){
    	PortPwdL.MAX_Automatism_Port=port_max;
    	log.info("MAX_Automatism_Port="+port_max);
    }
    
    public boolean checkValid() {
    	// Both bounds are exclusive: with the defaults, lport 9001 through 9999 passes, while 9000
    	// and 10000 fail. rport must be nonzero and rhost non-null, and the Automatism bounds are
    	// not consulted.
    	if (lport < MAX_Handcraft_Port && lport > MIN_Handcraft_Port && rport != 0 && rhost != null) {
    		return true;
    	}
    	
    	return false;
    }
}
