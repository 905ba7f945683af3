/*
 * Per-command record shared between the thread that sends a command and the threads that report
 * its write result, reply or error. The sender blocks in waitSended until setSended or setSendFail
 * runs, and a synchronous sender then blocks in waitReturn until setSynCmdReturn or setSendFail
 * stores a result; both waits use this object's monitor. The session's timeout check ages each
 * record through addTimeout and, for asynchronous commands with a response timeout, through
 * consumeAsynResponseTime, which resetAsynResponeTimeout refills.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.session;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 记录命令返回的信息，如发送结果，返回消息等
 *
 */
public final class CmdInfo implements Serializable {

    private static final long serialVersionUID = -1131508071584219613L;

    private String id;

    private boolean isSynCmd;

    private volatile boolean finished = false;

    private volatile boolean sended = false;

    /**
     * Tick count compared with the socket timeout; it starts higher when the message sets its own
     * timeout, leaving fewer ticks.
     */
    private int waitTimeCount = 0;

    private int wTimeout = 0;

    private Object returnObject = null;

    private EMBException sendException = null;

    /**
     * Read from SocketConfig once per instance.
     */
    private final int SOCKET_TIMEOUT = SocketConfig.getInstance().getTimeout();

    private int commandCode; //用于调试问题

    private EMBUrl destUrl; //用于调试问题

    private long startTime = System.currentTimeMillis();

    private static SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss S");

    /**
     * -1 means no asynchronous response timeout; usedAsynResponseTimeout is the countdown refilled
     * from this value.
     */
    private int asynResonseTimeout = -1;

    private int usedAsynResponseTimeout = -1;

    public CmdInfo(String strid, boolean isSyn) {
        id = strid;
        this.isSynCmd = isSyn;
    }

    public CmdInfo(InnerEMessage msg, boolean isSyn) {
        this(msg.getSequenceID(), isSyn);
        if (msg.getTimeout() != 0) {
            // With a socket timeout of 30 and a message timeout of 10 the count starts at 21,
            // leaving ten checks before it exceeds 30; a zero message timeout leaves the count at
            // 0.
            waitTimeCount = SOCKET_TIMEOUT - msg.getTimeout() + 1;
            wTimeout = msg.getTimeout();
        }

        commandCode = msg.getMessageCode(); //用于调试问题
        destUrl = msg.getDestinationURL(); //用于调试问题
        // Only asynchronous commands get a response countdown; synchronous ones keep -1.
        if (!isSyn && msg.getAsynResoneTimeout() != 0) {
            asynResonseTimeout = msg.getAsynResoneTimeout();
            usedAsynResponseTimeout = asynResonseTimeout;
        }
    }

    public void release() {
        returnObject = null;
        id = null;
    }

    public boolean isSynCmd() {
        return isSynCmd;
    }

    public String getID() {
        return id;
    }

    public boolean isSended() {
        return sended;
    }

    public Object waitReturn() {
        synchronized (this) {
            // Loops on finished because wait can wake without a notify; an interrupt is swallowed
            // and the wait resumes.
            while (!finished) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                    //ok,know it

                }
            }
        }
        return returnObject;
    }

    /**
     * 设置返回的消息
     *
     * @param rtnObject 消息
     */
    public void setSynCmdReturn(Object rtnObject) {
        synchronized (this) {
            finished = true;
            this.returnObject = rtnObject;
            this.notifyAll();
        }
    }

    /**
     * 等待发送结果信息
     *
     * @throws EMBException
     */
    public void waitSended() throws EMBException {
        synchronized (this) {
            while (!sended) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                    //ok,know it

                }
            }
        }
        // A failure recorded by setSendFail is thrown to the sender once the wait ends.
        if (sendException != null) throw sendException;
    }

    /**
     * 设置已经发送成功
     */
    public void setSended() {
        synchronized (this) {
            sended = true;
            this.notifyAll();
        }
    }

    /**
     * 设置发送失败
     *
     * @param e 异常信息
     */
    public void setSendFail(EMBException e) {
        synchronized (this) {
            // Marks the command both sent and finished so a thread in waitSended or in waitReturn
            // wakes, the latter receiving the exception as its result.
            sended = true;
            sendException = e;
            finished = true;
            returnObject = e;
            this.notifyAll();
        }
    }


    //以下方法用于调试
    public int getCommandCode() {
        return commandCode;
    }

    public void setCommandCode(int commandCode) {
        this.commandCode = commandCode;
    }

    public EMBUrl getDestUrl() {
        return destUrl;
    }

    public void setDestUrl(EMBUrl destUrl) {
        this.destUrl = destUrl;
    }

    /**
     * 得到命令发送时间
     *
     * @return 格式为yyyy-MM-dd HH:mm:ss S
     */
    public String getStartTime() {
        return sdFormat.format(new Date(startTime));
    }

    /**
     * 每检测一次，则超时值增加
     *
     * @return int
     */
    public int addTimeout() {
        // Returns the value before incrementing, so main prints 0 then 1.
        return waitTimeCount++;
    }

    /**
     * 返回设置的超时范围
     *
     * @return 超时范围
     */
    public int getWTimeout() {
        return wTimeout;
    }

    public synchronized int consumeAsynResponseTime() {
        // With no countdown it keeps returning -1; otherwise it returns the current value and then
        // lowers it, so 2 yields 2, 1, 0, -1.
        if (asynResonseTimeout < 0) return asynResonseTimeout;
        return usedAsynResponseTimeout--;
    }

    /**
     * 检测成功，则设置超时值
     */
    public synchronized void resetAsynResponeTimeout() {
        usedAsynResponseTimeout = asynResonseTimeout;
    }

    /**
     * 得到超时值
     *
     * @return 超时值
     */
    public int getAsynResonesTimeOut() {
        return asynResonseTimeout;
    }

    public static void main(String[] args) {
        CmdInfo cmdInfo = new CmdInfo("a", true);
        System.out.println(cmdInfo.addTimeout());
        System.out.println(cmdInfo.addTimeout());
    }
}
