/*
 * Holds one xDSL2 base configuration profile as public mutable fields, each starting at -1 or null
 * until a caller assigns it, and renders it as a multi-line text dump for logs. The three mask
 * strings are printed through their BitMap hex form, and the two byte arrays are printed as
 * decimal lists. Any of those five left null is skipped rather than printed.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

import com.talletia.ums.n3common.api.BitMap;

public class DslLineBaseProfile {
	
	/**
	 * 线路卡 9000板卡 =0 W3000板卡  =1
	 */
	public int lineCardCategory = -1;
	
	public String zxAnXdsl2BaseConfProfileName = null;
	public String zxAnXdsl2LConfProfXtuTransSysEna = null;
	public String zxAnXdsl2LConfProfStandardProfile = null;
	public String zxAnXdsl2LConfProfLimitMask = null;
	/**
	 * Byte arrays are held by reference as assigned, and toString prints each byte as a signed
	 * decimal, so a byte 0xFF shows as -1.
	 */
	public byte[] zxAnXdsl2LConfProfRfiBandsDs = null;
	public byte[] zxAnXdsl2LConfProfVdsl2CarMask = null;
	public long zxAnXdsl2LConfProfVdslMaxNomAtpDs = -1;
	public long zxAnXdsl2LConfProfVdslMaxNomAtpUs = -1;
	
	@Override
	public String toString(){
		// Each line is a two-space indent, the field name padded so the equals signs line up, the
		// value and a newline. The category and profile name always appear, and a null name shows
		// as null.
		StringBuffer sb = new StringBuffer();
		sb.append("  lineCardCategory                  = ").append(lineCardCategory).append("\n");
		sb.append("  zxAnXdsl2BaseConfProfileName      = ").append(zxAnXdsl2BaseConfProfileName).append("\n");
		if (zxAnXdsl2LConfProfXtuTransSysEna != null) {
			BitMap bmZxAnXdsl2LConfProfXtuTransSysEna = new BitMap(zxAnXdsl2LConfProfXtuTransSysEna);
			sb.append("  zxAnXdsl2LConfProfXtuTransSysEna  = ").append(bmZxAnXdsl2LConfProfXtuTransSysEna.toHexString(true)).append("\n");
		}
		if (zxAnXdsl2LConfProfStandardProfile != null) {
			BitMap bmZxAnXdsl2LConfProfStandardProfile = new BitMap(zxAnXdsl2LConfProfStandardProfile);
			sb.append("  zxAnXdsl2LConfProfStandardProfile = ").append(bmZxAnXdsl2LConfProfStandardProfile.toHexString(true)).append("\n");
		}
		if (zxAnXdsl2LConfProfLimitMask != null) {
			BitMap bmZxAnXdsl2LConfProfLimitMask = new BitMap(zxAnXdsl2LConfProfLimitMask);
			sb.append("  zxAnXdsl2LConfProfLimitMask       = ").append(bmZxAnXdsl2LConfProfLimitMask.toHexString(true)).append("\n");
		}
		if (zxAnXdsl2LConfProfRfiBandsDs != null) {
			sb.append("  zxAnXdsl2LConfProfRfiBandsDs      = [");
			for (int i=0; i<zxAnXdsl2LConfProfRfiBandsDs.length; i++) {
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(zxAnXdsl2LConfProfRfiBandsDs[i]);
			}
			sb.append("]\n");
		}
		if (zxAnXdsl2LConfProfVdsl2CarMask != null){
			sb.append("  zxAnXdsl2LConfProfVdsl2CarMask    = [");
			for (int i=0; i<zxAnXdsl2LConfProfVdsl2CarMask.length; i++) {
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(zxAnXdsl2LConfProfVdsl2CarMask[i]);
			}
			sb.append("]\n");
		}
		sb.append("  zxAnXdsl2LConfProfVdslMaxNomAtpDs = ").append(zxAnXdsl2LConfProfVdslMaxNomAtpDs).append("\n");
		sb.append("  zxAnXdsl2LConfProfVdslMaxNomAtpUs = ").append(zxAnXdsl2LConfProfVdslMaxNomAtpUs).append("\n");
		return sb.toString();
	}
}
