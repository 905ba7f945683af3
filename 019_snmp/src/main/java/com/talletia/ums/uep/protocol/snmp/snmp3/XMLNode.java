package com.talletia.ums.uep.protocol.snmp.snmp3;

import java.util.Hashtable;
import java.util.Vector;

/**
 * One node of an XML tree as XMLDataReader gives it: type (1 = element, 3 = text,
 * 4 = CDATA), name, value, attributes and children.
 */
public class XMLNode {

	int nodeType;

	String nodeName;

	/**
	 * Elements have a null value, as in DOM.
	 */
	String nodeValue;

	/**
	 * Maps attribute name to value. A second value for a name replaces the first, and a null value
	 * throws because Hashtable allows no nulls.
	 */
	Hashtable attributes = new Hashtable();

	Vector children = new Vector();

	public XMLNode() {
	}

	public int getNodeType() {
		return nodeType;
	}

	public void setNodeType(int type) {
		nodeType = type;
	}

	public void setNodeName(String name) {
		nodeName = name;
	}

	public void setNodeValue(String value) {
		nodeValue = value;
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	public void addChildNode(XMLNode child) {
		children.addElement(child);
	}
}
