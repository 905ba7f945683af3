/*
 * Lists the calls for looking up localized label text by key, optionally with arguments, under a
 * settable locale.
 */
package com.talletia.ums.uif.api.stepplugin.service;

import java.util.Locale;

public interface Ii18nService {

    public String getLabelValue(String key);

    public String getLabelValue(String key, Object[] objArray);

    public void setLocale(Locale lcl);

}
