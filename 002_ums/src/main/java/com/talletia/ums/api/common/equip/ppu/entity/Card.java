package com.talletia.ums.api.common.equip.ppu.entity;

import java.util.Arrays;

/**
 * 单板实体类：所在机架、机框，以及占用的板位号（一块板可占多个板位）。
 */
public class Card extends Equipment
{
    private int shelfNo = -1;

    private int[] cardNos = new int[0];

    public Card(int rackNo, int shelfNo, int[] cardNos, String equipType)
    {
        super(equipType, rackNo);
        this.shelfNo = shelfNo;
        // The array is stored, not copied. Later changes to the caller's array change this card,
        // its getCardNos result and its equality.
        this.cardNos = cardNos;
    }

    public int getShelfNo()
    {
        return shelfNo;
    }

    public int[] getCardNos()
    {
        return cardNos;
    }

    /**
     * @return true when the given board positions are this card's, in the same order
     */
    protected boolean isIndiceEquals(int[] nos)
    {
        return Arrays.equals(cardNos, nos);
    }

    /**
     * Cards are equal when shelf and board positions match and Equipment.equals holds.
     */
    public boolean equals(Object object)
    {
        if (!(object instanceof Card))
        {
            return false;
        }
        Card other = (Card) object;
        // Board order matters: {1, 2} and {2, 1} are different cards.
        return shelfNo == other.getShelfNo() && isIndiceEquals(other.getCardNos()) && super.equals(other);
    }

    public int hashCode()
    {
        // Hashing only Equipment's fields agrees with equals, because equal cards also satisfy
        // super.equals.
        return super.hashCode();
    }
}
