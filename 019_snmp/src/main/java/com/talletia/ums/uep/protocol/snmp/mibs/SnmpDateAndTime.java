/*
 * Converts a date-time between a readable text form such as 2024-3-5,13:30:15.2,+5:30 and an 8- or
 * 11-octet encoding. The encoding is a two-octet year, then one octet each for month, day, hour,
 * minute, second and decisecond, then optionally a direction character and the hours and minutes
 * of a UTC offset. Text is parsed field by field into zero-padded hex strings, which are packed
 * into bytes. Octets, given either as a byte array or as a quoted colon-separated hex string, are
 * split into nibbles by properArray and rebuilt into text by convBytesToString. Every field passes
 * a range check that throws IllegalArgumentException when it fails.
 */
package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.Serializable;
import java.util.StringTokenizer;

class SnmpDateAndTime implements Serializable
{
	private static final long serialVersionUID = 1288629696519148188L;

	/**
	 * Encoded octets: 8 bytes without a UTC offset, 11 with one.
	 */
	byte[] byteArr = null;
	/**
	 * Text returned by toString; for text input it is the caller's string as given, not a
	 * normalized form.
	 */
	String dateStr = null;

	/**
	 * Accepts either a quoted hex form like '07:e8:03:05:0d:1e:0f:02' or the text form. A wrong
	 * field count or range throws IllegalArgumentException, and so does a non-numeric field, since
	 * NumberFormatException from parseInt is a subclass of it.
	 */
	public SnmpDateAndTime(String str)
	{
		// The hex form needs both quotes and a colon; a plain time like 13:30 has colons but no
		// quotes, so it goes to the text branch.
		if (str.startsWith("'") && str.endsWith("'") && str.indexOf(":") != -1)
		{
			String newAdrStr = str.substring(1, str.length()-1);
			StringTokenizer token = new StringTokenizer (newAdrStr, ":");
			byte[] dptData = new byte[token.countTokens()];
			String tmpStr = "";
			int index = 0;
			while (token.hasMoreTokens())
			{
				tmpStr = token.nextToken();
				// Each token is read as hex, so e8 gives 232, which the byte cast stores as -24;
				// properArray masks the nibbles so the sign does not reach the decoded values.
				dptData[index] = (byte) Integer.parseInt(tmpStr, 16);
				index++;
			}
			// Decoding here also validates: convBytesToString throws unless there are 8 or 11
			// octets with in-range fields, so byteArr is set only for input that passes.
			byte[] nibbleData =  properArray (dptData);
			dateStr =  convBytesToString (nibbleData);
			byteArr = new byte [dptData.length];
			System.arraycopy (dptData, 0, byteArr, 0, dptData.length);
		}
		else
		{
			// The text is stored as given, so toString echoes the caller's spacing and lack of
			// zero padding.
			dateStr = str;
			StringBuffer tmpBuffer = null;
	
			StringTokenizer dateStrTokenizer = new StringTokenizer (str, ",");
			int totalToken = dateStrTokenizer.countTokens();
			// Two comma tokens mean date and time only; a third carries the UTC offset.
			if (totalToken < 2)
			{
				String message = "Invalid DateAndTime value: the date, time and optional UTC direction values should be present in the DateAndTime value :" + str;
				throw new IllegalArgumentException (message);
			}
			if (totalToken > 3)
			{
				String message = "Invalid DateAndTime value: only the date, time and utc direction values are allowed :" + str;
				throw new IllegalArgumentException (message);
			}
	
			String dateString = dateStrTokenizer.nextToken();
			StringTokenizer dateTokenizer = new StringTokenizer (dateString, "-");
			if (dateTokenizer.countTokens() != 3)
			{
				String message = "Wrong number of Date arguments: The year, month and day values should be present in the DateAndTime value :" + dateString;
				throw new IllegalArgumentException (message);
			}
			String tmpString = null;
			String dayStr = null;
			String monthStr = null;
			String yearStr = null;
			int dateInt = 0;
			int monthInt = 0;
			int yearInt = 0;
			int dateCount = 0;
			String totalDateBinRep = "";
	
			//Getting year
			tmpString = dateTokenizer.nextToken();
			yearInt = Integer.parseInt (tmpString);
			isValidYear (yearInt);
			// The year becomes hex digits padded to four: 2024 is 7e8, padded to 07e8, which later
			// packs into the bytes 07 and e8.
			yearStr = Integer.toHexString(yearInt);
	
			dateCount = 0;
			tmpBuffer = new StringBuffer (yearStr);
			while (dateCount < (4-yearStr.length()))
			{
				// insert(0, 0) inserts the int 0, which appears as the character '0'.
				tmpBuffer.insert (0, 0);
				dateCount++;
			}
			yearStr = tmpBuffer.toString();
	
			//Getting month
			tmpString = dateTokenizer.nextToken();
			monthInt = Integer.parseInt (tmpString);
			isValidMonth (monthInt);
			monthStr = Integer.toHexString(monthInt);
	
			dateCount = 0;
			tmpBuffer = new StringBuffer (monthStr);
			// Each later field is padded to two hex digits, so month 3 becomes 03 and fills
			// exactly one byte.
			while (dateCount < (2-monthStr.length()))
			{
				tmpBuffer.insert (0, 0);
				dateCount++;
			}
			monthStr = tmpBuffer.toString();
	
			//Getting day
			tmpString =  dateTokenizer.nextToken();
			dateInt = Integer.parseInt (tmpString);
			isValidDay (dateInt);
			dayStr = Integer.toHexString(dateInt);
	
			dateCount = 0;
			tmpBuffer = new StringBuffer (dayStr);
			while (dateCount < (2-dayStr.length()))
			{
				tmpBuffer.insert (0, 0);
				dateCount++;
			}
			dayStr = tmpBuffer.toString();
	
			dateString = dateStrTokenizer.nextToken();
			// Both ':' and '.' split the time, so 13:30:15.2 yields four tokens: hour, minute,
			// second and decisecond.
			StringTokenizer timeTokenizer = new StringTokenizer (dateString, ":.");
			if (timeTokenizer.countTokens() != 4)
			{
				String message = "Wrong number of Time arguments: the hour,minute,second and decisecond values should be present in the DateAndTime value :" + dateString;
				throw new IllegalArgumentException (message);
			}
			String hourStr = null;
			String minsStr = null;
			String secStr = null;
			String deciStr = null;
	
			//Getting hour
			tmpString = timeTokenizer.nextToken();
			dateInt = Integer.parseInt (tmpString);
			isValidHour (dateInt);
			hourStr = Integer.toHexString(dateInt);
	
			dateCount = 0;
			tmpBuffer = new StringBuffer (hourStr);
			while (dateCount < (2-hourStr.length()))
			{
				tmpBuffer.insert (0, 0);
				dateCount++;
			}
			hourStr = tmpBuffer.toString();
	
			//Getting minute
			tmpString = timeTokenizer.nextToken();
			dateInt = Integer.parseInt (tmpString);
			isValidMin (dateInt);
			minsStr = Integer.toHexString(dateInt);
	
			dateCount = 0;
			tmpBuffer = new StringBuffer (minsStr);
			while (dateCount < (2-minsStr.length()))
			{
				tmpBuffer.insert (0, 0);
				dateCount++;
			}
			minsStr = tmpBuffer.toString();
	
			//Getting second
			tmpString = timeTokenizer.nextToken();
			dateInt = Integer.parseInt (tmpString);
			isValidSec (dateInt);
			secStr = Integer.toHexString(dateInt);
	
			dateCount = 0;
			tmpBuffer = new StringBuffer (secStr);
			while (dateCount < (2-secStr.length()))
			{
				tmpBuffer.insert (0, 0);
				dateCount++;
			}
			secStr = tmpBuffer.toString();
	
			//Getting deci second
			tmpString = timeTokenizer.nextToken();
			dateInt = Integer.parseInt (tmpString);
			isValidDsec (dateInt);
			deciStr = Integer.toHexString(dateInt);
	
			dateCount = 0;
			tmpBuffer = new StringBuffer (deciStr);
			while (dateCount < (2-deciStr.length()))
			{
				tmpBuffer.insert (0, 0);
				dateCount++;
			}
			deciStr = tmpBuffer.toString();
			String hrsUtcStr = null;
			String minUtcStr = null;
			String directionStr =null;
			if (dateStrTokenizer.hasMoreTokens())
			{
				dateString = dateStrTokenizer.nextToken();
				StringTokenizer utcTokenizer = new StringTokenizer (dateString, ":");
				if (utcTokenizer.countTokens() != 2)
				{
					String message = "Wrong number of UTC arguments : the hour and minutes values should be present in the DateAndTime value :" + dateString;
					throw new IllegalArgumentException (message);
				}
				char dateChar = ' ';
				// The direction is stored as the hex of its ASCII code, 2b for '+' and 2d for '-'.
				// With neither sign, dateChar stays a space and isValidDir throws.
				if (dateString.indexOf ("+") != -1)
				{
					directionStr = "2b";
					dateChar = '+';
				}
				else if (dateString.indexOf ("-") != -1)
				{
					directionStr = "2d";
					dateChar = '-';
				}
				isValidDir (dateChar);
	
				// Drops the first character, taken to be the sign, so +5:30 leaves 5 and 30 for
				// the hour and minute tokens.
				dateString = dateString.substring (1);
				utcTokenizer = new StringTokenizer (dateString, ":");
	
				//Getting hour for UTC
				tmpString = utcTokenizer.nextToken();
				dateInt = Integer.parseInt (tmpString);
				isValidHutc (dateInt);
				hrsUtcStr = Integer.toHexString(dateInt);
	
				dateCount = 0;
				tmpBuffer = new StringBuffer (hrsUtcStr);
				while (dateCount < (2-hrsUtcStr.length()))
				{
					tmpBuffer.insert (0, 0);
					dateCount++;
				}
				hrsUtcStr = tmpBuffer.toString();
	
				//Getting minutes for UTC
				tmpString = utcTokenizer.nextToken();
				dateInt = Integer.parseInt (tmpString);
				isValidMutc (dateInt);
				minUtcStr = Integer.toHexString(dateInt);
	
				dateCount = 0;
				tmpBuffer = new StringBuffer (minUtcStr);
				while (dateCount < (2-minUtcStr.length()))
				{
					tmpBuffer.insert (0, 0);
					dateCount++;
				}
				minUtcStr = tmpBuffer.toString();
	
				// With an offset the hex string has 4 + 9*2 = 22 digits, which fill 11 bytes.
				byteArr = new byte[11];
				totalDateBinRep = 	new StringBuffer (yearStr).append (monthStr).append (dayStr)
									.append (hourStr).append (minsStr)
									.append (secStr).append (deciStr).append (directionStr)
									.append (hrsUtcStr).append (minUtcStr).toString();
			}
			else
			{
				// Without an offset it has 4 + 6*2 = 16 digits, which fill 8 bytes.
				byteArr = new byte[8];
				totalDateBinRep = 	new StringBuffer (yearStr).append (monthStr).append (dayStr)
									.append (hourStr).append (minsStr)
									.append (secStr).append (deciStr).toString();
			}
	
			//Create the byte array for the hex string
			for (int count = 0; count < (totalDateBinRep.length()-1); count+=2)
			{
				// Each pair of hex digits becomes one byte; 2024-3-5,13:30:15.2,+5:30 yields 07 e8
				// 03 05 0d 1e 0f 02 2b 05 1e.
				byteArr[count/2] = (byte) Integer.parseInt (totalDateBinRep.substring(count, count+2), 16);
			}
		}
	}

