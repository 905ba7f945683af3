/*
 * Gauge that reports the current number of entries in TimerManager's timer-control container as a
 * decimal string, read fresh on each getGaugeData call.
 */
package com.talletia.ums.common.mml.osf.clis.umd;

import com.talletia.ums.common.mml.osf.clis.TimerManager;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.umd.sdk.api.AbstractGaugeData;
import com.talletia.ums.umd.sdk.api.DataType;

public class MmlNumofConcurrentGauge extends AbstractGaugeData {

	/**
	 * 变量、DebugPrn的实例
	 */
	private static DebugPrn dMsg = new DebugPrn(MmlNumofConcurrentGauge.class.getName());
	
	public MmlNumofConcurrentGauge(String POId, String counterId, DataType dataType) {
		super(POId, counterId, dataType);
	}

	/**
	 * 获取数据，此处返回TimerManager中定时控制容器的大小
	 */
	@Override
	public String getGaugeData() {
		// Stays 0 when the TimerManager call throws, so a failed read reports "0" instead of
		// passing the error on.
		long sessionSize = 0L;
		try {
			sessionSize = TimerManager.getInstance().getTimerControlSize();
		} catch (TimerException e) {
			dMsg.error("getGaugeData exception", e);
		}
		return Long.toString(sessionSize);
	}

}
