/*
 * Holds the outcome of a login: a success flag, session and user IDs, a message and an fSessionId,
 * all set once by the constructor. Authenticator reads it after AbstractShell.umsLogin. The fields
 * other than fSessionId are package-visible.
 */
package com.talletia.ums.common.mml.osf.clis.cln.ssh;

public class LoginResult
{
    long sessionID;
    int userID;
    boolean isSucced;
    String message;
    private short fSessionId = 0;

    public LoginResult(boolean isSucced, long sessionID, int userID,
            String message, short fSessionId)
    {
        this.isSucced = isSucced;
        this.sessionID = sessionID;
        this.userID = userID;
        this.message = message;
        this.fSessionId = fSessionId;
    }

    public long getSessionID()
    {
        return this.sessionID;
    }

    public int getUserID()
    {
        return this.userID;
    }

    public boolean isSucced()
    {
        return this.isSucced;
    }

    public String getMessage()
    {
        return this.message;
    }

    public short getFSessionId()
    {
        return fSessionId;
    }
}
