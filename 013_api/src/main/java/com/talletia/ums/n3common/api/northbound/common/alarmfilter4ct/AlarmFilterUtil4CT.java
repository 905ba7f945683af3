/*
 * Keeps per-session alarm filter state in two static maps keyed by session id: the condition
 * properties loaded from the condition XML file, and the filter instances built from the
 * filter-list XML file. Both are created lazily on the first request for a session.
 * updateFilterMap4Session pushes a session's properties into its filters and re-initializes them,
 * and enableFilter4CT calls it after flipping the ENABLE entry. Access to the session maps goes
 * through synchronized methods, so lookups, lazy loads and updates for all sessions run one at a
 * time.
 */
package com.talletia.ums.n3common.api.northbound.common.alarmfilter4ct;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.northbound.common.alarmfilter.AlarmFilter;
import com.talletia.ums.n3common.api.northbound.common.alarmfilter.AlarmFilterUtil;
import com.talletia.ums.n3common.api.util.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class AlarmFilterUtil4CT {
	private static Logger logger = ZXLogger.getLogger(AlarmFilterUtil4CT.class
			.getName());

	private static String FILTERCONDITIONMAP = "filterConditionMap";

	private static String FILTERMAP = "filterMap";

	public final static String FILTER_NAME_SEVERITY = "SEVERITY";

	public final static String FILTER_NAME_ALARMCODE = "ALARMCODE";

	public static String alarmFilterListFileName4CT = "n3common-naf-alarm-filter-list-ct.xml";
	public static String alarmConditionFileName4CT = "n3common-naf-alarm-filter-ct.xml";
	/**
	 * Maps session id to condition map; a value may be null when loading failed, and the next
	 * lookup then tries loading again.
	 */
	private static HashMap filterCfgSessionMap = new HashMap();
	/**
	 * Maps session id to a map of filter name to AlarmFilter, filled lazily by getFilterMap4CT.
	 */
	private static HashMap filterSessionMap = new HashMap();
	
	public static synchronized Map getFilterConfiguration4CT(String sessionId) {
		Map filterConditionMap = (Map) filterCfgSessionMap.get(sessionId);
		if (filterConditionMap == null) {
			filterConditionMap = getDefaultConditionMap();
			filterCfgSessionMap.put(sessionId, filterConditionMap);
		}
		return filterConditionMap;
	}
	
	public static synchronized void updateFilterMap4Session(String sessionId,
			Map filterConfMap) {
		// The session's filters are loaded or created first; each name in filterNames4ct needs
		// both a filter in that map and an entry in filterConfMap before initialize can read its
		// properties.
		Map filterMap = getFilterMap4CT(sessionId);
		String[] filterNames = AlarmFilterUtil.filterNames4ct;
		String name = null;

		Properties properties = null;
		AlarmFilter alarmFilter = null;
		for (int i = 0; i < filterNames.length; i++) {
			name = filterNames[i];
			properties = (Properties) filterConfMap.get(name);
			alarmFilter = (AlarmFilter) filterMap.get(name);
			alarmFilter.setProperties(properties);
			alarmFilter.initialize();
		}
		// Storing filterConfMap makes later getFilterConfiguration4CT calls return the map just
		// applied instead of the file defaults.
		filterSessionMap.put(sessionId, filterMap);
		filterCfgSessionMap.put(sessionId, filterConfMap);
	}
	public static synchronized boolean enableFilter4CT(String sessionId,
			boolean enable) throws Exception {
		Map filterConfMap = getFilterConfiguration4CT(sessionId);
		// The change is made in place on the session's ENABLE properties and then pushed to the
		// filters by updateFilterMap4Session.
		if (filterConfMap != null) {
			((Properties) filterConfMap.get("ENABLE")).setProperty("value",
					enable ? "true" : "false");
		} else {
			throw new Exception("alarm filter configuration not loaded");
		}
		updateFilterMap4Session(sessionId, filterConfMap);
		return true;
	}
	
	public static boolean getFilterStatus4CT(String sessionId) {
		String enbale = "";
		Map filterConfMap = getFilterConfiguration4CT(sessionId);

		if (filterConfMap != null) {
			enbale = ((Properties) filterConfMap.get("ENABLE"))
					.getProperty("value");
		}
		// Comparison ignores case, so "TRUE" enables; a missing configuration or any other value
		// reads as disabled.
		if ("true".equalsIgnoreCase(enbale))
			return true;
		else
			return false;
	}
	private static Map getDefaultConditionMap() {
		Map filterConditionMap = null;
		try {
			filterConditionMap = new Hashtable();

			String filePath = null;
			Document doc = null;
			Element root = null;
			Element condtionElement = null;
			List condtionChildren = null;
			List attributes = null;
			Attribute attr = null;
			String attrName = null;
			String attrValue = null;
			String filterName = null;

			filePath = AlarmFilterUtil4CT.getFilePath(AlarmFilterUtil4CT.alarmConditionFileName4CT);
			doc = AlarmFilterUtil4CT.openFile(filePath);
			root = AlarmFilterUtil4CT.getRootElement(doc);

			// If the enable attribute is missing, the Properties put below throws on the null
			// value, and the catch returns null for the whole map.
			String enableValue = root.getAttributeValue("enable");
			Properties enbaleProp = new Properties();
			enbaleProp.put("value", enableValue);
			filterConditionMap.put("ENABLE", enbaleProp);

			condtionChildren = AlarmFilterUtil4CT.getChildren(root, "Condition");

			for (int i = 0; i < condtionChildren.size(); i++) {
				Properties prop = new Properties();
				condtionElement = (Element) condtionChildren.get(i);
				// Only SEVERITY and ALARMCODE conditions are kept; every attribute of such an
				// element, name included, becomes a property, and the element's name is its map
				// key.
				if (condtionElement.getAttributeValue("name").equals(FILTER_NAME_SEVERITY) || condtionElement.getAttributeValue("name").equals(FILTER_NAME_ALARMCODE)) {
					attributes = condtionElement.getAttributes();
					for (int j = 0; j < attributes.size(); j++) {
						attr = (Attribute) attributes.get(j);
						attrName = attr.getName();
						attrValue = attr.getValue();
						if (attrName.equals("name")) {
							filterName = attrValue;
						}
						prop.put(attrName, attrValue);
					}
					filterConditionMap.put(filterName, prop);
				}
			}

			logger.info("alarm filter configuarion list:"
					+ filterConditionMap.values());
		} catch (Exception e) {
			logger.error("load alarm filter configuration error", e);
			// Null tells callers that loading failed: they then treat filtering as disabled, or
			// throw in enableFilter4CT.
			filterConditionMap = null;
		}
		return filterConditionMap;
	}
	
	public static synchronized Map getFilterMap4CT(String sessionId) {

		Map filterMap = (Map) filterSessionMap.get(sessionId);
		if (filterMap == null) {
			filterMap = createFilters4CT();
			filterSessionMap.put(sessionId, filterMap);
		}
		return filterMap;
	}
	public static Map createFilters4CT() {
		Map filterMap = null;
		try {
			filterMap = new Hashtable();

			Document doc = null;
			Element root = null;
			String filePath = null;
			Element element = null;
			List filterClassChildren = null;
			AlarmFilter filter = null;
			String filterName = null;
			String filterClass = null;

			String filterFileName = alarmFilterListFileName4CT;

			filePath = AlarmFilterUtil4CT.getFilePath(filterFileName);
			doc = AlarmFilterUtil4CT.openFile(filePath);
			root = doc.getRootElement();

			filterClassChildren = AlarmFilterUtil4CT.getChildren(root, "FILTER");

			for (int i = 0; i < filterClassChildren.size(); i++) {
				element = (Element) filterClassChildren.get(i);
				filterName = element.getAttributeValue("name");
				filterClass = element.getAttributeValue("class");

				filter = AlarmFilterUtil4CT.createInstance(filterClass);
				// createInstance returns null on failure, and Hashtable rejects null values, so
				// one class that cannot be loaded makes the whole map null.
				filterMap.put(filterName, filter);
			}
		} catch (Exception ex) {
			logger.error("create alarm filters error", ex);
			filterMap = null;
		}
		return filterMap;
	}
	
	public static Document openFile(String filePath) throws JDOMException,
			IOException {
		Document doc = null;
		SAXBuilder builder = new SAXBuilder();
		// external entities are not resolved
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		File file = new File(filePath);
		doc = builder.build(file);
		return doc;
	}

	public static String getFilePath(String fileName) {
		String filePath = CommonUtil.getDirectory(
				"n3common-naf-api/conf/alarmfilter/", fileName);
		return filePath;
	}

	public static Element getRootElement(Document document) {
		return document.getRootElement();
	}

	/**
	 * A null name returns all child elements; otherwise only children with that name are returned.
	 */
	public static List getChildren(Element element, String name) {
		List children = null;
		if (name == null) {
			children = element.getChildren();
		} else {
			children = element.getChildren(name);
		}
		return children;
	}

	public static AlarmFilter createInstance(String className) {
		AlarmFilter filter = null;

		Class c = null;
		try {
			// The named class must be an AlarmFilter subclass with an accessible no-argument
			// constructor; otherwise the error is logged and null is returned.
			c = Class.forName(className);
			filter = (AlarmFilter) c.newInstance();
			logger.info("create alarm filter " + c.getName());
		} catch (Exception e) {
			logger.error("create instance error:" + className, e);
			filter = null;
		}
		return filter;
	}
}
