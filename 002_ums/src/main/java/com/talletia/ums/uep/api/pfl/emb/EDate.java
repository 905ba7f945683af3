/*
 * Immutable message value holding an instant as epoch milliseconds, plus static helpers that
 * convert between Date and a "date|zone" text form. toMmlString writes the local time in the given
 * zone followed by the zone id, and getDateByMml splits that text at the bar and parses the date
 * in that zone. Equality and hashing use only the stored millisecond count.
 */
package com.talletia.ums.uep.api.pfl.emb;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class EDate
  implements EMessageObject
{
  private static final long serialVersionUID = -3275851678299487159L;
  public static final String TIME_AND_ZONE_SEP = "|";
  /**
   * Only the millisecond count is kept, so later changes to the caller's Date do not affect this
   * value, and getDate hands out a fresh Date each time.
   */
  private final long value;

  public EDate( Date date )
  {
    // A null date throws NullPointerException here.
    this.value = date.getTime();
  }

  public Date getDate()
  {
    return new Date(this.value);
  }

  public boolean equals(Object object) {
    if (object == null) {
    	return false;
    }

    if (getClass() != object.getClass()) {
    	return false;
    }

    EDate anotherObject = (EDate)object;

    return this.value == anotherObject.value;
  }

  public int hashCode()
  {
    // Folds the high 32 bits into the low 32, the same way Long.hashCode does.
    return (int)(this.value ^ this.value >>> 32);
  }

  public String toString()
  {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss s");
    return format.format(new Date(this.value));
  }

  /**
   * Returns null when dateStr is null or cannot be parsed. The zone is set before parsing, so the
   * text is read as local time in that zone, or in the JVM default zone when timezoneId is null.
   */
  private static Date getDateTime(String dateStr, String timezoneId) {
    Date d = null;
    SimpleDateFormat addformater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    if (timezoneId != null) {
      addformater.setTimeZone(TimeZone.getTimeZone(timezoneId));
    }

    if (dateStr == null) {
    	return null;
    }
    try {
      d = addformater.parse(dateStr);
      return d;
    } catch (ParseException _ex) {
    }
    return null;
  }

  public static Date getDateByMml(String mml)
  {
    // Splits at the first bar: "2020-01-02 03:04:05|UTC" becomes "2020-01-02 03:04:05" and "UTC".
    // Text without a bar is parsed in the default zone, and a null mml throws
    // NullPointerException.
    int i = mml.indexOf("|");
    if (i != -1)
    {
      String dateStr = mml.substring(0, i);
      String timezoneId = mml.substring(i + "|".length());
      return getDateTime(dateStr, timezoneId);
    }
    return getDateTime(mml, null);
  }

  /**
   * Output such as "2020-01-02 03:04:05|UTC"; a null zone yields the default zone id after the bar.
   */
  public static String toMmlString(Date date, String timezoneId)
  {
    if (date == null) {
    	return null;
    }

    SimpleDateFormat addformater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    if (timezoneId != null) {
      addformater.setTimeZone(TimeZone.getTimeZone(timezoneId));
    }

    // The bar and a zone id are always written, so getDateByMml can read the output back in the
    // same zone.
    return addformater.format(date) + "|" + (timezoneId != null ? timezoneId : addformater.getTimeZone().getID());
  }
}
