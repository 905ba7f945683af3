package com.talletia.ums.an.commonsh.entity.northbound.cmcc;

/**
 * <p> <code>RackInfo</code> 
 * <p> A class of rack information, including rack number, rack type, maximum shelf number 
 *   and information of each shelf in the rack
 * <p>
 * <p>
 */

public class RackInfo 
{

    //------------------------------------------------------------------
    // Data Members
    //------------------------------------------------------------------

    public int rackNo = -1;
    public String rackType = null;
    /**
     * maxShelfNum is not checked against shelfList.length, and the two are set independently.
     */
    public int maxShelfNum = -1;
    public ShelfInfo[] shelfList = null;
    
    //------------------------------------------------------------------
    // Methods
    //------------------------------------------------------------------
        
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("  rackNo = ").append(rackNo).append(", rackType = ").append(rackType)
           .append(", maxShelfNum = ").append(maxShelfNum).append("\n");
        if (shelfList != null)
        {
            // Every shelfList element must be non-null, because a null entry makes toString throw
            // NullPointerException. Each shelf is printed after a line break.
            for (int i = 0; i < shelfList.length; i++)
            {
                sb.append("  shelfList[").append(i).append("] = \n").append(shelfList[i].toString()).append("\n");
            }
        }
        return sb.toString();
    }
}
