package com.talletia.ums.uep.api.pfl.log.queryservice;

import com.talletia.ums.uep.api.pfl.log.LogCond;

import javax.swing.JPanel;

/**
 * Panel showing one page of a log table, queried with a log condition; the command, system and
 * security log panels extend it.
 */
public abstract class TablePanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * The condition of the shown query.
     */
    protected LogCond cond;

    /**
     * setCond
     * 
     * @param logCond logCond
     */
    public void setCond(LogCond logCond) {
        // Only stored here; setting it neither runs the query nor redraws the panel.
        this.cond = logCond;
    }

    /**
     * getQueryCond
     * 
     * @return LogCond
     */
    public LogCond getCond() {
        // Null until setCond is called.
        return cond;
    }
}
