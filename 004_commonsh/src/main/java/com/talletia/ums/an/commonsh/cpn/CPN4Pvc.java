/*
 * Names a PVC by adding a PVC number and a VPI/VCI pair to the base CPN location, with type code
 * 209 set by every constructor. VPI and VCI stay -1 unless the seven-argument constructor or the
 * setters assign them. toFormatString always writes the PVC number but adds VPI/VCI only as a
 * pair. equals and hashCode cover the base location plus all three numbers.
 */
package com.talletia.ums.an.commonsh.cpn;

import com.talletia.ums.n3common.api.CPN;

/**
 * PVC的CpnObjectNaming
 *
 */
public class CPN4Pvc extends CPN
{
    /**
     * -1 means unset, and toFormatString reads it that way for VPI and VCI.
     */
    private int pvcNo = -1;
    private int vpi = -1;
    private int vci = -1;

    public CPN4Pvc()
    {
        super.setType(209);
    }

    /**
     * 上行PVC构造
     *
     * @param rack
     * @param shelf
     * @param slot
     * @param port
     * @param pvcNo
     */
    public CPN4Pvc(int rack, int shelf, int slot, int port, int pvcNo)
    {
        super.setRack(rack);
        super.setShelf(shelf);
        super.setSlot(slot);
        super.setPort(port);
        super.setType(209);
        this.pvcNo = pvcNo;
    }

    public CPN4Pvc(CPN cpn, int pvcNo)
    {
        // Copies only rack, shelf, slot and port from the given CPN, so the new object gets type
        // 209 whatever the source type was. VPI and VCI stay -1, and a null cpn throws
        // NullPointerException at the first getter.
        this(cpn.getRack(), cpn.getShelf(), cpn.getSlot(), cpn.getPort(), pvcNo);
    }

    public CPN4Pvc(int rack, int shelf, int slot, int port, int pvcNo,
            int vpi, int vci)
    {
        super.setRack(rack);
        super.setShelf(shelf);
        super.setSlot(slot);
        super.setPort(port);
        super.setType(209);
        this.pvcNo = pvcNo;
        this.setVpi(vpi);
        this.setVci(vci);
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

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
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

        // Written even when -1. VPI 0 and VCI 35 then add "(0/35)", but either one at -1 drops the
        // brackets.
        sb.append("/pvc" + getPvcNo());

        if (getVpi() != -1 && getVci() != -1)
        {
            sb.append("(" + getVpi() + "/");
            sb.append(getVci() + ")");
        }

        return sb.toString();
    }

    public Object clone()
    {
        CPN4Pvc oc = null;
        oc = (CPN4Pvc) super.clone();

        return oc;
    }

    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }

        if (object instanceof CPN4Pvc == false)
        {
            return false;
        }

        CPN4Pvc cpn = (CPN4Pvc) object;
        boolean isEquals = super.equals(cpn);
        // The base location and all three PVC numbers must match.
        isEquals &= (pvcNo == cpn.pvcNo);
        isEquals &= (vpi == cpn.vpi);
        isEquals &= (vci == cpn.vci);

        return isEquals;
    }

    public int hashCode()
    {
        // PVC 1, VPI 0 and VCI 35 give base ^ 34, since 1 ^ 0 ^ 35 is 34.
        return super.hashCode() ^ getPvcNo() ^ getVpi() ^ getVci();
    }
}
