/*
 * Carries a poll task name and a separate realTaskName as an EMessageObject with a fixed
 * serialVersionUID; both are plain strings set and read without checks.
 */
package com.talletia.ums.api.uca.poll.ppu.emb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public class PollConfigMsg implements EMessageObject {
    private static final long serialVersionUID = 3038715822562227838L;
    
    private String taskName ;
    private String realTaskName;
    public String getTaskName() {
        return taskName;
    }
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
    public String getRealTaskName() {
        return realTaskName;
    }
    public void setRealTaskName(String realTaskName) {
        this.realTaskName = realTaskName;
    }
}
