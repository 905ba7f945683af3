/*
 * Registers a listener that receives report messages. It pairs a handler (request, response or
 * broadcast) with a regular expression for command numbers and a string of accepted broadcast-type
 * digits. The dispatcher first calls the three-argument checkValid, which requires the handler
 * kind to match the message's object kind and then tests the command number and broadcast type. It
 * then calls handle, directly or through RptMessageDeal depending on isSyn. Request and response
 * handlers run only when their getCmdName is "LOCAL_HANDLE", while broadcast handlers always run.
 */
package com.talletia.ums.common.mml.osf.clis.rpt;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlBroadCastMsgHandle;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlRequestMsgHandle;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlResponseMsgHandle;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * <p/>
 * RptHandle.java
 * <p/>
 * 广播消息封装
 * <p/>
 */
public class RptHandle {

    /** 具体广播消息处理 */
    private Object handle;

    /** 消息类型 */
    private String broadCastType;

    /** 源用户命令码 */
    private String targetCmdNo;

    /** 是否同步返回 */
    private boolean isSyn;

    /** 日志接口 */
    private static DebugPrn dMsg = new DebugPrn(RptHandle.class.getName());

    /**
     * 构造方法(ICmdRequest请求)
     *
     * @param targetCmdNo
     *               String
     * @param handle
     *              IMmlRequestMsgHandle
     * @param broadcasttype
     *               String
     */
    public RptHandle(String targetCmdNo, IMmlRequestMsgHandle handle, String broadcasttype) {
        this.targetCmdNo = targetCmdNo;
        this.handle = handle;
        this.broadCastType = broadcasttype;
        this.isSyn = false;
    }

    /**
     * 构造方法(ICmdResponse响应)
     *
     * @param targetCmdNo
     *               String
     * @param handle
     *              IMmlResponseMsgHandle
     * @param broadcasttype
     *               String
     */
    public RptHandle(String targetCmdNo, IMmlResponseMsgHandle handle, String broadcasttype) {
        // Delegates with isSyn false. Only the four-argument constructor can mark a response
        // handler as synchronous, and request and broadcast handlers are never synchronous.
        this(targetCmdNo,handle,broadcasttype,false);
    }

    /**
     * 构造方法(IMmlBroadCastMsgHandle广播)
     *
     * @param targetCmdNo
     *               String
     * @param handle
     *              IMmlBroadCastMsgHandle
     * @param broadcasttype
     *               String
     */
    public RptHandle(String targetCmdNo, IMmlBroadCastMsgHandle handle, String broadcasttype) {
        this.targetCmdNo = targetCmdNo;
        this.handle = handle;
        this.broadCastType = broadcasttype;
        this.isSyn = false;
    }

    /**
     * 构造方法
     *
     * @param targetCmdNo
     *               String
     * @param handle
     *              IMmlResponseMsgHandle
     * @param broadcasttype
     *               String
     * @param isSyn
     *                boolean
     */
    public RptHandle(String targetCmdNo, IMmlResponseMsgHandle handle, String broadcasttype, boolean isSyn) {
        this.targetCmdNo = targetCmdNo;
        this.handle = handle;
        this.broadCastType = broadcasttype;
        // When isSyn is true, the dispatcher calls handle on its own thread instead of queueing it
        // on the pool.
        this.isSyn = isSyn;
    }

    /**
     * 是否同步返回的消息
     *
     * @return boolean
     */
    public boolean isSyn() {
        return isSyn;
    }

