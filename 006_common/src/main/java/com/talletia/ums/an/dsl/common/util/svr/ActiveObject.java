/*
 * Worker thread that keeps taking MethodRequest objects from the shared ActiveQueue and runs them.
 * It blocks inside dequeue while the queue is empty.
 */
package com.talletia.ums.an.dsl.common.util.svr;

import com.talletia.ums.an.dsl.common.util.common.PubTools;

/**
 * The thread implementation
 *  
 */
class ActiveObject extends Thread {

    private ActiveQueue _queue;
    private int id;

    /**
     * The thread starts itself at the end of the constructor, so the queue and id are set before
     * run begins. Every worker gets the same thread name.
     */
    public ActiveObject(ActiveQueue queue, int number) {
        _queue = queue;
        id = number;
        this.setName(ActiveObject.class.getName());
        start();
    }

    public void run() {
        while (true) {
            MethodRequest mr = _queue.dequeue();
            PubTools.DebugLog("threadmng:", "Thread id " + id + " executing ");
            try {
                PubTools.DebugLog("threadmng:", "befroe mr call:" + mr);
                // A RuntimeException from call is logged and the loop goes on, so one failing
                // request does not end the worker.
                mr.call();
            } catch (RuntimeException ex) {
                PubTools.DebugLog("threadmng:", "ex " + ex);
            }
        }
    }
}
