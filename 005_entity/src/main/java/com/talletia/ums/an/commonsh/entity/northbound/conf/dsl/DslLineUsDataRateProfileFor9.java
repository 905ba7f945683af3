/*
 * Holds a named data-rate profile with a maximum and a minimum rate and prints the four fields one
 * per line. The rates start at -1, and nothing here keeps upMinRate at or below upMaxRate.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

public class DslLineUsDataRateProfileFor9 {
	public int lineCardCategory = -1;
	public String profileName = null;
	public long upMaxRate = -1;
	public long upMinRate = -1;

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("  lineCardCategory       = ").append(lineCardCategory).append("\n");
		sb.append("  profileName            = ").append(profileName).append("\n");
		sb.append("  upMaxRate              = ").append(upMaxRate).append("\n");
		sb.append("  upMinRate              = ").append(upMinRate).append("\n");
		return sb.toString();
	}
}
