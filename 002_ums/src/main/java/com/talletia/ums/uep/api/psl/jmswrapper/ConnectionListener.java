package com.talletia.ums.uep.api.psl.jmswrapper;

/**
 * 连接状态侦听器<br>
 * 各方法为回调的钩子函数
 */
public interface ConnectionListener {

    /**
     * 连接回调
     * @param event 连接事件
     */
    public void onConnect(ConnectionEvent event);

    /**
     * 断链回调
     * @param event 连接事件
     */
    public void onDisconnect(ConnectionEvent event);

}
