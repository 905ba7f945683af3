/*
 * Carries one PVC traffic template made of a name, a QoS class, a service category, a descriptor
 * type and five descriptor parameters. Every field defaults to an empty string or zero, and
 * toString prints all nine as an aligned name = value listing.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class AdslTrafficTemplate implements Serializable
{
    public String bgs10PvcTrafficName = "";

    public int bgs10PvcTrafficQosClass = 0;

    public int bgs10PvcServiceCategory = 0;

    public int bgs10PvcTrafficDescrType = 0;

    /**
     * The five descriptor parameters are long values whose meaning this class leaves to its
     * callers, and each starts at 0.
     */
    public long bgs10PvcTrafficDescrParam1 = 0;

    public long bgs10PvcTrafficDescrParam2 = 0;

    public long bgs10PvcTrafficDescrParam3 = 0;

    public long bgs10PvcTrafficDescrParam4 = 0;

    public long bgs10PvcTrafficDescrParam5 = 0;

    @Override
    public String toString()
    {
        String strResult = "";
        // The first label carries its padding inside the equals string rather than after the name.
        // Its equals sign therefore still lands in the same column as those of the eight padded
        // labels below.
        strResult = "  bgs10PvcTrafficName" + "        = "
                + bgs10PvcTrafficName + "\n";
        strResult += "  " + "bgs10PvcTrafficQosClass   " + " = "
                + bgs10PvcTrafficQosClass + "\n";
        strResult += "  " + "bgs10PvcServiceCategory   " + " = "
                + bgs10PvcServiceCategory + "\n";
        strResult += "  " + "bgs10PvcTrafficDescrType  " + " = "
                + bgs10PvcTrafficDescrType + "\n";
        strResult += "  " + "bgs10PvcTrafficDescrParam1" + " = "
                + bgs10PvcTrafficDescrParam1 + "\n";
        strResult += "  " + "bgs10PvcTrafficDescrParam2" + " = "
                + bgs10PvcTrafficDescrParam2 + "\n";
        strResult += "  " + "bgs10PvcTrafficDescrParam3" + " = "
                + bgs10PvcTrafficDescrParam3 + "\n";
        strResult += "  " + "bgs10PvcTrafficDescrParam4" + " = "
                + bgs10PvcTrafficDescrParam4 + "\n";
        strResult += "  " + "bgs10PvcTrafficDescrParam5" + " = "
                + bgs10PvcTrafficDescrParam5 + "\n";

        return strResult;
    }
}
