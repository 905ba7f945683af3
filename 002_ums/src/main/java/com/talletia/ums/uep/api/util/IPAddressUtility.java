package com.talletia.ums.uep.api.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * Checks, compares and parses IPv4 and IPv6 address text. Only address literals are taken;
 * no host name is ever resolved.
 */
public final class IPAddressUtility
{
    private IPAddressUtility()
    {
    }

    /**
     * @return 0 for IPv4 form (digits and dots only; its parts are not checked here), 1 for a
     *         valid IPv6 address, -1 otherwise
     */
    public static int checkIP(String ip)
    {
        if (ip == null || ip.length() == 0)
        {
            return -1;
        }
        if (ip.indexOf(':') >= 0)
        {
            return parseIPv6(ip) == null ? -1 : 1;
        }
        return ip.matches("[0-9.]+") ? 0 : -1;
    }

    /**
     * @return true for a valid IPv4 (four parts of 0 to 255) or IPv6 address
     */
    public static boolean isValidIP(String ip)
    {
        return toBytes(ip) != null;
    }

    /**
     * Takes the address and port out of text such as "emb://[fec0::1]:80" or "[::1]:80/".
     * 
     * @return { address, port }
     * @throws IllegalArgumentException when there is no "[address]:port"
     */
    public static String[] parseIPV6Text(String text)
    {
        int start = text.indexOf('[');
        int end = text.indexOf(']', start + 1);
        if (start < 0 || end < 0 || end + 1 >= text.length() || text.charAt(end + 1) != ':')
        {
            throw new IllegalArgumentException("can not find [ip]:port in " + text);
        }
        int portEnd = end + 2;
        while (portEnd < text.length() && Character.isDigit(text.charAt(portEnd)))
        {
            portEnd++;
        }
        if (portEnd == end + 2)
        {
            throw new IllegalArgumentException("can not find port in " + text);
        }
        return new String[] {text.substring(start + 1, end), text.substring(end + 2, portEnd)};
    }

    /**
     * Compares two addresses by value, so that different spellings of one address are equal;
     * IPv4 sorts before IPv6. Text that is not an address is compared as text, ignoring case.
     * 
     * @return negative, 0 or positive as ip1 is less than, equal to or greater than ip2
     */
    public static int compareIP(String ip1, String ip2)
    {
        byte[] b1 = toBytes(ip1);
        byte[] b2 = toBytes(ip2);
        if (b1 == null || b2 == null)
        {
            return ip1.compareToIgnoreCase(ip2);
        }
        if (b1.length != b2.length)
        {
            return b1.length - b2.length;
        }
        return Arrays.compareUnsigned(b1, b2);
    }

    /**
     * @return true when both are valid addresses of one family and start is not above end
     */
    public static boolean isValidRange(String startIP, String endIP)
    {
        byte[] s = toBytes(startIP);
        byte[] e = toBytes(endIP);
        return s != null && e != null && s.length == e.length && Arrays.compareUnsigned(s, e) <= 0;
    }

    /**
     * @return true when ip lies between startIP and endIP, both included, all of one family
     */
    public static boolean isInRange(String ip, String startIP, String endIP)
    {
        byte[] b = toBytes(ip);
        byte[] s = toBytes(startIP);
        byte[] e = toBytes(endIP);
        if (b == null || s == null || e == null || b.length != s.length || b.length != e.length)
        {
            return false;
        }
        return Arrays.compareUnsigned(s, b) <= 0 && Arrays.compareUnsigned(b, e) <= 0;
    }

    /**
     * @return the address in its standard text form (IPv6 with all eight groups, no leading
     *         zeros)
     * @throws IllegalArgumentException when ip is not a valid address
     */
    public static String getShowName(String ip)
    {
        byte[] b = toBytes(ip);
        if (b == null)
        {
            throw new IllegalArgumentException("invalid ip address: " + ip);
        }
        try
        {
            return InetAddress.getByAddress(b).getHostAddress();
        }
        catch (UnknownHostException e)
        {
            throw new IllegalArgumentException("invalid ip address: " + ip, e);
        }
    }

    /**
     * @return 4 bytes for IPv4 (also for an IPv4-mapped IPv6 address), 16 for IPv6, null when
     *         the text is no valid address
     */
    private static byte[] toBytes(String ip)
    {
        int type = checkIP(ip);
        if (type == 1)
        {
            return parseIPv6(ip).getAddress();
        }
        if (type != 0)
        {
            return null;
        }
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4)
        {
            return null;
        }
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++)
        {
            if (parts[i].length() == 0 || parts[i].length() > 3 || Integer.parseInt(parts[i]) > 255)
            {
                return null;
            }
            b[i] = (byte) Integer.parseInt(parts[i]);
        }
        return b;
    }

    private static InetAddress parseIPv6(String ip)
    {
        try
        {
            // In brackets the text is only ever taken as an IPv6 literal, never looked up as a
            // host name.
            return InetAddress.getByName("[" + ip + "]");
        }
        catch (UnknownHostException e)
        {
            return null;
        }
    }
}
