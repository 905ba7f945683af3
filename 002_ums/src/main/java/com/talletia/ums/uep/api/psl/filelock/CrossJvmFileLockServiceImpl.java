package com.talletia.ums.uep.api.psl.filelock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/**
 * Locks a file for all JVMs of this machine through an NIO lock on its lock file, which lies next
 * to it and is named with prefix_SpecularFile. A lock held by another thread of this JVM counts as
 * held too. Bind it under CrossJvmFileLockService.ROLE.
 */
public class CrossJvmFileLockServiceImpl implements CrossJvmFileLockService {

	/** Pause between two tries of Lock while the file is locked. */
	private static final long RETRY_MILLIS = 50;

	public CrossJvmFileLock tryLock(File file_need_lock) throws CrossJvmFileLockException {
		File specular = new File(file_need_lock.getAbsoluteFile().getParentFile(),
				prefix_SpecularFile + file_need_lock.getName());
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(specular, "rw");
			FileLock lock = raf.getChannel().tryLock();
			if (lock != null) {
				return new CrossJvmFileLock(lock, specular, raf);
			}
		} catch (OverlappingFileLockException lockedInThisJvm) {
		} catch (IOException e) {
			close(raf);
			throw new CrossJvmFileLockException(e);
		}
		close(raf);
		return null;
	}

	public CrossJvmFileLock Lock(File file_need_lock) throws CrossJvmFileLockException {
		CrossJvmFileLock lock;
		while ((lock = tryLock(file_need_lock)) == null) {
			try {
				Thread.sleep(RETRY_MILLIS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new CrossJvmFileLockException(e);
			}
		}
		return lock;
	}

	private static void close(RandomAccessFile raf) {
		if (raf != null) {
			try {
				raf.close();
			} catch (IOException ignore) {
			}
		}
	}
}