	/**
	 * Decodes the octets into text first, so a wrong length or an out-of-range field throws before
	 * byteArr is set; byteArr then receives a copy of adrVal.
	 */
	SnmpDateAndTime (byte[] adrVal)
	{
		byte[] nibbleData = properArray (adrVal);
		dateStr = convBytesToString (nibbleData);
		int length = adrVal.length;
		byteArr = new byte [length];
		System.arraycopy (adrVal, 0, byteArr, 0, adrVal.length);
	}

	/**
	 * Returns the encoded octets held in byteArr, 8 or 11 bytes after a successful construction.
	 */
	byte[] byteValue()
	{
		return byteArr;
	}

	/**
	 * Expects the nibble array from properArray, one entry per hex digit, so it checks lengths 16
	 * and 22 while the messages speak of 8 and 11 bytes. Fields are read in order, with dateCount
	 * moving past the digits used, and each is range-checked before it is appended, so the first
	 * invalid field throws.
	 */
	String convBytesToString (byte[] data) throws IllegalArgumentException
	{
		int dateCount = 0;
		String dateStr = "";
		int length = data.length;

		if (length != 16 && length != 22)
		{
			String message = SnmpUtils.getString ("Exception:SnmpDataAndTime:The byte [] length should be either 8 or 11");
			MibOperations.debugPrint (message);
			throw new IllegalArgumentException (SnmpUtils.getString ("The byte [] length should be either 8 or 11"));
		}
		String tmpStr = null;

		//Get the year filed from the hex octet string
		int dateNo = data[dateCount] * 4096 + data[dateCount+1] * 256 + data[dateCount+2] * 16 + data[dateCount+3];
		isValidYear (dateNo);
		tmpStr = new StringBuffer (dateStr).append (dateNo).append ("-").toString();
		dateStr = tmpStr;
		dateCount+=4;

		//Get the month filed from the hex octet string
		dateNo =  data[dateCount]*16 + data[dateCount+1];
		isValidMonth (dateNo);
		tmpStr = new StringBuffer (dateStr).append (dateNo).append ("-").toString();
		dateStr = tmpStr;
		dateCount+=2;

		//Get the day filed from the hex octet string
		dateNo =  data[dateCount]*16 + data[dateCount+1];
		isValidDay (dateNo);
		tmpStr = new StringBuffer (dateStr).append (dateNo).append (",").toString();
		dateStr = tmpStr;
		dateCount+=2;

		//Get the hour filed from the hex octet string
		dateNo =  data[dateCount]*16 + data[dateCount+1];
		isValidHour (dateNo);
		tmpStr = new StringBuffer (dateStr).append (dateNo).append (":").toString();
		dateStr = tmpStr;
		dateCount+=2;

		//Get the minute filed from the hex octet string
		dateNo =  data[dateCount]*16 + data[dateCount+1];
		isValidMin (dateNo);
		tmpStr = new StringBuffer (dateStr).append (dateNo).append (":").toString();
		dateStr = tmpStr;
		dateCount+=2;

		//Get the second filed from the hex octet string
		dateNo =  data[dateCount]*16 + data[dateCount+1];
		isValidSec (dateNo);
		tmpStr = new StringBuffer (dateStr).append (dateNo).append (".").toString();
		dateStr = tmpStr;
		dateCount+=2;

		//Get the deci second field from the hex octet string
		dateNo =  data[dateCount]*16 + data[dateCount+1];
		isValidDsec (dateNo);
		tmpStr = new StringBuffer (dateStr).append (dateNo).toString();
		dateStr = tmpStr;
		dateCount+=2;

		// Only an 11-byte value carries the direction and UTC offset fields.
		if (length > 16 && length != 32)
		{
			tmpStr = new StringBuffer (dateStr).append (",").toString();
			dateStr = tmpStr;

			//Get the direction field from the hex octet string
			char x = (char) (data[dateCount]*16 + data[dateCount+1]);
			isValidDir (x);
			tmpStr = new StringBuffer (dateStr).append (x).toString();
			dateStr = tmpStr;
			dateCount+=2;

			//Get the hours from UTC from the hex octet string
			dateNo =  data[dateCount]*16 + data[dateCount+1];
			isValidHutc (dateNo);
			tmpStr = new StringBuffer (dateStr).append (dateNo).append (":").toString();
			dateStr = tmpStr;
			dateCount+=2;

			//Get the minute filed from UTC from the hex octet string
			dateNo =  data[dateCount]*16 + data[dateCount+1];
			isValidMutc (dateNo);
			tmpStr = new StringBuffer (dateStr).append (dateNo).toString();
			dateStr = tmpStr;
		}
		// For the 11 bytes above, the result is 2024-3-5,13:30:15.2,+5:30, with no zero padding on
		// any field.
		return dateStr;
	}

