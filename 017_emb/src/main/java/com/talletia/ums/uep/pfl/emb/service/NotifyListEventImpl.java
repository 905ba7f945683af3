/*
 * Carries one int event value describing a change in message-queue size; the constructor sets it
 * once and only getListEvent reads it afterward.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.uep.api.pfl.emb.NotifyListEvent;

/**
 * 消息队列的大小事件信息
 **/

public final class NotifyListEventImpl implements NotifyListEvent
{
    private int listEvent;
    
    public NotifyListEventImpl(int listEvent)
    {
        this.listEvent = listEvent;
    }

    @Override
    public int getListEvent()
    {
        return listEvent;
    }

}
