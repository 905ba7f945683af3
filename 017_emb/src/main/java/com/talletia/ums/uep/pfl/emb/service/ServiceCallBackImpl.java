/*
 * Entry point through which transports pass received traffic into the service layer: notifications
 * go to the notification dispatcher, commands to the command dispatcher, and responses and
 * exceptions to the asynchronous response dispatcher. It also fans a local notification out to
 * every other transport.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.pfl.emb.transport.TransportSPI;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;

public class ServiceCallBackImpl implements IServiceCallBack 
{
    private CmdDispatcher cmdDispatcher = null;
    private AsynResponseDispatcher responseDispatcher = null;

    ServiceCallBackImpl(CmdDispatcher cmdDisp,
            AsynResponseDispatcher respDispatcher) {
        this.cmdDispatcher = cmdDisp;
        this.responseDispatcher = respDispatcher;
    }

    /**
     * 将通知消息放置到通知的缓存中
     * 
     * @param mailBox
     * @param url
     * @param array
     */
    public void addNotification(String mailBox,EMBUrl url, InnerEMessage[] array) 
    {
        // Only the first message of the array is forwarded, so the array must hold at least one.
        EmbInit.getNotificationDispatcher().addNotify(mailBox, url, array[0]);
    }

    /**
     * 将接收到的消息命令放置到命令缓存中
     * 
     * @param cmd
     */
    public void addCommand(InnerEMessage cmd) throws EMBException {
        // Commands from a local source are accepted even while the system is not ready.
        if(!SocketConfig.getInstance().isLocal(cmd.getSourceURL())&&!EmbInit.systemIsOk())//远端请求且系统未就绪时抛出异常
            throw new EMBException(EMBConst.SERVER_NOT_START, "server is starting!");
        cmdDispatcher.addCommand(cmd);
    }

    /**
     * 将接收到的同步消息响应结果放置到处理响应的缓存中
     * 
     * @param response
     */
    public void addResponse(InnerEMessage response) {
        responseDispatcher.dispatchResponse(response);
    }

    /**
     * 添加异常，并负责给客户端发送最后一条消息编辑完的消息
     * 
     * @param ex
     */
    public void addException(EMBException ex) {
        responseDispatcher.dispatchException(ex);
    }
    /**
     * 将本地的notify消息通知到其它transport协议通道
     * @param protocl
     * @param mailBoxName
     * @param notification
     */
    public void publishLocalNofityToOthers(String protocl,String mailBoxName, InnerEMessage notification){
        TransportSPI[] transportArray = EmbInit.getAllTransport();
        int count = transportArray.length;
        for(int i = 0; i < count; i++)
        {
            // The protocol of origin is skipped (case-insensitively) so the notification is not
            // republished on the transport it came from.
            if(transportArray[i].getProtocol().equalsIgnoreCase(protocl))
                continue;
            transportArray[i].publishNofityFromOtherTransport(mailBoxName, notification);
        }
    }
}
