/*
 * Returns an adapter only for NE types accepted by MDUUtil.isMapNe, loading the one implementation
 * class by reflection. A loading or instantiation failure is printed and yields null.
 */
package com.talletia.ums.an.dsl.common.rmonhistory.svr.neadapter;

import com.talletia.ums.an.commonsh.util.MDUUtil;

public class NeAdapterFactory {
	public static INeAdapter getNeAdapter(String neType) {
		Class cc = null;
		try {
			if (!MDUUtil.isMapNe(neType))
				return null;
			cc = Class
					.forName("com.talletia.ums.an.dsl.dsluni.perf.rmonhistory.svr.NeAdapterForMap");
			return (INeAdapter) cc.newInstance();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

}
