/*
 * Describes a card placed in a sub-shelf. It keeps its shelf index and the card number of the
 * parent it hangs under, in addition to what Card's constructor receives.
 */
package com.talletia.ums.api.common.equip.ppu.entity;

public class SubCard extends Card
{

    /**
     * 实际的框位索引
     */
    private int shelfNo = -1;

    /**
     * 槽位所在的子框位的板位索引
     */
    private int parentCardNo = -1;

    public SubCard(int rack, int shelf, int parentCard, int id, String type)
    {
        // Wraps the single id in a one-element array so that both constructors take the same path.
        this(rack, shelf, parentCard, new int[] { id }, type);
    }

    public SubCard(int rack, int shelf, int parentCard, int[] nos, String type)
    {
        super(rack, shelf, nos, type);

        this.shelfNo = shelf;
        this.parentCardNo = parentCard;
    }

    public int getShelfNo()
    {
        return shelfNo;
    }

    public int getParentCardNo()
    {
        return parentCardNo;
    }

    public boolean equals(Object dest)
    {
        if (!(dest instanceof SubCard))
        {
            return false;
        }
        SubCard destObj = (SubCard) dest;

        // Rack and type play no part here. Two sub-cards match when shelf, parent card and card
        // numbers agree, the last being checked through the inherited isIndiceEquals.
        if ((shelfNo == destObj.getShelfNo()) && (parentCardNo == destObj.getParentCardNo())
                && isIndiceEquals(destObj.getCardNos()))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        return super.hashCode();
    }
}
