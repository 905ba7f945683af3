/*
 * Holds a spectrum profile with the same layout and output as the For6 variant, except that a
 * Profiles bitmap string takes the place of the RFI band array. toString always writes the
 * category and the name and leaves out each null field.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

import com.talletia.ums.n3common.api.BitMap;

public class DslLineSpectrumProfileFor9 {
	public int lineCardCategory = -1;
	public String zxAnXdsl2SpectrumConfPrfName = null;
	public String zxAnXdsl2LConfXtuTransSysEna = null;
	public String zxAnXdsl2LConfProfiles = null;
	public byte[] zxAnXdsl2LConfVdsl2CarMask = null;
	public DslLineProfileMode[] dslLineProfileMode = null;

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("  lineCardCategory                   = ").append(lineCardCategory).append("\n");
		// The name is printed under the label zxAnXdsl2BaseConfProfileName, not under the field's
		// own name.
		sb.append("  zxAnXdsl2BaseConfProfileName       = ").append(zxAnXdsl2SpectrumConfPrfName).append("\n");
		if(null != zxAnXdsl2LConfXtuTransSysEna){
			BitMap bmZxAnXdsl2LConfXtuTransSysEna = new BitMap(zxAnXdsl2LConfXtuTransSysEna);
			sb.append("  bmZxAnXdsl2LConfProfXtuTransSysEna = ").append(bmZxAnXdsl2LConfXtuTransSysEna.toHexString(true)).append("\n");
		}
		if(null != zxAnXdsl2LConfProfiles){
			// Like the transmission-system field, this string goes through BitMap and prints in
			// hex.
			BitMap bmZxAnXdsl2LConfProfiles = new BitMap(zxAnXdsl2LConfProfiles);
			sb.append("  bmZxAnXdsl2LConfProfiles           = ").append(bmZxAnXdsl2LConfProfiles.toHexString(true)).append("\n");
		}
		if (zxAnXdsl2LConfVdsl2CarMask != null) {
			sb.append("  zxAnXdsl2LConfVdsl2CarMask        = [");
			for (int i = 0; i < zxAnXdsl2LConfVdsl2CarMask.length; i++) {
				if (i > 0) {
					sb.append(", ");
				}
				// Bytes print as signed decimals, so 0x80 shows as -128, and an empty array prints
				// as "[]".
				sb.append(zxAnXdsl2LConfVdsl2CarMask[i]);
			}
			sb.append("]\n");
		}

		if (dslLineProfileMode != null) {
			sb.append("  dslLineSpectrumProfileMode         = [ ").append("\n");
			for (int i = 0; i < dslLineProfileMode.length; i++) {
				// There is no separator between elements, and a null entry makes toString throw
				// NullPointerException. The closing " ] " ends without a newline.
				sb.append(dslLineProfileMode[i].toString());
			}
			sb.append(" ] ");

		}

		return sb.toString();
	}

}