	/**
	 * Each isValid method returns silently when its argument is in range. Otherwise it passes a
	 * message to MibOperations.debugPrint and throws IllegalArgumentException. The day check
	 * accepts 1 to 31 without comparing it against the month.
	 */
	private void isValidDay (int date) throws IllegalArgumentException
	{
		if (date >= 1 && date <= 31)
		{
			return;
		}
		String message = SnmpUtils.getString ("Exception: SnmpDataAndTime: Not a valid date");
		MibOperations.debugPrint (message);
		throw new IllegalArgumentException (SnmpUtils.getString ("Not a valid date"));
	}

	private void isValidDir (char dir) throws IllegalArgumentException
	{
		if (dir == '+' || dir == '-')
		{
			return;
		}
		String message = SnmpUtils.getString ("Exception: SnmpDataAndTime: Not a valid direction");
		MibOperations.debugPrint (message);
		throw new IllegalArgumentException (SnmpUtils.getString ("Not a valid direction"));
	}

	private void isValidDsec (int date) throws IllegalArgumentException
	{
		if (date >= 0 && date <= 9)
		{
			return;
		}
		String message = SnmpUtils.getString ("Exception: SnmpDataAndTime: Not a valid deci second");
		MibOperations.debugPrint (message);
		throw new IllegalArgumentException (SnmpUtils.getString ("Not a valid deci second"));
	}

