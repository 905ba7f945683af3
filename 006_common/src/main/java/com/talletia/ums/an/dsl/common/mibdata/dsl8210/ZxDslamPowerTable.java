/*
 * Carries one power row: an index, a last-change text and an operational status, all public fields
 * set by the caller.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8210;

import java.io.Serializable;

public class ZxDslamPowerTable implements Serializable
{
    public int    zxDslamPowerIndex;
    public String zxDslamPowerLastChange;
    public int    zxDslamPowerOperStatus;
    
    /**
     * 取得属性值的打印输出
     */
    public String toString()
    {
        String rtnStr = "";
        
        // Overwrites the empty starting string and joins the pairs with semicolons; a null
        // last-change prints as null.
        rtnStr = "zxDslamPowerIndex= " + zxDslamPowerIndex;
        rtnStr += "; " +"zxDslamPowerLastChange= " + zxDslamPowerLastChange;
        rtnStr += "; " +"zxDslamPowerOperStatus= " + zxDslamPowerOperStatus;
        return rtnStr;
    }
}
