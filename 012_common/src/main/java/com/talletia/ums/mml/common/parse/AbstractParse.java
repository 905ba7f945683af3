/*
 * Loads an XML file into a JDOM tree and offers helpers that read a child element as a string,
 * boolean or int, plus a recursive search for elements by name. init must run first: it parses the
 * file and stores the root element that getRootElement and getAllNameChildren use, and until then
 * that root is null. The child readers work on whatever element is passed in and return a default
 * (null, false or 0) when the child is absent.
 */
package com.talletia.ums.mml.common.parse;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.mml.common.impl.Bool8ParaValue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public abstract class AbstractParse {
    private Element rootElement = null;

    /**
     * init
     *
     */
    public void init(File file) throws JDOMException, IOException {
        // External general and parameter entities and external DTD loading are switched off, so
        // the parser does not fetch them while building the document.
        SAXBuilder saxBuilder = new SAXBuilder();
        // Do not resolve external entities or external DTDs
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document document = saxBuilder.build(file);
        rootElement = document.getRootElement();
    }

    public Element getRootElement() {
        return rootElement;
    }

    /**
     *
     *
     * @param name
     * @return List(Element)
     */
    public List getAllNameChildren(String name) {
        // Searches the whole tree below the root, but not the root itself, in document order.
        return getChildren(rootElement, name);
    }

    public String getChildStringValue(Element father, String childName) {
        Element element;
        String value = null;
        element = father.getChild(childName);
        if (element != null) {
            value = element.getTextTrim();
        }
        return value;
    }

    public boolean getChildBooleanValue(Element father, String childName)
        throws CLISException {
        Element element;
        boolean value = false;
        element = father.getChild(childName);
        if (element != null) {
            String v = element.getTextTrim();
            // The trimmed text is parsed by Bool8ParaValue, which may throw CLISException for text
            // it does not accept.
            Bool8ParaValue b = new Bool8ParaValue(v);
            value = b.getBoolean();
        }
        return value;
    }

    public int getChildIntValue(Element father, String childName) {
        Element element;
        int value = 0;
        element = father.getChild(childName);
        if (element != null) {
            String v = element.getTextTrim();
            // Throws NumberFormatException when the trimmed text is not a decimal int, including
            // empty text.
            value = Integer.parseInt(v);
        }
        return value;
    }

    /**
     *
     *
     * @param element
     * @param name
     * @return List(Element)
     */
    private List getChildren(Element element, String name) {
        List list = new ArrayList();
        List children;
        int size;
        children = element.getChildren();
        size = children.size();
        Element child;
        for (int i = 0; i < size; i++) {
            child = (Element) children.get(i);

            // A matching element is still searched inside, so nested elements of the same name are
            // all returned, parents before children; e.g. root > command > command gives both,
            // outer first.
            if (child.getName().equals(name)) {
                list.add(child);
            }

            if (child.getChildren().size() > 0) {
                list.addAll(getChildren(child, name));
            }
        }

        return list;
    }
}
