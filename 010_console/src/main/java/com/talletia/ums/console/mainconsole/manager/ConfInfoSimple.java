/*
 * Holds one process id together with its scheduled auto-restart type, its schedule setting and the
 * Quartz Trigger built for it. The fields are set only in the constructor and have no setters. The
 * getters are package-private, so only classes in this package read them, and toString prints
 * every field except the trigger.
 */
package com.talletia.ums.console.mainconsole.manager;

import org.quartz.Trigger;

public class ConfInfoSimple
{
    private String scheduleAutoRestart;
    private String scheduleAutoRestartType;
    private String processId;
    private Trigger trigger;
    
    public ConfInfoSimple(String processId, String scheduleAutoRestartType, 
            String scheduleAutoRestart, Trigger trigger)
    {
        this.processId = processId;
        this.scheduleAutoRestartType = scheduleAutoRestartType;
        this.scheduleAutoRestart = scheduleAutoRestart;
        this.trigger = trigger;
    }

    String getScheduleAutoRestart()
    {
        return scheduleAutoRestart;
    }

    String getscheduleAutoRestartType()
    {
        return scheduleAutoRestartType;
    }    
    
    /**
     * Returns processId; the method name differs from the field, but the value is the same.
     */
    String getprocessname()
    {
        return processId;
    }
    
    Trigger getTrigger()
    {
        return this.trigger;
    }
    
    public String toString()
    {
        String info = "processname = " + processId 
            +", scheduleAutoRestartType=" 
            + scheduleAutoRestartType
            + ", scheduleAutoRestart="
            + scheduleAutoRestart;
        return info;
    }
}
