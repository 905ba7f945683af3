/*
 * Base for topology entity classes (as EMessageObject) that holds a free-form extended-information
 * string. Static helpers convert between Properties and that string through the EMBMmlService
 * returned by ServiceAccess. The Properties form is flattened into an n-by-2 array of key/value
 * rows before the string conversion. On EMBException the error is logged, and callers get null or
 * an empty Properties respectively.
 */
package com.talletia.ums.uep.api.nmi.topo.entity;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Enumeration;
import java.util.Properties;

/**
 * 
 * Abstract class for the Information class
 * 
 */
abstract public class Info implements EMessageObject {

    /* The debug printer */
	private static DebugPrn debug = new DebugPrn(Info.class.getName());

    /* The extended information */
    private String mExtend = null;

    /**
     * Get the extended information
     * 
     * @return String
     */
    public String getExtend() {
        // Unlike the subclass setters, no null-to-empty mapping is done here, so this may return
        // null.
        return mExtend;
    }

    /**
     * Set the extended information
     * 
     * @param inExtend String
     */
    public void setExtend(String inExtend) {
        mExtend = inExtend;
    }

    /**
     * Convert the properties to the string
     * 
     * @param inProperties Properties
     * @return String
     */
    public static String convertExtend(Properties inProperties) {
        String outExtend = null;
        String[][] data = (String[][]) null;
        // One row per entry: key in column 0, value in column 1. For example, {a=1, b=2} becomes
        // [[a,1],[b,2]], in the unspecified order of keys(). Keys must be Strings or the cast
        // throws. A non-String value becomes null through getProperty.
        data = new String[inProperties.size()][2];
        int index = 0;
        Enumeration enumeration = inProperties.keys();
        while (enumeration.hasMoreElements()) {
            data[index][0] = (String) enumeration.nextElement();
            data[index][1] = inProperties.getProperty(data[index][0]);
            index++;
        }
        try {
            EMBMmlService service = null;
            service = ServiceAccess.getEMBMmlService();
            // Stays null if the service throws EMBException.
            outExtend = service.convert2DArrayToString(data);
        }
        catch (EMBException ex) {
            debug.error("Convert Array To String Exception!", ex);
        }
        return outExtend;
    }

    /**
     * Convert the string to the properties
     * 
     * @param inString String
     * @return Properties
     */
    public static Properties convertExtend(String inString) {
        Properties outExtend = null;
        outExtend = new Properties();
        String[][] data = (String[][]) null;
        try {
            EMBMmlService service = null;
            service = ServiceAccess.getEMBMmlService();
            data = service.convertStringToArray2D(inString);
        }
        catch (EMBException ex) {
            debug.error("Convert String To Array Exception!", ex);
            // Returns an empty Properties on failure rather than null.
            return outExtend;
        }
        for (int index = 0; index < data.length; index++) {
            // Only the first two cells of each row are used. A null key or value makes put throw,
            // since Properties rejects nulls.
            outExtend.put(data[index][0], data[index][1]);
        }
        return outExtend;
    }
}
