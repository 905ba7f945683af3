/*
 * Holds a named sequence as two index-aligned vectors. addElement appends an element name and its
 * integer type together, so position i in getElements matches position i in getTypes. The getters
 * return the live vectors, so changing only one breaks that alignment.
 */
package com.talletia.ums.uep.protocol.snmp.mibs;

import java.io.Serializable;
import java.util.Vector;

class Sequence implements Serializable
{

	private static final long serialVersionUID = -6202413732730976745L;
	private Vector elements;
    private Vector type;
    private String name;

    public Sequence(String sequenceName)
    {
        elements = new Vector();
        type = new Vector();
        name = sequenceName;
    }

    public void addElement(String element, int elementType)
    {
        elements.addElement(element);
        type.addElement(new Integer(elementType));
    }

    public Vector getElements()
    {
        return elements;
    }

    public String getName()
    {
        return name;
    }

    public Vector getTypes()
    {
        return type;
    }
}
