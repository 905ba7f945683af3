package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBParser;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.ParseException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.applet.Applet;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The main class for all MIB operations.
 */
public class MibOperations implements Serializable, MIBConstants {
	static final String MIB_FILES_DIR = "deploy" + File.separator + "runtime" + File.separator + "platform"
			+ File.separator + "uep-protocol-snmp";
	String extensionNames = "mib,txt,my";
	String extensionName[] = null;
	boolean extFlag = false;
	boolean displayHintFlag = false;
	boolean throwFileNotFound = false;
	Vector userLabel = null;
	static boolean errMsg = false;
	static final Hashtable equivName = new Hashtable();
	MibNode starters[] = new MibNode[3];
	boolean serializeMibs = false;
	boolean loadFromSerializedMibs = false;
	String sfName = "";
	String serializedFileName = "";

	ImportResolver resolver;
	boolean justParse = true;
	boolean overWrite = false;
	boolean overWriteCMI = false;
	boolean isLoadedFromApplURL = false;
	String mibFileName = null;

	String searchPath = null;

	static Vector standardNodes = null;
	static final int oidNums[] = {3, 6, 1, 1, 2, 3, 4, 6, 1, 1, 1, 2, 3, 10};
	boolean calledFromMibModule = false;

	String mibFileDir = null;
	Applet applet = null;
	private boolean searching = false;

	private byte[] writerVer = new byte[2];
	static final byte[] readerVer = {(byte) 0, (byte) 1};

	/**
	 * This vector stores the names of all the loaded modules in a vector
	 */
	Vector moduleNameVector = null;

	Hashtable modules = new Hashtable(5);

	public static final int ALL_MESSAGES = 0;
	public static final int WARNING_MESSAGES = 1;
	public static final int SERIOUS_MESSAGES = 2;
	public static final int CRITICAL_MESSAGES = 3;

	public static final byte MYSQL = 1;
	public static final byte ORACLE = 2;
	public static final byte MSSQL = 3;

	/**
	 * Minimum message level that debugPrint writes out.
	 */
	static int allowedLevel = SERIOUS_MESSAGES;

	boolean toBytes = false;

	private boolean ignoreSpecificControlCodes = true;

	boolean isDescRead = true;

	Hashtable globalImports = null;

	Hashtable genericTcList = new Hashtable(10);

	public boolean jdbc = false;
	JdbcMibOperations jMibOps = null;

	public Statement stmt = null;

	boolean database = false;

	public boolean overWriteDataBase = false;

	byte dbType = MYSQL;

	public String multipleRevision = "";

	// file names already matched against multipleRevision
	Vector revisionFileNames = new Vector();

	Vector multipleRevisionModuleNames = new Vector();

	boolean showImportedIndex = false;

	private static Byte KEY = Byte.valueOf("0");

	static Class class$com$zte$ums$uep$protocol$snmp$snmp2$SnmpString;
	static Class class$com$zte$ums$uep$protocol$snmp$snmp2$SnmpCounter64;

	/**
	 * Constructor that is used to instantiate this class.
	 */
	public MibOperations() {
		if (standardNodes == null) {
			stdNodes();
		}

		initialiseEquivname();
		initialiseRoots();
		initialiseSyntaxes();
		resolver = new ImportResolver(this);
	}

	/**
	 * Adds some arbitary label strings as MIB module labels.
	 */
	public void addLabel(String addlabel) {
		if (userLabel != null) {
			userLabel.addElement(addlabel);
		} else {
			userLabel = new Vector();
			userLabel.addElement(addlabel);
		}
	}

