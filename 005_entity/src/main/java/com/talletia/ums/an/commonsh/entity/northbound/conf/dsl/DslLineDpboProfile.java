/*
 * Holds one Dpbo configuration profile as public fields, each starting at -1 or null, and dumps it
 * as aligned text lines. The category, name and seven long values are always printed, so an unset
 * long shows as -1. The byte array zxAnXdsl2LConfProfDpboEPsd is printed as a bracketed decimal
 * list only when it is non-null.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

public class DslLineDpboProfile {
	
	/**
	 * 线路卡 9000板卡 =0 W3000板卡  =1
	 */
	public int lineCardCategory = -1;
	
	public String zxAnXdsl2DpboConfProfileName = null;
	public byte[] zxAnXdsl2LConfProfDpboEPsd = null;
	/**
	 * The long fields start at -1 and toString prints them as they are, so -1 in the dump cannot
	 * be told apart from an explicitly assigned -1.
	 */
	public long zxAnXdsl2LConfProfDpboEsEL = -1;
	public long zxAnXdsl2LConfProfDpboEsCableModelA = -1;
	public long zxAnXdsl2LConfProfDpboEsCableModelB = -1;
	public long zxAnXdsl2LConfProfDpboEsCableModelC = -1;
	public long zxAnXdsl2LConfProfDpboMus = -1;
	public long zxAnXdsl2LConfProfDpboFMin = -1;
	public long zxAnXdsl2LConfProfDpboFMax = -1;
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("  lineCardCategory                    = ").append(lineCardCategory).append("\n");
		sb.append("  zxAnXdsl2DpboConfProfileName        = ").append(zxAnXdsl2DpboConfProfileName).append("\n");
		
		// A null array drops this line entirely, while an empty one prints []. Bytes are signed,
		// so {1, (byte)0x80} prints as [1, -128].
		if (zxAnXdsl2LConfProfDpboEPsd != null) {
			sb.append("  zxAnXdsl2LConfProfDpboEPsd          = [");
			for (int i=0; i<zxAnXdsl2LConfProfDpboEPsd.length; i++) {
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(zxAnXdsl2LConfProfDpboEPsd[i]);
			}
			sb.append("]\n");
		}
		sb.append("  zxAnXdsl2LConfProfDpboEsEL          = ").append(zxAnXdsl2LConfProfDpboEsEL).append("\n");
		sb.append("  zxAnXdsl2LConfProfDpboEsCableModelA = ").append(zxAnXdsl2LConfProfDpboEsCableModelA).append("\n");
		sb.append("  zxAnXdsl2LConfProfDpboEsCableModelB = ").append(zxAnXdsl2LConfProfDpboEsCableModelB).append("\n");
		sb.append("  zxAnXdsl2LConfProfDpboEsCableModelC = ").append(zxAnXdsl2LConfProfDpboEsCableModelC).append("\n");
		sb.append("  zxAnXdsl2LConfProfDpboMus           = ").append(zxAnXdsl2LConfProfDpboMus).append("\n");
		sb.append("  zxAnXdsl2LConfProfDpboFMin          = ").append(zxAnXdsl2LConfProfDpboFMin).append("\n");
		sb.append("  zxAnXdsl2LConfProfDpboFMax          = ").append(zxAnXdsl2LConfProfDpboFMax).append("\n");		
		return sb.toString();
	}
}
