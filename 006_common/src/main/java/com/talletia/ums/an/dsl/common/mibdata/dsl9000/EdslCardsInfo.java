/*
 * Plain record of one card's position, type, status, version strings, port details and CPU use,
 * with a toString that prints one labelled line per field. Its version strings default to "0.0"
 * rather than null.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class EdslCardsInfo implements Serializable
{

    public int    rackNo          = 0;

    public int    cardNo          = 0;

    public int    type            = 0;

    public int    status          = 0;

    public String hardVersion     = "0.0";

    public String softVersion     = "0.0";

    public int    portNum         = 0;

    public String portType        = "";
    
    public int    cpuUse          = 0;

    public EdslCardsInfo()
    {

    }

    public String toString()
    {
        String strResult = "";

        // Rack comes from rackNo, while shelf is always printed as 1. Note that cpuUse is printed
        // before portType, which is not the order in which the fields are declared.
        strResult += "rack = " + this.rackNo + ", shelf = 1, " + "cardNo = " + cardNo + "\n";
        strResult += "type = " + type + "\n";
        strResult += "status = " + status + "\n";
        strResult += "hardVersion = " + hardVersion + "\n";
        strResult += "softVersion = " + softVersion + "\n";
        strResult += "portNum = " + portNum + "\n";
        strResult += "cpuUse = " + cpuUse + "\n";
        strResult += "portType = " + portType + "\n";

        return strResult;
    }

}
