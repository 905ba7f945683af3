/*
 * Holds one AAL5 profile entry as public fields: an index, a name, forward and backward size
 * limits, a mode and an SSCS type. Only toString adds behavior.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class AAL5Profile  implements Serializable
{
    public int atmfAAL5ProfileIndex;
    public String atmfAAL5ProfileName;
    public int atmfAAL5MaxCpcsSudSizeForward;
    public int atmfAAL5MaxCpcsSudSizeBackward;
    public int atmfAAL5Mode;
    public int atmfAAL5SscsType;

    
    /**
     * 取得属性值的打印输出
     */
    public String toString()
    {
        String strResult = "";
        // Writes one indented "name = value" line per field, each ending in a newline. The padding
        // after the names is uneven, so the columns do not line up, and a null name prints as
        // null.
        strResult = "  atmfAAL5ProfileIndex" + " = " +  atmfAAL5ProfileIndex + "\n";
        strResult +="  " +"atmfAAL5ProfileName             " + " = " + atmfAAL5ProfileName + "\n";
        strResult +="  " +"atmfAAL5MaxCpcsSudSizeForward      " + " = " + atmfAAL5MaxCpcsSudSizeForward + "\n";
        strResult +="  " +"atmfAAL5MaxCpcsSudSizeBackward " + " = " + atmfAAL5MaxCpcsSudSizeBackward + "\n";
        strResult +="  " +"atmfAAL5Mode " + " = " + atmfAAL5Mode + "\n";
        strResult +="  " +"atmfAAL5SscsType " + " = " + atmfAAL5SscsType + "\n";

        return strResult;
    }
}
