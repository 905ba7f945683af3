/*
 * Runs one received command at a time on a pooled worker thread owned by a ResourceManager. The
 * manager hands in a message through setCommandAndExc, which stores it and wakes run. run waits on
 * the Thread object's monitor until a command or close arrives. Each command is either dropped as
 * too old or passed to dealCommand, which calls the message handler and sends back a response or
 * an exception on the transport. After every command, dropped or not, returnSelfToManager clears
 * the state and gives the worker back to the manager's idle pool.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.TransportSPI;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.EMBCounterConst;

/**
 *  class name:CommandThread<BR>
 *  class description: <BR>
 *  remark:           <BR>
 *  CommandThread 只负责 执行cmd,自身实现wait/notify唤醒机制，尽量减少getState的调用
 */
class CommandThread implements Runnable
{
    private static DebugPrn dMsg = new DebugPrn(CommandThread.class.getName());

    public final static int STATUS_RUNNING = 1;
    public final static int STATUS_IDLE = 2;

    private Thread thread;

    private boolean bClosed;

    private InnerEMessage cmd;

    /**
     * STATUS_IDLE when free. It is volatile so that a caller of setCommandAndExc on another thread
     * sees the value the worker wrote.
     */
    private volatile int status = CommandThread.STATUS_IDLE;
    
    private ResourceManager manager;

    /**
     * Threshold for logging a slow command. It is compared with a difference of currentTimeMillis
     * values.
     */
    private final long CALLBACK_HANDLER = SocketConfig.getInstance().callbackHandler;  
    
    private String handlerUrl;
    
    /**
     * Start time in milliseconds of the command in progress, or 0 while idle.
     */
    private long executeTime = 0L;
    
    CommandThread(ResourceManager resManager)
    {
        this.manager = resManager;
    }

    void close()
    {
        // The flag is set before the interrupt so that run sees it on waking and leaves its loop.
        this.bClosed = true;
        if (this.thread != null)
        {
            // The interrupt makes a blocked wait throw InterruptedException; run logs it and
            // continues, and the loop test on bClosed then ends the thread.
            this.thread.interrupt();
        }
    }

    /**
     * Accepts a command only while idle; otherwise it throws IllegalStateException.
     */
    public void setCommandAndExc(InnerEMessage msg)
    {
        if (this.status != CommandThread.STATUS_IDLE)
        {
            throw new IllegalStateException("thread is running");
        }
        this.cmd = msg;
        this.handlerUrl = this.cmd.getHandlerUrl();
        // If run has not started yet there is no thread to notify, but run finds cmd non-null
        // before its first wait, so the command is not lost.
        if (this.thread != null)
        {
            synchronized (this.thread)
            {
                this.thread.notifyAll();
            }
        }
    }

    /*
     * 重新run方法，实现wait/notify机制
     * @see java.lang.Runnable#run()
     */
    public void run()
    {
        // Records the running thread so that close and setCommandAndExc can interrupt or notify
        // it; it is cleared to null on exit.
        this.thread = Thread.currentThread();
        while (!this.bClosed)
        {
            try
            {
                synchronized (this.thread)
                {
                    // The loop guards against spurious wakeups: it waits until a command is set or
                    // the worker is closed.
                    while (this.cmd == null && !this.bClosed)
                    {
                        this.thread.wait();
                    }
                }
                if (this.bClosed)
                {
                    break;
                }
                else
                {
                    try
                    {
                        long startTime = System.currentTimeMillis();
                        this.executeTime = startTime;
                        long timeout = SocketConfig.getInstance().getTimeout();
                        String handler = null;
                        // A nonzero per-message timeout replaces the configured one, plus one.
                        if (cmd.getTimeout() != 0)
                        {
                            timeout = cmd.getTimeout() + 1L;
                        }

                        // The age limit is timeout * 10 * 1000 ms. Example: a message timeout of 3
                        // gives timeout 4, so a command created more than 40000 ms before it
                        // starts here is only logged and never run.
                        if (startTime - cmd.getCreateTime() > timeout * 10L * 1000L)
                        {
                            // 丢弃超时消息
                            EMBCounterConst.prnCommonInfo("uep.usf.emb.receive.handler", cmd + ",timeout=" + cmd.getTimeout() + ",createTime=" + cmd.getCreateTime() );
                        }
                        else
                        {
                        	// 重新查找异步回包工作情况下的handler
                        	EmbInit.EMessageHandlerAndAsyncResp ehar = EmbInit.getCmdServiceName(cmd);
                            // The handler name is kept for the slow-call log; it stays null,
                            // printed as "null", when the command was dropped.
                            handler = ehar.handler == null ? "null" : ehar.handler.getClass().getSimpleName();
                            dealCommand(ehar);
                        }
                        // startTime is reused here to hold the elapsed milliseconds.
                        startTime = System.currentTimeMillis() - startTime;
                        if (startTime > CALLBACK_HANDLER)
                        {
                            EMBCounterConst.prnCommonInfo("uep.usf.emb.callback.handler", cmd.getMessageCode() + ":" + startTime + ":"
                                    + cmd.getSequenceID() + ":" + handler);
                        }                        
                    }
                    finally
                    {
                        // Runs even when the command was dropped or threw, so the worker always
                        // rejoins the idle pool.
                        returnSelfToManager();
                    }
                }
            }
            catch (Exception ex)
            {
                // Exceptions here, including the InterruptedException caused by close, are logged,
                // and the loop then re-checks bClosed.
                dMsg.warn("error:", ex);
                continue;
            }
        }
        this.thread = null;

    }

