/*
 * Task that, when run, stores the given message reference to the database via storeToDb.
 */
package com.talletia.ums.uep.pfl.emb.service;

/**
 * 将消息存储到数据库的线程
 */
public class StoreEmessageThread implements Runnable
{
    MessageReferenceImpl msg;

    public void run()
    {
        msg.storeToDb();
    }
    public StoreEmessageThread(MessageReferenceImpl msg){
        this.msg = msg;
    }
}
