/*
 * Holds one rack's number, type, shelf capacity and shelves, and prints the rack header line
 * followed by each shelf's text under its array index.
 */
package com.talletia.ums.an.commonsh.entity.northbound.res;

public class RackInfo
{
    public int rackNo = -1;
    public String rackType = null;
    public int maxShelfNum = -1;
    public ShelfInfo[] shelfList = null;

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("  rackNo = ").append(rackNo).append(", rackType = ").append(
                rackType).append(", maxShelfNum = ").append(maxShelfNum)
                .append("\n");
        // The shelf lines are skipped when shelfList is null, and maxShelfNum is not checked
        // against the array length.
        if (shelfList != null)
        {
            for (int i = 0; i < shelfList.length; i++)
            {
                // Each element must be non-null, since its toString is called directly.
                sb.append("  shelfList[").append(i).append("] = \n").append(
                        shelfList[i].toString()).append("\n");
            }
        }
        return sb.toString();
    }
}
