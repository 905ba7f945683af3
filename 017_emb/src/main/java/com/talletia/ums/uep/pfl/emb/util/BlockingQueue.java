/*
 * Wraps a SimpleQueue so that every access holds this object's lock; push wakes all threads
 * waiting in waitForNewItem, while pop and clear never wait.
 */
package com.talletia.ums.uep.pfl.emb.util;

public class BlockingQueue
{

    private final SimpleQueue delegate = new SimpleQueue();


    public synchronized void push(Object obj)
    {
        delegate.push(obj);

        this.notifyAll();
    }


    public synchronized Object pop()
    {
        return delegate.pop();
    }


    public synchronized void clear()
    {
        delegate.clear();
    }


    /**
     * 一旦队列中有元素，马上返回队列的头部元素，此时在队列去除这个元素
     * 如果队列为空，将阻塞，等待，直到放入新的对象，才唤醒并返回
     *
     */
    public Object waitForNewItem() throws InterruptedException
    {
        synchronized(this)
        {
            // A loop, not an if: notifyAll can wake several waiters for one item, and those that
            // find it already taken wait again.
            while(delegate.isEmpty())
                this.wait();
            return delegate.pop();
        }
    }
}
