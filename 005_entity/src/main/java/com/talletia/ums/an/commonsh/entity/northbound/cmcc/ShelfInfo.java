package com.talletia.ums.an.commonsh.entity.northbound.cmcc;

/**
 * <p> <code>ShelfInfo</code> 
 * <p> A class of shelf information, including shelf number, shelf type, 
 * 	   maximum slot number and information of each card in the shelf
 * <p>
 * <p>
 */
public class ShelfInfo
{
    public int shelfNo = -1;
    public String shelfType = null;
    public String inventorySn = null;
    public String cleiCode = null;
    
    public int adminStatus = -1;
    public int operStatus = -1;
    /**
     * maxSlotNum is not checked against cardList.length, and nothing keeps them equal.
     */
    public int maxSlotNum = -1;
    public CardInfo[] cardList = null;

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("  shelfNo = ").append(shelfNo).append(", shelfType = ").append(shelfType)
           .append(", inventorySn = ").append(inventorySn).append(", cleiCode = ").append(cleiCode)
           .append(", adminStatus = ").append(adminStatus).append(", operStatus = ").append(operStatus)
           .append(", maxSlotNum = ").append(maxSlotNum).append("\n");
        if (cardList != null)
        {
            // Every cardList element must be non-null, or toString throws NullPointerException.
            // Each card follows its index on a new line.
            for (int i = 0; i < cardList.length; i++)
            {
                sb.append("  cardList[").append(i).append("] = \n").append(cardList[i].toString()).append("\n");
            }
        }
        return sb.toString();
    }
}
