/*
 * Static lookups that ask the extension providers reachable through ApiExtProvider.getInstance()
 * before or alongside FrameExtensionAccess. getExtension returns the single provider's non-null
 * result and otherwise falls back to the frame lookup. Both getExtensions overloads collect
 * results from every provider in the list and then append the frame results. Each provider call is
 * timed, and calls taking 100 ms or more are reported through mplogger. A provider exception is
 * logged at info level and treated as no result. Type lookups, server-extension path lookups and
 * binding injection go straight to FrameExtensionAccess.
 */
package com.talletia.ums.uep.api;

import com.talletia.ums.api.FrameExtensionAccess;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.ext.ExtensionAccessExt;
import com.talletia.ums.api.usf.ext.provider.ApiExtProvider;
import com.talletia.ums.uep.api.util.MPPrn;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class ExtensionAccess {

	/**
	 * Receives the info messages logged when a provider call throws; the exception is then treated
	 * as no result.
	 */
	private static final Logger logger = Logger.getLogger(ExtensionAccess.class);

	/**
	 * Reports provider calls that took at least 100 ms, keyed by a different message ID for each
	 * lookup method.
	 */
	private static final MPPrn mplogger = new MPPrn(ExtensionAccess.class.getName());

	/**
	 * Get the registered extension with the given ID and Type. At most one extension object will be returned
	 * 
	 * @param ID String Extension identifier
	 * @param type String Extension type
	 * @return Object An extension instance
	 */
	static public Object getExtension(String ID, String type) {
		{
			// 获取ApiExtProviderImpl实例
			ApiExtProvider provider = ApiExtProvider.getInstance();
			// With no provider or no ExtensionAccessExt, control skips to the frame lookup at the
			// end.
			if (provider != null) {
				// 获取ExtensionAccessExt实体类实例
				ExtensionAccessExt ext = provider.getExtensionAccessExt();
				if (ext != null) {
					// Start time in milliseconds for timing the provider call below.
					long zero = System.currentTimeMillis();
					Object extValue = null;
					try {
						// 通过ExtensionAccessExt实体类实例获取拓展实体类实例
						extValue = ext.getExtension(ID, type);
					}
					catch (Exception ignore) {
						// Only Exception is caught, so extValue stays null and the frame lookup is
						// used instead.
						logger.info("Ignore this message: Unable to call ExtensionAccessExt.getExtension(" + ID + ", "
								+ type + "), reason: " + ignore);
					}
					// Elapsed milliseconds. The check is inclusive: 100 ms is reported and 99 ms
					// is not. The detail text reads like "150: id, type".
					long div = (System.currentTimeMillis() - zero);
					if (div >= 100) {
						mplogger.mpInfo("usf.apiext.extensionaccess.get.string.string", "0", 4, div + ": " + ID + ", "
								+ type);
					}
					// A provider result wins and the frame is not consulted. A null result falls
					// through.
					if (extValue != null) {
						return extValue;
					}
				}
			}
			// Reached when the provider or its ExtensionAccessExt is missing, the call threw, or
			// it returned null.
			return FrameExtensionAccess.getExtension(ID, type);
		}

	}

	/**
	 * Get the registered extensions with the given ID and Type.
	 * 
	 * @param ID String Extension identifier
	 * @param type String Extension type
	 * @return Object[] Extension instance(s)
	 */
	static public Object[] getExtensions(String ID, String type) {
		{
			// 获取ApiExtProviderImpl实例
			ApiExtProvider provider = ApiExtProvider.getInstance();
			// Provider results, gathered in the order of the provider list.
			LinkedList<Object> extValuesList = new LinkedList<Object>();
			if (provider != null) {
				// 获取ExtensionAccessExt实体类实例
				List<ExtensionAccessExt> list = provider.getExtensionAccessExtList();
				// Each ExtensionAccessExt is asked in turn. Null entries are skipped, and a
				// failure in one does not stop the others.
				for (ExtensionAccessExt ext : list) {
					if (ext != null) {
						long zero = System.currentTimeMillis();
						Object[] extValues = null;
						try {
							// 通过ExtensionAccessExt实体类实例获取所有拓展实体类的集合
							extValues = ext.getExtensions(ID, type);
						}
						catch (Exception ignore) {
							logger.info("Ignore this message: Unable to call ExtensionAccessExt.getExtensions(" + ID
									+ ", " + type + "), reason: " + ignore);
						}
						long div = (System.currentTimeMillis() - zero);
						if (div >= 100) {
							mplogger.mpInfo("usf.apiext.extensionaccess.gets.string.string", "0", 4, div + ": " + ID
									+ ", " + type);
						}
						if (extValues != null) {
							// Array order is kept, and duplicates or null elements from providers
							// are not filtered.
							extValuesList.addAll(Arrays.asList(extValues));
						}
					}
				}
			}
			Object[] extValues = extValuesList.toArray(new Object[extValuesList.size()]);
			Object[] originalValues = FrameExtensionAccess.getExtensions(ID, type);
			// Provider results come first, then the frame results. For example, 2 provider and 3
			// frame values give length 5, with the frame values at indices 2 to 4.
			Object[] retval = new Object[extValues.length + originalValues.length];
			System.arraycopy(extValues, 0, retval, 0, extValues.length);
			System.arraycopy(originalValues, 0, retval, extValues.length, originalValues.length);
			return retval;
		}
	}

	/**
	 * Get the registered extensions with the given ID.
	 * 
	 * @param ID String Extension identifier
	 * @return Object[] Extension instance(s)
	 */
	static public Object[] getExtensions(String ID) {
		// 获取ApiExtProviderImpl实例
		ApiExtProvider provider = ApiExtProvider.getInstance();
		// Same flow as the two-argument overload, but each provider and the frame are queried by
		// ID alone.
		LinkedList<Object> extValuesList = new LinkedList<Object>();
		if (provider != null) {
			// 获取ExtensionAccessExt实体类实例
			List<ExtensionAccessExt> list = provider.getExtensionAccessExtList();
			for (ExtensionAccessExt ext : list) {
				if (ext != null) {
					long zero = System.currentTimeMillis();
					Object[] extValues = null;
					try {
						// 通过ExtensionAccessExt实体类实例获取所有拓展实体类的集合
						extValues = ext.getExtensions(ID);
					}
					catch (Exception ignore) {
						logger.info("Ignore this message: Unable to call ExtensionAccessExt.getExtensions(" + ID
								+ "), reason: " + ignore);
					}
					long div = (System.currentTimeMillis() - zero);
					if (div >= 100) {

						// Uses its own message key so ID-only lookups can be told apart from
						// ID-and-type lookups.
						mplogger.mpInfo("usf.apiext.extensionaccess.gets.string", "0", 4, div + ": " + ID);
					}
					if (extValues != null) {
						extValuesList.addAll(Arrays.asList(extValues));
					}
				}
			}
		}
		Object[] extValues = extValuesList.toArray(new Object[extValuesList.size()]);

		// Frame results are always appended, even when providers returned values.
		Object[] originalValues = FrameExtensionAccess.getExtensions(ID);
		Object[] retval = new Object[extValues.length + originalValues.length];
		System.arraycopy(extValues, 0, retval, 0, extValues.length);
		System.arraycopy(originalValues, 0, retval, extValues.length, originalValues.length);
		return retval;
	}

	/**
	 * Get the registered extension types with the given extension ID.
	 * 
	 * @param ID String Extension identifier
	 * @return String[] Extension type(s)
	 */
	static public String[] getExtensionTypes(String ID) {
		// 调用getExtensionTypes方法
		return FrameExtensionAccess.getExtensionTypes(ID);
	}

	/**
	 * Server extensions come only from FrameExtensionAccess; providers are not consulted.
	 */
	static public Path getServerExtension(String ID, String type) {
		return FrameExtensionAccess.getServerExtension(ID, type);
	}

	static public Path[] getServerExtensions(String ID, String type) {
		return FrameExtensionAccess.getServerExtensions(ID, type);
	}

	static public Path[] getServerExtensionsAll(String ID) {
		return FrameExtensionAccess.getServerExtensionsAll(ID);
	}

	static public Path[] getServerExtensions(String ID) {
		return FrameExtensionAccess.getServerExtensions(ID);
	}

	static public void injectExtensionBinding(File descFile, File extensionImplFile) {
		FrameExtensionAccess.injectExtensionBinding(descFile, extensionImplFile);
	}

	/**
	 * The class loader is passed through unchanged to the frame implementation.
	 */
	static public void tryToInjectExtensionBindings(File[] descFiles, File[] extensionImplFiles,
			ClassLoader implClassLoader) {
		FrameExtensionAccess.tryToInjectExtensionBindings(descFiles, extensionImplFiles, implClassLoader);
	}
}
