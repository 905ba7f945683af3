/*
 * Pairs a multicast group address string with a BitMap of receiving ports. clone builds a new
 * object and rebuilds the BitMap from its string form, so the copy and the original never hold the
 * same BitMap instance.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

public class MulticastPortInfo implements Serializable{

    public Object clone()
    {
        MulticastPortInfo rtnPortInfo = new MulticastPortInfo();
        // new String(groupAddress) throws NullPointerException if groupAddress is null, while a
        // null bmReceivePorts is simply carried over as null.
        rtnPortInfo.groupAddress = new String(groupAddress);
        if (bmReceivePorts == null)
        {
        	rtnPortInfo.bmReceivePorts = null;
        }
        else
        {
        	rtnPortInfo.bmReceivePorts = new BitMap(bmReceivePorts.getBitMapString());
        }
        return rtnPortInfo;
    }
    
    public MulticastPortInfo() {
        groupAddress = "";
        bmReceivePorts = new BitMap();
    }

    public String toString()
    {
    	String strResult = "groupAddress = "+groupAddress+"\n";
        strResult += "bmReceivePorts = "+bmReceivePorts+"\n";
        return strResult;
    }
    
    public String groupAddress;
    public BitMap bmReceivePorts;
}
