/*
 * Resolves which version of a module (rack, performance, configuration or fault) to use for a
 * managed network element. Two tables are loaded on first use and cached in static fields. The
 * first maps device type to ModuleVersionStruct, via ModuleVersionReader. The second maps device
 * type to a parser class name, via NeVersionParserReader. The lookup methods fetch the node by key
 * from the server or client service, read its type and element version, and ask that type's struct
 * for the module version. The remaining methods compare version strings in String ordering.
 */
package com.talletia.ums.n3common.api.util;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.uep.api.ServiceAccess;

import java.util.Hashtable;
import java.util.Properties;

public class MultiVerUtil {
	/**
	 * Module selectors passed through to ModuleVersionStruct, whose switch matches on these
	 * values.
	 */
	public final static int MODULE_RACK = 1;
	public final static int MODULE_PERF = 2;
	public final static int MODULE_CONFIG = 3;
	public final static int MODULE_FAULT = 4;

	/**
	 * Values for oneVer in getRouterModuleVerByOneVer, choosing which part of a version joined by
	 * + is matched.
	 */
	public final static int PLATFORMVER = 1;
	public final static int PROJECTVER = 2;
	public final static int PLATFORMANDPROJECTVER = 3;
	
	/**
	 * Loaded on first need and reused afterwards; while it is null, each call tries to load it
	 * again.
	 */
	public static Properties neVerParserProp = null;

	public static Hashtable moduleVerHash = null;

	private MultiVerUtil() {
	}

	/**
	 * Returns true only when the device type has an entry in the module version table, which is
	 * loaded first if needed.
	 */
	public static boolean isSupportedDevType(String devicetype) {
		boolean result = false;
		if (moduleVerHash == null) {
			ModuleVersionReader reader = new ModuleVersionReader();
			if(reader == null)
				return result;
			moduleVerHash = reader.getModuleVar();
		}

		if (moduleVerHash == null) {
			return result;
		}
		if (moduleVerHash.get(devicetype)==null)
		{
			return result;
		} else {
			return true;
		}

	}

	public static String getClientModuleVer(String objkey, int module) {
		return getModuleVer(objkey, module, false);
		
	}
	
	public static String getServerModuleVer(String objkey, int module) {
		return getModuleVer(objkey, module, true);
		
	}
	
	/**
	 * Each failure along the way returns the empty string: a service error, a missing node, a null
	 * type or version, or a type with no table entry.
	 */
	public static String getModuleVer(String objkey, int module, boolean isServer) {
		String ver = "";
		if (moduleVerHash == null) {
			ModuleVersionReader reader = new ModuleVersionReader();
			if(reader == null)
				return ver;
			moduleVerHash = reader.getModuleVar();
		}

		if (moduleVerHash == null) {
			return ver;
		}

		SnmpNode node = null;
		try	{
			if(isServer)
				node = ServiceAccess.getSnmpNodeServerService().getObjByKey(objkey);
			else
				node = ServiceAccess.getSnmpNodeClientService().getObjByKey(objkey);
		} catch(Exception ex)	{
			ex.printStackTrace();
		    return ver;
		}
			
		if(node == null)
			return ver;
		
		String type = node.getMoc();
		if(type == null)
			return ver;
		
		String version = node.getNeVersion();
		if(version == null)
			return ver;
		
		ModuleVersionStruct str = (ModuleVersionStruct) moduleVerHash
				.get(type);
		if (str == null) {
			return ver;
		} 

		if(neVerParserProp == null) {
			NeVersionParserReader parserReader = new NeVersionParserReader();
			if(parserReader == null)
				return ver;
			neVerParserProp = parserReader.getDevParser();
		}
		
		if(neVerParserProp == null)
			return ver;
		
		// For types using the layer 3 switch or router parser, the version is split at the first
		// +. Rack and fault use the part before it, while performance and configuration use the
		// part after it. For example, with "V1.0+P2", rack matches "V1.0" and config matches "P2".
		// Other parsers match the whole trimmed version. Types with no parser entry get the struct
		// default.
		String parser = neVerParserProp.getProperty(type);
		if (parser != null) {
			if (parser
					.equals("com.talletia.ums.ip.api.commonip.device.versionparser.Lay3SwitchParser")
					|| parser
							.equals("com.talletia.ums.ip.api.commonip.device.versionparser.RouterParser")) {
				if ((module == MODULE_RACK) || (module == MODULE_FAULT)) {
					if (version == null)
						version = "";
					version = version.trim();
					if (version.indexOf("+") == -1) {
						ver = str.getModuleVer(version, module);
					} else {
						version = version.substring(0, version.indexOf("+"));
						ver = str.getModuleVer(version, module);
					}
				} else {
					if (version == null)
						return ver;
					version = version.trim();
					if (version.indexOf("+") == -1) {
						ver = str.getModuleVer(version, module);
					} else {
						version = version
								.substring(version.indexOf("+") + 1);
						ver = str.getModuleVer(version, module);
					}
				}
				return ver;
			} else {
				if (version == null)
					return ver;
				version = version.trim();
				ver = str.getModuleVer(version, module);
				return ver;
			}
		} else {
			if (version == null)
				return ver;
			version = version.trim();
			ver = str.getDefault(module);
			return ver;
		}
	}
	
