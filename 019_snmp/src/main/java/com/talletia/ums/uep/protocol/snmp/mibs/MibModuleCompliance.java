/*
 * Holds the compliance details of one module: its name, the mandatory groups string, and vectors
 * of groups, group descriptions, objects and each object's syntax, write syntax, access and
 * description. The fields and the constructor have package access, and only the getters are
 * public.
 */
package com.talletia.ums.uep.protocol.snmp.mibs;

import java.io.Serializable;
import java.util.Vector;

public class MibModuleCompliance
    implements Serializable
{

	private static final long serialVersionUID = 1906317120276515520L;
	String module;
    String mandatoryGroups;
    Vector group = new Vector();
    Vector groupDescription = new Vector();
    Vector object = new Vector();
    Vector objectSyntax = new Vector();
    Vector objectWriteSyntax = new Vector();
    Vector objectAccess = new Vector();
    Vector objectDescription = new Vector();

    MibModuleCompliance()
    {
    }

    /**
     * Each vector getter returns the field itself, so a caller that edits the returned vector
     * changes this object.
     */
    public Vector getGroup()
    {
        return group;
    }

    public Vector getGroupDescription()
    {
        return groupDescription;
    }

    /**
     * Returns the mandatoryGroups field, which is null until package code assigns it.
     */
    public String getMandatoryGroup()
    {
        return mandatoryGroups;
    }

    public String getModule()
    {
        return module;
    }

    public Vector getObject()
    {
        return object;
    }

    public Vector getObjectAccess()
    {
        return objectAccess;
    }

    public Vector getObjectDescription()
    {
        return objectDescription;
    }

    public Vector getObjectSyntax()
    {
        return objectSyntax;
    }

    public Vector getObjectWriteSyntax()
    {
        return objectWriteSyntax;
    }
}
