/*
 * Runs a generated one-line script that prints the shell's variables and parses its output into a
 * name-to-value map, which is cached after the first call. getSystemEnv triggers loadSystemEnv
 * once. loadSystemEnv asks makeEnvScript for a uniquely named temporary script under the agent
 * home, runs it directly or through sh depending on os.name, reads every KEY=VALUE line and then
 * deletes the script.
 */
package com.talletia.ums.console.hostagent;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SystemEnvToolKit {

	private static DebugPrn log = new DebugPrn(SystemEnvToolKit.class.getName());

	/**
	 * Null until the first load; once assigned it stays set, so a failed or partial load is cached
	 * and never retried.
	 */
	private static Map<String, String> sysEnvMap = null;

	/**
	 * Synchronized so that concurrent first callers trigger a single load; all callers then share
	 * the same map.
	 */
	public synchronized static Map<String, String> getSystemEnv(){
		if(sysEnvMap == null){
			log.keyInfo("os: " + System.getProperty("os.name") + " and current system user: " + System.getProperty("user.name"));
			loadSystemEnv();
		}
		return sysEnvMap;
	}

	private static void loadSystemEnv() {
		String path = null;
		Process process = null;
		BufferedReader input = null;
		path = makeEnvScript();
		try {
			sysEnvMap = new HashMap<String, String>();

			String os = System.getProperty("os.name");
			if (os.toLowerCase().indexOf("win") != -1) {
				process = Runtime.getRuntime().exec(new String[] { path });
			} else {
				process = Runtime.getRuntime().exec("sh " + path);
			}
			input = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line = null;
			while ((line = input.readLine()) != null) {
				// Splits at the first '=', so 'PATH=/a=b' gives key 'PATH' and value '/a=b'; lines
				// without '=' are skipped, and a repeated key keeps its last value.
				int index = line.indexOf("=");
				if (index == -1) {
					continue;
				}
				String key = line.substring(0, index);
				String value = line.substring(index + 1);
				sysEnvMap.put(key, value);
			}
		} catch (Exception e) {
			log.error("", e);
		} finally {
			try {
				if(process != null){
					process.destroy();
					process = null;
				}				
			} catch (Throwable ignor) {
			}
			try {
				if(input != null){
					input.close();
					input = null;
				}				
			} catch (Throwable ignor) {
			}
			try {
				if (new File(path).exists()) {
					new File(path).delete();
				}
			} catch (Exception ignore) {
			}
		}
	}

	private static String makeEnvScript() {
		PrintWriter pr = null;

		// The current millis plus a random number below 100000 keep concurrent runs from writing
		// to the same script name.
		String path = HostAgentConfig.getHomeDir() + File.separator + "getEnv" + System.currentTimeMillis() + new Random().nextInt(100000);
		String os = System.getProperty("os.name");
		if (os.toLowerCase().indexOf("win") != -1) {
			path += ".bat";
		} else {
			path += ".sh";
		}

		try {
			pr = new PrintWriter(new FileWriter(path));
			pr.println("set");
		} catch (IOException e) {
			log.warn("", e);
		} finally {
			try {
				if (pr != null) {
					pr.close();
				}
			} catch (Throwable ignor) {

			}
		}
		return path;
	}

}
