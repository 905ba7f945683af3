package com.talletia.ums.uep.pfl.emb.util;

import java.util.LinkedList;

/**
 * Unsynchronized FIFO queue; callers lock around it. pop and first return null when the queue is
 * empty, and null elements are allowed.
 */
public class SimpleQueue implements Queue
{
    private final LinkedList list = new LinkedList();

    public void clear()
    {
        list.clear();
    }

    public Object first()
    {
        return list.isEmpty() ? null : list.getFirst();
    }

    public boolean isEmpty()
    {
        return list.isEmpty();
    }

    public int size()
    {
        return list.size();
    }

    public void push(Object element)
    {
        list.addLast(element);
    }

    public Object pop()
    {
        // A null result cannot tell an empty queue from a pushed null; when nulls are pushed,
        // check isEmpty first.
        return list.isEmpty() ? null : list.removeFirst();
    }
}
