/*
 * Applies a session's filters in turn to one alarm and lets it through only if all of them accept
 * it. The enable status and the filter map both come from AlarmFilterUtil4CT, so the filters used
 * are whatever that class has created and configured for the session.
 */
package com.talletia.ums.n3common.api.northbound.common.alarmfilter4ct;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.northbound.common.alarmfilter.AlarmFilter;
import com.talletia.ums.n3common.northbound.common.AlarmInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.omg.CosNotification.StructuredEvent;

public class AlarmFilterExecutor4CT {
	private static Logger logger = ZXLogger.getLogger(AlarmFilterExecutor4CT.class
			.getName());
	
	/**
	 * Returns true when filtering is off for the session or its filters could not be created;
	 * otherwise every filter must accept the object.
	 */
	public static boolean executeFilter(Object object, String sessionId) {
		if (!AlarmFilterUtil4CT.getFilterStatus4CT(sessionId)) {
			return true;
		}
		Map filterMap = AlarmFilterUtil4CT.getFilterMap4CT(sessionId);
		if (filterMap == null) {
			return true;
		}
	
		AlarmFilter filter =null;
		boolean result = true;
		Collection filters = filterMap.values();
		for (Iterator it = filters.iterator(); it.hasNext();) {
			filter = (AlarmFilter) it.next();
			// The filter overload is chosen by the alarm's runtime class, and any other class ends
			// the check with true.
			if (object instanceof ArrayList) {
				result = filter.doFilter((ArrayList) object);
			} else if (object instanceof AlarmInfo) {
				result = filter.doFilter((AlarmInfo) object);
			} else if (object instanceof StructuredEvent) {
				result = filter.doFilter((StructuredEvent) object);
			} else if (object instanceof AlarmData) {
				result = filter.doFilter((AlarmData) object);
			} else {
				return true;
			}
			// The first rejection returns false at once, and an empty filter map leaves result at
			// true.
			if (result == false) {
				return false;
			}
		}
		return result;
	}
}
