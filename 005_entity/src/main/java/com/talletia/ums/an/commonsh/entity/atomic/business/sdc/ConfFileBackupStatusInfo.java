/*
 * Reports the progress of a configuration backup as one of the OPER_STATUS codes, plus a failure
 * reason; both are public fields that callers set directly.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.sdc;

import java.io.Serializable;

public class ConfFileBackupStatusInfo implements Serializable{
    public static final int OPER_STATUS_NOTSTARTED = 1;           //未开始
    public static final int OPER_STATUS_DOWNLOADING = 2;       // 正在下载全备份数据
    public static final int OPER_STATUS_UPLOADING = 3;          // 正在上传ems全备份数据
    public static final int OPER_STATUS_SYNCHRONIZING = 4;   // 正在同步
    public static final int OPER_STATUS_SUCCESS = 5;		         //同步操作成功
    public static final int OPER_STATUS_FAILED = 6;		         //同步操作失败
    public static final int OPER_STATUS_MASTERSUCCESSSLAVEFAILED = 7;    //父网元同步成功,子网元同步操作失败
	/**
	 * Starts at -1, outside the codes 1 to 7, so a status that was never assigned can be told
	 * apart from NOTSTARTED.
	 */
	public int operStatus = -1;
	// 失败原因
	public String failureReason;
}
