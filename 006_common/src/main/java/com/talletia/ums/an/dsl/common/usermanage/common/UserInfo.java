/*
 * Holds the identity and contact details of one subscriber as five public strings, each empty
 * until set.
 */
package com.talletia.ums.an.dsl.common.usermanage.common;

import java.io.Serializable;

/**
 * The subscriber on a DSL port.
 */
public class UserInfo implements Serializable {

    public String userID = "";

    public String username = "";

    public String userContact = "";

    public String userphone = "";

    public String userDesc = "";

    public UserInfo() {
    }

    /**
     * Writes one field per line, indented two spaces, with the names padded so that the "=" signs
     * line up.
     */
    public String toString() {
        String strResult = "";
        strResult = strResult + "  userID      = " + userID + "\n";
        strResult = strResult + "  username    = " + username + "\n";
        strResult = strResult + "  userContact = " + userContact + "\n";
        strResult = strResult + "  userphone   = " + userphone + "\n";
        strResult = strResult + "  userDesc    = " + userDesc + "\n";
        return strResult;
    }
}
