package com.talletia.ums.uep.api.pfl.emb;

import com.talletia.ums.api.usf.bsf.system.Path;

import java.util.List;

/**
 * 
 * this is the EMB message definition,it sending from sourceURL to destinationURL.
 * 
 */
public interface EMessage {

    /** 旧版消息 */
    int MSG_VERSION_3X = 1;

    /**新版消息*/
    int MSG_VERSION_4X = 2;

    /**4X版本的消息选项key*/
    String SRC_NODEID_KEY = "SRC_NODEID_KEY_4X";

    /**
     * get the message code.
     * 
     * @return message code
     */
    int getMessageCode();

    /**
     * get the application version of the <code>EMessage</code>.
     * 
     * @return application version
     */
    String getAppVersion();

    /**
     * set the application version,<code>EMessage</code>.
     * 
     * @param appVersion app目前采用的版本
     */
    void setAppVersion(String appVersion);

    /**
     * @return 该消息的目的URI地址(final destination)
     */
    EMBUrl getDestinationURL();

    /**
     * 这个消息的源url地址(original source)
     * 
     * @return 该消息的url
     */
    EMBUrl getSourceURL();

    /**
     * 返回消息的序号.
     * 
     * @return 消息序号
     */
    String getSequenceID();

    /**
     * 为消息增加一个消息对象.
     * 
     * @param object
     *            MessageObject
     */

    void addMessageObject(EMessageObject object);

    /**
     * 或得所有消息对象列表
     * 
     * @return 返回消息对象列表,类型为EMessageObject
     */
    List getAllMessageObject();

    /**
     * 返回处理消息的handler
     * 
     * @return the handle class for target service
     */
    String getHandler();

    /**
     * 批量增加EMB Object
     * 
     * @param objects
     *            emb object arrays
     */
    void addMessageObjects(EMessageObject[] objects);

    /**
     * 设置消息将要处理的路径.
     * 
     * @param path
     *            message handler path
     */
    void setDestinationPath(Path path);

    /**
     * 获得消息将要处理的路径
     * 
     * @return message handler path
     */
    Path getDestinationPath();

    /**
     * 设置源消息路径.
     * 
     * @param path
     *            source process path
     */
    void setSourcePath(Path path);

    /**
     * 获得源消息路径
     * 
     * @return original message source process path
     */
    Path getSourcePath();

    /**
     * 设置处理消息handler
     * 
     * @param handler
     *            target process handle class
     */
    void setHandler(String handler);

    // message mark.
    /**
     * 得到消息的标识(marker),订阅时可通过marker选择想要的消息.
     * 
     * @return 消息的标识(mark),可以为null.
     */
    String getMarker();

    /**
     * <p>
     * 设置消息标识,方便订阅某些标识的消息
     * </p>
     * 
     * <p>
     * 参看 {@link EMessage#getMarker()}
     * </p>
     * 
     * @param marker
     *            消息标识,(用作消息special标识)
     */
    void setMarker(String marker);

    /**
     * 这个消息是否为二进制报文
     * 
     * @return true if binary msg,otherwise false.
     */
    boolean isBinaryMsg();

    /**
     * 设置当前消息是否为二进制报文
     * 
     * @param binmsg
     *            是否为二进制报文
     */
    void setBinaryMsg(boolean binmsg);

    /**
     * 获得发送超时时间
     * 
     * @return timeout
     */
    int getTimeout();

    /**
     * 设置发送超时时间
     * 
     * @param timeout
     *            timeout.
     */
    void setTimeout(int timeout);

    /**
     * 设置uep消息体大小限制
     * 
     * @param limitSize
     *            消息的最大消息体大小.
     */
    void setLimitSize(int limitSize);

    /**
     * 获得消息的最大消息体大小
     * 
     * @return 返回UEP允许的最大消息体限制
     */
    int getLimitSize();

    /**
     * 返回Binary Mml
     * 
     * @return 二进制MML脚本
     */
    byte[] getBinMsg();

    /**
     * 设置消息头属性
     * 
     * @param key
     *            emb message header set key/value.
     * @param value
     *            emb message header set key/value.
     */
    void setMsgHeadProperty(String key, String value);

    /**
     * 获得消息头属性
     * 
     * @param key
     *            emb message header get value.
     * @return 返回emb message header get value.
     */
    String getMsgHeadProperty(String key);

    /**
     * 设置是否为异步响应命令
     * 
     * @param async
     *            异步响应标志
     */
    void setAsyncResponseCommand(boolean async);

    /**
     * 设置是否接收响应的MML脚本
     * 
     * @param receive
     *            响应MML脚本
     */
    void setReceiveMml(boolean receive);

    /**
     * 设置异步响应返回超时时间
     * 
     * @param time
     *            设置异步响应超时时间.
     */
    void setAsynResponseTimeout(int time);

    /**
     * 得到异步响应返回超时时间
     * 
     * @return 获得异步消息返回的超时时间限制.
     */
    int getAsynResoneTimeout();

    /**
     * 设置EMB message 的 MML命令
     * 
     * @param mml
     *            execute emb message mml.
     */
    void setMML(String mml);

    /**
     * 返回EMB message 的 MML命令
     * 
     * @return emb message mml
     */
    String getMML();

    /**
     * 设置消息的版本,分为老版本MSG_VERSION_3X和新版本MSG_VERSION_4X,影响多帧消息的分帧.
     * 
     * @param msgVersion
     *            the msgVersion to set
     */
    void setMsgVersion(int msgVersion);

    /**
     * 返回消息的版本,分为老版本MSG_VERSION_3X和新版本MSG_VERSION_4X,影响多帧消息的分帧.
     * 
     * @return 返回消息体MSG VERSION版本号
     */
    int getMsgVersion();

}
