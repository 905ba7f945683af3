/*
 * Records which local IP addresses the process binds to and which one serves as its main address,
 * worked out once from the machine's network interfaces. Every init overload ends in the
 * synchronized two-argument init, which runs initialization only on the first call and ignores
 * later calls. Initialization collects every address of every interface and enters binding mode
 * only when a non-empty bind list contains no wildcard address and only addresses the host owns.
 * It then picks the main IP from the bind list or the host. The address getters throw
 * IllegalStateException until init has finished.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl;

import cdd.log.LogWrapper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.log4j.Logger;

public class HostAddress
{
    /**
     * True only when the bind list was non-empty, held no wildcard address and every entry was one
     * of this host's addresses.
     */
    private static boolean isBinding = false;

    /**
     * In non-binding mode this is replaced by every host address, so the getter returns the full
     * host list.
     */
    private static InetAddress[] bindHostInetAddress = null;

    private static InetAddress[] allHostInetAddress = null;

    private static InetAddress mainIp = null;

    /**
     * Set only after initialization returns, so a failed initialization leaves it false and a
     * later init call tries again.
     */
    private static boolean init = false;

    private static Logger log = LogWrapper.getLogger(HostAddress.class.getName());

    public static void init() throws IOException
    {
        // No requested main IP and an empty bind list give non-binding mode, with the local host
        // as main IP.
        init(null, new InetAddress[0]);
    }

    public static void init(InetAddress mainIp) throws IOException
    {
        init(mainIp, new InetAddress[0]);
    }

    public static void init(InetAddress[] bindIps) throws IOException
    {
        if (bindIps == null || bindIps.length < 1)
        {
            init();
        }
        else if (bindIps.length != 1)
        {
            throw new IOException("bindIps's length must be 1 or 0");
        }
        else
        {
            init(bindIps[0], bindIps);
        }
    }

    /**
     * Only the first call takes effect. The arguments are stored in the static fields first
     * because initialization reads them from there.
     */
    public synchronized static void init(InetAddress mainIp, InetAddress[] bindIps) throws IOException
    {
        if (!init)
        {
            bindHostInetAddress = bindIps;
            HostAddress.mainIp = mainIp;
            initialization();
            init = true;
        }
    }

    /**
     * Unlike the getters below, this does not check init and returns false before initialization.
     */
    public static boolean isBinding() throws IllegalStateException
    {
        return isBinding;
    }

    public static InetAddress getMainInetAddress() throws IllegalStateException
    {
        if (!init)
        {
            throw new IllegalStateException("HostAddress no initialize");
        }
        return mainIp;
    }

    public static InetAddress[] getBindHostInetAddresses() throws IllegalStateException
    {
        if (!init)
        {
            throw new IllegalStateException("HostAddress no initialize");
        }
        return bindHostInetAddress;
    }

    public static InetAddress[] getAllHostInetAddresses() throws IllegalStateException
    {
        if (!init)
        {
            throw new IllegalStateException("HostAddress no initialize");
        }
        return allHostInetAddress;
    }

    // check specified IP is available
    private static void initialization() throws IOException
    {
        allHostInetAddress = new InetAddress[0];
        InetAddress address;
        Vector tempAllHostAddress = new Vector();

        // Every address of every interface is collected, loopback included, and is later used to
        // check the requested addresses.
        for (Enumeration nifs = NetworkInterface.getNetworkInterfaces(); nifs.hasMoreElements();)
        {
            NetworkInterface nif = (NetworkInterface) nifs.nextElement();
            for (Enumeration inetAddress = nif.getInetAddresses(); inetAddress.hasMoreElements();)
            {
                address = (InetAddress) inetAddress.nextElement();
                tempAllHostAddress.add(address);
            }
        }

        allHostInetAddress = new InetAddress[tempAllHostAddress.size()];
        for (int i = 0; i < allHostInetAddress.length; i++)
        {
            allHostInetAddress[i] = (InetAddress) tempAllHostAddress.get(i);
        }

        if (bindHostInetAddress != null && bindHostInetAddress.length > 0)
        {
            isBinding = true;
        }
        else
        {
            isBinding = false;
        }

        if (isBinding)
        {
            String bindHostAddress = "";
            boolean containAnyLocalAddress = false;
            for (int i = 0; i < bindHostInetAddress.length; i++)
            {
                bindHostAddress += bindHostInetAddress[i].getHostAddress() + " ";
                if (bindHostInetAddress[i].isAnyLocalAddress())
                {
                    containAnyLocalAddress = true;
                    isBinding = false;
                    break;
                }
                else if (tempAllHostAddress.contains(bindHostInetAddress[i]))
                {
                    isBinding = true;
                }
                else
                {
                    isBinding = false;
                    break;
                }
            }
            // A wildcard entry falls back to non-binding mode without a warning. bindHostAddress
            // lists the entries up to and including the one that failed.
            if (!isBinding && !containAnyLocalAddress)
            {
                log.warn("binding fail,\"" + bindHostAddress + "\" does not belong to this system");
            }
        }

        if (isBinding)
        {
            // In binding mode the main IP must be one of the bind addresses; if it is not, the
            // local host address is used instead.
            if (mainIp != null)
            {
                boolean availability = false;

                for (int i = 0; i < bindHostInetAddress.length; i++)
                {
                    if (bindHostInetAddress[i].equals(mainIp))
                    {
                        availability = true;
                    }
                }
                if (!availability)
                {
                    log.warn("set mainIp fail,\"" + mainIp.getHostAddress() + "\" does not belong to bind ip");
                    mainIp = InetAddress.getLocalHost();
                }
            }
            else
            {
                mainIp = bindHostInetAddress[0];
            }
        }
        else
        {
            // In non-binding mode the given bind list is discarded and every host address is used
            // instead.
            bindHostInetAddress = allHostInetAddress;

            if (mainIp == null)
            {
                mainIp = InetAddress.getLocalHost();
            }
            else if (!tempAllHostAddress.contains(mainIp))
            {
                log.warn("set mainIp fail,\"" + mainIp.getHostAddress() + "\" does not belong to this system");

                mainIp = InetAddress.getLocalHost();
            }
        }
    }
}
