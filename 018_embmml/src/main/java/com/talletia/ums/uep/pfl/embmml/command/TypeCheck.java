/*
 * Validates parameter values given as text against their declared type and the optional limits
 * from the command definition. The is* predicates answer a plain yes or no from a pattern and
 * range test. Numeric check* methods end in checkIntegral, which clips the limits to the Java
 * type's own range, or in checkRange, which works on doubles. The *Argument methods and
 * check2DTable apply one element check per array entry. Every member is static and the only fields
 * are immutable patterns, so calls need no order and share no state.
 */
package com.talletia.ums.uep.pfl.embmml.command;

import com.talletia.ums.uep.pfl.embmml.common.DateWithTimeZone;
import com.talletia.ums.uep.pfl.embmml.common.EMBMmlConst;
import com.talletia.ums.uep.pfl.embmml.common.EnumParaValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks one parameter value against its type. The check* methods answer a CheckValidResult
 * whose code is one of EMBMmlConst.CHECK_*: 0 success, 10 the value does not fit the type,
 * 11 the limits of the definition are not numbers, 12 the value is outside the limits (the scalar
 * checks then give the limits, e.g. "[1,10]", as the result text). A null limit is no limit.
 * The *Argument methods check every element of an array value and answer the first failure.
 */
public class TypeCheck
{
	/**
	 * Groups 1 and 2 hold hour and minute. The pattern only fixes the digit counts; isTime then
	 * bounds the hour to 0..23 and the minute to 0..59.
	 */
	private static final Pattern MINUTE_TIME = Pattern.compile("(\\d{1,2}):(\\d{1,2})");

