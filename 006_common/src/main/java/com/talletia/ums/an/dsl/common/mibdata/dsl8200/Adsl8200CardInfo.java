/*
 * Describes one card by its slot, card type and port count, and prints them as three name = value
 * lines.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import java.io.Serializable;

public class Adsl8200CardInfo implements Serializable {
    /**
     * All three fields start at -1, and the no-argument constructor leaves them there until a
     * caller sets them.
     */
    public int slotNo = -1;

    public int cardType = -1;

    public int portNum = -1;
    
    public Adsl8200CardInfo() {
        
    }

    public Adsl8200CardInfo(int slotNo, int cardTyleId, int portNum) {
        this.slotNo = slotNo;
        this.cardType = cardTyleId;
        this.portNum = portNum;
    }
  

    public String toString() {
        String strResult = "";
        strResult += "slotNo " + "  = " + this.slotNo + "\n";
        strResult += "cardType"+ " = " + this.cardType + "\n";
        strResult += "portNum " + " = " + this.portNum + "\n";
        return strResult;
    }
}
