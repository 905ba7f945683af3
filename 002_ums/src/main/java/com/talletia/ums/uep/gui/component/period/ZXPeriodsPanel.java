/*
 * Builds one localized sentence per period kind through overloaded static methods: each picks a
 * bundle pattern, fills it with MessageFormat and appends the start and end range. Shared helpers
 * word the frequency, weekdays and times, turning a null calendar or a null frequency into empty
 * text, so a partly filled info still formats.
 */
package com.talletia.ums.uep.gui.component.period;

import java.text.DateFormatSymbols;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.talletia.ums.uep.gui.component.Utilities;

/**
 * Describes a task period in words, e.g. "Every 2 week(s) on Monday, Friday, at 08:00:00; from
 * 2024-01-01 00:00:00", the texts coming from the component library's bundle.
 */
public class ZXPeriodsPanel
{
    /**
     * The private constructor keeps the class from being instantiated; every method is static.
     */
    private ZXPeriodsPanel()
    {
    }

    public static String getPeriodsPaneDetailMsg(HourOfPeriodInfo info)
    {
        return format("Period.hour", new Object[] { String.valueOf(info.getHour()), time(info.getStartTime()) })
            + range(info);
    }

    public static String getPeriodsPaneDetailMsg(DayOfPeriodInfo info)
    {
        return format("Period.day", new Object[] { String.valueOf(info.getDayInterval()),
            frequency(info.getFrequencyInfo()) })
            + range(info);
    }

    public static String getPeriodsPaneDetailMsg(WeekOfPeriodInfo info)
    {
        StringBuffer days = new StringBuffer();
        int[] selected = info.getSelectedDayOfWeek();
        for (int i = 0; i < selected.length; i++)
        {
            // Joins the chosen weekdays with commas, e.g. {2, 6} becomes "Monday, Friday" in an
            // English locale; an empty array gives empty text.
            days.append(i > 0 ? ", " : "").append(weekday(selected[i]));
        }
        return format("Period.week", new Object[] { String.valueOf(info.getWeeklyInterval()), days.toString(),
            frequency(info.getFrequencyInfo()) })
            + range(info);
    }

    public static String getPeriodsPaneDetailMsg(MonthOfPeriodInfo info)
    {
        String text;
        // Month type 0 means a fixed day of the month; every other value takes the
        // weekday-in-month branch.
        if (info.getSelectedMonthType() == 0)
        {
            text = format("Period.monthDay", new Object[] { String.valueOf(info.getDayOfMonthInterval()),
                String.valueOf(info.getDayOfMonth()), frequency(info.getFrequencyInfo()) });
        }
        else
        {
            // The ordinal comes from a bundle key built from whichOneOfMonth, e.g. 2 looks up
            // Period.ordinal.2.
            text = format("Period.monthWeek", new Object[] { String.valueOf(info.getDayOfWeekInMonthInterval()),
                Utilities.getLocalizedString("Period.ordinal." + info.getWhichOneOfMonth()),
                weekday(info.getDayOfWeek()), frequency(info.getFrequencyInfo()) });
        }
        return text + range(info);
    }

    public static String getPeriodsPaneDetailMsg(OnceOfPeriodInfo info)
    {
        return format("Period.once", new Object[] { dateTime(info.getExecuteDate()) }) + range(info);
    }

    private static String frequency(FrequencyInfo info)
    {
        if (info == null)
        {
            return "";
        }
        // Only HOURS selects the window wording; ONCE and any other type fall through to the
        // single-time wording.
        if (info.getSelectedFrequencyType() == FrequencyInfo.HOURS)
        {
            return format("Frequency.hours", new Object[] { String.valueOf(info.getParticleSize()),
                time(info.getTimeFieldPeriodStart()), time(info.getTimeFieldPeriodEnd()) });
        }
        return format("Frequency.once", new Object[] { time(info.getExecuteTimeOfOnce()) });
    }

    private static String range(PeriodInfo info)
    {
        if (info.getStartDate() == null)
        {
            return "";
        }
        // A missing end date means an open-ended period, worded with the from-only pattern.
        if (info.getEndDate() == null)
        {
            return format("Period.from", new Object[] { dateTime(info.getStartDate()) });
        }
        return format("Period.fromTo", new Object[] { dateTime(info.getStartDate()), dateTime(info.getEndDate()) });
    }

    private static String weekday(int dayOfWeek)
    {
        String[] names = new DateFormatSymbols().getWeekdays();
        // DateFormatSymbols weekdays are indexed by Calendar's 1 to 7 with index 0 empty, so a day
        // outside that range is printed as its number, e.g. 9 stays "9".
        return dayOfWeek >= Calendar.SUNDAY && dayOfWeek <= Calendar.SATURDAY ? names[dayOfWeek] : String
            .valueOf(dayOfWeek);
    }

    private static String time(Calendar calendar)
    {
        // Prints only the time of day on a 24-hour clock in the default time zone, e.g. 8 pm
        // becomes 20:00:00.
        return calendar == null ? "" : new SimpleDateFormat("HH:mm:ss").format(calendar.getTime());
    }

    private static String dateTime(Calendar calendar)
    {
        return calendar == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    }

    private static String format(String key, Object[] args)
    {
        // The bundle text is a MessageFormat pattern, so {0}, {1} and so on take the args in
        // order, and a literal apostrophe in it must be doubled.
        return MessageFormat.format(Utilities.getLocalizedString(key), args);
    }
}
