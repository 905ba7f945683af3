/*
 * Takes a file name it does not keep, and getCmdAtLine returns null for every number.
 */
package com.talletia.ums.an.commonsh.antelnet.template;

public class CmdFileParser {
	
	public CmdFileParser(String cmdFileName){
		
	}
	
	public String getCmdAtLine(int number){
		
		return null;
	}

}
