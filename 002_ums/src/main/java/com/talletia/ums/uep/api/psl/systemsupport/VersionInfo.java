/*
 * Loads product, platform and per-module version values from the deploy properties files under the
 * code's install directory, keeps them in static fields, and writes edited values back in place.
 * init() must run first: it finds the deploy directory, reads each file's raw lines into a list,
 * records in a map the line index of every recognised key, and merges all properties into one
 * table for getUmsProp. Setters change memory only; save() rewrites each recognised line from the
 * current values and copies every other line unchanged. Every public method is static
 * synchronized, so all of them share the class lock over this state.
 */
package com.talletia.ums.uep.api.psl.systemsupport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;

/***
 * default package name: com.talletia.ums.uep.api.psl.systemsupport
 * 
 *
 */

public final class VersionInfo {

	/**
	 * The version strings and the product name are filled by init from the last line holding the
	 * key, so the user file's value replaces the default file's, and save writes them back.
	 */
	private static String appMainVersion = null;

	private static String appPatchVersion = null;

	private static String platformMainVersion = null;

	private static String platformPatchVersion = null;

	/**
	 * Module values keyed by the full property name, such as a.module.version.main; one map serves
	 * both files, so save writes the same module value into each file that holds that key.
	 */
	private static Map moduleVersionMap = new HashMap();

	private static String appProductName = null;

	/**
	 * True only when ums.version.integral equals true ignoring case.
	 */
	private static boolean integral = false;

	/**
	 * Both are set by a successful init, so save needs init to have run first.
	 */
	private static File defaultDeployFile = null;

	private static File userDeployFile = null;

	private static final String DEFAULT_DEPLOY_PROPERTY_FILE = "deploy-usf.properties";

	private static final String USER_DEPLOY_PROPERTY_FILE = "deploy.properties";

	private static final String UMS_VERSION_MAIN = "ums.version.main";

	private static final String UMS_VERSION_PATCH = "ums.version.patch";

	private static final String UEP_VERSION_MAIN = "usf.version.main";

	private static final String UEP_VERSION_PATCH = "usf.version.patch";

	private static final String UMS_PRODUCT = "ums.product";

	private static final String UMS_VERSION_INTEGRAL = "ums.version.integral";

	/**
	 * Raw, untrimmed lines of each file in file order, kept so save can rewrite the file with
	 * comments and unrelated lines unchanged.
	 */
	private static LinkedList defaultPList = new LinkedList();

	private static LinkedList userPList = new LinkedList();

	/**
	 * Map a recognised key to its line index in the matching list; save replaces exactly those
	 * lines.
	 */
	private static HashMap defaultMap = new HashMap();

	private static HashMap userMap = new HashMap();

	private static File deployDir = null;

	/**
	 * Merged key-values from both files, the user file's entries overriding the default file's.
	 */
	private static Properties umsProps = new Properties();

