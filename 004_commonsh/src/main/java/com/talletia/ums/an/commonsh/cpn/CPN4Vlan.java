/*
 * Names an Ethernet VLAN point by adding svlan and cvlan numbers to the base CPN location; neither
 * constructor sets a type code. Both numbers start at -1, and toFormatString skips any -1. equals
 * and hashCode combine the base location with both numbers.
 */
package com.talletia.ums.an.commonsh.cpn;

import com.talletia.ums.n3common.api.CPN;

/**
 * 以太网VLAN网元名称
 *
 */
public class CPN4Vlan extends CPN
{

    /**
     * -1 marks an unset VLAN; only the six-argument constructor or the setters change it.
     */
    private int svlan = -1;
    private int cvlan = -1;

    public CPN4Vlan()
    {
        super();
    }
    /**
     * 创建一个VLAN的网元主键对象
     * @param rack
     * @param shelf
     * @param slot
     * @param port
     * @param svlan
     * @param cvlan
     */
    public CPN4Vlan(int rack, int shelf, int slot, int port, int svlan, int cvlan)
    {
        super();
        super.setRack(rack);
        super.setShelf(shelf);
        super.setSlot(slot);
        super.setPort(port);
        this.svlan = svlan;
        this.cvlan = cvlan;
    }

    public int getSvlan()
    {
        return svlan;
    }

    public void setSvlan(int svlan)
    {
        this.svlan = svlan;
    }

    public int getCvlan()
    {
        return cvlan;
    }

    public void setCvlan(int cvlan)
    {
        this.cvlan = cvlan;
    }
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append(", svlan = " + svlan);
        sb.append(", cvlan = " + cvlan);

        return sb.toString();
    }

    /**
     * 按交换网管的规范格式化CPN。
     *
     * @return
     */
    public String toFormatString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toFormatString());

        // svlan 100 with cvlan -1 gives the base text plus "/svlan100"; with both set the result
        // is "/svlan100/cvlan200".
        if (getSvlan() != -1)
        {
            sb.append("/svlan" + getSvlan());
        }

        if (getCvlan() != -1)
        {
            sb.append("/cvlan" + getCvlan());
        }

        return sb.toString();
    }
    public Object clone()
    {
        CPN4Vlan oc = null;
        oc = (CPN4Vlan) super.clone();

        return oc;
    }

    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }

        if (object instanceof CPN4Vlan == false)
        {
            return false;
        }

        CPN4Vlan cpn = (CPN4Vlan) object;
        // The base location has to match as well as both VLAN numbers.
        boolean isEquals = super.equals(cpn);
        isEquals &= (svlan == cpn.svlan);
        isEquals &= (cvlan == cpn.cvlan);

        return isEquals;
    }

    public int hashCode()
    {
        // svlan 100 and cvlan 200 give base ^ 172. Swapped values hash alike, but equals still
        // tells them apart.
        return super.hashCode() ^ getSvlan() ^ getCvlan();
    }

}
