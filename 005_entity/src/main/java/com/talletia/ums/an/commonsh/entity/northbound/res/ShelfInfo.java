/*
 * Describes one shelf by number, type, inventory serial, CLEI code, status codes and slot
 * capacity, and holds the cards it contains. toString puts all scalar fields on one
 * comma-separated line, then appends each card's multi-line text under its index.
 */
package com.talletia.ums.an.commonsh.entity.northbound.res;

public class ShelfInfo
{
    public int shelfNo = -1;
    public String shelfType = null;
    public String inventorySn = null;
    public String cleiCode = null;
    public int adminStatus = -1;
    public int operStatus = -1;
    /**
     * maxSlotNum is kept apart from cardList, so the array length may differ from it.
     */
    public int maxSlotNum = -1;
    public CardInfo[] cardList = null;

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("  shelfNo = ").append(shelfNo).append(", shelfType = ")
                .append(shelfType).append(", inventorySn = ").append(
                        inventorySn).append(", cleiCode = ").append(cleiCode)
                .append(", adminStatus = ").append(adminStatus).append(
                        ", operStatus = ").append(operStatus).append(
                        ", maxSlotNum = ").append(maxSlotNum).append("\n");
        if (cardList != null)
        {
            for (int i = 0; i < cardList.length; i++)
            {
                // CardInfo text ends with a newline, so the extra one leaves a blank line between
                // cards, and a null element throws here.
                sb.append("  cardList[").append(i).append("] = \n").append(
                        cardList[i].toString()).append("\n");
            }
        }
        return sb.toString();
    }
}
