/*
 * The base report message holds a command request, response or broadcast in a transient field, a
 * broadcast type byte and a timestamp. Each constructor stamps the message through resetTimeStamp.
 * Because ob is not serialized, RptCacheMessage adds the text it needs to rebuild the object.
 */
package com.talletia.ums.common.mml.osf.clis.rpt;

import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

import java.io.Serializable;

/**
 * <p/>
 * RptMessage.java
 * <p/>
 * 消息处理基类
 * <p/>
 */
public class RptMessage implements Serializable {

    private static final long serialVersionUID = -6106338268661031906L;

    /**
     * 广播消息体
     */
    protected transient Object ob;

    /**
     * 消息类型
     */
    protected byte broadcasttype = 0;

    /**
     * 生成消息发送时间
     */
    protected long timeStamp;

    private static transient int cnt = 0;

    /**
     * 构造方法(请求消息)
     *
     * @param request
     *               ICmdRequest
     * @param broadcasttype
     *               byte
     */
    public RptMessage(ICmdRequest request, byte broadcasttype) {
        // ob is transient, so a deserialized RptMessage has a null ob until a subclass rebuilds
        // it.
        ob = request;
        this.broadcasttype = broadcasttype;
        resetTimeStamp();
    }

    /**
     * 构造方法(响应消息)
     *
     * @param response
     *                ICmdResponse
     * @param broadcasttype
     *                byte
     */
    public RptMessage(ICmdResponse response, byte broadcasttype) {
        ob = response;
        this.broadcasttype = broadcasttype;
        resetTimeStamp();
    }

    /**
     * 构造方法(广播消息)
     *
     * @param broadcast
     *                ICmdBroadCast
     * @param broadcasttype
     *                byte
     */
    public RptMessage(ICmdBroadCast broadcast, byte broadcasttype) {
        ob = broadcast;
        this.broadcasttype = broadcasttype;
        resetTimeStamp();
    }

    /**
     * 获取 broadcasttype
     *
     * @return byte
     */
    public final byte getBroadcasttype() {
        return broadcasttype;
    }

    /**
     * 获取 ob
     *
     * @return Object
     */
    public Object getOb() {
        return ob;
    }

    /**
     * 获取 timeStamp
     *
     * @return long
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * 重新设置发送时间
     */
    public void resetTimeStamp() {
        synchronized (RptMessage.class) {
            // The last two decimal digits of the clock are replaced by a class-wide counter from 0
            // to 99, taken under the class lock. With a clock of 12345678 and a counter of 5, num
            // is 78 and the stamp becomes 12345600 + 5 = 12345605. Up to 100 messages stamped in
            // the same 100 ms window therefore get different values. After 99 the counter wraps to
            // 0.
            timeStamp = System.currentTimeMillis();
            long num = timeStamp % 100;
            timeStamp = timeStamp - num + cnt;
            if (cnt >= 99) {
                cnt = 0;
            } else {
                cnt++;
            }
        }
    }
}
