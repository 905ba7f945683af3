/*
 * Holds the data for one command broadcast: optional before and after data objects, each created
 * for a netype id, plus the command info, session and random key passed in. getResultFormat joins
 * the two objects' buildMML output into the acknowledgement text. convert copies everything,
 * including that text and the session id, into an ImplWsfCmdBroadCast.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;

public class ImplCmdBroadCast extends AbstractCmdBroadCast
{

    /**
     * Null when built with the four-argument constructor; getCmdSession then returns null, and
     * convert has no session to read an id from.
     */
    private ICmdSession session;

    public ImplCmdBroadCast(int randomKey, boolean isBeforeBC, boolean isAfterBC, long netypeid)
    {
        this.radomKey = randomKey;
        if (isBeforeBC)
        {
            beforeData = new ImplCmdBroadCastData(netypeid);
        }
        if (isAfterBC)
        {
            afterData = new ImplCmdBroadCastData(netypeid);
        }
    }

    /**
     * Before and after data are created only when the command's general info enables extended
     * broadcast and the matching flag is set. Both use the session's netype id as it is at
     * construction time.
     */
    public ImplCmdBroadCast(CmdInfo cmdInfo, ICmdSession session, int randomKey)
    {
        this.cmdInfo = cmdInfo;
        this.session = session;
        this.radomKey = randomKey;
        if(cmdInfo.getCmdGeneralInfo().isExtBroadCast())
        {
            if (cmdInfo.getCmdGeneralInfo().isBeforeDataBroadCast())
            {
                beforeData = new ImplCmdBroadCastData(session.getCurNetypeId());
            }
            if (cmdInfo.getCmdGeneralInfo().isAfterDataBroadCast())
            {
                afterData = new ImplCmdBroadCastData(session.getCurNetypeId());
            }
        }
    }

    @Override
    public String getAckMML() throws CLISException
    {
        return getResultFormat();
    }

    public ICmdSession getCmdSession() throws CLISException
    {
        return this.session;
    }

    public ICmdBroadCast convert() throws CLISException
    {
        // Requires session to be set, since its id is read here; the inherited neid is copied
        // across as the current NE.
        ImplWsfCmdBroadCast broadcast = new ImplWsfCmdBroadCast(this.cmdInfo, this.session.getSessionId(), this.radomKey);
        broadcast.putAttribute(this.attribute);
        broadcast.putBroadCastData(this.beforeData, this.afterData);
        broadcast.setAckMML(getResultFormat());
        broadcast.setCurNe(neid);
        return broadcast;
    }
    
    /**
     * Example: with both data objects the result is the before text, a newline, the after text and
     * a final newline; with neither it is a single newline. The separator is added only when the
     * before text is non-empty.
     */
    protected String getResultFormat() throws CLISException
    {
        StringBuffer sbResult = new StringBuffer();
        if (beforeData != null)
        {
            sbResult.append(beforeData.buildMML());
        }
        if (sbResult.length() > 0)
        {
            sbResult.append("\n");
        }
        if (afterData != null)
        {
            sbResult.append(afterData.buildMML());
        }
        return sbResult.append("\n").toString();
    }
    
    public String[] getExtMML() throws CLISException
    {
        return getMMLFormatData();
    }

}
