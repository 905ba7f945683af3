package com.talletia.ums.uep.api.util.operationmodel.server.eobjects;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

import java.util.List;

/**
 * The upgrade that a sub EMS announces: the sub EMS, the server holding its model files, and the
 * OMMs under it.
 */
public class UpdateNotification implements EMessageObject
{
    private static final long serialVersionUID = -6542998419017546620L;

    private final EMSInfo subEmsInfo;

    private final ModelServerInfo subEmsServerInfo;

    private final List<OMMInfo> ommInfoList;

    public UpdateNotification(EMSInfo subEmsInfo, ModelServerInfo subEmsServerInfo, List<OMMInfo> ommInfoList)
    {
        this.subEmsInfo = subEmsInfo;
        this.subEmsServerInfo = subEmsServerInfo;
        // The list is kept as given, not copied; getOmmInfoList returns that same list, so every
        // holder shares its changes.
        this.ommInfoList = ommInfoList;
    }

    public EMSInfo getSubEmsInfo()
    {
        return subEmsInfo;
    }

    public ModelServerInfo getSubEmsServerInfo()
    {
        return subEmsServerInfo;
    }

    public List<OMMInfo> getOmmInfoList()
    {
        return ommInfoList;
    }
}