	/**
	 * Works like getModuleVer, but oneVer picks the part of a version joined by +. PLATFORMVER
	 * uses the part before it, PROJECTVER the part after it, and PLATFORMANDPROJECTVER the whole
	 * string. Any other oneVer leaves the result empty when a + is present. A type whose parser is
	 * neither the switch nor the router parser returns empty rather than matching the whole
	 * version.
	 */
	public static String getRouterModuleVerByOneVer(String objkey, int module, boolean isServer, int oneVer) {
		String ver = "";
		if (moduleVerHash == null) {
			ModuleVersionReader reader = new ModuleVersionReader();
			if(reader == null)
				return ver;
			moduleVerHash = reader.getModuleVar();
		}

		if (moduleVerHash == null) {
			return ver;
		}

		SnmpNode node = null;
		try	{
			if(isServer)
				node = ServiceAccess.getSnmpNodeServerService().getObjByKey(objkey);
			else
				node = ServiceAccess.getSnmpNodeClientService().getObjByKey(objkey);
		} catch(Exception ex)	{
			ex.printStackTrace();
			 return ver;
		}
			
		if(node == null)
			return ver;
		
		String type = node.getMoc();
		if(type == null)
			return ver;
		String version = node.getNeVersion();		
		
		ModuleVersionStruct str = (ModuleVersionStruct) moduleVerHash
				.get(type);
		if (str == null) {
			return ver;
		} 

		if(neVerParserProp == null) {
			NeVersionParserReader parserReader = new NeVersionParserReader();
			if(parserReader == null)
				return ver;
			neVerParserProp = parserReader.getDevParser();
		}
		
		if(neVerParserProp == null)
			return ver;
		
		String parser = neVerParserProp.getProperty(type);
		if (parser != null) {
			if (parser
					.equals("com.talletia.ums.ip.api.commonip.device.versionparser.Lay3SwitchParser")
					|| parser
							.equals("com.talletia.ums.ip.api.commonip.device.versionparser.RouterParser")) {
				
				// A null element version is not rejected earlier in this method. It becomes the
				// empty string and is matched as such.
				if (version == null)
					version = "";
				version = version.trim();
				if (version.indexOf("+") == -1) {
					ver = str.getModuleVer(version, module);
				} else if (oneVer == PLATFORMVER){
					version = version.substring(0, version.indexOf("+"));
					ver = str.getModuleVer(version, module);
				} else if (oneVer == PROJECTVER){
					version = version
							.substring(version.indexOf("+") + 1);
					ver = str.getModuleVer(version, module);
				} else if (oneVer == PLATFORMANDPROJECTVER){
					ver = str.getModuleVer(version, module);
                }
			} else {
				return ver;
			}
		} else {
			if (version == null)
				version = "";
			version = version.trim();
			ver = str.getDefault(module);
			
		}
		System.out.println("in getModuleVer,type="+type+",ver="+ver);
		return ver;
	}

	/**
	 * Includes both bounds: returns true when startVer <= comparedVer <= endVer in
	 * String.compareTo order. For example, "V1.5" lies between "V1.0" and "V2.0".
	 */
	public static boolean isInVerRange(String comparedVer, String startVer,
			String endVer) {
		boolean result = false;
		if (isOneLessThanAnother(startVer, comparedVer)
				&& isOneLessThanAnother(comparedVer, endVer)) {
			result = true;
		}
		return result;
	}

	/**
	 * Compares character by character and is case-sensitive; equal strings count as less or equal.
	 * A null argument throws NullPointerException.
	 */
	public static boolean isOneLessThanAnother(String one, String other) {
		if(one.compareTo(other) <= 0)
			return true;
		else
			return false;
	}

	/**
	 * A null or whitespace-only bound counts as open. With both bounds blank, any version is
	 * accepted, a blank one included. With one bound blank, only the other bound is checked. A
	 * blank comparedVer is in range only when both bounds are blank.
	 */
	public static boolean isVerInRange(String comparedVer, String startVer,
			String endVer) {
		boolean result = false;
		if ((comparedVer == null) || comparedVer.trim().equals("")) {
			if (((startVer == null) || startVer.trim().equals(""))
					&& ((endVer == null) || endVer.trim().equals("")))
				result = true;
			else
				result = false;
		} else {
			if (((startVer == null) || startVer.trim().equals(""))
					&& ((endVer == null) || endVer.trim().equals(""))) {
				result = true;
			} else if (((startVer != null) && (!startVer.trim().equals("")))
					&& ((endVer == null) || endVer.trim().equals(""))) {
				if(isOneLessThanAnother(startVer, comparedVer))
					result = true;
				else
					result = false;
			} else if (((endVer != null) && (!endVer.trim().equals("")))
					&& ((startVer == null) || startVer.trim().equals(""))) {
				if(isOneLessThanAnother(comparedVer, endVer))
					result = true;
				else
					result = false;
			} else {
				if(isOneLessThanAnother(startVer, comparedVer) && isOneLessThanAnother(comparedVer, endVer))
					result = true;
				else
					result = false;				
			}
		}
		return result;
	}
}
