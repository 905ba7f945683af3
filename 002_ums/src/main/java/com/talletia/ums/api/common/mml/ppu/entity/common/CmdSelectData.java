/*
 * Pairs one MML command string with its command number; the constructor sets both, and the setters
 * can replace either.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

public class CmdSelectData {
    
	String mml=null;		
	int cmdno;	
	public CmdSelectData(String mml,int cmdno) {
		this.mml = mml;
		this.cmdno = cmdno;
	}	
	public int getCmdno() {
		return cmdno;
	}

	public void setCmdno(int cmdno) {
		this.cmdno = cmdno;
	}

	
	public String getMml() {
		return mml;
	}

	public void setMml(String mml) {
		this.mml = mml;
	}
	  
}
