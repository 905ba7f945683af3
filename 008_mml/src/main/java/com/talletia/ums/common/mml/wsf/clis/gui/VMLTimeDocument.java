/*
 * Formatted input document with separators at offsets 4, 7, 10, 13, 16 and 19. isValidString
 * splits on "-" into year, month and a remainder. The day is bounded by getMaxDay for that year
 * and month, the time pieces split on ":" are bounded by 23 and 59, and the last piece is bounded
 * by 59 and 999. A failed bound alerts and returns false; a missing token or short piece throws
 * and is only logged.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

class VMLTimeDocument extends FormatDocument {

	private DebugPrn dMsg = new DebugPrn(VMLTimeDocument.class.getName());

	private static final long serialVersionUID = -1239280542018933499L;

	private int sep1 = 4;

	private int sep2 = 7;

	private int sep3 = 10;

	private int sep4 = 13;

	private int sep5 = 16;

	private int sep6 = 19;

	public VMLTimeDocument(ParaTextField theTc, String initString) {
		super(theTc, initString);

	}

	protected boolean atSeparator(int offset) {

		return (
		(offset == sep1) || (offset == sep2) || (offset == sep3)
				|| (offset == sep4) || (offset == sep5) || (offset == sep6));
	}

	protected boolean isValidString(String theStr) {
		try {
			StringTokenizer st = new StringTokenizer(theStr, "-");

			// The year is only trimmed and passed to getMaxDay; it gets no range check of its own.
			String yea = st.nextToken().trim();
			String month = st.nextToken().trim();
			if (checkValue(12, month)) {
				String str1 = st.nextToken();
				String dat = str1.substring(0, 2).trim();
				if (checkValue(getMaxDay(yea, month), dat)) {
					StringTokenizer st1 = new StringTokenizer(str1.substring(2,
							str1.length()), ":");
					if (checkValue(23, st1.nextToken().trim())) {
						if (checkValue(59, st1.nextToken().trim())) {
							String lastStr = st1.nextToken();
							// The first two characters are bounded by 59. substring(3) skips the
							// character at index 2, and the remainder is bounded by 999.
							if (checkValue(59, lastStr.substring(0, 2))) {
								String ms = lastStr.substring(3).trim();
								if (checkValue(999, ms)) {
									return true;
								} else {
									alert();
									return false;
								}
							} else {
								alert();
								return false;
							}
						} else {
							alert();
							return false;
						}
					} else {
						alert();
						return false;
					}
				} else {
					alert();
					return false;
				}
			} else {
				alert();
				return false;
			}
		} catch (Exception e) {
			dMsg.warn("Exception", e);
		}
		return false;
	}

	/**
	 * Gives 31 for months 1, 3, 5, 7, 8, 10 and 12 or for unparseable input, and 30 for 4, 6, 9
	 * and 11. Month 2 gives 29 or 28 by GregorianCalendar's leap-year rule, and any other month
	 * number gives 0.
	 */
	public static int getMaxDay(String paraYear, String paraMonth) {
		int maxDay = 0;
		int year = 0;
		int month = 0;
		try {
			year = Integer.parseInt(paraYear);
			month = Integer.parseInt(paraMonth);
		} catch (Exception ex) {
			maxDay = 31;
			return maxDay;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			maxDay = 31;
			break;
		case 2: 
			Calendar cal = Calendar.getInstance();
			boolean isLeapYear = ((GregorianCalendar) cal).isLeapYear(year);
			if (isLeapYear)
				maxDay = 29;
			else
				maxDay = 28;
			break;
		case 4: 
		case 6: 
		case 9: 
		case 11:
			maxDay = 30;
			break;
		default:
			break;
		}
		return maxDay;
	}
}
