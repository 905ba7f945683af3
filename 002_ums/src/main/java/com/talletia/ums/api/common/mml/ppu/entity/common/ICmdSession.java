/*
 * Declares an operator's command session. It carries the session id, user id, current server id,
 * OMM MOI, network element type id or ids and type name, and current mode type id. It also holds
 * the request bound to the session, a Serializable attribute store with removal, and flags for
 * multi-operation and locking.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;

public interface ICmdSession extends Serializable {
    public static final int NO_SESSION = 0;
    /**
     * Sentinel ids: NO_NETYPEID and ALL_MODETYPEID both equal Long.MAX_VALUE, and NO_MODETYPEID is
     * Long.MIN_VALUE, the same starting value InterfaceEntity gives its mode type id.
     */
    public static final long NO_NETYPEID = Long.MAX_VALUE;
    public static final String SESSIONINVALIDKEY = "sessioninvalid";
    public static final String START_PATH = "";
    public static final long NO_MODETYPEID = Long.MIN_VALUE; // 表示操作员刚登录成功时的默认网元型号id。
    public static final long ALL_MODETYPEID = Long.MAX_VALUE; // 表示全网类型。

    public int getCurServerId();

    public String getCurOMMMOI();

    public long getCurNetypeId();

    public long[] getCurNetypeIds();

    public String getCurNetype();

    public long getSessionId();

    public ICmdRequest getSessionICmdRequest();

    public Serializable getAttribute(Serializable key);

    public void setAttribute(Serializable key, Serializable value);

    public void removeAttribute(Serializable key);

    public int getUserId();

    public boolean isMultiOperate();

    public void setMultiOperate(boolean isMulti);

    public void setLock(boolean lockSession);

    public long getCurModeTypeID();
}
