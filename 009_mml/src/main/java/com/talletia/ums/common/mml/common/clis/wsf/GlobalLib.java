package com.talletia.ums.common.mml.common.clis.wsf;

import com.talletia.ums.uep.api.ServiceAccess;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;

public class GlobalLib {

	public static long MAX_BATCH_FILE_SIZE = 500;

	public static  String MAX_BATCH_FILE_SIZE_DEPLOY = "deploy.mml.max.batch.file.size";

	// 默认DOS字体
	public static String DOS_FONT_NAME = "Monospaced";

	public static int DOS_FONT_SIZE = 14;

	public static int DOS_FONT_STYLE = Font.PLAIN;

	public static Font DOS_FONT = new Font(GlobalLib.DOS_FONT_NAME, GlobalLib.DOS_FONT_STYLE, GlobalLib.DOS_FONT_SIZE);

	public static final Font CMD_RESULT_FONT = new Font("Monospaced", Font.PLAIN, 14);

	// 默认DOS前景色
	public static Color DOS_FORE_COLOR = Color.GREEN;

	// 默认DOS背景色
	public static Color DOS_BACK_COLOR = Color.BLACK;

	// 命令消息是否折行
	public static boolean CMD_INPUT_WRAP = false;

	// 命令消息是否折行
	public static boolean CMD_OUTPUT_WRAP = false;
	
	// 命令消息是否自动提交
	public static boolean AUTO_COMMIT = true;

	// 批量执行命令出错后是否停止执行
	public static boolean STOP_WHEN_BATCHERROR = true;

	// 是否接收广播消息
	public static boolean RECIEVE_BROAD_MSG = false;

	// 命令输出窗口的最大行数
	public static int WIN_MAX_LINES = 100000;

	public static final String EMS_AMO = "ems";

	public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	// 命令结果输出日志路径
	public static String CMD_OUTPUT_LOG_FILE = "";
	// 广播消息日志路径
	public static String BROAD_MSG_LOG_FILE = "";
	// 上报消息日志路径
	public static String MSG_UP_LOG_FILE = "";
	// 界面特殊命令处理，以下命令不在流中输出，而是直接清除
	public static HashMap SYS_CMD = new HashMap();

	static {
		// Both forms, with and without the trailing semicolon, are listed because callers look up
		// the raw command text.
		SYS_CMD.put("cls", "cls");
		SYS_CMD.put("cls;", "cls;");
	}
	
	/**
	 * The property value is read as a count of 1024-byte units, so "500" gives 512000; a missing
	 * or non-numeric value falls back to MAX_BATCH_FILE_SIZE, which is read in the same units.
	 */
	public static long getMaxBatchSize() {
		long size = 0;
		try {
			String maxFileSize = ServiceAccess.getSystemSupportService().getUMSProperty("uca.mml.import.file.size");
			// Long.valueOf throws on null or non-numeric text, and that exception is what sends
			// control to the fallback below.
			size = 1024 * Long.valueOf(maxFileSize);
		} catch (Exception e) {
			size = 1024 * MAX_BATCH_FILE_SIZE;
		}
		return size;
	}
}
