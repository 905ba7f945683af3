/*
 * Keeps batch-file MML tasks in step between a local runtime directory and an FTP server whose
 * FtpContext is looked up through JNDI. writeIni fetches the uploaded batch script and copies it
 * into a directory named after the task timestamp. It then writes an ini listing the commands, the
 * script name and the resource object, and uploads that directory. deleteIni and delTaskScript
 * remove task directories, and the readIniFile methods parse an ini back into IniFileInfo
 * sections. Each FTP helper opens its own client, does one operation, logs failures instead of
 * throwing them, and quits the client in finally.
 */
package com.talletia.ums.common.mml.common.timetask;

import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientService;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class IniFileUtil {

	/**
	 * Keys written by writeIni and matched by startsWith in the readers, so a line whose key only
	 * begins with one of these also matches.
	 */
	private static String INDEX = "index";
	private static String SWITCH_CMD = "switchCmd";
	private static String RESOURCE_OID = "resourceOid";
	private static String SCRIPT_FILE = "scriptFile";
	private static DebugPrn log = new DebugPrn(IniFileUtil.class.getName());

	/**
	 * 把mml命令写到ini文件
	 */
	public static void writeIni(MmlTaskInfo task) {
		// Only batch-file tasks get an ini; any other task returns with nothing written.
		if (!task.isBatchFileTask()) {
			return;
		}
		// The timestamp names both the local task directory and its ini; for timestamp T the ini
		// is the RUNTIME_PATH prefix plus the task runtime path plus T/T.ini.
		String taskTimestamp = MmlTaskUtil.getTaskTimestamp(task.getTaskId());

		String timetaskDir = MMLUsfConst.RUNTIME_PATH
				+ MmlTaskContext.RUNTIME_PATH + taskTimestamp;

		File file = new File(timetaskDir);
		// An existing directory is wiped first, so files left from an earlier run are not uploaded
		// again.
		if (file.exists()) {
			MMLToolUtilities.deleteDirectory(timetaskDir);
		}

		file.mkdirs();

		// 把产生的目标文件复制到时间戳目录下。
		String path = task.getBatchFilePath();
		log.info("writeIni getBatchFilePath" + path);
		// The name is cut after the last '/' and then after the last '\', so both path styles give
		// the bare name; for example "a/b\c.mml" becomes "b\c.mml" and then "c.mml".
		String tempName = path.substring(path.lastIndexOf("/") + 1, path
				.length());
		tempName = tempName.substring(tempName.lastIndexOf("\\") + 1, tempName
				.length());
		log.info("writeIni tempName" + tempName);
		String fileName = MMLUsfConst.RUNTIME_PATH
				+ MmlTaskContext.RUNTIME_PATH + tempName;

		// Download errors are only logged, so the local file's existence is the one sign that the
		// fetch worked; without it the method stops before touching the remote copy.
		getTaskFileFromRemote(MmlTaskContext.RUNTIME_PATH + tempName);
		if (!new File(fileName).exists()) {
			log.error("writeIni batch file not fetched " + fileName);
			return;
		}
		// The remote upload copy is deleted only once the file is held locally.
		delTaskFileScript(MmlTaskContext.RUNTIME_PATH + tempName);

		// The copy is skipped silently when the local file does not exist.
		copyFile(fileName, timetaskDir + File.separator + tempName);
		log.info("writeIni objectfile " + timetaskDir + File.separator
				+ tempName);

		// 复制完成后删除本地临时文件
		MMLToolUtilities.deleteFile(fileName);

		// The ini sits beside the copied script inside the timestamp directory, so the upload
		// below carries both.
		String taskIniName = timetaskDir + File.separator + taskTimestamp
				+ ".ini";

		StringBuffer fileContent = new StringBuffer();
		// Example: commands {"A","B"}, script x.mml and resource R give the lines index=1,
		// switchCmd1=A, switchCmd2=B, scriptFile=x.mml, resourceOid=R; each command is followed by
		// '\n' through string concatenation, and newFile's println adds one more line break at the
		// end.
		fileContent.append(INDEX).append("=").append(1);
		fileContent.append('\n');
		String[] mmls = task.getMml();

		for (int i = 0; i < mmls.length; i++) {
			fileContent.append(SWITCH_CMD).append(i + 1).append("=").append(
					mmls[i] + '\n');
		}
		fileContent.append(SCRIPT_FILE).append("=").append(
				tempName + '\n');

		fileContent.append(RESOURCE_OID).append("=").append(
				task.getResourceObjName() + '\n');
		newFile(taskIniName, fileContent.toString());

		// The whole timestamp directory is uploaded under the same relative name on the FTP
		// server.
		addTaskScriptFromLocal(taskTimestamp);

	}

	/**
	 * 删除ini文件
	 */
	public static void deleteIni(MmlTaskInfo task) {
		// Any failure, including the JNDI lookup, is logged as a warning and the method returns
		// normally.
		try {

			InitialContext ctx = new InitialContext();
			FtpContext ftpCtx = (FtpContext) ctx.lookup("FtpContext");
			StringBuffer url = new StringBuffer();
			url.append(ftpCtx.getFtpLoginUrl());
			url.append("/");
			url.append(MmlTaskContext.RUNTIME_PATH);
			url.append(MmlTaskUtil.getTaskTimestamp(task.getTaskId()) + "/");
			String strResultName = null;

			// 如果FTP上没有对应的以时间戳为名字的路径就获取任务的名字，否则获取时间戳为名字
			if (!MmlTaskUtil.isFtpUrlExist(url.toString())) {
				strResultName = task.getTaskName();
			} else {
				strResultName = MmlTaskUtil.getTaskTimestamp(task.getTaskId());
			}

			// The chosen name must resolve to a child of the local runtime directory before
			// anything is deleted, so a name with ".." segments that leave it is refused.
			if (!isTaskDirName(strResultName)) {
				log.warn("Invalid task directory name: " + strResultName);
				return;
			}

			String timetaskDir = MmlTaskContext.RUNTIME_PATH + strResultName;

			String path = MMLUsfConst.RUNTIME_PATH
					+ MmlTaskContext.RUNTIME_PATH + strResultName;

			// The local directory is deleted first, then the remote path with the same relative
			// name.
			MMLToolUtilities.deleteDirectory(path);

			delTaskFileScript(timetaskDir);

		} catch (Exception e) {
			log.warn("Fail to delete ini file.", e);
		}

	}

	/**
	 * 创建一个文件
	 * 
	 * @param filePathAndName
	 *            文件路径和名字
	 * @param fileContent
	 *            文件内容
	 */
	public static void newFile(String filePathAndName, String fileContent) {
		// An existing file is overwritten rather than appended to, because the FileWriter is
		// opened without append mode; I/O errors are logged and not rethrown.
		try {
			String filePath = filePathAndName;

			filePath = filePath.toString();

			File myFilePath = new File(filePath);
			if (!myFilePath.exists()) {
				myFilePath.createNewFile();
			}
			FileWriter resultFile = new FileWriter(myFilePath);
			PrintWriter myFile = new PrintWriter(resultFile);
			String strContent = fileContent;
			myFile.println(strContent);
			resultFile.close();

		} catch (IOException e) {
			log.error("create new File error path: " + filePathAndName, e);
		}
	}

	/**
	 * 把一个文件复制到指定的目录下
	 */
	public static void copyFile(String oldPath, String newPath) {
		// A missing source is skipped without any log entry, and an existing target is
		// overwritten.
		try {
			int bytesum = 0;
			int byteread = 0;
			File oldfile = new File(oldPath);
			if (oldfile.exists()) { // 文件存在时
				InputStream inStream = new FileInputStream(oldPath); // 读入原文件
				FileOutputStream fs = new FileOutputStream(newPath);
				byte[] buffer = new byte[1444];
				while ((byteread = inStream.read(buffer)) != -1) {
					bytesum += byteread; // 字节数 文件大小
					// The running total goes to standard output after each chunk; a 3000-byte file
					// prints 1444, 2888 and 3000.
					System.out.println(bytesum);
					fs.write(buffer, 0, byteread);
				}
				inStream.close();
				fs.close();
			}
		} catch (IOException e) {
			log.error("copyFile  File error path: " + oldPath, e);
		}
	}

	/**
	 * 删除来自客户端机器的零时脚本文件。
	 */
	public static void deleteTempFile(MmlTaskInfo task) {
		if (!task.isBatchFileTask()) {
			return;
		}

		String path = task.getBatchFilePath();

		// The name is cut only at the platform's File.separator, and the remote file with that
		// name under the task runtime path is deleted.
		String tempName = path.substring(path.lastIndexOf(File.separator) + 1,
				path.length());

		// 删除FTP上来自客户端机器的零时文件

		String fileName = MmlTaskContext.RUNTIME_PATH + tempName;
		delTaskFileScript(fileName);
	}

	/**
	 * 读取任务ini文件中的信息
	 */
	public static List readIniFileFromClient(String taskName)
			throws IOException {

		// The path follows the layout writeIni creates, with taskName as the timestamp; a missing
		// file throws FileNotFoundException before the try, while no reader is open yet.
		String path = MMLUsfConst.RUNTIME_PATH + MmlTaskContext.RUNTIME_PATH
				+ taskName + File.separator + taskName + ".ini";
		File iniFile = new File(path);

		FileReader iniReader = new FileReader(iniFile);

		BufferedReader inibufferPool = new BufferedReader(iniReader);

		// 利用LineNumberReader类读取ini文件

		LineNumberReader inilineRead = new LineNumberReader(inibufferPool);
		String tempStr = new String();
		IniFileInfo iniFilleInfo = new IniFileInfo();
		List list = new ArrayList();
		ArrayList swicthList = new ArrayList();
		try {
			// Each index line after the first one closes the current section: its commands are
			// attached, the section is added, and a fresh one starts. For example, index=1,
			// switchCmd1=A, index=2, switchCmd1=B gives [1,{A}] and [2,{B}].
			while ((tempStr = inilineRead.readLine()) != null) {
				if (tempStr.startsWith(INDEX)) {
					if (iniFilleInfo.getIndex() == 0) {
						tempStr = parseString(tempStr);
						// A non-numeric value throws NumberFormatException out of the method once
						// the finally block has closed the readers.
						int index = Integer.parseInt(tempStr);
						iniFilleInfo.setIndex(index);
					} else {

						iniFilleInfo.setSwitchCmd((String[]) swicthList
								.toArray(new String[0]));
						swicthList = new ArrayList();
						list.add(iniFilleInfo);
						iniFilleInfo = new IniFileInfo();
						tempStr = parseString(tempStr);
						int index = Integer.parseInt(tempStr);
						iniFilleInfo.setIndex(index);
					}
				} else if (tempStr.startsWith(SWITCH_CMD)) {
					tempStr = parseString(tempStr);
					swicthList.add(tempStr);
				} else if (tempStr.startsWith(SCRIPT_FILE)) {
					tempStr = parseString(tempStr);
					iniFilleInfo.setScriptFile(tempStr);
				} else if (tempStr.startsWith(RESOURCE_OID)) {
					tempStr = parseString(tempStr);
					iniFilleInfo.setResourceOid(tempStr);
				}

			}
		} finally {
			iniReader.close();
			inibufferPool.close();
			inilineRead.close();
		}
		// No later index line closes the last section, so it is finished here; an empty file still
		// returns one default section with index 0 and no commands.
		iniFilleInfo.setSwitchCmd((String[]) swicthList
				.toArray(new String[0]));
		list.add(iniFilleInfo);
		return list;
	}

	/**
	 * 读取任务ini文件中的信息
	 */
	public static List readIniFileFromServer(String taskName)
			throws IOException {

		// Path and parsing match readIniFileFromClient line for line, with the same
		// section-splitting rules.
		String taskIniFile = MMLUsfConst.RUNTIME_PATH
				+ MmlTaskContext.RUNTIME_PATH + taskName + File.separator
				+ taskName + ".ini";
		File iniFile = new File(taskIniFile);

		FileReader iniReader = new FileReader(iniFile);

		BufferedReader inibufferPool = new BufferedReader(iniReader);

		// 利用LineNumberReader类读取ini文件

		LineNumberReader inilineRead = new LineNumberReader(inibufferPool);
		String tempStr = new String();
		IniFileInfo iniFilleInfo = new IniFileInfo();
		List list = new ArrayList();
		ArrayList swicthList = new ArrayList();

		try {
			while ((tempStr = inilineRead.readLine()) != null) {
				if (tempStr.startsWith(INDEX)) {
					if (iniFilleInfo.getIndex() == 0) {
						tempStr = parseString(tempStr);
						int index = Integer.parseInt(tempStr);
						iniFilleInfo.setIndex(index);
					} else {

						iniFilleInfo.setSwitchCmd((String[]) swicthList
								.toArray(new String[0]));
						swicthList = new ArrayList();
						list.add(iniFilleInfo);
						iniFilleInfo = new IniFileInfo();
						tempStr = parseString(tempStr);
						int index = Integer.parseInt(tempStr);
						iniFilleInfo.setIndex(index);
					}
				} else if (tempStr.startsWith(SWITCH_CMD)) {
					tempStr = parseString(tempStr);
					swicthList.add(tempStr);
				} else if (tempStr.startsWith(SCRIPT_FILE)) {
					tempStr = parseString(tempStr);
					iniFilleInfo.setScriptFile(tempStr);
				} else if (tempStr.startsWith(RESOURCE_OID)) {
					tempStr = parseString(tempStr);
					iniFilleInfo.setResourceOid(tempStr);
				}

			}
		} finally {
			iniReader.close();
			inibufferPool.close();
			inilineRead.close();
		}
		iniFilleInfo.setSwitchCmd((String[]) swicthList
				.toArray(new String[0]));
		list.add(iniFilleInfo);
		return list;
	}

	// 判断任务目录名是否位于任务运行目录之下。
	private static boolean isTaskDirName(String name) {
		// A null name is rejected before any path is built.
		if (name == null) {
			return false;
		}
		try {
			// Both paths are canonicalised, which resolves ".." segments before comparing.
			// Example: "t1" gives base/t1 and passes, "../x" resolves outside base and fails, and
			// "" resolves to base itself and fails the length test.
			String base = new File(MMLUsfConst.RUNTIME_PATH
					+ MmlTaskContext.RUNTIME_PATH).getCanonicalPath();
			String target = new File(MMLUsfConst.RUNTIME_PATH
					+ MmlTaskContext.RUNTIME_PATH + name).getCanonicalPath();
			// The trailing separator stops a sibling such as base2 from passing as a child of
			// base.
			String prefix = base.endsWith(File.separator) ? base : base
					+ File.separator;
			return target.startsWith(prefix) && target.length() > prefix.length();
		} catch (IOException e) {
			return false;
		}
	}

	// 取字符串中"="后面的字符，并去掉首尾空白。
	private static String parseString(String str) {
		// Returns the trimmed text after the first '='; with no '=', indexOf gives -1 and the
		// whole line comes back trimmed. For example, "switchCmd1 = LST X:A=1" gives "LST X:A=1".
		String tempStr = str.substring(str.indexOf("=") + 1, str.length());
		return tempStr.trim();
	}

	public static void main(String[] s) {
		try {
			// Any exception from the read is discarded.
			IniFileUtil.readIniFileFromServer("d:/ddd.ini");
		} catch (Exception e) {
		}
	}

	public static void addTaskScriptFromLocal(String taskName) {
		FtpClient c = null;
		String filePath = MmlTaskContext.RUNTIME_PATH + taskName + File.separator;
		String localPath = MMLUsfConst.RUNTIME_PATH + MmlTaskContext.RUNTIME_PATH
				+ taskName;

		try {

			InitialContext ctx = new InitialContext();
			FtpContext ftpCtx = (FtpContext) ctx.lookup("FtpContext");
			FtpClientService service = FtpClntServiceImpl.getInstance();
			c = service.getFtpClientForUEP(ftpCtx);
			// An FtpClientException from mkdir also skips putDir, so the upload runs only when
			// mkdir succeeds.
			c.mkdir(filePath);
			c.putDir(localPath, filePath);

		} catch (NamingException e) {
			log.error("addTaskScriptFromLocal NamingException ", e);
			return;
		} catch (FtpClientException e) {
			log.error("addTaskScriptFromLocal FtpClientException ", e);
			return;
		} finally {
			if (c != null) {
				try {
					c.quit();
				} catch (FtpClientException ex) {
				}
				c = null;
			}
		}
	}

	public static void delTaskScript(String taskName) {
		FtpClient c = null;
		// The name is checked against the local runtime layout before the remote delete is
		// attempted.
		if (!isTaskDirName(taskName)) {
			log.error("delTaskScript invalid task name " + taskName);
			return;
		}
		try {
			InitialContext ctx = new InitialContext();
			FtpContext ftpCtx = (FtpContext) ctx.lookup("FtpContext");
			FtpClientService service = FtpClntServiceImpl.getInstance();
			String filePath = MmlTaskContext.RUNTIME_PATH + taskName
					+ File.separator;
			c = service.getFtpClientForUEP(ftpCtx);
			c.delete(filePath);

		} catch (NamingException e) {
			log.error("delTaskScript NamingException ", e);
			return;
		} catch (FtpClientException e) {
			log.error("delTaskScript FtpClientException ", e);
			return;
		} finally {
			if (c != null) {
				try {
					c.quit();
				} catch (FtpClientException ex) {
				}
				c = null;
			}
		}
	}

	public static void getAllTaskFromRemote() {
		FtpClient c = null;

		try {
			InitialContext ctx = new InitialContext();
			FtpContext ftpCtx = (FtpContext) ctx.lookup("FtpContext");

			FtpClientService service = FtpClntServiceImpl.getInstance();
			String filePath = MmlTaskContext.RUNTIME_PATH;

			String localPath = MMLUsfConst.RUNTIME_PATH
					+ MmlTaskContext.RUNTIME_PATH;

			c = service.getFtpClientForUEP(ftpCtx);
			// The local path is passed first and the remote path second, as in every download
			// helper here; this call fetches the whole remote task runtime path.
			c.get(localPath, filePath);


		} catch (NamingException e) {
			log.error("getAllTaskFromRemote NamingException ", e);
			return;
		} catch (FtpClientException e) {
			log.error("getAllTaskFromRemote FtpClientException ", e);
			return;
		} finally {
			if (c != null) {
				try {
					c.quit();
				} catch (FtpClientException ex) {
				}
				c = null;
			}
		}
	}

	public static void getTaskFromRemote(String taskName) {
		FtpClient c = null;

		try {
			InitialContext ctx = new InitialContext();
			FtpContext ftpCtx = (FtpContext) ctx.lookup("FtpContext");

			FtpClientService service = FtpClntServiceImpl.getInstance();
			// Downloads a single task's remote path into the local directory of the same relative
			// name.
			String filePath = MmlTaskContext.RUNTIME_PATH + taskName;
			String localPath = MMLUsfConst.RUNTIME_PATH
					+ MmlTaskContext.RUNTIME_PATH + taskName;
			c = service.getFtpClientForUEP(ftpCtx);
			c.get(localPath, filePath);

		} catch (NamingException e) {
			log.error("getTaskFromRemote NamingException ", e);
			return;
		} catch (FtpClientException e) {
			log.error("getTaskFromRemote FtpClientException ", e);
			return;
		} finally {
			if (c != null) {
				try {
					c.quit();
				} catch (FtpClientException ex) {
				}
				c = null;
			}
		}
	}

	public static void createRemoteDir() {
		FtpClient c = null;

		try {
			InitialContext ctx = new InitialContext();
			FtpContext ftpCtx = (FtpContext) ctx.lookup("FtpContext");
			FtpClientService service = FtpClntServiceImpl.getInstance();
			String filePath = MmlTaskContext.RUNTIME_PATH;

			c = service.getFtpClientForUEP(ftpCtx);
			c.mkdir(filePath);

		} catch (NamingException e) {
			// Failures are logged at info level, without a stack trace, and are not reported to
			// the caller.
			log.info("createRemoteDir NamingException " + e.getMessage());
			return;
		} catch (FtpClientException e) {
			log.info("createRemoteDir FtpClientException " + e.getMessage());
			return;
		} finally {
			if (c != null) {
				try {
					c.quit();
				} catch (FtpClientException ex) {
				}
				c = null;
			}
		}
	}

	public static void getTaskFileFromRemote(String path) {
		FtpClient c = null;
		try {
			InitialContext ctx = new InitialContext();
			FtpContext ftpCtx = (FtpContext) ctx.lookup("FtpContext");
			FtpClientService service = FtpClntServiceImpl.getInstance();
			// The file lands in the local task runtime directory, the place where writeIni looks
			// for it after this call.
			String localPath = MMLUsfConst.RUNTIME_PATH
					+ MmlTaskContext.RUNTIME_PATH;
			c = service.getFtpClientForUEP(ftpCtx);
			c.get(localPath, path);


		} catch (NamingException e) {
			log.error("getTaskFileFromRemote NamingException ", e);
			return;
		} catch (FtpClientException e) {
			log.error("getTaskFileFromRemote FtpClientException ", e);
			return;
		} finally {
			if (c != null) {
				try {
					c.quit();
				} catch (FtpClientException ex) {
				}
				c = null;
			}
		}

	}

	public static void delTaskFileScript(String path) {
		FtpClient c = null;

		try {
			InitialContext ctx = new InitialContext();
			FtpContext ftpCtx = (FtpContext) ctx.lookup("FtpContext");
			FtpClientService service = FtpClntServiceImpl.getInstance();

			c = service.getFtpClientForUEP(ftpCtx);
			c.delete(path);

		} catch (NamingException e) {
			log.error("delTaskFileScript NamingException ", e);
			return;
		} catch (FtpClientException e) {
			// A failed delete is logged at info level only and is not reported, so callers such as
			// writeIni and deleteIni carry on.
			log.info("delTaskFileScript FtpClientException " + e.getMessage());
			return;
		} finally {
			if (c != null) {
				try {
					c.quit();
				} catch (FtpClientException ex) {
				}
				c = null;
			}
		}
	}
}
