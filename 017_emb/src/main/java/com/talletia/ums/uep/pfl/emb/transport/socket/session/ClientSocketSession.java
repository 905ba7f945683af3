/*
 * Client side of a socket session that sends commands and keeps the ones still awaiting a result
 * in sendedCmdMap, keyed by sequence ID. sendCommand and sendCommandAndWait register a CmdInfo,
 * write the encoded message and block until it is marked sent, the synchronous variant then also
 * blocking for the reply. Replies arrive through dispatchResponse and errors through
 * dealException, which remove or update the pending entry and wake its waiter. Each
 * doHeartBeatCheck call ages pending commands into TIME_OUT exceptions, sends a heartbeat on every
 * third call while commands are pending, and can close an idle session; releaseAfterClose turns
 * every pending command into a LINK_DOWN exception.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.session;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.info.EMBLogInfo;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;
import com.talletia.ums.uep.pfl.emb.transport.HearBeatAckObject;
import com.talletia.ums.uep.pfl.emb.transport.HearBeatObject;
import com.talletia.ums.uep.pfl.emb.transport.socket.IoFilterChain;
import com.talletia.ums.uep.pfl.emb.transport.socket.IoHandler;
import com.talletia.ums.uep.pfl.emb.transport.socket.MMLTool;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketTransport;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.GUID;

import java.nio.channels.SocketChannel;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 此类是客户端session的实现，不需要处理客户端通知session.
 *
 */
public class ClientSocketSession extends SocketSession implements IClientSession {
    private static final DebugPrn dMsg = new DebugPrn("ClientSocketSession");
    /**
     * Maps sequence ID to CmdInfo; entries are added before the write and removed when a reply, an
     * error or the close settles them.
     */
    private final HashMap sendedCmdMap = new HashMap();
    /**
     * Tick counter for slowHeatBeat, set back to 0 on every third tick.
     */
    protected int slowSendHearBeat = 0;
    /**
     * Counts checkCmdTimeout calls so pending commands are logged in detail on every sixth call.
     */
    private volatile int checkTimeOutCount=0;

    /**
     * Serializes writes of messages that isSubPkgs reports as split, so they run one at a time
     * without holding sendedCmdMap during the write.
     */
    private Object subLock = new Object();

    public ClientSocketSession(IoFilterChain chain, SocketChannel ch, IoHandler h) {
        super(chain, ch, h);
    }

    @Override
    public void releaseAfterClose() {
        // The local port goes back to the idle pool before the pending commands are failed.
        SocketConfig.getInstance().returnIdlePort(getLocalAddress().getPort());
        //通知所有的等待返回命令的消息
        LinkedList exceptionList = new LinkedList();
        // Exceptions are built under the lock but dispatched after it is released, so transport
        // handlers never run while this method holds the map; each entry is removed once its
        // exception has been dispatched.
        synchronized (sendedCmdMap) {

            Iterator it = sendedCmdMap.values().iterator();
            while (it.hasNext()) {
                CmdInfo info = (CmdInfo) it.next();
                EMBException ex = new EMBException(EMBConst.LINK_DOWN, "Link is broken down");
                ex.setMessageSequence(info.getID());
                exceptionList.add(ex);
            }
        }
        Iterator exIt = exceptionList.iterator();
        SocketTransport tranportService = SocketTransport.getInstance();
        while (exIt.hasNext()) {
            EMBException ex = (EMBException) exIt.next();
            tranportService.dispatchException(this, ex);
            synchronized (sendedCmdMap) {
                sendedCmdMap.remove(ex.getMessageSequence());
            }

        }
        exceptionList.clear();
    }

