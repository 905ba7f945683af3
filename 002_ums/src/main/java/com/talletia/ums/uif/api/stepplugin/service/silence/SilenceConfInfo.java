package com.talletia.ums.uif.api.stepplugin.service.silence;

import java.util.Locale;

/**
 * used to set the silence configuration file info.
 */
public class SilenceConfInfo
{
    /** silence configuration file path. */
    private String silenceConfDir;

    /** silence configuration file name. same as the output file name. */
    private String silenceConfName;

    /** silence installer window title. */
    private String silenceToolTitle;

    /** Locale can be used in the installed environment. */
    private Locale locale;
    
    /** Is the silence configuration file is using a old one? */
    private boolean useOldSilenceConf;

    /**
     * get the path of configuration file.
     * @return String
     */
    public String getSilenceConfDir()
    {
        // Returns null until setSilenceConfDir is called.
        return silenceConfDir;
    }

    /**
     * set
     * @param silenceConfDir String
     */
    public void setSilenceConfDir(String silenceConfDir)
    {
        this.silenceConfDir = silenceConfDir;
    }

    /**
     * get
     * @return String
     */
    public String getSilenceConfName()
    {
        return silenceConfName;
    }

    /**
     * set
     * @param silenceConfName String
     */
    public void setSilenceConfName(String silenceConfName)
    {
        this.silenceConfName = silenceConfName;
    }

    /**
     * get
     * @return String
     */
    public String getSilenceToolTitle()
    {
        return silenceToolTitle;
    }

    /**
     * set
     * @param silenceToolTitle String
     */
    public void setSilenceToolTitle(String silenceToolTitle)
    {
        this.silenceToolTitle = silenceToolTitle;
    }

    /**
     * get
     * @return Locale
     */
    public Locale getLocale()
    {
        // Returns null until setLocale is called, since there is no default locale here.
        return locale;
    }

    /**
     * set
     * @param locale Locale
     */
    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }

    /**
     * get
     * @return boolean
     */
    public boolean isUseOldSilenceConf()
    {
        // Defaults to false when setUseOldSilenceConf was never called.
        return useOldSilenceConf;
    }
    /**
     * set
     * @param useOldSilenceConf boolean
     */
    public void setUseOldSilenceConf(boolean useOldSilenceConf)
    {
        this.useOldSilenceConf = useOldSilenceConf;
    }

    /**
     * toString
     * @return String
     */
    public String toString()
    {
        // Null fields print as "null"; useOldSilenceConf prints false when it was never set.
        return "ConfDir:" + this.silenceConfDir + " ConfNam:" + this.silenceConfName + " Title:"
                + this.silenceToolTitle + " Locale:" + this.locale + " UseOldConf:"
                + this.useOldSilenceConf;
    }

}
