/*
 * Describes the state of one card as public fields: identity and type, port count, the various
 * status codes, and the version strings of the running and backup software. Either the empty
 * constructor or the four-argument one creates it, and the remaining fields are then assigned one
 * by one. toString gives a multi-line dump for logging.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class Adsl8220CardInfo implements Serializable
{
    /**
     * These four identity fields start at -1, so an object made with the empty constructor reports
     * -1 until they are assigned.
     */
    public int    cardNo       = -1;
    public int    cardStatus   = -1;
    public int    cardType     = -1;
    public int    maxChild     = -1;		//port개수 해당 

    /**
     * The status fields below have no initializer, so they read 0 until set, and an unset value
     * looks the same as a real 0.
     */
    public int    masterStatus;			//관리상태
    public int    adminStatus;
    public int	  operStatus;			//작업상태 						
    public int    serviceStatus;		//동작칩 Service Status
    public int	  spliterCardType;		//Spliter Card Type
    public int	  spliterCardOperStatus; //Spliter Card Status
    
    /**
     * The version strings start empty rather than null, so toString prints a blank value instead
     * of the word null unless null is assigned.
     */
    public String softwareVersion           = "";		//소프트웨어 version
    public String softwareBuildtime       = "";
    public String backupSoftwareVersion     = "";
    public String backupSoftwareBuildtime = "";
    public String hardwareVersion = "";
    
    /**
     * The load, memory and active-port figures start at -1, so they can be told apart from a real
     * 0.
     */
    public int zxDslCardCPULoad = -1;
    public int zxDslCardMemUsage = -1;
    public int    zxDslCardActivedPortNum  = -1;

    public Adsl8220CardInfo()
    {
    }
    
    /**
     * Fills only the four identity fields; all other fields keep their defaults.
     */
    public Adsl8220CardInfo(int cardNo, int cardStatus, int cardType, int maxChild)
    {
        this.cardNo  = cardNo;
        this.cardStatus = cardStatus;
        this.cardType = cardType;
        this.maxChild = maxChild;
    }
    
    /**
     * 取得属性值的打印输出
     */
    public String toString()
    {
        String strResult = "";
        // Covers the fields from cardNo through backupSoftwareBuildtime, fourteen lines, each
        // indented two spaces and ending in a newline.
        strResult = "  cardNo                   = " + cardNo + "\n";
        strResult +="  " +"cardStatus              " + " = " + cardStatus + "\n";
        strResult +="  " +"cardType                " + " = " + cardType + "\n";
        strResult +="  " +"maxChild                " + " = " + maxChild + "\n";
        strResult +="  " +"masterStatus            " + " = " + masterStatus + "\n";
        strResult +="  " +"adminStatus             " + " = " + adminStatus + "\n";
        strResult +="  " +"operStatus              " + " = " + operStatus + "\n";
        strResult +="  " +"serviceStatus           " + " = " + serviceStatus + "\n";
        strResult +="  " +"spliterCardType         " + " = " + spliterCardType + "\n";
        strResult +="  " +"spliterCardOperStatus   " + " = " + spliterCardOperStatus + "\n";
        strResult +="  " +"softwareVersion         " + " = " + softwareVersion + "\n";
        strResult +="  " +"softwareBuildtime       " + " = " + softwareBuildtime + "\n";
        strResult +="  " +"backupSoftwareVersion   " + " = " + backupSoftwareVersion + "\n";
        strResult +="  " +"backupSoftwareBuildtime " + " = " + backupSoftwareBuildtime + "\n";
        return strResult;
    }
    
}
