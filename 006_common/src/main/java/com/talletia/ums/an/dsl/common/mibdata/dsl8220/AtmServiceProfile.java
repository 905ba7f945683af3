/*
 * Holds one ATM service profile record. It has an integer type index, the service name, a
 * traffic-management category and a conformance definition, provider, subscriber-name and client
 * strings, layer 2 and layer 3 protocol IDs, and encapsulation, access-protocol and stacking
 * strings. Every field defaults to 0 or an empty string, so a fresh instance prints with no null
 * text.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class AtmServiceProfile implements Serializable
{
    public int atmfAtmServiceTypeIndex = 0;

    public String atmfAtmServiceName = "";

    public int atmfAtmServiceTMCategory = 0;

    public int atmfAtmServiceTMConformanceDef = 0;

    public String atmfAtmServiceProviderName = "";

    public String atmfAtmServiceSubName = "";

    public String atmfAtmServiceClient = "";

    public String atmfAtmServiceLayer2ProtocolID = "";

    public String atmfAtmServiceLayer3ProtocolID = "";

    /**
     * The last three fields lack the prefix the others share, but toString handles them alike,
     * padding their labels to the width of the longest label.
     */
    public String encap = "";

    public String accessProtocol = "";

    public String protocolStacking = "";

    @Override
    public String toString()
    {
        String strResult = "";
        // The first label carries its padding inside the equals string, which still places its
        // equals sign in the same column as the labels padded after the name.
        strResult = "  atmfAtmServiceTypeIndex" + "        = "
                + atmfAtmServiceTypeIndex + "\n";
        strResult += "  " + "atmfAtmServiceName            " + " = "
                + atmfAtmServiceName + "\n";
        strResult += "  " + "atmfAtmServiceTMCategory      " + " = "
                + atmfAtmServiceTMCategory + "\n";
        strResult += "  " + "atmfAtmServiceTMConformanceDef" + " = "
                + atmfAtmServiceTMConformanceDef + "\n";
        strResult += "  " + "atmfAtmServiceProviderName    " + " = "
                + atmfAtmServiceProviderName + "\n";
        strResult += "  " + "atmfAtmServiceSubName         " + " = "
                + atmfAtmServiceSubName + "\n";
        strResult += "  " + "atmfAtmServiceClient          " + " = "
                + atmfAtmServiceClient + "\n";
        strResult += "  " + "atmfAtmServiceLayer2ProtocolID" + " = "
                + atmfAtmServiceLayer2ProtocolID + "\n";
        strResult += "  " + "atmfAtmServiceLayer3ProtocolID" + " = "
                + atmfAtmServiceLayer3ProtocolID + "\n";
        strResult += "  " + "encap                         " + " = " + encap
                + "\n";
        strResult += "  " + "accessProtocol                " + " = "
                + accessProtocol + "\n";
        strResult += "  " + "protocolStacking              " + " = "
                + protocolStacking + "\n";

        return strResult;
    }
}
