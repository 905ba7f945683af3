/*
 * Holds a primary and a standby address and mask as strings plus two int flags, and is
 * Serializable so it can travel as message data. Each flag is kept as an int using the 0/1
 * constants, and its boolean setter maps true/false onto those constants. isAotuSwitch reports
 * true only when both aotuSwitch and usestandeby_addr are set to 1.
 */
package com.talletia.ums.n3common.api.momng.msg;

import java.io.Serializable;

public class StandByInfo implements Serializable{
	private static final long serialVersionUID = 4922559699913520198L;


	/**
	 * AUTOSWITCH and USESTANDBY share the value 1 and the two "NOT" constants share 0, so the raw
	 * ints look alike; compare each flag only against its own constants.
	 */
	public final static int NOTAUTOSWITCH = 0;
	public final static int AUTOSWITCH = 1;
	public final static int USESTANDBY = 1;
	public final static int NOTUSESTANDBY = 0;
	
	private String primary_ip ="";
	private String primary_mask ="";
	private String standby_ip="";
	private String standby_mask="";
	private int aotuSwitch = NOTAUTOSWITCH;
	private int usestandeby_addr = NOTUSESTANDBY;


	
	public StandByInfo(){
		// The no-argument form passes empty strings here, so the primary fields start as "" rather
		// than null.
		this("","");		
	}
	public StandByInfo(String aprimary_ip,String aprimary_mask){
		primary_ip = aprimary_ip;
		primary_mask = aprimary_mask;
	}
	

	public int getAotuSwitch() {
		return aotuSwitch;
	}
	public void setAotuSwitch(int aaotuSwitch) {
		aotuSwitch = aaotuSwitch;
	}

	public boolean isAotuSwitch() {
		// Example: aotuSwitch=1 with usestandeby_addr=0 gives false, so this can differ from
		// getAotuSwitch()==AUTOSWITCH.
		if(aotuSwitch == AUTOSWITCH && usestandeby_addr == USESTANDBY){
			return true;
		}
		return false;
	}
	public void setAotuSwitch(boolean aaotuSwitch) {
		if(aaotuSwitch){
			aotuSwitch = AUTOSWITCH;
		}else{
			aotuSwitch = NOTAUTOSWITCH;
		}
	}
	
	public String getPrimary_ip() {
		return primary_ip;
	}
	public void setPrimary_ip(String aprimary_ip) {
		primary_ip = aprimary_ip;
	}
	public String getPrimary_mask() {
		return primary_mask;
	}
	public void setPrimary_mask(String aprimary_mask) {
		primary_mask = aprimary_mask;
	}
	public String getStandby_ip() {
		return standby_ip;
	}
	public void setStandby_ip(String astandby_ip) {
		standby_ip = astandby_ip;
	}
	public String getStandby_mask() {
		return standby_mask;
	}
	public void setStandby_mask(String astandby_mask) {
		standby_mask = astandby_mask;
	}
	
	public int getUsestandeby_addr() {
		return usestandeby_addr;
	}
	/**
	 * Any int is stored unchecked; isUsestandeby_addr treats every value other than 1 as false.
	 */
	public void setUsestandeby_addr(int ausestandeby_addr) {
		usestandeby_addr = ausestandeby_addr;
	}
	
	public boolean isUsestandeby_addr() {
		if(usestandeby_addr == USESTANDBY){
			return true;
		}
		return false;
	}
	public void setUsestandeby_addr(boolean  b) {
		
		if(b){
			usestandeby_addr = USESTANDBY;
		}else{
			usestandeby_addr = NOTUSESTANDBY;
		}
	}
	
}
