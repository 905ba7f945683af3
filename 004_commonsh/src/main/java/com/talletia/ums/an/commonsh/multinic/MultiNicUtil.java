/*
 * Static helpers for the multi-NIC features. Local addresses are scanned once and cached in two
 * static arrays, one for all non-loopback addresses and one for IPv4 only, with a flag recording
 * whether a scan found exactly one address. NAT and multi-IP flags are read from one shared
 * ConfigurationFileParser, and NAT mapping goes through NATConversion. The network-route lookup
 * builds a fresh MultiNicIpGetter on each call.
 */
package com.talletia.ums.an.commonsh.multinic;

import com.talletia.ums.n3common.api.ZXLogger;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

import org.apache.log4j.Logger;

public class MultiNicUtil
{
    private static Logger logger =
        ZXLogger.getLogger(MultiNicUtil.class.getName());

    /**
     * Built at class load, so the parameter XML is parsed on first use of this class unless
     * another instance already did it.
     */
    static ConfigurationFileParser parser = new ConfigurationFileParser();

    /**
     * Set to true by either scan when it finds exactly one address and never reset, so a later
     * scan finding several addresses leaves it true.
     */
    private static boolean singleIp = false;

    /**
     * Null only until the first scan. A scan that finds nothing, or hits a SocketException, stores
     * an empty or partial array, so no rescan happens later.
     */
    private static String[] ips = null;

    private static String[] ipv4s = null;

    public static String getFTPServerIPOfNetWork(String neip)
    {
        // A null type is turned into "DEFAULT" by MultiNicIpGetter.
        String nicIp = getFTPServerIPOfNetWork(neip, null);
        return nicIp;
    }

    public static String getFTPServerIPOfNetWork(String neip, String neType)
    {
        MultiNicIpGetter multiNicIpGetter = new MultiNicIpGetter();

        String nicIp = multiNicIpGetter.getServerIPOfNetWork(neip, neType);

        return nicIp;
    }

    /**
     * Returns nicIp unchanged unless NAT is enabled and the address has a non-empty mapping.
     */
    public static String getNatConversionIp(String nicIp)
    {
        return NATConversion.getInstance().conversionNATIPAdress(nicIp);
    }

    /**
     * Loads IPv4 addresses when the IPv4 cache is empty, so the result reflects the IPv4 scan
     * even after getAllNICIps.
     */
    public static boolean isSingleIp()
    {
        if (ipv4s == null)
        {
            getAllNICIpv4s();
        }
        return singleIp;
    }

    /**
     * Caches only the all-address array; the IPv4 array and isSingleIp keep their own lazy scan.
     */
    public static String[] getAllNICIps()
    {
        if (ips == null)
        {
            getAllIps();
        }
        return ips;
    }

    public static String[] getAllNICIpv4s()
    {
        if (ipv4s == null)
        {
            getAllIpv4s();
        }
        return ipv4s;
    }

    public static boolean isNatConversion()
    {
        return parser.getNatEnable();
    }

    public static boolean isMultiIpEnable()
    {
        return parser.getMultiIpEnable();
    }

    private static String[] getAllIps()
    {
        ArrayList arrayList = new ArrayList();
        arrayList = getIpList();
        ip2Array(arrayList);
        return ips;
    }

    private static String[] getAllIpv4s()
    {
        ArrayList arrayList = new ArrayList();
        arrayList = getIpv4List();
        ipv4_2Array(arrayList);
        return ipv4s;
    }

    private static ArrayList getIpList()
    {
        ArrayList arrayList = new ArrayList();

        try
        {
            Enumeration enumNetworkInterface = NetworkInterface.getNetworkInterfaces();
            if (enumNetworkInterface != null)
            {
                while (enumNetworkInterface.hasMoreElements())
                {
                    NetworkInterface ni = (NetworkInterface)enumNetworkInterface.nextElement();
                    Enumeration cardipenum = ni.getInetAddresses();
                    while (cardipenum.hasMoreElements())
                    {
                        InetAddress inetAddress = (InetAddress)cardipenum.nextElement();
                        if (excludeInetAddress(inetAddress))
                        {
                            String ip = inetAddress.getHostAddress();
                            arrayList.add(ip);
                        }
                    }
                }
            }
        }
        catch (SocketException e)
        {
            logger.error("getAllNICIps()", e);
        }
        return arrayList;
    }

    private static boolean excludeInetAddress(InetAddress inetAddress)
    {
        return (!inetAddress.getHostAddress().equalsIgnoreCase("127.0.0.1")
            && !inetAddress.getHostAddress().equalsIgnoreCase("0:0:0:0:0:0:0:1") && !inetAddress.getHostAddress().equalsIgnoreCase(
            "0.0.0.0"));
    }

    private static ArrayList getIpv4List()
    {
        ArrayList arrayList = new ArrayList();

        try
        {
            Enumeration enumNetworkInterface = NetworkInterface.getNetworkInterfaces();
            if (enumNetworkInterface != null)
            {
                while (enumNetworkInterface.hasMoreElements())
                {
                    NetworkInterface ni = (NetworkInterface)enumNetworkInterface.nextElement();
                    Enumeration cardipenum = ni.getInetAddresses();
                    while (cardipenum.hasMoreElements())
                    {
                        InetAddress inetAddress = (InetAddress)cardipenum.nextElement();
                        if (inetAddress instanceof Inet4Address)
                        {
                            if (!inetAddress.getHostAddress().equalsIgnoreCase("127.0.0.1")
                                && !inetAddress.getHostAddress().equalsIgnoreCase("0.0.0.0"))
                            {
                                String ip = inetAddress.getHostAddress();
                                arrayList.add(ip);
                            }
                        }
                    }
                }
            }
        }
        catch (SocketException e)
        {
            logger.error("getAllNICIps()", e);
        }
        return arrayList;
    }

    private static void ip2Array(ArrayList arrayList)
    {
        int ipNum = arrayList.size();
        if (ipNum == 1)
        {
            singleIp = true;
        }

        ips = new String[ipNum];

        for (int i = 0; i < ips.length; i++)
        {
            ips[i] = (String)arrayList.get(i);
            logger.info("NIC ips:" + i + "," + ips[i]);
        }
    }

    private static void ipv4_2Array(ArrayList arrayList)
    {
        int ipNum = arrayList.size();
        if (ipNum == 1)
        {
            singleIp = true;
        }

        ipv4s = new String[ipNum];

        for (int i = 0; i < ipv4s.length; i++)
        {
            ipv4s[i] = (String)arrayList.get(i);
            logger.info("NIC ipv4s:" + i + "," + ipv4s[i]);
        }
    }
}
