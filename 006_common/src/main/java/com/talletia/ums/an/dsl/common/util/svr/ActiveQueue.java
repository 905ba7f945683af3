/*
 * Blocking hand-off of MethodRequest objects between producers and the FTPThreadManager workers,
 * shared through one static instance. Requests are held in a Stack, so dequeue returns the most
 * recently enqueued request first.
 */
package com.talletia.ums.an.dsl.common.util.svr;

import com.talletia.ums.an.dsl.common.util.common.PubTools;

import java.util.Stack;

public class ActiveQueue {

    public static ActiveQueue instance() {
        return _activeQueue;
    }

    private ActiveQueue() {
    }

    public synchronized void enqueue(MethodRequest mr) {

        // Waits only while the size exceeds QUEUE_SIZE. With the default of 20, a push still goes
        // ahead at size 20, so the stack can reach 21 entries. An interrupt is printed and the
        // wait resumes.
        while (_queue.size() > QUEUE_SIZE) {
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        _queue.push(mr);
        notifyAll();
    }

    public synchronized MethodRequest dequeue() {
        while (_queue.empty() == true) {
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        MethodRequest mr = (MethodRequest) _queue.pop();
        // Wakes producers blocked in enqueue as well as any other waiting consumers.
        notifyAll();
        return mr;
    }

    private static ActiveQueue _activeQueue = new ActiveQueue();
    private Stack _queue = new Stack();
    private static final int QUEUE_SIZE = Integer.parseInt(PubTools.getIPMSConfAttribute(
            "FTPTHREAD_PARA",
            "Queue_Size",
            "20"));
}
