/*
 * Names a UNI on an ONU by adding ONU number, ONU slot and UNI number to the base CPN location.
 * Unlike the EPON, IMA and PVC namings, neither constructor here sets a type code, so the type is
 * whatever the base CPN constructor leaves. The three numbers start at -1, and toFormatString
 * treats -1 as absent. equals and hashCode cover the base location and all three numbers.
 */
package com.talletia.ums.an.commonsh.cpn;

import com.talletia.ums.n3common.api.CPN;

/**
 * ONU UNI的CpnObjectNaming
 *
 */
public class CPN4OnuUni extends CPN
{

    /**
     * -1 marks an unset level; real values come only from the seven-argument constructor or the
     * setters.
     */
    private int onuNo = -1;
    private int onuSlot = -1;
    private int onuUni = -1;

    public CPN4OnuUni()
    {
        super();
    }

    /**
     * @param rack
     * @param shelf
     * @param slot
     * @param port
     * @param onuNo
     * @param onuSlot
     * @param onuUni
     */
    public CPN4OnuUni(int rack, int shelf, int slot, int port, int onuNo,
            int onuSlot, int onuUni)
    {
        super();
        super.setRack(rack);
        super.setShelf(shelf);
        super.setSlot(slot);
        super.setPort(port);
        this.onuNo = onuNo;
        this.onuSlot = onuSlot;
        this.onuUni = onuUni;
    }

    public int getOnuNo()
    {
        return onuNo;
    }

    public void setOnuNo(int onuNo)
    {
        this.onuNo = onuNo;
    }

    public int getOnuSlot()
    {
        return onuSlot;
    }

    public void setOnuSlot(int onuSlot)
    {
        this.onuSlot = onuSlot;
    }

    public int getOnuUni()
    {
        return onuUni;
    }

    public void setOnuUni(int onuUni)
    {
        this.onuUni = onuUni;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append(", onuNo = " + onuNo);
        sb.append(", onuSlot = " + onuSlot);
        sb.append(", onuUni = " + onuUni);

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

        // Levels are added in fixed order, and only when set: ONU 4, slot -1 and UNI 2 give the
        // base text plus "/onuNo4/onuUni2".
        if (getOnuNo() != -1)
        {
            sb.append("/onuNo" + getOnuNo());
        }

        if (getOnuSlot() != -1)
        {
            sb.append("/onuSlot" + getOnuSlot());
        }

        if (getOnuUni() != -1)
        {
            sb.append("/onuUni" + getOnuUni());
        }

        return sb.toString();
    }

    public Object clone()
    {
        CPN4OnuUni oc = null;
        oc = (CPN4OnuUni) super.clone();

        return oc;
    }

    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }

        if (object instanceof CPN4OnuUni == false)
        {
            return false;
        }

        CPN4OnuUni cpn = (CPN4OnuUni) object;
        // The base comparison is combined with all three ONU numbers; any one mismatch leaves the
        // flag false.
        boolean isEquals = super.equals(cpn);
        isEquals &= (onuNo == cpn.onuNo);
        isEquals &= (onuSlot == cpn.onuSlot);
        isEquals &= (onuUni == cpn.onuUni);

        return isEquals;
    }

    public int hashCode()
    {
        // ONU 4, slot 1 and UNI 2 give base ^ 7, since 4 ^ 1 ^ 2 is 7.
        return super.hashCode() ^ getOnuNo() ^ getOnuSlot() ^ getOnuUni();
    }

}