	private void isValidHour (int date) throws IllegalArgumentException
	{
		if (date >= 0 && date <= 23)
		{
			return;
		}
		String message = SnmpUtils.getString ("Exception: SnmpDataAndTime: Not a valid hour");
		MibOperations.debugPrint (message);
		throw new IllegalArgumentException (SnmpUtils.getString ("Not a valid hour"));
	}

	/**
	 * The hour part of the UTC offset is accepted from 0 to 13.
	 */
	private void isValidHutc (int date) throws IllegalArgumentException
	{
		if (date >= 0 && date <= 13)
		{
			return;
		}
		String message = SnmpUtils.getString ("Exception: SnmpDataAndTime: Not a valid hour");
		MibOperations.debugPrint (message);
		throw new IllegalArgumentException (SnmpUtils.getString ("Not a valid hour"));
	}

	private void isValidMin (int date) throws IllegalArgumentException
	{
		if (date >= 0 && date <= 59)
		{
			return;
		}
		String message = SnmpUtils.getString ("Exception: SnmpDataAndTime: Not a valid minute");
		MibOperations.debugPrint (message);
		throw new IllegalArgumentException (SnmpUtils.getString ("Not a valid minute"));
	}

	private void isValidMonth (int date) throws IllegalArgumentException
	{
		if (date >= 1 && date <= 12)
		{
			return;
		}
		String message = SnmpUtils.getString ("Exception: SnmpDataAndTime: Not a valid month");
		MibOperations.debugPrint (message);
		throw new IllegalArgumentException (SnmpUtils.getString ("Not a valid month"));
	}