	/**
	 * Initialize the version info.
	 * 
	 * @throws VersionException
	 */
	public static synchronized void init() throws VersionException {
		// UMS_HOME + /deploy
		String path = VersionInfo.class.getProtectionDomain().getCodeSource().getLocation().getFile();
		// URL-decodes the code-source path so escapes such as %20 become characters again; the
		// step is skipped when the version string starts with 1.3.
		if (System.getProperty("java.version").indexOf("1.3") != 0) {
			try {
				path = URLDecoder.decode(path, "UTF-8");
			} catch (UnsupportedEncodingException ex) {
				throw new VersionException(ex);
			}
		}
		
		File file = new File(path);
		// For a code source at /h/a/b/c/api.jar the fourth parent is /h, giving /h/deploy; a path
		// with fewer levels ends in a NullPointerException.
		File parent = file.getParentFile().getParentFile().getParentFile().getParentFile();

		deployDir = new File(parent, "deploy");
		System.out.println("[VersionInfo] Deploy dir is  " + deployDir.getAbsolutePath());
		defaultDeployFile = new File(deployDir, DEFAULT_DEPLOY_PROPERTY_FILE);

		if (defaultDeployFile.exists()) {
			System.out.println("[VersionInfo] Now loading the " + DEFAULT_DEPLOY_PROPERTY_FILE);
			InputStream in = null;
			try {
				in = new FileInputStream(defaultDeployFile);
			} catch (FileNotFoundException ignore) {
			}
			// Clearing before reading stops a repeated init from appending a second copy of the
			// lines, which would shift the recorded indexes.
			if (defaultPList.size() > 0) {
				defaultPList.clear();
			}
			// Emptied so that a key dropped from the files does not survive a repeated init.
			if (!umsProps.isEmpty()) {
				umsProps.clear();
			}
			try {
				// The file is read twice: once as raw lines for rewriting, once through Properties
				// for the merged lookup table.
				readFile(defaultDeployFile, defaultPList);
				// it will load all keyvalues
				Properties defaultProps = new Properties();
				defaultProps.load(in);
				umsProps.putAll(defaultProps);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// Parsing the default file before the user file lets the user file's values overwrite
			// the static fields.
			getDefaultValues(defaultPList, defaultMap);
			userDeployFile = new File(deployDir, USER_DEPLOY_PROPERTY_FILE);
			if (userDeployFile.exists()) {
				System.out.println("[VersionInfo] Now loading the " + USER_DEPLOY_PROPERTY_FILE);
				InputStream userIn = null;
				try {
					userIn = new FileInputStream(userDeployFile);
				} catch (FileNotFoundException ignore) {
				}
				if (userPList.size() > 0) {
					userPList.clear();
				}
				try {
					readFile(userDeployFile, userPList);
					// it will load all keyvalues
					Properties p = new Properties();
					p.load(userIn);
					// Added after the defaults, so a key present in both files takes the user
					// file's value.
					umsProps.putAll(p);
				} catch (IOException e) {
					e.printStackTrace();
				}
				getDefaultValues(userPList, userMap);
			}

		} else {
			// The default file is required; the user file is optional and read only when the
			// default exists.
			throw new VersionException(defaultDeployFile.getAbsolutePath() + " does not exist. ");
		}
	}

	/**
	 * Read the property file.
	 * 
	 * @param file the file to be read
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	private static void readFile(File file, LinkedList list) throws IOException {
		FileReader fr = null;
		BufferedReader reader = null;
		String line = null;
		try {
			fr = new FileReader(file);
			reader = new BufferedReader(fr);
			// Lines are appended as read, without trimming, so each index equals the line's
			// zero-based position in the file.
			while ((line = reader.readLine()) != null) {
				list.add(line);
			}
		} finally {
			// Closing the BufferedReader also closes the FileReader it wraps; the second close
			// covers a failure before the BufferedReader was created.
			if (reader != null) {
				try {
					reader.close();
					reader = null;
				} catch (IOException ignore) {
					reader = null;
				} finally {
					reader = null;
				}
			}

			if (fr != null) {
				try {
					fr.close();
					fr = null;
				} catch (IOException ignore) {
					fr = null;
				} finally {
					fr = null;
				}
			}
		}
	}

	/**
	 * Parse the version values from the property lines and record the line index of each key.
	 * 
	 * @param pList list of Property file
	 * @param map key to line index
	 */
	private static void getDefaultValues(LinkedList pList, HashMap map) {
		int size = pList.size();
		int i = 0;
		String line = null;
		String head = null;
		String temp = null;
		int tempIndex = 0;
		for (i = 0; i < size; i++) {
			// Trimmed only for matching; the list keeps the raw text.
			line = ((String) pList.get(i)).trim();
			tempIndex = line.indexOf('=');
			// Lines with no '=' or starting with '=' are skipped; the key is the text before the
			// first '=', as written, so a space before '=' keeps a fixed key from matching, and
			// the value keeps spaces after '='.
			if (tempIndex > 0) {
				head = line.substring(0, tempIndex);

				// Fixed keys match ignoring case, but the map stores the constant spelling, which
				// save compares with equals.
				if (head.equalsIgnoreCase(UMS_PRODUCT)) {
					appProductName = line.substring(tempIndex + 1);
					map.put(UMS_PRODUCT, new Integer(i));
				} else if (head.equalsIgnoreCase(UMS_VERSION_MAIN)) {
					appMainVersion = line.substring(tempIndex + 1);
					map.put(UMS_VERSION_MAIN, new Integer(i));
				} else if (head.equalsIgnoreCase(UMS_VERSION_PATCH)) {
					appPatchVersion = line.substring(tempIndex + 1);
					map.put(UMS_VERSION_PATCH, new Integer(i));
				} else if (head.equalsIgnoreCase(UEP_VERSION_MAIN)) {
					platformMainVersion = line.substring(tempIndex + 1);
					map.put(UEP_VERSION_MAIN, new Integer(i));
				} else if (head.equalsIgnoreCase(UEP_VERSION_PATCH)) {
					platformPatchVersion = line.substring(tempIndex + 1);
					map.put(UEP_VERSION_PATCH, new Integer(i));
				} else if (head.equalsIgnoreCase(UMS_VERSION_INTEGRAL)) {
					temp = line.substring(tempIndex + 1);
					// Any value other than true, in any case, clears the flag.
					if (temp.equalsIgnoreCase("true")) {
						integral = true;
					} else {
						integral = false;
					}
					map.put(UMS_VERSION_INTEGRAL, new Integer(i));
				} else if (head.indexOf(".module.name") != -1) {
					String key = line.substring(0, tempIndex);
					String value = line.substring(tempIndex + 1);
					moduleVersionMap.put(key, value);
					map.put(key, new Integer(i));
				} else if (head.indexOf(".module.version.main") != -1) {
					String key = line.substring(0, tempIndex);
					String value = line.substring(tempIndex + 1);
					moduleVersionMap.put(key, value);
					map.put(key, new Integer(i));
				} else if (head.indexOf(".module.version.patch") != -1) {
					String key = line.substring(0, tempIndex);
					String value = line.substring(tempIndex + 1);
					moduleVersionMap.put(key, value);
					map.put(key, new Integer(i));
				}
			}
		}
	}

	/**
	 * Getter of the version info.
	 * 
	 * @return
	 */
	public static synchronized String getAppMainVersion() {
		return appMainVersion;
	}

	/**
	 * Setter of the version info.
	 * 
	 * @param mainVersion
	 */
	public static synchronized void setAppMainVersion(String mainVersion) {
		// Changes memory only; a file changes when save runs.
		appMainVersion = mainVersion;
	}

	/**
	 * Getter of the version info.
	 * 
	 * @return
	 */
	public static synchronized String getAppPatchVersion() {
		return appPatchVersion;
	}

	/**
	 * Setter of the version info.
	 * 
	 * @param patchVersion
	 */
	public static synchronized void setAppPatchVersion(String patchVersion) {
		appPatchVersion = patchVersion;
	}

	/**
	 * Getter of the version info.
	 * 
	 * @return
	 */
	public static synchronized String getPlatformMainVersion() {
		return platformMainVersion;
	}

	/**
	 * Setter of the version info.
	 * 
	 * @param mainVersion
	 */
	public static synchronized void setPlatformMainVersion(String mainVersion) {
		platformMainVersion = mainVersion;
	}

	/**
	 * Getter of the version info.
	 * 
	 */
	public static synchronized String getPlatformPatchVersion() {
		return platformPatchVersion;
	}

	/**
	 * Setter of the version info.
	 * 
	 * @param patchVersion
	 */
	public static synchronized void setPlatformPatchVersion(String patchVersion) {
		platformPatchVersion = patchVersion;
	}

	/**
	 * Getter of the version info.
	 * 
	 * @return version
	 */
	public static synchronized String getModuleMainVersion(String moduleKey) {
		// moduleKey is the text before .module.version.main; the result is null when no such key
		// was read or set.
		String version = (String) moduleVersionMap.get(moduleKey + ".module.version.main");
		return version;
	}

	/**
	 * Setter of the version info.
	 * 
	 * @param mainVersion
	 */
	public static synchronized void setModuleMainVersion(String moduleKey, String mainVersion) {
		// A key not found in any file is kept in memory, but save writes only keys recorded in the
		// line maps, so it is never saved.
		moduleVersionMap.put(moduleKey + ".module.version.main", mainVersion);
	}

	/**
	 * Getter of the version info.
	 * 
	 * @return version
	 */
	public static synchronized String getModulePatchVersion(String moduleKey) {
		String version = (String) moduleVersionMap.get(moduleKey + ".module.version.patch");
		return version;
	}

	/**
	 * Setter of the version info.
	 * 
	 * @param patchVersion
	 */
	public static synchronized void setModulePatchVersion(String moduleKey, String patchVersion) {
		moduleVersionMap.put(moduleKey + ".module.version.patch", patchVersion);
	}

	/**
	 * Getter of the module name.
	 * 
	 * @return name
	 */
	public static synchronized String getModuleName(String moduleKey) {
		String name = (String) moduleVersionMap.get(moduleKey + ".module.name");
		return name;
	}

	/**
	 * Getter of the product name.
	 * 
	 * @return product name
	 */
	public static synchronized String getAppProductName() {
		return appProductName;
	}

	/**
	 * Get value of key.
	 * 
	 * @return value
	 */
	public static synchronized String getUmsProp(String key) {
		// Returns null when neither file defines the key.
		return (String) umsProps.get(key);
	}

	/**
	 * Get the flag whether is integral.
	 * 
	 * @return the flag whether is integral.
	 */
	public static synchronized boolean isIntegral() {
		return integral;
	}

	/**
	 * Set the flag whether is integral.
	 * 
	 * @param _integral the flag whether is integral.
	 */
	public static synchronized void setIntegral(boolean _integral) {
		integral = _integral;
	}

	/**
	 * Save the version info.
	 * 
	 * @throws IOException
	 * @throws VersionException
	 */
	public static synchronized void save() throws IOException, VersionException {
		// A file deleted since init is skipped.
		if (defaultDeployFile.exists()) {
			savePropertyFile(defaultDeployFile, defaultPList, defaultMap, moduleVersionMap);
		}
		if (userDeployFile.exists()) {
			savePropertyFile(userDeployFile, userPList, userMap, moduleVersionMap);
		}
	}

	/**
	 * Save the Property file.
	 * 
	 * @throws IOException
	 * @throws VersionException
	 */
	private static void savePropertyFile(File file, LinkedList list, HashMap map, Map valueMap) throws IOException,
			VersionException {
		FileWriter writer = null;
		try {
			// Each recognised line is removed and put back at the same index, so the other
			// recorded indexes stay valid.
			Iterator it = map.keySet().iterator();
			while (it.hasNext()) {
				Object key = it.next();
				Object obj = map.get(key);
				int index = ((Integer) obj).intValue();
				String line = (String) list.remove(index);
				// The '=' is found in the raw line, so leading spaces and the key's spelling are
				// kept and only the text after '=' changes.
				int j = line.indexOf('=');
				// Module keys take their value from valueMap; fixed keys never appear in it and
				// fall back to the static fields.
				Object value = valueMap.get(key);

				if (value == null) {
					if (((String) key).equals(UMS_PRODUCT)) {
						value = appProductName;
					} else if (((String) key).equals(UMS_VERSION_MAIN)) {
						value = appMainVersion;
					} else if (((String) key).equals(UMS_VERSION_PATCH)) {
						value = appPatchVersion;
					} else if (((String) key).equals(UEP_VERSION_MAIN)) {
						value = platformMainVersion;
					} else if (((String) key).equals(UEP_VERSION_PATCH)) {
						value = platformPatchVersion;
					} else if (((String) key).equals(UMS_VERSION_INTEGRAL)) {
						// Written as true or false.
						value = Boolean.valueOf(integral);
					} else {
						// Reached for a recorded key with no value in valueMap.
						throw new VersionException(key + "'s value = null");
					}
				}
				line = line.substring(0, j + 1) + value;
				list.add(index, line);
			}
			// The writer opens only after every line is rebuilt, so a VersionException above
			// leaves the file unchanged.
			writer = new FileWriter(file);
			int i;
			int size = list.size();
			String line = null;
			for (i = 0; i < size; i++) {
				// Each line, the last one included, ends with '\n' whatever the platform.
				line = (String) list.get(i) + '\n';
				writer.write(line);
			}
		} finally {
			if (writer != null) {
				try {
					writer.close();
					writer = null;
				} catch (Exception ignore) {
					writer = null;
				} finally {
					writer = null;
				}
			}
		}
	}
}
