package com.talletia.ums.an.commonsh.conf.common;

/**
 * The translations of a configuration window: the text for a resource key.
 */
public interface CommonLocalize {

    /**
     * @param key resource key, e.g. "RES_Confirm"
     * @return the text in the current language
     */
    public String findLocalString(String key);
}
