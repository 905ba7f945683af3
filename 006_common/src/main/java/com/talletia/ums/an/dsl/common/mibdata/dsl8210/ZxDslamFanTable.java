/*
 * Carries one fan row: an index, a last-change text and an operational status, all public fields
 * set by the caller.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8210;

import java.io.Serializable;

public class ZxDslamFanTable implements Serializable
{
    public int    zxDslamFanIndex;
    public String zxDslamFanLastChange;
    public int    zxDslamFanOperStatus;
    
    /**
     * 取得属性值的打印输出
     */
    public String toString()
    {
        String rtnStr = "";
        
        // Overwrites the empty starting string and joins the pairs with semicolons; a null
        // last-change prints as the word null.
        rtnStr = "zxDslamFanIndex= " + zxDslamFanIndex;
        rtnStr += "; " +"zxDslamFanLastChange= " + zxDslamFanLastChange;
        rtnStr += "; " +"zxDslamFanOperStatus= " + zxDslamFanOperStatus;
        return rtnStr;
    }
}
