package com.talletia.ums.uep.api.pfl.emb;

import java.util.LinkedList;
import java.util.regex.Pattern;

/**
 * 为NotificationRegistry服务的信息接口。
 * 
 *
 */
public interface NotificationRegistryInfo {

    /**
     * 返回监听器接口。
     * 
     * @return 返回Listener
     */
    NotificationListener getNotifyListener();

    /**
     * 获得邮槽通知事件监听器.
     * 
     * @return 邮槽通知事件监听器
     */
    NotifyListEventListener getNotifyEventListener();

    /**
     * 增加事件通知监听器
     * 
     * @param upperPercent
     *            消息上限
     * @param lowerPercent
     *            消息下限
     * @param listener
     *            消息通知监听器
     */
    void AddNotifyEventListener(int upperPercent, int lowerPercent, NotifyListEventListener listener);

    /**
     * 移除消息队列上下限通知监听器.
     */
    void RemoveNotifyEventListener();

    /**
     * 获得订阅的事件的邮槽队列上限,达到该值时进行通知.
     * 
     * @return 订阅的事件的邮槽队列上限
     */
    int getUpperLimit();

    /**
     * 获得一个事件的邮槽队列下限,达到该值时进行通知.
     * 
     * @return 订阅的事件的邮槽队列下限
     */
    int getLowerLimit();

    /**
     * 获得邮箱名称
     * 
     * @return 邮箱名称
     */
    String getMailBoxName();

    /**
     * 得到邮箱marker
     * 
     * @return 邮箱marker
     */
    String getMarker();

    /**
     * 返回注册notify的URL。
     * 
     * @return EMB_URL
     */
    EMBUrl getUrl();

    /**
     * 得到marker的匹配模式
     * 
     * @return marker匹配模式
     */
    Pattern getMarkerPattern();

    /**
     * 添加通知
     * 
     * @param reference
     *            the reference for set.
     */
    void addNotify(MessageReference reference);

    /**
     * get notification list
     * 
     * @return notification list
     * @deprecated
     */
    @Deprecated
    LinkedList getMsgList();

    /**
     * ignore
     * 
     * @param enable
     *            enable
     * @deprecated
     */
    @Deprecated
    void setEnable(boolean enable);

    /**
     * 是否可用
     * 
     * @return true if enable,otherwise flase
     */
    boolean isEnable();

    /**
     * 是否注册成功
     * 
     * @return true if registry success,otherwise flase
     */
    boolean isRegistrySuccess();

}
