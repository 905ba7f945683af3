/*
 * Carries the outcome of a VoIP configuration call as a public error code and message; a
 * default-constructed result has code 0, which equals ERROR_CODE_OPERATION_SUCCESS, and an empty
 * message.
 */
package com.talletia.ums.an.commonsh.api.neservice.voip;

public class VoipConfResult {
	
	public static final int ERROR_CODE_OPERATION_SUCCESS = 0; 
    public static final int ERROR_CODE_OPERATION_FAIL    = 1; 

	public  int    errorCode   = 0;
	public  String errorString = ""; 
	
	public VoipConfResult(){}
	
	public VoipConfResult(int errorCode)  {
		this.errorCode  = errorCode;
	} 
	
	public VoipConfResult(int errorCode, String errorString)  {
		this.errorCode   = errorCode;
		this.errorString = errorString;		    
	} 
	
    /**
     * Renders both fields on separate lines, each ending in a newline.
     */
    public String toString()
     {
    	 StringBuffer sb = new StringBuffer();
    	 sb.append("  errorCode       = ").append(errorCode).append("\n");
		 sb.append("  errorString = ").append(errorString).append("\n");
    	 return sb.toString();
     }
	
}
