package com.talletia.ums.common.mml.osf.clis.rpt;

import com.talletia.ums.uep.api.psl.systemsupport.SystemStateEvent;
import com.talletia.ums.uep.api.psl.systemsupport.SystemStateListener;

public class SysStateListener implements SystemStateListener {

    /**
     * Hook for system state changes. Logic for action command 1 can be
     * added here.
     */
	public void stateChanged(SystemStateEvent event) {
        // Action command 1 is recognised but nothing is done for it yet; all other commands are
        // ignored.
        if (event.getActionCommand() == 1) {
        }
    }
}