    /**
     * 处理消息的方法
     *
     * @param srcCmdno
     *               String
     * @param msg
     *                RptMessage
     */
    public final void handle(String srcCmdno, RptMessage msg) {
        try {
            // Both the handler interface and the message object's type must agree. A request
            // handler given a response message does nothing.
            if (handle instanceof IMmlRequestMsgHandle && msg.getOb() instanceof ICmdRequest) {
                IMmlRequestMsgHandle requestMsgHandle = (IMmlRequestMsgHandle) handle;
                ICmdRequest request = (ICmdRequest) msg.getOb();
                //仅处理本地处理器
                if (requestMsgHandle.getCmdName().equals("LOCAL_HANDLE")) {
                    // Request handlers whose getCmdName is anything other than "LOCAL_HANDLE" are
                    // skipped here, even after checkValid accepted them.
                    requestMsgHandle.onMessage(request);
                }
            } else if (handle instanceof IMmlResponseMsgHandle && msg.getOb() instanceof ICmdResponse) {
                IMmlResponseMsgHandle responseMsgHandle = (IMmlResponseMsgHandle) handle;
                ICmdResponse response = (ICmdResponse) msg.getOb();
                //仅处理本地处理器
                if (responseMsgHandle.getCmdName().equals("LOCAL_HANDLE")) {
                    responseMsgHandle.onMessage(response);
                }
            } else if (handle instanceof IMmlBroadCastMsgHandle && msg.getOb() instanceof ICmdBroadCast) {
                IMmlBroadCastMsgHandle broadCastMsgHandle = (IMmlBroadCastMsgHandle) handle;
                ICmdBroadCast broadcast = (ICmdBroadCast) msg.getOb();
                // Broadcast handlers have no name check.
                broadCastMsgHandle.onMessage(broadcast);
            }
        } catch (Throwable ex) {
            // Every Throwable from a handler is logged, so neither the dispatcher nor a pool
            // worker sees the failure.
            dMsg.warn(ex.getMessage(), ex);
        }
    }

    /**
     * 判定是否是需要处理的消息
     *
     * @param srcCmdno
     *              String
     * @param broadcasttype
     *              byte
     * @return boolean
     */
    public boolean checkValid(String srcCmdno, byte broadcasttype) {
        // srcCmdno must match targetCmdNo as a whole-string regular expression. For example,
        // target "10.*" accepts "1001" but not "2100". A null srcCmdno or a bad pattern throws,
        // which is caught below and read as false.
        try {

            // 按正则匹配命令码
            if (!srcCmdno.matches(targetCmdNo)) {
                return false;
            }

            // The byte becomes its decimal text, so type 2 becomes "2", and acceptance is a plain
            // substring search. Accepted types "12" therefore admit both type 1 and type 2.
            String s = String.valueOf(broadcasttype);
            // A null accepted-type string rejects every message.
            if (broadCastType == null || broadCastType.indexOf(s) <= -1) {
                return false;
            }
        } catch (Throwable ex) {
            dMsg.warn(ex.getMessage(), ex);
            return false;
        }
        return true;
    }

    /**
     * 判定是否是需要处理的消息
     *
     * @param srcCmdno
     *              String
     * @param broadcasttype
     *              byte
     * @param rptMessage
     *              RptMessage
     * @return boolean
     */
    public boolean checkValid(String srcCmdno, byte broadcasttype, RptMessage rptMessage) {
        // All three branches apply the same test. They differ only in which handler and
        // message-object pairings are allowed through.
        if (handle instanceof IMmlRequestMsgHandle && rptMessage.getOb() instanceof ICmdRequest) {
            return checkValid(srcCmdno, broadcasttype);
        } else if (handle instanceof IMmlResponseMsgHandle && rptMessage.getOb() instanceof ICmdResponse) {
            return checkValid(srcCmdno, broadcasttype);
        } else if (handle instanceof IMmlBroadCastMsgHandle && rptMessage.getOb() instanceof ICmdBroadCast) {
            return checkValid(srcCmdno, broadcasttype);

        }
        // A message whose object is null or of a kind that does not match this handler is rejected
        // here.
        return false;
    }

    /**
     * 获取 handle
     *
     * @return Object
     */
    public final Object getHandle() {
        return handle;
    }

    /**
     * 获取 broadCastType
     *
     * @return String
     */
    public String getBroadCastType() {
        return broadCastType;
    }

    /**
     * 获取 targetCmdNo
     *
     * @return String
     */
    public String getTargetCmdNo() {
        return targetCmdNo;
    }
}
