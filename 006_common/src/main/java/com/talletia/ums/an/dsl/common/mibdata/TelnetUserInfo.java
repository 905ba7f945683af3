/*
 * Holds the login details for one network element as public string fields, each starting empty
 * rather than null, and joins them all into one line in toString for logging.
 */
package com.talletia.ums.an.dsl.common.mibdata;

import java.io.Serializable;

public class TelnetUserInfo implements Serializable {
    public String neDisplayName = "";

    public String neId = "";

    public String neType = "";

    public String userName = "";

    public String userPasswd = "";
    
    public String locationPath = "";

    public String toString() {

        return "TelnetUserInfo : neDisplayName = " + this.neDisplayName + " neId = " + this.neId + " neType = "
                + this.neType + " userName = " + this.userName + " userPasswd = "
                + this.userPasswd + "locationPath = " + this.locationPath;

    }
}
