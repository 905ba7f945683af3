package com.talletia.ums.an.dsl.common.conf.common.portmng.adsl;

import java.io.Serializable;

/**
 * A named ADSL profile template and its kind (3: transfer mode, as read from TransMode.conf).
 */
public class AdslProfileInfo implements Serializable {

    /**
     * Only setters are offered, so the fields are read back only through toString, each line
     * indented two spaces.
     */
    private int profileType = 0;

    private String profileName = "";

    public AdslProfileInfo() {
    }

    public void setProfileType(int profileType) {
        this.profileType = profileType;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String toString() {
        return "  profileType = " + profileType + "\n  profileName = " + profileName + "\n";
    }
}
