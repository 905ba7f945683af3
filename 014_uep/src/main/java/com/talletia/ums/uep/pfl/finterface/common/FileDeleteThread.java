/*
 * Runnable that, until setExitFlag is called, deletes the plain files in one directory whose
 * last-modified time is older than a given number of minutes, then sleeps for the scan interval
 * and repeats. Subdirectories are left alone. Errors in a scan or in the sleep are logged and the
 * loop goes on.
 */
package com.talletia.ums.uep.pfl.finterface.common;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;

/**
* <i>目录定时删除线程</i>
*/
public class FileDeleteThread implements Runnable {

	private static final long DEFAULT_FILE_OLDTIME = 60;

	private static final long DEFAULT_SCAN_INTERVAL = 10;

	private static final long MILSECOND_IN_ONE_MINUTE = 60 * 1000;

	private static DebugPrn dMsg = new DebugPrn(FileDeleteThread.class.getName());

	private String scanDir = null;// 扫描目录

	private long oldTime = DEFAULT_FILE_OLDTIME;// 删除旧于指定时间的文件（分钟）

	private long interval = DEFAULT_SCAN_INTERVAL;// 扫描时间间隔（分钟）

	private boolean bExit = false;

	/**
	 * @param dir 扫描的目录
	 * @param fileMin 删除超过时间的文件（分钟为单位）
	 * @param intervalMin 扫描时间间隔(分钟为单位)
	 */
	public FileDeleteThread(String dir, long fileMin, long intervalMin) {
		scanDir = dir;
		oldTime = fileMin;
		interval = intervalMin;
		bExit = false;
	}

	/**
	 *退出线程
	 */
	public void setExitFlag() {
		bExit = true;
	}

	/**
	 * 定时扫描并删除指定目录下超过指定时间的文件
	 */
	public void run() {
		Thread.currentThread().setName("UCA_FINTERFACE FileDeleteThread");
		// bExit is checked only between passes, so setExitFlag takes effect only after the current
		// scan and sleep have finished.
		while (!bExit) {
			try {
				dMsg.info("Scan dir " + scanDir);
				// The cutoff is in milliseconds: with oldTime 60, a file last modified more than
				// 3,600,000 ms ago is deleted.
				long deleteTime = System.currentTimeMillis() - oldTime * MILSECOND_IN_ONE_MINUTE;
				File dir = new File(scanDir);
				File[] files = dir.listFiles();
				// listFiles returns null for a directory that is missing or cannot be read, and
				// that case is treated as empty.
				int count = (files == null) ? 0 : files.length;
				for (int i = 0; i < count; i++) {
					File scanFile = files[i];
					if (scanFile.isFile() && scanFile.lastModified() < deleteTime) {
						dMsg.info("Delete file:" + scanFile.getAbsolutePath());
						scanFile.delete();
					}
				}

				dMsg.info("Directory Scan End!");
			} catch (Throwable t) {
				dMsg.warn("Scan dir " + scanDir + " error", t);
			}

			try {
				Thread.currentThread();
				Thread.sleep(interval * MILSECOND_IN_ONE_MINUTE);
			} catch (Throwable t) {
				dMsg.warn("sleep error", t);
			}

		}
	}

}
