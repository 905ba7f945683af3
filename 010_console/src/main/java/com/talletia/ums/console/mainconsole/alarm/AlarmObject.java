package com.talletia.ums.console.mainconsole.alarm;

/**
 * One alarm of a process for AlarmThread to send: made with the process id only it clears the
 * process's alarm, made with a display name and reason too it raises it.
 */
public class AlarmObject
{
    public static final int RAISE = 1;

    public static final int CLEAR = 0;

    private int type;

    private String processId;

    private String displayName;

    private String reason;

    /**
     * Creation time in milliseconds, not the time the alarm is sent.
     */
    private long timestamp = System.currentTimeMillis();

    /**
     * A clear carries only the process id; display name and reason stay null.
     */
    public AlarmObject(String processId)
    {
        this.type = CLEAR;
        this.processId = processId;
    }

    public AlarmObject(String processId, String displayName, String reason)
    {
        this.type = RAISE;
        this.processId = processId;
        this.displayName = displayName;
        this.reason = reason;
    }

    public int getType()
    {
        return type;
    }

    public String getProcessId()
    {
        return processId;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getReason()
    {
        return reason;
    }

    public long getTimestamp()
    {
        return timestamp;
    }
}
