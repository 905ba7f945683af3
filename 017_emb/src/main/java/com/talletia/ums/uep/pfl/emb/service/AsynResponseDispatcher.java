/*
 * Keeps one ResponseBuffer per registered sequence ID, which queues responses and exceptions for
 * that ID's listener, and hands buffers to a bounded pool of ResponseThread workers.
 * registerListener must happen before the matching response arrives; otherwise the response is
 * logged and dropped. When something is dispatched to a buffer not already marked solving, it is
 * handed to an idle or newly created thread. If no thread is available, the buffer waits until a
 * finishing thread calls returnIdleThread, which picks up a pending buffer or parks or closes that
 * thread. Wherever both locks are held, buffMap is taken before threadList.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.uep.api.pfl.emb.AsyncMessageListener;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.util.EMBCounter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Dispatches asynchronous responses and exceptions to registered listeners
 * using a pool of response threads.
 */
public class AsynResponseDispatcher
{

    /**
     * MAX_THREAD_COUNT caps the number of live worker threads; MAX_THREAD_IN_LIST_COUNT caps how
     * many idle ones are kept parked.
     */
    private final static int MAX_THREAD_COUNT;
    private final static int MAX_THREAD_IN_LIST_COUNT;
    static
    {
        MAX_THREAD_COUNT = SocketConfig.getInstance().ASYNC_THREAD_COUNT;
        MAX_THREAD_IN_LIST_COUNT = SocketConfig.getInstance().ASYNC_THREAD_IDLE;
    }

    private static DebugPrn dMsg = new DebugPrn(
            "AsynResponseDispatcher");

    /**
     * Besides guarding the map, its monitor also serialises the choice of whether to hand out a
     * buffer, and it guards the prnInfo counters.
     */
    private HashMap buffMap = new HashMap(); //保存所有ResponseBuffer

    /**
     * Incremented in getIdleResponseThread and decremented in returnIdleThread, both times while
     * threadList is locked.
     */
    private int currentThreadCount = 0;//当前的ResponseThread个数

    private int threadindex = 0;

    private LinkedList threadList = new LinkedList();//保存所有Idle ResponseThread

    /**
     * prnInfo reports once every respCount responses; respBufferCount sets how coarsely a change
     * in buffer count is measured. Both must be non-zero, or the modulo and division in prnInfo
     * throw ArithmeticException.
     */
    private final int respCount = SocketConfig.getInstance().respCount;
    private final int respBufferCount = SocketConfig.getInstance().respBufferCount;

    int lastBufferInt = 0;
    /**
     * prnInfo is called only inside dispatchResponse's buffMap block, so count and startTime
     * change only under that lock.
     */
    long count = 0;
    long startTime = System.currentTimeMillis();

    void dispatchResponse(InnerEMessage response)
    {
        String id = response.getSequenceID();

        synchronized (buffMap)
        {
            ResponseBuffer buffer = (ResponseBuffer) buffMap.get(id);
            if (buffer == null)
            {
                dMsg.warn("dispatch response error ,can not found:" + id);
                return;
            }

            // The response is queued before the solving check, so it stays queued whether or not a
            // thread is handed the buffer now.
            buffer.addResponse(response);
            
            prnInfo();
            if (!buffer.isSolving())
            {
                ResponseThread thread = getIdleResponseThread();
                if (thread != null)
                {
                    // Marked before the thread is handed the buffer, so a later dispatch for the
                    // same ID will not claim a second thread.
                    buffer.setSolving(true);
                    thread.setBufferAndExce(buffer);
                }
            }
        }
    }

    /**
     * Works like dispatchResponse but queues the exception instead, and it does not count toward
     * prnInfo.
     */
    void dispatchException(EMBException ex)
    {
        String id = ex.getMessageSequence();
        synchronized (buffMap)
        {
            ResponseBuffer buffer = (ResponseBuffer) buffMap.get(id);
            if (buffer == null)
            {
                dMsg.warn(
                        "dispatch exception error,can not found:" + id + ", cause exception :",
                        ex);
                return;
            }

            buffer.addResponse(ex);
            if (!buffer.isSolving())
            {
                ResponseThread thread = getIdleResponseThread();
                if (thread != null)
                {
                    buffer.setSolving(true);
                    thread.setBufferAndExce(buffer);
                }
            }
        }
    }

    void unRegisterListener(String sequenceID)
    {
        synchronized (buffMap)
        {
            buffMap.remove(sequenceID);
        }
    }

    /**
     * The buffer is built outside the lock, and msg is used only for its key. Registering the same
     * ID again replaces the old buffer, together with anything queued in it.
     */
    void registerListener(InnerEMessage msg, AsyncMessageListener listener)
    {
        ResponseBuffer buffer = new ResponseBuffer(
                msg, listener);

        synchronized (buffMap)
        {
            buffMap.put(msg.getSequenceID(), buffer);
        }
    }

