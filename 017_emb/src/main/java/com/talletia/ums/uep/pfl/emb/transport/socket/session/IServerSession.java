package com.talletia.ums.uep.pfl.emb.transport.socket.session;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;

/**
 * <p>
 * Title:服务器端的session接口
 * </p>
 * 
 */
public interface IServerSession {

    /**
     * 发送返回消息
     * 
     * @param response 消息
     * @throws EMBException
     */
    public void sendResponse(InnerEMessage response) throws EMBException;

    /**
     * 发送回执和错误消息
     * 
     * @param response 错误消息
     * @throws EMBException
     */
    public void sendException(EMBException response) throws EMBException;

    /**
     * Sends a partial response for an asynchronous request; the client keeps the command pending.
     */
    public void sendAsyncResponse(InnerEMessage response) throws EMBException;
}
