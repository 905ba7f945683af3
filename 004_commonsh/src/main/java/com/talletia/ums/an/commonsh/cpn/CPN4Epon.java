/*
 * Names an EPON point by adding an ONU number and a connection id to the rack, shelf, slot and
 * port of the base CPN, with type code 501 set by both constructors. Both extra numbers start at
 * -1, which toFormatString treats as unset. toString, toFormatString, equals and hashCode each
 * take the base class result and add the two numbers to it.
 */
package com.talletia.ums.an.commonsh.cpn;

import com.talletia.ums.n3common.api.CPN;

/**
 * EPON的CpnObjectNaming
 *
 */
public class CPN4Epon extends CPN
{
    /**
     * -1 means no ONU or connection until the six-argument constructor or a setter gives a value.
     */
    private int onuNo = -1;
    private int connId = -1;

    public CPN4Epon()
    {
        super.setType(501);
    }

    /**
     * 下行PORT、上行PONPORT构造
     *
     * @param rack
     * @param shelf
     * @param slot
     * @param port
     * @param onuNo
     * @param connId
     */
    public CPN4Epon(int rack, int shelf, int slot, int port, int onuNo,
            int connId)
    {
        super.setRack(rack);
        super.setShelf(shelf);
        super.setSlot(slot);
        super.setPort(port);
        super.setType(501);

        this.onuNo = onuNo;
        this.connId = connId;
    }

    public int getOnuNo()
    {
        return onuNo;
    }

    public void setOnuNo(int onuNo)
    {
        this.onuNo = onuNo;
    }

    public int getConnId()
    {
        return connId;
    }

    public void setConnId(int connId)
    {
        this.connId = connId;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append(", onuNo = " + onuNo);
        sb.append(", connId = " + connId);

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

        // Each part is added only when it is not -1; onuNo 3 with connId -1 gives the base text
        // plus "/onuNo3".
        if (getOnuNo() != -1)
        {
            sb.append("/onuNo" + getOnuNo());
        }

        if (getConnId() != -1)
        {
            sb.append("/connId" + getConnId());
        }

        return sb.toString();
    }

    public Object clone()
    {
        CPN4Epon oc = null;
        oc = (CPN4Epon) super.clone();

        return oc;
    }

    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }

        if (object instanceof CPN4Epon == false)
        {
            return false;
        }

        CPN4Epon cpn = (CPN4Epon) object;
        // The base CPN must match too, so the same ONU and connection on another port is not
        // equal.
        boolean isEquals = super.equals(cpn);
        isEquals &= (onuNo == cpn.onuNo);
        isEquals &= (connId == cpn.connId);

        return isEquals;
    }

    public int hashCode()
    {
        // onuNo 3 and connId 5 give base ^ 6, the same as onuNo 5 and connId 3.
        return super.hashCode() ^ getOnuNo() ^ getConnId();
    }
}
