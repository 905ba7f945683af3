/*
 * Static helpers built around one shared SnmpTarget and JDBC settings kept in public static
 * fields. loadMibs reads a configuration file, turns each listed MIB into a quoted path under
 * rootDir, and passes the joined string to the target. It first hands the target the JDBC fields,
 * so those fields and rootDir must be set beforehand. The file copy and delete helpers act only on
 * files that pass isEveryThingOk. Other helpers capture netstat output, read a key's value or a
 * port, and wait on the backup flags.
 */
package com.talletia.ums.uep.protocol.snmp.snmp3;

import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class PureServerUtils {
	private static com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget target = new com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget();

	public static boolean smallNet = false;
	public static boolean useJDBC = false;
	public static boolean backUpInProcess_Session = false;
	public static boolean backUpInProcess = false;
	public static String url = null;
	public static String driverName = null;
	public static String userName = null;
	public static String password = null;
	public static String dbType = "";
	public static Hashtable urlTable = new Hashtable(5);
	public static Hashtable driverNameTable = new Hashtable(5);
	public static Hashtable passwordTable = new Hashtable(5);
	public static Hashtable userNameTable = new Hashtable(5);
	public static int transactionalConnections = 0;
	public static int nonTransactionalConnections = 0;
	private static Vector shutDownObservers = null;
	public static boolean load_from_precompiled_mibs = false;

	/**
	 * Prefixed as is to every MIB path and to the backup directory, so it needs its own trailing
	 * separator.
	 */
	public static String rootDir;

	private PureServerUtils() {
	}

	/**
	 * When the JavaWebStart system property is set, only the file name is used and the stream
	 * comes from the class loader's resources, so any directory part is ignored. Otherwise the
	 * file is opened directly.
	 */
	public static InputStream openFile(File file) throws IOException {
		InputStream inputstream = null;
		if (System.getProperty("JavaWebStart") != null) {
			String name = file.getName();
			inputstream = ((pureServerUtilsClass == null ? (pureServerUtilsClass = classForName("com.talletia.ums.uep.protocol.snmp.snmp3.PureServerUtils"))
					: pureServerUtilsClass)).getClassLoader()
					.getResourceAsStream(name);
		} else {
			inputstream = new FileInputStream(file);
		}
		return inputstream;
	}

	public static void loadMibs() {
		initializeForV3Changes();
		String mibs_to_be_loaded_via_command_line = "";
		target.setLoadFromCompiledMibs(load_from_precompiled_mibs);
		try {
			String confFile = "";
			BufferedReader bufferedreader = new BufferedReader(
					new InputStreamReader(openFile(new File(confFile))));
			String line;
			// Skips leading blank lines. The first non-blank line stays in line and decides
			// whether the file is read as XML or as a plain list.
			while ((line = bufferedreader.readLine()) != null) {
				line = line.trim();
				if (!line.equals(""))
					break;
			}

			if (line != null && line.startsWith("<?xml")) {
				XMLDataReader xmldatareader = new XMLDataReader(confFile, false);
				Vector vector = xmldatareader.getRootChildNodes();
				Enumeration enumeration = vector.elements();
				while (enumeration.hasMoreElements()) {
					XMLNode xmlnode = (XMLNode) enumeration.nextElement();
					if (xmlnode.getNodeType() == 1) {
						String fileName = (String) xmlnode.getAttribute("fileName");
						mibs_to_be_loaded_via_command_line += " \"" + rootDir
								+ fileName + "\"";
					}
				}
			} else {
				Vector mibPaths = new Vector(1);
				// Starts from the line already read, so the first entry is kept. Blank lines and
				// lines starting with # are skipped. Example: rootDir "/opt/app/" and line
				// "mibs/A-MIB" append a space followed by "/opt/app/mibs/A-MIB" in quotes.
				for (; line != null; line = bufferedreader.readLine()) {
					line = line.trim();
					if (!line.equals("") && !line.startsWith("#")) {
						mibs_to_be_loaded_via_command_line += " \"" + rootDir
								+ line + "\"";
						mibPaths.addElement(line);
					}
				}

				File file = new File(confFile);
				backupFile(file,
						new File(rootDir + "conf" + "/" + "backup"));
				if (isEveryThingOk(file)) {
					// Builds the XML form of the list: a MIBS_TO_BE_LOADED_CONF root, a header
					// node of type 4, then one MIB node per path in list order.
					XMLNode node = new XMLNode();
					node.setNodeType(1);
					node.setNodeName("MIBS_TO_BE_LOADED_CONF");
					XMLNode headerNode = new XMLNode();
					String header = "\nThis conf file is to specify mibs to be loaded by the WebNMS server.\n   Please see to that the mib file path is given relative to WebNMS_HOME directory.\n\n   For example,\n   \t  <MIB fileName=\"mibs/TEST1-MIB\" />\n      <MIB fileName=\"mibs/TEST2-MIB\" />\n";
					headerNode.setNodeValue(header);
					headerNode.setNodeType(4);
					node.addChildNode(headerNode);
					int i = mibPaths.size();
					for (int j = 0; j < i; j++) {
						XMLNode mibNode = new XMLNode();
						mibNode.setNodeType(1);
						mibNode.setNodeName("MIB");
						mibNode.setAttribute("fileName", mibPaths.elementAt(j));
						node.addChildNode(mibNode);
					}

				}
			}
		} catch (FileNotFoundException filenotfoundexception) {
			return;
		} catch (IOException ioexception) {
			return;
		}
		// Trimming drops the space added before the first quoted path. An empty result loads
		// nothing, and errors from the target are ignored.
		mibs_to_be_loaded_via_command_line = mibs_to_be_loaded_via_command_line
				.trim();

		if (!mibs_to_be_loaded_via_command_line.equals("")) {
			try {
				target.loadMibs(mibs_to_be_loaded_via_command_line);
			} catch (Exception exception) {
			}
		}
	}

	/**
	 * Switches the target to database use with the current static JDBC fields. Any failure is
	 * ignored and MIB loading still goes on.
	 */
	private static void initializeForV3Changes() {
		try {
			target.setV3DatabaseFlag(true);
			target.initJdbcParams(driverName, url, userName, password, dbType);
		} catch (Exception exception) {
		}
	}

	/**
	 * mkdir creates only the last directory level, so if the parent is missing no copy is made.
	 */
	public static void backupFile(File file, File backupDir) {
		if (backupDir.exists() || backupDir.mkdir()) {
			String name = file.getName();
			copyFile(file, new File(backupDir.toString() + File.separator
					+ name));
		}
	}

	public static void copyFile(String srcPath, String destPath) {
		if (srcPath == null || destPath == null) {
			return;
		} else {
			copyFile(new File(srcPath), new File(destPath));
			return;
		}
	}

	/**
	 * Copies line by line through a reader and a writer, so each copied line ends with the
	 * platform line separator. Any error is printed, not thrown.
	 */
	public static void copyFile(File file, File destFile) {
		if (file != null && destFile != null) {
			if (isEveryThingOk(file))
				try {
					BufferedReader bufferedreader = new BufferedReader(
							new FileReader(file));
					PrintWriter printwriter = new PrintWriter(
							new BufferedWriter(new FileWriter(destFile)));
					String s = null;
					while ((s = bufferedreader.readLine()) != null)
						printwriter.println(s);
					bufferedreader.close();
					printwriter.flush();
					printwriter.close();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
		}
	}

	public static void deleteFile(File file) {
		if (file != null && isEveryThingOk(file)) {
			file.delete();
		}
	}

	/**
	 * Returns true only for an existing regular file that is both readable and writable, so a
	 * read-only file is neither copied nor deleted.
	 */
	public static boolean isEveryThingOk(File file) {
		if (!file.exists())
			return false;
		if (!file.isFile())
			return false;
		if (!file.canRead())
			return false;

		if (!file.canWrite())
			return false;
		return true;
	}

	/**
	 * Runs netstat -r -n and writes its output, one character at a time, to netstat.txt in the
	 * working directory.
	 */
	public static void executeNetstatCommand() {
		try {
			Process process = Runtime.getRuntime()
					.exec("netstat -r -n");
			if (process != null) {
				InputStreamReader inputstreamreader = new InputStreamReader(
						process.getInputStream());
				File file = new File(System.getProperty("user.dir")
						+ File.separator + "netstat.txt");
				FileOutputStream fileoutputstream = new FileOutputStream(file);
				try {
					int i = inputstreamreader.read();
					if (i != -1)
						fileoutputstream.write(i);
					while (i != -1) {
						// When no input is ready, exitValue shows whether the process has ended.
						// If it has, the copy stops; if not, the loop sleeps 100 ms and polls
						// again.
						if (!inputstreamreader.ready()) {
							try {
								process.exitValue();
								break;
							} catch (IllegalThreadStateException stillRunning) {
								try {
									Thread.sleep(100L);
								} catch (InterruptedException interrupted) {
								}
							}
							continue;
						}
						i = inputstreamreader.read();
						fileoutputstream.write(i);
					}
				} catch (IOException ioException) {
					process.destroy();
					try {
						inputstreamreader.close();
						fileoutputstream.close();
					} catch (IOException closeException) {
					}
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Returns the second token of the first non-comment line whose first token equals key, for
	 * example "9090" for key "port" and line "port 9090". No match gives null. So does a key with
	 * no value, whose error is printed.
	 */
	public static String getValue(File file, String key) {
		try {
			BufferedReader bufferedreader = new BufferedReader(
					new InputStreamReader(openFile(file)));
			String line = null;
			while ((line = bufferedreader.readLine()) != null) {
				if (line.startsWith("#"))
					continue;
				StringTokenizer stringtokenizer = new StringTokenizer(line);
				if (stringtokenizer.hasMoreTokens()
						&& stringtokenizer.nextToken().equals(key)) {
					bufferedreader.close();
					return stringtokenizer.nextToken();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}

	/**
	 * Blocks, checking once a second, until the session backup flag clears or the thread is
	 * interrupted.
	 */
	public static void backUpInProcess_Session() {
		while (backUpInProcess_Session) {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException interrupted) {
				break;
			}
		}
	}

	/**
	 * Returns false at once when no backup is running. Otherwise it waits as above and returns
	 * true, also after an interrupt.
	 */
	public static boolean backUpInProcess() {
		if (!backUpInProcess)
			return false;
		while (backUpInProcess) {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException interrupted) {
				break;
			}
		}
		return true;
	}

	public static Vector getAllShutDownObservers() {
		return shutDownObservers;
	}

	public static SnmpTarget getSnmpTarget() {
		return target;
	}

	/**
	 * Sizes a buffer with available(), reads once, and parses the first whitespace-separated token
	 * after the first colon. "port: 8001 x" gives 8001. A missing file, no colon, no token or a
	 * non-number gives -1.
	 */
	public static int readPort(String filename) {
		String str = null;
		FileInputStream fileinputstream = null;
		try {
			fileinputstream = new FileInputStream(filename);
		} catch (IOException ioException) {
		}

		if (fileinputstream == null) {
			return -1;
		}
		try {
			int i = fileinputstream.available();
			byte bytes[] = new byte[i];
			fileinputstream.read(bytes);
			str = new String(bytes);
			int colonIndex;

			if ((colonIndex = str.indexOf(":")) == -1) {
				return -1;
			}
			str = str.substring(colonIndex + 1);
			StringTokenizer stringtokenizer = new StringTokenizer(str);
			str = stringtokenizer.nextToken().trim();
			return Integer.parseInt(str);
		} catch (Exception exception) {
		}
		return -1;
	}

	static Class pureServerUtilsClass;

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so the lazy class lookup in openFile
	 * needs no checked handling.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
