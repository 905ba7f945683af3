package com.talletia.ums.n3common.api.msg;

import java.io.Serializable;

/**
 * 本类是所有消息头的基类，封装会话ID和管理对象实例(moi)。
 */
public abstract class Header implements Serializable, Cloneable
{
    /**
     * Fields start empty rather than null, so that equals and hashCode can call methods on them
     * after the no-argument constructor.
     */
    protected String sessionID = "";

    protected String moi = "";

    public Header()
    {
    }

    public Header(String sessionID)
    {
        this.sessionID = sessionID;
    }

    public String getSessionID()
    {
        return sessionID;
    }

    public void setSessionID(String sessionID)
    {
        this.sessionID = sessionID;
    }

    public String getMoi()
    {
        return moi;
    }

    public void setMoi(String moi)
    {
        this.moi = moi;
    }

    /**
     * One line a field; subclasses append their own lines after these.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(getClass().getName() + ":\n");
        sb.append("  sessionID = " + sessionID + "\n");
        sb.append("  moi       = " + moi + "\n");

        return sb.toString();
    }

    public boolean equals(Object object)
    {
        if (object == null)
            return false;

        if (object instanceof Header == false)
            return false;

        Header header = (Header)object;

        // Any two Header objects, even of different subclasses, are equal when their session ID
        // and moi match. String.valueOf copes with a field a setter made null; such a field then
        // matches the text "null".
        return String.valueOf(sessionID).equals(String.valueOf(header.getSessionID()))
            && String.valueOf(moi).equals(String.valueOf(header.getMoi()));
    }

    public int hashCode()
    {
        // Built from the same two fields, in the same way as equals, so equal headers hash alike.
        return String.valueOf(sessionID).hashCode() ^ String.valueOf(moi).hashCode();
    }
}
