package com.talletia.ums.an.commonsh.entity.northbound.cmcc;

/**
 * <p> <code>AccessNodeInfo</code> 
 * <p> A class of access node information, including maxrack number and rack list
 * <p>
 * <p>
 */
public class AccessNodeInfo
{
    public int maxRackNum = -1;
    public RackInfo[] rackList = null;

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("  maxRackNum  = ").append(maxRackNum).append("\n");
        if (rackList != null)
        {
            // Every element of rackList must be non-null, because a null entry makes
            // rackList[i].toString() throw NullPointerException.
            for (int i = 0; i < rackList.length; i++)
            {
                sb.append("  rackList[").append(i).append("] = \n").append(rackList[i].toString()).append("\n");
            }
        }
        return sb.toString();
    }

}
