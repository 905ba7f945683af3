/*
 * Client session contract: sendCommand sends a command, sendCommandAndWait also returns its reply,
 * and dealException settles an error against a pending command, reporting whether it was fully
 * handled.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.session;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;

/**
 * <p>
 * Title:客户端的session接口
 * </p>
 *
 */
public interface IClientSession {

    public void sendCommand(InnerEMessage msg) throws EMBException;

    public InnerEMessage sendCommandAndWait(InnerEMessage msg) throws EMBException;

    /**
     * 如果该现象发生了，返回true
     * 在处理心跳的时候，如果请求超时，将不会给内部的交换模块下一个同样的异常
     *
     * @param ex 异常
     * @return boolean
     */
    public boolean dealException(EMBException ex);

}
