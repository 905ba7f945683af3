package com.talletia.ums.uep.api.psl.jmswrapper;

/**
 * 目的端侦听器
 */
public interface DestListener {

    /**
     * 消息丢弃回调
     */
    public void onDiscardMessage();
}