	void changeModuleName() {
		Vector v;

		if (jdbc) {
			v = jMibOps.getMultipleRevisionModuleNames();
		} else {
			v = getMultipleRevisionModuleNames();
		}

		Enumeration en = getMibModuleNames();
		String str = "";
		String sep = "!##$##!";

		while (en.hasMoreElements()) {
			str = (String) en.nextElement();

			if (globalImports.containsKey(str)) {
				continue;
			}

			if (v.contains(str)) {
				String newName = str + sep;

				if (jdbc) {
					jMibOps.updateModuleRevisionName(str, newName);
					jMibOps.moduleVector.removeElement(str);
					jMibOps.moduleVector.addElement(newName);
				} else {
					modules.put(newName, (MibModule) modules.get(str));
					modules.remove(str);
				}
			}
		}
	}

	boolean checkMultipleRevision(String fileName) {
		if (fileName == null || fileName.equals("")) {
			return (false);
		}

		fileName = fileName.replace('\\', '/');

		String mvrs = "";
		StringTokenizer st = new StringTokenizer(getMultipleRevision(), " " + "|");

		while (st.hasMoreTokens()) {
			mvrs = st.nextToken().trim();
			mvrs = mvrs.replace('\\', '/');

			if (mvrs.startsWith("\"") && mvrs.endsWith("\"")) {
				mvrs = mvrs.substring(1, mvrs.length() - 1);
			}

			if (!mvrs.equals(fileName.trim())) {
				continue;
			}

			if (!revisionFileNames.contains(mvrs)) {
				revisionFileNames.addElement(mvrs);

				return (true);
			}
		}

		return (false);
	}

	/**
	 * Compiles the specified MIB files. Each entry may be a MIB file name
	 * with path or a directory whose MIB files are all compiled; .cmi and
	 * .cds files are not compiled. Names containing spaces may be quoted.
	 *
	 * @param compiledModuleName MIB file names or directories, separated by
	 *           white space or '|'.
	 * @throws MibException If a file specified for compilation has errors
	 * or is a .cmi or .cds file.
	 * @throws FileNotFoundException If a quoted file name cannot be parsed.
	 * @throws IOException If reading a file fails.
	 */
	public void createCompiledMibs(String compiledModuleName)
			throws MibException, IOException, FileNotFoundException {
		if (compiledModuleName == null) {
			return;
		}

		compiledModuleName = compiledModuleName.trim();

		if (compiledModuleName.equals("")) {
			return;
		}

		String delimitor = "\" \t\n\r|";

		// to pact up with a filenames that have spaces.
		StringTokenizer st = new StringTokenizer(compiledModuleName, delimitor, true);
		int fileTokens = st.countTokens();
		String charToDelete = "";

		for (int dc = 0; dc < fileTokens; dc++) {
			charToDelete = st.nextToken();

			if (charToDelete.equals("\"")) {
				// included this part to pact up with a filenames that have spaces.
				try {
					String temp = "";
					charToDelete = st.nextToken();

					dc++;

					if (charToDelete.equals("\"")) {

						continue;
					}

					do {
						temp = temp + charToDelete;
						charToDelete = st.nextToken();
						dc++;

					} while (!charToDelete.equals("\""));

					charToDelete = temp;
				} catch (Exception e) {
					globalImports = null;

					throw new FileNotFoundException(SnmpUtils.getString(
							"Error parsing quoted filename :") + " " + e);
				}
			}

			if (delimitor.indexOf(charToDelete) >= 0) {
				continue;
			}

			try {
				if (charToDelete.endsWith("\\") || charToDelete.endsWith("/")) {
					charToDelete = charToDelete.substring(0,
							charToDelete.length() - 1);
				}

				File mibFile = new File(charToDelete);

				if (mibFile.isDirectory()) {
					String dirName = mibFile.getPath();
					String fileList[] = mibFile.list();

					for (int i = 0; i < fileList.length; i++) {
						String filename = dirName + "/" + fileList[i];

						if (filename.endsWith(".cmi") || filename.endsWith(".CMI")
								|| filename.endsWith(".cds") ||
											filename.endsWith(".CDS")) {
							continue;
						}

						MIBParser.parseMibModule(filename, userLabel, true);
					}
				} else {
					if (charToDelete.endsWith(".cmi") ||
								charToDelete.endsWith(".CMI")) {
						throw new MibException(SnmpUtils.getString(
								"cmi file cannot be compiled"));
					}

					if (charToDelete.endsWith(".cds") ||
								charToDelete.endsWith(".CDS")) {
						throw new MibException(SnmpUtils.getString(
								"cds file cannot be compiled"));
					}

					MIBParser.parseMibModule(charToDelete, userLabel, true);
				}
			} catch (ParseException e) {
				globalImports = null;

				throw new MibException(e.getMessage());
			}
		}
	}