	private void isValidMutc (int date) throws IllegalArgumentException
	{
		if (date >= 0 && date <= 59)
		{
			return;
		}
		String message = SnmpUtils.getString ("Exception: SnmpDataAndTime: Not a valid minute");
		MibOperations.debugPrint (message);
		throw new IllegalArgumentException (SnmpUtils.getString ("Not a valid minute"));
	}

	/**
	 * Seconds are accepted up to 60, one more than minutes, which leaves room for a leap second.
	 */
	private void isValidSec (int date) throws IllegalArgumentException
	{
		if (date >= 0 && date <= 60)
		{
			return;
		}
		String message = SnmpUtils.getString ("Exception: SnmpDataAndTime: Not a valid second");
		MibOperations.debugPrint (message);
		throw new IllegalArgumentException (SnmpUtils.getString ("Not a valid second"));
	}

	/**
	 * Four nibbles can decode to at most 65535, so from the byte path any year passes this check.
	 */
	private void isValidYear (int date) throws IllegalArgumentException
	{
		if (date >= 0 && date <= 65536)
		{
			return;
		}
		String message = SnmpUtils.getString ("Exception: SnmpDataAndTime: Not a valid year");
		MibOperations.debugPrint (message);
		throw new IllegalArgumentException (SnmpUtils.getString ("Not a valid year"));
	}

	// Splits each byte into its high and low nibble
	byte[] properArray (byte[] dat)
	{
		int length = dat.length;
		{
			// The output is twice the input length, with the high nibble first: 07 e8 becomes 0,
			// 7, 14, 8.
			byte[] newBt = new byte[length * 2];
			int pos = 0;
			for (int count = 0; count < dat.length; count++)
			{
				// The shift sign-extends negative bytes, so the 0x0F mask is needed: -24 (0xe8) >>
				// 4 is -2, and masking gives 14.
				newBt[pos] = (byte) ((dat[count] >> 4) & 0x0F);
				pos  = pos + 1;
				newBt[pos] = (byte) (dat[count] & 0x0F);
				pos  = pos + 1;
			}
			return newBt;
		}
	}

	/**
	 * Returns the caller's text for the text constructor, or the decoded text for the hex and byte
	 * forms.
	 */
	public String toString()
	{
		return dateStr;
	}
}
