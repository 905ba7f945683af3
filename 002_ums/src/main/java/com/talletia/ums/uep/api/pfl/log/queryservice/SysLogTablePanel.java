/*
 * TablePanel for system logs that keeps its condition in the inherited cond field and returns it
 * cast to SysLogCond.
 */
package com.talletia.ums.uep.api.pfl.log.queryservice;

import com.talletia.ums.uep.api.pfl.log.SysLogCond;

public abstract class SysLogTablePanel extends TablePanel {

    /**
     * setCond
     * 
     * @param logCond logCond
     */
    public void setCond(SysLogCond logCond) {
        this.cond = logCond;
    }

    /**
     * getQueryCond
     * 
     * @return SysLogCond
     */
    @Override
    public SysLogCond getCond() {
        // A null cond passes the cast, but a cond of another type set through the inherited field
        // throws ClassCastException.
        return (SysLogCond) cond;
    }
}
