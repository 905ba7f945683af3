/*
 * Writes Properties as a root element with one property child per entry, each holding name, type
 * and value attributes, and parses that form back with a JDOM SAXBuilder. Integer values are
 * tagged int, Double and Float are tagged double, and all others are tagged string through
 * String.valueOf. Parsing maps these tags back to Integer, Double or String, so a Float or Long
 * does not come back with its original type.
 */
package com.talletia.ums.n3common.api.rack.util;

import java.io.StringReader;
import java.util.Iterator;
import java.util.Properties;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * <B>说明</B>：<br>
 * 
 * 实现IPropsToXmlConvert的方式之一<br>
 */
public class PropsToXmlConvertImpl implements IPropsToXmlConvert {
	Log log = LogFactory.getLog(getClass());
	
	/**
	 * One builder per instance, set up in the constructor and reused by every convertToProps call.
	 */
	SAXBuilder builder = new SAXBuilder();

	public PropsToXmlConvertImpl() {
		// do not resolve external entities in parsed documents
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	}
	
	public String convertToXml(Properties props) {
		StringBuffer buffer = new StringBuffer();
		
		Iterator it = props.keySet().iterator();
		buffer.append("<root>");
		while(it.hasNext()){
			String key = (String)it.next();
			Object value = props.get(key);
			// Entries with a null value are left out, matching the interface contract.
			if(value==null)continue;
			buffer.append(toItemXml(key,value)).append("\n");
		}
		buffer.append("</root>");
		return buffer.toString();
	}
	
	private String toItemXml(String key,Object value){
		StringBuffer buffer = new StringBuffer();
		buffer.append("  <property name=\"").append(escapeAttr(key)).append("\" ");
		String type = "string";
		
		if(value instanceof Integer)
			type="int";
		else if(value instanceof Double||value instanceof Float)
			type="double";

		// Names and values go through escapeAttr so markup characters can't break the attribute;
		// key "port" with Integer 8080 yields <property name="port" type="int" value="8080"/>.
		buffer.append("type=\"").append(type).append("\" value=\"").append(escapeAttr(String.valueOf(value))).append("\"/>");
		return buffer.toString();
	}

	private static String escapeAttr(String s){
		// Double quotes are replaced after escapeXml because both attributes are delimited by
		// double quotes.
		return ArrayToXmlConvertImpl.escapeXml(s).replace("\"", "&quot;");
	}

	public Properties convertToProps(String xml) {
		StringReader reader = new StringReader(xml);
		Properties props = new Properties();

		try{
			// A document that fails to parse yields an empty Properties, because the exception is
			// only printed.
			Document doc = builder.build(reader);
			Element root =doc.getRootElement();
			
			Iterator it = root.getChildren().iterator();
			while(it.hasNext()){
				Element element = (Element)it.next();
				String name = element.getAttributeValue("name");
				String type = element.getAttributeValue("type");
				String value = element.getAttributeValue("value");
				
				// A missing type attribute or a bad number throws here, and the catch below ends
				// the loop, so only the entries read so far are returned.
				Object obj = value;
				if(type.equalsIgnoreCase("int"))
					obj = new Integer(Integer.parseInt(value));
				else if(type.equalsIgnoreCase("double"))
					obj = new Double(Double.parseDouble(value));
					
				props.put(name,obj);
			}
			
		}catch(Exception exp){exp.printStackTrace();}
		finally{
			reader.close();
		}
		
		return props;
	}
}
