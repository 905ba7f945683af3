/*
 * Serializable record of one sub EMS in an upgrade, such as the one an UpdateNotification carries
 * inside a message. Every field is final, set once by the constructor and afterwards only read
 * through its getter, so an instance does not change after it is built.
 */
package com.talletia.ums.uep.api.util.operationmodel.server.eobjects;

import java.io.Serializable;

/**
 * A sub EMS in an upgrade: its ID and MOI, the version of its operation model, and the product
 * code and versions of its UMS.
 */
public class EMSInfo implements Serializable
{
    /**
     * A fixed serial version keeps serialized copies readable as long as the class changes only in
     * compatible ways.
     */
    private static final long serialVersionUID = -1755437364096622150L;

    private final String emsId;

    private final String moi;

    private final String modelVersion;

    private final String umsProductCode;

    private final String umsVersionMain;

    private final String umsVersionPatch;

    private final String umsVersionDisplay;

    /**
     * Stores each argument as passed, with no checks, so a null or empty value reaches the
     * matching getter as is.
     */
    public EMSInfo(String emsId, String moi, String modelVersion, String umsProductCode, String umsVersionMain,
            String umsVersionPatch, String umsVersionDisplay)
    {
        this.emsId = emsId;
        this.moi = moi;
        this.modelVersion = modelVersion;
        this.umsProductCode = umsProductCode;
        this.umsVersionMain = umsVersionMain;
        this.umsVersionPatch = umsVersionPatch;
        this.umsVersionDisplay = umsVersionDisplay;
    }

    public String getEmsId()
    {
        return emsId;
    }

    public String getMoi()
    {
        return moi;
    }

    public String getModelVersion()
    {
        return modelVersion;
    }

    public String getUmsProductCode()
    {
        return umsProductCode;
    }

    public String getUmsVersionMain()
    {
        return umsVersionMain;
    }

    public String getUmsVersionPatch()
    {
        return umsVersionPatch;
    }

    public String getUmsVersionDisplay()
    {
        return umsVersionDisplay;
    }
}
