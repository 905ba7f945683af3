/*
 * Names an IMA group, and optionally a PVC on it, by adding a group number, PVC number, VPI and
 * VCI to the base CPN location, with type code 107 set by every constructor. The group
 * constructors fill only rack, shelf, slot, port and group, so PVC number, VPI and VCI stay -1
 * until their setters run. toFormatString builds a slash-separated name from these, and equals and
 * hashCode cover the base location plus all four numbers.
 */
package com.talletia.ums.an.commonsh.cpn;

import com.talletia.ums.n3common.api.CPN;

/**
 * IMA组的CpnObjectNaming
 *
 */
public class CPN4IMA extends CPN
{
    /**
     * All four start at -1; in toFormatString a -1 hides the PVC and VPI/VCI parts, but it does
     * not hide the group number.
     */
    private int groupNo = -1;
    private int pvcNo = -1;
    private int vpi = -1;
    private int vci = -1;

    public CPN4IMA()
    {
        super.setType(107);

    }

    /**
     * 上行GROUP构造
     *
     * @param imaRack
     * @param imaShelf
     * @param imaSlot
     * @param imaGroupNo
     */
    public CPN4IMA(int imaRack, int imaShelf, int imaSlot, int imaGroupNo)
    {
        super.setRack(imaRack);
        super.setShelf(imaShelf);
        super.setSlot(imaSlot);
        // The group-only form fixes port at 0, so its name matches a five-argument object built
        // with port 0 and the same group.
        super.setPort(0);
        super.setType(107);
        this.groupNo = imaGroupNo;
    }

    /**
     * 上行PVC构造
     *
     * @param imaRack
     * @param imaShelf
     * @param imaSlot
     * @param imaGroupNo
     * @param port
     */
    public CPN4IMA(int imaRack, int imaShelf, int imaSlot, int imaGroupNo,
            int port)
    {
        super.setRack(imaRack);
        super.setShelf(imaShelf);
        super.setSlot(imaSlot);
        super.setPort(port);
        super.setType(107);
        this.groupNo = imaGroupNo;
    }


    public int getPvcNo()
    {
        return pvcNo;
    }

    public int getVpi()
    {
        return vpi;
    }

    public int getVci()
    {
        return vci;
    }

    public int getGroupNo()
    {
        return groupNo;
    }

    public void setPvcNo(int pvcNo)
    {
        this.pvcNo = pvcNo;
    }

    public void setVpi(int vpi)
    {
        this.vpi = vpi;
    }

    public void setVci(int vci)
    {
        this.vci = vci;
    }

    public void setGroupNo(int groupNo)
    {
        this.groupNo = groupNo;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append(", groupNo = " + groupNo);
        sb.append(", pvcNo = " + pvcNo);
        sb.append(", vpi = " + vpi);
        sb.append(", vci = " + vci);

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

        // Always written, so an unset group shows as "/groupNo-1".
        sb.append("/groupNo" + getGroupNo());

        if (getPvcNo() != -1)
        {
            sb.append("/pvc" + getPvcNo());
        }

        // VPI and VCI appear only as a pair. Group 2, PVC 1, VPI 0 and VCI 35 give
        // "/groupNo2/pvc1(0/35)" after the base text, while a VCI of -1 drops the brackets.
        if (getVpi() != -1 && getVci() != -1)
        {
            sb.append("(" + getVpi() + "/");
            sb.append(getVci() + ")");
        }

        return sb.toString();
    }

    public Object clone()
    {
        CPN4IMA oc = null;
        oc = (CPN4IMA) super.clone();

        return oc;
    }

    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }

        if (object instanceof CPN4IMA == false)
        {
            return false;
        }

        CPN4IMA cpn = (CPN4IMA) object;
        boolean isEquals = super.equals(cpn);
        isEquals &= (groupNo == cpn.groupNo);
        isEquals &= (pvcNo == cpn.pvcNo);
        isEquals &= (vpi == cpn.vpi);
        isEquals &= (vci == cpn.vci);

        return isEquals;
    }

    public int hashCode()
    {
        // Each unset -1 flips every bit, so two unset numbers cancel out: -1 ^ -1 is 0.
        return super.hashCode() ^ getGroupNo() ^ getPvcNo() ^ getVpi()
                ^ getVci();
    }
}
