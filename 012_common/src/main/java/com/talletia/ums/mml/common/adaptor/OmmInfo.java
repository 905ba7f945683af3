/*
 * Mutable holder that pairs a moi string with a version string; the constructor sets both, and the
 * setters can replace either one.
 */
package com.talletia.ums.mml.common.adaptor;

public class OmmInfo
{

    private String moi = "";
    private String version = "";

    public OmmInfo(String moi, String version)
    {
        this.moi = moi;
        this.version = version;
    }

    public String getMoi()
    {
        return moi;
    }

    public String getVersion()
    {
        return version;
    }

    public void setMoi(String moi)
    {
        this.moi = moi;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }
}
