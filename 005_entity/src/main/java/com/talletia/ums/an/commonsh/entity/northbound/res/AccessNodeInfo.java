/*
 * Holds an access node's rack capacity and its racks, and renders the whole rack, shelf, card and
 * port tree as indented text by calling each child's toString in turn.
 */
package com.talletia.ums.an.commonsh.entity.northbound.res;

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
            for (int i = 0; i < rackList.length; i++)
            {
                // Each element must be non-null, since its toString is called directly.
                sb.append("  rackList[").append(i).append("] = \n")
                        .append(rackList[i].toString()).append("\n");
            }
        }
        return sb.toString();
    }
}
