/*
 * Tracks expiring command requests and sessions, keyed by hash code, and checks them all from one
 * task on the platform timer service. Each check lowers a control's TTL. Once the control reports
 * it is out of control, the check runs its out-of-control handling and drops it. A control that
 * throws while being checked is dropped as well.
 */
package com.talletia.ums.common.mml.osf.clis;

import com.talletia.ums.api.common.mml.ppu.entity.clis.TimerControl;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.timer.RelTimerService;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.psl.timer.TimerTask;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TimerManager {

	private static final int INTERVAL = 10000;

	private static TimerManager instance = null;

	/**
	 * Synchronized map from a control's hashCode to its check wrapper; a second control with the
	 * same hash code replaces the first.
	 */
	private Map runMap = null;

	/**
	 * Kept so that release can remove the same task the constructor scheduled.
	 */
	private String taskId = null;

	private static DebugPrn dMsg = new DebugPrn(TimerManager.class.getName());

	private TimerManager() throws TimerException {
		this.runMap = Collections.synchronizedMap(new HashMap());
		RelTimerService timerService = (RelTimerService) ServiceAccess.lookup(RelTimerService.ROLE);
		taskId = timerService.addTask(new ControlTimer(), null, null, 10000L);
	}

	/**
	 * If the constructor throws, instance stays null and the next call tries again.
	 */
	synchronized public static TimerManager getInstance() throws TimerException {
		if (instance == null) {
			instance = new TimerManager();
		}
		return instance;
	}

	public boolean isExist(TimerControl timerControl) {
		return this.runMap.containsKey(new Integer(timerControl.hashCode()));
	}

	synchronized public void regist(TimerControl timerControl) throws CLISException {
		// The size is checked before the put, so the map can reach 10001 entries, and only the
		// registration after that fails.
		if (runMap.size() > 10000) {
			dMsg.warn("CLIS MML Running Task is out of limited.");
			throw new CLISException(MMLUcaConst.MML_SESSION_OUT_OF_LIMIT);
		}
		TimerControlCheck timerControlCheck = new TimerControlCheck(timerControl);
		runMap.put(new Integer(timerControl.hashCode()), timerControlCheck);
	}

	synchronized public void unregist(TimerControl timerControl) {
		if (timerControl == null) {
			return;
		}
		Integer key = new Integer(timerControl.hashCode());
		TimerControlCheck timerControlCheck = (TimerControlCheck) runMap.get(key);
		if (timerControlCheck != null) {
			runMap.remove(key);
			// After this, a ControlTimer snapshot taken earlier may still hold this wrapper; its
			// run throws on the null control, the catch passes null to unregist, and unregist
			// returns at once.
			timerControlCheck.init(null);
		}
	}

	synchronized public void unregist(int ikey) {
		Integer key = new Integer(ikey);
		TimerControlCheck timerControlCheck = (TimerControlCheck) runMap.get(key);
		if (timerControlCheck != null) {
			// Delegates so that removal and clearing happen in one place; the lock is reentrant,
			// so entering the other synchronized overload here does not block.
			unregist(timerControlCheck.getTimerControl());
		}
	}

	TimerControlCheck[] getAllTimers() {
		return (TimerControlCheck[]) runMap.values().toArray(new TimerControlCheck[runMap.size()]);
	}

	public int getTimerControlSize() {
		return runMap.size();
	}

	synchronized public void release(boolean isForceShutDown) throws TimerException {
		RelTimerService timerService = (RelTimerService) ServiceAccess.lookup(RelTimerService.ROLE);
		timerService.removeTask(taskId);

		Iterator ite = runMap.values().iterator();
		while (ite.hasNext()) {
			TimerControlCheck timerControlCheck = (TimerControlCheck) ite.next();
			if (isForceShutDown) {
				try {
					timerControlCheck.getTimerControl().outControlDeal();
				} catch (CLISException e) {
					dMsg.error(e.getMessage(), e);
				}
			}
		}

    }

	class ControlTimer implements TimerTask {

		public void run() {
			// Iterates over a copy, so entries unregistered during the loop do not disturb the
			// iteration.
			TimerControlCheck[] checks = (TimerControlCheck[]) runMap.values().toArray(new TimerControlCheck[0]);
			dMsg.debug("Timer Manager Begin To Checking.....");
			for (int i = 0; i < checks.length; i++) {
				try {
					checks[i].run();
				} catch (Exception e) {
					unregist(checks[i].getTimerControl());
				}
			}
		}
	}

	class TimerControlCheck {

		TimerControl timerControl = null;

		public TimerControlCheck(TimerControl timerControl) {
			this.timerControl = timerControl;
		}

		void init(TimerControl timerControl) {
			this.timerControl = timerControl;
		}

		public TimerControl getTimerControl() {
			return timerControl;
		}

		public void run() {
			timerControl.delTTL();
			// The finally block removes the control even when outControlDeal throws, so a failing
			// handler is not run again on the next pass.
			if (timerControl.isOutControl()) {
				try {
					timerControl.outControlDeal();
				} catch (CLISException e) {
					dMsg.error(e.getMessage(), e);
				} finally {
					unregist(timerControl);
				}
			}
		}
	}

}
