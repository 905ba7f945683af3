/*
 * Collects the settings for applying one line configuration to many ports at once: card and port
 * lists as text, a coding and type code, and a line profile name and an alarm profile name.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class AdslBatchLineParam  implements Serializable
{
    /**
     * Both lists are kept as raw Strings; this class neither parses nor checks their format.
     */
    public String cardList;
    public String portList;
    public int lineCoding;
    public int lineType;
    public String lineProfile;
    public String alarmProfile;
    
    /**
     * 取得属性值的打印输出
     */
    public String toString()
    {
        String strResult = "";
        // Writes one indented "name = value" line per field; null lists or profile names print as
        // null.
        strResult = "  cardList" + " = " + cardList + "\n";
        strResult +="  " +"portList             " + " = " + portList + "\n";
        strResult +="  " +"lineCoding      " + " = " + lineCoding + "\n";
        strResult +="  " +"lineType " + " = " + lineType + "\n";
        strResult +="  " +"lineProfile " + " = " + lineProfile + "\n";
        strResult +="  " +"alarmProfile " + " = " + alarmProfile + "\n";
        return strResult;
    }
}
