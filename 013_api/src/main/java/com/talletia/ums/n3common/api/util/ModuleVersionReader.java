/*
 * Loads an XML file located through the system support service and turns it into a table that maps
 * device types to ModuleVersionStruct objects. The constructor parses the file once into a JDOM
 * document, and getModuleVar then walks that document. If the file is missing or cannot be parsed,
 * the document stays null, so getModuleVar returns the empty table.
 */
package com.talletia.ums.n3common.api.util;

import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class ModuleVersionReader {
	/**
	 * Filled by getModuleVar and returned as the same object, so every caller shares this one
	 * table.
	 */
	private Hashtable moduleVerHash = new Hashtable();
	private Document doc = null;

	public ModuleVersionReader() {
		try {
			File file = ServiceAccess.getSystemSupportService().getFile("zxnm01-ip-common-moduleversion.xml");
			if(file != null) {
				SAXBuilder builder = new SAXBuilder();
				doc = builder.build(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each child of the root describes one device type entry. Its own rack, perf, config and fault
	 * attributes become the struct defaults, and each of its child elements adds one range in
	 * document order.
	 */
	public Hashtable getModuleVar() {
		if(doc == null)
			return moduleVerHash;
		Element root = doc.getRootElement();
		List list = root.getChildren();
		Iterator ite = list.iterator();
		while (ite.hasNext()) {
			ModuleVersionStruct struct = new ModuleVersionStruct();
			Element devicetype = (Element) ite.next();
			String type = devicetype.getAttributeValue("netype");
			String defaultRack = devicetype.getAttributeValue("rack");
			String defaultPerf = devicetype.getAttributeValue("perf");
			String defaultConfig = devicetype.getAttributeValue("config");
			String defaultFault = devicetype.getAttributeValue("fault");
			struct.setDefault(defaultRack, defaultPerf, defaultConfig,
					defaultFault);

			List grouplist = devicetype.getChildren();
			Iterator iteg = grouplist.iterator();
			while (iteg.hasNext()) {
				Element singelline = (Element) iteg.next();
				String range = singelline.getAttributeValue("range");
				String rack = singelline.getAttributeValue("rack");
				String perf = singelline.getAttributeValue("perf");
				String config = singelline.getAttributeValue("config");
				String fault = singelline.getAttributeValue("fault");
				struct.addRange(range, rack, perf, config, fault);
			}
			// The netype value may hold several types separated by semicolons, and each gets its
			// own key pointing at the same struct. For example, "A;B" yields the keys A and B
			// sharing one object.
			StringTokenizer token = new StringTokenizer(type, ";");
			while (token.hasMoreTokens()) {
				String subtype = token.nextToken();
				moduleVerHash.put(subtype, struct);
			}
		}
		return moduleVerHash;
	}
}
