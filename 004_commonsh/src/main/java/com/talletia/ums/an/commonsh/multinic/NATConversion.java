/*
 * Rewrites an inside IP to its configured outside NAT address using the shared
 * ConfigurationFileParser map, and returns the input unchanged when NAT is off or no non-empty
 * mapping exists.
 */
package com.talletia.ums.an.commonsh.multinic;

import java.util.HashMap;

public class NATConversion
{
    /**
     * Eager singleton created at class load; extra instances would read the same static parser
     * results.
     */
    private static NATConversion instance = new NATConversion();

    private ConfigurationFileParser parser;

    public NATConversion()
    {
        parser = new ConfigurationFileParser();
    }

    public static NATConversion getInstance()
    {
        return instance;
    }

    public String conversionNATIPAdress(String ipBefore)
    {

        if (parser.getNatEnable())
        {
            return converateNATIp(ipBefore);
        }
        else
        {
            return ipBefore;
        }
    }

    private String converateNATIp(String ipBefore)
    {
        HashMap map = parser.getNatMap();
        String ipAfter = (String)map.get(ipBefore);

        if (ipAfter == null || ipAfter.equals(""))
        {
            return ipBefore;
        }
        else
        {
            return ipAfter;
        }
    }
}
