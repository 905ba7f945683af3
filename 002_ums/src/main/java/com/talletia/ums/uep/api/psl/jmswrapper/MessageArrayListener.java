package com.talletia.ums.uep.api.psl.jmswrapper;

import javax.jms.Message;

/**
 * 消息数组侦听器<br>
 * onMessages为回调的钩子函数
 */
public interface MessageArrayListener {

    /**
     * 回调
     * @param messages 消息数组
     */
    public void onMessages(Message[] messages);
}