    // 具体处理请求             不区分同步、异步，除了异步请求在最终完成后的回包，业务同步的处理
    private void dealCommand(EmbInit.EMessageHandlerAndAsyncResp ehar)
    {
        EMessageHandler handler = null;
        // Marked running only here; returnSelfToManager sets it back to idle.
        this.status = CommandThread.STATUS_RUNNING;
        // The transport is looked up from the source URL before the try and is used both for the
        // reply and for any exception report.
        TransportSPI transport = EmbInit.getTransportByUrl(this.cmd.getSourceURL());
        InnerEMessage rtnMsg;

        try
        {
            handler = ehar.handler;

            // With no handler, this raises NO_HANDLER carrying the message code, current node id
            // and EMB port, and the EMBException branch below reports it to the sender.
            if (handler == null)
            {
                String nodeId = FrameServiceAccess.getSystemEnvService().getCurrentNode().getNodeId();
                int intPort = FrameServiceAccess.getSystemEnvService().getCurrentNode().getEmbUrl().getPort();
                String strPort = String.valueOf(intPort);

                throw new EMBException(EMBConst.NO_HANDLER, "can not found handler ", new String[] { String.valueOf(cmd.getMessageCode()), nodeId, strPort });
            }

            rtnMsg = (InnerEMessage) handler.request(cmd);

            // 判断是否在处理异步命令，异步命令一定不是一个应答（request和响应都是异步执行此处）
            if (cmd.getMsgType() == 5 || cmd.getAsyncResponseCommand() || ehar.isAsyncResponse)
            {
                // For type 5, async response commands and async-response routing, the handler's
                // result is not sent from here.
                return;
            }

            // 不是异步命令时，提前返回异步结束消息，种种数据交互的问题，使得上层命令执行结束了，但是跟下层的交互还没有完成
            if (cmd.getMsgType() == 2)
            {
                // For type 2, the handler's result is replaced by an async end message.
                rtnMsg = InnerEMessage.makeAsynEndMsg();
            }
            else
            {
                if (rtnMsg == null)
                {
                    // A null handler result still yields a reply: an empty message tagged type 16
                    // like any other response.
                    rtnMsg = InnerEMessage.makeNullMsg();
                }
                rtnMsg.setMsgType((byte) 16);
            }
            // The request's header is copied into the reply before it is sent to the reply's
            // destination URL.
            rtnMsg.setHeadForResponse(this.cmd);
            transport.sendResponse(rtnMsg.getDestinationURL(), rtnMsg);
        }
        catch (EMBException ex)
        {
            try
            {
                dMsg.info("handler.request" + handler + ":" + cmd, ex);
                ex.setMessageSequence(this.cmd.getSequenceID());
                ex.setSessionID(this.cmd.getSessionID());
                // setMessageSn和setSessionID是因为对于req/resp的发送方来说，超时消息丢失将导致缓冲区里面的sync消息无法及时发送
                // 对于一发多收来说会影响其他消息通道的正常使用
                transport.sendException(this.cmd.getSourceURL(), ex);
            }
            catch (Exception ex1)
            {
                // A failure to send the exception reply is only logged.
                dMsg.warn("Send Exception fail:", ex1);
            }
        }
        // 执行异常
        catch (Throwable t)
        {
            dMsg.info("unkown exception" + handler + ":" + cmd, t);
            try
            {
                // Any other throwable is wrapped as UNKNOWN_ERROR and sent back the same way as an
                // EMBException.
                EMBException ex = new EMBException(t, EMBConst.UNKNOWN_ERROR, "Unknown Exception:" + t.getMessage());
                ex.setMessageSequence(this.cmd.getSequenceID());
                ex.setSessionID(this.cmd.getSessionID());
                transport.sendException(this.cmd.getSourceURL(), ex);
            }
            catch (Exception ex1)
            {
                dMsg.warn("Send Exception fail:", ex1);
            }
        }

    }

    private void returnSelfToManager()
    {
    	// executeTime and cmd are cleared before the status is set to idle and the worker is
    	// returned, so a reused worker starts with no leftover command.
    	this.executeTime = 0L;
    	this.cmd = null;
        this.status = CommandThread.STATUS_IDLE;
        this.manager.returnIdleCmdThread(this);
    }

	/**
	 * URL of the handler for the last command set; returnSelfToManager does not clear it.
	 */
	public String getHandlerUrl() {
		return handlerUrl;
	}

	/**
	 * @return the executeTime
	 */
	public long getExecuteTime() {
		return executeTime;
	}

	/**
	 * @return the cmd
	 */
	public InnerEMessage getCmd() {
		return cmd;
	}

}