	/**
	 * There are three groups here. isTime walks groups 2 up to groupCount, so the seconds get the
	 * same 59 bound as the minutes.
	 */
	private static final Pattern SECOND_TIME = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})");

	/**
	 * Only screens the shape of the date. A month of 13 passes here and is then rejected by the
	 * non-lenient parse in isDate.
	 */
	private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2}");

	/** a number with an optional unit: D(ay), W(eek), M(onth), Y(ear), H(our), N (minute), S(econd) */
	private static final Pattern DURATION = Pattern.compile("(\\d+)([DWMYHNS]?)");

	private TypeCheck()
	{
	}

	public static boolean isBoolean(String value)
	{
		// equalsIgnoreCase returns false for a null argument, so null is not a boolean. "TRUE" and
		// "False" both pass.
		return "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value);
	}

	public static boolean isString(String value)
	{
		// Any non-null text counts as a string, the empty string included.
		return value != null;
	}

	/**
	 * A letter followed by letters, digits or '_'.
	 */
	public static boolean isIdentifier(String value)
	{
		// Character.isLetter and isLetterOrDigit accept Unicode letters and digits, not only ASCII
		// ones. Null and empty values fail at this first test.
		if (value == null || value.length() == 0 || !Character.isLetter(value.charAt(0)))
		{
			return false;
		}
		for (int i = 1; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_')
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * yyyy-MM-dd
	 */
	public static boolean isDate(String value)
	{
		// DateFormat.parse(String) may stop before the end of the text, so this full-match regex
		// is what keeps trailing characters out.
		if (value == null || !DATE.matcher(value).matches())
		{
			return false;
		}
		// SimpleDateFormat is not thread-safe, so a new one is made per call rather than one
		// shared between static callers.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Non-lenient parsing rejects out-of-range fields, such as day 32, instead of rolling them
		// into the next month.
		format.setLenient(false);
		try
		{
			format.parse(value);
			return true;
		}
		catch (ParseException e)
		{
			return false;
		}
	}

	/**
	 * yyyy-MM-dd HH:mm:ss, optionally followed by |timezoneid, as DateWithTimeZone reads it.
	 */
	public static boolean isDateTime(String value)
	{
		return value != null && DateWithTimeZone.isMmlString(value);
	}

	/**
	 * HH:mm:ss
	 */
	public static boolean isSecondTime(String value)
	{
		return isTime(SECOND_TIME, value);
	}

	/**
	 * HH:mm
	 */
	public static boolean isMinuteTime(String value)
	{
		return isTime(MINUTE_TIME, value);
	}

	/**
	 * HH:mm-HH:mm, e.g. 10:25-15:35
	 */
	public static boolean isMinuteSlice(String value)
	{
		// Both halves must be valid times. isSlice does not compare them, so an end time before
		// the start time still passes.
		return isSlice(MINUTE_TIME, value);
	}

	/**
	 * HH:mm:ss-HH:mm:ss, e.g. 10:25:34-15:35:34
	 */
	public static boolean isSecondSlice(String value)
	{
		return isSlice(SECOND_TIME, value);
	}

	public static CheckValidResult checkInt(String value, String maxValue, String minValue)
	{
		// Example: checkInt("5", "10", "1") gives max = min(Integer.MAX_VALUE, 10) = 10 and min =
		// max(Integer.MIN_VALUE, 1) = 1, so 5 succeeds.
		return checkIntegral(value, maxValue, minValue, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public static CheckValidResult checkLongInt(String value, String maxValue, String minValue)
	{
		return checkIntegral(value, maxValue, minValue, Long.MIN_VALUE, Long.MAX_VALUE);
	}

	public static CheckValidResult checkShort(String value, String maxValue, String minValue)
	{
		return checkIntegral(value, maxValue, minValue, Short.MIN_VALUE, Short.MAX_VALUE);
	}

	public static CheckValidResult checkByte(String value, String maxValue, String minValue)
	{
		// Example: checkByte("200", null, null) parses as a long, but the max is 127, so the
		// result is CHECK_PARA_VALUE_OVERFLOW with text "[-128,127]".
		return checkIntegral(value, maxValue, minValue, Byte.MIN_VALUE, Byte.MAX_VALUE);
	}

	public static CheckValidResult checkFloat(String value, String maxValue, String minValue)
	{
		// Float values are checked exactly as doubles, so the same text and limits give the same
		// result as checkDouble.
		return checkDouble(value, maxValue, minValue);
	}

	public static CheckValidResult checkDouble(String value, String maxValue, String minValue)
	{
		// parseDouble answers null for null, unparsable or NaN text, and each of these becomes a
		// type mismatch. "Infinity" parses, so only a limit can reject it.
		Double d = parseDouble(value);
		if (d == null)
		{
			return result(EMBMmlConst.CHECK_PARA_TYPE_NOT_MATCH, "");
		}
		return checkRange(d.doubleValue(), maxValue, minValue);
	}

	/**
	 * A number, optionally followed by '%'.
	 */
	public static CheckValidResult checkPercent(String value, String maxValue, String minValue)
	{
		// stripSuffix removes one trailing IDENTIFIER_PERCENT, so a value with the suffix and the
		// same value without it check the same.
		return checkDouble(stripSuffix(value, EMBMmlConst.IDENTIFIER_PERCENT), maxValue, minValue);
	}

	/**
	 * A number of degrees, optionally followed by 'C'.
	 */
	public static CheckValidResult checkTemperature(String value, String maxValue, String minValue)
	{
		return checkDouble(stripSuffix(value, EMBMmlConst.IDENTIFIER_TEMPERATURE), maxValue,
				minValue);
	}

	/**
	 * A whole number with an optional unit letter (D W M Y H N S); the limits apply to the number.
	 */
	public static CheckValidResult checkDuration(String value, String maxValue, String minValue)
	{
		// The whole value must match DURATION, so a sign or a space is a type mismatch.
		Matcher m = (value == null) ? null : DURATION.matcher(value);
		if (m == null || !m.matches())
		{
			return result(EMBMmlConst.CHECK_PARA_TYPE_NOT_MATCH, "");
		}
		// Only group 1, the digits, reaches checkIntegral, with a floor of 0. The unit letter does
		// not affect the limits: "30D" and "30" are both compared as 30. Digits beyond the range
		// of a long fail Long.parseLong and report a type mismatch.
		return checkIntegral(m.group(1), maxValue, minValue, 0, Long.MAX_VALUE);
	}

	/**
	 * The value must be one of the enumerate values (compared exactly).
	 */
	public static CheckValidResult checkEnumerate(String value, EnumParaValue enumValue)
	{
		// A missing enumeration is treated as a fault in the definition, not in the value.
		if (enumValue == null)
		{
			return result(EMBMmlConst.CHECK_PARA_DEFINE_ERROR, "");
		}
		// Whether the value belongs to the enumeration is decided by
		// EnumParaValue.isEnumValueValid.
		if (!enumValue.isEnumValueValid(value))
		{
			return result(EMBMmlConst.CHECK_PARA_VALUE_OVERFLOW, "");
		}
		return success();
	}

	public static CheckValidResult checkIntArgument(String[] values, String maxValue, String minValue)
	{
		// Stops at the first failing element and returns its result unchanged, so the caller gets
		// that element's code and range text. An empty array succeeds. The other *Argument methods
		// loop the same way.
		for (int i = 0; i < values.length; i++)
		{
			CheckValidResult res = checkInt(values[i], maxValue, minValue);
			// 0 is CHECK_SUCCESS, per the class comment.
			if (res.getResult() != 0)
			{
				return res;
			}
		}
		return success();
	}

	public static CheckValidResult checkLongIntArgument(String[] values, String maxValue,
			String minValue)
	{
		for (int i = 0; i < values.length; i++)
		{
			CheckValidResult res = checkLongInt(values[i], maxValue, minValue);
			if (res.getResult() != 0)
			{
				return res;
			}
		}
		return success();
	}

	public static CheckValidResult checkShortArgument(String[] values, String maxValue,
			String minValue)
	{
		for (int i = 0; i < values.length; i++)
		{
			CheckValidResult res = checkShort(values[i], maxValue, minValue);
			if (res.getResult() != 0)
			{
				return res;
			}
		}
		return success();
	}

	public static CheckValidResult checkByteArgument(String[] values, String maxValue,
			String minValue)
	{
		for (int i = 0; i < values.length; i++)
		{
			CheckValidResult res = checkByte(values[i], maxValue, minValue);
			if (res.getResult() != 0)
			{
				return res;
			}
		}
		return success();
	}

	public static CheckValidResult checkFloatArgument(String[] values, String maxValue,
			String minValue)
	{
		for (int i = 0; i < values.length; i++)
		{
			CheckValidResult res = checkFloat(values[i], maxValue, minValue);
			if (res.getResult() != 0)
			{
				return res;
			}
		}
		return success();
	}

	public static CheckValidResult checkDoubleArgument(String[] values, String maxValue,
			String minValue)
	{
		for (int i = 0; i < values.length; i++)
		{
			CheckValidResult res = checkDouble(values[i], maxValue, minValue);
			if (res.getResult() != 0)
			{
				return res;
			}
		}
		return success();
	}

	public static CheckValidResult checkEnumerateArgument(String[] values, EnumParaValue enumValue)
	{
		for (int i = 0; i < values.length; i++)
		{
			CheckValidResult res = checkEnumerate(values[i], enumValue);
			if (res.getResult() != 0)
			{
				return res;
			}
		}
		return success();
	}

	/**
	 * Only null elements fail here. Empty strings pass, as in isString.
	 */
	public static CheckValidResult checkStringArgument(String[] values)
	{
		for (int i = 0; i < values.length; i++)
		{
			if (!isString(values[i]))
			{
				return result(EMBMmlConst.CHECK_PARA_TYPE_NOT_MATCH, "");
			}
		}
		return success();
	}

	public static CheckValidResult checkIdentifierArgument(String[] values)
	{
		for (int i = 0; i < values.length; i++)
		{
			if (!isIdentifier(values[i]))
			{
				return result(EMBMmlConst.CHECK_PARA_TYPE_NOT_MATCH, "");
			}
		}
		return success();
	}

	public static CheckValidResult checkMinuteSliceArgument(String[] values)
	{
		for (int i = 0; i < values.length; i++)
		{
			if (!isMinuteSlice(values[i]))
			{
				return result(EMBMmlConst.CHECK_PARA_TYPE_NOT_MATCH, "");
			}
		}
		return success();
	}

	public static CheckValidResult checkSecondSliceArgument(String[] values)
	{
		for (int i = 0; i < values.length; i++)
		{
			if (!isSecondSlice(values[i]))
			{
				return result(EMBMmlConst.CHECK_PARA_TYPE_NOT_MATCH, "");
			}
		}
		return success();
	}

	/**
	 * Every row must be present; cells are strings of any content.
	 */
	public static CheckValidResult check2DTable(String[][] values)
	{
		// A null table is a type mismatch. An empty table with no rows succeeds.
		if (values == null)
		{
			return result(EMBMmlConst.CHECK_PARA_TYPE_NOT_MATCH, "");
		}
		for (int i = 0; i < values.length; i++)
		{
			// Only row presence is tested. Rows may differ in length and cells may be null.
			if (values[i] == null)
			{
				return result(EMBMmlConst.CHECK_PARA_TYPE_NOT_MATCH, "");
			}
		}
		return success();
	}

	/**
	 * The type's own bounds start as the limits, and any given limit can only narrow them.
	 * Example: checkShort("40000", null, null) yields overflow "[-32768,32767]", and checkDuration
	 * relies on typeMin 0 to reject nothing negative, since its regex already excludes a sign.
	 */
	private static CheckValidResult checkIntegral(String value, String maxValue, String minValue,
			long typeMin, long typeMax)
	{
		long v;
		try
		{
			// The value is not trimmed, unlike the limits below, so " 5" or "5.0" is a type
			// mismatch.
			v = Long.parseLong(value);
		}
		catch (NumberFormatException e)
		{
			return result(EMBMmlConst.CHECK_PARA_TYPE_NOT_MATCH, "");
		}
		long max = typeMax;
		long min = typeMin;
		try
		{
			if (maxValue != null)
			{
				// Math.min keeps the tighter of the definition's maximum and the type's maximum. A
				// maximum above the type range is silently narrowed.
				max = Math.min(max, Long.parseLong(maxValue.trim()));
			}
			if (minValue != null)
			{
				min = Math.max(min, Long.parseLong(minValue.trim()));
			}
		}
		catch (NumberFormatException e)
		{
			// A limit that is not a whole number, such as "1.5", is a definition error. It is
			// reported even when the value itself would fit.
			return result(EMBMmlConst.CHECK_PARA_DEFINE_ERROR, "");
		}
		// If the minimum ends up above the maximum, no value can pass. The text then shows the two
		// clipped limits, e.g. "[10,5]".
		if (v < min || v > max)
		{
			return result(EMBMmlConst.CHECK_PARA_VALUE_OVERFLOW, "[" + min + "," + max + "]");
		}
		return success();
	}

	private static CheckValidResult checkRange(double v, String maxValue, String minValue)
	{
		Double max = null;
		Double min = null;
		if (maxValue != null)
		{
			// Floating limits are not clipped to any type range. checkFloat therefore gets the
			// same limits as checkDouble.
			max = parseDouble(maxValue.trim());
		}
		if (minValue != null)
		{
			min = parseDouble(minValue.trim());
		}
		// A limit given as text but parsed to null was not a number, which is a definition error.
		// That is why both the string and the parsed value are tested.
		if ((maxValue != null && max == null) || (minValue != null && min == null))
		{
			return result(EMBMmlConst.CHECK_PARA_DEFINE_ERROR, "");
		}
		if ((max != null && v > max.doubleValue()) || (min != null && v < min.doubleValue()))
		{
			// The range text quotes the limit strings as given, without trimming, and leaves an
			// absent side empty. Example: max "10" and no min gives "[,10]".
			return result(EMBMmlConst.CHECK_PARA_VALUE_OVERFLOW, "[" + (min == null ? "" : minValue)
					+ "," + (max == null ? "" : maxValue) + "]");
		}
		return success();
	}

	private static Double parseDouble(String value)
	{
		if (value == null)
		{
			return null;
		}
		try
		{
			double d = Double.parseDouble(value);
			// NaN is refused because every comparison with it is false, so it would pass any limit
			// in checkRange.
			return Double.isNaN(d) ? null : Double.valueOf(d);
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	private static String stripSuffix(String value, char suffix)
	{
		// Only one trailing suffix character is removed. "5%%" becomes "5%", which then fails to
		// parse.
		if (value != null && value.length() > 0 && value.charAt(value.length() - 1) == suffix)
		{
			return value.substring(0, value.length() - 1);
		}
		return value;
	}

	private static boolean isTime(Pattern pattern, String value)
	{
		Matcher m = (value == null) ? null : pattern.matcher(value);
		// Each group holds one or two digits, so parseInt cannot fail here. Group 1 is the hour
		// and must be at most 23.
		if (m == null || !m.matches() || Integer.parseInt(m.group(1)) > 23)
		{
			return false;
		}
		// Groups from 2 on, the minutes and for SECOND_TIME also the seconds, must each be at most
		// 59.
		for (int i = 2; i <= m.groupCount(); i++)
		{
			if (Integer.parseInt(m.group(i)) > 59)
			{
				return false;
			}
		}
		return true;
	}

	private static boolean isSlice(Pattern pattern, String value)
	{
		if (value == null)
		{
			return false;
		}
		// The value is cut at the first MML_2ARRAY_SEG. A value without one fails. A second
		// separator lands in the right half, which then fails the time pattern.
		int index = value.indexOf(EMBMmlConst.MML_2ARRAY_SEG);
		return index != -1 && isTime(pattern, value.substring(0, index))
				&& isTime(pattern, value.substring(index + 1));
	}

	private static CheckValidResult success()
	{
		return result(EMBMmlConst.CHECK_SUCCESS, "");
	}

	/**
	 * Every call creates a new CheckValidResult, so a caller may change the returned object
	 * without affecting other results.
	 */
	private static CheckValidResult result(byte code, String str)
	{
		CheckValidResult res = new CheckValidResult();
		res.setResult(code);
		res.setResultStr(str);
		return res;
	}
}
