/*
 * Serializable data holder for one port of a network element: its oid, moc, owning NE id, index,
 * IP address, net mask, physical address and description, int type, admin and oper status, a route
 * type with an array of next hops, and emfNodeID. Each accessor reads or writes one field without
 * checks, so unset ints stay 0 and unset strings and the array stay null.
 */
package com.talletia.ums.api.common.snmpnode.ppu.entity;

import java.io.Serializable;

public class SnmpNodePort implements Serializable
{
    private static final long serialVersionUID = -2313884595041728959L;

    private String oid;
    private String moc;
    private String neId;
    /**
     * portIndex defaults to 0, so a port whose index was never set cannot be told from one set to
     * 0.
     */
    private int portIndex;
    private String portIP;
    private String portNetMask;
    private String portPhysAddress;
    private String portDescr;
    private int portType;
    /**
     * Both status fields take any int; nothing here limits them to a range.
     */
    private int portAdminStatus;
    private int portOperStatus;
    private int routeType;
    private String[] routeNextHop;
    private String emfNodeID;

    public String getOid()
    {
        return oid;
    }

    public void setOid(String oid)
    {
        this.oid = oid;
    }

    public String getMoc()
    {
        return moc;
    }

    public void setMoc(String moc)
    {
        this.moc = moc;
    }

    public String getNeId()
    {
        return neId;
    }

    public void setNeId(String neId)
    {
        this.neId = neId;
    }

    public int getPortIndex()
    {
        return portIndex;
    }

    public void setPortIndex(int portIndex)
    {
        this.portIndex = portIndex;
    }

    public String getPortIP()
    {
        return portIP;
    }

    public void setPortIP(String portIP)
    {
        this.portIP = portIP;
    }

    public String getPortNetMask()
    {
        return portNetMask;
    }

    public void setPortNetMask(String portNetMask)
    {
        this.portNetMask = portNetMask;
    }

    public String getPortPhysAddress()
    {
        return portPhysAddress;
    }

    public void setPortPhysAddress(String portPhysAddress)
    {
        this.portPhysAddress = portPhysAddress;
    }

    public String getPortDescr()
    {
        return portDescr;
    }

    public void setPortDescr(String portDescr)
    {
        this.portDescr = portDescr;
    }

    public int getPortType()
    {
        return portType;
    }

    public void setPortType(int portType)
    {
        this.portType = portType;
    }

    public int getPortAdminStatus()
    {
        return portAdminStatus;
    }

    public void setPortAdminStatus(int portAdminStatus)
    {
        this.portAdminStatus = portAdminStatus;
    }

    public int getPortOperStatus()
    {
        return portOperStatus;
    }

    public void setPortOperStatus(int portOperStatus)
    {
        this.portOperStatus = portOperStatus;
    }

    public int getRouteType()
    {
        return routeType;
    }

    public void setRouteType(int routeType)
    {
        this.routeType = routeType;
    }

    /**
     * The setter stores the caller's array and this getter returns that same array, so writes to
     * its elements by either side show in this port.
     */
    public String[] getRouteNextHop()
    {
        return routeNextHop;
    }

    public void setRouteNextHop(String[] routeNextHop)
    {
        this.routeNextHop = routeNextHop;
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
