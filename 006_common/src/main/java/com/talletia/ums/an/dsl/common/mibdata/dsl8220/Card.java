package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

/**
 * A card number, type, port count and protect flag, with plain getters and setters that apply no
 * range checks.
 */
public class Card implements Serializable
{

    private int cardNo = 0;
    
    private int type = 0;
    
    private int portNumber = 0;
    
    /**
     * A new card is not a protect card until setIsProtectCard(true) is called.
     */
    private boolean isProtectCard = false;

    /**
     * @return Returns the cardNo.
     */
    public int getCardNo()
    {
        return cardNo;
    }
    /**
     * @param cardNo The cardNo to set.
     */
    public void setCardNo(int cardNo)
    {
        this.cardNo = cardNo;
    }
    /**
     * @param isProtectCard The isProtectCard to set.
     */
    public void setIsProtectCard(boolean isProtectCard)
    {
        this.isProtectCard = isProtectCard;
    }
    /**
     * @return Returns the isProtectCard.
     */
    public boolean isProtectCard()
    {
        return isProtectCard;
    }
    /**
     * @return Returns the type.
     */
    public int getType()
    {
        return type;
    }
    /**
     * @param type The type to set.
     */
    public void setType(int type)
    {
        this.type = type;
    }
    
    
    /**
     * @return Returns the portNumber.
     */
    public int getPortNumber()
    {
        return portNumber;
    }
    /**
     * @param portNumber The portNumber to set.
     */
    public void setPortNumber(int portNumber)
    {
        this.portNumber = portNumber;
    }
    
    /**   
     * @see java.lang.Object#toString()   
     */
    
    public String toString()
    {
        // Prints in the order card number, type, port count, protect flag, for example
        // "[3,1,24,false]".
        return "["+cardNo+","+type+","+portNumber+","+isProtectCard+"]";
    }
}
