/*
 * A serializable form of a broadcast message. It keeps the MML text, the network element type id
 * and the instance key, so the command object can be rebuilt after the transient base field ob is
 * lost in serialization. Each constructor records which kind of command it wraps and stores its
 * MML prefixed with "Rpt ". reSerialize later parses that text back into a request, response or
 * broadcast object. convert builds one from a plain RptMessage. apply and release keep a
 * per-instance count of tasks that use the message, and RptMessageDeal calls them.
 */
package com.talletia.ums.common.mml.osf.clis.rpt;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.mml.common.impl.ImplCmdBroadCast;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * <p/>
 * RptCacheMessage.java
 * <p/>
 * 提供Mml消息序列化和反序列化功能
 * <p/>
 */
public class RptCacheMessage extends RptMessage {
    /**
     * 序列化标识
     */
    private static final long serialVersionUID = -348355535747575527L;
    /**
     * 日志
     */
    private DebugPrn dMsg = new DebugPrn(RptCacheMessage.class.getName());
    /**
     * 请求消息的对象类型
     */
    public static final int MESSAGE_TYPE_REQUEST = 1;
    /**
     * 响应消息的对象类型
     */
    public static final int MESSAGE_TYPE_RESPOND = 2;
    /**
     * 广播消息的对象类型
     */
    public static final int MESSAGE_TYPE_EXT = 3;

    /**
     * Holds one of the three MESSAGE_TYPE constants and decides which object reSerialize rebuilds.
     */
    private int type;
    /**
     * Holds one entry for requests and responses and two for broadcasts. A broadcast slot stays
     * null when its source MML was null.
     */
    private String[] mmls;
    private long netypeid;
    private String instanceKey;
    /**
     * This use count is transient, so a deserialized copy starts again at 0.
     */
    private transient int cnt;

    /**
     * 构造方法(请求)
     *
     * @param request
     *               ICmdRequest
     * @param broadcasttype
     *               byte
     */
    public RptCacheMessage(ICmdRequest request, byte broadcasttype) {
        super(request, broadcasttype);
        type  = MESSAGE_TYPE_REQUEST;
        // If a CLISException is thrown here, the fields set after the failing call keep their
        // defaults (null or 0), and reSerialize would then parse incomplete data.
        try {
            mmls = new String[]{"Rpt " + request.getMML()};
            netypeid = request.getCmdSession().getCurNetypeId();
            instanceKey = request.getOmmMoi();
        } catch (CLISException ce) {
            // do nothing
        }

    }

    /**
     * 构造方法(应答)
     *
     * @param response
     *                ICmdResponse
     * @param broadcasttype
     *                byte
     */
    public RptCacheMessage(ICmdResponse response, byte broadcasttype) {
        super(response, broadcasttype);
        type = MESSAGE_TYPE_RESPOND;
        try {
            mmls = new String[]{"Rpt " + response.getAckMML()};
            netypeid = response.getCmdSession().getCurNetypeId();
            instanceKey = response.getOmmMoi();
        } catch (CLISException ce) {
            // do nothing
        }
    }

    /**
     * 构造方法(广播)
     *
     * @param broadcast
     *                ICmdBroadCast
     * @param broadcasttype
     *                byte
     */
    public RptCacheMessage(ICmdBroadCast broadcast, byte broadcasttype) {
        super(broadcast, broadcasttype);
        type = MESSAGE_TYPE_EXT;
        try {
            // The broadcast source must supply at least two MML entries. Each one that is present
            // is prefixed separately, for example "X" becomes "Rpt X".
            mmls = new String[2];
            String[] tmp = broadcast.getExtMML();
            if (tmp[0] != null) {
                mmls[0] = "Rpt " + tmp[0];
            }
            if (tmp[1] != null) {
                mmls[1] = "Rpt " + tmp[1];
            }
            netypeid = broadcast.getCmdSession().getCurNetypeId();
            instanceKey = broadcast.getOmmMoi();
        } catch (CLISException ce) {
            // do nothing
        }
    }

    /**
     * 转换方法
     *
     * @param rptMessage
     *                RptMessage
     */
    public static RptCacheMessage convert(RptMessage rptMessage) {
        // An existing cache message is returned as it is, so converting twice does not copy it or
        // reset its use count.
        if (rptMessage instanceof RptCacheMessage) {
            return (RptCacheMessage) rptMessage;
        } else if (rptMessage.ob instanceof ICmdRequest) {
            return new RptCacheMessage((ICmdRequest) rptMessage.ob, rptMessage.broadcasttype);
        } else if (rptMessage.ob instanceof ICmdResponse) {
            return new RptCacheMessage((ICmdResponse) rptMessage.ob, rptMessage.broadcasttype);
        } else if (rptMessage.ob instanceof ICmdBroadCast) {
            return new RptCacheMessage((ICmdBroadCast) rptMessage.ob, rptMessage.broadcasttype);
        }
        // Reached when ob is null or is none of the three command kinds, so callers can receive
        // null.
        return null;
    }

    /**
     * 获取 instanceKey
     *
     * @return String
     */
    public String getInstanceKey() {
        return instanceKey;
    }

    /**
     * 获取 mmls
     *
     * @return String[]
     */
    public String[] getMmls() {
        return mmls;
    }

    /**
     * 获取 netypeid
     *
     * @return long
     */
    public long getNetypeid() {
        return netypeid;
    }

    /**
     * 获取 type
     *
     * @return int
     */
    public int getType() {
        return type;
    }

    /**
     * 应用方法
     */
    public synchronized void apply() {
        // Called by the RptMessageDeal constructor for each task queued with this message.
        cnt++;
    }

    /**
     * 释放方法
     */
    public synchronized void release() {
        // Called in the RptMessageDeal finally block, so each apply is matched by one release.
        --cnt;
    }

    /**
     * 反序列对象
     */
    public synchronized void reSerialize() {
        // The object is rebuilt only when the transient ob is missing, as after deserialization,
        // so a live message keeps its original object.
        if (ob == null) {
            try {
                if (type == MESSAGE_TYPE_REQUEST) {
                    // The rebuilt command objects are empty shells, and parseRpt fills them from
                    // the stored MML text, network element type id and instance key.
                    ImplCmdWriteRequest request = new ImplCmdWriteRequest(false);
                    ClisFactory.getIMMLAnalyser().parseRpt(instanceKey, netypeid, request, mmls[0]);
                    ob = request;
                } else if (type == MESSAGE_TYPE_RESPOND) {
                    ImplCmdResponse response = new ImplCmdResponse(0);
                    ClisFactory.getIMMLAnalyser().parseRpt(instanceKey, netypeid, response, mmls[0]);
                    ob = response;
                } else if (type == MESSAGE_TYPE_EXT) {
                    // The two flags tell the new broadcast which of the two MML slots hold text,
                    // and the whole array is then parsed.
                    ImplCmdBroadCast broadcast = new ImplCmdBroadCast(0, mmls[0] != null, mmls[1] != null, netypeid);
                    // Any exception during parsing is swallowed and ob stays null, so getOb
                    // returns null and no handler will match the message.
                    ClisFactory.getIMMLAnalyser().parseRpt(instanceKey, netypeid, broadcast, mmls);
                    ob = broadcast;
                }
            } catch (Exception ignore) {
            }
        }
    }
}
