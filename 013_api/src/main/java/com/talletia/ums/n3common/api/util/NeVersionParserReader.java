/*
 * Reads an XML file found through the system support service and builds a Properties table mapping
 * device type to parser class name. The file is parsed once in the constructor. Each getDevParser
 * call builds a fresh table from that document, which is empty when the file was missing or
 * unreadable.
 */
package com.talletia.ums.n3common.api.util;

import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class NeVersionParserReader {
	private Document doc = null;
	private Properties neParserHash = null;

	public NeVersionParserReader() {
		try {
			File file = ServiceAccess.getSystemSupportService().getFile("zxnm01-ip-common-versionparser.xml");
			if(file != null) {
				SAXBuilder builder = new SAXBuilder();
				doc = builder.build(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Properties getDevParser() {
		neParserHash = new Properties();
		if(doc == null)
			return neParserHash;
		Element root = doc.getRootElement();
		List list = root.getChildren();
		Iterator ite = list.iterator();
		while (ite.hasNext()) {
			Element devicetype = (Element) ite.next();
			String type = devicetype.getAttributeValue("netype");
			String parser = devicetype.getAttributeValue("userParser");
			// The netype value is used whole as the key, not split on semicolons. A later child
			// with the same netype replaces the earlier parser.
			neParserHash.setProperty(type,parser);
		}
		
		return neParserHash;
	}
}
