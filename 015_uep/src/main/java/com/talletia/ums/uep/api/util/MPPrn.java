/*
 * Writes process records for identifiers to the log4j logger named MPPrn, filtered by identifier
 * prefixes loaded once when the class initializes. With a registry service, the filter mode and up
 * to five extra prefixes come from its entries; without one, log4j is configured from
 * mp-log4j.properties and every identifier passes. mpInfo and mpInfoWithoutLimit check mpIdExists
 * before logging a bracketed record at ERROR, while printStats logs at INFO without filtering.
 */
package com.talletia.ums.uep.api.util;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.URL;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.jboss.system.ui.RegistryService;
import org.jboss.system.ui.SystemException;
import org.jboss.system.ui.sui.ServerAccess;

public class MPPrn implements Serializable
{

	private static final long serialVersionUID = 4245549621817012348L;

	/** MP日志的类型 */

	public static final int TYPE_OPT = 1;

	public static final int TYPE_TASK = 2;

	public static final int TYPE_UP = 3;

	public static final int TYPE_COUNT = 4;

	/**
	 * Names for types 1 to 4, indexed by type minus one; any other type shows an empty name.
	 */
	private static final String[] types = { "OPT", "TASK", "UP", "COUNT" };

	private transient Logger mpLog = null;

	private final int MAX_INFO_LEN = 100;

	private static final String FQCN = MPPrn.class.getName();

	private static final String FILTER_KEY_PREFIX = "ems.mp.filter";

	private static final int FILTER_COUNT = 5;

	/**
	 * Slot 0 holds the mode value or a prefix, and slots 1 to 5 hold the extra prefixes; unset
	 * extra slots stay null.
	 */
	private static final String[] filters = new String[6];

	private static final String REGKEY_MPPRN = "/ems/mpprn/";

	private static final String REGKEY_MPPRN_FILTER = REGKEY_MPPRN + "filter/";

	private static final String CONF_FILE = "mp-log4j.properties";

	private static final String PROP_MPPRN = "usf.components.mpprn";

	static
	{
		init();

	}

	private static void init()
	{
		RegistryService registry = ServerAccess.getRegistryService();
		if (registry != null)
		{
			String filterName = REGKEY_MPPRN_FILTER + FILTER_KEY_PREFIX;
			try
			{
				filters[0] = registry.getItem(filterName);
			}
			catch (SystemException e)
			{
				// A failed lookup falls back to logging every identifier.
				filters[0] = "all";
			}
			if (filters[0] == null || filters[0].length() == 0)
			{
				// A null or empty value leaves slot 0 empty, so only the numbered prefixes can
				// match.
				filters[0] = "";
			}

			String val = null;
			for (int i = 1; i <= FILTER_COUNT; i ++)
			{
				val = null;
				try
				{
					val = ServerAccess.getRegistryService().getItem(filterName + i);
				}
				catch (SystemException ignore)
				{
				}
				if (val != null)
				{
					filters[i] = val.trim();
				}
			}
		}
		else
		{
			URL url = Thread.currentThread().getContextClassLoader().getResource(CONF_FILE);
			if (url != null)
			{
				PropertyConfigurator.configure(url);
			}
			else
			{
				// 在类所在位置的上级目录中查找配置文件
				String path = MPPrn.class.getProtectionDomain().getCodeSource().getLocation().getFile();
				File f = new File(path);
				f = new File(f.getParentFile(), CONF_FILE);
				if (f.exists())
					PropertyConfigurator.configure(f.getAbsolutePath());
			}

			filters[0] = "all";
		}
	}

	public MPPrn(String name)
	{
		// The name argument is not used; every instance shares the one logger named MPPrn.
		mpLog = Logger.getLogger("MPPrn");
		mpLog.setLevel(null);
		// 设定log4j 中MPLOG的additivity 为 false 防止消息重复发给 root的 appender
		mpLog.setAdditivity(false);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// The logger is transient, so it is fetched and set up again after deserialization, as in
		// the constructor.
		in.defaultReadObject();
		mpLog = Logger.getLogger("MPPrn");
		mpLog.setLevel(null);
		mpLog.setAdditivity(false);
	}

	/**
	 * 记录MP过程的日志
	 */
	public void mpInfo(String mpId, String order, int type, String info)
	{
		StringBuffer message = new StringBuffer();
		// info must not be null; it is cut to its first 100 characters, so a 150-character text
		// keeps 100.
		String trimmedInfo = info.length() > MAX_INFO_LEN ? info.substring(0, MAX_INFO_LEN) : info;
		if (this.mpIdExists(mpId))
		{
			String t = type >= 1 && type <= types.length ? types[type - 1] : "";
			message.append("[[");
			message.append(mpId);
			message.append("] ");
			message.append("[");
			message.append(order);
			message.append("] ");
			message.append("[");
			message.append(t);
			message.append("] ");
			message.append("[");
			message.append(trimmedInfo);
			message.append("]]");
			// Type 2 yields [[id] [order] [TASK] [text]], logged at ERROR level.
			mpLog.log(FQCN, Level.ERROR, message.toString(), null);
		}
	}
	
	/**
	 * 记录MP过程的日志，信息最多保留500个字符
	 */
	public void mpInfoWithoutLimit(String mpId, String order, int type, String info)
	{
		StringBuffer message = new StringBuffer();
		final int MAX_LEN = 500;
		// Same record as mpInfo, but info is cut at 500 characters instead of 100.
		String trimmedInfo = info.length() > MAX_LEN ? info.substring(0, MAX_LEN) : info;
		if (this.mpIdExists(mpId))
		{
			String t = type >= 1 && type <= types.length ? types[type - 1] : "";
			message.append("[[");
			message.append(mpId);
			message.append("] ");
			message.append("[");
			message.append(order);
			message.append("] ");
			message.append("[");
			message.append(t);
			message.append("] ");
			message.append("[");
			message.append(trimmedInfo);
			message.append("]]");

			mpLog.log(FQCN, Level.ERROR, message.toString(), null);
		}
	}

	/**
	 * mpid是否存在于filter中
	 * @return
	 */
	private boolean contains(String mpId)
	{
		for (int i = 0; i < filters.length; i ++)
		{
			// Empty or unset slots are skipped; matching is by prefix, so filter ABC accepts ABC12
			// but not XABC.
			if (filters[i] != null && !filters[i].isEmpty())
			{
				if (mpId.startsWith(filters[i]))
					return true;
			}
		}
		return false;
	}

	/**
	 * mpid是否存在
	 * @param id
	 * @return
	 */
	public boolean mpIdExists(String id)
	{
		if (filters[0] != null)
		{
			// A value of null or all, in any case, turns logging off or on for every identifier;
			// any other value is used as one prefix among the rest.
			if (filters[0].equalsIgnoreCase("null"))
				return false;
			else if (filters[0].equalsIgnoreCase("all"))
				return true;
			else
				return contains(id);
		}
		return true;
	}

	/**
	 * 打印性能统计信息
	 * 
	 * @param id
	 * @param value
	 */
	public void printStats(String id, String value)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("{{<stats time=\"");
		sb.append(System.currentTimeMillis());
		sb.append("\" mpid=\"");
		sb.append(id);
		sb.append("\" value=\"");
		sb.append(value);
		sb.append("\"/>}}");
		// Not subject to the identifier filter; time is the current epoch milliseconds.
		mpLog.log(FQCN, Level.INFO, sb.toString(), null);
	}

	public Logger getLogger()
	{
		return mpLog;
	}

}
