/*
 * Carries the readings for one fan plus an environment temperature value. Every reading starts at
 * UNKNOWN (-1) until its setter fills it, so -1 in the output means the value was never set.
 * toString prints all six values as indented lines. clone gives an independent copy because every
 * field is a primitive int.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class Edsl9210FanInfo implements Serializable, Cloneable
{

    /**
     * This sentinel marks an unset field. A reported value of -1 cannot be told apart from "not
     * set".
     */
    public static final int UNKNOWN      = -1;

    /**
     * These constants match the codes stored in zxFanActualRun, and the pair below matches the
     * codes in zxFanOnline. The setters do not check values against them, so any int is accepted.
     */
    public static final int FAN_ATUCALRUN_STATUS_RUN = 1;
    public static final int FAN_ATUCALRUN_STATUS_STOP = 2;
    
    public static final int FAN_ONLINERUN_STATUS_ONLINE = 1;
    public static final int FAN_ONLINERUN_STATUS_OFFLINE = 2;
    

    private int   zxFanIndex         = UNKNOWN;

    private int   zxFanActualRun     = UNKNOWN; //实际运行情况 1:正常, 2:停转

    private int   zxFanActualSpeed   = UNKNOWN;         //实际转速

    private int   zxFanShiftSpeed    = UNKNOWN;

    private int   zxFanOnline        = UNKNOWN; //在线情况 1:在线 2:不在线
    
    private int   zxEnvironmentTempx                = UNKNOWN;
    public Edsl9210FanInfo()
    {

    }

    public int getZxFanActualRun()
    {
        return zxFanActualRun;
    }

    public int getZxFanIndex()
    {
        return zxFanIndex;
    }

    public int getZxFanActualSpeed()
    {
        return zxFanActualSpeed;
    }

    public int getZxEnvironmentTempx()
    {
        return zxEnvironmentTempx;
    }

    public int getZxFanShiftSpeed()
    {
        return zxFanShiftSpeed;
    }

    public void setZxFanOnline(int zxFanOnline)
    {
        this.zxFanOnline = zxFanOnline;
    }

    public void setZxFanActualRun(int zxFanActualRun)
    {
        this.zxFanActualRun = zxFanActualRun;
    }

    public void setZxFanIndex(int zxFanIndex)
    {
        this.zxFanIndex = zxFanIndex;
    }

    public void setZxFanActualSpeed(int zxFanActualSpeed)
    {
        this.zxFanActualSpeed = zxFanActualSpeed;
    }

    public void setZxEnvironmentTempx(int zxEnvironmentTempx)
    {
        this.zxEnvironmentTempx = zxEnvironmentTempx;
    }

    public void setZxFanShiftSpeed(int zxFanShiftSpeed)
    {
        this.zxFanShiftSpeed = zxFanShiftSpeed;
    }

    public int getZxFanOnline()
    {
        return zxFanOnline;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("  zxFanIndex         = " + zxFanIndex + "\n");
        sb.append("  zxFanActualRun     = " + zxFanActualRun + "\n");
        sb.append("  zxFanActualSpeed   = " + zxFanActualSpeed + "\n");
        sb.append("  zxFanShiftSpeed    = " + zxFanShiftSpeed + "\n");
        sb.append("  zxFanOnline        = " + zxFanOnline + "\n");
        sb.append("  zxEnvironmentTempx = " + zxEnvironmentTempx + "\n");
        return sb.toString();
    }

    /**
     * super.clone copies each int field, so the copy and the original never share state. The class
     * implements Cloneable, so the catch branch only logs. If it were ever reached, the method
     * would return null.
     */
    public Object clone()
    {
        Edsl9210FanInfo oc = null;
        try
        {
            oc = (Edsl9210FanInfo) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return oc;
    }
}
