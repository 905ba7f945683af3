/*
 * Passes forwarded alarms and traps through every configured AlarmFilter. Class loading calls
 * initialize once, which builds the filter map and gives each filter its properties. When
 * AlarmFilterUtil.isModifyed is later set, executeFilter reinitializes under the class lock before
 * filtering. All state is static and shared with AlarmFilterUtil.
 */
package com.talletia.ums.n3common.api.northbound.common.alarmfilter;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.northbound.common.AlarmInfo;
import com.talletia.ums.n3common.northbound.snmptrap.common.NgnTrap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.omg.CosNotification.StructuredEvent;

/**
 * 告警转发过滤器的执行类
 */

public class AlarmFilterExecutor {

	private static Logger logger = ZXLogger
			.getLogger(AlarmFilterExecutor.class.getName());

	

	/**
	 * 执行Filter
	 * 
	 * @return
	 */
	public static boolean executeFilter(Object trapORalarm) {
		// With filtering switched off, every input passes and no filter is consulted.
		if (!AlarmFilterUtil.filterStatus)
			return true;
		synchronized (AlarmFilterExecutor.class) {
			if (AlarmFilterUtil.isModifyed) {
				initialize();
				AlarmFilterUtil.isModifyed = false;
			}
		}
		AlarmFilter filterTmp = null;
		boolean result = true;
		Collection colFilters = filtersMap.values();
		Iterator itTmp = colFilters.iterator();
		while (itTmp.hasNext()) {
			filterTmp = (AlarmFilter) itTmp.next();
			// The overload is picked by runtime type. Any other type, including AlarmData, returns
			// true at once. The first false ends the loop, and an empty map leaves the result
			// true.
			if ((trapORalarm instanceof ArrayList)) {
				result = filterTmp.doFilter((ArrayList) trapORalarm);
			} else if ((trapORalarm instanceof AlarmInfo)) {
				result = filterTmp.doFilter((AlarmInfo) trapORalarm);
			}else if ((trapORalarm instanceof StructuredEvent)){
				result = filterTmp.doFilter((StructuredEvent) trapORalarm);
			}else if((trapORalarm instanceof NgnTrap)){
				result = filterTmp.doFilter((NgnTrap) trapORalarm);
			}
			else {
				return true;
			}

			if (result == false)
				return false;
		}
		return result;
	}

	public static  boolean initialize() {
		try {
			AlarmFilter alarmFilterTmp = null;
			AlarmFilterUtil.getFilterStatus();
			Map tmp = null;
			// Filters are created once; later calls keep the same instances and only reload their
			// properties.
			if (filtersMap == null) {
				tmp = AlarmFilterUtil.createFilters();
				filtersMap = tmp;
			}
			Properties propertiesTmp = null;
			Map filterConfMap = AlarmFilterUtil.getFilterConfiguration();
			String strTmp = null;
			for (int i = 0; i < AlarmFilterUtil.filterNames.length; i++) {
				strTmp = AlarmFilterUtil.filterNames[i];
				propertiesTmp = (Properties) filterConfMap.get(strTmp);
				alarmFilterTmp = (AlarmFilter) filtersMap.get(strTmp);
				alarmFilterTmp.setProperties(propertiesTmp);
				alarmFilterTmp.initialize();
			}
			return true;
		} catch (Exception e) {
			logger.error("initialize "+AlarmFilterExecutor.class.getName()+" error",e);
			return false;
		}
	}

	/**
	 * Must stay above the static block, because initializers run in textual order and a later "=
	 * null" would wipe the map built during class loading.
	 */
	private static Map filtersMap = null;

	static {
		initialize();
	}
}
