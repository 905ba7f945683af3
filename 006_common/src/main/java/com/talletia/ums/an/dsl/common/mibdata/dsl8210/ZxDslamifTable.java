/*
 * Carries one interface row: an ifIndex together with separate transmit and receive status values.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8210;

import java.io.Serializable;

public class ZxDslamifTable implements Serializable
{
    public int ifIndex;
    public int zxDslamIfTxOperStatus;
    public int zxDslamIfRxOperStatus;
    
    /**
     * 取得属性值的打印输出
     */
    public String toString()
    {
        String rtnStr = "";
        
        // Joins the three name= value pairs with semicolons into one line for logging.
        rtnStr = "ifIndex= " + ifIndex;
        rtnStr += "; " +"zxDslamIfTxOperStatus= " + zxDslamIfTxOperStatus;
        rtnStr += "; " +"zxDslamIfRxOperStatus= " + zxDslamIfRxOperStatus;
        return rtnStr;
    }
}
