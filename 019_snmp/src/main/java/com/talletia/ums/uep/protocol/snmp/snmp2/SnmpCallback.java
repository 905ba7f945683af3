/*
 * A worker thread drains two FIFO queues: received packets, each handed to its session's
 * processPacket, and timed-out requests, whose client gets a callback with a null PDU. Producers
 * call the enQ overloads, which append and notify, and run takes at most one item from each queue
 * per pass. When both queues are empty, run returns if close() has been called; otherwise it waits
 * up to 100 ms or until notified. Both queues and the close flag are guarded by this object's
 * monitor.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.util.Vector;

class SnmpCallback extends Thread
{
    Vector          responses            = new Vector();
    /**
     * Packet queue, which enQ caps at 10000 entries; the timeout queue has no cap.
     */
    Vector          packets              = new Vector(10000);
    boolean         closeCallback        = false;
    /**
     * Constructor. To close call the close() method.
     */
    public SnmpCallback()
    {
    }
    synchronized void close()
    {
        closeCallback = true;
        notifyAll();
    }
    synchronized void enQ(SnmpClient client, SnmpSession session, SnmpPDU pdu, int reqid)
    {
        CallbackArgs args = null;
        if (pdu != null)
        {
            args = new CallbackArgs(client, session, pdu, reqid);
        }
        else
        {
            args = new CallbackArgs(client, session, null, reqid);
        }
        
        responses.addElement(args);
        notifyAll();
    }
    synchronized void enQ(TransportPacket packet, SnmpSession session,
                          SnmpPDU pdu)
    {
        PacketArgs args = new PacketArgs(packet, session, pdu);
        // At capacity the packet is dropped, and only a console line records it.
        if (packets.size() < 10000)
        {
            packets.addElement(args);
            notifyAll();
        }
        else
        {
            System.out
                .println("SnmpCallback queue(10000) is full, silently discard!");
        }
    }
    synchronized PacketArgs getPDU()
    {
        try
        {
            if (packets.size() > 0)
            {
                PacketArgs args = (PacketArgs)packets.firstElement();
                packets.removeElementAt(0);
                return args;
            }
        }
        catch (Exception ex)
        {
        }
        return null;
    }
    synchronized CallbackArgs getTimeoutPdu()
    {
        try
        {
            if (responses.size() > 0)
            {
                CallbackArgs args = (CallbackArgs)responses.firstElement();
                responses.removeElementAt(0);
                return args;
            }
        }
        catch (Exception ex)
        {
        }
        return null;
    }
    /**
     * Not synchronized, so session processing runs without the queue lock and producers can keep
     * enqueueing meanwhile.
     */
    void processPacket(TransportPacket packet, SnmpSession session,
                       SnmpPDU pdu)
    {
        session.processPacket(packet, pdu);
    }
    public void run()
    {
        for (;;)
        {
            PacketArgs p = getPDU();
            if (p != null)
            {
                processPacket(p.packet, p.session, p.pdu);
            }
            CallbackArgs c = getTimeoutPdu();
            if (c != null)
            {
                if (c.client != null)
                {
                    // A client exception is swallowed so the thread keeps serving both queues.
                    try
                    {
                        c.client.callback(c.session, null, c.reqid);
                    }
                    catch (Exception ex)
                    {
                    }
                }
            }
            if (c == null && p == null)
            { // either closed or empty queue, so just sleep
                if(closeCallback)
                {
                    return;
                }
                sleepUntilNotified();
            }
        }
    }
    /**
     * The 100 ms bound limits how long an item enqueued between run's empty check and this wait
     * goes unhandled.
     */
    synchronized void sleepUntilNotified()
    {
        try
        {
            wait(100);
        }
        catch (Exception e)
        {
        }
    }
}
