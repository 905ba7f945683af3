/*
 * Serializable data holder for one link between two end points, named A and Z. Each end point is
 * described by a port id, name and moc, plus the id and name of its NE. The link itself carries an
 * oid, name and moc, an int state and direction, and emfNodeID. Every accessor reads or writes one
 * field with no check, so unset strings stay null and unset ints stay 0, which reads the same as a
 * set zero.
 */
package com.talletia.ums.api.common.snmpnode.ppu.entity;

import java.io.Serializable;

public class SnmpLink implements Serializable
{
    /**
     * Fixed so that serialized links stay readable across rebuilds; changing it makes earlier
     * streams fail to deserialize with InvalidClassException, and the two subclasses carry their
     * own ids.
     */
    private static final long serialVersionUID = -1414498645030344841L;
    private String oid;
    private String name;
    private String moc;
    private String aPortId;
    private String aPortName;
    private String aPortMoc;
    private String aNeId;
    private String aNeName;
    private String zPortId;
    private String zPortName;
    private String zPortMoc;
    private String zNeId;
    private String zNeName;
    private int state;
    private int direction;
    private String emfNodeID;

    public String getOid()
    {
        return oid;
    }

    public void setOid(String oid)
    {
        this.oid = oid;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getMoc()
    {
        return moc;
    }

    public void setMoc(String moc)
    {
        this.moc = moc;
    }

    /**
     * Accessors for the a and z fields upper-case the prefix letter, so JavaBeans introspection
     * derives the property name APortId, not aPortId; tools that bind by field name must use the
     * getter-derived spelling.
     */
    public String getAPortId()
    {
        return aPortId;
    }

    public void setAPortId(String aPortId)
    {
        this.aPortId = aPortId;
    }

    public String getAPortName()
    {
        return aPortName;
    }

    public void setAPortName(String aPortName)
    {
        this.aPortName = aPortName;
    }

    public String getAPortMoc()
    {
        return aPortMoc;
    }

    public void setAPortMoc(String aPortMoc)
    {
        this.aPortMoc = aPortMoc;
    }

    public String getANeId()
    {
        return aNeId;
    }

    public void setANeId(String aNeId)
    {
        this.aNeId = aNeId;
    }

    public String getANeName()
    {
        return aNeName;
    }

    public void setANeName(String aNeName)
    {
        this.aNeName = aNeName;
    }

    public String getZPortId()
    {
        return zPortId;
    }

    public void setZPortId(String zPortId)
    {
        this.zPortId = zPortId;
    }

    public String getZPortName()
    {
        return zPortName;
    }

    public void setZPortName(String zPortName)
    {
        this.zPortName = zPortName;
    }

    public String getZPortMoc()
    {
        return zPortMoc;
    }

    public void setZPortMoc(String zPortMoc)
    {
        this.zPortMoc = zPortMoc;
    }

    public String getZNeId()
    {
        return zNeId;
    }

    public void setZNeId(String zNeId)
    {
        this.zNeId = zNeId;
    }

    public String getZNeName()
    {
        return zNeName;
    }

    public void setZNeName(String zNeName)
    {
        this.zNeName = zNeName;
    }

    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public int getDirection()
    {
        return direction;
    }

    public void setDirection(int direction)
    {
        this.direction = direction;
    }

    public String getEmfNodeID()
    {
        return emfNodeID;
    }

    public void setEmfNodeID(String emfNodeID)
    {
        this.emfNodeID = emfNodeID;
    }
}
