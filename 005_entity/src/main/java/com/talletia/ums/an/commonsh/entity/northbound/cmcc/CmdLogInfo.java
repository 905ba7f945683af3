package com.talletia.ums.an.commonsh.entity.northbound.cmcc;

import java.util.ArrayList;
import java.util.Date;

/**
 * <p> <code>CmdLogInfo</code>
 * <p> A class that includes command log information 
 * <p>
 * <p>
 */
public class CmdLogInfo
{
    public static final int CHANGETYPE_CREATE = 1;
    public static final int CHANGETYPE_MODIFY = 2;
    public static final int CHANGETYPE_DELETE = 3;
    /**
     * CHANGETYPE_ALL is not among the values listed for changeType. CHANGETYPE_UNKNOWN (-1) is
     * that field's default.
     */
    public static final int CHANGETYPE_ALL = 4;
    public static final int CHANGETYPE_UNKNOWN = -1;
    
    /**
     * format: type=id; eg: CARD=2-1; PHYPORT=2-1-FE-3; 
     */
    public String objId          = "";
    /**
     * the following values are included: 
     * CHANGETYPE_CREATE: create 
     * CHANGETYPE_MODIFY: modify 
     * CHANGETYPE_DELETE: delete 
     */
    public int changeType        = CHANGETYPE_UNKNOWN;
    /**
     * the object type NE, CARD, PORT, BRIDGE, BIPROTECT, CARDAUD, PHYPORT, VIRTUALPORT, 
     * STATIC_MAC, DYNAMIC_MAC, SHELF, RACK 
     */
    public String objType        = "";
    /**
     *  an array that stores attribute names
     */
    public ArrayList arrAttrList = new ArrayList();
    /**
     * the start time of query scope
     */
    public Date startTime        = null;
    /**
     * the end time of query scope
     */
    public Date endTime          = null;

    public CmdLogInfo()
    {
        ;
    }
    
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // objId and objType start as empty strings, not null.
        sb.append("  objId       = ").append(objId).append("\n");
        sb.append("  changeType  = ").append(changeType).append("\n");
        sb.append("  objType     = ").append(objType).append("\n");
        if (arrAttrList != null)
        {
            // Each element is cast to String, so any other type throws ClassCastException. Null
            // entries are skipped, and names are appended with no separator or newline.
            for(int i=0; i<arrAttrList.size(); i++ )
            {
                String attr = (String)arrAttrList.get(i);
                if (attr != null)
                {
                    sb.append(attr);
                }
            }
        }
        else
        {
            sb.append("  arrAttrList is null\n");
        }
        // Unset times print as "null".
        sb.append("  startTime   = ").append(startTime).append("\n");
        sb.append("  endTime     = ").append(endTime).append("\n");
        
        return sb.toString();
    }
}