	/**
	 * This method creates a SnmpVarBind for the specified name and value.
	 * If the object specified by name is a single instance type, the
	 * "indexes" array can be set to null.
	 *
	 * @param name name either the numbered OID or the object name.
	 * @param indexes indexes to be specified by a String array.
	 * If there is no instance, pass the indexes as <I>null</I>.
	 * @param value the value of the variable, may be null.
	 * @return the SnmpVarBind object.
	 * @throws IllegalArgumentException If an illegal set of parameters
	 * are passed.
	 */
	public SnmpVarBind createVariableBinding(String name, String indexes[], String value)
			throws IllegalArgumentException, SnmpException {
		MibNode node;

		if (Character.isDigit(name.charAt(0)) || Character.isDigit(name.charAt(1))) {
			SnmpOID oid = new SnmpOID(name);
			node = getMibNode(oid);
		} else {
			node = getMibNode(name);
		}

		if (node == null) {
			throw new IllegalArgumentException(SnmpUtils.getString(
					"MIB not loaded or not a valid OID.  Cannot find MIB node. OID:") +
							" " + name);
		}

		Vector indexNodes = node.getIndexes(this);

		if (node.getSyntax() == null) {
			throw new IllegalArgumentException(SnmpUtils.getString(
					"Not a leaf node. OID:") + " " + name); // node is not leaf node
		}

		Vector varIndex = new Vector();

		if (indexNodes != null) {
			if (indexes == null || indexes.length != indexNodes.size()) {
				throw new IllegalArgumentException(SnmpUtils.getString(
						"Incorrect number of Index values. OID:") + " " + name);
			}

			SnmpVar index;

			for (int i = 0; i < indexes.length; i++) {
				MibNode m = (MibNode) indexNodes.elementAt(i);
				index = m.getSyntax().createVariable(indexes[i]);

				varIndex.addElement(index);
			}
		} else {
			if (node.isScalar()) {
				SnmpOID oid = new SnmpOID(node.getNumberedOIDString() + ".0");
				SnmpVar variable = node.getSyntax().createVariable(value);

				return new SnmpVarBind(oid, variable);
			}
		}

		SnmpVar variable = null;

		if (value != null) {
			variable = node.getSyntax().createVariable(value);
		}

		return (node.createSnmpVarBind(varIndex, variable, indexNodes));
	}

	/**
	 * print the message if errMsg is true else not.
	 */
	static void debugPrint(String str) {
		if (errMsg) {
			debugPrint(str, ALL_MESSAGES);
		}
	}

	/**
	 * print the message if messageType is >= allowedLevel and errMsg is true.
	 */
	static void debugPrint(String str, int messageType) {
		if (messageType >= allowedLevel) {
			if (errMsg) {
				System.out.println(str);
			}
		}
	}

	void deregisterImport(String name, MibModule module) {
		Vector list = (Vector) globalImports.get(name);
		list.removeElement(module);

		if (list.size() == 0) {
			globalImports.remove(name);
		}
	}

