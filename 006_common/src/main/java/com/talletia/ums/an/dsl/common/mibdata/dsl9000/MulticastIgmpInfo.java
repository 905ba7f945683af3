/*
 * Holds IGMP snooping settings as two int values plus an untyped list of MulticastIgmpDetail
 * entries. toString renders them as newline-separated name = value text, with each detail's own
 * text appended in list order.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;
import java.util.ArrayList;

public class MulticastIgmpInfo implements Serializable{

    public MulticastIgmpInfo() {
        igmpSnoopEnabled = 0;
        igmpSnoopAging = 0;
        igmpDetailInfo = new ArrayList();
    }
    
    public String toString()
    {
        String strResult = "igmpSnoopEnabled = "+igmpSnoopEnabled+"\n";
        strResult +="igmpSnoopAging = "+igmpSnoopAging+"\n";
        for ( int i=0; i<igmpDetailInfo.size(); i++ )
        {
            // The cast assumes every list element is a MulticastIgmpDetail; any other element type
            // throws ClassCastException here.
            MulticastIgmpDetail tmpIgmpDetail = (MulticastIgmpDetail)igmpDetailInfo.get(i);
            strResult += tmpIgmpDetail.toString();
        }
        return strResult;
    }

    public int igmpSnoopEnabled;
    public int igmpSnoopAging; 
    public ArrayList igmpDetailInfo;

}
