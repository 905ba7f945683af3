/*
 * A card and port number pair with getters, setters and a card/port text form.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class Port implements Serializable {

    private int cardNo = 0;
    private int portNo = 0;

    public Port() {
    }

    public Port(int cardNo, int portNo) {
        this.cardNo = cardNo;
        this.portNo = portNo;
    }

    public void setCardNo(int cardNo) {
        this.cardNo = cardNo;
    }

    public void setPortNo(int portNo) {
        this.portNo = portNo;
    }

    public int getCardNo() {
        return cardNo;
    }

    public int getPortNo() {
        return portNo;
    }

    /**
     * Joins the two numbers with a slash; for example, card 3, port 5 gives "3/5".
     */
    public String toString() {
        return "" + this.cardNo + "/" + this.portNo;
    }
}
