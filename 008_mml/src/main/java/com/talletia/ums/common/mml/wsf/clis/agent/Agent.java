/*
 * Base class for MML command agents that keeps the state carried from one command to the next: the
 * last session id and the NE information of the last run. A new agent starts from session id
 * DEFAULT_SESSION_ID (2) and the one-element DEFAULT_NEINFO array. Subclasses supply the terminal
 * id, login, logout and command execution.
 */
package com.talletia.ums.common.mml.wsf.clis.agent;

import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;

public abstract class Agent
{
    public static final int DEFAULT_SESSION_ID = 2;

    public static final ManagedElementInfo[] DEFAULT_NEINFO=new ManagedElementInfo[]{TerminalUtils.createDefaultManagedElementInfo()};

    /**
     * Every new agent starts out pointing at the same shared default array; the setter replaces
     * the reference rather than filling that array.
     */
    protected ManagedElementInfo[] previous_neinfos = DEFAULT_NEINFO;

    long previousSessionId = DEFAULT_SESSION_ID;

    protected static int CURRENT_SERVER_ID = -1;

    void init()
    {
    }

    public long getSessionId()
    {
        return previousSessionId;
    }

    public abstract int getTerminalID();

    public abstract void loginClis();

    public abstract void loginOutClis();

    public abstract Object getCmdOutFromFC(boolean showDialog, String inCmd, String syncMsg);

    public ManagedElementInfo[] getPrevious_neinfos()
    {
        return previous_neinfos;
    }

    public void setPrevious_neinfos(ManagedElementInfo[] previous_neinfos)
    {
        this.previous_neinfos = previous_neinfos;
    }

    public long getPreviousSessionId()
    {
        return previousSessionId;
    }

    public void setPreviousSessionId(long previousSessionId)
    {
        this.previousSessionId = previousSessionId;
    }

}
