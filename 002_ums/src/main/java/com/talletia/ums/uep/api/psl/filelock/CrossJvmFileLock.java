/*
 * Wraps one held cross-JVM lock together with the marker file and the RandomAccessFile behind its
 * channel, so they can be released together. release() frees the lock, closes the channel, closes
 * the file and deletes the marker file, in that order. Each step still runs if an earlier one
 * failed. If the object is finalized while still holding its lock, finalize() logs an error and
 * calls release() itself.
 */
package com.talletia.ums.uep.api.psl.filelock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import org.apache.log4j.Logger;

public class CrossJvmFileLock {
	FileLock filelock = null;
	File specular_file = null;
	RandomAccessFile randomAF = null;

	private static Logger log = Logger.getLogger(CrossJvmFileLock.class.getName());

	public CrossJvmFileLock(FileLock filelock, File specular_file, RandomAccessFile randomAF) {
		this.filelock = filelock;
		this.specular_file = specular_file;
		this.randomAF = randomAF;
	}

	/**
	 * @throws IOException Cant release fileLock normally.
	 */
	public void release() throws IOException {

		// Set by any failed close step and checked only at the end, so that one failure does not
		// skip the later steps or the deletion.
		boolean isErr = false;
		try {
			filelock.release();
		} catch (IOException ie) {
			log.warn("release file lock err.(" + this.specular_file.getName() + ")");
			isErr = true;
		}
		try {
			filelock.channel().close();
		} catch (IOException ie) {
			log.warn("close filelock channel err.(" + this.specular_file.getName() + ")");
			isErr = true;
		}

		try {
			randomAF.close();
		} catch (IOException ie) {
			log.warn("close filelock RandomAccessFile err.(" + this.specular_file.getName() + ")");
			isErr = true;
		}

		// The marker file is deleted even when a close step failed, and the boolean result of
		// delete is ignored.
		specular_file.delete();

		// A null lock marks this object as released, so finalize() will not call release() on it
		// again.
		filelock = null;
		if (isErr) {
			throw new IOException();
		}
	}

	public boolean isValid() {
		return filelock.isValid();
	}

	@Override
	public void finalize() throws Throwable {
		if (filelock != null) {
			String filename = null;
			if (specular_file != null) {
				filename = specular_file.getName();
				// Strips the marker prefix for the log message, so ".gfl-data.txt" is logged as
				// "data.txt".
				if (filename != null && filename.startsWith(CrossJvmFileLockService.prefix_SpecularFile)) {
					filename = filename.substring(CrossJvmFileLockService.prefix_SpecularFile.length());
				}
			}
			log.error("filelock(" + filename + ") closed for you," + "Please check it yourself.");
			this.release();
		}
	}
}
