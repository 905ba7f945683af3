/*
 * Holds one named SOS profile for a DSL line as public mutable fields, plus constants that give
 * the legal range or coded values for those settings. The fields start at -1 (the name at null),
 * which is below the lower bound of every declared range, so an unset field cannot look like a
 * legal setting. toString dumps all fields one per line in declaration order. Nothing in the class
 * checks a field against the constants, so any value a caller stores is kept and printed
 * unchanged.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

public class DslLineSosProfile {
	/**
	 * Zero turns the time window off, and an enabled window must lie from 64 to 16320 inclusive,
	 * so the values 1 to 63 fit neither case.
	 */
	public final static int TIMEWINDOW_DISABLE = 0;
	public final static int TIMEWINDOW_ENABLE_MIN_VALUE = 64;
	public final static int TIMEWINDOW_ENABLE_MAX_VALUE = 16320;

	/**
	 * NTONE_UNLIMIT equals NTONE_MIN_VALUE, so 0 is both the lower bound of the 0 to 100 range and
	 * the unlimited setting.
	 */
	public final static int NTONE_UNLIMIT = 0;
	public final static int NTONE_MIN_VALUE = 0;
	public final static int NTONE_MAX_VALUE = 100;

	/**
	 * 65535 is the largest unsigned 16-bit value, and 0 lies outside the range.
	 */
	public final static int SOS_CRC_MIN_VALUE = 1;
	public final static int SOS_CRC_MAX_VALUE = 65535;

	/**
	 * As with the tone count, 0 is both the minimum and the unlimited setting, which gives a range
	 * of 0 to 15.
	 */
	public final static int MAXIMUM_ALLOWED_RECOVERIES_UNLIMIT = 0;
	public final static int MAXIMUM_ALLOWED_RECOVERIES_MIN_VALUE = 0;
	public final static int MAXIMUM_ALLOWED_RECOVERIES_MAX_VALUE = 15;

	public final static int SNRM_OFFSET_ROC_MIN_VALUE = 0;
	public final static int SNRM_OFFSET_ROC_MAX_VALUE = 310;

	/**
	 * Codes run from 1 to 18. Code 1 is no protection and 2 is half a symbol, and each code n from
	 * 3 up means n minus 2 symbols, so 6 means four symbols and 18 means sixteen.
	 */
	public final static int SYMBOL_PROTECTION_NOPROTECTION = 1;
	public final static int SYMBOL_PROTECTION_HALFSYMBOL = 2;
	public final static int SYMBOL_PROTECTION_SINGLESYMBOL = 3;
	public final static int SYMBOL_PROTECTION_TWOSYMBOLS = 4;
	public final static int SYMBOL_PROTECTION_THREESYMBOLS = 5;
	public final static int SYMBOL_PROTECTION_FOURSYMBOLS = 6;
	public final static int SYMBOL_PROTECTION_FIVESYMBOLS = 7;
	public final static int SYMBOL_PROTECTION_SIXSYMBOLS = 8;
	public final static int SYMBOL_PROTECTION_SEVENSYMBOLS = 9;
	public final static int SYMBOL_PROTECTION_EIGHTSYMBOLS = 10;
	public final static int SYMBOL_PROTECTION_NINESYMBOLS = 11;
	public final static int SYMBOL_PROTECTION_TENSYMBOLS = 12;
	public final static int SYMBOL_PROTECTION_ELEVENSYMBOLS = 13;
	public final static int SYMBOL_PROTECTION_TWELVESYMBOLS = 14;
	public final static int SYMBOL_PROTECTION_THIRTEESYMBOLS = 15;
	public final static int SYMBOL_PROTECTION_FOURTEENSYMBOLS = 16;
	public final static int SYMBOL_PROTECTION_FIFTEENSYMBOLS = 17;
	public final static int SYMBOL_PROTECTION_SIXTEENSYMBOLS = 18;

	public final static int SYMBOL_PROTECTION_MIN_VALUE = 1;
	public final static int SYMBOL_PROTECTION_MAX_VALUE = 18;

	/**
	 * Apart from the category and the name, the fields come in Ds and Us pairs of the same
	 * setting, declared and printed Ds first.
	 */
	public int lineCardCategory = -1;
	public String zxAnXdsl2LConfSosPrfName = null;
	public int zxAnXdsl2LConfSosTimeWindowDs = -1;
	public int zxAnXdsl2LConfSosTimeWindowUs = -1;
	public int zxAnXdsl2LConfSosNTonesDs = -1;
	public int zxAnXdsl2LConfSosNTonesUs = -1;
	public int zxAnXdsl2LConfSosCrcDs = -1;
	public int zxAnXdsl2LConfSosCrcUs = -1;
	public int zxAnXdsl2LConfMaximumSosDs = -1;
	public int zxAnXdsl2LConfMaximumSosUs = -1;
	public int zxAnXdsl2LConfSosSnrmOffsetRocDs = -1;
	public int zxAnXdsl2LConfSosSnrmOffsetRocUs = -1;
	public int zxAnXdsl2LConfSosMinInpRocDs = -1;
	public int zxAnXdsl2LConfSosMinInpRocUs = -1;

	/**
	 * Each line is two spaces, a padded field name, " = " and the value, so an unset name prints
	 * as "null" and an unset number as -1.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("  lineCardCategory                   = ").append(lineCardCategory).append("\n");
		sb.append("  zxAnXdsl2LConfSosPrfName           = ").append(zxAnXdsl2LConfSosPrfName).append("\n");
		sb.append("  zxAnXdsl2LConfSosTimeWindowDs      = ").append(zxAnXdsl2LConfSosTimeWindowDs).append("\n");
		sb.append("  zxAnXdsl2LConfSosTimeWindowUs      = ").append(zxAnXdsl2LConfSosTimeWindowUs).append("\n");
		sb.append("  zxAnXdsl2LConfSosNTonesDs          = ").append(zxAnXdsl2LConfSosNTonesDs).append("\n");
		sb.append("  zxAnXdsl2LConfSosNTonesUs          = ").append(zxAnXdsl2LConfSosNTonesUs).append("\n");
		sb.append("  zxAnXdsl2LConfSosCrcDs             = ").append(zxAnXdsl2LConfSosCrcDs).append("\n");
		sb.append("  zxAnXdsl2LConfSosCrcUs             = ").append(zxAnXdsl2LConfSosCrcUs).append("\n");
		sb.append("  zxAnXdsl2LConfMaximumSosDs         = ").append(zxAnXdsl2LConfMaximumSosDs).append("\n");
		sb.append("  zxAnXdsl2LConfMaximumSosUs         = ").append(zxAnXdsl2LConfMaximumSosUs).append("\n");
		sb.append("  zxAnXdsl2LConfSosSnrmOffsetRocDs   = ").append(zxAnXdsl2LConfSosSnrmOffsetRocDs).append("\n");
		sb.append("  zxAnXdsl2LConfSosSnrmOffsetRocUs   = ").append(zxAnXdsl2LConfSosSnrmOffsetRocUs).append("\n");
		sb.append("  zxAnXdsl2LConfSosMinInpRocDs       = ").append(zxAnXdsl2LConfSosMinInpRocDs).append("\n");
		sb.append("  zxAnXdsl2LConfSosMinInpRocUs       = ").append(zxAnXdsl2LConfSosMinInpRocUs).append("\n");
		return sb.toString();
	}
}
