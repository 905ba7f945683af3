package com.talletia.ums.uep.util.impl.logging.appender;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class LockManager {

	private File file = null;
	private RandomAccessFile randomAccessFile = null;
	private FileChannel fileChannel = null;
	private FileLock fileLock = null;

	
	/**
	 * The lock file has the log's name, placed in a "loglock" folder under the log's parent path.
	 * Every "log" in that path is replaced by "temp": for example "/a/log/x.log" gives
	 * "/a/temp/loglock/x.log". The parent must not be null.
	 */
	public LockManager(File f) {
		String filename = f.getName();
		String parentpath = f.getParent().replaceAll("log","temp");
		File tempfolder = new File(parentpath, "loglock"); 
		File lockfile = new File(tempfolder, filename); 	
		file = lockfile;
	}

	/**
	 * 取锁
	 * 
	 * @return 若是取锁成功返回true,否则返回false
	 */
	public boolean tryLock() {
		// Any failure, including a lock held by another process, releases what was opened and
		// returns false.
		try {
		    file.getParentFile().mkdirs(); 
			randomAccessFile = new RandomAccessFile(file, "rw");
			fileChannel = randomAccessFile.getChannel();
			fileLock = fileChannel.tryLock();
		} catch (Throwable t) {
			fileLock = null;
		}
		if (fileLock == null) {
			releaseLock();
		}
		return fileLock != null;
	}

	/**
	 * 释放锁，并从机器删除锁文件
	 */
	public void releaseLock() {
		// The lock is released, then the channel and file are closed, and then the lock file is
		// deleted, only if this manager held the lock. Each step ignores its own error so the rest
		// still run.
		if (fileLock != null) {
			try {
				fileLock.release();
			} catch (Throwable t) {
			}
		}
		if (fileChannel != null) {
			try {
				fileChannel.close();
			} catch (Throwable t) {
			}
		}
		if (randomAccessFile != null) {
			try {
				randomAccessFile.close();
			} catch (Throwable t) {
			}
		}

		if (fileLock != null && file != null && file.exists()) {
			try {
				file.delete();
			} catch (Throwable t) {
			}
		}
	}
}
