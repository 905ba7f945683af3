/*
 * Extends the logged header with four strings (topic, ppu, pmu, emf), a client session ID and a
 * numeric serial number, all starting as empty strings or zero. toString appends these six values
 * after the LogHeader text, and clone reuses LogHeader's clone, so a copy carries the inherited
 * fields plus these. The topic here is its own field, separate from the one in AsynHeader.
 */
package com.talletia.ums.n3common.api.msg;

public class TcpHeader extends LogHeader implements Cloneable
{
    private String topic     = "";
    private String ppu       = "";
    private String pmu       = "";
    private String emf       = "";

    private String clientSessionID = "";

    /**
     * Stays 0 until setSerialNumberForNe is called; nothing in this class changes it otherwise.
     */
    private long serialNumberForNe = 0;    

    public void setTopic(String topic)
    {
        this.topic = topic;
    }

    public void setPpu(String ppu)
    {
        this.ppu = ppu;
    }

    public void setPmu(String pmu)
    {
        this.pmu = pmu;
    }

    public void setEmf(String emf)
    {
        this.emf = emf;
    }

    public void setClientSessionID(String clientSessionID)
    {
        this.clientSessionID = clientSessionID;
    }

    public void setSerialNumberForNe(long serialNumberForNe)
    {
        this.serialNumberForNe = serialNumberForNe;
    }

    public String getTopic()
    {
        return topic;
    }

    public String getPpu()
    {
        return ppu;
    }

    public String getPmu()
    {
        return pmu;
    }

    public String getEmf()
    {
        return emf;
    }

    public String getClientSessionID()
    {
        return clientSessionID;
    }

    public long getSerialNumberForNe()
    {
        return serialNumberForNe;
    }

    public String toString()
    {
        String strResult = super.toString();
        StringBuffer appendSb = new StringBuffer(strResult);

        appendSb.append("  topic             = " + topic + "\n");
        appendSb.append("  ppu               = " + ppu + "\n");
        appendSb.append("  pmu               = " + pmu + "\n");
        appendSb.append("  emf               = " + emf + "\n");
        appendSb.append("  clientSessionID   = " + clientSessionID + "\n");
        appendSb.append("  serialNumberForNe = " + serialNumberForNe + "\n");

        return appendSb.toString();
    }

    public Object clone()
    {
        // If LogHeader.clone returns null, the cast lets the null through and this method returns
        // null as well.
        TcpHeader tcpHeader = (TcpHeader)super.clone();

        // Just needs a shallow clone here.
        return tcpHeader;
    }   
}