    /**
     * 发送消息到接收端
     *
     * @param buf    数据内容
     * @param info   命令信息
     * @param isAdd  是否需要加到命令列表中
     * @param msg    消息
     * @return CmdInfo
     * @throws Exception
     */
    private CmdInfo writeAndAddCmd(ByteBuffer buf, CmdInfo info, boolean isAdd, InnerEMessage msg) throws Exception {
        // isSubPkgs, given the buffer and a write object built from the sequence ID, limit size
        // and version, picks which write path below is taken.
        SocketWriteObj swo = new SocketWriteObj(msg.getSequenceID(), msg.getLimitSize(), msg.getMsgVersion());
        boolean isSub = isSubPkgs(buf, swo);
        if (isSub) {
            synchronized (sendedCmdMap) {
                // Registering before the write lets a reply or error that arrives as soon as the
                // bytes leave find its entry; message type 5 arrives here with isAdd false and is
                // never tracked.
                if (isAdd) {
                    sendedCmdMap.put(info.getID(), info);
                }
            }
            synchronized (subLock) {
                write(buf, info, swo);
            }
        }
        else {
            synchronized (sendedCmdMap) {
                if (isAdd) {
                    sendedCmdMap.put(info.getID(), info);
                }
                write(buf, info);
            }
        }
        return info;
    }

    /**
     * 返回等待命令列表
     */
    public CmdInfo[] getWaitingCmdIds() {
        CmdInfo[] str;
        synchronized (sendedCmdMap) {
            Collection values = sendedCmdMap.values();
            str = new CmdInfo[values.size()];
            values.toArray(str);
        }
        return str;
    }

    /**
     * 发送心跳消息
     *
     * @param sendNoCmd 没有等待命令时是否也发送
     */
    protected void sendHeartBeat(boolean sendNoCmd) {
        CmdInfo[] waitingMsg = getWaitingCmdIds();
        // With sendNoCmd false, as doHeartBeatCheck passes it, nothing goes out while no command
        // is pending.
        if (waitingMsg.length == 0 && sendNoCmd == false) {
            return;
        }

        HearBeatObject obj = new HearBeatObject();

        // The heartbeat carries an empty command-ID array and this session's local URL, under a
        // fresh GUID as sequence ID.
        obj.setCmdIDArray(new String[0]);
        obj.setRemoteURL(getLocalUrl().toString());
        InnerEMessage emsg = new InnerEMessage(EMBConst.JMS_HEART_BEAT_CMD);
        emsg.setMsgVersion(1);
        emsg.addMessageObject(obj);
        emsg.setSequenceID(GUID.getGUID());
        emsg.setMsgType((byte) 1);
        try {
            ByteBuffer buf = MMLTool.convertEMessage(emsg, this);
            // Not added to sendedCmdMap, so no reply is awaited, and any write error is dropped.
            write(buf, "");
        } catch (Exception e) {
            //ok,know it
        }
    }

    public void disposeHeartBeatAck(InnerEMessage ack) {
        HearBeatAckObject ackObj = (HearBeatAckObject) ack.getAllMessageObject().get(0);

        String[] finishedArray = ackObj.getFinishedCmdIDArray();
        if (finishedArray == null || finishedArray.length == 0) return;
    }

    /**
     * 检测本地发送请求是否超时
     */
    protected void checkCmdTimeout() {
        int timeoutCommandWait = SocketConfig.getInstance().getTimeout();
        LinkedList exList = new LinkedList();
        boolean checktimeout = false;
        // Every sixth call sets checktimeout, which logs each pending command that has not timed
        // out, and the counter is then reset.
        if (++checkTimeOutCount % 6 == 0) {
            checktimeout = true;
        }
        synchronized (sendedCmdMap) {
            Iterator it = sendedCmdMap.values().iterator();
            while (it.hasNext()) {
                CmdInfo info = (CmdInfo) it.next();
                // addTimeout returns the count and then raises it, so every check ages the command
                // by one tick: with a socket timeout of 30 and a message timeout of 10 the count
                // starts at 21, passes from 21 to 30 and fails on the eleventh check. An
                // asynchronous command also fails once consumeAsynResponseTime returns 0; from 3
                // it yields 3, 2, 1, 0, so the fourth check with no interim reply fails it.
                if (info.addTimeout() <= timeoutCommandWait && (info.isSynCmd() || info.consumeAsynResponseTime() != 0)) {
                    if (checktimeout) {
                        StringBuffer sBuffer = new StringBuffer("This command check:");
                        sBuffer.append(info.getID()).append(" code=").append(info.getCommandCode()).append(" destUrl=").append(info.getDestUrl()).append(" startTime=").append(info.getStartTime()).append(" timeout=").append(info.getWTimeout()).append(" asyntimeout=").append(info.getAsynResonesTimeOut());
                        dMsg.debug(sBuffer);
                    }
                    continue;
                }
                StringBuffer sBuffer = new StringBuffer("This command is timeout:");
                // This second addTimeout call advances the count again; "entire" marks the overall
                // limit and "every" the asynchronous countdown.
                sBuffer.append(info.getID()).append(" code=").append(info.getCommandCode()).append(" destUrl=").append(info.getDestUrl()).append(" startTime=").append(info.getStartTime()).append(" timeout=").append(info.getWTimeout()).append(" asyntimeout=").append(info.getAsynResonesTimeOut()).append(" cause:" + (info.addTimeout() > timeoutCommandWait ? "entire" : "every"));
                EMBException ex = new EMBException(EMBConst.TIME_OUT, sBuffer.toString());
                ex.setMessageSequence(info.getID());
                exList.add(ex);
            }
        }
        if (checktimeout) {
            checkTimeOutCount = 0;
        }

        Iterator it = exList.iterator();
        SocketTransport transport = SocketTransport.getInstance();
        while (it.hasNext()) {
            EMBException ex = (EMBException) it.next();
            transport.dispatchException(this, ex);
        }
    }