	/**
	 * Reads a serialized MIB module from the stream and adds its modules
	 * that are not loaded yet.
	 */
	private MibModule deserialize(InputStream is) throws MibException {
		try {
			ObjectInputStream ois = new ObjectInputStream(is);
			MibModule module = (MibModule) ois.readObject();
			Enumeration e = module.mibOps.modules.keys();
			String tempModuleName = "";

			while (e.hasMoreElements()) {
				tempModuleName = (String) e.nextElement();

				if (!modules.containsKey(tempModuleName)) {
					modules.put(tempModuleName, module.mibOps.modules
							.get(tempModuleName));
				}
			}

			return (module);
		} catch (StreamCorruptedException e) {
			throw new MibException(SnmpUtils.getString("Stream Corrupted") + " ");
		} catch (ClassNotFoundException e) {
			throw new MibException(SnmpUtils.getString("Class Not found") + " ");
		} catch (FileNotFoundException e) {
			throw new MibException(SnmpUtils.getString("File not found"));
		} catch (Exception e) {
			throw new MibException(e.toString());
		}
	}

	/**
	 * Setting this value to <B>true</B> enables the display hint functionality.
	 */
	public void enableDisplayHint(boolean flag) {
		displayHintFlag = flag;
	}

	/**
	 * Encodes the given index values, with the index MibNodes, into a
	 * dotted instance string.
	 *
	 * @param columnVals the vector that contains the index values as strings,
	 *            in the order of the index nodes.
	 * @param instances the vector that contain the MibNode objects of
	 *            the index nodes.
	 * @return the instance string, or null if no values are given.
	 */
	public String encodeInstanceString(Vector columnVals, Vector instances)
			throws NumberFormatException {

		int implicitVals[] = new int[127];
		int j = 0;
		boolean isImplied = false;
		String parentImplied = "";

		if (columnVals.size() == 0) {
			return null;
		}

		for (int i = 0, size = instances.size(); i < size; i++) {
			isImplied = false;
			String val = (String) columnVals.elementAt(i);
			MibNode m = (MibNode) instances.elementAt(i);
			byte type = m.getSyntax().getType();

			if(m.getParent() != null){
				parentImplied = m.getParent().getImpliedNode();
			}

			if (parentImplied == null){
				parentImplied = "";
			}

			if(m.getParent().isImplied() && parentImplied.equals(m.getLabel())){
				isImplied = true;
			}

			// 4: OCTET STRING, 64: IpAddress / NetworkAddress, 6: OBJECT IDENTIFIER
			if (type == 4 || type == 64 || type == 6) {
				if (type == 64) {
					if (m.getSyntax().getEquivname().equals("NetworkAddress")) {
						implicitVals[j++] = 1;
					}

					isImplied = true;
				}

				if (type == 64 || type == 6) {
					StringTokenizer st = new StringTokenizer(val, ".");
					int num = st.countTokens();
					if (!isImplied) {
						implicitVals[j++] = num;
					}

					for (int loop = 0; loop < num; loop++) {
						implicitVals[j++] = (new Long(st.nextToken())).intValue();
					}
				}

				if (type == 4) {
					int k = 0;
					byte buf[] = val.getBytes();
					int num = buf.length;
					if (!isImplied) {
					    implicitVals[j++] = num;
					}

					for (int i1 = 0; i1 < num; i1++) {
						int toWrite = buf[k++] & 0xFF;
						implicitVals[j++] = toWrite;
					}
				}
			} else {
				implicitVals[j++] = (new Long(val)).intValue();
			}
		}

		String outStr = "";

		for (int i = 0; i < j; i++) {
			outStr = outStr + (Integer.valueOf(implicitVals[i])).toString() + ".";
		}

		return outStr.substring(0, outStr.length() - 1);
	}

	private boolean findCorrectNode(MibNode node, Vector imports, int index) {
		MibNode parent = node.getParent();

		if (imports != null && !node.getLabel().equals("iso") &&
					!node.getLabel().equals("ccitt")) {
			for (int i = index - 1; i >= 0; i--) {
				if (!parent.getLabel().equals((String) imports.elementAt(i))) {
					/** The found node inadvertantly matches with last OID **/
					return (true);
				}

				parent = parent.getParent();
			}
		}

		return (false);
	}

