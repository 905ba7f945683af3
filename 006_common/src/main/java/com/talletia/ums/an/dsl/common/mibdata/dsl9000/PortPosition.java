/*
 * Carries a four-part port address (rack, shelf, card, port) and prints it on one bracketed line;
 * a new instance is all zeros.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class PortPosition
    implements Serializable
{

    public PortPosition()
    {
        rackNo = 0;
        shelfNo = 0;
        cardNo = 0;
        portNo = 0;
    }

    public String toString()
    {
        // The card number is labelled slot in the output.
        String strResult = (new StringBuilder("[")).append("rack = ").append(rackNo).append(", shelf = ").append(shelfNo).append(", slot = ").append(cardNo).append(", port = ").append(portNo).append("]").toString();
        return strResult;
    }

    public int rackNo;
    public int shelfNo;
    public int cardNo;
    public int portNo;
}
