/*
 * Holds, for one device type, which module versions apply to which network element versions. It
 * keeps an ordered list of range entries plus one default per module. getModuleVer scans the
 * entries in insertion order and answers from the first entry whose range matches. When no entry
 * matches, it falls back to the defaults. Modules are chosen with the MultiVerUtil MODULE_
 * constants.
 */
package com.talletia.ums.n3common.api.util;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ModuleVersionStruct implements Serializable {
	/**
	 * One range entry: a semicolon-separated list of exact versions or start~end spans, plus the
	 * four module versions that apply inside it.
	 */
	private class RangeVerStr implements Serializable{
		private String range = null;
		private String perfVer = null;
		private String rackVer = null;
		private String configVer = null;
		private String faultVer = null;

		public RangeVerStr() {

		}

		public RangeVerStr(String ran, String rack, String perf, String config,
				String fault) {
			range = ran;
			rackVer = rack;
			perfVer = perf;
			configVer = config;
			faultVer = fault;
		}

		/**
		 * Tokens are tried left to right, and the first match wins. A token without ~ matches the
		 * version ignoring case. A token such as V1.0~V2.0 is split at its first ~ and checked
		 * with MultiVerUtil.isInVerRange, which includes both ends and uses String ordering. A
		 * null range matches nothing.
		 */
		public boolean isInRange(String ver) {
			boolean result = false;
			if (range == null)
				return result;

			StringTokenizer token = new StringTokenizer(range, ";");
			int i = 0;
			while (token.hasMoreTokens()) {
				String v = token.nextToken();
				i++;
				if (v.indexOf("~") == -1) {
					if (v.equalsIgnoreCase(ver)) {
						result = true;
						break;
					}
				} else {
					String startv = v.substring(0, v.indexOf("~"));
					String endv = v.substring(v.indexOf("~") + 1);
					result = MultiVerUtil.isInVerRange(ver, startv, endv);
					if (result) {
						break;

					}

				}
			}
			return result;
		}

		public void setPerfVer(String ver) {
			perfVer = ver;
		}

		public void setRackVer(String ver) {
			rackVer = ver;
		}

		public void setConfigVer(String ver) {
			configVer = ver;
		}

		public void setFaultVer(String ver) {
			faultVer = ver;
		}

		public void setRange(String range) {
			this.range = range;
		}

		public String getPerfVer() {
			return perfVer;
		}

		public String getRackVer() {
			return rackVer;
		}

		public String getConfigVer() {
			return configVer;
		}

		public String getFaultVer() {
			return faultVer;
		}

		public String getRange() {
			return range;
		}
	}
	/**
	 * Kept in the order entries were added, which is also the order getModuleVer checks them.
	 */
	private Vector rangeVec = new Vector();
	private String defaultRackVer;
	private String defaultPerfVer;
	private String defaultConfigVer;
	private String defaultFaultVer;

	public void addRange(String ran, String rack, String perf, String config,
			String fault) {
		RangeVerStr str = new RangeVerStr(ran, rack, perf, config, fault);
		rangeVec.add(str);
	}

	public void setDefault(String rack, String perf, String config,
			String fault) {
		defaultRackVer = rack;
		defaultPerfVer = perf;
		defaultConfigVer = config;
		defaultFaultVer = fault;
	}

	/**
	 * An unknown module number yields the empty string. A known module whose default attribute was
	 * absent yields null.
	 */
	public String getDefault(int module) {
		String defaultVer = "";
		if (module == MultiVerUtil.MODULE_RACK)
			defaultVer = defaultRackVer;
		else if (module == MultiVerUtil.MODULE_PERF)
			defaultVer = defaultPerfVer;
		else if (module == MultiVerUtil.MODULE_CONFIG)
			defaultVer = defaultConfigVer;
		else if (module == MultiVerUtil.MODULE_FAULT)
			defaultVer = defaultFaultVer;
		return defaultVer;
	}

	/**
	 * Returns the selected module version of the first matching entry, even when that value is
	 * null. For an unknown module number it prints a message and returns null.
	 */
	public String getModuleVer(String version, int module) {
		String returnVer=null;
		int size = rangeVec.size();
		for(int i=0;i<size;i++) {
			RangeVerStr str = (RangeVerStr) rangeVec.get(i);
			if (str.isInRange(version)) {
				switch(module) {
					case MultiVerUtil.MODULE_RACK :
						returnVer = str.getRackVer();
						break;
					case MultiVerUtil.MODULE_PERF :
						returnVer = str.getPerfVer();
						break;
					case MultiVerUtil.MODULE_CONFIG :
						returnVer = str.getConfigVer();
						break;
					case MultiVerUtil.MODULE_FAULT :
						returnVer = str.getFaultVer();
						break;
					default :
						System.out.println("module ver error in ModuleVersionStruct's getModuleVer");
						break;
				}
				return returnVer;
			}
		}
		// No entry matched, so the per-type default for the requested module is returned.
		switch(module) {
			case MultiVerUtil.MODULE_RACK :
				returnVer = this.defaultRackVer;
				break;
			case MultiVerUtil.MODULE_PERF :
				returnVer = this.defaultPerfVer;
				break;
			case MultiVerUtil.MODULE_CONFIG :
				returnVer = this.defaultConfigVer;
				break;
			case MultiVerUtil.MODULE_FAULT :
				returnVer = this.defaultFaultVer;
				break;
			default :
				System.out.println("module ver error in ModuleVersionStruct's getModuleVer");
				break;
		}
		return returnVer;
	}
}
