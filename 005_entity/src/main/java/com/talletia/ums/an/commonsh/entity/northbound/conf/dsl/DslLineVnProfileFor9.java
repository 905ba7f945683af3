/*
 * Holds a named profile with two byte arrays, TxRefVnDs and TxRefVnUs, and prints them for logs. A
 * null array is left out of the output, while an empty one prints as "[]".
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

public class DslLineVnProfileFor9 {
	public int lineCardCategory = -1;
	public String profileName = null;
	public byte[] zxAnXdsl2LConfTxRefVnDs = null;
	public byte[] zxAnXdsl2LConfTxRefVnUs = null;

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("  lineCardCategory                   = ").append(lineCardCategory).append("\n");
		sb.append("  profileName                        = ").append(profileName).append("\n");
		if (zxAnXdsl2LConfTxRefVnDs != null) {
			sb.append("  zxAnXdsl2LConfTxRefVnDs            = [");
			for (int i = 0; i < zxAnXdsl2LConfTxRefVnDs.length; i++) {
				if (i > 0) {
					sb.append(", ");
				}
				// Each byte prints as a signed decimal, so any value above 0x7F shows as negative;
				// for example, 0xC8 prints as -56.
				sb.append(zxAnXdsl2LConfTxRefVnDs[i]);
			}
			sb.append("]\n");
		}
		if (zxAnXdsl2LConfTxRefVnUs != null) {
			sb.append("  zxAnXdsl2LConfTxRefVnUs            = [");
			for (int i = 0; i < zxAnXdsl2LConfTxRefVnUs.length; i++) {
				if (i > 0) {
					sb.append(", ");
				}
				// The Us array uses the same format as the Ds array and follows it, so when both
				// are present Ds is always printed first.
				sb.append(zxAnXdsl2LConfTxRefVnUs[i]);
			}
			sb.append("]\n");
		}
		return sb.toString();
	}
}
