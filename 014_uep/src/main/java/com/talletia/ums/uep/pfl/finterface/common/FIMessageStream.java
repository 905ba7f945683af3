/*
 * Serializable holder for message bytes. The constructor copies the caller's array, but getBytes
 * returns the held array itself, not a copy.
 */
package com.talletia.ums.uep.pfl.finterface.common;

import java.io.Serializable;

/**
 * UEP框架消息的字节流。用做多线程分发消息时进行流隔离。<br>
 * <b>若无对线程参数进行保护的需要，则可以不用此类进行消息的分发。<b>
 */
public class FIMessageStream implements Serializable
{
    private byte[] stream;
    
    /**
     * 构造方法
     * @param s 通过FIMessage对象得到的字节流数组。
     */
    public FIMessageStream(byte[] s)
    {
        this.stream = s.clone();
    }
    
    public byte[] getBytes()
    {
        return stream;
    }
}
