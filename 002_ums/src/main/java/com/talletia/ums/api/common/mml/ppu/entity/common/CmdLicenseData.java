/*
 * Pairs an array of command codes with a resource OID for serialization; setCmdCodes stores the
 * caller's array itself, and getCmdCodes returns that same array.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;

public class CmdLicenseData implements Serializable{
    
	private static final long serialVersionUID = 1092102893204686688L;	
	 private int[] iCmdCodes;
	 private String strResourceOid;
	
	 public void setCmdCodes(int[] iCmdCodes) {
		  this.iCmdCodes = iCmdCodes;
	}
	 
	 public void setResourceOid(String resourceOid) 
	 {
        this.strResourceOid = resourceOid;
    }
	 public int[] getCmdCodes() {
		return iCmdCodes;
	}
	 public String getResourceOid()
	 {
	    return strResourceOid;
	 }
}
