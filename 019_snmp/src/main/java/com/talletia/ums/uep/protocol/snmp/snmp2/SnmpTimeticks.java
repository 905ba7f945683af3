/*
 * Holds an unsigned tick count in the inherited value field and renders it either as a short clock
 * form or as a worded form of days, hours, minutes and seconds. Encoding reuses the unsigned
 * integer encoder with a different tag.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

public class SnmpTimeticks extends SnmpUnsignedInt
{

	private static final long serialVersionUID = -7092270317481757060L;
 // in 100ths of a second

    
    public SnmpTimeticks(long ticks)
    {
        super(ticks);
        // The superclass constructor sets Type to 66, so this overwrite has to come after super
        // for the variable to report and encode as 67.
        Type = 67;
    }

    int encode(byte buf[], int pos) throws ArrayIndexOutOfBoundsException
    {
        // The long is narrowed to int, and that bit pattern goes to the encoder with tag 67.
        return ASNTypes.encodeUInt(buf, pos, (int) value, 67);
    }

    String fmt(int n)
    {
        String s = String.valueOf(n);

        // Pads single digits to two places, so 7 becomes "07".
        if(s.length() < 2)
            s = "0" + s;
        return s;
    }

    public String toShortString()
    {
        StringBuffer sb = new StringBuffer();

        // Example: 9000000 ticks gives t = 90000 seconds and days 1. That leaves 3600, giving
        // hours 1, minutes 0 and seconds 0, so the result is "1d 01:00:00".
        long t = value / 100;
        int days = (int) (t / 86400);

        t = t % 86400;
        int hours = (int) (t / 3600);

        t = t % 3600;
        int minutes = (int) (t / 60);
        int seconds = (int) (t % 60);

        // A day count of zero adds no day part at all.
        if(days == 1)
            sb.append("1d ");
        else if(days != 0)
            sb.append(String.valueOf(days) + "d ");
        sb.append(fmt(hours) + ":");
        sb.append(fmt(minutes) + ":");
        sb.append(fmt(seconds));
        return sb.toString();
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        long t = value / 100;
        int days = (int) (t / 86400);

        t = t % 86400;
        int hours = (int) (t / 3600);

        t = t % 3600;
        int minutes = (int) (t / 60);
        int seconds = (int) (t % 60);

        if(days == 1)
            sb.append("1 day, ");
        else if(days != 0)
            sb.append(String.valueOf(days) + " days, ");
        sb.append(String.valueOf(hours) + " hours, ");
        sb.append(String.valueOf(minutes) + " minutes, ");
        sb.append(String.valueOf(seconds) + " seconds. ");
        return sb.toString();
    }

    public String toTagString()
    {
        return "TimeTicks: " + toString();
    }
}
