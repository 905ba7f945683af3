/*
 * Carries a set of MELT measurement results as public float and int fields and prints them one per
 * line in declaration order. Every field starts at -1, which toString shows as -1.0 for a float
 * and -1 for an int, so an unfilled result stays visible in the dump. The class is Serializable
 * but declares no serialVersionUID, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and instances serialized earlier then fail to
 * deserialize.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

import java.io.Serializable;

public class DslMeltResultInfo implements Serializable {
	public float zxAnXdsl2MeltDcAtg = -1;
	public float zxAnXdsl2MeltDcArg = -1;
	public float zxAnXdsl2MeltAcAtg = -1;
	public float zxAnXdsl2MeltAcArg = -1;

	/**
	 * These four fields are ints, unlike the float groups around them, so a fractional value must
	 * be cast in and is truncated toward zero; for example, 12.7 becomes 12.
	 */
	public int zxAnXdsl2MeltDcRtr = -1;
	public int zxAnXdsl2MeltDcRrt = -1;
	public int zxAnXdsl2MeltDcRtg = -1;
	public int zxAnXdsl2MeltDcRrg = -1;

	public float zxAnXdsl2MeltCtr = -1;
	public float zxAnXdsl2MeltCtg = -1;
	public float zxAnXdsl2MeltCrg = -1;

	public float zxAnXdsl2MeltDcVtr = -1;
	public float zxAnXdsl2MeltDcVtg = -1;
	public float zxAnXdsl2MeltDcVrg = -1;
	public float zxAnXdsl2MeltAcVtr = -1;
	public float zxAnXdsl2MeltAcVtg = -1;
	public float zxAnXdsl2MeltAcVrg = -1;

	public float zxAnXdsl2MeltAcFtr = -1;
	public float zxAnXdsl2MeltAcFtg = -1;
	public float zxAnXdsl2MeltAcFrg = -1;

	/**
	 * The G and B fields alternate for each suffix, tr then tg then rg, and toString prints them
	 * in that same interleaved order.
	 */
	public float zxAnXdsl2MeltGtr = -1;
	public float zxAnXdsl2MeltBtr = -1;
	public float zxAnXdsl2MeltGtg = -1;
	public float zxAnXdsl2MeltBtg = -1;
	public float zxAnXdsl2MeltGrg = -1;
	public float zxAnXdsl2MeltBrg = -1;

	public String toString() {
		// The blank lines group the code in the same way as the fields but add nothing to the
		// text. Floats go through Float.toString, so very small or very large magnitudes print in
		// exponent form; for example, 0.0001f prints as 1.0E-4.
		StringBuffer sb = new StringBuffer();
		sb.append("  zxAnXdsl2MeltDcAtg       = ").append(zxAnXdsl2MeltDcAtg).append("\n");
		sb.append("  zxAnXdsl2MeltDcArg       = ").append(zxAnXdsl2MeltDcArg).append("\n");
		sb.append("  zxAnXdsl2MeltAcAtg       = ").append(zxAnXdsl2MeltAcAtg).append("\n");
		sb.append("  zxAnXdsl2MeltAcArg       = ").append(zxAnXdsl2MeltAcArg).append("\n");

		sb.append("  zxAnXdsl2MeltDcRtr       = ").append(zxAnXdsl2MeltDcRtr).append("\n");
		sb.append("  zxAnXdsl2MeltDcRrt       = ").append(zxAnXdsl2MeltDcRrt).append("\n");
		sb.append("  zxAnXdsl2MeltDcRtg       = ").append(zxAnXdsl2MeltDcRtg).append("\n");
		sb.append("  zxAnXdsl2MeltDcRrg       = ").append(zxAnXdsl2MeltDcRrg).append("\n");

		sb.append("  zxAnXdsl2MeltCtr         = ").append(zxAnXdsl2MeltCtr).append("\n");
		sb.append("  zxAnXdsl2MeltCtg         = ").append(zxAnXdsl2MeltCtg).append("\n");
		sb.append("  zxAnXdsl2MeltCrg         = ").append(zxAnXdsl2MeltCrg).append("\n");

		sb.append("  zxAnXdsl2MeltDcVtr       = ").append(zxAnXdsl2MeltDcVtr).append("\n");
		sb.append("  zxAnXdsl2MeltDcVtg       = ").append(zxAnXdsl2MeltDcVtg).append("\n");
		sb.append("  zxAnXdsl2MeltDcVrg       = ").append(zxAnXdsl2MeltDcVrg).append("\n");

		sb.append("  zxAnXdsl2MeltAcVtr       = ").append(zxAnXdsl2MeltAcVtr).append("\n");
		sb.append("  zxAnXdsl2MeltAcVtg       = ").append(zxAnXdsl2MeltAcVtg).append("\n");
		sb.append("  zxAnXdsl2MeltAcVrg       = ").append(zxAnXdsl2MeltAcVrg).append("\n");

		sb.append("  zxAnXdsl2MeltAcFtr       = ").append(zxAnXdsl2MeltAcFtr).append("\n");
		sb.append("  zxAnXdsl2MeltAcFtg       = ").append(zxAnXdsl2MeltAcFtg).append("\n");
		sb.append("  zxAnXdsl2MeltAcFrg       = ").append(zxAnXdsl2MeltAcFrg).append("\n");

		sb.append("  zxAnXdsl2MeltGtr         = ").append(zxAnXdsl2MeltGtr).append("\n");
		sb.append("  zxAnXdsl2MeltBtr         = ").append(zxAnXdsl2MeltBtr).append("\n");
		sb.append("  zxAnXdsl2MeltGtg         = ").append(zxAnXdsl2MeltGtg).append("\n");
		sb.append("  zxAnXdsl2MeltBtg         = ").append(zxAnXdsl2MeltBtg).append("\n");
		sb.append("  zxAnXdsl2MeltGrg         = ").append(zxAnXdsl2MeltGrg).append("\n");
		sb.append("  zxAnXdsl2MeltBrg         = ").append(zxAnXdsl2MeltBrg).append("\n");
		return sb.toString();
	}
}
