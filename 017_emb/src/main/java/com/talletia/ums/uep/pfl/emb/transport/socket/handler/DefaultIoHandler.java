/*
 * Routes each frame read from a socket session. dataRead reads the message head, hands sub-packet
 * fragments to the session and drops late responses, then parses the bytes into a message or
 * exception and passes it to the session or the transport by message type. Parsing runs on the
 * read thread or, when the config flag is on, on a parser pool, tagged with a per-session sequence
 * that goes back to the session's attachment with the result. Lifecycle callbacks log, and close
 * removes the session. Static counters tally sent and received traffic and are read and reset by
 * getSpeedCount.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.handler;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;
import com.talletia.ums.uep.pfl.emb.transport.MsgHead;
import com.talletia.ums.uep.pfl.emb.transport.socket.IoHandler;
import com.talletia.ums.uep.pfl.emb.transport.socket.MMLTool;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketTransport;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.ClientSocketSession;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.CmdInfo;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.NotifySendSession;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.ParserMmlAttach;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SameJVMCmdSession;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.ServerSocketSession;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SessionManager;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SocketSession;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;

public class DefaultIoHandler implements IoHandler {
    private static final DebugPrn dMsg = new DebugPrn(DefaultIoHandler.class.getName());

    /**
     * Static, so every handler instance shares one parser pool sized from config.
     */
    private static ParserMmlThreadPool pool = new ParserMmlThreadPool(SocketConfig.getInstance().MULTI_POOL_SIZE);
    /**
     * Read once when the class loads; a later config change does not switch the parse mode.
     */
    private static boolean multiparse = SocketConfig.getInstance().MULTI_PARSER_ON;
    /**
     * Used to route parse failures and decoded exceptions from client sessions to the transport's
     * service callback.
     */
    protected final SocketTransport tranportService = SocketTransport.getInstance();

    // 以下的static变量用于数据统计--begin
    private static volatile int cmdSpeedCount = 0;
    /**
     * Sent-message counters, bumped in dataWritten by session type.
     */
    private static volatile int notSpeedCount = 0;
    private static volatile int resSpeedCount = 0;

    /**
     * Received-message counters, bumped in dispatchMsg for non-heartbeat messages.
     */
    private static volatile int cmdRSpeedCount = 0;
    private static volatile int notRSpeedCount = 0;
    private static volatile int resRSpeedCount = 0;
    // 以下的static变量用于数据统计--end

    /**
     * Creates new Session.
     * 
     * @param session the established session
     * @throws Exception if any error occurs.
     */
    @Override
    public void sessionCreated(SocketSession session) throws Exception {
        dMsg.info("Session is created" + session + "\t LocalIP is:" + session.getLocalUrl());
    }

    /**
     * Opens a new Session.
     * @param session - a session for opening.
     * @throws Exception - when received error from session.
     */
    @Override
    public void sessionOpened(SocketSession session) throws Exception {
        dMsg.info("New Session is open!" + session + "\t LocalIP is:" + session.getLocalUrl());
    }

    /**
     * Closes a existing Session.
     * @param session - a session for closing.
     * @throws Exception - when using closed session.
     */
    @Override
    public void sessionClosed(SocketSession session) throws Exception {
        dMsg.info("Session is closed!" + session + "\t RemoteIP is:" + session.getRemoteUrl());

        // The session is first dropped from the session manager, then asked to release its own
        // resources.
        SessionManager.removeSession(session);
        session.releaseAfterClose();
    }

    /**
     * Deals a exception while created session.
     * @param session - a session for processing.
     * @param cause - exception will need to handled.
     * @throws Exception - exceptions message.
     */
    @Override
    public void exceptionCaught(SocketSession session, Throwable cause) throws Exception {
        dMsg.info("Session Exception!" + session, cause);
    }

    /**
     * Received the dataRead from connected session.
     * @param session - a established session for received.
     * @param buf - information received from local.
     */
    @Override
    public void dataRead(SocketSession session, ByteBuffer buf) {
        // Frames for a missing or already closed session are discarded without parsing or
        // counting.
        if ((session == null) || session.isClosed())
            return;
        // The head is read before parsing so fragments and stale responses can be filtered
        // cheaply.
        MsgHead mh = MsgHead.getHeadFromBuffer(buf);
        session.resetNoMessageFlag(); /* 只要有请求命令，就不让session超时 */
        session.increaseReadMsgCount();

        // Fragments and stale responses end here and are neither parsed again nor dispatched.
        if (isTimeOutOrSubPkg(session, buf, mh)) {
            return;
        }
        if (multiparse) {
            processMultiThreadParse(session, buf, mh);
        } else {
            processMsg(session, buf, mh);
        }
    }

    /**
     * A null parse result means the failure was already reported by processParserException, so
     * nothing is dispatched.
     */
    private Object processMsg(SocketSession session, ByteBuffer buf, MsgHead mh) {
        Object retObj = parserMml(session, buf);
        if (retObj != null) {
            dispatchMsg(session, retObj, buf, mh);
        }
        return retObj;
    }

    /**
     * Hands parsing to a pool thread; the read thread stays here until one accepts the task.
     */
    private void processMultiThreadParse(SocketSession session, ByteBuffer buf, MsgHead mh) {
        ParserMmlAttach attach = session.getParserMmlAttach();
        // The buffer is acquired before it is passed to another thread.
        buf.acquire();

        // Locking the attachment gives sequence numbers in read order per session and provides the
        // monitor the loop waits on.
        synchronized (attach) {
            long currentSeq = attach.addCurrentSequence();

            while (true) {
                // Needs both the attachment to allow another thread and an idle pool thread;
                // otherwise waits up to 500 ms and retries. An interrupt is only logged, so the
                // loop keeps going.
                if (attach.freeThread()) {
                    ParserMmlThreadPool.ParserMmlThread parserMmlThread = pool.getIdleCmdThread(false);

                    if (parserMmlThread != null) {
                        // The thread gets this handler back, so it can call parseAddObj with the
                        // same sequence.
                        parserMmlThread.setTaskAndExc(session, buf, mh, currentSeq, this);

                        break;
                    }
                }

                try {
                    attach.wait(500);
                } catch (InterruptedException e) {
                    dMsg.error("attach wait error:", e);
                }
            }
        }
    }

    /**
     * 该方法的功能是：解析命令,添加到attach解析队列
     * @param session SocketSession
     * @param buf ByteBuffer
     * @param mh MsgHead
     * @param seq long
     */
    public void parseAddObj(SocketSession session, ByteBuffer buf, MsgHead mh, long seq) {
        // Runs on a pool thread; a null result from a failed parse is still queued under its
        // sequence.
        Object retObject = parserMml(session, buf);
        session.getParserMmlAttach().addParseObj(retObject, seq, buf, mh, this);
    }

    /**
     * 该方法的功能是：是否超时或者为分包
     * @param session SocketSession
     * @param buf ByteBuffer
     * @param mh MsgHead
     * @return boolean - true超时或分包，false，正常响应
     */
    public boolean isTimeOutOrSubPkg(SocketSession session, ByteBuffer buf, MsgHead mh) {
        // Sub-message frames are parsed here: SEND_SUB_MSGS goes to addSubMsgs (errors only
        // logged), SEND_SUB_MSGS_ACK goes to addBigResponse, and true stops dataRead.
        if (EMBConst.SEND_SUB_MSGS == mh.getCommandCode() || EMBConst.SEND_SUB_MSGS_ACK == mh.getCommandCode()) {
            Object retObj = parserMml(session, buf);
            InnerEMessage emsg = (InnerEMessage) retObj;
            if (mh.getCommandCode() == EMBConst.SEND_SUB_MSGS) {
                try {
                    session.addSubMsgs(emsg);
                } catch (Exception e) {
                    dMsg.warn("add sub msgs error", e);
                }
            } else {
                session.addBigResponse(emsg);
            }
            return true;
        } else {
            // Only for client sessions and head type 16: a non-heartbeat response whose sequence
            // has no sent-command record, say 42 after its record is gone, is logged and dropped.
            if ((session instanceof ClientSocketSession) && (16 == mh.getMsgType())) {
                if (EMBConst.JMS_HEART_BEAT_CMD_ACK != mh.getCommandCode()&&!"ACK HEARTBEAT".equals(mh.getCodeStr())) {
                    if (((ClientSocketSession) session).getSendedCmdInf(mh.getSequence()) == null) {
                        dMsg.info("return response and timeout:" + mh.getSequence());
                        return true;
                    }
                }

            }

        }
        return false;
    }

    /**
     * parser the ByteBuffer to MML information.
     * @param session - connection between server and client
     * @param buf - informations received from client
     * @return Object MML informations
     */
    public Object parserMml(SocketSession session, ByteBuffer buf) {
        Object retObj;
        // Rewinds because the head was already read from this buffer; conversion starts at the
        // frame's first byte.
        buf.position(0);

        try {
            retObj = MMLTool.convertByteBuffer(buf, session);
        } catch (EMBException e) { // 失败消息处理
            processParserException(session, e);
            return null;
        }
        return retObj;
    }

    /**
     * A server session sends the error back to its peer. A client session goes through
     * dispatchException, which lets the session handle it or forwards it to the service callback.
     * Failures while reporting are only logged.
     */
    private void processParserException(SocketSession session, EMBException e) {
        try {
            dMsg.warn("Unmarshal message error:" + session, e);

            if (session instanceof ServerSocketSession) {
                ((ServerSocketSession) session).sendException(e);
            } else if (session instanceof ClientSocketSession) {
                tranportService.dispatchException((ClientSocketSession) session, e);
            }
        } catch (EMBException ignore) {
            dMsg.warn("warn:", ignore);
        }
    }

    /**
     * 该方法的功能是：把分析出的内存对象派发到对应的session
     * @param session SocketSession
     * @param rtnObj Object
     * @param buf ByteBuffer
     * @param mh MsgHead
     */
    public void dispatchMsg(SocketSession session, Object rtnObj, ByteBuffer buf, MsgHead mh) {

        if (rtnObj instanceof EMBException) {
            // A sequence id that is null or shorter than 36 characters is logged only; the
            // exception is still dispatched as client-side.
            String seqId = ((EMBException) rtnObj).getMessageSequence();

            if (seqId == null || seqId.length() < 36) {
                dMsg.warn("at exception seqid is wrong:" + session + " " + rtnObj);
            }

            tranportService.dispatchException((ClientSocketSession) session, (EMBException) rtnObj);
        } else {
            InnerEMessage emsg = (InnerEMessage) rtnObj;
            // Each parsed message is stamped with its receive time and the session's remote URL as
            // its source.
            emsg.setCreateTime(System.currentTimeMillis());
            emsg.setSourceURL(session.getRemoteUrl());

            byte type = emsg.getMsgType();

            // Types 1, 2 and 5 are requests for a server session, and types 4, 8 and 16 are
            // responses for a client session; heartbeats take a separate path and are not counted.
            // Any other type is logged and dropped.
            switch (type) {
                // 命令请求
                case 1:
                case 2:
                case 5:

                    if (emsg.getMessageCode() == EMBConst.JMS_HEART_BEAT_CMD) {
                        ((ServerSocketSession) session).disposeHeartBeat(emsg);
                    } else {
                        ((ServerSocketSession) session).disposeCommand(emsg);
                        cmdRSpeedCount++;
                    }

                    break;

                // 命令响应
                case 4:
                case 8:
                case 16:
                    if (emsg.getMessageCode() == EMBConst.JMS_HEART_BEAT_CMD_ACK) {
                        ((ClientSocketSession) session).disposeHeartBeatAck(emsg);
                    } else {
                        ((ClientSocketSession) session).dispatchResponse(emsg);
                        resRSpeedCount++;
                    }

                    break;

                // 推送
                case 3:
                case 32:
                    // Notifications get the rewound raw buffer and the head as well as the parsed
                    // message.
                    buf.position(0);
                    emsg.setMh(mh);
                    session.disposeNotify(emsg, buf);
                    notRSpeedCount++;
                    break;

                default:
                    dMsg.warn("Unknown MsgType:" + type + " \t" + emsg);
            }
        }
    }

    /**
     * the dataWritten indicate the messages write are success.
     * @param session - connection between server and client
     * @param marker - informations received from client
     * @throws Exception - messages need to print.
     */
    @Override
    public void dataWritten(SocketSession session, Object marker) throws Exception {
        session.resetNoMessageFlag(); /* 只要有请求命令，就不让session超时 */
        // Marks the command as written.
        if (marker instanceof CmdInfo) {
            ((CmdInfo) marker).setSended();
        }

        // 以下update数据，这些数据用于统计
        if (session instanceof NotifySendSession) {
            // NotifySendSession is tested first, so a session matching more than one type counts
            // only as a notification.
            notSpeedCount++;
        } else if (session instanceof ClientSocketSession) {
            cmdSpeedCount++;
        } else if (session instanceof ServerSocketSession) {
            resSpeedCount++;
        }
    }

    /**
     * 获取缓存的数量。
     * @param type 1是命令，3是通知，其余是响应
     * @return int[] 0.命令发送的，1.通知发送，2.响应发送
     *         3.命令接收的(服务器是)，4.通知接收到的,5.响应接收到的
     */
    public static int[] getSpeedCount(int type) {
        // Same-JVM traffic is added to both the sent and received slots. The transport's notify
        // counter resets on every call, whatever the type.
        int sameCmdSpeed = SameJVMCmdSession.getSpeedCount();
        int sameNotSpeed = SocketTransport.getNotifySpeedCount();
        int sameResSpeed = SameJVMCmdSession.getResSpeedCount();

        int[] ret = { cmdSpeedCount + sameCmdSpeed, notSpeedCount + sameNotSpeed, resSpeedCount + sameResSpeed, cmdRSpeedCount + sameCmdSpeed,
                notRSpeedCount + sameNotSpeed, resRSpeedCount + sameResSpeed };

        // Only one pair is reset per call: type 3 clears the notification counters, 1 clears the
        // command counters, any other value clears the response counters. All six values are
        // returned first.
        if (3 == type) {
            notSpeedCount = 0;
            notRSpeedCount = 0;
        } else if (1 == type) {
            cmdSpeedCount = 0;
            cmdRSpeedCount = 0;
        } else {
            resRSpeedCount = 0;
            resSpeedCount = 0;
        }

        return ret;
    }

}
