/*
 * Holds a card's slot number, port count, display name, service type and online status, and
 * renders them as text.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.entity;

public class Card
{
    /**
     * Any status other than STATUS_ONLINE, including the unset value 0, is shown as Offline.
     */
    public static final int STATUS_ONLINE  = 1;
    public static final int STATUS_OFFLINE = 2;

    private int no;
    private int portNum;
    private String displayName;
    private ServiceType serviceType;
    private int status;

    /**
     * Leaves the service type null, so isBelong throws NullPointerException on a card built this
     * way.
     */
    public Card(int no)

    {
        this.no = no;
    }

    public Card(int no, int portNum, String displayName, ServiceType serviceType, int latestStatus)

    {
        this(no);
        this.portNum = portNum;
        this.displayName = displayName;
        this.serviceType = serviceType;
        this.status = latestStatus;
    }

    public int getNo()
    {
        return no;
    }

    public int getPortNum()
    {
        return portNum;
    }

    public boolean isBelong(ServiceType serviceType)
    {
        return this.serviceType.equals(serviceType);
    }

    public String toString()
    {
        // For card 3 with display name ETH and status 1, this gives 3-ETH/Online.
        return no + "-" + displayName + "/" + getCardStatusStr();
    }

    private String getCardStatusStr()
    {
        return status == STATUS_ONLINE ? "Online" : "Offline";
    }
}
