package com.adventnet.nms.util;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the XML reader of the AdventNet NMS utilities, used by 013_api (TL1AgentUtils,
 * TL1ParamConfFileParser, AlarmFilterUtil, the webservice gateway Util). Reads an XML file into
 * XMLNodes (elements only). A file that cannot be read gives an empty root, and the reason is
 * printed.
 */
public class XMLDataReader {

	private XMLNode rootNode = new XMLNode();

	public XMLDataReader(String file, boolean validate) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
			factory.setValidating(validate);
			factory.setExpandEntityReferences(false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Element root = factory.newDocumentBuilder().parse(new File(file)).getDocumentElement();
			rootNode = toXMLNode(root);
		} catch (Exception e) {
			System.err.println("XMLDataReader: cannot read " + file + ": " + e);
		}
	}

	private static XMLNode toXMLNode(Element element) {
		XMLNode node = new XMLNode();
		node.setNodeName(element.getTagName());
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			node.setAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
		}
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
				node.getChildNodes().addElement(toXMLNode((Element) children.item(i)));
			}
		}
		return node;
	}

	public XMLNode getRootNode() {
		return rootNode;
	}

	/** The child elements of the document's root element. */
	public Vector getRootChildNodes() {
		return rootNode.getChildNodes();
	}
}
