package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;

import java.awt.Component;

/**
 * 用于消息统一口<br>
 * 解耦按钮等元素对发消息到Server的处理
 * 
 * 
 */
public interface IDecouple
{
    /**
     * 异步发送FMessage
     * 
     * @param fmsg
     *            请求消息
     * @param listener
     *            消息应答Listener
     */
    void sendFMsgToServer(FIMessage fmsg, ResponseListener listener);

    /**
     * 同步发送FMessage
     * 
     * @param comp
     *            发起请求的界面组件
     * @param fmsg
     *            请求消息
     * @return 应答消息
     */
    FIMessage sendFMsgToServerSync(Component comp, FIMessage fmsg)
        throws FIException;
}
