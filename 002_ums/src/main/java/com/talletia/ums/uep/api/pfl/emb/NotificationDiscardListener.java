package com.talletia.ums.uep.api.pfl.emb;

/**
 * 超过流量限制后，丢弃消息的监听器。
 *
 */
public interface NotificationDiscardListener {

    /**
     * 当消息丢弃时，回调该接口的onDiscardMessage()方法。
     */
    void onDiscardMessage();
}
