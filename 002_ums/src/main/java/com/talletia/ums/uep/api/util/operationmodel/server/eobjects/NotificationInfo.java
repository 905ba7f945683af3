package com.talletia.ums.uep.api.util.operationmodel.server.eobjects;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * What an upgrade step is about: its type (0 an OMM, 1 the local system, 2 a sub EMS), the IDs of
 * the modules that take part, whether it is sent again, its session, and for a clean step the
 * model version to clean.
 */
public class NotificationInfo implements EMessageObject
{
    private static final long serialVersionUID = -8061733437339850658L;

    private final int type;

    private final String[] ids;

    private final boolean resend;

    private final long sessionId;

    private final ModelVersion modelVersion;

    public NotificationInfo(int type, String[] ids, boolean resend, long sessionId, ModelVersion modelVersion)
    {
        this.type = type;
        // The array is kept as given, and getIds returns that same array, so a caller's changes to
        // it show here.
        this.ids = ids;
        this.resend = resend;
        this.sessionId = sessionId;
        // Nothing here checks that type is 0, 1 or 2.
        this.modelVersion = modelVersion;
    }

    public int getType()
    {
        return type;
    }

    public String[] getIds()
    {
        return ids;
    }

    public boolean isResend()
    {
        return resend;
    }

    public long getSessionId()
    {
        return sessionId;
    }

    public ModelVersion getModelVersion()
    {
        return modelVersion;
    }
}
