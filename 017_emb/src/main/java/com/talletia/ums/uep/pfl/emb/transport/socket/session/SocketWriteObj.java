/*
 * Mutable value holder that pairs a sequence id with an int size limit and an int message version;
 * the constructor sets all three, each field has a plain getter and setter, and nothing checks the
 * values, so a zero or negative limit is stored as given.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.session;

/**
 * <p/>
 * 包含消息号，以及服务端对每条消息的大小限制(每隔多长传送一次)
 */

public class SocketWriteObj
{
    public SocketWriteObj(String seqId, int limitSize, int msgVersion)
    {
        this.seqId = seqId;
        this.limitSize = limitSize;
        this.msgVersion = msgVersion;
    }

    private String seqId;

    private int limitSize;

    private int msgVersion;


    public String getSeqId()
    {
        return seqId;
    }

    public void setSeqId(String seqId)
    {
        this.seqId = seqId;
    }

    public int getLimitSize()
    {
        return limitSize;
    }

    public void setLimitSize(int limitSize)
    {
        this.limitSize = limitSize;
    }

    public int getMsgVersion()
    {
        return msgVersion;
    }

    public void setMsgVersion(int msgVersion)
    {
        this.msgVersion = msgVersion;
    }
}
