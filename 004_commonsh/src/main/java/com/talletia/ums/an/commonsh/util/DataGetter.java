/*
 * Forwards a small key-value and logging API to a server through synchronous FIMessage requests.
 * Every public method builds an ArrayList whose first element is an operation-code string from "1"
 * to "8", followed by its arguments, and hands it to sendFIMessageSync, which wraps the list in
 * one FIObjectSection under a fixed command code and sends it through the client service. Replies
 * are read from the object in the first section when the error ID is 0; a nonzero ID or an
 * FIException is only logged and the method returns its default. The put and remove calls replace
 * the static dataTable with the Hashtable sent back.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.log4j.Logger;

public class DataGetter {    
    private static Logger logger = ZXLogger.getLogger(DataGetter.class.getName());
    /**
     * Replaced wholesale by each successful put or remove reply, so it holds the table as of the
     * last such reply rather than being updated locally.
     */
    private static Hashtable dataTable = new Hashtable();
    /**
     * Caches the name after the first successful reply.
     */
    private static String coName =null;
    
    public static String getCoName(){
        // A failed request leaves coName null, so the next call asks the server again; a non-null
        // name is never fetched again.
        if(coName!=null){
            return coName;
        }
        ArrayList params = new ArrayList();
        params.add("1");
        try {
            FIMessage rtnFMsg = sendFIMessageSync(params);
            if (rtnFMsg.getErrID() == 0) {
                // The reply object is cast to String; a reply of another type raises
                // ClassCastException, which passes to the caller because only FIException is
                // caught.
                coName = (String) (((FIObjectSection) rtnFMsg.getAllSection()
                        .get(0)).getObject());                
            } else {
                logger.error("Get coName FIMessage return error:"
                        + rtnFMsg.getErrID());
            }
        } catch (FIException e) {
            logger.error("FIException: ", e);
        }
        return coName;
    }
    
	/**
	 * Operation code "2"; the Properties object travels as the third list element.
	 */
	public static void putProperties(String key, Properties value){
	        ArrayList params = new ArrayList();
	        params.add("2");
	        params.add(key);
	        params.add(value);
	        try {
	            FIMessage rtnFMsg = sendFIMessageSync(params);
	            if (rtnFMsg.getErrID() == 0) {
							dataTable = (Hashtable) (((FIObjectSection) rtnFMsg
									.getAllSection().get(0)).getObject());
	            } else {
	                logger.error("Put properties FIMessage return error:"
	                        + rtnFMsg.getErrID());
	            }
	        } catch (FIException e) {
	            logger.error("FIException: ", e);
	        }
	 }
	    
	    /**
	     * Same as putProperties except for code "3" and a String value.
	     */
	    public static void putString(String key, String value){
	        ArrayList params = new ArrayList();
	        params.add("3");
	        params.add(key);
	        params.add(value);
	        try {
	            FIMessage rtnFMsg = sendFIMessageSync(params);
	            if (rtnFMsg.getErrID() == 0) {
							dataTable = (Hashtable) (((FIObjectSection) rtnFMsg
									.getAllSection().get(0)).getObject());
	            } else {
	                logger.error("Put String FIMessage return error:"
	                        + rtnFMsg.getErrID());
	            }
	        } catch (FIException e) {
	            logger.error("FIException: ", e);
	        }
	    }
	    
	    /**
	     * Code "4" with an arbitrary object placed in the list as given.
	     */
	    public static void putObject(String key, Object objValue){
	        ArrayList params = new ArrayList();
	        params.add("4");
	        params.add(key);
	        params.add(objValue);
	        try {
	            FIMessage rtnFMsg = sendFIMessageSync(params);
	            if (rtnFMsg.getErrID() == 0) {
						dataTable = (Hashtable) (((FIObjectSection) rtnFMsg
								.getAllSection().get(0)).getObject());
	            } else {
	                logger.error("Put object FIMessage return error:"
	                        + rtnFMsg.getErrID());
	            }
	        } catch (FIException e) {
	            logger.error("FIException: ", e);
	        }

	    }
	    
	    /**
	     * Code "5" with only the key.
	     */
	    public static void remove(String key){
	        
	        ArrayList params = new ArrayList();
	        params.add("5");
	        params.add(key);
	        try {
	            FIMessage rtnFMsg = sendFIMessageSync(params);
	            if (rtnFMsg.getErrID() == 0) {
						dataTable = (Hashtable) (((FIObjectSection) rtnFMsg
								.getAllSection().get(0)).getObject());
	            } else {
	                logger.error("Remove key FIMessage return error:"
	                        + rtnFMsg.getErrID());
	            }
	        } catch (FIException e) {
	            logger.error("FIException: ", e);
	        }
	    }
	    
	    
	    /**
	     * Code "8"; nothing in a successful reply is read, so only an error ID leads to any
	     * action, a log entry.
	     */
	    public static void sendOperLog(String operation, String log2Send){
        
        ArrayList params = new ArrayList();
        params.add("8");
        params.add(operation);
        params.add(log2Send);
        try {
            FIMessage rtnFMsg = sendFIMessageSync(params);
            if (rtnFMsg.getErrID() != 0) {
                logger.error("Get value FIMessage return error:"
                        + rtnFMsg.getErrID());
            }
        } catch (FIException e) {
            logger.error("FIException: ", e);
        }
    }

	/**
	 * Code "6". Returns null on an error ID, on an FIException, or when the reply object is null,
	 * so callers cannot tell a missing key from a failed request.
	 */
	public static Object getValue(String key) {
		Object value = null;
		ArrayList params = new ArrayList();
		params.add("6");
		params.add(key);
		try {
			FIMessage rtnFMsg = sendFIMessageSync(params);
			if (rtnFMsg.getErrID() == 0) {
						value = (((FIObjectSection) rtnFMsg.getAllSection()
								.get(0)).getObject());
			} else {
				logger.error("Get value FIMessage return error:"
						+ rtnFMsg.getErrID());
			}
		} catch (FIException e) {
			logger.error("FIException: ", e);
		}
		return value;
	}
	    
	    /**
	     * Code "7". The reply object must be a Boolean; on error the result is false, the same as
	     * a key reported absent.
	     */
	    public static boolean contains(String key){
	        boolean flag = false;
	        
	        ArrayList params = new ArrayList();
	        params.add("7");
	        params.add(key);
	        try {
	            FIMessage rtnFMsg = sendFIMessageSync(params);
	            if (rtnFMsg.getErrID() == 0) {
						flag = ((Boolean) (((FIObjectSection) rtnFMsg
								.getAllSection().get(0)).getObject()))
								.booleanValue();
	            } else {
	                logger.error("Check contains FIMessage return error:"
	                        + rtnFMsg.getErrID());
	            }
	        } catch (FIException e) {
	            logger.error("FIException: ", e);
	        }
	        
	        return flag;
	    }

	    
		/**
		 * Blocks until the client service returns the reply; exceptions from requestx reach the
		 * caller, whose catch handles only FIException.
		 */
		private static FIMessage sendFIMessageSync(ArrayList params)
				throws FIException {
			
			FIMessage fIMessage = assemblyFIMessage(params);
			 
			FIMessage rtnFIMessage = ServiceAccess.getFClientService()
					.requestx(fIMessage);
			
			return rtnFIMessage;
		}

		private static FIMessage assemblyFIMessage(ArrayList params) {
			FIMessage fIMessage = new FIMessage();
			// The same command code serves every operation; only the first list element differs
			// between them.
			fIMessage.setCommandCode(4006630);
			FIObjectSection fISection = new FIObjectSection();
			// The caller's list itself goes into the section, not a copy.
			fISection.setObject(params);
			fIMessage.addFISection(fISection);
			return fIMessage;
		}
}
