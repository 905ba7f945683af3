package com.talletia.ums.api.uca.emfmoc.ppu.entity;

import java.io.Serializable;

/**
 * Base of the managed objects that discovery finds (nodes, networks, layer-3 links): the object's
 * OID and parent OID, name, MOC, IP address and mask, the manager it is managed by and its EMF
 * node ID.
 */
public class EmfMocObject implements Serializable {

    private static final long serialVersionUID = 6310548236941032785L;

    /**
     * Subclasses that write ipAddress directly skip formatIpAddress.
     */
    protected String oid = null;
    protected String parentOid = null;
    protected String name = null;
    protected String moc = null;
    protected String ipAddress = null;
    protected String netMask = null;
    protected String managedBy = null;
    protected String emfNodeID = null;

    public EmfMocObject()
    {
    }

    public EmfMocObject(String ip, String mask)
    {
        // Only the address is normalized; the mask is stored as given.
        this.ipAddress = formatIpAddress(ip);
        this.netMask = mask;
    }

    /**
     * Trims the address and drops the leading zeros of each part of a dotted IPv4 address, so
     * "010.001.002.003" and "10.1.2.3" are stored alike. Other text is only trimmed; null stays
     * null.
     */
    public static String formatIpAddress(String ip)
    {
        // Null passes through, so an unset address stays null.
        if (ip == null) {
            return null;
        }
        ip = ip.trim();
        // Limit -1 keeps trailing empty parts, so "1.2.3." splits into four with an empty last
        // part and comes back unchanged.
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4) {
            return ip;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.length; i++) {
            // An empty part, a part over three characters or a non-digit leaves the whole trimmed
            // text as is; at most three digits keeps parseInt from overflowing.
            if (parts[i].length() == 0 || parts[i].length() > 3) {
                return ip;
            }
            for (int j = 0; j < parts[i].length(); j++) {
                if (!Character.isDigit(parts[i].charAt(j))) {
                    return ip;
                }
            }
            if (i > 0) {
                sb.append('.');
            }
            sb.append(Integer.parseInt(parts[i]));
        }
        return sb.toString();
    }

    public String getOid()
    {
        return oid;
    }

    public void setOid(String oid)
    {
        this.oid = oid;
    }

    public String getParentOid()
    {
        return parentOid;
    }

    public void setParentOid(String parentOid)
    {
        this.parentOid = parentOid;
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

    public String getIpAddress()
    {
        return ipAddress;
    }

    /**
     * The address is stored as formatIpAddress gives it.
     */
    public void setIpAddress(String ipAddress)
    {
        this.ipAddress = formatIpAddress(ipAddress);
    }

    public String getNetMask()
    {
        return netMask;
    }

    public void setNetMask(String netMask)
    {
        this.netMask = netMask;
    }

    public String getManagedBy()
    {
        return managedBy;
    }

    public void setManagedBy(String managedBy)
    {
        this.managedBy = managedBy;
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
