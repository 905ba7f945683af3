package com.talletia.ums.uep.api.pfl.emb;

/**
 * EMB消息监听器。当订阅EMB消息的时候用。如果想要处理EMB消息，可以实现该接口并进行注册。
 * 注册后，系统有相应的EMB消息，就可以触发该接口。
 * 
 */
public interface NotificationListener {

    /***
     * 发布通知消息的时候触发该接口回调。
     * 
     * @param message
     *            -通知的EMB消息。
     */
    void onMessage(EMessage message);
}