    /**
     * 从等待返回命令列表中删除命令
     *
     * @param id 命令id
     * @return CmdInfo
     */
    private CmdInfo removeSendedCmdInf(String id) {
        CmdInfo info;
        synchronized (sendedCmdMap) {
            sendedCmdMap.notifyAll();
            info = (CmdInfo) sendedCmdMap.remove(id);
        }
        return info;
    }

    /**
     * 从等待命令列表中得到命令
     *
     * @param id 命令id
     * @return CmdInfo
     */
    public CmdInfo getSendedCmdInf(String id) {
        CmdInfo info;
        synchronized (sendedCmdMap) {
            sendedCmdMap.notifyAll();
            info = (CmdInfo) sendedCmdMap.get(id);
        }
        return info;
    }

    /**
     * 心跳检测，检测已发出请求是否超时，是发送正在等待返回命令列表
     */
    @Override
    public void doHeartBeatCheck() {
        //Check the timeout of send command
        checkCmdTimeout();
        // Timeout checks run on every call, heartbeats on every third.
        if (slowHeatBeat()) {
            sendHeartBeat(false);
        }

        // Once noMsgClick passes 60 the session closes itself, but only while no command is
        // pending.
        if (noMsgClick++ > 60) {
            if (sendedCmdMap.isEmpty()) {
                dMsg.info("heat beat no msg click:" + this);
                close();
            }
        }
    }

    /**
     * 分发返回结果的信息
     *
     * @param response 返回信息
     */
    public void dispatchResponse(InnerEMessage response) {
        byte type = response.getMsgType();

        CmdInfo cmdInfo;
        // Type 4 is an interim reply to an asynchronous command: it refills that command's
        // countdown and leaves the entry pending. Type 8 settles the command and forwards the
        // reply to the transport. Type 16 settles a command and wakes the thread blocked in
        // sendCommandAndWait with the reply. Other types are ignored.
        switch (type) {
            case 4:
                cmdInfo = this.getSendedCmdInf(response.getSequenceID());
                if (cmdInfo != null) {
                    cmdInfo.resetAsynResponeTimeout();
                } else {
                    dMsg.warn("can not get cmdinfo for asyncmd:" + response.getSequenceID());
                }
                transport.dispatchResponse(response);
                break;
            case 8:
                removeSendedCmdInf(response.getSequenceID());
                transport.dispatchResponse(response);
                break;
            case 16:
                cmdInfo = removeSendedCmdInf(response.getSequenceID());
                if (cmdInfo == null) {
                    dMsg.warn("No cmd:" + response + " seqId:" + response.getSequenceID() + " from" + this);
                    break;
                }
                cmdInfo.setSynCmdReturn(response);
                break;
            default:
                break;
        }
    }

    @Override
    public void disposeNotify(InnerEMessage notify, ByteBuffer buf) {
    }

