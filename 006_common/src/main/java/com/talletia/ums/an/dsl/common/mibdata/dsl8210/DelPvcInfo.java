package com.talletia.ums.an.dsl.common.mibdata.dsl8210;

import java.io.Serializable;

/**
 * This object is used to wrap the information to delete adsl PVC
 * The pvc to be deleted could be
 * (1)one or more pvc on one card
 * (2)some pvc on one chip
 *
 *     delType :    int
 *     cardIndex: int
 *     startPvc:int
 *     endPvc:int
 */
public class DelPvcInfo implements Serializable {
    /**
     * All four fields start at -1, which marks them as not set until the caller fills them.
     */
    public int delType = -1;
    public int cardIndex = -1;
    public int startPvc = -1;
    public int endPvc = -1;

    /**
     * Prints all four values in declaration order, including any that are still -1.
     */
    public String toString(){
        String rtnStr = "delType= " + delType;
        rtnStr += " " + "cardIndex= " + cardIndex;
        rtnStr += " " + "startPvc= " + startPvc;
        rtnStr += " " + "endPvc= " + endPvc;
        return rtnStr;
    }
}