	/*
	 * Returns the full file name of the given file
	 */
	String findFile(String mibfile) {
		if (mibfile == null || mibfile.equals("")) {
			return ("");
		}

		mibfile = mibfile.replace('\\', '/');

		if (mibfile.startsWith("\"") && mibfile.endsWith("\"")) {
			mibfile = mibfile.substring(1, mibfile.length() - 1);
		}

		int index = mibfile.lastIndexOf("/");

		if (index != -1) {
			mibfile = mibfile.substring(index + 1, mibfile.length());
		}

		String directory = "";
		String filename = "";

		if (searchPath != null) {
			searchPath = "./" + "|" + searchPath;

			// search the directory specified in the search path
			StringTokenizer st = new StringTokenizer(searchPath, "|");

			while (st.hasMoreTokens()) {
				directory = st.nextToken();
				directory = directory.trim().replace('\\', '/');

				for (int i = 0; i < extensionName.length; i++) {
					try {
						filename = directory + "/" + mibfile +
								extensionName[i];

						getmodulenamedefinition(filename);

						return (filename);
					} catch (Exception e) {
						try {
							filename = directory + "/" +
							mibfile.toLowerCase() + extensionName[i];
							getmodulenamedefinition(filename);

							return (filename);
						} catch (Exception e1) {
						}

						continue;
						// ignore and proceed to the next extension
					}
				}
			}
		}

		return ("");
	}

	/**
	 * Resolves the file name of a MIB module, first at the given path and
	 * then in each directory of the search path. A file matches if its name
	 * up to the first '.' equals the module name and its module definition
	 * can be read.
	 */
	String findFileName(String mibfile) {
		if (mibfile == null || mibfile.equals("")) {
			return (null);
		}

		mibfile = mibfile.replace('\\', '/');

		String filename = findFileNameFromSearchPath(mibfile);

		if (filename == null && searchPath != null) {
			searchPath = "./" + "|" + searchPath;

			// search the directory specified in the search path
			StringTokenizer st = new StringTokenizer(searchPath, "|");
			String directory;

			while (st.hasMoreTokens()) {
				directory = st.nextToken().trim();
				directory = directory.replace('\\', '/');

				if (!directory.endsWith("/")) {
					directory = directory + "/";
				}

				if (mibfile.startsWith("./")) {
					mibfile = mibfile.substring(2);
				}

				filename = directory + mibfile;
				filename = findFileNameFromSearchPath(filename);

				if (filename != null) {
					return (filename);
				}
			}
		}

		return (filename);
	}

	String findFileNameFromSearchPath(String mibfile) {
		String directory = " ";

		try {
			String fname = "";
			String name = "";
			int index = mibfile.lastIndexOf("/");

			if (index != -1) {
				directory = mibfile.substring(0, index);
			} else {
				directory = ".";
			}

			name = mibfile.substring(index + 1, mibfile.length());

			File file = new File(directory);

			if (file.isDirectory()) {
				String dirName = file.getPath();
				String fileList[] = file.list();

				for (int i = 0; i < fileList.length; i++) {
					fname = fileList[i];

					if (fname.endsWith(".cmi") || fname.endsWith(".cds")) {
						continue;
					}

					if (!fname.toUpperCase().startsWith(name.toUpperCase())) {
						continue;
					}

					File f = new File(dirName + "/" + fname);

					if (f.isDirectory()) {
						continue;
					}

					index = fname.indexOf(".");

					String subName;

					if (index != -1) {
						subName = fname.substring(0, index);
					} else {
						subName = fname;
					}

					if (subName.equals(name) || subName.toUpperCase().equals(name)) {
						fname = dirName + "/" + fname;

						try {
							String modName = getModuleNameDefinition(fname);

							if (modName != null) {
								return (fname);
							}
						} catch (Exception e) {
							continue;
						}
					}
				}
			}

			return (null);
		} catch (Exception e) {
			e.printStackTrace();
			return (null);
		}
	}

}
