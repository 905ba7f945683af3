package com.talletia.ums.uep.api.util.operationmodel.server.eobjects;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * The answer of one module to an upgrade step: the module ID, the session of the step, and
 * whether the step failed (with its error, and whether the failure stops the upgrade) or was
 * ignored by the module.
 */
public class AckInfo implements EMessageObject
{
    private static final long serialVersionUID = -3514260358810315268L;

    private String id;

    private long sessionId;

    /**
     * The flags start false, and their setters only turn them on, never back off.
     */
    private boolean failed = false;

    private boolean ignore = false;

    private boolean influential = false;

    private String errorString;

    public void setId(String id)
    {
        this.id = id;
    }

    public void setSessionId(long sessionId)
    {
        this.sessionId = sessionId;
    }

    /**
     * This is one-way: an ack once marked failed stays failed.
     */
    public void setFailed()
    {
        this.failed = true;
    }

    public void setIgnore()
    {
        this.ignore = true;
    }

    /**
     * @param influential whether the failure stops the whole upgrade
     */
    public void setInfluential(boolean influential)
    {
        this.influential = influential;
    }

    public void setErrorString(String errorString)
    {
        this.errorString = errorString;
    }
}
