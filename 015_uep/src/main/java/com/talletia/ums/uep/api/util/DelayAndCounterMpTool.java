/*
 * Tracks, for one identifier, the largest of two delay values and a call count. Once at least two
 * minutes have passed since the last report, it logs and prints the two maxima, the total count,
 * the count added since that report with its rate per second, and the message of the latest call
 * that reached either maximum.
 */
package com.talletia.ums.uep.api.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 耗时两个统计指标的统计数据输出:<br>
 * DelayAndCounterMpTool docCounter = new DelayAndCounterMpTool(mpid);<br>
 * 记录统计加入信息:<br>
 * docCounter.update(diffTime, diffTime2 , message);<br>
 */

public class DelayAndCounterMpTool {

	private int interndelay1 = 0;

	private int interndelay2 = 0;

	private long time = 0;

	private int counter = 0;

	private String mpidString = "";

	private String infoString = "";

	private Map<Long, Integer> countermap = new HashMap<Long, Integer>();

	private static final long TIME_COUNTER = 2 * 60 * 1000; // 2分钟

	static DebugPrn dMsg = new DebugPrn(DelayAndCounterMpTool.class.getName());

	/**	
	 * 构造函数 <br>
	 * 
	 * @param mpid
	 */
	public DelayAndCounterMpTool(String mpid) {
		super();
		mpidString = mpid;
		time = System.currentTimeMillis();
		// Seeds the map with count 0 at the start time, so the first report can find a previous
		// count.
		countermap.put(time, 0);
	}

	/**
	 * 更新记录<br>
	 * 
	 * @param delay
	 * @param delay2
	 * @param message
	 * @return boolean
	 */
	public synchronized boolean update(int delay, int delay2, String message) {
		long t = System.currentTimeMillis();
		counter++;

		interndelay1 = ((delay >= interndelay1) ? delay : interndelay1);
		interndelay2 = ((delay2 >= interndelay2) ? delay2 : interndelay2);
		infoString = ((delay < interndelay1 && delay2 < interndelay2 ? infoString : message));
		if (t - time >= TIME_COUNTER) {
			countermap.put(t, counter);
			int dif = countermap.get(t)
					- countermap.get(time).intValue();
			// Divides by a fixed 120 seconds, not the actual gap: 240 calls since the last report
			// give a speed of 2.
			long speed = dif / (TIME_COUNTER / 1000);
			String outString = mpidString + ": " + "第一类延迟：" + interndelay1 + " "
					+ "第二类延迟：" + interndelay2 + " " + "总计数：" + counter + " "
					+ "计数增量：" + dif + " " + "计数速度：" + speed + " " + "对应信息："
					+ infoString;
			dMsg.info(outString);
			System.out.println(outString);
			time = t;
		}
		return true;
	}

}
