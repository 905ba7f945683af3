package com.talletia.ums.uep.api.psl.filelock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Locks a file for all JVMs of this machine through an NIO lock on its lock file, which lies next
 * to it and is named with prefix_SpecularFile. A lock held in this JVM counts as held too; its
 * lock file is then not opened again, since closing any channel of a file drops the locks this JVM
 * holds on it. Bind it under CrossJvmFileLockService.ROLE.
 */
public class CrossJvmFileLockServiceImpl implements CrossJvmFileLockService {

	/** Pause between two tries of Lock while the file is locked. */
	private static final long RETRY_MILLIS = 50;

	/** Lock files whose lock this JVM holds. */
	private static final Set<String> HELD = ConcurrentHashMap.newKeySet();

	/**
	 * A lock that is no longer held in this JVM once released.
	 */
	private static class HeldLock extends CrossJvmFileLock {
		private final String key;

		HeldLock(FileLock lock, File specular, RandomAccessFile raf, String key) {
			super(lock, specular, raf);
			this.key = key;
		}

		@Override
		public void release() throws IOException {
			try {
				super.release();
			} finally {
				// This is in finally, so the key is freed even when releasing the NIO lock fails.
				HELD.remove(key);
			}
		}
	}

	public CrossJvmFileLock tryLock(File file_need_lock) throws CrossJvmFileLockException {
		File specular = new File(file_need_lock.getAbsoluteFile().getParentFile(),
				prefix_SpecularFile + file_need_lock.getName());
		String key = specular.getAbsolutePath();
		// The key is claimed before the file is opened, so a second try from any thread of this
		// JVM fails at once instead of opening the lock file again.
		if (!HELD.add(key)) {
			return null;
		}
		RandomAccessFile raf = null;
		try {
			// Mode "rw" creates the lock file if it does not exist.
			raf = new RandomAccessFile(specular, "rw");
			FileLock lock = raf.getChannel().tryLock();
			if (lock != null) {
				return new HeldLock(lock, specular, raf, key);
			}
		} catch (IOException e) {
			close(raf);
			HELD.remove(key);
			throw new CrossJvmFileLockException(e);
		}
		// Another process holds the lock. The channel is closed and the key freed so that a later
		// try can succeed.
		close(raf);
		HELD.remove(key);
		return null;
	}

	public CrossJvmFileLock Lock(File file_need_lock) throws CrossJvmFileLockException {
		CrossJvmFileLock lock;
		// There is no time limit; this loops until the lock is got or the thread is interrupted.
		while ((lock = tryLock(file_need_lock)) == null) {
			try {
				Thread.sleep(RETRY_MILLIS);
			} catch (InterruptedException e) {
				// The interrupt flag is set again for the caller before the failure is reported.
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
