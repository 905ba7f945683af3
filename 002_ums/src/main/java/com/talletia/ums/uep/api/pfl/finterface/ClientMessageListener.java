package com.talletia.ums.uep.api.pfl.finterface;

/**
* <p>
* 客户端FI监听接口.
*/
public interface ClientMessageListener{

    /**
    * 接收客户端FI消息.
    * @param message 收到的FI消息对象
    */
    void onClientMessage(FIMessage message);
}
