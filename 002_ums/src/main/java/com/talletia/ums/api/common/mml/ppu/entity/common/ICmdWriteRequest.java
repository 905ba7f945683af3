/*
 * Combines a command request with writable parameter data. It adds a CmdInfo setter, a lock and
 * unlock pair for timer control, and a raw map of system parameters.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.util.Map;

public interface ICmdWriteRequest extends ICmdRequest, ICmdDataOperate {
    public abstract void setCmdInfo(CmdInfo cmdinfo);

    public abstract void lockTimerControl();

    public abstract void unlockTimerControl();

    public abstract void setInt(final String parameterName, int[] value) throws CLISException;

    public Map getSysPramMap();

}
