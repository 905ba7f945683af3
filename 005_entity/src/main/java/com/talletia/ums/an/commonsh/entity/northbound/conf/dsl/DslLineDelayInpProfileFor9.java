/*
 * Carries the same fields as DslLineDelayInpProfileFor6 plus xtuc and xtur minimum INP ints, all
 * starting at -1 or null. toString prints all six unconditionally, in declaration order, each on
 * its own aligned line.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

public class DslLineDelayInpProfileFor9 {
	/**
	 * 线路卡 9000板卡 =0 W3000板卡  =1
	 */
	public int lineCardCategory = -1;
	
	public String profileName = null;
	public int xtucMaxInterleaveDelay = -1;
	public int xturMaxInterleaveDelay = -1;
	public int xtucMinInp = -1;
	public int xturMinInp = -1;
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("  lineCardCategory       = ").append(lineCardCategory).append("\n");
		sb.append("  profileName            = ").append(profileName).append("\n");
		sb.append("  xtucMaxInterleaveDelay = ").append(xtucMaxInterleaveDelay).append("\n");
		sb.append("  xturMaxInterleaveDelay = ").append(xturMaxInterleaveDelay).append("\n");
		sb.append("  xtucMinInp             = ").append(xtucMinInp).append("\n");
		sb.append("  xturMinInp             = ").append(xturMinInp).append("\n");
		return sb.toString();
	}
}
