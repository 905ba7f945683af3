/*
 * Maps an NE type string to an INeAdapter class loaded by name through reflection. MDUUtil.isMapNe
 * types get the map adapter, and two 9800-series names match without regard to case. Any other
 * type, or any loading failure, yields null.
 */
package com.talletia.ums.an.dsl.common.perf.svr.neadapter;

import com.talletia.ums.an.commonsh.util.MDUUtil;

public class NeAdapterFactory {

	public NeAdapterFactory() {
		super();
	}

	public static INeAdapter getNeAdapter(String neType) {
		Class cc = null;

		try {
			if (MDUUtil.isMapNe(neType)) {
				cc = Class.forName("com.talletia.ums.an.dsl.dsluni.perf.realperf.svr.NeAdapterForMap");
			} else if (neType.equalsIgnoreCase("ZXDSL9800v3.x")
					|| neType.equalsIgnoreCase("ZXDSL9803v3.x")) {
				cc = Class.forName("com.talletia.ums.an.dsl.dsl9800.perf.realperf.svr.NeAdapterFor9800V3");
			} else {
				return null;
			}

			// newInstance needs a public no-argument constructor; any reflection failure is
			// printed and turned into null.
			return (INeAdapter) cc.newInstance();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
