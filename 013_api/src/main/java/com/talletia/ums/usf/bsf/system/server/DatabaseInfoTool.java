package com.talletia.ums.usf.bsf.system.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the database settings of an installation from
 * &lt;home&gt;/ums-server/works/global/deploy/deploy-usf.properties: its data sources
 * (&lt;module&gt;.&lt;jndi name&gt;.ds.&lt;field&gt;, each JNDI name under one module) and its
 * database servers (usf.usf.&lt;name&gt;.db.&lt;field&gt;). A missing file throws an IOException.
 */
public class DatabaseInfoTool {

	private final File deployFile;

	public DatabaseInfoTool(String homeDir) {
		deployFile = new File(homeDir, "ums-server" + File.separator + "works" + File.separator + "global"
				+ File.separator + "deploy" + File.separator + "deploy-usf.properties");
	}

	public static DatabaseInfoTool getInstance(String homeDir) {
		return new DatabaseInfoTool(homeDir);
	}

	private Properties load() throws IOException {
		Properties p = new Properties();
		InputStream in = new FileInputStream(deployFile);
		try {
			p.load(in);
		} finally {
			in.close();
		}
		return p;
	}

	public DataSourceInfo[] listDataSourceInfo() throws IOException {
		Properties p = load();
		Map<String, String> moduleOf = new LinkedHashMap<String, String>();
		Map<String, DataSourceInfo> byJndi = new LinkedHashMap<String, DataSourceInfo>();
		for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
			String[] key = ((String) e.nextElement()).split("\\.");
			if (key.length == 4 && key[2].equals("ds") && !moduleOf.containsKey(key[1])) {
				moduleOf.put(key[1], key[0]);
			}
		}
		for (Map.Entry<String, String> m : moduleOf.entrySet()) {
			DataSourceInfo info = new DataSourceInfo(m.getKey());
			String prefix = m.getValue() + "." + m.getKey() + ".ds.";
			for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
				String key = (String) e.nextElement();
				if (key.startsWith(prefix))
					info.set(key.substring(prefix.length()), p.getProperty(key).trim());
			}
			byJndi.put(m.getKey(), info);
		}
		return byJndi.values().toArray(new DataSourceInfo[byJndi.size()]);
	}

	public DatabaseInfo[] listDatabaseInfo() throws IOException {
		Properties p = load();
		Map<String, DatabaseInfo> byName = new LinkedHashMap<String, DatabaseInfo>();
		for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			String[] parts = key.split("\\.");
			if (parts.length == 5 && key.startsWith("usf.usf.") && parts[3].equals("db")) {
				DatabaseInfo info = byName.get(parts[2]);
				if (info == null) {
					info = new DatabaseInfo();
					byName.put(parts[2], info);
				}
				info.set(parts[4], p.getProperty(key).trim());
			}
		}
		return byName.values().toArray(new DatabaseInfo[byName.size()]);
	}
}
