/*
 * Keeps the tuning values for a session: keep-alive time, heartbeat period, retry count, days to
 * keep logs, and an auto-write flag. Each int field starts at the same number as its matching
 * DEFAULT_ constant (15, 3, 3 and 15). The initializers repeat those numbers rather than referring
 * to the constants.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data;

import java.io.Serializable;

public class TelnetSessionParam  implements Cloneable, Serializable 
{
    
    private static final long serialVersionUID = 1L;

    /**
     * The DEFAULT_ constants are public for callers, but the field initializers below do not use
     * them. Changing a constant therefore does not change the starting values of a new instance.
     */
    public static final int DEFAULT_KEEP_ALIVE_TIME = 15;

    public static final int DEFAULT_HEART_BEAT_PERIOD = 3;

    public static final int DEFAULT_RETRY_TIMES = 3;
    
    public static final int DEFAULT_SAVE_LOG_DAYS = 15;

    private int keepAliveTime = 15;

    private int heartbeatPeriod = 3;

    private int retryTimes = 3;

    private int saveLogDays = 15;
    
    private boolean autoWrite = false;
    
    public int getKeepAliveTime()
    {
        return this.keepAliveTime;
    }
   
    public int getHeartbeatPeriod()
    {
        return this.heartbeatPeriod;
    }
 
    public void setRetryTimes(int retryTimes)
    {
        this.retryTimes = retryTimes;
    }
 
    public void setKeepAliveTime(int keepAliveTime)
    {
        this.keepAliveTime = keepAliveTime;
    }
   
    public void setHeartbeatPeriod(int heartbeatPeriod)
    {
        this.heartbeatPeriod = heartbeatPeriod;
    }

    public void setSaveLogDays(int saveLogDays) {
		this.saveLogDays = saveLogDays;
	}
    public void setAutoWrite(boolean autoWrite){
		this.autoWrite = autoWrite;
	}

	public int getRetryTimes()
    {
        return retryTimes;
    }
    
    public int getSaveLogDays() {
		return saveLogDays;
	}
    
    public boolean isAutoWrite(){
    	return false;
    }

}
