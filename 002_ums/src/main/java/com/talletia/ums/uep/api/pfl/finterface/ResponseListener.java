package com.talletia.ums.uep.api.pfl.finterface;

/**
 * <p>FI消息监听接口</p>
 * <p>当前消息被正确响应或者发送失败时调用</p>
 */

public interface ResponseListener
{

  /**
   * 正确监听消息体 当一个正确被回应消息后处理
   * @param response FIMessage 正确回应的消息
   */
  void onResponse(FIMessage response);

  /**
   * 异常监听 消息发送异常时的处理
   * @param ex FIException FI异常
   */
  void onException(FIException ex);

  /**
   * 监听发送结束 消息正确被回应或者异常时都将调用该函数
   *
   */
  void onFinish();
}
