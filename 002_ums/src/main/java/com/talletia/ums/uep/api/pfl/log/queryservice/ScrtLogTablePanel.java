/*
 * TablePanel for security logs that keeps its condition in the inherited cond field and returns it
 * cast to SecLogCond.
 */
package com.talletia.ums.uep.api.pfl.log.queryservice;

import com.talletia.ums.uep.api.pfl.log.SecLogCond;

public abstract class ScrtLogTablePanel extends TablePanel {

    /**
     * setCond
     * 
     * @param logCond logCond
     */
    public void setCond(SecLogCond logCond) {
        this.cond = logCond;
    }

    /**
     * getQueryCond
     * 
     * @return SecLogCond
     */
    @Override
    public SecLogCond getCond() {
        // A null cond passes the cast, but a cond of another type set through the inherited field
        // throws ClassCastException.
        return (SecLogCond) cond;
    }
}
