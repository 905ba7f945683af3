/*
 * Holds filter values for a rack statistics query as public fields, with toString listing only a
 * non-empty locationPath and neId.
 */
package com.talletia.ums.n3common.api.util;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class RackStatCondition implements Serializable{
    public String locationPath="";
    public String neId="";
    public String neType="";
    public boolean isOper=true;
    
    public CPN cpn=null;
    
    @Override
	public String toString() {
        // For example, neId "N1" with an empty locationPath gives "neId : N1\n".
        String cond ="";
        if (!locationPath.equals("")) {
            cond +="locationPath"+" : "+locationPath+"\n";
        }
        if (!neId.equals("")) {
            cond +="neId"+" : "+neId+"\n";
        }
        return cond;
    }

}
