package com.talletia.ums.uep.api.util.operationmodel.server.eobjects;

import com.talletia.ums.common.amf.api.VersionInfo;

/**
 * An OMM in an upgrade: its version (product, main, patch), its MOC, and the MOI of the OMM, or
 * several MOIs when one notification covers several of the same version.
 */
public class OMMInfo extends VersionInfo
{
    private static final long serialVersionUID = 6630372525566180377L;

    private final String moc;

    private final String moi;

    private final String[] mois;

    /**
     * moi and mois are both stored, and nothing ensures only one is set. The version fields come
     * from VersionInfo, not from this constructor.
     */
    public OMMInfo(String moc, String moi, String[] mois)
    {
        this.moc = moc;
        this.moi = moi;
        this.mois = mois;
    }

    public String getMoc()
    {
        return moc;
    }

    public String getMoi()
    {
        return moi;
    }

    public String[] getMois()
    {
        return mois;
    }
}
