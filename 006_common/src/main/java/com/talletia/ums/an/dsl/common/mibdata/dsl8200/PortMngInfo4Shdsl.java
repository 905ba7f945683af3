/*
 * Holds one line's profile names, status, byte counters, repeater and rate values and transmission
 * modes for a circuit, with optional user details. All of these are public fields set by callers.
 * toString prints only a subset of them and adds the user block when userInfo is set.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import com.talletia.ums.api.common.user.ppu.entity.UserInfo;
import com.talletia.ums.n3common.api.BitMap;
import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class PortMngInfo4Shdsl implements Serializable
{
       
    public CPN  circuit = new CPN();           
    public String  lineProfileName   = "";
    public String  alarmProfileName    = "";
    /**
     * numRepeaters is kept as a String, while availRepeaters is an int.
     */
    public String  numRepeaters   = "";
    public int     operStatus   = -1;
    public int     adminStatus  = -1;
    public long    inBytes      = -1;
    public long    outBytes     = -1;
    public int     availRepeaters = -1;
    public int     maxAttainableLineRate  = -1;   //线路最大可用速率(kbps)
    public int     streamRate = -1;               //速率(kpbs)
    /**
     * Both BitMap fields start as new instances rather than null.
     */
    public BitMap  transModeCurrent = new BitMap(); 
    public int     spanConfMinLineRate = -1 ;      //线路最小速率(kpbs)
    public int     spanConfMaxLineRate = -1 ;      //线路最大速率(kpbs)
    public BitMap  spanConfTransmissionMode = new BitMap();
    public int     spanConfPowerFeeding = -1;      //远端供电
    public UserInfo  userInfo  = null;  //线路使用者信息  
    
     
    /**
     * @return the string
     */
    public String toString()
    {
        // Prints circuit, lineProfileName, operStatus, adminStatus, both byte counters and
        // streamRate, then the user block if present. alarmProfileName, the repeater and
        // rate-limit fields, power feeding and both BitMaps are not in the output.
        String strResult = "";
        strResult += "circuit                " + " = " + circuit + "\n";
        strResult += "lineProfileName        " + " = " + lineProfileName + "\n";
        strResult += "operStatus             " + " = " + operStatus + "\n";
        strResult += "adminStatus            " + " = " + adminStatus + "\n";
        strResult += "inBytes                " + " = " + inBytes + "\n";
        strResult += "outBytes               " + " = " + outBytes + "\n";
        strResult += "streamRate           " + " = " + streamRate + "\n";
        if(userInfo!=null)
        {
            strResult += "userInfo              :" + "\n";
            strResult += userInfo.toString() + "\n";
        }        
        return strResult;
    }

}
