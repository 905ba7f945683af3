/*
 * Defines the checked exception used by the forwarding API, with numeric error codes for mail,
 * serial-modem and SMS gateway failures. Callers usually build instances through CreateException,
 * which asks ErrorCodeI18n for the item matching a code. That item supplies the message label, the
 * stored code and the severity level. Optional extra text and a cause are added to the exception
 * as well. When no item is found, the result carries only a message and keeps the default code and
 * level fields.
 */
package com.talletia.ums.uep.api.psl.forwardinfo;

import com.talletia.ums.uep.api.util.ErrorCodeI18n;

public class ForwardinfoException extends Exception {

	 /**
	  * Every code is this base plus a distinct offset, so the codes run from 7101 to 7135 with no
	  * gaps. A new code should take the next unused offset so that it cannot collide with an
	  * existing lookup key.
	  */
	 private static final int BASE_ERROR_CODE = 7100;

	    //读配置文件错误
	    public static final int ERRCODE_READ_PROP_FILE = BASE_ERROR_CODE + 1;

	    //未设置邮件服务器
	    public static final int ERRCODE_WITHOUT_MAILSERVER_ADDR = BASE_ERROR_CODE + 2;

	    //未设置邮件发送地址
	    public static final int ERRCODE_WITHOUT_MAIL_FROMADDR = BASE_ERROR_CODE + 3;

	    //没有设置邮件接收地址
	    public static final int ERRCODE_WITHOUT_MAIL_TOADDR = BASE_ERROR_CODE + 4;

	    //邮件服务器要求身份验证但未设置用户信息
	    public static final int ERRCODE_WITHOUT_MAILSERVER_AUTH_USERINFO = BASE_ERROR_CODE + 5;

	    //邮箱地址不符合规则
	    public static final int ERRCODE_ERROR_MAILADDR_FORMAT = BASE_ERROR_CODE + 6;

	    //邮箱地址错误
	    public static final int ERRCODE_ERROR_MAILADDR = BASE_ERROR_CODE + 7;

	    //连接邮件服务器错误
	    public static final int ERRCODE_CONNECT_MAILSERVER = BASE_ERROR_CODE + 8;

	    //没有设置所使用的串口
	    public static final int ERRCODE_WITHOUT_SERIALADDR = BASE_ERROR_CODE + 9;

	    // 没有设置手机号码
	    public static final int ERRCODE_WITHOUT_PHONENUM = BASE_ERROR_CODE + 10;

	    //串口不存在
	    public static final int ERRCODE_NO_SUCH_PORT = BASE_ERROR_CODE + 11;

	    //串口被占用
	    public static final int ERRCODE_PORT_INUSE = BASE_ERROR_CODE + 12;

	    //不支持的操作
	    public static final int ERRCODE_UNSUPPORTED_COMM_OPERATION = BASE_ERROR_CODE + 13;

	    //操作串口时的异常错误
	    public static final int ERRCODE_SERIAL_I0_EXCEPTION = BASE_ERROR_CODE + 14;

	    //没有可用的串口
	    public static final int ERRCODE_WITHOUT_FREE_SERIAL = BASE_ERROR_CODE + 15;

	    //服务器不支持所使用的编码
	    public static final int ERRCODE_UNSUPPORTED_ENCODING = BASE_ERROR_CODE + 16;

	    /**
	     * 信息过长
	     */
	    public static final int ERRCODE_SMS_TOO_LONG = BASE_ERROR_CODE + 17;

	    /**
	     * Email正文、附件创建错误 error when creating text or attachment of email
	     */
	    public static final int ERRCODE_MAIL_ATTACH = BASE_ERROR_CODE + 18;

	    /**
	     * 电话号码无效
	     */
	    public static final int ERRCODE_INVALID_PHONE = BASE_ERROR_CODE + 19;
	    
	    /**
	     * Codes from 7120 to 7135 have no description here. The readable text for each is whatever
	     * label ErrorCodeI18n returns for it in CreateException.
	     */
	    public static final int ERRCODE_INVALID_HOST = BASE_ERROR_CODE + 20;
	    
	    public static final int ERRCODE_I0_EXCEPTION = BASE_ERROR_CODE + 21;
	    
	    public static final int ERRCODE_BADCOMMANDID_EXCEPTION = BASE_ERROR_CODE + 22;
	    
