package com.talletia.ums.uep.api.psl.filelock;

import java.io.File;

/**
 * ROLE is the class name, used as the service lookup key.
 */
public interface CrossJvmFileLockService {
	public static final String ROLE = CrossJvmFileLockService.class.getName();
	/**
	 * Lock files are named with this prefix; finalize strips it when logging.
	 */
	public static final String prefix_SpecularFile = ".gfl-";

	/**
	 * if lock succeed then return CrossJvmFileLock.
	 * make sure to call CrossJvmFileLock.release() when such as obsolete.
	 * 
	 * @param file_need_lock
	 *            A File instance to get lock with.
	 * @return CrossJvmFileLock return it if got lock,it should release before program will end,or thread will block waits.
	 *         If return null,it means the file is locked by other.
	 */
	CrossJvmFileLock tryLock(File file_need_lock) throws CrossJvmFileLockException;

	/**
	 * if lock succeed then return CrossJvmFileLock.
	 * make sure to call CrossJvmFileLock.release() when such as obsolete.
	 * 
	 * @return if not locked, it'll return CrossJvmFileLock and this thread gained global Lock now; if locked,
	 *         this thread'll get blocked waits.
	 */
	CrossJvmFileLock Lock(File file_need_lock) throws CrossJvmFileLockException;
}
