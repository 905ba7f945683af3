/*
 * Holds an xDSL mode, a limit mask string and two MaxNomAtp longs, with no category or profile
 * name, unlike the sibling profile classes. toString prints the mask through BitMap's hex form
 * only when it is non-null. The other three fields always appear, showing -1 if unset.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

import com.talletia.ums.n3common.api.BitMap;

public class DslLineProfileMode {
	public int zxAnXdsl2LConfXdslMode = -1;
	public String zxAnXdsl2LConfLimitMask = null;
	public long zxAnXdsl2LConfMaxNomAtpDs = -1;
	public long zxAnXdsl2LConfMaxNomAtpUs = -1;
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("  zxAnXdsl2LConfXdslMode         = ").append(zxAnXdsl2LConfXdslMode).append("\n");
		if (zxAnXdsl2LConfLimitMask != null) {
			BitMap bmZxAnXdsl2LConfLimitMask = new BitMap(zxAnXdsl2LConfLimitMask);
			sb.append("  zxAnXdsl2LConfLimitMask        = ").append(bmZxAnXdsl2LConfLimitMask.toHexString(true)).append("\n");
		}
		
		sb.append("  zxAnXdsl2LConfMaxNomAtpDs      = ").append(zxAnXdsl2LConfMaxNomAtpDs).append("\n");
		sb.append("  zxAnXdsl2LConfMaxNomAtpUs      = ").append(zxAnXdsl2LConfMaxNomAtpUs).append("\n");
		
		return sb.toString();
	}
}
