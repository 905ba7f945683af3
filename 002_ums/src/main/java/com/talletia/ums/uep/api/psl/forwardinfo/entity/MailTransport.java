package com.talletia.ums.uep.api.psl.forwardinfo.entity;

import com.talletia.ums.uep.api.psl.forwardinfo.ForwardinfoException;

/**
 * Description: <br>
 * 邮件发送类
 * <br>
 */
public interface MailTransport {

    /**
     * Sends a mail with only a recipient and title; the richer overloads add content, copy
     * addresses and attachments.
     */
    public boolean send(String toAddress, String title) throws ForwardinfoException;

    /**
     * 发送电子邮件
     * @param toAddress   接受地址
     * @param title       标题
     * @param content     内容
     * @param addressCc   抄送
     * @return 发送成功则为true 否则抛出异常
     * @throws ForwardinfoException
     * @exception ForwardinfoException
     */
    public boolean send(String toAddress, String title, String content, String addressCc)
        throws ForwardinfoException;

    /**
     * 发送电子邮件
     * @param toAddress    接受地址
     * @param title        标题
     * @param content      内容
     * @param addressCc    抄送
     * @param attachments  附件
     * @return  发送成功则为true 否则抛出异常
     * @throws ForwardinfoException    FM异常
     */
    public boolean send(String toAddress, String title, String content, String addressCc,
                        EmailAttachment[] attachments) throws ForwardinfoException;

    /**
     * 发送电子邮件
     * @param toAddress    接受地址
     * @param title        标题
     * @param content      内容
     * @param addressCc    抄送
     * @param address2Cc 
     * @param attachments  附件
     * @return 发送成功则为true 否则抛出异常
     * @throws ForwardinfoException  FM异常
     */
    public boolean send(String toAddress, String title, String content, String addressCc,
                        String address2Cc, EmailAttachment[] attachments) throws ForwardinfoException;

    /**
     * 测试 Mail 服务器是否可联接
     * @return 可联接返回 true
     */
    public boolean isMailServerConnected() throws ForwardinfoException;

    /**
     * Releases the mail transport; it declares no checked exception, unlike the SMS close methods.
     */
    public void close();
}
