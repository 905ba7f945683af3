/*
 * Holds one port's multicast control settings together with a list of per-entry details, and
 * renders them as text for display or logging. Only toString reads the fields: it prints the
 * port's position, the three integer settings, and then appends each detail entry's own text in
 * list order.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;
import java.util.ArrayList;

public class ControlMulticastInfo implements Serializable
{
    public int portIndex = 0;

    public int maxPermitNum = 0;

    public int controlMulticastEnable = 0;

    public int fastLeaveEnable = 0;

    // control multicast detail info
    public ArrayList controlDetailInfo = new ArrayList();

    public ControlMulticastInfo()
    {

    }

    @Override
    public String toString()
    {
        String strResult = "";

        // The 1-based portIndex is split into 48 ports per slot, with rack and shelf fixed at 1.
        // For example, portIndex 50 gives slot (49/48)+1 = 2 and port (49%48)+1 = 2. The default
        // of 0 gives slot 1 and port 0, because Java integer division and remainder truncate
        // toward zero.
        strResult += "rack = 1, shelf = 1, slot = " + ((portIndex - 1) / 48 + 1) + ", port = "
                + ((portIndex - 1) % 48 + 1) + "\n";
        strResult += "maxPermitNum = " + maxPermitNum + "\n";
        strResult += "controlMulticastEnable = " + controlMulticastEnable + "\n";
        strResult += "fastLeaveEnable = " + fastLeaveEnable + "\n";
        for (int i = 0; i < controlDetailInfo.size(); i++)
        {
            // Every element must be a non-null ControlMulticastDetail. Any other type fails this
            // cast, and a null element fails the toString call below.
            ControlMulticastDetail tmpControlDetail = (ControlMulticastDetail) controlDetailInfo.get(i);

            strResult += tmpControlDetail.toString();
        }

        return strResult;
    }

}
