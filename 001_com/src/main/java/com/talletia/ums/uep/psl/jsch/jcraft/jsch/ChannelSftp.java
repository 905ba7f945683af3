package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientEventListener;

import java.io.File;
import java.util.Vector;

/**
 * An SFTP channel with the toolkit's file operations on top of the SSH library's SFTP client:
 * files, file patterns ('*', '?' in the last name) and whole directories up and down, progress
 * reported to an FtpClientEventListener, and abort. Remote paths from the root ("/x") are taken
 * from the user's home directory, as an FTP server shows it (see rootDirChange).
 * Transfer modes: 0 overwrite, 1 resume, 2 append. Exist flags: 0 the remote file must exist,
 * 1 it must not exist, other values overwrite or create it (with its parent directories).
 */
public class ChannelSftp extends Channel {
	private final com.jcraft.jsch.ChannelSftp sftp;

	private String home = null;

	private volatile boolean aborted = false;

	/** byte count of the transfer that initsize announced */
	private long totalSize = 0;

	private long transferSize = 0;

	ChannelSftp(Session session, com.jcraft.jsch.ChannelSftp sftp, String type) {
		super(session, sftp, type);
		this.sftp = sftp;
	}

	public void connect() throws JSchException {
		super.connect();
		try {
			home = sftp.getHome();
		} catch (com.jcraft.jsch.SftpException e) {
			home = null;
		}
	}

	public void quit() {
		sftp.quit();
	}

	public boolean isPattern(String path) {
		return path.indexOf('*') >= 0 || path.indexOf('?') >= 0;
	}

	/**
	 * Maps a path from the FTP-style root to the server: '\' becomes '/', and a path from "/" that
	 * is not already inside the home directory is taken below the home directory.
	 */
	public String rootDirChange(String path) throws SftpException {
		String p = path.replace('\\', '/');
		if (!p.startsWith("/") || home == null || home.equals("/") || p.equals(home) || p.startsWith(home + "/")) {
			return p;
		}
		return home + p;
	}

	public String getHomePath() {
		return home;
	}

	public String pwd() {
		try {
			return sftp.pwd();
		} catch (com.jcraft.jsch.SftpException e) {
			return null;
		}
	}

	public void cd(String path) throws SftpException {
		try {
			sftp.cd(path);
		} catch (com.jcraft.jsch.SftpException e) {
			throw convert(e);
		}
	}

	public SftpATTRS stat(String path) throws SftpException {
		try {
			return new SftpATTRS(sftp.stat(path));
		} catch (com.jcraft.jsch.SftpException e) {
			throw convert(e);
		}
	}

	public Vector ls(String path) throws SftpException {
		try {
			Vector list = sftp.ls(path);
			Vector result = new Vector();
			for (int i = 0; i < list.size(); i++) {
				result.addElement(new LsEntry((com.jcraft.jsch.ChannelSftp.LsEntry) list.elementAt(i)));
			}
			return result;
		} catch (com.jcraft.jsch.SftpException e) {
			throw convert(e);
		}
	}

	public void rm(String path) throws SftpException {
		try {
			sftp.rm(path);
		} catch (com.jcraft.jsch.SftpException e) {
			throw convert(e);
		}
	}

	public void rename(String oldPath, String newPath) throws SftpException {
		try {
			sftp.rename(oldPath, newPath);
		} catch (com.jcraft.jsch.SftpException e) {
			throw convert(e);
		}
	}

	public void rmdir(String path) throws SftpException {
		rmdir(path, false);
	}

	/**
	 * With recursive, the content of the directory is removed first.
	 */
	public void rmdir(String path, boolean recursive) throws SftpException {
		if (recursive) {
			Vector list = ls(path);
			for (int i = 0; i < list.size(); i++) {
				LsEntry entry = (LsEntry) list.elementAt(i);
				String name = entry.getFilename();
				if (name.equals(".") || name.equals("..")) {
					continue;
				}
				String child = join(path, name);
				if (entry.entry.getAttrs().isDir()) {
					rmdir(child, true);
				} else {
					rm(child);
				}
			}
		}
		try {
			sftp.rmdir(path);
		} catch (com.jcraft.jsch.SftpException e) {
			throw convert(e);
		}
	}

	/**
	 * With recursive, missing parent directories are made too, and an existing directory is no
	 * error.
	 */
	public void mkdir(String path, boolean recursive) throws SftpException {
		try {
			if (!recursive) {
				sftp.mkdir(path);
				return;
			}
			String[] names = path.split("/");
			StringBuilder prefix = new StringBuilder(path.startsWith("/") ? "/" : "");
			for (int i = 0; i < names.length; i++) {
				if (names[i].length() == 0) {
					continue;
				}
				prefix.append(names[i]);
				String dir = prefix.toString();
				prefix.append('/');
				if (!exists(dir)) {
					sftp.mkdir(dir);
				} else if (!sftp.stat(dir).isDir()) {
					throw new SftpFileOperationException(4, dir + " is not a directory.");
				}
			}
		} catch (com.jcraft.jsch.SftpException e) {
			throw convert(e);
		}
	}

