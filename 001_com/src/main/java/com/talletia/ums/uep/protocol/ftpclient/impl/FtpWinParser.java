/*
 * Turns one line of a listing in the date-first, <DIR>-marked style into a line shaped like a Unix
 * long listing. isWindowsStyle matches the whole line and stores the Matcher in an instance field,
 * which toUnixFormat then reads, so the two calls must run in that order and an instance must not
 * be shared across threads.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl;

import cdd.log.LogWrapper;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Parse the style of ftp detail that is like windows style. For example:
 * 08-06-25 12:21PM <DIR> My Documents
 * 08-07-24 04:14PM 104866 fetchmail-6.3.8.tar.gz
*/

public class FtpWinParser
{

    private static final Logger LOG = LogWrapper.getLogger(FtpWinParser.class.getName());
    
    /**
     * Groups: 1 month (01-12), 2 day (01-31), 3 two-digit year, 4 hour, 5 minute, 6 A or P, 7
     * optional <DIR>, 8 optional size, 9 name, which may contain spaces. The time groups are
     * matched but not used in the output.
     */
    private static final String REGEX = "((?:0[1-9])|(?:1[0-2]))-((?:0[1-9])|(?:[1-2]\\d)|(?:3[0-1]))-(\\d\\d)"
            + "\\s*((?:0[1-9])|(?:1[012])):([0-5]\\d)\\s*([AP])M\\s*(<DIR>)?\\s*([0-9]+)?\\s+(\\S.*)";

    /**
     * Compiled once and shared; each instance keeps its own Matcher.
     */
    private static Pattern pattern = Pattern.compile(REGEX);

    private Matcher matcher = null;

    private static final int I11 = 11;

    private static final int I12 = 12;

    boolean isWindowsStyle(String detail)
    {
        matcher = pattern.matcher(detail);
        return matcher.matches();
    }

    /**
     * Get the symbol of the month that the string s represents.
     * 
     * @param s
     * @return the abbreviation of the month, "Jan" if the string s is not a number between 1 and 12.
     */
    private static String getMonth(final String s)
    {
        int i = 1;
        try
        {
            i = Integer.parseInt(s);
        }
        catch (NumberFormatException ignore)
        {
            LOG.debug(new StringBuilder("Get month string ").append(s).append(" error, so return Jan!").toString());
        }

        switch (i)
        {
        case 1:
            return "Jan";
        case 2:
            return "Feb";
        case 3:
            return "Mar";
        case 4:
            return "Apr";
        case 5:
            return "May";
        case 6:
            return "Jun";
        case 7:
            return "Jul";
        case 8:
            return "Aug";
        case 9:
            return "Sep";
        case 10:
            return "Oct";
        case I11:
            return "Nov";
        case I12:
            return "Dec";
        default:
            return "Jan";
        }
    }

    /**
     * Returns null for any line the pattern does not match in full.
     */
    String toUnixFormat(String detail)
    {
        if (isWindowsStyle(detail))
        {
            MatchResult mr = matcher.toMatchResult();

            /** the day of the month the file was lastmodified */
            String day = mr.group(2);

            String mon = mr.group(1);
            mon = getMonth(mon);

            // Always puts "20" before the two-digit year, so "99" becomes "2099".
            String year = new StringBuilder("20").append(mr.group(3)).toString();

            String name = mr.group(9);

            // Directory lines carry no size, so they get "0".
            String size = mr.group(8);
            if (size == null)
            {
                size = "0";
            }
            /** Type of directory,default is file */
            String type = mr.group(7);
            if (type != null && type.equals("<DIR>"))
            {
                type = "d";
            }
            else
            {
                type = "-";
            }

            // Fixed placeholders take the places of permissions, link count, owner and group: a
            // 104866-byte file named "x.gz" becomes "---------- 1 owner group 104866 Mon DD 20YY
            // x.gz", in that order.
            String s = type;
            s = new StringBuilder(s).append("--------- 1 owner group").toString();
            s = new StringBuilder(s).append(" ").append(size).toString();
            s = new StringBuilder(s).append(" ").append(mon).toString();
            s = new StringBuilder(s).append(" ").append(day).toString();
            s = new StringBuilder(s).append(" ").append(year).toString();
            s = new StringBuilder(s).append(" ").append(name).toString();

            return s;
        }
        else
        {
            return null;
        }
    }

    /**
     * Prints the conversion of a sample directory line, which comes out with type "d" and size
     * "0".
     */
    public static void main(String[] args)
    {
        FtpWinParser parser = new FtpWinParser();
        String s = "08-06-25 12:21PM          <DIR>         My Documents";
        System.out.println(parser.toUnixFormat(s));
    }
}
