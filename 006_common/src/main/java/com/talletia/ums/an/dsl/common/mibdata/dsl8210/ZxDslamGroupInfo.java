/*
 * Gathers card range, VPI/VCI, WAN port, line and profile settings as public fields that a caller
 * fills in before passing the object on. Every int field starts at NO_INIT and every String at
 * null, so code reading the object can tell which values were never set. toString writes all
 * fields on one line for logging.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8210;

import java.io.Serializable;

public class ZxDslamGroupInfo implements Serializable
{
    /**
     * Default for every int field here, so an untouched field reads -1 and prints as -1.
     */
    public static final int NO_INIT                      = -1;
    
    public int createType      = NO_INIT;  
    
    public int zxDslamFromAtucCard  = NO_INIT ;
    public int zxDslamToAtucCard    = NO_INIT ;
    public int zxDslamAtucVpi       = NO_INIT ;
    public int zxDslamFromAtucVci   = NO_INIT ;
    public int zxDslamAtucVcxNum    = NO_INIT ;
    
    public int     zxDslamVclTrafficIndex = NO_INIT ;
    public int     zxDslamWanPort         = NO_INIT ;
    public int     zxDslamFromWanVpi      = NO_INIT ;
    public int     zxDslamToWanVpi        = NO_INIT ;
    public int     zxDslamFromWanVci      = NO_INIT ;
    public int     zxDslamToWanVci        = NO_INIT;
    /**
     * The String fields default to null instead of an empty string, so "never set" and "set to
     * empty" stay distinguishable.
     */
    public String  zxDslamAtucVcxName    = null;
    public int     zxDslamLineCoding       = NO_INIT;
    public int     zxDslamLineType         = NO_INIT;
    public String  zxDslamAdslLineProfile      = null;
    public String  zxDslamAdslLineAlarmProfile = null;
    public int     zxDslamLocalCard        = NO_INIT;

    
    /**
     * 取得属性值的打印输出
     */
    public String toString()
    {
        String rtnStr = "";
        
        // Fields are separated by a single space rather than a semicolon. zxDslamWanPort is
        // printed after zxDslamFromWanVpi, which is not its declaration order, so anyone parsing
        // this output must not assume declaration order.
        rtnStr = "createType= " + createType;
        rtnStr += " " +"zxDslamFromAtucCard= " + zxDslamFromAtucCard;
        rtnStr += " " +"zxDslamToAtucCard= " + zxDslamToAtucCard;
        rtnStr += " " +"zxDslamAtucVpi= " + zxDslamAtucVpi;
        rtnStr += " " +"zxDslamFromAtucVci= " + zxDslamFromAtucVci;
        
        rtnStr += " " +"zxDslamAtucVcxNum= " + zxDslamAtucVcxNum;
        
        rtnStr += " " +"zxDslamVclTrafficIndex= " + zxDslamVclTrafficIndex;
        
        rtnStr += " " +"zxDslamFromWanVpi= " + zxDslamFromWanVpi;
        rtnStr += " " +"zxDslamWanPort= " + zxDslamWanPort;
        
        rtnStr += " " +"zxDslamToWanVpi= " + zxDslamToWanVpi;
        rtnStr += " " +"zxDslamFromWanVci= " + zxDslamFromWanVci;
        rtnStr += " " +"zxDslamToWanVci= " + zxDslamToWanVci;
        
        rtnStr += " " +"zxDslamAtucVcxName= " + zxDslamAtucVcxName;
        rtnStr += " " +"zxDslamLineCoding= " + zxDslamLineCoding;
        rtnStr += " " +"zxDslamLineType= " + zxDslamLineType;
        
        rtnStr += " " +"zxDslamAdslLineProfile= " + zxDslamAdslLineProfile;
        rtnStr += " " +"zxDslamAdslLineAlarmProfile= " + zxDslamAdslLineAlarmProfile;
        
                      
        rtnStr += " " +"zxDslamLocalCard= " + zxDslamLocalCard;
        
        return rtnStr;
    }
}
