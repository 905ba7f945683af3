/*
 * Holds a user's ID, name, contact, phone and description as public strings.
 */
package com.talletia.ums.an.commonsh.entity.adsl;

public class UserInfo
    {
        public String userID;
        public String username;
        public String userContact;
        public String userphone;
        public String userDesc;
    }