	/**
	 * Makes the parent directories of remoteFile; false when they cannot be made.
	 */
	public boolean mkReomteParentDir(String remoteFile) throws SftpException {
		int idx = remoteFile.lastIndexOf('/');
		if (idx <= 0) {
			return true;
		}
		try {
			mkdir(remoteFile.substring(0, idx), true);
			return true;
		} catch (SftpException e) {
			return false;
		}
	}

	public void put(String localFile, String remoteFile, FtpClientEventListener l, int mode) throws SftpException {
		try {
			sftp.put(localFile, remoteFile, monitor(l), mode);
		} catch (com.jcraft.jsch.SftpException e) {
			throw convert(e);
		}
		checkAbort();
	}

	public void putFile(String localFile, String remoteFile, int existflag, int mode, FtpClientEventListener l)
			throws SftpException {
		boolean exists = checkRemote(remoteFile, existflag);
		put(localFile, remoteFile, l, exists ? mode : 0);
	}

	/**
	 * Uploads the local files that match the pattern into remoteDir.
	 *
	 * @return the remote paths of the uploaded files
	 */
	public Vector putFiles(String localFiles, String remoteDir, int existflag, int mode, FtpClientEventListener l)
			throws SftpException {
		File pattern = new File(getlocalAbsolutePath(localFiles));
		File dir = pattern.getParentFile();
		Vector result = new Vector();
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			throw new SftpFileNotExistException(2, pattern.getParent() + " is not exist.");
		}
		byte[] glob = pattern.getName().getBytes();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile() && Util.glob(glob, files[i].getName().getBytes())) {
				String remote = join(remoteDir, files[i].getName());
				putFile(files[i].getPath(), remote, existflag, mode, l);
				result.addElement(remote);
			}
		}
		return result;
	}

	/**
	 * Uploads the content of localDir (files and sub-directories) into remoteDir.
	 */
	public void putDir(String localDir, String remoteDir, int existflag, int mode, FtpClientEventListener l)
			throws SftpException {
		if (!exists(remoteDir)) {
			mkdir(remoteDir, true);
		}
		File[] files = new File(getlocalAbsolutePath(localDir)).listFiles();
		if (files == null) {
			throw new SftpFileNotExistException(2, localDir + " is not exist.");
		}
		for (int i = 0; i < files.length; i++) {
			String remote = join(remoteDir, files[i].getName());
			if (files[i].isDirectory()) {
				putDir(files[i].getPath(), remote, existflag, mode, l);
			} else {
				putFile(files[i].getPath(), remote, existflag, mode, l);
			}
		}
	}

	public void get(String remoteFile, String localFile) throws SftpException {
		get(remoteFile, localFile, 0, null);
	}

	public void get(String remoteFile, String localFile, int mode, FtpClientEventListener l) throws SftpException {
		try {
			sftp.get(remoteFile, localFile, monitor(l), mode);
		} catch (com.jcraft.jsch.SftpException e) {
			throw convert(e);
		}
		checkAbort();
	}

	/**
	 * Downloads the remote files that match the pattern into localDir.
	 *
	 * @return the remote paths of the downloaded files
	 */
	public Vector getFiles(String remoteFiles, String localDir, int mode, FtpClientEventListener l)
			throws SftpException {
		int idx = remoteFiles.lastIndexOf('/');
		String parent = idx < 0 ? "" : remoteFiles.substring(0, idx + 1);
		Vector list = ls(remoteFiles);
		Vector result = new Vector();
		for (int i = 0; i < list.size(); i++) {
			LsEntry entry = (LsEntry) list.elementAt(i);
			if (entry.entry.getAttrs().isDir()) {
				continue;
			}
			String remote = parent + entry.getFilename();
			get(remote, new File(getlocalAbsolutePath(localDir), entry.getFilename()).getPath(), mode, l);
			result.addElement(remote);
		}
		return result;
	}

	/**
	 * Downloads the content of remoteDir (files and sub-directories) into localDir.
	 */
	public void getDir(String remoteDir, String localDir, int mode, FtpClientEventListener l) throws SftpException {
		File local = new File(getlocalAbsolutePath(localDir));
		local.mkdirs();
		Vector list = ls(remoteDir);
		for (int i = 0; i < list.size(); i++) {
			LsEntry entry = (LsEntry) list.elementAt(i);
			String name = entry.getFilename();
			if (name.equals(".") || name.equals("..")) {
				continue;
			}
			if (entry.entry.getAttrs().isDir()) {
				getDir(join(remoteDir, name), new File(local, name).getPath(), mode, l);
			} else {
				get(join(remoteDir, name), new File(local, name).getPath(), mode, l);
			}
		}
	}

	/**
	 * @return the byte count of all files below the remote directory
	 */
	public long glob_remoteDir_filesize(String remoteDir) throws SftpException {
		long sum = 0;
		Vector list = ls(remoteDir);
		for (int i = 0; i < list.size(); i++) {
			LsEntry entry = (LsEntry) list.elementAt(i);
			String name = entry.getFilename();
			if (name.equals(".") || name.equals("..")) {
				continue;
			}
			if (entry.entry.getAttrs().isDir()) {
				sum += glob_remoteDir_filesize(join(remoteDir, name));
			} else {
				sum += entry.entry.getAttrs().getSize();
			}
		}
		return sum;
	}

	/**
	 * @return the byte count of all files below the local directory
	 */
	public long glob_localDir_filesize(String localDir) {
		long sum = 0;
		File[] files = new File(getlocalAbsolutePath(localDir)).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			sum += files[i].isDirectory() ? glob_localDir_filesize(files[i].getPath()) : files[i].length();
		}
		return sum;
	}

	/**
	 * Announces the byte count of the next transfer, for the progress reported to the listener.
	 */
	public void initsize(long size) {
		totalSize = size;
		transferSize = 0;
	}

	public String getlocalAbsolutePath(String path) {
		if (new File(path).isAbsolute()) {
			return path;
		}
		return new File(sftp.lpwd(), path).getPath();
	}

	/**
	 * Makes the running and every later transfer on this channel stop.
	 */
	public void setAbort() {
		aborted = true;
	}

	public boolean isAborted() {
		return aborted;
	}

	/**
	 * Checks the remote file against existflag and, when it is missing, makes its parents.
	 *
	 * @return whether the remote file exists
	 */
	private boolean checkRemote(String remoteFile, int existflag) throws SftpException {
		boolean exists = exists(remoteFile);
		if (exists && existflag == 1) {
			throw new SftpFileExistException(11, remoteFile + " is exist.");
		}
		if (!exists) {
			if (existflag == 0) {
				throw new SftpFileNotExistException(2, remoteFile + " is not exist.");
			}
			if (!mkReomteParentDir(remoteFile)) {
				throw new SftpFileOperationException(4, "Can not create " + remoteFile + "'s parent.");
			}
		}
		return exists;
	}

	private boolean exists(String path) throws SftpException {
		try {
			sftp.stat(path);
			return true;
		} catch (com.jcraft.jsch.SftpException e) {
			if (e.id == com.jcraft.jsch.ChannelSftp.SSH_FX_NO_SUCH_FILE) {
				return false;
			}
			throw convert(e);
		}
	}

	private void checkAbort() throws SftpException {
		if (aborted) {
			throw new SftpAbortTransferException(254, "The transfer is aborted.");
		}
	}

	private static String join(String dir, String name) {
		return dir.endsWith("/") ? dir + name : dir + "/" + name;
	}

	private com.jcraft.jsch.SftpProgressMonitor monitor(FtpClientEventListener l) {
		return new Monitor(l);
	}

	static SftpException convert(com.jcraft.jsch.SftpException e) {
		String msg = e.getMessage();
		switch (e.id) {
		case 2:
		case 10:
			return new SftpFileNotExistException(e.id, msg);
		case 11:
			return new SftpFileExistException(e.id, msg);
		case 8:
			return new SftpCmdNotSupportedException(e.id, msg);
		case 6:
		case 7:
			return new SftpCommunicationException(e.id, e);
		default:
			return new SftpFileOperationException(e.id, msg);
		}
	}

	/**
	 * Passes the progress of a transfer to the listener: the bytes so far (onTransferSize) and the
	 * percentage of the announced size (onTransfer); stops the transfer once it is aborted.
	 */
	private class Monitor implements com.jcraft.jsch.SftpProgressMonitor {
		private final FtpClientEventListener l;

		private String file;

		private long total;

		private long percent = -1;

		Monitor(FtpClientEventListener l) {
			this.l = l;
		}

		public void init(int op, String src, String dest, long max) {
			file = src;
			total = totalSize > 0 ? totalSize : max;
		}

		public boolean count(long count) {
			transferSize += count;
			if (l != null) {
				l.onTransferSize(file, transferSize);
				if (total > 0 && transferSize * 100 / total != percent) {
					percent = transferSize * 100 / total;
					l.onTransfer(file, percent);
				}
			}
			return !aborted;
		}

		public void end() {
		}
	}

	/**
	 * One entry of a directory listing.
	 */
	public static class LsEntry {
		final com.jcraft.jsch.ChannelSftp.LsEntry entry;

		LsEntry(com.jcraft.jsch.ChannelSftp.LsEntry entry) {
			this.entry = entry;
		}

		public String getFilename() {
			return entry.getFilename();
		}

		public String getLongname() {
			return entry.getLongname();
		}
	}
}
