/*
 * Front for device type checks whose real logic lives in a class loaded by name at runtime.
 * getInstance loads that class once into the shared iptools field and returns the loaded object
 * itself. The instance methods here forward each call to iptools, falling back to an empty string
 * or false while it is null.
 */
package com.talletia.ums.n3common.api.util;

/**
 *封装器类
 * <p>Title: 领航员N31.0</p>
 * <p>Description: 领航员N31.0</p>
 */

public class IPDevTypeUtil implements IIPDevType
{
    /**
     * Shared by every IPDevTypeUtil instance; it stays null until getInstance succeeds, and it is
     * public, so any code may replace it.
     */
    public static IIPDevType iptools = null;

    public static IIPDevType getInstance()
    {
        // When loading fails, iptools stays null, so getInstance returns null and every later call
        // retries the load.
        if (iptools == null)
        {
            iptools = getIPDevType();

        }

        return iptools;
    }

    private static IIPDevType getIPDevType()
    {
        IIPDevType tools = null;

        try
        {
            //调用实现
            Class c = Class.forName("com.talletia.ums.zxnm01.ip.common.alert.util.IPDevTypeNew");
            // newInstance needs an accessible no-argument constructor; otherwise
            // InstantiationException or IllegalAccessException is caught below.
            Object o = c.newInstance();
            // An object that does not implement IIPDevType is discarded and null is returned, the
            // same as a load failure.
            if (o instanceof IIPDevType)
            {
                tools = (IIPDevType) o;
            }

        }
        catch (ClassNotFoundException e)
        {
            // Failures are only printed to standard error; the caller just sees null.
            e.printStackTrace();

        }
        catch (InstantiationException e1)
        {
            e1.printStackTrace();

        }
        catch (IllegalAccessException e2)
        {
            e2.printStackTrace();

        }

        return tools;

    }

    /**
     * All methods below follow the same forwarding pattern: the result is whatever iptools
     * returns. A new IPDevTypeUtil() therefore answers empty or false until getInstance has filled
     * iptools.
     */
    public String getDevType(int systype)
    {
        String res = "";
        if (iptools != null)
        {
            res = iptools.getDevType(systype);
        }
        return res;
    }

    public String getDevType(String netype)
    {
        String res = "";
        if (iptools != null)
        {
            res = iptools.getDevType(netype);
        }
        return res;
    }

    public boolean isES(String netype)
    {
        boolean res = false;
        if (iptools != null)
        {
            res = iptools.isES(netype);
        }
        return res;
    }

    public boolean isES(int systype)
    {
        boolean res = false;
        if (iptools != null)
        {
            res = iptools.isES(systype);
        }
        return res;
    }

    public boolean isUAS10600(String netype)
    {
        boolean res = false;
        if (iptools != null)
        {
            res = iptools.isUAS10600(netype);

        }
        return res;
    }

    public boolean isUAS10600(int systype)
    {
        boolean res = false;
        if (iptools != null)
        {
            res = iptools.isUAS10600(systype);

        }
        return res;
    }

    public boolean isZXB10(String netype)
    {
        boolean res = false;
        if (iptools != null)
        {
            res = iptools.isZXB10(netype);
        }
        return res;
    }

    public boolean isZXB10(int systype)
    {
        boolean res = false;
        if (iptools != null)
        {
            res = iptools.isZXB10(systype);
        }
        return res;
    }

    public boolean isZXR10E(String netype)
    {
        boolean res = false;
        if (iptools != null)
        {
            res = iptools.isZXR10E(netype);
        }
        return res;
    }

    public boolean isZXR10E(int systype)
    {
        boolean res = false;
        if (iptools != null)
        {
            res = iptools.isZXR10E(systype);
        }
        return res;
    }

    public boolean isZXR10EROUTER(String netype)
    {
        boolean res = false;
        if (iptools != null)
        {
            res = iptools.isZXR10EROUTER(netype);
        }
        return res;
    }

    public boolean isZXR10EROUTER(int systype)
    {
        boolean res = false;
        if (iptools != null)
        {
            res = iptools.isZXR10EROUTER(systype);
        }
        return res;
    }

    public boolean isZXR10ESWITCH(String netype)
    {
        boolean res = false;
        if (iptools != null)
        {
            res = iptools.isZXR10ESWITCH(netype);
        }
        return res;
    }

    public boolean isZXR10ESWITCH(int systype)
    {
        boolean res = false;
        if (iptools != null)
        {
            res = iptools.isZXR10ESWITCH(systype);
        }
        return res;
    }

    public boolean isZXROS(String netype)
    {
        boolean res = false;
        if (iptools != null)
        {
            res = iptools.isZXROS(netype);
        }
        return res;
    }

    public boolean isZXROS(int systype)
    {
        boolean res = false;
        if (iptools != null)
        {
            res = iptools.isZXROS(systype);
        }
        return res;
    }

}