    /**
     * Pending work is checked first, so buffers that were queued while every thread was busy get
     * served. Otherwise the thread is parked, or closed and uncounted when the idle list is
     * already full.
     */
    void returnIdleThread(ResponseThread thread)
    {
        synchronized (buffMap)
        {
            ResponseBuffer buffer = getBufferForSettle();
            if (buffer != null)
            {
                thread.setBufferAndExce(buffer);
            }
            else
            {
                synchronized (threadList)
                {
                    if (threadList.size() >= MAX_THREAD_IN_LIST_COUNT)
                    {
                        currentThreadCount--;
                        thread.close();
                    }
                    else
                    {
                        threadList.addLast(thread);
                    }
                }
            }
        }
    }

    /**
     * Reuses the oldest parked thread first. Otherwise it starts a new one if fewer than
     * MAX_THREAD_COUNT are live, and returns null when the limit is reached. The log shows the
     * index after it has been incremented.
     */
    ResponseThread getIdleResponseThread()
    {

        synchronized (threadList)
        {
            if (threadList.isEmpty())
            {
                if (currentThreadCount >= MAX_THREAD_COUNT)
                {
                    return null;
                }

                currentThreadCount++;

                ResponseThread thread = new ResponseThread(
                        this);
                new Thread(thread, "USF_EMB RESPONSETHREAD-"
                        + (threadindex++)).start();
                dMsg.info("new a ResponseThread:" + threadindex);
                return thread;
            }
            else
            {
                return (ResponseThread) threadList.removeFirst();
            }
        }
    }

    /**
     * Picks the first non-empty buffer not yet claimed, in HashMap order rather than arrival
     * order, and marks it solving while buffMap is still locked.
     */
    private ResponseBuffer getBufferForSettle()
    {
        synchronized (buffMap)
        {
            Iterator it = buffMap.values().iterator();
            while (it.hasNext())
            {
                ResponseBuffer buffer = (ResponseBuffer) it.next();
                if (!buffer.isEmpty() && !buffer.isSolving())
                {
                    // 标记为正在处理，避免被其他线程重复取走
                    buffer.setSolving(true);
                    return buffer;
                }
            }
            return null;
        }
    }

    /**
     * Runs its body only on every respCount-th call. With respBufferCount 100 and lastBufferInt 0,
     * a size of 250 gives distance 2 and the buffer count is reported, while 50 gives 0 and it is
     * not. The elapsed time is passed in seconds.
     */
    private void prnInfo()
    {
        count++;
        if(count % respCount != 0)
            return;
        int bufferSize = 0;
        synchronized (buffMap)
        {
            bufferSize = buffMap.size();
        }
        int distance = (bufferSize - lastBufferInt) / respBufferCount;
        
        float time = (System.currentTimeMillis() - startTime);
        // If no time has passed, the method returns before resetting startTime and speedCount, so
        // both carry over to the next report.
        if(time == 0)
            return;
        
        startTime = System.currentTimeMillis();
        
        if(distance != 0)
        {
            EMBCounter.prnInfo("uep.usf.emb.dispatch.response.buffer", String.valueOf(bufferSize), 
                bufferSize, time/1000);
        }
        
        
        EMBCounter.prnResp(ResponseThread.speedCount, currentThreadCount);
        ResponseThread.speedCount = 0;
    }

    /**
     * FIFO queue of InnerEMessage and EMBException items for one listener. bSolving is guarded by
     * this object's monitor and the queue by the list's own monitor.
     */
    static class ResponseBuffer
    {
        private boolean bSolving = false;

        private AsyncMessageListener listener;

        private LinkedList buffer = new LinkedList();

        ResponseBuffer(InnerEMessage msg, AsyncMessageListener listener)
        {
            this.listener = listener;
        }

        AsyncMessageListener getListener()
        {
            return listener;
        }

        synchronized void setSolving(boolean b)
        {
            bSolving = b;
        }

        synchronized boolean isSolving()
        {
            return bSolving;
        }

        boolean isEmpty()
        {
            synchronized (buffer)
            {
                return buffer.isEmpty();
            }
        }

        void addResponse(InnerEMessage response)
        {
            synchronized (buffer)
            {
                buffer.addLast(response);
            }
        }

        void addResponse(EMBException ex)
        {
            synchronized (buffer)
            {
                buffer.addLast(ex);
            }
        }


        /**
         * LinkedList.removeFirst throws NoSuchElementException when the queue is empty, so callers
         * must check isEmpty first.
         */
        Object getResponseFromBuffer()
        {
            synchronized (buffer)
            {
                return buffer.removeFirst();
            }
        }

    }
}
