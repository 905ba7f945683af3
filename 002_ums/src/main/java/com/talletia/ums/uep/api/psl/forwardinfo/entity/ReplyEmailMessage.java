package com.talletia.ums.uep.api.psl.forwardinfo.entity;

import java.util.Date;

/**
 * 功能描述：用来回复邮件的接口
 */
public interface ReplyEmailMessage {

	/**
	 * 获得邮件发送者的邮件地址
	 * 
	 * @return 邮件发送者的邮件地址
	 */
	public String getFromAddress();

	/**
	 * 获得邮件的主题
	 * 
	 * @return 邮件主题
	 */
	public String getTitle();

	/**
	 * 获得邮件的内容
	 * 
	 * @return 邮件内容
	 */
	public String getContent();

	/**
	 * 获得邮件接收日期
	 * 
	 * @return Date 邮件接收日期
	 */
	public Date getReceiveDate();

}
