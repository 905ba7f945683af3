/*
 * Gauge that reports TimerManager's timer-control container size divided by 100 as a float string,
 * computed on each getGaugeData call.
 */
package com.talletia.ums.common.mml.osf.clis.umd;

import com.talletia.ums.common.mml.osf.clis.TimerManager;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.umd.sdk.api.AbstractGaugeData;
import com.talletia.ums.umd.sdk.api.DataType;

public class MmlRateofConcurrentGauge extends AbstractGaugeData {

	/**
	 * 变量、DebugPrn的实例
	 */
	private static DebugPrn dMsg = new DebugPrn(MmlRateofConcurrentGauge.class.getName());
	
	public MmlRateofConcurrentGauge(String POId, String counterId, DataType dataType) {
		super(POId, counterId, dataType);
	}

	/**
	 * 获取数据，此处返回TimerManager中定时控制容器的大小/100
	 */
	@Override
	public String getGaugeData() {
		float sessionSize = 0L;
		try {
			// The float cast before dividing keeps the fraction, so 250 entries give 2.5 rather
			// than the integer result 2; on a TimerException the value stays 0 and "0.0" is
			// returned.
			sessionSize = (float) TimerManager.getInstance().getTimerControlSize() / 100;
		} catch (TimerException e) {
			dMsg.error("getGaugeData exception", e);
		}
		return Float.toString(sessionSize);
	}

}
