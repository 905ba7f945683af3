/*
 * Holds a spectrum profile for a DSL line and renders it as text for logs. toString always writes
 * the category and the name, but it skips every string or array field that is null, so the length
 * of the output depends on what the caller filled in.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

import com.talletia.ums.n3common.api.BitMap;

public class DslLineSpectrumProfileFor6 {
	public int lineCardCategory = -1;
	public String zxAnXdsl2SpectrumConfPrfName = null;
	public String zxAnXdsl2LConfXtuTransSysEna = null;
	public byte[] zxAnXdsl2LConfRfiBandsDs = null;
	public byte[] zxAnXdsl2LConfVdsl2CarMask = null;
	public DslLineProfileMode[] dslLineProfileMode = null;

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("  lineCardCategory                   = ").append(lineCardCategory).append("\n");
		// The name is printed under the label zxAnXdsl2BaseConfProfileName, not under the field's
		// own name, so log searches must use that label.
		sb.append("  zxAnXdsl2BaseConfProfileName       = ").append(zxAnXdsl2SpectrumConfPrfName).append("\n");
		if(null != zxAnXdsl2LConfXtuTransSysEna){
			// The string is passed to BitMap and shown in BitMap's hex form, not printed as given.
			BitMap bmZxAnXdsl2LConfXtuTransSysEna = new BitMap(zxAnXdsl2LConfXtuTransSysEna);
			sb.append("  bmZxAnXdsl2LConfProfXtuTransSysEna = ").append(bmZxAnXdsl2LConfXtuTransSysEna.toHexString(true)).append("\n");
		}
		if (zxAnXdsl2LConfRfiBandsDs != null) {
			sb.append("  zxAnXdsl2LConfRfiBandsDs           = [");
			for (int i = 0; i < zxAnXdsl2LConfRfiBandsDs.length; i++) {
				if (i > 0)
					sb.append(", ");
				// Java bytes are signed, so a stored 0xFF prints as -1, and an empty array prints
				// as "[]".
				sb.append(zxAnXdsl2LConfRfiBandsDs[i]);
			}
			sb.append("]\n");
		}
		if (zxAnXdsl2LConfVdsl2CarMask != null) {
			sb.append("  zxAnXdsl2LConfVdsl2CarMask        = [");
			for (int i = 0; i < zxAnXdsl2LConfVdsl2CarMask.length; i++) {
				if (i > 0)
					sb.append(", ");
				sb.append(zxAnXdsl2LConfVdsl2CarMask[i]);
			}
			sb.append("]\n");
		}

		if (dslLineProfileMode != null) {
			sb.append("  dslLineSpectrumProfileMode         = [ ").append("\n");
			for (int i = 0; i < dslLineProfileMode.length; i++) {
				// Element strings are joined with no separator, and a null element throws
				// NullPointerException here.
				sb.append(dslLineProfileMode[i].toString());
			}
			sb.append(" ] ");

		}

		return sb.toString();
	}

}
