/*
 * Parses an XML file with the JDK DOM parser and turns each child of the document element,
 * recursively, into an XMLNode tree held in rootChildren. A parse or I/O failure is only printed
 * to System.err, which leaves the list empty or holding the children converted before the failure.
 */
package com.talletia.ums.uep.protocol.snmp.snmp3;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads an XML file into XMLNodes.
 */
public class XMLDataReader {

	Vector rootChildren = new Vector();

	public XMLDataReader(String file, boolean validate) {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setValidating(validate);
			f.setExpandEntityReferences(false);
			Document doc = f.newDocumentBuilder().parse(new File(file));
			NodeList nl = doc.getDocumentElement().getChildNodes();
			for (int i = 0; i < nl.getLength(); i++)
				rootChildren.addElement(toXMLNode(nl.item(i)));
		} catch (Exception e) {
			System.err.println("Cannot read " + file + ": " + e);
		}
	}

	/**
	 * Non-element nodes return null from getAttributes, so they get no attributes, and whitespace
	 * between elements is copied as text children as well.
	 */
	static XMLNode toXMLNode(Node n) {
		XMLNode x = new XMLNode();
		x.setNodeType(n.getNodeType());
		x.setNodeName(n.getNodeName());
		x.setNodeValue(n.getNodeValue());
		NamedNodeMap attrs = n.getAttributes();
		if (attrs != null)
			for (int i = 0; i < attrs.getLength(); i++)
				x.setAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
		NodeList nl = n.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++)
			x.addChildNode(toXMLNode(nl.item(i)));
		return x;
	}

	public Vector getRootChildNodes() {
		return rootChildren;
	}
}
