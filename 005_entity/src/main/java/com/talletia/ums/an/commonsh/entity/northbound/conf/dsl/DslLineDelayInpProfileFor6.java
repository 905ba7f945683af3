/*
 * Holds a named interleave-delay profile with one value each for the xtuc and xtur sides as public
 * fields, where -1 and null are the initial values. toString prints all four fields on aligned
 * lines.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

public class DslLineDelayInpProfileFor6 {
	
	/**
	 * 线路卡 9000板卡 =0 W3000板卡  =1
	 */
	public int lineCardCategory = -1;
	
	public String profileName = null;
	public int xtucMaxInterleaveDelay = -1;
	public int xturMaxInterleaveDelay = -1;
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("  lineCardCategory       = ").append(lineCardCategory).append("\n");
		sb.append("  profileName            = ").append(profileName).append("\n");
		sb.append("  xtucMaxInterleaveDelay = ").append(xtucMaxInterleaveDelay).append("\n");
		sb.append("  xturMaxInterleaveDelay = ").append(xturMaxInterleaveDelay).append("\n");
		return sb.toString();
	}
}
