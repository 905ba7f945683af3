/*
 * Describes one ATM service connection: the port index, VPI and VCI, signal id, service index,
 * connection name, and AAL type and index. toString lists all eight values.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class ServiceConnInfo implements Serializable {

    public int atmfAtmServicePortIndex;
    public int atmfAtmServiceVpi;
    public int atmfAtmserviceVci;
    public int atmfAtmserviceSignalId;
    public int atmfAtmServiceConnServiceIndex;
    /**
     * The only field without an initializer; it stays null until set and prints as null.
     */
    public String atmfAtmServiceConnName;
    public int atmfAtmServiceConnAALType;
    public int atmfAtmServiceConnAALIndex;

    /**
     * Emits one name = value line per field in declaration order, each indented two spaces; for
     * example, a connection on VPI 0, VCI 35 shows those two lines ending in " = 0" and " = 35".
     */
    public String toString() {
        String strResult = "";
        strResult = "  " + "atmfAtmServicePortIndex = " + atmfAtmServicePortIndex + "\n";
        strResult = strResult + "  " + "atmfAtmServiceVpi             " + " = " + atmfAtmServiceVpi + "\n";
        strResult = strResult + "  " + "atmfAtmserviceVci      " + " = " + atmfAtmserviceVci + "\n";
        strResult = strResult + "  " + "atmfAtmserviceSignalId " + " = " + atmfAtmserviceSignalId + "\n";
        strResult = strResult + "  " + "atmfAtmServiceConnServiceIndex " + " = " + atmfAtmServiceConnServiceIndex + "\n";
        strResult = strResult + "  " + "atmfAtmServiceConnName " + " = " + atmfAtmServiceConnName + "\n";
        strResult = strResult + "  " + "atmfAtmServiceConnAALType " + " = " + atmfAtmServiceConnAALType + "\n";
        strResult = strResult + "  " + "atmfAtmServiceConnAALIndex " + " = " + atmfAtmServiceConnAALIndex + "\n";
        return strResult;
    }
}