	    public static final int ERRCODE_NOTBOUND_EXCEPTION = BASE_ERROR_CODE + 23;
	    
	    public static final int ERRCODE_SMPPPROTOCOL_EXCEPTION= BASE_ERROR_CODE + 24;
	    
	    public static final int ERRCODE_CMPPPROTOCOL_EXCEPTION=BASE_ERROR_CODE + 25;
	    
	    public static final int ERRCODE_CMPPPCONNECT_EXCEPTION=BASE_ERROR_CODE + 26;
	    
	    public static final int ERRCODE_SGIPNOIP_EXCEPTION=BASE_ERROR_CODE + 27;
	    
	    public static final int ERRCODE_SGIPNOPORT_EXCEPTION=BASE_ERROR_CODE + 28;
	    
	    public static final int ERRCODE_SGIPNOLOGINNAME_EXCEPTION=BASE_ERROR_CODE + 29;
	    
	    public static final int ERRCODE_SGIPNOLOGINPASSWORD_EXCEPTION=BASE_ERROR_CODE + 30;
	    
	    public static final int ERRCODE_SGIPNOSPNUMBER_EXCEPTION=BASE_ERROR_CODE + 31;
	    
	    public static final int ERRCODE_SGIPNOLINKID_EXCEPTION=BASE_ERROR_CODE + 32;
	    
	    public static final int ERRCODE_SMGPCONNECT_EXCEPTION=BASE_ERROR_CODE + 33;
	    
	    public static final int ERRCODE_SMGPSEND_EXCEPTION=BASE_ERROR_CODE + 34;
	    
	    public static final int ERRCODE_SMGPCLOSE_EXCEPTION=BASE_ERROR_CODE + 35;

	    /**
	     * Shorthand for the three-argument factory, with no extra text and no cause.
	     */
	    public static ForwardinfoException CreateException(int errorCode) {
	        return CreateException(errorCode, null, null);
	    }

	    /**
	     * Builds the message from the label, or from an "Unknown Error code[n]" placeholder when
	     * the lookup finds nothing, then adds addInf after a single space. For example, code 7117
	     * with addInf "len=200" gives the label followed by " len=200". An unknown code such as
	     * 9999 gives "Unknown Error code[9999]".
	     */
	    public static ForwardinfoException CreateException(int errorCode, String addInf, Throwable cause) {
	        ForwardinfoException e = null;
	        ErrorCodeI18n errorCodeI18n = ErrorCodeI18n.getInstance();
	        ErrorCodeI18n.ErrorItem item = errorCodeI18n.getErrorItem(errorCode);
	        StringBuffer sb = new StringBuffer();

	        if (item == null) {
	            sb.append("Unknown Error code[").append(errorCode).append("]");
	        } else {
	            sb.append(item.getLabel());
	        }
	        if (addInf != null) {
	            sb.append(" ").append(addInf);
	        }

	        // The constructor is chosen by whether an item exists. Code and level are copied from
	        // the item rather than from the argument. Without an item, the message-only
	        // constructor leaves code at -1 and level at 2.
	        if ((cause != null) && (item != null)) {
	            e = new ForwardinfoException(item.getErrorCode(), item.getLevel(), sb.toString(), cause);
	        } else if (item != null) {
	            e = new ForwardinfoException(item.getErrorCode(), item.getLevel(), sb.toString());
	        } else {
	            e = new ForwardinfoException(sb.toString());
	        }
	        return e;
	    }

	    
	    /**
	     * Defaults of -1 and 2 remain for instances built by the no-argument or message-only
	     * constructors.
	     */
	    private int merrorCode = -1;
	    private int merrorLevel = 2;

	    public ForwardinfoException() {
	        super();
	    }

	    public ForwardinfoException(String desc) {
	        super(desc);
	    }

	    public ForwardinfoException(int errorCode, int errorLevel, String desc) {
	        super(desc);
	        this.merrorCode = errorCode;

	        this.merrorLevel = errorLevel;
	    }

	    public ForwardinfoException(int errorCode, int errorLevel, String desc, Throwable cause) {
	        super(desc, cause);
	        this.merrorCode = errorCode;

	        this.merrorLevel = errorLevel;
	    }

	    /**
	     * Returns -1 unless a constructor that takes an error code was used.
	     */
	    public int getErrorCode() {
	        return this.merrorCode;
	    }

	    public int getErrorLevel() {
	        return this.merrorLevel;
	    }
}
