package com.talletia.ums.uep.api.util.security;

/**
 * The exception raised when excuting CipherAlgorithmService operation.
 */
public class CipherAlgorithmException extends Exception {
    	
	/**
	 * Construct default CipherAlgorithmException with msg
	 * @param msg CipherAlgorithmException message
	 */
	public CipherAlgorithmException(String msg){
		// Use this form when there is no underlying exception to chain.
		super(msg);
	}
	
   /**
    * The Construct default CipherAlgorithmException which inherit cause Exception 
	* @param msg  The message of CipherAlgorithmException 
    * @param e   The Exception of inherit 
    */    
   public CipherAlgorithmException(String msg, Throwable e){
		// Keeps the underlying exception as the cause so the original failure stays in the stack
		// trace.
		super(msg, e);
   }
}
