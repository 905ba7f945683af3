package com.talletia.ums.an.commonsh.api.neservice.voip;

import java.io.Serializable;

/**
 * 
 * MGC switch info
 * 
 */
public class VoipMgcSwitchInfo
    implements Serializable, Cloneable
{
    /**
     * Information about MGC switch identification
     */
    private int mgcSwitchId = -1;

    /**
     * Information about MG identification
     */
    private int mgId = 1;

    /**
     * @return number switch of MGC
     */
    public int getMgcSwitchId()
    {
        return mgcSwitchId;
    }

    /**
     * @return number id of MG
     */
    public int getMgId()
    {
        return mgId;
    }

    /**
     * set number switch of MGC
     * @param mgcSwitchId number switch of MGC
     */
    public void setMgcSwitchId(int mgcSwitchId)
    {
        this.mgcSwitchId = mgcSwitchId;
    }

    /**
     * set number id of MG
     * @param mgId number id of MG
     */
    public void setMgId(int mgId)
    {
        this.mgId = mgId;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // One line per field, each ending in a newline, so the text can be nested inside a larger
        // dump.
        StringBuffer sb = new StringBuffer();
        sb.append("  mgcSwitchId  = " + getMgcSwitchId() + "\n");
        sb.append("  MgId      = " + getMgId() + "\n");
        return sb.toString();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#clone()
     */
    public Object clone()
    {
        // Stays null only if super.clone() throws, and that cannot happen here because the class
        // implements Cloneable.
        VoipMgcSwitchInfo oc = null;
        try
        {
            // The copy is shallow, which is complete for this class because both fields are ints.
            // A fresh copy keeps mgcSwitchId at -1 and mgId at 1 unless they were set.
            oc = (VoipMgcSwitchInfo) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return oc;
    }

}
