/*
 * Holds a named SNR margin profile: the For6 targets as ints, four max and min margins as longs,
 * and two rate modes, with every field starting at -1 or null. toString prints all ten fields
 * unconditionally.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

public class DslLineSnrMarginProfileFor9 {
	/**
	 * 线路卡 9000板卡 =0 W3000板卡  =1
	 */
	public int lineCardCategory = -1;
	
	public String profileName = null;
	public int xtucTargetSnrMgn = -1;
	public int xturTargetSnrMgn = -1;
	public long xturMaxSnrMargin = -1;
	public long xtucMaxSnrMargin = -1;
	public long xturMinSnrMargin = -1;
	public long xtucMinSnrMargin = -1;
	
	/**
	 * The rate modes are plain ints with no range enforced here, and -1 is their initial value.
	 */
	public int xtucRateMode = -1;
	public int xturRateMode = -1;
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("  lineCardCategory       = ").append(lineCardCategory).append("\n");
		sb.append("  profileName            = ").append(profileName).append("\n");
		sb.append("  xtucTargetSnrMgn       = ").append(xtucTargetSnrMgn).append("\n");
		sb.append("  xturTargetSnrMgn       = ").append(xturTargetSnrMgn).append("\n");
		// The margins print xtur before xtuc, the reverse of the targets above, because toString
		// follows the field declaration order.
		sb.append("  xturMaxSnrMargin       = ").append(xturMaxSnrMargin).append("\n");
		sb.append("  xtucMaxSnrMargin       = ").append(xtucMaxSnrMargin).append("\n");
		sb.append("  xturMinSnrMargin       = ").append(xturMinSnrMargin).append("\n");
		sb.append("  xtucMinSnrMargin       = ").append(xtucMinSnrMargin).append("\n");
		
		sb.append("  xtucRateMode           = ").append(xtucRateMode).append("\n");
		sb.append("  xturRateMode           = ").append(xturRateMode).append("\n");
		
		return sb.toString();
	}
}
