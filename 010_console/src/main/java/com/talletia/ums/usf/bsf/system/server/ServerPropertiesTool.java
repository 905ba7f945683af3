package com.talletia.ums.usf.bsf.system.server;

import com.talletia.ums.console.common.filescanner.StringPattern;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the deploy settings of an installation, the deploy-*.properties files under
 * &lt;home&gt;/ums-server/works: the global ones in global/deploy, a process's in
 * &lt;process name&gt;/deploy and a process instance's in &lt;process name&gt;/&lt;process id&gt;/deploy.
 * An instance value overrides the process value, which overrides the global one. The files are
 * read on each call, so changes are seen at once.
 */
public class ServerPropertiesTool {

	/** Process setting that makes a process the main node of the system. */
	public static final String MAIN_KEY = "usf.process.main.istrue";

	private final File worksDir;

	private ServerPropertiesTool(String homeDir) {
		worksDir = new File(homeDir, "ums-server" + File.separator + "works");
	}

	public static ServerPropertiesTool getInstance(String homeDir) {
		// A new instance per call: nothing is cached, so each read sees the files as they are now.
		return new ServerPropertiesTool(homeDir);
	}

	public String getGlobalProperty(String key) {
		// Values are trimmed; a missing key gives null.
		return trim(load(null, null).getProperty(key));
	}

	public String getProperty(String key, String processName) {
		return trim(load(processName, null).getProperty(key));
	}

	public String getProperty(String key, String processName, String processId) {
		return trim(load(processName, processId).getProperty(key));
	}

	/**
	 * @param pattern a key pattern with the wildcards * and ?, e.g. "*.db.type"
	 * @return the matching keys with their values
	 */
	public Map<String, String> getProperties(String pattern, String processName) {
		return getProperties(pattern, processName, null);
	}

	public Map<String, String> getProperties(String pattern, String processName, String processId) {
		StringPattern keyPattern = new StringPattern(pattern, false);
		keyPattern.multiCharWildcardMatchesEmptyString(true);
		Map<String, String> map = new LinkedHashMap<String, String>();
		Properties props = load(processName, processId);
		for (String key : props.stringPropertyNames()) {
			if (keyPattern.matches(key)) {
				map.put(key, trim(props.getProperty(key)));
			}
		}
		return map;
	}

	/**
	 * @return the names of the processes deployed, the folders of the works directory (other than
	 * global) that hold a deploy folder, in name order
	 */
	public String[] getAllProcessNames() {
		List<String> names = new ArrayList<String>();
		String[] dirs = worksDir.list();
		if (dirs != null) {
			// Sorted because list() has no defined order; callers that take the first match rely
			// on name order.
			Arrays.sort(dirs);
			for (String dir : dirs) {
				// global is skipped in any case; any other folder counts only when it has a deploy
				// subfolder.
				if (!dir.equalsIgnoreCase("global") && new File(worksDir, dir + File.separator + "deploy").isDirectory()) {
					names.add(dir);
				}
			}
		}
		return names.toArray(new String[names.size()]);
	}

	public boolean isMain(String processName) {
		return "true".equalsIgnoreCase(getProperty(MAIN_KEY, processName));
	}

	private Properties load(String processName, String processId) {
		Properties props = new Properties();
		// The load order is the precedence: global, then process, then instance, each later load
		// overwriting equal keys.
		loadDir(props, new File(worksDir, "global" + File.separator + "deploy"));
		if (processName != null) {
			loadDir(props, new File(worksDir, processName + File.separator + "deploy"));
			// An id equal to the process name is the single instance, whose settings are the
			// process's own.
			if (processId != null && !processId.equals(processName)) {
				loadDir(props, new File(worksDir, processName + File.separator + processId + File.separator + "deploy"));
			}
		}
		return props;
	}

	private static void loadDir(Properties props, File dir) {
		String[] names = dir.list();
		// A missing deploy folder adds nothing.
		if (names == null) {
			return;
		}
		// Sorted, so within one folder a later name overrides an earlier one: deploy-b.properties
		// wins over deploy-a.properties.
		Arrays.sort(names);
		for (String name : names) {
			if (name.startsWith("deploy-") && name.endsWith(".properties")) {
				try {
					InputStream in = new FileInputStream(new File(dir, name));
					try {
						props.load(in);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					// A file that cannot be read fails the whole read instead of quietly dropping
					// its settings.
					throw new IllegalStateException("can not read " + new File(dir, name), e);
				}
			}
		}
	}

	private static String trim(String value) {
		return value == null ? null : value.trim();
	}
}
