/*
 * Sends SMS over CDMA, with a per-message success flag and a close call that ends its use.
 */
package com.talletia.ums.uep.api.psl.forwardinfo.entity;

import com.talletia.ums.uep.api.psl.forwardinfo.ForwardinfoException;

/**
 * 
 * 支持CDMA方式的短信转发接口
 */
public interface SmsSendForCDMA {

    public boolean send(String phoneNumber, String content) throws ForwardinfoException;
    
    public void close() throws ForwardinfoException;
}
