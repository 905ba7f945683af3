package com.adventnet.nms.util;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Stand-in for the XML node of the AdventNet NMS utilities, used by 013_api (TL1AgentUtils,
 * TL1ParamConfFileParser, AlarmFilterUtil, the webservice gateway Util). One element of an XML
 * file: its name, attributes and child elements.
 */
public class XMLNode {

	private String nodeName;

	private Hashtable attributes = new Hashtable();

	private Vector childNodes = new Vector();

	public String getNodeName() {
		return nodeName;
	}

	void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	/** The attribute's text, or null when the element has no such attribute. */
	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	/** The child elements in document order. */
	public Vector getChildNodes() {
		return childNodes;
	}

	public int getChildCount() {
		return childNodes.size();
	}
}
