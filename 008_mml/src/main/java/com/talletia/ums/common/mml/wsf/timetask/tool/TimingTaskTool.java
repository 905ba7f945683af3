/*
 * Static helpers for the timed-task screens. unZip extracts an archive with each entry's target
 * checked by resolveEntry, and getRootElementFromXMLFile parses an XML file into a detached JDOM
 * root. replayceChar undoes the backslash escapes ExportTool writes, getWsfLabel reads a lazily
 * loaded label bundle, getHelp builds a locale-dependent help component, and readScript reads a
 * script file line by line. I/O failures in unZip are logged and rethrown as CLISException
 * carrying the ERROR_UNZIP label.
 */
package com.talletia.ums.common.mml.wsf.timetask.tool;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.gui.component.ZXHelpLink;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * 定时任务工具类
 * 
 * 
 */
public class TimingTaskTool {

	private static DebugPrn dMsg = new DebugPrn(TimingTaskTool.class
			.getName());

	/**
	 * Loaded on the first getWsfLabel call and shared by both overloads, with no synchronisation.
	 */
	private static I18n i18n = null;

	public TimingTaskTool() {
		super();
	}

	/**
	 * Entries are extracted in archive order, and FileOutputStream truncates any file already at
	 * the target. A directory entry whose target already exists is skipped.
	 */
	public static void unZip(String unZipDir, String zipFile)
			throws CLISException {
		ZipFile zfile = null;
		ZipEntry ze = null;
		try {
			zfile = new ZipFile(zipFile);
			Enumeration zList = zfile.entries();
			// One 1 KB copy buffer is reused for every entry.
			byte[] buf = new byte[1024];
			OutputStream os = null;
			InputStream is = null;
			while (zList.hasMoreElements()) {
				ze = (ZipEntry) zList.nextElement();
				if (ze.isDirectory()) {
					File directory = resolveEntry(unZipDir, ze.getName());
					if ((directory != null) && directory.exists()) {
						continue;
					}

					directory.mkdirs();

				} else {
					try {
						File outFile = resolveEntry(unZipDir, ze.getName());
						File parentDir = outFile.getParentFile();
						// Parent directories are created here because a file entry may come before
						// its directory entry, or have none.
						if ((parentDir != null) && !parentDir.exists()) {
							parentDir.mkdirs();
						}
						os = new BufferedOutputStream(new FileOutputStream(
								outFile));
						is = new BufferedInputStream(zfile.getInputStream(ze));
						int readLen = 0;

						while ((readLen = is.read(buf, 0, 1024)) != -1) {
							os.write(buf, 0, readLen);
						}

					} finally {
						if (is != null) {
							try {
								is.close();
							} catch (Exception e) {
								is = null;
								dMsg.error("close input stream error", e);
							}
						}
						if (os != null) {
							try {
								os.close();

							} catch (Exception e) {
								os = null;
								dMsg.error("close output stream error", e);
							}
						}
						dMsg.info("Flie " + ze.getName() + " unzip is ok!");
					}
				}
			}
		} catch (FileNotFoundException e) {
			// The entry name is appended when known, so the log shows which entry failed.
			dMsg.info(e.getMessage() + (ze == null ? "" : ze.getName()), e);
			throw new CLISException(getWsfLabel("ERROR_UNZIP"),
					getWsfLabel("ERROR_UNZIP"));
		} catch (IOException e) {
			dMsg.info(e, e);
			throw new CLISException(getWsfLabel("ERROR_UNZIP"),
					getWsfLabel("ERROR_UNZIP"));
		} finally {
			if (zfile != null) {
				try {
					zfile.close();
				} catch (IOException e) {
					dMsg.error(e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * unZipDir and the entry name are joined by plain concatenation. With a trailing separator the
	 * base is unZipDir itself; without one the base is its parent, so "out" plus "a.txt" gives
	 * "outa.txt", checked against out's parent, and an empty unZipDir uses the working directory.
	 * Any entry whose canonical path is neither the base nor below it, such as "../x", raises
	 * IOException, which unZip turns into CLISException.
	 */
	private static File resolveEntry(String unZipDir, String entryName)
			throws IOException {
		File target = new File(unZipDir + entryName).getCanonicalFile();
		File base;
		if (unZipDir.length() == 0) {
			base = new File(".");
		} else if (unZipDir.endsWith("/")
				|| unZipDir.endsWith(File.separator)) {
			base = new File(unZipDir);
		} else {
			base = new File(unZipDir).getAbsoluteFile().getParentFile();
		}
		String basePath = base.getCanonicalPath();
		String targetPath = target.getPath();
		String prefix = basePath.endsWith(File.separator) ? basePath
				: basePath + File.separator;
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
			throw new IOException("Invalid zip entry: " + entryName);
		}
		return target;
	}

	public static Element getRootElementFromXMLFile(File fXML) {
		Document doc = null;

		// Validation is switched off, and neither external general or parameter entities nor
		// external DTDs are loaded.
		SAXBuilder saxBuilder = new SAXBuilder(true);
		saxBuilder.setValidation(false);
		// 不解析外部实体
		saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		try {
			doc = saxBuilder.build(fXML);
		} catch (JDOMException e) {
			dMsg.error("JDOMException", e);
			// Read and parse errors are logged and give null, so callers must handle a null root.
			return null;
		} catch (IOException e) {
			dMsg.error("IOException", e);
			return null;
		}

		Element element = doc.getRootElement();
		// Detaching the root lets the caller attach it to another document.
		doc.detachRootElement();

		return element;
	}

	/**
	 * Turns the two-character sequences backslash-t, backslash-n and backslash-r into tab, newline
	 * and carriage return, and keeps other backslashes. Input a, backslash, t, b becomes a, tab,
	 * b. A trailing backslash is kept because the next character then defaults to a space, and a
	 * string with no backslash is returned unchanged.
	 */
	public static String replayceChar(String outValues) {
		StringBuffer str = new StringBuffer();
		if (outValues.indexOf('\\') == -1) {
			return outValues;
		}

		String temp = outValues;
		for (int i = 0; i < temp.length(); i++) {
			char char1 = temp.charAt(i);

			char next1 = ' ';
			if (i + 1 < temp.length())
				next1 = temp.charAt(i + 1);

			if (char1 == '\\' && next1 == 't') {
				i = i + 1;
				str.append('\t');
			} else if (char1 == '\\' && next1 == 'n') {
				i = i + 1;
				str.append('\n');
			} else if (char1 == '\\' && next1 == 'r') {
				i = i + 1;
				str.append('\r');
			} else {
				str.append(char1);
			}
		}

		return str.toString();
	}

	public static String getWsfLabel(String key) {
		if (i18n == null) {
			i18n = I18n.getInstance("uca-wsf-mml-task-i18n.xml");
		}
		return i18n.getLabelValue(key);
	}

	public static String getWsfLabel(String key, String[] args) {
		if (i18n == null) {
			i18n = I18n.getInstance("uca-wsf-mml-task-i18n.xml");
		}
		return i18n.getLabelValue(key, args);
	}

	/**
	 * 获得帮助控件
	 * 
	 * @param parent
	 * @return JComponent help 控件
	 */
	public static JComponent getHelp(JDialog parent) {
		JComponent comp = null;
		SystemSupportService smService = ServiceAccess
				.getSystemSupportService();
		String locale = smService.getUMSProperty("ums.locale");

		// For the ru_RU locale a blank label takes the help link's place; any other value,
		// including null, gets the link.
		if (locale != null && locale.equals("ru_RU")) {
			comp = new JLabel(" ");
		}else{
			comp = new ZXHelpLink(parent,
				MmlTaskUtil.getGuiLabel("cmd_input_help"), "uca_mml_time_task");
		}

		return comp;
	}

	/**
	 * 读取脚本文件，返回一个脚本命令数组
	 * 
	 * @param taskBatchFile
	 *            批量文件路径
	 * 
	 * @return String[] 批量命令数组
	 * 
	 * @throws IOException
	 * 
	 */
	public static String[] readScript(String taskBatchFile) throws IOException {
		// Each line is trimmed and kept in file order, empty lines included, and the readers are
		// closed even when reading fails.
		File batchFile = new File(taskBatchFile);
		FileReader cmdFileReader = new FileReader(batchFile);
		BufferedReader bufferPool = new BufferedReader(cmdFileReader);
		LineNumberReader lineRead = new LineNumberReader(bufferPool);
		String tmpCmd = new String();

		Vector vec = new Vector();
		try {
			while ((tmpCmd = lineRead.readLine()) != null) {
				tmpCmd = tmpCmd.trim();
				vec.add(tmpCmd);
			}
		} finally {
			lineRead.close();
			bufferPool.close();
			cmdFileReader.close();
		}

		return (String[]) vec.toArray(new String[0]);
	}

}
