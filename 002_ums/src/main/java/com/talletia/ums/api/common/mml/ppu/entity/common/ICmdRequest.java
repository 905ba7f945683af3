/*
 * Extends the parameter reader with the context of one incoming command. That context covers the
 * user id and name, remote address, OMM MOI, command number and CmdInfo, session and session id,
 * random key and version. It also answers cancel, timeout and finish queries and carries a
 * Serializable attribute store. getMML and getSelfMML return the command as MML text, and
 * checkValid may reject the request with CLISException.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;

public interface ICmdRequest extends ICmdDataReader {
    public static final byte TRAN_REQUEST = 0;
    public static final byte TRAN_SESSION = 1;

    public int getUserId();

    public String getRemoteAddress();

    public String getOmmMoi();

    public int getCmdno();

    public CmdInfo getCmdInfo() throws CLISException;

    public long getVersion();

    public boolean isCancel();

    public boolean isRequestTimeOut();

    public boolean isFinish();

    public ICmdSession getCmdSession() throws CLISException;

    public long getSessionId();

    public int getRandomkey();

    public void setTimeout(long time);

    public Serializable getAttribute(Serializable key);

    public void setAttribute(Serializable key, Serializable value);

    public String getMML() throws CLISException;

    public void checkValid() throws CLISException;

    public String getSelfMML() throws CLISException;

    public void setUserName(String userName);

    public String getUserName();

    public void setRemoteAddress(String remoteAdress);
}
