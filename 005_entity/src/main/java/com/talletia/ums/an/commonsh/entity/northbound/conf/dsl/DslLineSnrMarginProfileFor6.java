/*
 * Holds a named profile with the xtuc and xtur target SNR margins as ints starting at -1. toString
 * prints category, name and both targets on aligned lines.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

public class DslLineSnrMarginProfileFor6 {
	
	/**
	 * 线路卡 9000板卡 =0 W3000板卡  =1
	 */
	public int lineCardCategory = -1;
	
	public String profileName = null;
	public int xtucTargetSnrMgn = -1;
	public int xturTargetSnrMgn = -1;
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("  lineCardCategory       = ").append(lineCardCategory).append("\n");
		sb.append("  profileName            = ").append(profileName).append("\n");
		sb.append("  xtucTargetSnrMgn       = ").append(xtucTargetSnrMgn).append("\n");
		sb.append("  xturTargetSnrMgn       = ").append(xturTargetSnrMgn).append("\n");		
		return sb.toString();
	}
}
