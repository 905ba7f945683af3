/*
 * Holds one slot's position (rack, shelf and slot numbers), its alias, the card types it accepts
 * and whether it is available, all as public fields, and renders them as indented text for
 * logging.
 */
package com.talletia.ums.an.commonsh.entity.northbound.cmcc;

import java.util.Vector;

public class SlotInfo
{

    /**
     * All three position numbers start at -1 to mark them as not set, and the card type list stays
     * null until a caller assigns one.
     */
    public SlotInfo()
    {
        rackNo   = -1;
        shelfNo  = -1;
        slotNo   = -1;
        alias    = null;
        cardTypeList = null;
        available = false;
    }

    public int    rackNo;      /*机框号*/
    public int    shelfNo;     /*子架号*/
    public int    slotNo;      /*槽位号*/
    public String alias;       /*槽位别名*/
    public Vector cardTypeList; /*可选板卡类型列表，其中元素为String类型*/
    public boolean available;   /*槽位是否可用*/
    
    public String toString()
    {
        StringBuffer temp = new StringBuffer();
        temp.append("  rackNo      = ").append(rackNo).append("\n");
        temp.append("  shelfNo     = ").append(shelfNo).append("\n");
        temp.append("  slotNo      = ").append(slotNo).append("\n");
        temp.append("  alias       = ").append(alias).append("\n");
        temp.append("  available       = ").append(available).append("\n");
        // Each element must be a String, or the cast throws ClassCastException. Null entries are
        // skipped, and the rest are appended back to back with no separator or newline.
        if(cardTypeList != null)
        {
            for(int i = 0; i < cardTypeList.size(); i++)
            {
                String cardType = (String)cardTypeList.get(i);
                if(cardType != null)
                {
                    temp.append(cardType);
                }
            }
        }
        return temp.toString();
    }
}
