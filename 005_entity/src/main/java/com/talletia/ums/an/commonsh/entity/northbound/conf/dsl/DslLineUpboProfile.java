/*
 * Holds one named UPBO profile for a DSL line and prints it one field per line in declaration
 * order. Each band from U0 to U4 carries a PsdA and PsdB pair, while KLRef values exist only for
 * U1 to U4. Numeric fields start at -1 and are printed as stored, so an untouched field appears as
 * -1.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

public class DslLineUpboProfile {
	public int lineCardCategory = -1;
	public String zxAnXdsl2LUpboConfProfileName = null;
	/**
	 * KL is a long but KLF is an int, so copying KL into KLF needs an explicit narrowing cast.
	 */
	public long zxAnXdsl2LConfProfUpboKL = -1;
	public int zxAnXdsl2LConfProfUpboKLF = -1;
	/**
	 * The PSD values are declared A then B for each band, from U0 up to U4, and toString keeps the
	 * same order.
	 */
	public long zxAnXdsl2LConfProfUpboU0bandPsdA = -1;
	public long zxAnXdsl2LConfProfUpboU0bandPsdB = -1;
	public long zxAnXdsl2LConfProfUpboU1bandPsdA = -1;
	public long zxAnXdsl2LConfProfUpboU1bandPsdB = -1;
	public long zxAnXdsl2LConfProfUpboU2bandPsdA = -1;
	public long zxAnXdsl2LConfProfUpboU2bandPsdB = -1;
	public long zxAnXdsl2LConfProfUpboU3bandPsdA = -1;
	public long zxAnXdsl2LConfProfUpboU3bandPsdB = -1;
	public long zxAnXdsl2LConfProfUpboU4bandPsdA = -1;
	public long zxAnXdsl2LConfProfUpboU4bandPsdB = -1;
	/**
	 * There is no U0 KLRef, so code that walks the bands by index must start at U1 here, while the
	 * PSD pairs start at U0.
	 */
	public long zxAnXdsl2LConfUpboU1bandKLRef = -1;
	public long zxAnXdsl2LConfUpboU2bandKLRef = -1;
	public long zxAnXdsl2LConfUpboU3bandKLRef = -1;
	public long zxAnXdsl2LConfUpboU4bandKLRef = -1;

	/**
	 * The label padding lines up every '=' in one column, so a new field needs the same padding to
	 * keep the dump aligned.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("  lineCardCategory                 = ").append(lineCardCategory).append("\n");
		sb.append("  zxAnXdsl2LUpboConfProfileName    = ").append(zxAnXdsl2LUpboConfProfileName).append("\n");
		sb.append("  zxAnXdsl2LConfProfUpboKL         = ").append(zxAnXdsl2LConfProfUpboKL).append("\n");
		sb.append("  zxAnXdsl2LConfProfUpboKLF        = ").append(zxAnXdsl2LConfProfUpboKLF).append("\n");
		sb.append("  zxAnXdsl2LConfProfUpboU0bandPsdA = ").append(zxAnXdsl2LConfProfUpboU0bandPsdA).append("\n");
		sb.append("  zxAnXdsl2LConfProfUpboU0bandPsdB = ").append(zxAnXdsl2LConfProfUpboU0bandPsdB).append("\n");
		sb.append("  zxAnXdsl2LConfProfUpboU1bandPsdA = ").append(zxAnXdsl2LConfProfUpboU1bandPsdA).append("\n");
		sb.append("  zxAnXdsl2LConfProfUpboU1bandPsdB = ").append(zxAnXdsl2LConfProfUpboU1bandPsdB).append("\n");
		sb.append("  zxAnXdsl2LConfProfUpboU2bandPsdA = ").append(zxAnXdsl2LConfProfUpboU2bandPsdA).append("\n");
		sb.append("  zxAnXdsl2LConfProfUpboU2bandPsdB = ").append(zxAnXdsl2LConfProfUpboU2bandPsdB).append("\n");
		sb.append("  zxAnXdsl2LConfProfUpboU3bandPsdA = ").append(zxAnXdsl2LConfProfUpboU3bandPsdA).append("\n");
		sb.append("  zxAnXdsl2LConfProfUpboU3bandPsdB = ").append(zxAnXdsl2LConfProfUpboU3bandPsdB).append("\n");
		sb.append("  zxAnXdsl2LConfProfUpboU4bandPsdA = ").append(zxAnXdsl2LConfProfUpboU4bandPsdA).append("\n");
		sb.append("  zxAnXdsl2LConfProfUpboU4bandPsdB = ").append(zxAnXdsl2LConfProfUpboU4bandPsdB).append("\n");
		sb.append("  zxAnXdsl2LConfUpboU1bandKLRef    = ").append(zxAnXdsl2LConfUpboU1bandKLRef).append("\n");
		sb.append("  zxAnXdsl2LConfUpboU2bandKLRef    = ").append(zxAnXdsl2LConfUpboU2bandKLRef).append("\n");
		sb.append("  zxAnXdsl2LConfUpboU3bandKLRef    = ").append(zxAnXdsl2LConfUpboU3bandKLRef).append("\n");
		sb.append("  zxAnXdsl2LConfUpboU4bandKLRef    = ").append(zxAnXdsl2LConfUpboU4bandKLRef).append("\n");
		return sb.toString();
	}
}
