/*
 * Sends an SMS to one phone number, reporting the outcome as a boolean or a ForwardinfoException.
 */
package com.talletia.ums.uep.api.psl.forwardinfo.entity;

import com.talletia.ums.uep.api.psl.forwardinfo.ForwardinfoException;

/**
 *
 * 短信发送
 */
public interface SmsSend {

    public boolean send(String phoneNumber, String content) throws ForwardinfoException;
    
    public void close()throws ForwardinfoException;
}
