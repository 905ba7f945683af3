/*
 * Collects the source and destination slot, port, VPI and VCI as strings, a PVC type, and a vector
 * of extra lines for a batch PVC operation, and prints them all as text.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;
import java.util.Vector;

public class BatchPvcPara implements Serializable
{

    public String sourceslot;

    public String sourceport;

    public String sourcevpi;

    public String sourcevci;

    public String destslot;

    public String destport;

    public String destvpi;

    public String destvci;

    public int pvctype;

    /**
     * Raw Vector. toString casts each element to String, so any element of another type makes it
     * throw ClassCastException.
     */
    public Vector param = new Vector();

    @Override
    public String toString()
    {
        String strResult = "";
        strResult = "  sourceslot" + " = " + sourceslot + "\n";

        strResult += "  " + "sourceport             " + " = " + sourceport
                + "\n";
        strResult += "  " + "sourcevpi      " + " = " + sourcevpi + "\n";
        strResult += "  " + "sourcevci " + " = " + sourcevci + "\n";
        strResult += "  " + "destslot " + " = " + destslot + "\n";
        strResult += "  " + "destport " + " = " + destport + "\n";
        strResult += "  " + "destvpi " + " = " + destvpi + "\n";
        strResult += "  " + "destvci " + " = " + destvci + "\n";
        strResult += "  " + "pvctype " + " = " + pvctype + "\n";

        // The extra lines follow the fixed fields in vector order, each printed as is with no
        // indent or label. An empty vector adds nothing, and any unset string field above prints
        // as null.
        for (int i = 0; i < param.size(); i++)
            strResult += (String) param.elementAt(i) + "\n";

        return strResult;
    }

}
