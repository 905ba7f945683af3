/*
 * Describes a PVC link by circuit reference, name, end, module, port, VPI, VCI and connect type,
 * and lists everything but the circuit as text.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class AtmPvcLink implements Serializable
{
    /**
     * Starts null and is left out of toString, so a listing never shows the circuit.
     */
    public CPN circuit = null;

    public String pvcName = "";

    public int end = 0;

    public int module = 0;

    public int port = 0;

    public int vpi = 0;

    public int vci = 0;

    public int pvcConnectType = 0;

    @Override
    public String toString()
    {
        String strResult = "";
        strResult = "  pvcName" + "        = " + pvcName + "\n";
        strResult += "  " + "end           " + " = " + end + "\n";
        strResult += "  " + "module        " + " = " + module + "\n";
        strResult += "  " + "port          " + " = " + port + "\n";
        strResult += "  " + "vpi           " + " = " + vpi + "\n";
        strResult += "  " + "vci           " + " = " + vci + "\n";
        strResult += "  " + "pvcConnectType" + " = " + pvcConnectType + "\n";

        return strResult;
    }
}
