/*
 * Holds one AsyncReceiver so an asynchronous-result listener can remove it from the message
 * service once the command's final result has been shown.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.psl.jmswrapper.AsyncReceiver;

import javax.jms.JMSException;

/**
 * 
 * <p>
 * Title: DelAndRegistAsyncReceive
 * </p>
 * <p>
 * Description: 动态取消注册当前的异步监听器的工具类
 * </p>
 * 
 */
public class DelAndRegistAsyncReceive
{

    /**
     * 异步监听器的引用
     */
    private AsyncReceiver receiver = null;

    /**
     * 构造函数
     * 
     * @param receiver 异步监听器引用
     */
    public DelAndRegistAsyncReceive(AsyncReceiver receiver)
    {
        this.receiver = receiver;
    }

    /**
     * 去除注册的异步监听器
     */
    public void delAsyncReceive()
    {
        // 从消息服务中取消当前的异步监听器
        try
        {
            // A missing message service or a JMS failure is swallowed, so callers get no signal
            // when deregistration does not happen.
            ServiceAccess.getMessageService().deRegistAsyncReceive(receiver);
        }
        catch (ServiceNotFoundException e)
        {
            // 暂时不用处理
        }
        catch (JMSException e)
        {
            // 暂时不用处理
        }

    }

}
