/*
 * Carries an error code plus an optional title and detail text, and builds a display message from
 * them. getErrorTitle fills {n} placeholders in the title from args, getDetailInfo falls back from
 * the stored detail to the cause's text and then to the title, and getMessage joins title and
 * detail. When both are empty, getMessage instead looks up a label for the hex error code in an
 * I18n resource.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.I18n;

import java.text.MessageFormat;

public class CLISException extends Exception {

	private static final long serialVersionUID = -2491698064115667095L;
	
	/**
	 *  错误码
	 * */
	private long errorCode = 0l;
	
	/**
	 *  错误信息
	 * */
	private String errorDetailInfo = null;
	
	/**
	 * Starts as an empty array and setArgs ignores null, so args stays non-null unless a subclass
	 * changes it.
	 */
	private String[] args = new String[0];
	
	private String errorTitle = null;

	/**
	 * 和xml文件中oerror节点的ommErrorCode属性对应，用于区分不同的错误
	 */
	private long ommErrorCode = 0l;
	
	private long originalErrorCode=0l;
	
	public CLISException(long errcode) {
		this.errorCode = errcode;
	}

	public CLISException(long errcode, ErrorCodeException lxe) {
		super(lxe);
		this.errorCode = errcode;
	}
	
	/**
	 * The second argument is stored as detail text, not as a code, so errorCode stays 0 and
	 * getMessage never does the I18n lookup for these instances.
	 */
	public CLISException(String errorTitle, String errorCode) {
		super();
		this.errorTitle = errorTitle;
		this.errorDetailInfo = errorCode;
	}
	
	public void setArgs(String[] args) {
		if(args == null) {
			return;
		}
		this.args = args;
	}

	public String[] getArgs() {
		return args;
	}

	public long getErrorcode() {
		return errorCode;
	}

	public void setDetailInfo(String detailInfo) {
		this.errorDetailInfo = detailInfo;
	}

	public String getErrorTitle() {
		// With no args the title comes back raw, placeholders included.
		if(args == null || args.length == 0 || errorTitle == null) {
			return errorTitle;
		}
		
		return MessageFormat.format(errorTitle, args);
	}

	public String getDetailInfo() {
		String info = null;
		
		// An empty detail string counts as absent, just like null.
		if(errorDetailInfo != null && !errorDetailInfo.equals("")) {
			info = errorDetailInfo;
		} else {
		    Throwable cause = getCause();
		    if(cause != null) {
		    	if(cause instanceof ErrorCodeException) {
		    		info = ((ErrorCodeException)cause).getDisplayText();
		    	} else {
		    		info = cause.getMessage();
		    	}
		    }
		}
		
		if(info == null) {
			return getErrorTitle();
		}
		
		return info;
	}

	@Override
	public String getMessage() {
		String mes = getErrorTitle();
		String detailInfo = getDetailInfo();
		// Only when both parts are null or empty does the code fall back to the error-code label.
		if((mes == null || mes.equals("")) && (detailInfo == null || detailInfo.equals(""))) {
			I18n i18n = I18n.getInstance("uca-mml-clisException-errorcode-i18n.xml");
			if(errorCode != 0 && i18n != null) {
				// Example: errorCode 255 gives the key "ERROR_ff"; a negative code gives 16 hex
				// digits.
				String errCodeKey = "ERROR_" + Long.toHexString(errorCode);
				mes = i18n.getLabelValue(errCodeKey);
				if(mes != null && args != null && args.length > 0) {
					mes = MessageFormat.format(mes, args);
				}
				// An unknown code has no label (null) or the key itself; either way the message
				// is empty instead of the raw key.
				if(mes == null || mes.equals(errCodeKey)) {
					return "";
				}
			} else {
				return "";
			}
		} else if(mes == null || mes.equals("")) {
			return getDetailInfo();
		} else {
			if(detailInfo == null || detailInfo.equals("")) {
				return mes;
			} else {
			    // Title and detail that differ only by surrounding spaces are shown once.
			    if(mes.trim().equals(detailInfo.trim())) {
			    	return mes;
			    } else {
			    	mes = mes + " " + detailInfo;
			    }
			}
		}
		return mes;
	}

	public void setErrorTitle(String title) {
		this.errorTitle = title;
	}

	
	/**
	 * 和xml文件中oerror节点的ommErrorCode属性对应，用于区分不同的错误
	 */
	public void setOmmErrorCode(long errorCode) {
		this.ommErrorCode = errorCode;
	}

	/**
	 * 和xml文件中oerror节点的ommErrorCode属性对应，用于区分不同的错误
	 */
	public long getOmmErrorCode() {
		return ommErrorCode;
	}

	public long getOriginalErrorCode() {
		return originalErrorCode;
	}

	public void setOriginalErrorCode(long originalErrorCode) {
		this.originalErrorCode = originalErrorCode;
	}

}
