/*
 * Worker that delivers asynchronous responses to their listener. The dispatcher assigns a
 * ResponseBuffer with setBufferAndExce. run waits on this object until a buffer or a close
 * arrives, takes one object from the buffer, and calls onMessage, onFinished or onException. It
 * then clears the buffer and hands itself back to the dispatcher. The end-marker message and
 * exceptions also unregister the listener by sequence id.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.uep.api.pfl.emb.AsyncMessageListener;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.util.EMBCounterConst;

class ResponseThread implements Runnable
{
    private AsynResponseDispatcher dispatcher;
    private AsynResponseDispatcher.ResponseBuffer buffer;
    /**
     * volatile so that the unsynchronized checks in run see a close at once.
     */
    private volatile boolean bClosed = false;
    private static DebugPrn dMsg = new DebugPrn("ResponseThread");
    /**
     * Counts delivered buffers across all response threads.
     */
    public static volatile int speedCount = 0;

    ResponseThread(AsynResponseDispatcher d)
    {
        this.dispatcher = d;
    }

    void setBufferAndExce(AsynResponseDispatcher.ResponseBuffer responseBuffer)
    {
        synchronized (this)
        {
            this.buffer = responseBuffer;

            notifyAll();
        }
    }

    /**
     * 停止该线程，该线程又dispatcher调用
     */
    void close()
    {
        synchronized (this)
        {
            this.bClosed = true;
            notifyAll();
        }
    }

    public void run()
    {
        while (!bClosed)
        {
            try
            {
                synchronized (this)
                {
                    // The loop re-checks after every wakeup, so a notification that sets neither
                    // field keeps the thread waiting.
                    while ((buffer == null) && (!bClosed))
                    {
                        try
                        {
                            wait();
                        }
                        catch (InterruptedException ex)
                        {
                            ;
                        }
                    }
                }
                if (bClosed)
                    break; /* 当到这里时此线程已经结束又什么必要在执行后面的代码 */
                else
                {
                    try
                    {
                        Object obj = buffer.getResponseFromBuffer();
                        AsyncMessageListener listener = buffer.getListener();
                        
                        if (obj instanceof EMessage)
                        {
                            EMessage response = (EMessage) obj;
                            if (InnerEMessage.isAsynEndMsg(response))
                            {
                                dispatcher.unRegisterListener(response.getSequenceID());
                                listener.onFinished();
                            }
                            else
                            {
                                long start = System.currentTimeMillis();
                                listener.onMessage(response);
                                // Calls slower than 100 ms are logged with the elapsed time; start
                                // is reused to hold it.
                                if((start=System.currentTimeMillis()-start)>100)
                                    EMBCounterConst.prnCommonInfo("uep.usf.emb.callback.response", start + " " + response.getMessageCode() + "," + response.getSequenceID() + listener);
                            }
                        }
                        else
                        {
                            // Anything other than an EMessage is expected to be an EMBException;
                            // any other type fails the cast, the finally block still runs, and the
                            // error is logged below.
                            EMBException rtnEx = (EMBException) obj;
                            dispatcher.unRegisterListener(rtnEx.getMessageSequence());

                            listener.onException(rtnEx);
                        }
                    }
                    finally
                    {
                        // The buffer is cleared before the thread is returned, so a buffer handed
                        // over during returnIdleThread is not wiped.
                        buffer.setSolving(false);
                        buffer = null;
                        dispatcher.returnIdleThread(this);
                        speedCount++;

                    }
                }
            }
            catch (Throwable ex)
            {
                // Errors, including listener failures, are logged and the loop keeps serving.
                dMsg.warn("", ex);
            }
        }
    }
}
