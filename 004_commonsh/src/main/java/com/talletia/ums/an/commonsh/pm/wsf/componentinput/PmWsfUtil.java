package com.talletia.ums.an.commonsh.pm.wsf.componentinput;

import java.util.ResourceBundle;

/**
 * Texts of the performance-management input components, from the bundle RES_PmWsf.
 */
public class PmWsfUtil
{
    /**
     * Loaded once, for the default locale. A missing bundle makes class initialization fail.
     */
    private static ResourceBundle res = ResourceBundle
            .getBundle("com.talletia.ums.an.commonsh.pm.wsf.componentinput.RES_PmWsf");

    /**
     * @param key resource key, e.g. "RES_HintParams"
     * @return the text in the default locale's language
     */
    public static String getI18nString(String key)
    {
        // An unknown key throws MissingResourceException.
        return res.getString(key);
    }
}