    @Override
    public InnerEMessage sendCommandAndWait(InnerEMessage msg) throws EMBException {
        msg.setSourceURL(this.getLocalUrl());
        ByteBuffer buf = MMLTool.convertEMessage(msg, this);

        CmdInfo cmdInfo = new CmdInfo(msg, true);

        try {
            writeAndAddCmd(buf, cmdInfo, msg.getMsgType() != 5, msg);
            cmdInfo.waitSended();
            EMBLogInfo.logInfo("write finish:" + msg.getSequenceID());

            // Blocks until dispatchResponse, dealException or a send failure stores a result;
            // interrupts do not end the wait.
            Object rtnObj = cmdInfo.waitReturn();
            cmdInfo.release();
            cmdInfo = null;
            if (rtnObj instanceof EMBException) {
                EMBException cause = (EMBException) rtnObj;
                // The stored exception is rewrapped with the same category, code, message,
                // arguments, command code, sequence and label, keeping the original as cause while
                // the throw carries this thread's stack.
                EMBException ex = new EMBException(cause,
                        cause.getCategory(),
                        cause.getErrorCode(),
                        cause.getMessage(),
                        cause.getArguments());

                ex.setCommandCode(cause.getCommandCode());
                ex.setMessageSequence(cause.getMessageSequence());
                ex.setMessageLabel(cause.getMessageLabel());
                throw ex;
            }
            return (InnerEMessage) rtnObj;
        } catch (EMBException e) {
            throw e;
        } catch (Exception ex) {
            dMsg.warn("Error:", ex);
            // Drops the pending entry so this command is not later timed out or failed a second
            // time.
            removeSendedCmdInf(msg.getSequenceID());
            throw new EMBException(ex, EMBConst.UNKNOWN_ERROR, "Unknown Exception");
        }
    }

    @Override
    public void sendCommand(InnerEMessage msg) throws EMBException {
        msg.setSourceURL(this.getLocalUrl());
        ByteBuffer buf = MMLTool.convertEMessage(msg, this);

        CmdInfo info = new CmdInfo(msg, false);

        try {
            writeAndAddCmd(buf, info, msg.getMsgType() != 5, msg);
            info.waitSended();
            EMBLogInfo.logInfo("write finish:" + msg.getSequenceID());
        } catch (EMBException e) {
            throw e;
        } catch (Exception ex) {
            dMsg.warn("Error:", ex);
            removeSendedCmdInf(msg.getSequenceID());
            throw new EMBException(ex, EMBConst.UNKNOWN_ERROR, "Unknown Exception");
        }
    }

    @Override
    public boolean dealException(EMBException ex) {
        // Returns true when the exception is settled here: an unknown sequence ID, a command whose
        // send failed, or a synchronous command whose waiter is woken. An asynchronous command
        // that was already sent yields false.
        CmdInfo cmdInfo = removeSendedCmdInf(ex.getMessageSequence());
        if (cmdInfo == null) {
            dMsg.warn("No cmd:" + ex + " seqId:" + ex.getMessageSequence() + " from" + this);
            return true;
        }
        // A command not yet marked sent fails both waitSended and waitReturn through setSendFail.
        if (!cmdInfo.isSended()) {
            cmdInfo.setSendFail(ex);
            return true;
        }
        if (cmdInfo.isSynCmd()) {
            cmdInfo.setSynCmdReturn(ex);
            return true;
        } else {
            return false;
        }
    }

    public boolean slowHeatBeat() {
        ++slowSendHearBeat;
        // Returns true on the 3rd, 6th, 9th call and so on, resetting the counter each time; a
        // missing or invalid selection key is only logged.
        if (slowSendHearBeat % 3 == 0) {
            slowSendHearBeat = 0;
            if (this.getSelectionKey() == null || getSelectionKey().isValid() == false) {
                dMsg.info(this.getClass().getSimpleName() + ",remoteUrl=" + getRemoteUrl() + ",localUrl" + getLocalUrl() + " getSelectionKey=" + getSelectionKey());
            }
            return true;
        } else {
            return false;
        }
    }

}
