/*
 * Holds a named downstream rate profile whose maximum and minimum rates are longs starting at -1.
 * toString prints category, name, max and then min on aligned lines.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

public class DslLineDsDataRateProfileFor9 {
	/**
	 * 线路卡 9000板卡 =0 W3000板卡  =1
	 */
	public int lineCardCategory = -1;
	
	public String profileName = null;
	public long downMaxRate = -1;
	public long downMinRate = -1;
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("  lineCardCategory       = ").append(lineCardCategory).append("\n");
		sb.append("  profileName            = ").append(profileName).append("\n");
		sb.append("  downMaxRate            = ").append(downMaxRate).append("\n");
		sb.append("  downMinRate            = ").append(downMinRate).append("\n");
		return sb.toString();
	}
}
