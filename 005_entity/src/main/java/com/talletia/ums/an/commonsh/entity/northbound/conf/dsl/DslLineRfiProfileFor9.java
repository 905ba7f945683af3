/*
 * Holds a named profile with a single byte array, zxAnXdsl2LConfRfiBandsDs, which toString prints
 * as signed decimal bytes when it is non-null and omits otherwise.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

public class DslLineRfiProfileFor9 {
	
	/**
	 * 线路卡 9000板卡 =0 W3000板卡  =1
	 */
	public int lineCardCategory = -1;
	
	public String profileName = null;
	public byte[] zxAnXdsl2LConfRfiBandsDs = null;

	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		// Unlike the other profile dumps, this one puts the name before lineCardCategory, so log
		// readers cannot rely on a fixed first line.
		sb.append("  profileName                        = ").append(profileName).append("\n");
		sb.append("  lineCardCategory                   = ").append(lineCardCategory).append("\n");
		
		if (zxAnXdsl2LConfRfiBandsDs != null) {
			sb.append("  zxAnXdsl2LConfRfiBandsDs           = [");
			for (int i=0; i<zxAnXdsl2LConfRfiBandsDs.length; i++) {
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(zxAnXdsl2LConfRfiBandsDs[i]);
			}
			sb.append("]\n");
		}
		
		return sb.toString();
	} 
}
