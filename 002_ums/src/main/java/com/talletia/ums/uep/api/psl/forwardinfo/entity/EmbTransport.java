package com.talletia.ums.uep.api.psl.forwardinfo.entity;

import com.talletia.ums.uep.api.psl.forwardinfo.ForwardinfoException;

/**
 * 
 * 发送EMB消息
 */
public interface EmbTransport {
  
  //消息Code
  public static final String EMBCODE = "60001000";
  
  //邮箱名称
  public static final String MAILBOX = "FORWARDINFO_MAILBOX";
     
  /**
   * 
   * 发送EMB消息
   * @param title 消息标题
   * @param content 消息内容
   * @throws ForwardinfoException
   */
  public void send(String title, String content) throws ForwardinfoException;
}
