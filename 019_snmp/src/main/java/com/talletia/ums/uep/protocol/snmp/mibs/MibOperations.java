/*
 * Keeps a table of loaded MIB modules and answers lookups on it: labels and dotted names to nodes
 * and OIDs, OIDs to nodes, traps, textual conventions, and readable text for SNMP values, varbinds
 * and PDUs. The loadMibModule and loadMibModules variants find a MIB source through a search path,
 * a URL, the class path or an applet's document base. They then parse the MIB text (justParse) or
 * read compiled .cmi and .cds files, and load each module named in globalImports that is not yet
 * present by calling themselves again with a trailing marker. ImportResolver then resolves
 * references, AUGMENTS index names are copied and empty modules are dropped. With the jdbc flag
 * set, most lookups and loads go to a JdbcMibOperations helper instead of the in-memory table.
 * Fields such as searchPath, mibFileDir, globalImports and the mode flags are shared by all these
 * calls, which is why the loadMibModule variants are synchronized.
 */
package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBParser;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.ParseException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SASClient;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpCounter64;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpInt;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpString;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.applet.Applet;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The main class for all MIB operations.
 */
public class MibOperations implements Serializable, MIBConstants {
	/**
	 * Relative directory of MIB files below a working directory whose own name starts with the
	 * prefix tested in loadMibModule(String) and setMibPath; File.separator keeps the path native
	 * to the platform.
	 */
	static final String MIB_FILES_DIR = "deploy" + File.separator + "runtime" + File.separator + "platform"
			+ File.separator + "uep-protocol-snmp";
	/**
	 * Comma separated list of extensions tried after a bare file name. setMibFileExtension
	 * prepends to it, and setExtensionName turns it into the extensionName array used by the
	 * loaders.
	 */
	String extensionNames = "mib,txt,my";
	/**
	 * Built once by setExtensionName. Index 0 is the empty string, so a name is first tried as
	 * given; each later entry is an extension with a leading dot. The default list gives {"",
	 * ".mib", ".txt", ".my"}.
	 */
	String extensionName[] = null;
	/**
	 * Set once extensionName has been built, so setExtensionName does its work only on its first
	 * call for each instance; extensions must therefore be added before the first load to be used.
	 */
	boolean extFlag = false;
	boolean displayHintFlag = false;
	boolean throwFileNotFound = false;
	/**
	 * Extra label strings handed to MIBParser.parseMibModule. Created lazily by addLabel and null
	 * until the first label is added.
	 */
	Vector userLabel = null;
	/**
	 * Static, so setDebug or setErrMsg on any instance turns debug output on or off for every
	 * instance.
	 */
	static boolean errMsg = false;
	/**
	 * Static table from SNMP type codes, boxed as Byte, to syntax names; filled by
	 * initialiseEquivname on each construction.
	 */
	static final Hashtable equivName = new Hashtable();
	/**
	 * Roots of the OID tree indexed by their sub-identifier: 0 ccitt, 1 iso, 2 joint-iso-ccitt.
	 * Filled by initialiseRoots and read by getStarterNode and isStarterNode.
	 */
	MibNode starters[] = new MibNode[3];
	boolean serializeMibs = false;
	boolean loadFromSerializedMibs = false;
	/**
	 * Name of the .ser file last written by processSerialization, or the name set by
	 * setSerializedMibFileName.
	 */
	String sfName = "";
	/**
	 * When non-blank, processSerialization uses this name as is instead of deriving one from the
	 * module's file.
	 */
	String serializedFileName = "";

	/**
	 * Resolves references between modules once the imports of a load are present; created in the
	 * constructor with this instance.
	 */
	ImportResolver resolver;
	/**
	 * True means MIB text is parsed straight into a MibModule; false means compiled .cmi files,
	 * with .cds descriptions when isDescRead is set, are read through loadModule.
	 * setLoadFromCompiledMibs stores the inverse of its argument.
	 */
	boolean justParse = true;
	/**
	 * Makes the compiled-mode loaders in loadMibModule(String) recompile the MIB text even when a
	 * .cmi exists. setOverwriteCMI sets this and overWriteCMI together.
	 */
	boolean overWrite = false;
	/**
	 * When set, .cmi names are refused as input and getModuleNameDefinition no longer answers
	 * early from an existing .cmi.
	 */
	boolean overWriteCMI = false;
	/**
	 * Set when loadMibModule(String) parsed a MIB from a URL and read the compiled result from
	 * ./tmp/; cleared when that attempt fails.
	 */
	boolean isLoadedFromApplURL = false;
	/**
	 * File or URL of the MIB most recently opened for loading.
	 */
	String mibFileName = null;

	/**
	 * Directories separated by '|', or null when no search path is set, which sends the loaders to
	 * their URL, class path and document base attempts. setMibPath stores entries with a leading
	 * '|', and the loaders prepend "./|" so the current directory is searched first.
	 */
	String searchPath = null;

	/**
	 * Static list of well-known node labels, filled once by stdNodes and shared by every instance.
	 */
	static Vector standardNodes = null;
	static final int oidNums[] = {3, 6, 1, 1, 2, 3, 4, 6, 1, 1, 1, 2, 3, 10};
	boolean calledFromMibModule = false;

	/**
	 * Directory, with a trailing '/', of the module being loaded. Imports are loaded by appending
	 * their module names to it, and processSerialization writes its .ser file into it.
	 */
	String mibFileDir = null;
	/**
	 * Applet recorded by loadMibModules(Applet, String).
	 */
	Applet applet = null;
	/**
	 * True while a search-path loop is still looking. It is cleared on the break after a directory
	 * yields the file, so a true value after the loop means no directory matched.
	 */
	private boolean searching = false;

	/**
	 * Receives the two version bytes at the start of a .cmi stream; isVersionOk compares them with
	 * readerVer.
	 */
	private byte[] writerVer = new byte[2];
	static final byte[] readerVer = {(byte) 0, (byte) 1};

	/**
	 * This vector stores the names of all the loaded modules in a vector
	 */
	Vector moduleNameVector = null;

	/**
	 * Loaded modules keyed by module name. During a multiple-revision load some keys carry the
	 * "!##$##!" suffix added by changeModuleName and removed by revertBack.
	 */
	Hashtable modules = new Hashtable(5);

	/**
	 * Levels for debugPrint: a message prints only when its level is at least allowedLevel and
	 * errMsg is on.
	 */
	public static final int ALL_MESSAGES = 0;
	public static final int WARNING_MESSAGES = 1;
	public static final int SERIOUS_MESSAGES = 2;
	public static final int CRITICAL_MESSAGES = 3;

	/**
	 * Database kind codes; setDatabaseName accepts only values 1 to 3.
	 */
	public static final byte MYSQL = 1;
	public static final byte ORACLE = 2;
	public static final byte MSSQL = 3;

	/**
	 * Minimum message level that debugPrint writes out.
	 */
	static int allowedLevel = SERIOUS_MESSAGES;

	/**
	 * When true, getString returns the byte form of every octet string. The toByteString methods
	 * set it around a single call and clear it in a finally block.
	 */
	boolean toBytes = false;

	/**
	 * When true, tab, newline and carriage return bytes do not make an octet string count as
	 * non-printable in getString.
	 */
	private boolean ignoreSpecificControlCodes = true;

	/**
	 * Whether .cds description streams are opened and read beside .cmi files. With false the
	 * description stream may stay null and is neither required nor closed.
	 */
	boolean isDescRead = true;

	/**
	 * Map from module name to a Vector of MibModule objects added through registerImport. A fresh
	 * table starts with each top-level load, its keys name the modules the loaders fetch
	 * afterwards, and it is set to null when a parse or import load fails.
	 */
	Hashtable globalImports = null;

	/**
	 * Built-in syntaxes keyed by name, filled by initialiseSyntaxes and searched before any
	 * module's conventions by getSyntaxByName.
	 */
	Hashtable genericTcList = new Hashtable(10);

	/**
	 * When true, most lookups and loads are handed to jMibOps; setLoadFromDatabase sets it
	 * together with database.
	 */
	public boolean jdbc = false;
	/**
	 * Database helper created by initJdbcParams or setLoadFromDatabase; the jdbc branches
	 * dereference it, so it has to exist once jdbc is true.
	 */
	JdbcMibOperations jMibOps = null;

	public Statement stmt = null;

	boolean database = false;

	public boolean overWriteDataBase = false;

	byte dbType = MYSQL;

	/**
	 * File names separated by spaces or '|', optionally quoted, whose modules are loaded again as
	 * new revisions instead of replacing the module already loaded.
	 */
	public String multipleRevision = "";

	// file names already matched against multipleRevision
	Vector revisionFileNames = new Vector();

	/**
	 * Module names defined by the multipleRevision files; filled on first use by
	 * getMultipleRevisionModuleNames and reused while it is non-empty.
	 */
	Vector multipleRevisionModuleNames = new Vector();

	boolean showImportedIndex = false;

	/**
	 * Static lock taken by loadMibModule(Applet, URL); being static, it keeps URL loads of
	 * different instances from running at the same time.
	 */
	private static Byte KEY = Byte.valueOf("0");

	static Class class$com$zte$ums$uep$protocol$snmp$snmp2$SnmpString;
	static Class class$com$zte$ums$uep$protocol$snmp$snmp2$SnmpCounter64;

	/**
	 * Constructor that is used to instantiate this class.
	 */
	public MibOperations() {
		// standardNodes is static and filled once; stdNodes checks again under its own lock in
		// case two constructors race here.
		if (standardNodes == null) {
			stdNodes();
		}

		// equivName is static, so each new instance puts the same pairs into the shared table
		// again; roots and syntaxes below are per instance.
		initialiseEquivname();
		initialiseRoots();
		initialiseSyntaxes();
		// Built last, after this instance's roots and built-in syntaxes exist.
		resolver = new ImportResolver(this);
	}

	/**
	 * Adds some arbitary label strings as MIB module labels.
	 */
	public void addLabel(String addlabel) {
		// Labels accumulate in insertion order and are passed to every later parse.
		if (userLabel != null) {
			userLabel.addElement(addlabel);
		} else {
			userLabel = new Vector();
			userLabel.addElement(addlabel);
		}
	}

	/**
	 * Hides, before a load, each loaded module whose name is among the multiple-revision module
	 * names by re-keying it with the "!##$##!" suffix. loadModule then finds no module under the
	 * plain name and builds a new one instead of reusing the old. revertBack strips the suffix
	 * after the load. Example: a loaded FOO-MIB listed in multipleRevision is keyed FOO-MIB!##$##!
	 * while the new copy loads. In jdbc mode the rename happens in the database and in the
	 * helper's module list.
	 */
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

			// Names that are keys of the current import table stay as they are, so the import loop
			// of the running load still finds them in modules.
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

	/**
	 * Returns true the first time fileName equals one of the multipleRevision entries and records
	 * it in revisionFileNames; the same name gives false afterwards until unloadMibModule removes
	 * it. Null or empty input gives false.
	 */
	boolean checkMultipleRevision(String fileName) {
		if (fileName == null || fileName.equals("")) {
			return (false);
		}

		// Both sides use '/' separators, and quotes around an entry are stripped. Example:
		// multipleRevision "a/FOO.mib|b/FOO.mib" with fileName a\FOO.mib gives true, and false on
		// a second call.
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
		// A null or blank list compiles nothing and returns quietly.
		if (compiledModuleName == null) {
			return;
		}

		compiledModuleName = compiledModuleName.trim();

		if (compiledModuleName.equals("")) {
			return;
		}

		// The tokenizer returns delimiters as tokens (third argument true) so quotes can be seen.
		// dc counts every token taken, including those consumed inside a quoted name, so the loop
		// ends exactly when the tokens run out.
		String delimitor = "\" \t\n\r|";

		// to pact up with a filenames that have spaces.
		StringTokenizer st = new StringTokenizer(compiledModuleName, delimitor, true);
		int fileTokens = st.countTokens();
		String charToDelete = "";

		for (int dc = 0; dc < fileTokens; dc++) {
			charToDelete = st.nextToken();

			// Example: the input "my dir/a.mib" b.mib in quotes gives tokens quote, my, space,
			// dir/a.mib, quote, space, b.mib; the tokens between the quotes are joined back into
			// "my dir/a.mib".
			if (charToDelete.equals("\"")) {
				// included this part to pact up with a filenames that have spaces.
				try {
					String temp = "";
					charToDelete = st.nextToken();

					dc++;

					// An empty pair of quotes yields no name and is skipped.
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

			// Skips the one-character delimiter tokens themselves.
			if (delimitor.indexOf(charToDelete) >= 0) {
				continue;
			}

			try {
				// A trailing separator is dropped so a directory given as dir/ is still recognised
				// by File.
				if (charToDelete.endsWith("\\") || charToDelete.endsWith("/")) {
					charToDelete = charToDelete.substring(0,
							charToDelete.length() - 1);
				}

				File mibFile = new File(charToDelete);

				// Each entry of a directory is passed to the parser except compiled .cmi and .cds
				// files; subdirectory entries are passed along unchanged.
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

						// Only the parser runs here; this method adds nothing to modules.
						MIBParser.parseMibModule(filename, userLabel, true);
					}
				} else {
					// A single compiled file cannot be compiled again and is refused with a
					// MibException.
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

		// A digit at index 0 or 1 marks a numeric OID, covering both 1.3.6... and .1.3.6...;
		// anything else is looked up as a label. The name must have at least two characters for
		// this test.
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

		// Index nodes are fetched before the leaf test; a node without syntax is rejected next
		// whatever they are.
		Vector indexNodes = node.getIndexes(this);

		if (node.getSyntax() == null) {
			throw new IllegalArgumentException(SnmpUtils.getString(
					"Not a leaf node. OID:") + " " + name); // node is not leaf node
		}

		Vector varIndex = new Vector();

		// A table column needs exactly one value per index node. Each value is converted by that
		// index node's own syntax, in index order, and collected for createSnmpVarBind.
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
			// A scalar without indexes gets the instance .0 appended and returns here; its value
			// is converted with createVariable even when it is null.
			if (node.isScalar()) {
				SnmpOID oid = new SnmpOID(node.getNumberedOIDString() + ".0");
				SnmpVar variable = node.getSyntax().createVariable(value);

				return new SnmpVarBind(oid, variable);
			}
		}

		// For columns, and for non-scalar nodes without indexes, a null value leaves the variable
		// null; the node then builds the instance OID from the converted index values.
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
		// Delegates at ALL_MESSAGES (0). With the default allowedLevel of SERIOUS_MESSAGES (2)
		// these messages are not printed even when errMsg is on; setDebugMessageLevel(0) lets them
		// through.
		if (errMsg) {
			debugPrint(str, ALL_MESSAGES);
		}
	}

	/**
	 * print the message if messageType is >= allowedLevel and errMsg is true.
	 */
	static void debugPrint(String str, int messageType) {
		// Both conditions are needed: a level at or above allowedLevel and the static errMsg flag.
		if (messageType >= allowedLevel) {
			if (errMsg) {
				System.out.println(str);
			}
		}
	}

	/**
	 * Removes module from the list registered under name and drops the key once the list is empty,
	 * so globalImports only keys names with at least one module. globalImports must be non-null
	 * and name must have a list registered.
	 */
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
		// The stream holds one MibModule whose mibOps carries the table of modules written with
		// it, as built by processSerialization. Modules already loaded here keep their entries;
		// only missing names are copied in. The returned module's own mibOps is left as read. Any
		// failure becomes a MibException.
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

		// One buffer of 127 sub-identifiers holds the whole encoded instance, across all index
		// values.
		int implicitVals[] = new int[127];
		int j = 0;
		boolean isImplied = false;
		String parentImplied = "";

		// An empty value list gives null; otherwise columnVals needs at least as many entries as
		// instances.
		if (columnVals.size() == 0) {
			return null;
		}

		// Each index adds sub-identifiers in order: an integer as one number, an OCTET STRING as
		// its bytes, an OBJECT IDENTIFIER or IpAddress as its dotted parts. Variable-length values
		// get their length first unless the index is the implied one or an IpAddress.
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

			// The index is implied when its parent is marked implied and the parent's implied node
			// label equals this node's label; an implied value has no length prefix.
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

				// Bytes come from the platform default charset and are written unsigned through &
				// 0xFF. Example: non-implied "ab" gives 2.97.98, implied gives 97.98.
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
				// Any other type is one number, e.g. "5" gives 5; a non-numeric value throws
				// NumberFormatException to the caller.
				implicitVals[j++] = (new Long(val)).intValue();
			}
		}

		String outStr = "";

		// Joins the buffer with dots and drops the trailing one. Example: an integer index 5
		// followed by a non-implied string "ab" gives 5.2.97.98.
		for (int i = 0; i < j; i++) {
			outStr = outStr + (Integer.valueOf(implicitVals[i])).toString() + ".";
		}

		return outStr.substring(0, outStr.length() - 1);
	}

	/**
	 * Returns true to reject a label match whose ancestors differ from the labels before it in
	 * imports. Starting at imports[index-1] and walking upward, each parent's label must equal the
	 * next earlier element. Nodes labelled iso or ccitt, a null list and index 0 are accepted
	 * without comparing. Example: getSnmpOID("system.sysDescr") makes sysDescr acceptable only
	 * under a parent labelled system.
	 */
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
		// Looks for mibfile, without its directory, as directory/name plus extension in ./ and
		// then each search-path directory, trying the name as given and then lowercased for each
		// extension. A candidate counts when getmodulenamedefinition can open it, and the first
		// one is returned. With searchPath null, or when nothing opens, the result is the empty
		// string.
		if (mibfile == null || mibfile.equals("")) {
			return ("");
		}

		mibfile = mibfile.replace('\\', '/');

		// Surrounding quotes, used for names with spaces, are removed before the directory part is
		// cut off.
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
		// Null or empty names give null rather than an empty string.
		if (mibfile == null || mibfile.equals("")) {
			return (null);
		}

		mibfile = mibfile.replace('\\', '/');

		// First try: the name as given, relative to the working directory when it contains no '/'.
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

				// A leading ./ is dropped so it is not doubled when joined to a directory.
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

	/**
	 * Splits mibfile into directory and base name, then scans the directory for a regular file
	 * whose name starts with the base name ignoring case. The part before the first '.' must equal
	 * the base name exactly or once upper-cased. Compiled .cmi and .cds files are skipped. The
	 * first candidate whose module definition reads as non-null is returned; null when none fits
	 * or on any error. Example: FOO-MIB matches FOO-MIB.txt and foo-mib.txt but not FOO-MIB2.txt.
	 */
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

					// Cheap prefix filter before the exact comparison on the part before the first
					// dot.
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
							// A file that cannot be read or defines no module is passed over and
							// the scan goes on.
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

    void getAugInfo() {

        // Runs the per-module AUGMENTS pass for every module in the table.
        Enumeration keys = modules.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            MibModule module = (MibModule) modules.get(key);
            getAugInfo(module);
        }
    }


    void getAugInfo(MibModule module) {

        // For each AUGMENTS node of the module, the augmented node is looked up by label and its
        // index names copied, so the augmenting row is indexed like its base row. A label that
        // finds no node throws NullPointerException; the load methods wrap their call in a try
        // that ignores failures.
        for (int j = 0; j < module.augList.size(); j++) {
            MibNode node = (MibNode) module.augList.elementAt(j);
            node.augmentNode = getMibNode(node.augmentStr);
            node.indexNames = node.augmentNode.indexNames;
        }
    }

    public byte getDatabaseName() {
        return dbType;
    }

    public String getErrorString(SnmpPDU pdu) {
        StringBuffer buf = new StringBuffer();

        // Status 0 with version 1 still lists every varbind carrying its own error index; other
        // versions with status 0 give an empty string.
        if (pdu.getErrstat() == 0) { // No Error
            if (pdu.getVersion() == 1) {
				/*
                * Error index == 0 doesn't always mean that there's no error,
				* so check varbinds
				*/
                Enumeration varbinds = pdu.getVariableBindings().elements();

                while (varbinds.hasMoreElements()) {
                    SnmpVarBind varbind = (SnmpVarBind) varbinds.nextElement();
                    int index;
                    if ((index = varbind.getErrindex()) != 0) {
                        buf.append(SnmpUtils.getString("Error Indication in response:") + " " +
                                SnmpException.exceptionString((byte) index));
                        buf.append(toString(varbind));
                        buf.append("\n");
                    }
                }
            }
        } else {
            // Non-zero status: the status text and index, and for a positive index the OID of the
            // varbind at index - 1, since the error index counts from 1.
            buf.append("Error Status: " + SnmpException.exceptionString((byte) pdu.getErrstat()) + "\n");
            buf.append("Error Index: " + pdu.getErrindex() + "\n");
            if (pdu.getErrindex() > 0) {
                buf.append(SnmpUtils.getString("Errored Object ID:") + " " +
                        toString(pdu.getObjectID(pdu.getErrindex() - 1)) + "\n");
            }
        }
        return buf.toString();
    }

    public boolean getIgnoreSpecificControlCodes() {
        return ignoreSpecificControlCodes;
    }


    public String getInstanceString(SnmpOID oid) {
        // Null when no node matches the OID.
        MibNode node = getMibNode(oid);
        if (node == null)
            return null;
        return getInstanceString(oid, node);
    }

    public String getInstanceString(SnmpOID oid, MibNode node) {
        if (node == null)
            return null;
        // Returns the part of the OID string after the node's numbered OID string, assuming both
        // use the same numeric form. Example: node .1.3.6.1.2.1.1.1 and oid .1.3.6.1.2.1.1.1.0
        // give .0. A shorter OID string gives null.
        String valOID = node.getNumberedOIDString();
        String oidStr = oid.toString();
        if (oidStr.length() < valOID.length())
            return null;
        return (oidStr.substring(valOID.length()));
    }

    public LeafSyntax getLeafSyntax(SnmpOID oid) {
        // Null when no node matches the OID.
        MibNode node = getMibNode(oid);
        if (node != null)
            return node.getSyntax();
        return null;
    }

    public MibModule getMibModule(MibNode node) {
        // The module is found by the name stored on the node.
        if (node == null)
            return null;
        if (jdbc == true) {
            return jMibOps.getMibModule(node.getModuleName());
        }
        return getMibModule(node.getModuleName());
    }

    public MibModule getMibModule(String moduleName) {
        // Only modules marked resolved are returned, so a module still waiting for import
        // resolution gives null. In jdbc mode the helper answers before the null check.
        if (jdbc == true) {
            return jMibOps.getMibModule(moduleName);
        }
        if (moduleName == null)
            return null;
        MibModule module = (MibModule) modules.get(moduleName);
        if (module != null && module.isResolved())
            return module;
        return null;
    }

    public Enumeration getMibModuleNames() {
        if (jdbc == true) {
            return jMibOps.getMibModuleNames();
        }
        return modules.keys();
    }

    public Enumeration getMibModules() {
        if (jdbc == true) {
            return jMibOps.getMibModules();
        }
        return modules.elements();
    }

    Vector getMibModules(MibNode node) {
        if (jdbc == true) {
            return jMibOps.getMibModules(node);
        }
        getMibModule(node);
        return new Vector();
    }

    /**
     * Asks each loaded module for a node matching oidval and keeps the best. A node whose OID is
     * at least as long as oidval, or a leaf (non-null syntax), is taken at once; otherwise the
     * longest match so far is kept. Example: for .1.3.6.1.2.1.1.1.0 a module returning the leaf
     * sysDescr ends the search. Modules are visited in Hashtable order.
     */
    public MibNode getMibNode(SnmpOID oid) {
        if (oid == null)
            return null;
        if (jdbc == true) {
            return jMibOps.getMibNode(oid);
        }
        MibNode bestNode = null;
        int maxlen = 0;
        // The OID's sub-identifiers as an int array, compared by length against each candidate.
        int oidval[] = (int[]) oid.toValue();
        Enumeration en = modules.elements();
        while (en.hasMoreElements()) {
            MibModule module = (MibModule) en.nextElement();
            MibNode n2;
            if ((n2 = module.getMibNode(oidval)) != null) {
				/*
				 * Before accepting, check if there is a node with peices larger
				 * than n2's OID
				 */
                if (n2 == null)
                    continue;

                int len = n2.getOID().length;

                if (len >= oidval.length) {
					/*
					 * Got a complete match Dont look any further Assumes OID
					 * starts at .1.3...
					 */
                    bestNode = n2;
                    break;
                } else if (n2.syntax != null) {
					/*
					 * Got a match till a leaf. First chance, take it.
					 */
                    bestNode = n2;
                    break;
                }

				/* Chuck the result if there is a longer one somewhere */
                if (len > maxlen) {
                    maxlen = len;
                    bestNode = n2;
                }
            }
        }
        return bestNode;
    }


    public MibNode getMibNode(String nodeName) {
        if (nodeName == null)
            return null;
        if (jdbc == true) {
            return jMibOps.getMibNode(nodeName);
        }
        Vector subIndex = null;
        int index = 0;
        // Passes no import labels, so findCorrectNode accepts the first module whose node list has
        // this label.
        MibNode node = getMibNode(nodeName, subIndex, index);
        return (node != null) ? node : null;
    }

    public MibNode getMibNode(String nodeName, String moduleName) {
        // Goes through getMibModule, so only a resolved module is searched by name.
        MibModule module = getMibModule(moduleName);
        if (module != null)
            return module.getMibNodeByName(nodeName);
        else return null;
    }

    /**
     * Modules are searched in table order; the first one holding the label whose ancestors fit
     * subIndices, as checked by findCorrectNode, wins. errMsg adds a trace on standard error.
     */
    private MibNode getMibNode(String label, Vector subIndices, int index) {
        if (label == null)
            return null;
        Enumeration en = modules.elements();
        while (en.hasMoreElements()) {
            MibModule module = (MibModule) en.nextElement();
            if (errMsg)
                System.err.println(SnmpUtils.getString("Searching in module") + " " + module.getName() +
                        " " + SnmpUtils.getString("for") + " " + label);
            MibNode mn;
            if ((mn = (MibNode) module.nodeList.get(label)) != null) {
                if (findCorrectNode(mn, subIndices, index) == false) {
                    if (errMsg)
                        System.err.println(SnmpUtils.getString("Found node") + " " + mn.toTagString());
                    return mn;
                }
            }
        }
        if (errMsg)
            System.err.println(SnmpUtils.getString("Couldn't find it"));
        return null;
    }

    /**
     * The first module that returns a node for this list of sub-identifiers wins.
     */
    public MibNode getMibNode(Vector indices) {
        if (indices == null)
            return null;
        if (jdbc == true) {
            return jMibOps.getMibNode(indices);
        }
        MibNode m = null;
        Enumeration en = modules.elements();
        while (en.hasMoreElements()) {
            MibModule module = (MibModule) en.nextElement();
            if ((m = module.getMibNode(indices)) != null) {
                return m;
            }
        }
        return null;
    }

    public String getMibPath() {
        return searchPath;
    }


    /**
     * Searches every trap of every module. A trap matches when enterpriseOid's string equals that
     * of new SnmpOID("11"), the trap's enterprise is .1.3.6.1.2.1.11 and its value equals generic.
     * It also matches when the enterprise strings are equal, that enterprise is not
     * .1.3.6.1.2.1.11, generic is 6 and specific equals the trap value. A null enterprise matches
     * nothing.
     */
    public MibTrap getMibTrap(SnmpOID enterpriseOid, int generic, int specific) {
        if (jdbc == true) {
            return jMibOps.getMibTrap(enterpriseOid, generic, specific);
        }
        Enumeration e = modules.elements();
        while (e.hasMoreElements()) {
            MibModule module = (MibModule) e.nextElement();
            Enumeration es = module.trapList.elements();
            while (es.hasMoreElements()) {
                MibTrap trap = (MibTrap) es.nextElement();
                if (enterpriseOid != null) {

                    if (enterpriseOid.toString().equals(new SnmpOID("11").toString()) &&
                            trap.getEnterprise().toString().equals(".1.3.6.1.2.1.11") &&
                            trap.getValue() == generic) {
                        return trap;
                    } else if (enterpriseOid.toString().equals(trap.getEnterprise().toString()) &&
                            !trap.getEnterprise().toString().equals(".1.3.6.1.2.1.11") &&
                            generic == 6 &&
                            specific == trap.getValue()) {
                        return trap;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks through the module lists of every import key other than s for a MibModule named s, so
     * a module already read during this load counts as present even when it is not in modules.
     * Null when globalImports is null or nothing matches.
     */
    MibModule getModuleFromGlobalImports(String s) {
        if (globalImports != null) {
            Enumeration e = globalImports.keys();

            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                if (!key.equals(s)) {
                    Vector v = (Vector) globalImports.get(key);
                    for (int i = 0; i < v.size(); i++) {
                        MibModule m = (MibModule) v.elementAt(i);
                        if (m.getName().equals(s))
                            return m;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Resolves the module name a MIB source defines, from a file, a class path resource or a URL.
     * In compiled mode without overWriteCMI, an existing .cmi beside the source short-cuts to the
     * file's base name. A .cmi source is read for its name after the version bytes, a .cds source
     * gives null, and MIB text yields the first token of each line containing DEFINITIONS.
     */
    public String getModuleNameDefinition(String oid) throws MibException, IOException, FileNotFoundException {
        String currentToken;
        boolean definitions = false;
        // Reset on every call; callers read moduleNameVector afterwards to see every module name
        // the file defines.
        moduleNameVector = new Vector();
        if (oid == null || oid.equals("")) return null;
        oid = oid.replace('\\', '/');
        // In jdbc mode without database overwrite, a bare name with no '/', '\' or '.' is taken as
        // the module name itself.
        if (jdbc == true && overWriteDataBase == false && oid.indexOf("/") == -1 && oid.indexOf("\\") == -1 && oid.indexOf(".") == -1) {
            return oid;
        }
        URL u;
        if (oid.startsWith("\"") && oid.endsWith("\"")) {
            oid = oid.substring(1, oid.length() - 1);
        }
        String cmiFile = oid;
        String filename = oid;
        // cmiFile is the compiled file looked for; .cmi is appended unless the name already ends
        // with it.
        if (!cmiFile.endsWith(".cmi")) {
            cmiFile += ".cmi";
        }
        int index = oid.lastIndexOf("/");
        if (index != -1) {
            filename = oid.substring(index + 1, oid.length());
        }

        // filename becomes the base name up to the first dot, the answer returned when only the
        // .cmi is found. Example: dir/FOO-MIB.txt gives FOO-MIB.
        index = filename.indexOf(".");
        if (index != -1) filename = filename.substring(0, index);

        InputStream inputStream = null;
        // HTTP sources must answer 200 through validateUrl; other URL schemes are opened directly.
        if (oid.indexOf("http://") >= 0) {
            if (justParse == false && overWriteCMI == false) {
                try {
                    URL cmiUrl = new URL(cmiFile);
                    HttpURLConnection cmiConn = (HttpURLConnection) cmiUrl.openConnection();
                    if (validateUrl(cmiConn)) {
                        inputStream = cmiConn.getInputStream();
                        return filename;
                    }
                } catch (Exception e) {
                }
            }
            u = new URL(oid);
            if (u.getProtocol().equalsIgnoreCase("http")) {
                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                if (validateUrl(conn))
                    inputStream = conn.getInputStream();
                else
                    throw new FileNotFoundException(oid);
            } else
                inputStream = u.openStream();
        } else {
            URL url = null;
            try {
                if (justParse == false && overWriteCMI == false) {
                    try {
                        // getClassLoader returns null for classes of the bootstrap loader; the
                        // resulting NullPointerException sends the lookup to the system class
                        // loader in the catch below.
                        URL cmiUrl = getClass().getClassLoader().getResource(cmiFile);
                        if (cmiUrl != null) {
                            return filename;
                        }
                    } catch (Exception e) {
                    }
                }
                // File.toURL builds the URL of the source on disk; the file is opened only when
                // the stream is read.
                url = new File(oid).toURL();
            } catch (NullPointerException ex) {
                if (justParse == false && overWriteCMI == false) {
                    try {
                        URL cmiUrl = ClassLoader.getSystemResource(cmiFile);
                        if (cmiUrl != null) {
                            return filename;
                        }
                    } catch (Exception e) {
                    }
                }
                url = ClassLoader.getSystemResource(oid);
            }
            if (url != null)
                inputStream = url.openStream();
            // When no stream was opened, a .cmi on disk answers with the base name in compiled
            // mode; otherwise the source is opened from disk or FileNotFoundException names it.
            if (inputStream == null) {
                try {
                    if (justParse == false && overWriteCMI == false) {
                        try {
                            new FileInputStream(cmiFile);
                            return filename;
                        } catch (Exception e) {
                        }
                    }
                    inputStream = new FileInputStream(oid);
                } catch (FileNotFoundException e) {
                    throw new FileNotFoundException(oid);
                }
            }
        }
        // Compiled source: version bytes first, then the module name as a UTF string.
        if (oid.endsWith(".cmi") || oid.endsWith(".CMI")) {
            DataInputStream dis = new DataInputStream(inputStream);
            if (!isVersionOk(dis, null))
                return null;

            currentToken = readInitialisers(dis);
            dis.close();
            return currentToken;
        }
        else if ((!oid.endsWith(".cds")) && (!oid.endsWith(".CDS"))) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            //Read the module :

            String line = "";
            String tempLine = "";
            // Each line containing DEFINITIONS adds its first token; e.g. "RFC1213-MIB DEFINITIONS
            // ::= BEGIN" adds RFC1213-MIB. Blank lines and lines starting with -- are skipped. A
            // file defining several modules fills moduleNameVector with all of them, and the first
            // is returned.
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.indexOf(",\t\r\n\f") != -1 || line.equals("") || line.startsWith("--")) {
                    continue;
                }
                if (line.indexOf("DEFINITIONS") != -1) {
                    tempLine += line + " ";
                    definitions = true;
                }
                if (definitions) {
                    StringTokenizer st = new StringTokenizer(tempLine, " ,\t\r\n\f");
                    if (st.hasMoreTokens()) {
                        line = st.nextToken();
                        moduleNameVector.addElement(line);
                    }
                    definitions = false;
                    tempLine = "";
                }
            }
            if (!moduleNameVector.isEmpty())
                return (String) moduleNameVector.elementAt(0);
            reader.close();
            return null;
        }
        return null;
    }

    /**
     * Takes the last path component without a .cmi or .CMI extension and without a trailing quote.
     * Examples: dir/FOO-MIB.cmi gives FOO-MIB, and "my dir/FOO-MIB" in quotes gives FOO-MIB. Other
     * extensions are kept, so dir/FOO-MIB.txt gives FOO-MIB.txt. The loaders compare this with the
     * module name an import load actually defines.
     */
    private String getModuleNameFromPath(String path) {
        path = path.replace('\\', '/');

        String moduleName = null;
        int slashIndex = path.lastIndexOf("/");
        int extensionIndex = path.indexOf(".cmi");
        if (extensionIndex == -1)
            extensionIndex = path.indexOf(".CMI");
        if (slashIndex != -1) {
            if (extensionIndex != -1) {
                moduleName = path.substring(slashIndex + 1, extensionIndex);
            } else {
                moduleName = path.substring(slashIndex + 1);
            }
        } else {
            if (extensionIndex != -1) {
                moduleName = path.substring(0, extensionIndex);
            } else moduleName = path;
        }
        if (moduleName != null) {
            moduleName = moduleName.trim();
            if (moduleName.endsWith("\""))
                moduleName = moduleName.substring(0, moduleName.length() - 1);
        }
        return moduleName;
    }

    public int getModuleSize() {
        if (jdbc == true) {
            return jMibOps.getModuleSize();
        }
        return modules.size();
    }

    public String getMultipleRevision() {
        if (jdbc == true) {
            return jMibOps.getMultipleRevision();
        }
        return multipleRevision;
    }

    Vector getMultipleRevisionModuleNames() {
        // Computed once and cached while non-empty, so later changes to multipleRevision do not
        // change the result.
        if (multipleRevisionModuleNames.size() > 0)
            return multipleRevisionModuleNames;
        String temp = getMultipleRevision();
        StringTokenizer moduleFiles = new StringTokenizer(temp, " |");
        String currentModuleNameFile = "";
        String currentModuleName = "";
        while (moduleFiles.hasMoreTokens()) {
            currentModuleNameFile = moduleFiles.nextToken();
            // Files whose module name cannot be read are skipped.
            try {
                currentModuleName = getModuleNameDefinition(currentModuleNameFile);
                multipleRevisionModuleNames.addElement(currentModuleName);
            } catch (Exception ex) {
            }
        }
        return multipleRevisionModuleNames;
    }

    /**
     * Same selection rule as getMibNode(SnmpOID), but each module is asked for its nearest node
     * instead of a matching one. oid must not be null in the in-memory branch.
     */
    public MibNode getNearestNode(SnmpOID oid) {
        if (jdbc == true) {
            return jMibOps.getNearestNode(oid);
        }
        MibNode bestNode = null;
        int maxlen = 0;
        int oidval[] = (int[]) oid.toValue();
        Enumeration en = modules.elements();
        while (en.hasMoreElements()) {
            MibModule module = (MibModule) en.nextElement();
            MibNode n2;
            if ((n2 = module.getNearestNode(oidval)) != null) {
				/*
				 * Before accepting, check if there is a node with peices larger
				 * than n2's OID
				 */
                if (n2 == null)
                    continue;

                int len = n2.getOID().length;

                if (len >= oidval.length) {
					/*
					 * Got a complete match Dont look any further Assumes OID
					 * starts at .1.3...
					 */
                    bestNode = n2;
                    break;
                } else if (n2.syntax != null) {
					/*
					 * Got a match till a leaf. First chance, take it.
					 */
                    bestNode = n2;
                    break;
                }

				/* Chuck the result if there is a longer one somewhere */
                if (len > maxlen) {
                    maxlen = len;
                    bestNode = n2;
                }
            }
        }
        return bestNode;
    }

    /**
     * Converts index names as written in an INDEX clause: an IMPLIED prefix is removed before the
     * lookup. A name that finds no node adds null, so the result keeps one entry per name in
     * order.
     */
    public Vector getNodesFromNames(Vector nodes) {
        Vector list = new Vector();
        Enumeration e = nodes.elements();
        while (e.hasMoreElements()) {
            String s = (String) e.nextElement();
            if (s.startsWith("IMPLIED")) s = s.substring(7);
            s = s.trim();
            MibNode n = getMibNode(s);
            list.addElement(n);
        }
        return list;
    }

    public Vector getNodesFromString(String nodeList) {
        if (nodeList == null) return null;
        Vector v = new Vector();
        // Names may be separated by spaces, commas or line breaks.
        StringTokenizer st = new StringTokenizer(nodeList, " ,\n\r\t");
        while (st.hasMoreTokens())
            v.addElement(st.nextToken());
        return getNodesFromNames(v);
    }

    SnmpOID getNumericOID(String oid) {
        if (oid == null || oid.trim().equals("")) return null;
        SnmpOID id;
        id = new SnmpOID(oid);
        // Blank input and strings SnmpOID cannot turn into values both give null.
        if (id.toValue() == null)
            return null;
        return id;
    }

    public boolean getOverwriteCMI() {
        return overWrite;
    }

    /**
     * If multiple revisions are enabled for the module's file, the module is
     * removed from the table under its old name and registered again under a
     * new revision name, and its nodes get the new module name. Otherwise a
     * module loaded from a revision file is removed from the table.
     */
    MibModule getRevisionModule(MibModule oldModule) {
        if (checkMultipleRevision(oldModule.filename)) {
            modules.remove(oldModule.name);
            String revisedName = getRevisionModuleName(oldModule.name);
            if (revisedName != null) {
                oldModule.name = revisedName;
                modules.put(revisedName, oldModule);
                // Every node carries its module's name, so the nodes are moved to the revised name
                // as well.
                Enumeration enuLabel = oldModule.nodeList.keys();
                while (enuLabel.hasMoreElements()) {
                    String keyLabel = (String) enuLabel.nextElement();
                    MibNode node = (MibNode) oldModule.nodeList.get(keyLabel);
                    node.moduleName = revisedName;
                    oldModule.nodeList.put(keyLabel, node);
                }
            }
        } else {
            // A module read from a revision file already taken once is removed from the table.
            if (revisionFileNames.contains(oldModule.filename)) {
                modules.remove(oldModule.getName());
            }
        }
        // Runs on both branches, restoring the names hidden by changeModuleName before this load.
        revertBack();
        return oldModule;
    }

    /**
     * Returns the revison module name for the particular module specified
     */
    String getRevisionModuleName(String prevModuleName) {
        // Scans loaded names of the form prevModuleName-REVISION-n and returns
        // prevModuleName-REVISION- followed by the highest n plus one. Example: with
        // FOO-MIB-REVISION-1 and FOO-MIB-REVISION-3 loaded, FOO-MIB gives FOO-MIB-REVISION-4; with
        // none, FOO-MIB-REVISION-1. Null or empty input gives null.
        if (prevModuleName != null && !prevModuleName.equals("")) {
            Enumeration enuModuleNames = getMibModuleNames();
            String keyModuleName = "";
            String revisionSubstring = "";
            int revisionIncrement = 0;
            while (enuModuleNames.hasMoreElements()) {
                keyModuleName = (String) enuModuleNames.nextElement();
                // Now get the substring after the character'-' till the end of
                // string
                int index = keyModuleName.lastIndexOf("-");
                // revisionSubstring is the text after the last '-', e.g. 3 for FOO-MIB-REVISION-3;
                // a suffix that is not a number is ignored below.
                if (index != -1) {
                    revisionSubstring = keyModuleName.substring(
                            index + 1,
                            keyModuleName.length());
                }
                // Now get the substring up to and including the last '-'
                keyModuleName = keyModuleName.substring(
                        0,
                        keyModuleName.lastIndexOf("-") + 1);
                if (keyModuleName.indexOf(prevModuleName) != -1
                        && keyModuleName.endsWith("-REVISION-")) {
                    // Means that there exists a module with REVISION;
                    // keep the highest revision value
                    try {
                        if (!revisionSubstring.equals("")) {
                            int currentValue = Integer
                                    .parseInt(revisionSubstring);
                            if (currentValue > revisionIncrement) {
                                revisionIncrement = currentValue;
                            }
                        }
                    } catch (NumberFormatException nfe) {
                        // Error parsing for the String revision
                    }
                }
            }
            revisionIncrement = revisionIncrement + 1;
            String newModuleName = prevModuleName + "-REVISION-"
                    + revisionIncrement;
            return newModuleName;
        } else {
            return null;
        }
    }

    public String getSerializedMibFileName() {
        return sfName;
    }

    /**
     * Turns a dotted name such as sysDescr.0, system.sysDescr.0 or 1.3.6.1.2.1.1.1.0 into an
     * SnmpOID. A leading label is looked up; while the node has no syntax, following labels are
     * taken as children up to the first numeric part. The node's numeric OID plus the remaining
     * parts gives the result. Input that matches no node is matched numerically across modules,
     * and finally handed to getNumericOID. Null or empty input gives null.
     */
    public SnmpOID getSnmpOID(String oidStr) {
        if (oidStr != null && !oidStr.equals("")) {
            if (jdbc) {
                return jMibOps.getSnmpOID(oidStr);
            }
            int i = 0;
            MibNode node = null;
            Vector vec = new Vector();
            StringTokenizer st = new StringTokenizer(oidStr, ".");
            while (st.hasMoreTokens()) {
                vec.addElement(st.nextToken());
            }
            // A first part that does not start with a digit is treated as a label.
            char num = ((String) vec.firstElement()).charAt(0);
            if (!Character.isDigit(num)) {
                String sub = (String) vec.firstElement();
                node = getMibNode(sub, vec, i);
                if (node != null) {
                    // A non-leaf node lets following labels refine it, each checked against the
                    // labels before it; a numeric part or an unknown label stops the walk.
                    if (node.syntax == null && vec.size() > 1) {
                        for (i++; i < vec.size(); i++) {
                            sub = (String) vec.elementAt(i);
                            num = sub.charAt(0);
                            if (Character.isDigit(num)) {
                                break;
                            }
                            MibNode tmp = getMibNode(sub, vec, i);
                            if (tmp == null) {
                                break;
                            }
                            node = tmp;
                        }
                    } else {
                        // A leaf, or a one-part name, skips only the first part, so everything
                        // after it is instance.
                        i = 1;
                    }
                    // The node's numeric parts followed by the unconsumed string parts; e.g.
                    // sysDescr.0 gives the node's sub-identifiers then "0".
                    Vector tmpOid = node.getOIDVector();
                    for (int j = i; j < vec.size(); j++) {
                        tmpOid.addElement((String) vec.elementAt(j));
                    }
                    vec = tmpOid;
                }
            }
            if (node == null) {
                // Numeric or unresolved input is prefixed by toVector when it lacks a leading dot
                // and offered to each module. A partial match followed by a non-numeric part is
                // dropped and the next module tried.
                vec = toVector(oidStr);
                // Search in all the modules
                Enumeration enuModules = modules.elements();
                while (enuModules.hasMoreElements()) {
                    MibModule module = (MibModule) enuModules.nextElement();
                    node = module.getMibNode(vec);
                    if (node != null) {
                        int oidLength = node.getOID().length;
                        if (oidLength >= vec.size()) {
                            break;
                        }
                        try {

                            char ch = ((String) vec.elementAt(oidLength))
                                    .charAt(0);
                            if (Character.isDigit(ch)) {
                                break;
                            }
                            node = null;
                        } catch (Exception e) {
                            System.out.println(SnmpUtils
                                    .getString("Exception:") + e);
                        }
                    }
                }

            }
            // Nothing in the MIB matched, so the string is converted as a plain OID.
            if (node == null) {

                return getNumericOID(oidStr);
            }

            String subId = null;
            long l = 0;
            int[] nOid = node.getOID();
            // The array has the final length; the node's numbers are copied first and the rest
            // parsed one by one.
            int[] oid = new int[vec.size()];
            System.arraycopy(nOid, 0, oid, 0, nOid.length);
            for (int j = nOid.length; j < oid.length; j++) {
                try {
                    subId = (String) vec.elementAt(j);
                    oid[j] = Integer.parseInt(subId);
                } catch (NumberFormatException nfe) {
                    // Sub-identifiers above Integer.MAX_VALUE up to 4294967295 keep their 32-bit
                    // pattern, e.g. 4294967295 becomes -1; larger or non-numeric parts print a
                    // message and give null.
                    try {
                        l = new Long(subId).longValue();
                        if (l <= 4294967295L) {
                            oid[j] = (int) (l & 0xffffffff);
                            continue;
                        } else {
                            System.err.println(SnmpUtils
                                    .getString("subID value should be less than 4294967295:")
                                    + " " + oidStr);
                            return null;
                        }
                    } catch (NumberFormatException snfe) {
                        System.err.println(SnmpUtils
                                .getString("Invalid OID format:")
                                + " "
                                + oidStr);
                        return null;
                    }
                }
            }
            SnmpOID snmpOID = new SnmpOID(oid);
            return snmpOID;
        } else {
            return null;
        }
    }

    /**
     * Root by sub-identifier; anything outside 0 to 2 gives null.
     */
    MibNode getStarterNode(int n) {
        if (n <= 2 && n >= 0)
            return starters[n];
        return null;
    }

    /**
     * Maps root labels to the starters array: ccitt 0, iso 1, joint-iso-ccitt 2; other labels give
     * null.
     */
    MibNode getStarterNode(String label) {
        if (label.equals("iso"))
            return starters[1];
        if (label.equals("ccitt"))
            return starters[0];
        if (label.equals("joint-iso-ccitt"))
            return starters[2];
        return null;
    }

    /**
     * Chooses between the text and the byte form of an octet string. The instance flags toBytes
     * and displayHintFlag, then the toBytes argument, force the byte form. Otherwise any byte
     * below 32 or at 127 and above makes the string non-printable; bytes from 128 are negative in
     * Java and fail the same test. Example: 'a','\n' prints as text by default, 'a',0x01 prints as
     * bytes.
     */
    private String getString(SnmpString snmpString, boolean toBytes) {
        if (this.toBytes || this.displayHintFlag) {
            return snmpString.toByteString();
        }

        boolean printable = true;
        byte[] b = snmpString.toBytes();

        if (toBytes) {
            return snmpString.toByteString();
        }

        // Tab, newline and carriage return are tolerated only while ignoreSpecificControlCodes is
        // true.
        for (int i = 0, ilen = b.length; i < ilen; i++) {

            if ((b[i] < 32 || b[i] >= 127)
                    && (b[i] != '\n' && b[i] != '\t' && b[i] != '\r' || !ignoreSpecificControlCodes)) {
                printable = false;
                break;
            }
        }

        if (printable)
            return snmpString.toString();
        else
            return snmpString.toByteString();
    }

    public LeafSyntax getSyntaxByName(String tcName) {
        if (jdbc) {
            return jMibOps.getSyntaxByName(tcName);
        } else {
            // Built-in syntaxes win over module conventions; modules are then searched in table
            // order and the first hit returned.
            LeafSyntax leafSyntax = (LeafSyntax) genericTcList.get(tcName);
            if (leafSyntax != null) {
                return leafSyntax;
            }
            Enumeration enuModules = modules.elements();
            while (enuModules.hasMoreElements()) {
                MibModule module = (MibModule) enuModules.nextElement();
                leafSyntax = (LeafSyntax) module.tcList.get(tcName);
                if (leafSyntax != null) {
                    return leafSyntax;
                }
            }

            return null;
        }
    }

    public boolean getThrowFileNotFound() {
        return throwFileNotFound;
    }

    /**
     * Compares exact classes, so subclasses of SnmpString or SnmpCounter64 use their plain
     * toString; a Counter64 is printed in base 10.
     */
    private String getVarString(SnmpVar var, boolean toBytes) {
        if (var.getClass() == SnmpString.class) {
            return getString((SnmpString) var, toBytes);
        } else if (var.getClass() == SnmpCounter64.class) {
            return ((SnmpCounter64) var).toString(10);
        } else {
            return var.toString();
        }
    }

    /**
     * Checks only that filename can be opened: as a class loader resource, then as a file, or over
     * HTTP with a 200 answer. It throws on failure and returns nothing, which findFile and
     * loadMibModule(String) use as an existence test.
     */
    void getmodulenamedefinition(String filename) throws MibException,
            IOException, FileNotFoundException {
        if (filename == null || filename.equals("")) {
            throw new IOException();
        }
        InputStream is = null;
        filename = filename.replace('\\', '/');
        if (filename.indexOf("http://") < 0) {
            URL url = null;
            // A null class loader raises NullPointerException here, and the system class loader is
            // asked instead.
            try {
                // Load by class loader
                url = getClass().getClassLoader().getResource(filename);
            } catch (NullPointerException npe) {
                url = ClassLoader.getSystemResource(filename);
            }
            if (url != null) {
                is = url.openStream();
            }
            if (is == null) {
                try {
                    // Try loading as file.
                    is = new FileInputStream(filename);
                } catch (FileNotFoundException fileNotFoundException) {
                    throw new FileNotFoundException(filename);
                }
            }
        } else {
            URL url = new URL(filename);
            if (url.getProtocol().equalsIgnoreCase("http")) {
                HttpURLConnection con = (HttpURLConnection) url
                        .openConnection();
                if (!validateUrl(con)) {
                    throw new FileNotFoundException(filename);
                }
                is = con.getInputStream();
            } else {
                is = url.openStream();
            }
        }
        if (filename.endsWith(".cmi") || filename.endsWith(".CMI")) {
            new DataInputStream(is);
        }
    }

    /**
     * Creates the JDBC MIB operations for the specified database and
     * intialises the object jMibOps
     */
    public void initJdbcParams(String driver, String url, String username,
            String password) throws MibException {
        // Connects the database helper and copies its statement for callers using the public stmt
        // field.
        this.jMibOps = new JdbcMibOperations(driver, url, username, password,
                this);
        this.stmt = this.jMibOps.stmt;
        // A multiple-revision list already set is passed on to the helper.
        if (isMultipleRevision()) {
            jMibOps.setMultipleRevision(getMultipleRevision());
        }
    }

    /**
     * Static and shared by every instance; each constructor call puts the same pairs again.
     */
    static void initialiseEquivname() {
        equivName.put(new Byte((byte) 0x42), "Integer32");
        equivName.put(new Byte((byte) 0x46), "Counter64");
        equivName.put(new Byte((byte) 0x40), "IpAddress");
        equivName.put(new Byte((byte) 0x44), "Opaque");
        equivName.put(new Byte((byte) 0x3), "BITS");
        equivName.put(new Byte((byte) 0x47), "Unsigned32");
        equivName.put(new Byte((byte) 0x45), "NsapAddress");
        equivName.put(new Byte((byte) 0x3), "BITS");
        equivName.put(new Byte((byte) 0x42), "Gauge32");
        equivName.put(new Byte((byte) 0x41), "Counter32");
        equivName.put(new Byte((byte) 0x2), "INTEGER");
        equivName.put(new Byte((byte) 0x6), "OBJECT IDENTIFIER");
        equivName.put(new Byte((byte) 0x40), "NetworkAddress");
        equivName.put(new Byte((byte) 0x43), "TimeTicks");

        equivName.put(new Byte((byte) 0x4), "OCTET STRING");

    }

    /**
     * Each root gets a one-element OID array holding its sub-identifier (a new int[1] is already 0
     * for ccitt) and an OID string built from its label.
     */
    private void initialiseRoots() {
        MibNode temp = new MibNode();
        temp.subid = 0;
        temp.label = "ccitt";
        temp.oid_array = new int[1];
        temp.oid_string = ".ccitt";
        starters[0] = temp;

        temp = new MibNode();
        temp.subid = 1;
        temp.label = "iso";
        temp.oid_array = new int[1];
        temp.oid_array[0] = 1;
        temp.oid_string = ".iso";
        starters[1] = temp;

        temp = new MibNode();
        temp.subid = 2;
        temp.label = "joint-iso-ccitt";
        temp.oid_array = new int[1];
        temp.oid_array[0] = 2;
        temp.oid_string = ".joint-iso-ccitt";
        starters[2] = temp;

    }

    /**
     * Builds the built-in syntaxes. Type codes are i | 0x40, e.g. i = 3 gives 0x43. The first two
     * names in numericStr get a range bounded by -2147483648 and 2147483647, the next seven a
     * range bounded by 0 and 4294967295. The entry named Counter64 then loses its range. Six
     * alphaStr names get codes 0x60 to 0x65, and OBJECT IDENTIFIER and NULL are added.
     */
    void initialiseSyntaxes() {
        RangeList nRange = new RangeList(1, false);
        nRange.preDefinedRange = true;
        nRange.addRange(2147483647L, -2147483648L);

        RangeList pRange = new RangeList(1, false);
        pRange.addRange(4294967295L, 0);
        pRange.preDefinedRange = true;
        LeafSyntax temp;

        int i = 0;
        for (; i < 2; i++) {
            temp = new LeafSyntax(i | 0x40, numericStr[i], nRange);
            genericTcList.put(temp.getName(), temp);
        }
        // i continues from 2, so this loop covers codes 0x42 to 0x48.
        for (; i < 9; i++) {
            temp = new LeafSyntax(i | 0x40, numericStr[i], pRange);
            genericTcList.put(temp.getName(), temp);
        }

        temp = (LeafSyntax) genericTcList.get("Counter64");
        temp.setRange(null);

        for (i = 0; i < 6; i++) {
            temp = new LeafSyntax(i | 0x60, alphaStr[i], null);
            genericTcList.put(temp.getName(), temp);
        }

        temp = new LeafSyntax(1, "OBJECT IDENTIFIER", null);
        genericTcList.put(temp.getName(), temp);

        temp = new LeafSyntax(101, "NULL", null);
        genericTcList.put(temp.getName(), temp);

    }

    public boolean isDisplayHintEnabled() {
        return displayHintFlag;
    }

    public boolean isLoadFromCompiledMibs() {
        return !(justParse);
    }

    public boolean isLoadFromDatabase() {
        return database;
    }

    public boolean isLoadFromSerializedMibs() {
        return loadFromSerializedMibs;
    }

    /**
     * True whenever the multiple-revision list, from jMibOps in jdbc mode, is non-empty.
     */
    public boolean isMultipleRevision() {
        return (this.getMultipleRevision().length() > 0);
    }

    public boolean isOverwriteDatabase() {
        return overWriteDataBase;
    }

    public boolean isReadDesc() {
        return isDescRead;
    }

    public boolean isSerializeMibs() {
        return serializeMibs;
    }

    public boolean isShowImportedIndex() {
        return showImportedIndex;
    }

    /**
     * Compares labels only, so any node labelled like a root counts.
     */
    boolean isStarterNode(MibNode node) {
        if (node.getLabel().equals(starters[0].getLabel())
                || node.getLabel().equals(starters[1].getLabel())
                || node.getLabel().equals(starters[2].getLabel())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads two version bytes from is and returns true whenever the read succeeds; a mismatch only
     * writes debug lines, and loading goes on.
     */
    boolean isVersionOk(DataInputStream is, DataInputStream fis)
            throws IOException {
        is.read(writerVer);
        if (writerVer[0] != readerVer[0] || writerVer[1] != readerVer[1]) {
            debugPrint(SnmpUtils.getString("Writer version :") + writerVer[0]
                    + "." + writerVer[1]);
            debugPrint(SnmpUtils.getString("Reader version :") + readerVer[0]
                    + "." + readerVer[1]);
            debugPrint(SnmpUtils
                    .getString("Writer version doesn't match reader version \nContinuing anyway..."));
        }
        return true;
    }

    /**
     * Operation to load an MIB from the filename specified.
     * 
     */
    synchronized void loadMibModule(Applet applet, String fileName) throws MibException, IOException,
            FileNotFoundException {
        // Loads one module for an applet. It finds the source, builds the MibModule (parsed text,
        // .cmi/.cds, or deserialized), loads each import not yet present by calling itself with
        // the import marker, then resolves imports and AUGMENTS. A trailing @*$#& keeps the
        // current globalImports; a trailing &#$*@ also marks an import whose module name must
        // match its file name; without either a fresh import table starts.
        if (fileName == null)
            return;
        // The helper's table is cleared so each load starts from an empty table.
        if (jdbc) {
            jMibOps.tableHash.clear();
        }
        InputStream cmiIs = null;
        InputStream descIs = null;
        String importedName = null;
        boolean cmiFile = false;
        boolean foundInRelativePath = false;
        if (fileName.endsWith("@*$#&")) {
            fileName = fileName.substring(0, fileName.length() - 5);
        } else if (fileName.endsWith("&#$*@")) {
            fileName = fileName.substring(0, fileName.length() - 5);
            importedName = getModuleNameFromPath(fileName);
        } else {
            globalImports = new Hashtable(1);
        }
        fileName = fileName.replace('\\', '/'); // normalise the path format
        mibFileName = fileName;
        if (fileName.endsWith(".cmi") || fileName.endsWith(".CMI"))
            cmiFile = true;
        URL cmiUrl = null;
        URL descUrl = null;
        URL url = null;
        // Extensions must exist before the extension loops below.
        setExtensionName();
        // Hides loaded revision modules before reading; see changeModuleName.
        if (isMultipleRevision()) {
            changeModuleName();
        }
        if (searchPath != null) {
            // "./|" is added only once, so repeated loads do not stack it.
            if (searchPath.indexOf("./|") < 0)
                searchPath = "./|" + searchPath;
            // Cleared by the break once a directory yields the file; see the check after the loop.
            searching = true;
            StringTokenizer st = new StringTokenizer(searchPath, "|");
            while (st.hasMoreTokens()) {
                try {
                    String pathName = st.nextToken();
                    pathName = pathName.replace('\\', '/'); // normalise the
                                                            // path format
                    if (!pathName.endsWith("/"))
                        pathName += "/";
                    pathName = pathName.trim(); // remove the spaces if any
                                                // at the end
                    pathName += fileName;
                    // Directory part of the candidate, used for imports if the file is found here.
                    mibFileDir = pathName.substring(0, pathName.lastIndexOf("/") + 1);
                    try {
                        // Four ways are tried per directory, each catch starting the next: the
                        // path as a URL, a resource beside the applet's class, a path on the
                        // document base host, and a URL relative to the document base.
                        if (loadFromSerializedMibs) {
                            url = new URL(pathName);
                            cmiIs = url.openStream();
                            deserialize(cmiIs);
                            cmiIs.close();
                        } else if (justParse) {
                            // The first extension that forms a valid URL is kept; whether the
                            // resource exists shows only when its stream is opened.
                            for (int i = 0; i < extensionName.length; i++) {
                                try {
                                    url = new URL(pathName + extensionName[i]);
                                    break;
                                    // if more than one file, get the
                                    // first one
                                } catch (Exception caseEx) {
                                    try {
                                        url = new URL(pathName.toLowerCase() + extensionName[i]);
                                        break;
                                    } catch (Exception lowerCaseEx) {
                                        url = null;
                                    }
                                }
                            }
                            if (url == null)
                                throw new Exception();
                            // In jdbc mode without overwrite, a module already stored is loaded
                            // from the database and the method returns before parsing.
                            if (jdbc) {
                                String moduleName = getModuleNameDefinition(url.toString());
                                if (!overWriteDataBase && jMibOps.isExist(moduleName)) {
                                    // if module exists in the database,
                                    // load it from there and return
                                    jMibOps.put(moduleName, url.toString());
                                    jMibOps.loadJdbcMibModules(moduleName);
                                    MIBParser.reInitialize();
                                    return;
                                }
                            }
                            cmiIs = url.openStream();
                        } else {
                            // Compiled mode: tries name.cmi; if that fails, reads the module name
                            // from the source and opens ModuleName.cmi in the same directory.
                            try {
                                if (!cmiFile) {
                                    cmiUrl = new URL(pathName + ".cmi");
                                } else {
                                    cmiUrl = new URL(pathName);
                                }
                                cmiIs = cmiUrl.openStream();
                            } catch (Exception ex6) {
                                url = new URL(pathName);
                                cmiIs = url.openStream();
                                String moduleName = getModuleNameDefinition(url.toString());
                                cmiUrl = new URL(pathName.toString().substring(0, pathName.lastIndexOf("/") + 1)
                                        + moduleName + ".cmi");
                                cmiIs = cmiUrl.openStream();
                            }
                            // The .cds URL is the .cmi URL with its last three characters
                            // replaced, e.g. .../FOO.cmi becomes .../FOO.cds.
                            if (isReadDesc()) {
                                String descPath = cmiUrl.toString();
                                descPath = descPath.substring(0, descPath.length() - 3) + "cds";
                                descUrl = new URL(descPath);
                                descIs = descUrl.openStream();
                            }
                        }
                    } catch (Exception e) {
                        try {
                            // try searching in the . relative directory
                            foundInRelativePath = false;
                            if (loadFromSerializedMibs) {
                                url = applet.getClass().getResource(pathName);
                                cmiIs = url.openStream();
                                deserialize(cmiIs);
                                cmiIs.close();
                            } else if (justParse) {
                                for (int i = 0; i < extensionName.length; i++) {
                                    try {
                                        url = applet.getClass().getResource(pathName + extensionName[i]);
                                        if (url == null)
                                            throw new Exception();
                                        break;
                                    } catch (Exception caseEx) {
                                        try {
                                            url = applet.getClass().getResource(
                                                    pathName.toLowerCase() + extensionName[i]);
                                            if (url == null)
                                                throw new Exception();
                                            break;
                                        } catch (Exception lowerCaseEx) {
                                            url = null;
                                        }
                                    }
                                }
                                if (url == null)
                                    throw new Exception();
                                if (jdbc) {
                                    String moduleName = getModuleNameDefinition(url.toString());
                                    if (!overWriteDataBase && jMibOps.isExist(moduleName)) {
                                        // if module exists in the database,
                                        // load it from there and return
                                        jMibOps.put(moduleName, url.toString());
                                        jMibOps.loadJdbcMibModules(moduleName);
                                        MIBParser.reInitialize();
                                        return;
                                    }
                                }
                                cmiIs = url.openStream();
                            } else {
                                if (!cmiFile) {
                                    cmiUrl = applet.getClass().getResource(pathName + ".cmi");
                                } else {
                                    cmiUrl = applet.getClass().getResource(pathName);
                                }
                                if (cmiUrl == null) {
                                    // look up the MIB file to get the module name
                                    url = applet.getClass().getResource(pathName);
                                    url.openStream();
                                    String moduleName = getModuleNameDefinition(url.toString());
                                    cmiUrl = applet.getClass().getResource(
                                            pathName.toString().substring(0,
                                                    pathName.toString().lastIndexOf("/") + 1)
                                                    + moduleName + ".cmi");
                                }
                                cmiIs = cmiUrl.openStream();
                                if (isReadDesc()) {
                                    String descPath = cmiUrl.toString();
                                    descPath = descPath.substring(0, descPath.length() - 3) + "cds";
                                    descUrl = applet.getClass().getResource(descPath);
                                    descIs = descUrl.openStream();
                                }
                            }
                            if (pathName.indexOf("/") == -1) {
                                mibFileDir = "";
                                foundInRelativePath = true;
                            }
                        } catch (Exception ex1) {
                            // Second attempt failed; the document base host is tried next.
                            foundInRelativePath = false;
                            // try searching in the document base
                            try {
                                // try searching in the host
                                // directory
                                String dirName2 = fileName;
                                // On an HTTP document base a leading '/' makes the path absolute
                                // on that host.
                                String docBaseProtocol = applet.getDocumentBase().getProtocol();
                                if (docBaseProtocol != null && docBaseProtocol.equalsIgnoreCase("http")) {
                                    if (!pathName.startsWith("/"))
                                        dirName2 = "/" + pathName;
                                }
                                if (loadFromSerializedMibs) {
                                    url = new URL(applet.getDocumentBase().getProtocol(), applet.getDocumentBase().getHost(),
                                            applet.getDocumentBase().getPort(), dirName2);
                                    cmiIs = url.openStream();
                                    deserialize(cmiIs);
                                    cmiIs.close();
                                } else if (justParse) {
                                    for (int i = 0; i < extensionName.length; i++) {
                                        try {
                                            url = new URL(applet.getDocumentBase().getProtocol(), applet.getDocumentBase()
                                                    .getHost(), applet.getDocumentBase().getPort(), dirName2
                                                    + extensionName[i]);
                                            break;
                                        } catch (Exception caseEx) {
                                            try {
                                                url = new URL(applet.getDocumentBase().getProtocol(), applet
                                                        .getDocumentBase().getHost(), applet.getDocumentBase().getPort(),
                                                        dirName2.toLowerCase() + extensionName[i]);
                                                break;
                                            } catch (Exception lowerCaseEx) {
                                                url = null;
                                            }
                                        }
                                    }
                                    if (url == null)
                                        throw new Exception();
                                    // HTTP sources must answer 200 before their stream is used.
                                    if (url.getProtocol().equalsIgnoreCase("http")) {
                                        HttpURLConnection huc = (HttpURLConnection) url.openConnection();
                                        if (!validateUrl(huc))
                                            throw new FileNotFoundException(url.toString());
                                        cmiIs = huc.getInputStream();
                                    } else {
                                        if (jdbc) {
                                            String moduleName = getModuleNameDefinition(url.toString());
                                            if (!overWriteDataBase && jMibOps.isExist(moduleName)) {
                                                // if module exists in the
                                                // database, load it from
                                                // there and return
                                                jMibOps.put(moduleName, url.toString());
                                                jMibOps.loadJdbcMibModules(moduleName);
                                                MIBParser.reInitialize();
                                                return;
                                            }
                                        }
                                        cmiIs = url.openStream();
                                    }
                                } else {
                                    if (dirName2.endsWith(".cmi") || dirName2.endsWith(".CMI")) {
                                        cmiUrl = new URL(applet.getDocumentBase().getProtocol(), applet.getDocumentBase()
                                                .getHost(), applet.getDocumentBase().getPort(), dirName2);
                                    } else {
                                        cmiUrl = new URL(applet.getDocumentBase().getProtocol(), applet.getDocumentBase()
                                                .getHost(), applet.getDocumentBase().getPort(), dirName2 + ".cmi");
                                    }
                                    try {
                                        cmiIs = cmiUrl.openStream();
                                    } catch (Exception exp) {
                                        // look up the MIB file to get the
                                        // module name
                                        url = new URL(applet.getDocumentBase().getProtocol(), applet.getDocumentBase()
                                                .getHost(), applet.getDocumentBase().getPort(), dirName2);
                                        url.openStream();
                                        String moduleName = getModuleNameDefinition(url.toString());
                                        cmiUrl = new URL(applet.getDocumentBase().getProtocol(), applet.getDocumentBase()
                                                .getHost(), applet.getDocumentBase().getPort(), dirName2.substring(0,
                                                dirName2.lastIndexOf("/") + 1)
                                                + moduleName + ".cmi");
                                        cmiIs = cmiUrl.openStream();
                                    }
                                    if (isReadDesc()) {
                                        String descPath = cmiUrl.toString();
                                        descPath = descPath.substring(0, descPath.length() - 3) + "cds";
                                        descUrl = new URL(descPath);
                                        descIs = descUrl.openStream();
                                    }
                                }
                            } catch (Exception ex2) {
                                if (loadFromSerializedMibs) {
                                    url = new URL(applet.getDocumentBase(), pathName);
                                    cmiIs = url.openStream();
                                    deserialize(cmiIs);
                                    cmiIs.close();
                                } else if (justParse) {
                                    for (int i = 0; i < extensionName.length; i++) {
                                        try {
                                            url = new URL(applet.getDocumentBase(), pathName + extensionName[i]);
                                            break;
                                        } catch (Exception caseEx) {
                                            try {
                                                url = new URL(applet.getDocumentBase(), pathName.toLowerCase()
                                                        + extensionName[i]);
                                                break;
                                            } catch (Exception lowerCaseEx) {
                                                url = null;
                                            }
                                        }
                                    }
                                    if (url == null)
                                        throw new Exception();
                                    if (url.getProtocol().equalsIgnoreCase("http")) {
                                        HttpURLConnection huc = (HttpURLConnection) url.openConnection();
                                        if (!validateUrl(huc))
                                            throw new FileNotFoundException(url.toString());
                                        cmiIs = huc.getInputStream();
                                    } else {
                                        if (jdbc) {
                                            String moduleName = getModuleNameDefinition(url.toString());
                                            if (!overWriteDataBase && jMibOps.isExist(moduleName)) {
                                                // if module exists in the
                                                // database, load it from
                                                // there and return
                                                jMibOps.put(moduleName, url.toString());
                                                jMibOps.loadJdbcMibModules(moduleName);
                                                MIBParser.reInitialize();
                                                return;
                                            }
                                        }
                                        cmiIs = url.openStream();
                                    }
                                } else {
                                    try {
                                        if (!cmiFile) {
                                            cmiUrl = new URL(applet.getDocumentBase(), pathName + ".cmi");
                                        } else {
                                            cmiUrl = new URL(applet.getDocumentBase(), pathName);
                                        }
                                        cmiIs = cmiUrl.openStream();
                                    } catch (Exception fs) {
                                        // look up the MIB file to get the
                                        // module name
                                        url = new URL(applet.getDocumentBase(), pathName);
                                        url.openStream();
                                        String moduleName = getModuleNameDefinition(url.toString());
                                        cmiUrl = new URL(applet.getDocumentBase(), pathName.toString().substring(0,
                                                pathName.toString().lastIndexOf("/") + 1)
                                                + moduleName + ".cmi");
                                        cmiIs = cmiUrl.openStream();
                                    }
                                    if (isReadDesc()) {
                                        String descPath = cmiUrl.toString();
                                        descPath = descPath.substring(0, descPath.length() - 3) + "cds";
                                        descUrl = new URL(descPath);
                                        descIs = descUrl.openStream();
                                    }
                                }
                            }
                        }
                    }
                    // If found in relative directory the mibFileDir is
                    // already
                    // set, else set the url found otherwise the mibFileDir
                    // could be wrong for imports in MACROs ( like WEBSE* )
                    if (!foundInRelativePath) {
                        // mibFileDir becomes the directory of the URL actually opened: the source
                        // URL when parsing, the .cmi URL in compiled mode.
                        if (justParse) {
                            String urlName = url.toString();
                            if (jdbc) {
                                String moduleName = getModuleNameDefinition(urlName);
                                if (!overWriteDataBase && jMibOps.isExist(moduleName)) {
                                    // if module exists in the database,
                                    // load it from there and return
                                    jMibOps.put(moduleName, urlName);
                                    jMibOps.loadJdbcMibModules(moduleName);
                                    MIBParser.reInitialize();
                                    return;
                                }
                            }
                            int slash = urlName.lastIndexOf("/");
                            urlName = urlName.substring(0, slash + 1);
                            mibFileDir = urlName;
                        } else {
                            String tmpcmi = cmiUrl.toString();
                            int slashIndex = tmpcmi.lastIndexOf("/");
                            tmpcmi = tmpcmi.substring(0, slashIndex + 1);
                            mibFileDir = tmpcmi;
                        }
                    }
                    searching = false;
                    break;
                } catch (Exception fnf) {
                    // A MibException found in one directory stops the whole search; any other
                    // failure moves on to the next directory.
                    if (fnf instanceof com.talletia.ums.uep.protocol.snmp.mibs.MibException) {
                        throw new MibException(fnf.getMessage());
                    }
                }
                // continue search until list is exhausted or file was found
            }
            // Cleared whether or not a directory matched, so imports are loaded by bare name and
            // found through the search path again, unless MIBS_DIR sets a directory.
            mibFileDir = "";
            if (searching)
                // if the file was not found in the search path, throw a
                // FileNotFoundException
                throw new java.io.FileNotFoundException(SnmpUtils.getString("Couldn't find file in search path specified:")
                        + " " + fileName);
            // An applet parameter MIBS_DIR, when present, becomes the import directory, with a
            // trailing '/' added.
            String MIBS_DIR = applet.getParameter("MIBS_DIR");
            if (MIBS_DIR != null) {
                mibFileDir = MIBS_DIR;
                if (!mibFileDir.endsWith("/"))
                    mibFileDir += "/";
            }
            MibModule module;
            // Parsing mode builds the module from the text stream; compiled mode needs the .cmi
            // stream and, when descriptions are read, the .cds stream.
            if (justParse) {
                if (cmiIs == null)
                    throw new java.io.FileNotFoundException(fileName);
                module = new MibModule(cmiIs, this);
                module.filename = fileName;
            } else {
                if (cmiIs == null)
                    throw new java.io.FileNotFoundException(cmiUrl.toString());
                if (isReadDesc())
                    if (descIs == null)
                        throw new FileNotFoundException(descUrl.toString());
                module = loadModule(cmiIs, descIs, importedName);
                module.filename = fileName;
                if (isReadDesc())
                    descIs.close();
            }
            cmiIs.close();
            // An import load must define the module its file was named after.
            if (importedName != null && !(module.getName().equals(importedName)))
                throw new com.talletia.ums.uep.protocol.snmp.mibs.MibException(SnmpUtils
                        .getString("imported file name")
                        + " "
                        + importedName
                        + SnmpUtils.getString("and module name")
                        + " "
                        + module.getName() + SnmpUtils.getString("mismatch !"));
            // Each import key that is neither loaded nor among the registered modules is loaded
            // recursively with the import marker; a directory containing a space is quoted.
            // Failures clear globalImports and are rethrown with the IMPORTS failed: prefix added
            // once.
            Enumeration keys = globalImports.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                try {
                    if (modules.get(key) == null
                            && (getModuleFromGlobalImports(key)) == null)
                    {
                        if (mibFileDir.indexOf(" ") != -1) {
                            loadMibModule(applet, "\"" + mibFileDir + key + "\"" + "&#$*@");
                       } else
                            loadMibModule(applet, mibFileDir + key + "&#$*@");
                    }
                } catch (FileNotFoundException f2) {
                    globalImports = null;
                    String msg = f2.getMessage();
                    if (msg.indexOf("IMPORTS failed:") == -1)
                        msg = SnmpUtils.getString("IMPORTS failed:") + " " + msg;
                    throw new java.io.FileNotFoundException(msg);
                } catch (com.talletia.ums.uep.protocol.snmp.mibs.MibException e) {
                    globalImports = null;
                    String msg = e.getMessage();
                    if (msg.indexOf("IMPORTS failed:") == -1)
                        msg = SnmpUtils.getString("IMPORTS failed:") + " " + msg;
                    throw new com.talletia.ums.uep.protocol.snmp.mibs.MibException(msg);
                }
            }
            // In jdbc mode a module already in the database is loaded from there instead of
            // resolving the parsed one.
            if (jdbc) {
                String moduleName = getModuleNameDefinition(fileName);
                if (jMibOps.isExist(moduleName)) {
                    jMibOps.put(moduleName, fileName);
                    jMibOps.loadJdbcMibModules(moduleName);
                    MIBParser.reInitialize();
                    return;
                }
            }
            // Resolves each imported module, taken from modules or from the registered lists.
            keys = globalImports.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                MibModule importedModule = (MibModule) modules.get(key);
                if (importedModule != null) {
                    resolver.performResolution(importedModule);
                } else {
                    importedModule = getModuleFromGlobalImports(key);
                    resolver.performResolution(importedModule);
                }
            }
            // Only the top-level call (importedName null) runs the general resolution, after all
            // nested imports have loaded.
            if (importedName == null && !globalImports.isEmpty())
                resolver.performResolution();
            // done, for this time
            try {
                // Failures while copying AUGMENTS index names are ignored.
                getAugInfo();
            } catch (Exception e) {
                // failures while collecting AUGMENTS information are ignored
            }
        } else {
            // No search path: the same four attempts are applied to fileName itself.
            try {
                if (loadFromSerializedMibs) {
                    url = new URL(fileName);
                    cmiIs = url.openStream();
                    deserialize(cmiIs);
                    cmiIs.close();
                } else if (justParse) {
                    for (int i = 0; i < extensionName.length; i++) {
                        try {
                            url = new URL(fileName + extensionName[i]);
                            break;
                        } catch (Exception caseEx) {
                            try {
                                url = new URL(fileName.toLowerCase() + extensionName[i]);
                                break;
                            } catch (Exception lowerCaseEx) {
                                url = null;
                            }
                        }
                    }
                    if (url == null)
                        throw new Exception();
                    if (jdbc) {
                        String moduleName = getModuleNameDefinition(url.toString());
                        if (!overWriteDataBase && jMibOps.isExist(moduleName)) {
                            // if module exists in the database, load it
                            // from there and return
                            jMibOps.loadJdbcMibModules(moduleName);
                            return;
                        }
                    }
                    cmiIs = url.openStream();
                } else {
                    try {
                        if (!cmiFile) {
                            cmiUrl = new URL(fileName + ".cmi");
                        } else {
                            cmiUrl = new URL(fileName);
                        }
                        cmiIs = cmiUrl.openStream();
                    } catch (Exception ex) {
                        url = new URL(fileName);
                        cmiIs = url.openStream();
                        String moduleName = getModuleNameDefinition(url.toString());
                        cmiUrl = new URL(fileName.toString().substring(0, fileName.lastIndexOf("/") + 1) + moduleName
                                + ".cmi");
                        cmiIs = cmiUrl.openStream();
                    }
                    if (isReadDesc()) {
                        String descPath = cmiUrl.toString();
                        descPath = descPath.substring(0, descPath.length() - 3) + "cds";
                        descUrl = new URL(descPath);
                        descIs = descUrl.openStream();
                    }
                }
            } catch (Exception e) {
                // Second attempt: a resource beside the applet's class.
                try {
                    // try searching in the . relative directory
                    foundInRelativePath = false;
                    if (loadFromSerializedMibs) {
                        url = applet.getClass().getResource(fileName);
                        cmiIs = url.openStream();
                        deserialize(cmiIs);
                        cmiIs.close();
                    } else if (justParse) {
                        for (int i = 0; i < extensionName.length; i++) {
                            try {
                                url = applet.getClass().getResource(fileName + extensionName[i]);
                                if (url == null)
                                    throw new Exception();
                                break;
                            } catch (Exception caseEx) {
                                try {
                                    url = applet.getClass().getResource(fileName.toLowerCase() + extensionName[i]);
                                    if (url == null)
                                        throw new Exception();
                                    break;
                                } catch (Exception lowerCaseEx) {
                                    url = null;
                                }
                            }
                        }
                        if (url == null)
                            throw new Exception();
                        if (jdbc) {
                            String moduleName = getModuleNameDefinition(url.toString());
                            if (!overWriteDataBase && jMibOps.isExist(moduleName)) {
                                // if module exists in the database, load it
                                // from there and return
                                jMibOps.put(moduleName, url.toString());
                                jMibOps.loadJdbcMibModules(moduleName);
                                MIBParser.reInitialize();
                                return;
                            }
                        }
                        cmiIs = url.openStream();
                    } else {
                        if (!cmiFile) {
                            cmiUrl = applet.getClass().getResource(fileName + ".cmi");
                        } else {
                            cmiUrl = applet.getClass().getResource(fileName);
                        }
                        if (cmiUrl == null) {
                            // look up the MIB file to get the module name
                            url = applet.getClass().getResource(fileName);
                            url.openStream();
                            String moduleName = getModuleNameDefinition(url.toString());
                            cmiUrl = applet.getClass().getResource(fileName.toString().substring(0,
                                    fileName.toString().lastIndexOf("/") + 1)
                                    + moduleName + ".cmi");
                        }
                        cmiIs = cmiUrl.openStream();
                        if (isReadDesc()) {
                            String descPath = cmiUrl.toString();
                            descPath = descPath.substring(0, descPath.length() - 3) + "cds";
                            descUrl = applet.getClass().getResource(descPath);
                            descIs = descUrl.openStream();
                        }
                    }
                    // A bare name found beside the applet's class leaves mibFileDir empty.
                    if (fileName.indexOf("/") == -1) {
                        mibFileDir = "";
                        foundInRelativePath = true;
                    }
                } catch (Exception ek2) {
                    // Third attempt: the document base host.
                    foundInRelativePath = false;
                    // try searching in the document base
                    try {
                        // try searching in the host directory
                        String dirName2 = fileName;
                        String docBaseProtocol = applet.getDocumentBase().getProtocol();
                        if (docBaseProtocol != null && docBaseProtocol.equalsIgnoreCase("http")) {
                            if (!fileName.startsWith("/"))
                                dirName2 = "/" + fileName;
                        }
                        if (loadFromSerializedMibs) {
                            url = new URL(applet.getDocumentBase().getProtocol(), applet.getDocumentBase().getHost(),
                                    applet.getDocumentBase().getPort(), dirName2);
                            cmiIs = url.openStream();
                            deserialize(cmiIs);
                            cmiIs.close();
                        } else if (justParse) {
                            for (int i = 0; i < extensionName.length; i++) {
                                try {
                                    url = new URL(applet.getDocumentBase().getProtocol(), applet.getDocumentBase()
                                            .getHost(), applet.getDocumentBase().getPort(), dirName2
                                            + extensionName[i]);
                                    break;
                                } catch (Exception caseEx) {
                                    try {
                                        url = new URL(applet.getDocumentBase().getProtocol(), applet
                                                .getDocumentBase().getHost(), applet.getDocumentBase().getPort(),
                                                dirName2.toLowerCase() + extensionName[i]);
                                        break;
                                    } catch (Exception lowerCaseEx) {
                                        url = null;
                                    }
                                }
                            }
                            if (url == null)
                                throw new Exception();
                            if (url.getProtocol().equalsIgnoreCase("http")) {
                                HttpURLConnection huc = (HttpURLConnection) url.openConnection();
                                if (!validateUrl(huc))
                                    throw new FileNotFoundException(url.toString());
                                cmiIs = huc.getInputStream();
                            } else {
                                cmiIs = url.openStream();
                            }
                        } else {
                            if (dirName2.endsWith(".cmi") || dirName2.endsWith(".CMI")) {
                                cmiUrl = new URL(applet.getDocumentBase().getProtocol(), applet.getDocumentBase()
                                        .getHost(), applet.getDocumentBase().getPort(), dirName2);
                            } else {
                                cmiUrl = new URL(applet.getDocumentBase().getProtocol(), applet.getDocumentBase()
                                        .getHost(), applet.getDocumentBase().getPort(), dirName2 + ".cmi");
                            }
                            try {
                                cmiIs = cmiUrl.openStream();
                            } catch (Exception exp1) {
                                // look up the MIB file to get the module name
                                url = new URL(applet.getDocumentBase().getProtocol(), applet.getDocumentBase()
                                        .getHost(), applet.getDocumentBase().getPort(), dirName2);
                                url.openStream();
                                String moduleName = getModuleNameDefinition(url.toString());
                                cmiUrl = new URL(applet.getDocumentBase().getProtocol(), applet.getDocumentBase()
                                        .getHost(), applet.getDocumentBase().getPort(), dirName2.substring(0,
                                        dirName2.lastIndexOf("/") + 1)
                                        + moduleName + ".cmi");
                                cmiIs = cmiUrl.openStream();
                            }
                            if (isReadDesc()) {
                                String descPath = cmiUrl.toString();
                                descPath = descPath.substring(0, descPath.length() - 3) + "cds";
                                descUrl = new URL(descPath);
                                descIs = descUrl.openStream();
                            }
                        }
                    } catch (Exception ek3) {
                        // Last attempt: a URL relative to the document base; its failures reach
                        // the caller.
                        if (loadFromSerializedMibs) {
                            url = new URL(applet.getDocumentBase(), fileName);
                            cmiIs = url.openStream();
                            deserialize(cmiIs);
                            cmiIs.close();
                        } else if (justParse) {
                            // Reset so a failed extension loop is seen as null below.
                            url = null;
                            for (int i = 0; i < extensionName.length; i++) {
                                try {
                                    url = new URL(applet.getDocumentBase(), fileName + extensionName[i]);
                                    break;
                                } catch (Exception caseEx) {
                                    try {
                                        url = new URL(applet.getDocumentBase(), fileName.toLowerCase()
                                                + extensionName[i]);
                                        break;
                                    } catch (Exception lowerCaseEx) {
                                        url = null;
                                    }
                                }
                            }
                            if (url == null)
                                throw new FileNotFoundException(fileName);
                            if (url.getProtocol().equalsIgnoreCase("http")) {
                                HttpURLConnection huc = (HttpURLConnection) url.openConnection();
                                if (!validateUrl(huc))
                                    throw new FileNotFoundException(url.toString());
                                cmiIs = huc.getInputStream();
                            } else {
                                if (jdbc) {
                                    String moduleName = getModuleNameDefinition(url.toString());
                                    if (!overWriteDataBase && jMibOps.isExist(moduleName)) {
                                        // if module exists in the database,
                                        // load it from there and return
                                        jMibOps.put(moduleName, url.toString());
                                        jMibOps.loadJdbcMibModules(moduleName);
                                        MIBParser.reInitialize();
                                        return;
                                    }
                                }
                                cmiIs = url.openStream();
                            }
                        } else {
                            try {
                                if (!cmiFile) {
                                    cmiUrl = new URL(applet.getDocumentBase(), fileName + ".cmi");
                                } else {
                                    cmiUrl = new URL(applet.getDocumentBase(), fileName);
                                }
                                cmiIs = cmiUrl.openStream();
                            } catch (Exception fs) {
                                // look up the MIB file to get the module name
                                url = new URL(applet.getDocumentBase(), fileName);
                                url.openStream();
                                String moduleName = getModuleNameDefinition(url.toString());
                                cmiUrl = new URL(applet.getDocumentBase(), fileName.toString().substring(0,
                                        fileName.toString().lastIndexOf("/") + 1)
                                        + moduleName + ".cmi");
                                cmiIs = cmiUrl.openStream();
                            }
                            if (isReadDesc()) {
                                String descPath = cmiUrl.toString();
                                descPath = descPath.substring(0, descPath.length() - 3) + "cds";
                                descUrl = new URL(descPath);
                                descIs = descUrl.openStream();
                            }
                        }
                    }
                }
            }
            // if found in relative directory, mibFileDir is
            // already
            // set, otherwise set mibFileDir to url found
            if (!foundInRelativePath) {
                // Same rule as in the search-path branch: the directory of the URL that was
                // opened.
                if (justParse) {
                    String urlName = url.toString();
                    int slash = urlName.lastIndexOf("/");
                    urlName = urlName.substring(0, slash + 1);
                    mibFileDir = urlName;
                } else {
                    String tmpcmi = cmiUrl.toString();
                    int slashIndex = tmpcmi.lastIndexOf("/");
                    tmpcmi = tmpcmi.substring(0, slashIndex + 1);
                    mibFileDir = tmpcmi;
                }
            }
            MibModule module;
            String MIBS_DIR = applet.getParameter("MIBS_DIR");
            if (MIBS_DIR != null) {
                mibFileDir = MIBS_DIR;
                if (!mibFileDir.endsWith("/"))
                    mibFileDir += "/";
            }
            // Same module building as in the search-path branch.
            if (justParse) {
                if (cmiIs == null)
                    throw new java.io.FileNotFoundException(fileName);
                module = new MibModule(cmiIs, this);
                module.filename = fileName;
            } else {
                if (cmiIs == null)
                    throw new java.io.FileNotFoundException(cmiUrl.toString());
                if (isReadDesc())
                    if (descIs == null)
                        throw new FileNotFoundException(descUrl.toString());
                module = loadModule(cmiIs, descIs, importedName);
                module.filename = fileName;
                if (isReadDesc())
                    descIs.close();
            }
            cmiIs.close();
            if (importedName != null && !(module.getName().equals(importedName)))
                throw new com.talletia.ums.uep.protocol.snmp.mibs.MibException(SnmpUtils
                        .getString("imported file name")
                        + " "
                        + importedName
                        + SnmpUtils.getString("and module name")
                        + " "
                        + module.getName() + " " + SnmpUtils.getString("mismatch !"));
            // Import loading, with the same marker and error handling as above.
            Enumeration keys = globalImports.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                try {
                    if (modules.get(key) == null
                            && (getModuleFromGlobalImports(key)) == null)
                    {
                        if (mibFileDir.indexOf(" ") != -1) {
                            loadMibModule(applet, "\"" + mibFileDir + key + "\"" + "&#$*@");
                        } else
                            loadMibModule(applet, mibFileDir + key + "&#$*@");
                    }
                } catch (FileNotFoundException f2) {
                    globalImports = null;
                    String msg = f2.getMessage();
                    if (msg.indexOf("IMPORTS failed:") == -1)
                        msg = SnmpUtils.getString("IMPORTS failed:") + " " + msg;
                    throw new java.io.FileNotFoundException(msg);
                } catch (com.talletia.ums.uep.protocol.snmp.mibs.MibException e) {
                    globalImports = null;
                    String msg = e.getMessage();
                    if (msg.indexOf("IMPORTS failed:") == -1)
                        msg = SnmpUtils.getString("IMPORTS failed:") + " " + msg;
                    throw new com.talletia.ums.uep.protocol.snmp.mibs.MibException(msg);
                }
            }
            // In jdbc mode each module name the source defines that exists in the database is
            // loaded from there. srcUrl prefers the source URL and falls back to the .cmi URL.
            if (jdbc) {
                String srcUrl = (url != null) ? url.toString() : cmiUrl.toString();
                String moduleName = getModuleNameDefinition(srcUrl);
                for (int i = 0; i < moduleNameVector.size(); i++) {
                    moduleName = (String) moduleNameVector
                            .elementAt(i);
                    if (jMibOps.isExist(moduleName)) {
                        jMibOps.put(moduleName, srcUrl);
                        jMibOps.loadJdbcMibModules(moduleName);
                        MIBParser.reInitialize();
                    }
                }
            } else {
                // In-memory mode resolves imports and AUGMENTS as in the search-path branch.
                keys = globalImports.keys();
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    MibModule importedModule = (MibModule) modules.get(key);
                    if (importedModule != null) {
                        resolver.performResolution(importedModule);
                    } else {
                        importedModule = getModuleFromGlobalImports(key);
                        resolver.performResolution(importedModule);
                    }
                }
                if (importedName == null && !globalImports.isEmpty())
                    resolver.performResolution();
                // done, for this time
                try {
                    getAugInfo();
                } catch (Exception echo) {
                    // failures while collecting AUGMENTS information are
                    // ignored
                }
            }
        }
    }

    public synchronized MibModule loadMibModule(Applet applet, URL url)
        throws MibException, IOException, FileNotFoundException {

        // Locks the static KEY as well as this instance, so URL loads never overlap across
        // instances.
        synchronized(KEY) {

            if(url == null)
            return null;

            String urlString = url.toString();

            // .cds files hold descriptions only and are refused in compiled mode.
            if(!justParse &&
            (urlString.endsWith(".cds") || urlString.endsWith(".CDS")))
                throw new MibException(SnmpUtils.getString("The .cds file could not be loaded."));

            InputStream descInput = null;
            MibModule mibModule = null;

            String importedName = null;

            setExtensionName();

            // A trailing "&#$*@" marks a module that is loaded to satisfy an import
            if(urlString.endsWith("&#$*@")) {
                // Import URLs are built as mibFileDir plus module name, so .cmi is appended when
                // loading compiled files.
                urlString = urlString.substring(0, (urlString.length() - 5));

                if(!justParse)
                    url = new URL(urlString + ".cmi");
                else
                    url = new URL(urlString);
                importedName = getModuleNameFromPath(urlString);
            } else {
                // A URL without the marker starts a fresh import table.
                globalImports = new Hashtable(1);
            }

            InputStream input = url.openStream();

            if(!justParse) {
                String cdsName = url.toString();
                mibFileName = cdsName;

                // The .cds URL is the .cmi URL with cds replacing its last three characters, or
                // the URL plus .cds when it lacks the extension.
                if(cdsName.endsWith(".cmi") || cdsName.endsWith(".CMI")) {
                    cdsName = cdsName.substring(0, cdsName.length() - 3);
                    cdsName = cdsName + "cds";
                } else cdsName += ".cds";

                if(isReadDesc()) {
                    URL cdsUrl = new URL(cdsName);
                    descInput = cdsUrl.openStream();
                }
            }

            // mibFileDir is the directory of the URL opened; imports are looked up beside it
            // unless MIBS_DIR overrides it below.
            String dirPath = url.toString();
            int slash = dirPath.lastIndexOf("/");
            dirPath = dirPath.substring(0, slash + 1);
            mibFileDir = dirPath;

            if(justParse) {
                mibFileName = url.toString();
                mibModule = new MibModule(input, this);
            } else
                mibModule = loadModule(input, descInput, importedName);

            mibModule.filename = url.toString();

            input.close();

            if(descInput != null)
            descInput.close();

            // An import load must define the module its URL was named after.
            if((importedName != null) && (!(mibModule.getName()).equals(importedName)))
            throw new MibException(SnmpUtils.getString("imported file name") + " " +
                        importedName + SnmpUtils.getString("and module name") + " " +
                    ( mibModule.getName()) +  SnmpUtils.getString("mismatch !"));

            String mibsDir = applet.getParameter("MIBS_DIR");

            if(mibsDir != null)
            {
                mibFileDir = mibsDir;

                if(!mibFileDir.endsWith("/"))
                mibFileDir += "/";
            }
            String moduleName;
            Enumeration keys = globalImports.keys();

            while(keys.hasMoreElements()) {

                moduleName = (String)keys.nextElement();
                try {
                // Import URLs are resolved against the document base, so a relative mibFileDir is
                // taken relative to the applet page.
                if((modules.get(moduleName) == null) && (getModuleFromGlobalImports(moduleName) == null)) {

                    URL moduleUrl = new URL(applet.getDocumentBase(), mibFileDir +
                                            moduleName + "&#$*@");

                    // A directory containing a space is loaded through the same URL as any other.
                    loadMibModule(applet, moduleUrl);

                }
                }
                catch(FileNotFoundException fe) {
                    globalImports = null;
                    String faileMessage = fe.getMessage();
                    if (faileMessage.indexOf("IMPORTS failed:")== -1)
                    {
                        faileMessage =SnmpUtils.getString( "IMPORTS failed:") + " " + faileMessage;
                    }
                    throw new FileNotFoundException(faileMessage);
                }
                catch(MibException me){
                    globalImports = null;
                    String meMessage = me.getMessage();
                    if (meMessage.indexOf("IMPORTS failed:")== -1)
                    {
                        meMessage =SnmpUtils.getString( "IMPORTS failed:") + " " + meMessage;
                    }
                    throw new MibException(meMessage);
                }
            }
            String rootNameForCMI ="";

            // With database overwrite, every module the source defines is first unloaded from the
            // database.
            if (jdbc && overWriteDataBase)
            {
            	rootNameForCMI = getModuleNameDefinition(url.toString());
            	String compiledModuleNameDef = "";

            	for (int i=0; i< moduleNameVector.size(); i++)
            	{
            	    compiledModuleNameDef = (String)moduleNameVector.elementAt(i);
                    jMibOps.unloadMibModule(compiledModuleNameDef);
            	}

            }
            // In jdbc mode each module name the source defines that is in the database is reloaded
            // from there, and the database copy of the root module is returned.
            if(jdbc){

                String rootName = getModuleNameDefinition(url.toString());
                rootNameForCMI = rootName;
            	String compiledModuleName ="";

                for(int j=0; j<moduleNameVector.size();j++)
                {
                    compiledModuleName = (String)moduleNameVector.elementAt(j);
                	if (jMibOps.isExist(compiledModuleName))
                	{
                        jMibOps.put(compiledModuleName, url.toString());
                        jMibOps.loadJdbcMibModules(compiledModuleName);
                        MIBParser.reInitialize();
                	}
                }
                return jMibOps.getMibModule(rootNameForCMI);
            }
            else
            {
                // In-memory mode resolves each import, then the whole set once for a top-level
                // load.
                Enumeration importNames = globalImports.keys();
                while(importNames.hasMoreElements()) {
                    String imp = (String)importNames.nextElement();

                    MibModule impMod = ((MibModule)modules.get(imp));
                    if(impMod != null)
                        resolver.performResolution(impMod);
                    else{
                        impMod = getModuleFromGlobalImports(imp);
                        resolver.performResolution(impMod);
                    }
                }
                if(importedName == null)
                    if (!globalImports.isEmpty())
                    	resolver.performResolution();
            }

            try {
                getAugInfo();
            } catch(Exception E) {}

            if(jdbc)
            {
                MIBParser.reInitialize();

                mibModule = null;
            }

            // Drops modules left with no nodes, conventions or traps before returning.
            removeModules();

            // With multiple revisions on, the module may be renamed or removed; see
            // getRevisionModule.
            if(isMultipleRevision())
            mibModule = getRevisionModule(mibModule);

            return mibModule;
        }
    }

    /**
     * Loads a MIB module from a file, a URL or a class path resource, either parsing the MIB or reading
     * its compiled (.cmi/.cds) form, and then loads and resolves the modules it imports.
     */
    public synchronized MibModule loadMibModule(String mibFile)
        throws MibException, IOException, FileNotFoundException
    {
        // Main loader for a file, path, URL or class path resource; returns the top module. The
        // marker endings work as in the applet variant: @*$#& keeps globalImports, and &#$*@ marks
        // an import whose file is found through findFileName and whose module name must match.
        // Only the outermost call, without a marker, may write a serialized copy.
        if (mibFile == null)
            return null;

        // To handle NULL, blank string
        mibFile = mibFile.trim();
        // A blank name loads nothing and returns null.
        if (mibFile.length() < 1)
            return null;

        // While recompiling .cmi files, a .cmi cannot be the input.
        if (overWriteCMI && (mibFile.endsWith(".cmi") || mibFile.endsWith(".CMI")))
        {
            throw new MibException(SnmpUtils.getString("Could not parse the .cmi File"));
        }

        if ((!justParse) && (mibFile.endsWith(".cds") || mibFile.endsWith(".CDS")))
        {
            throw new MibException(SnmpUtils.getString("The .cds file could not be loaded."));
        }

        if (jdbc)
        {
            jMibOps.tableHash.clear();
        }

        String mibFileName_beforeParse = mibFile;
        // When the working directory's own name starts with the tested prefix, the name is first
        // tried under MIB_FILES_DIR there. It is kept if that path exists as given or with one of
        // the default extensions; otherwise the name stays as passed in.
        String userDirValue = System.getProperty("user.dir");
        if (userDirValue != null)
        {
            File userDir = new File(userDirValue);
            String userDirName = userDir.getName();
            if (userDirName.startsWith("ums-") == true)
            {
                    userDirValue = userDir.getCanonicalPath();
                    if (!userDirValue.endsWith(File.separator))
                    {
                        userDirValue = userDirValue + File.separator;
                    }
                    
                    mibFileName_beforeParse = userDirValue + MIB_FILES_DIR + File.separator + mibFile;
                    boolean isFileExist = false;
                    File testFile = new File(mibFileName_beforeParse);
                    if (testFile.exists())
                    {
                        isFileExist = true;
                    }
    
                    // check if the name with one of the known extensions exists
                    StringTokenizer strToken = new StringTokenizer(extensionNames, ",");
                    while (strToken.hasMoreTokens())
                    {
                        File testFile1 = new File(mibFileName_beforeParse + "." + strToken.nextToken());
                        if (testFile1.exists())
                        {
                            isFileExist = true;
                        }
                    }
    
                    if (!isFileExist) // file not found there, fall back to the given name
                    {
                        mibFileName_beforeParse = mibFile;
                    }
            }
        }
        mibFile = mibFileName_beforeParse;

        boolean parsedMibModuleCds = false;
        InputStream inp = null;
        InputStream cdsStream = null;

        File file = null;
        // Extensions must exist before the extension loops below.
        setExtensionName();

        if (isMultipleRevision())
        {
            changeModuleName();
        }

        // Serialized mode reads one .ser file from disk and returns its module; imports, search
        // path and resolution are skipped.
        if (loadFromSerializedMibs)
        {
            // To handle mibs present with white spaces in their names.
            if (mibFile.startsWith("\"") && mibFile.endsWith("\""))
            {
                mibFile = mibFile.substring(1, mibFile.length() - 1);
            }

            FileInputStream fin =

            new FileInputStream(mibFile);

            MibModule fmod = deserialize(fin);
            fin.close();
            return fmod;
        }

        String moduleNameFromImport = null;
        boolean jTopLevelMibLoad = false;

        if (mibFile.endsWith("@*$#&"))
        {
            mibFile = mibFile.substring(0, mibFile.length() - 5);
        }
        else if (mibFile.endsWith("&#$*@"))
        {
            // Marker for a module loaded while resolving the imports of another module.
            mibFile = mibFile.substring(0, mibFile.length() - 5);
            // An import name is expanded through findFileName, e.g. dir/FOO-MIB to
            // dir/FOO-MIB.txt, when a match exists.
            String findFName = findFileName(mibFile);
            moduleNameFromImport = getModuleNameFromPath(mibFile);
            if (findFName != null)
                mibFile = findFName;
        }
        else
        {
            // Marks the outermost load, the only one that may serialize, and starts its import
            // table.
            jTopLevelMibLoad = true;
            globalImports = new Hashtable(1);
        }

        // To handle mibs present with white spaces in their names.
        if (mibFile.startsWith("\"") && mibFile.endsWith("\""))
        {
            mibFile = mibFile.substring(1, mibFile.length() - 1);
        }

        mibFile = mibFile.replace('\\', '/');

        // Provisional mibFileDir from the name; the branches below replace it with where the file
        // was actually found.
        if (mibFile.lastIndexOf("/") != -1)
        {
            mibFileDir = mibFile.substring(0, mibFile.lastIndexOf("/") + 1);

        }
        else
        {
            mibFileDir = "./";
        }

        String mibModuleName = "";
        Vector mibModuleNames = null;

        // In jdbc mode the file is located first (through findFile when a search path is set) and
        // its module names read; with database overwrite each is unloaded from the database.
        // mibModuleNames keeps this Vector even after later getModuleNameDefinition calls put a
        // new one in the field.
        if (jdbc)
        {
            if (searchPath != null)
            {
                String originalMib = mibFile;
                mibFile = findFile(mibFile);
                if (mibFile.equals(""))
                {
                    throw new FileNotFoundException(SnmpUtils.getString("The File is not found in the SearchPath specified :" + originalMib)) ;
                }
            }
            mibModuleName = getModuleNameDefinition(mibFile);
            mibModuleNames = moduleNameVector;

            for (int count = 0; count < moduleNameVector.size(); count++)
            {
                mibModuleName = (String) moduleNameVector.elementAt(count);

                if (overWriteDataBase)
                {    
                    // Need to delete Module from Table
                    jMibOps.unloadMibModule(mibModuleName);
                }
            }
        }

        boolean sameNames = true;
        String cmiFile = null;
        String cdsFile = null;

        // Decides whether a .cmi name is taken as given or gets .cmi appended below.
        boolean isCmiFile = mibFile.endsWith(".cmi") || mibFile.endsWith(".CMI");

        // Search-path loading: each directory is tried until one yields the file; a MibException
        // stops at once, other failures move to the next directory.
        if (searchPath != null)
        {
            if (searchPath.indexOf("./|") < 0)
                searchPath = ("./|").concat(searchPath);
            searching = true;
            StringTokenizer st = new StringTokenizer(searchPath, "|");
            while (st.hasMoreTokens())
            {
                try
                {
                    String path = (st.nextToken());
                    path = path.replace('\\', '/');
                    if (!path.endsWith("/"))
                    {
                        path = path.concat("/");
                    }

                    path = path.trim();
                    String finalMibFile = null;

                    // A name that opens as is (absolute, or relative to the working directory) is
                    // used unchanged; otherwise it is joined to the directory.
                    try
                    {
                        getmodulenamedefinition(mibFile);
                        finalMibFile = mibFile;
                    }
                    catch (Exception exception)
                    {
                        finalMibFile = path.concat(mibFile);
                    }

                    mibFileDir = finalMibFile.substring(0, finalMibFile.lastIndexOf("/") + 1);

                    // Parsing: the file is opened as named, or on FileNotFoundException the file
                    // findFileName resolves, for example with an extension added.
                    if (justParse)
                    {
                        // To set path and file name of mib file being parsed.
                        String parsedMibFileName = finalMibFile;

                        try
                        {
                            if (jdbc)
                            {
                                String mibModuleName_beforeParsing = getModuleNameDefinition(parsedMibFileName);
                                if (overWriteDataBase == false && jMibOps.isExist(mibModuleName_beforeParsing))
                                {
                                    jMibOps.put(mibModuleName_beforeParsing, parsedMibFileName);
                                    jMibOps.loadJdbcMibModules(mibModuleName_beforeParsing);
                                    MIBParser.reInitialize();
                                    return jMibOps.getMibModule(mibModuleName_beforeParsing);
                                }
                            }
                            inp = new FileInputStream(finalMibFile);
                            mibFile = finalMibFile;
                        }
                        catch (FileNotFoundException fnfe)
                        {
                            parsedMibFileName = findFileName(finalMibFile);
                            inp = new FileInputStream(parsedMibFileName);
                            mibFile = parsedMibFileName;
                        }

                        mibFileName = parsedMibFileName;
                    }
                    else
                    {
                        // Compiled mode picks name.cmi, or ModuleName.cmi from the source's
                        // definitions when the first is missing. sameNames records whether the
                        // source path equals the module-based path, which decides the .cds name
                        // below.
                        if (!isCmiFile)
                        {
                            file = new File(finalMibFile + ".cmi");
                            
                        }
                        else
                        {
                            file = new File(finalMibFile);
                        }

                        if (!file.exists())
                        {
                            cmiFile = mibFileDir + getModuleNameDefinition(finalMibFile);
                            file = new File(cmiFile + ".cmi");
                            if (!cmiFile.equals(finalMibFile))
                            {
                                sameNames = false;
                            }
                        }

                        // A missing .cmi, or overWrite, compiles the MIB text with MIBParser and
                        // then opens mibFileDir + ModuleName.cmi; a .cmi name that does not exist
                        // fails with FileNotFoundException.
                        if (!file.exists() || overWrite)
                        {
                            if (!isCmiFile && ((new File(finalMibFile)).exists()))
                            {
                                String moduleName;
                                try
                                {
                                    moduleName = MIBParser.parseMibModule(finalMibFile, userLabel);
                                    mibFileName = finalMibFile;
                                    parsedMibModuleCds = true;
                                    cdsFile = mibFileDir + moduleName + ".cds";
                                }
                                catch (ParseException pe)
                                {
                                    globalImports = null;
                                    throw new MibException(pe.getMessage());
                                }
                                inp = new FileInputStream(mibFileDir + moduleName + ".cmi");
                                mibFile = mibFileDir + moduleName + ".cmi";
                            }
                            else
                            {
                                throw new FileNotFoundException(mibFile);
                            }
                        }
                        else
                        {
                            inp = new FileInputStream(file.toString());
                        }

                        // The .cds is the one named by a fresh compile; else beside the .cmi input
                        // (FOO.cmi gives FOO.cds), or the input name plus .cds when the names
                        // agree; else the module-based name plus .cds.
                        if (isReadDesc())
                        {
                            if (!parsedMibModuleCds)
                            {
                                if (sameNames)
                                {
                                    if (isCmiFile)
                                    {
                                        cdsFile = finalMibFile.substring(0, finalMibFile.length() - 4);
                                        cdsFile += ".cds";
                                    }
                                    else
                                    {
                                        cdsFile = finalMibFile + ".cds";
                                    }
                                }
                                else
                                {
                                    cdsFile = cmiFile + ".cds";
                                }
                            }

                            cdsStream = new FileInputStream(cdsFile);
                        }
                    }
                    // path found, (no need to search any more).
                    searching = false;
                    break;
                }
                catch (Exception exception)
                {
                    if (exception instanceof MibException)
                    {
                        throw new MibException(exception.getMessage());
                    }

                    // not found in this path, search the next one
                    continue;
                }
            }
            // Cleared even after a match, so imports are loaded by bare name and found through the
            // search path again; only searching tells success from failure.
            mibFileDir = "";
            if (searching)
                throw new FileNotFoundException(SnmpUtils.getString("Couldn't find file in search path specified:")
                        + " " + mibFile);
        }
        else
        {
            // No search path: five attempts, each catch starting the next: a local file (parsing)
            // or class resource (compiled); a URL; in compiled mode, parsing the URL's MIB and
            // reading the result from ./tmp/; a plain file path; and finally class loader
            // resources.
            try
            {
                if (justParse)
                {
                    URL url = null;
                    for (int i = 0; i < extensionName.length; i++)
                    {
                        try
                        {
                            // File.toURL does not check existence, so the first extension normally
                            // wins and existence shows only when openStream runs.
                            url = (new File(mibFile + extensionName[i])).toURL();
                            if (url == null)
                                throw new Exception();
                            break;
                        }
                        catch (Exception e1)
                        {
                            try
                            {
                                url = (new File(mibFile.toLowerCase() + extensionName[i])).toURL();
                                if (url == null)
                                {
                                    throw new Exception();
                                }
                                break;
                            }
                            catch (Exception e2)
                            {
                                continue;
                            }
                        }
                    }
                    if (url == null)
                        throw new Exception();

                    // In jdbc mode without overwrite, a module already stored is returned from the
                    // database before parsing.
                    if (jdbc)
                    {
                        String mibModuleName_beforeParsing = getModuleNameDefinition(url.toString());
                        if (overWriteDataBase == false && jMibOps.isExist(mibModuleName_beforeParsing))
                        {
                            jMibOps.put(mibModuleName_beforeParsing, url.toString());
                            jMibOps.loadJdbcMibModules(mibModuleName_beforeParsing);
                            MIBParser.reInitialize();
                            return jMibOps.getMibModule(mibModuleName_beforeParsing);
                        }
                    }

                    inp = url.openStream();

                    int index = mibFile.lastIndexOf("/");
                    if (index != -1)
                    {
                        mibFileDir = mibFile.substring(0, index + 1);
                    }
                    else
                    {
                        mibFileDir = "";
                    }
                }
                else
                {
                    URL url = null;
                    if (!isCmiFile)
                    {
                        // Class.getResource resolves names relative to this class's package unless
                        // they start with '/'.
                        url = this.getClass().getResource(mibFile + ".cmi");
                    }
                    else
                    {
                        url = this.getClass().getResource(mibFile);
                    }
                    // No .cmi beside the name: the module name is read from the MIB resource and
                    // ModuleName.cmi looked up; sameNames turns false when that one exists.
                    if (url == null)
                    {
                        URL mibUrl = this.getClass().getResource(mibFile);
                        // fails here when the resource itself cannot be opened
                        mibUrl.openStream();

                        cmiFile = mibFileDir + getModuleNameDefinition(mibUrl.toString());

                        url = this.getClass().getResource(cmiFile + ".cmi");
                        if (url != null)
                        {
                            sameNames = false;
                        }

                    }

                    inp = url.openStream();

                    int index = mibFile.lastIndexOf("/");
                    if (index != -1)
                    {
                        mibFileDir = mibFile.substring(0, index + 1);
                    }
                    else
                    {
                        mibFileDir = "";
                    }

                    if (isReadDesc())
                    {
                        // The .cds URL is the .cmi URL with its last three characters replaced by
                        // cds.
                        String cdsName = url.toString().substring(0, url.toString().length() - 3);
                        cdsName += "cds";
                        URL cdsUrl = this.getClass().getResource(cdsName);

                        cdsStream = cdsUrl.openStream();
                    }
                }
            }
            catch (Exception exception1)
            {
                try
                {

                    // Second attempt: the name as a URL, with HTTP sources required to answer 200.
                    if (justParse)
                    {
                        URL url = new URL(mibFile);
                        String sProtocol = url.getProtocol();
                        if (sProtocol.equalsIgnoreCase("http"))
                        {
                            HttpURLConnection url_mib = (HttpURLConnection) url.openConnection();
                            if (!validateUrl(url_mib))
                            {
                                throw new FileNotFoundException(url.toString());
                            }
                            inp = url_mib.getInputStream();
                        }
                        else
                        {
                            inp = url.openStream();
                        }

                        if (jdbc)
                        {
                            String mibModuleName_beforeParsing = getModuleNameDefinition(url.toString());
                            if (overWriteDataBase == false && jMibOps.isExist(mibModuleName_beforeParsing))
                            {
                                jMibOps.put(mibModuleName_beforeParsing, url.toString());
                                jMibOps.loadJdbcMibModules(mibModuleName_beforeParsing);
                                MIBParser.reInitialize();
                                return jMibOps.getMibModule(mibModuleName_beforeParsing);
                            }
                        }

                        String urlString = url.toString();
                        mibFileDir = urlString.substring(0, urlString.lastIndexOf("/") + 1);

                    }
                    else
                    {
                        // Compiled mode from a URL: name.cmi first, then ModuleName.cmi read from
                        // the MIB's definitions.
                        URL url = null;
                        if (!isCmiFile)
                        {
                            url = new URL(mibFile + ".cmi");
                        }
                        else
                        {
                            url = new URL(mibFile);
                        }
                        try
                        {
                            inp = url.openStream();
                        }
                        catch (IOException ioe)
                        {
                            URL mibUrl = new URL(mibFile);
                            mibUrl.openStream();

                            cmiFile = mibFileDir + getModuleNameDefinition(mibUrl.toString());
                            url = new URL(cmiFile + ".cmi");
                            inp = url.openStream();
                        }
                        String emp = url.toString();
                        mibFileDir = emp.substring(0, emp.lastIndexOf("/") + 1);
                        if (isReadDesc())
                        {
                            String cdsName = url.toString().substring(0, url.toString().length() - 3);

                            cdsName += "cds";
                            URL cdsUrl = new URL(cdsName);

                            cdsStream = cdsUrl.openStream();
                        }

                    }
                }
                catch (Exception exception2)
                {
                    // Third attempt, compiled mode only: the MIB at the URL is parsed and the
                    // compiled files read from ./tmp/; in parsing mode the throw moves straight
                    // on.
                    try
                    {
                        if (justParse)
                        {
                            throw new Exception();
                        }
                        URL url = null;
                        url = new URL(mibFile);
                        url.openStream();
                        String moduleName = MIBParser.parseMibModule(url, userLabel);

                        String tmpDir = "./tmp/";
                        inp = new FileInputStream(tmpDir + moduleName + ".cmi");
                        if (isReadDesc())
                        {
                            cdsStream = new FileInputStream(tmpDir + moduleName + ".cds");
                        }
                        String emp = url.toString();
                        mibFileDir = emp.substring(0, emp.lastIndexOf("/") + 1);
                        isLoadedFromApplURL = true;
                    }
                    catch (Exception ex)
                    {
                        // Fourth attempt: a plain file path, with mibFileDir taken from the name.
                        isLoadedFromApplURL = false;
                        if (mibFile.indexOf("/") != -1)
                        {
                            mibFileDir = mibFile.substring(0, mibFile.lastIndexOf("/") + 1);
                        }
                        else
                        {
                            mibFileDir = "./";
                        }
                        try
                        {
                            // Compiled mode from disk follows the same .cmi, recompile and .cds
                            // rules as the search-path branch.
                            if (!justParse)
                            {
                                if (!isCmiFile)
                                {
                                    file = new File(mibFile + ".cmi");
                                }
                                else
                                {
                                    file = new File(mibFile);
                                }

                                if (!file.exists())
                                {
                                    cmiFile = mibFileDir + getModuleNameDefinition(mibFile);

                                    if (!mibFile.equals(cmiFile))
                                    {
                                        sameNames = false;
                                    }

                                    file = new File(cmiFile + ".cmi");
                                }

                                if (!file.exists() || overWrite)
                                {
                                    if (!isCmiFile && ((new File(mibFile)).exists()))
                                    {
                                        String moduleName;
                                        try
                                        {
                                            moduleName = MIBParser.parseMibModule(mibFile, userLabel);
                                            mibFileName = mibFile;
                                            parsedMibModuleCds = true;
                                            cdsFile = mibFileDir + moduleName + ".cds";
                                        }
                                        catch (ParseException pe)
                                        {
                                            globalImports = null;
                                            throw new MibException(pe.getMessage());
                                        }
                                        inp = new FileInputStream(mibFileDir + moduleName + ".cmi");

                                    }
                                    else if (file.exists())
                                    {
                                        inp = new FileInputStream(file.toString());
                                    }
                                    else
                                    {
                                        throw new FileNotFoundException(mibFile);
                                    }
                                }
                                else
                                {
                                    inp = new FileInputStream(file.toString());
                                }

                                if (isReadDesc())
                                {
                                    if (!parsedMibModuleCds)
                                    {
                                        if (sameNames)
                                        {
                                            if (isCmiFile)
                                            {
                                                cdsFile = mibFile.substring(0, mibFile.length() - 4);
                                                cdsFile += ".cds";
                                            }
                                            else
                                            {
                                                cdsFile = mibFile + ".cds";
                                            }
                                        }
                                        else
                                        {
                                            cdsFile = cmiFile + ".cds";
                                        }
                                    }

                                    cdsStream = new FileInputStream(cdsFile);
                                }
                            }
                            else
                            {
                                // Parsing mode from disk: the file as named, or what findFileName
                                // resolves.
                                String mibFileName_beforeParsing = mibFile;
                                try
                                {
                                    inp = new FileInputStream(mibFile);

                                }
                                catch (FileNotFoundException fnf1)
                                {
                                    mibFileName_beforeParsing = findFileName(mibFile);
                                    inp = new FileInputStream(findFileName(mibFile));
                                }

                                mibFileName = mibFile;

                                if (jdbc)
                                {
                                    String mibModuleName_beforeParsing = getModuleNameDefinition(mibFileName_beforeParsing);
                                    if (overWriteDataBase == false && jMibOps.isExist(mibModuleName_beforeParsing))
                                    {
                                        jMibOps.put(mibModuleName_beforeParsing, mibFileName_beforeParsing);
                                        jMibOps.loadJdbcMibModules(mibModuleName_beforeParsing);
                                        MIBParser.reInitialize();
                                        return jMibOps.getMibModule(mibModuleName_beforeParsing);
                                    }
                                }

                            }
                        }
                        catch (Exception exception3)
                        {
                            // A MibException from the file attempt is final; other failures fall
                            // through to class loader resources, using the system loader when this
                            // class has no loader.
                            if (exception3 instanceof MibException)
                            {
                                throw new MibException(exception3.getMessage());
                            }
                            if (justParse)
                            {
                                URL url = null;
                                for (int i = 0; i < extensionName.length; i++)
                                {
                                    try
                                    {
                                        try
                                        {
                                            url = this.getClass().getClassLoader()
                                                    .getResource(mibFile + extensionName[i]);
                                        }
                                        catch (NullPointerException npe)
                                        {
                                            url = ClassLoader.getSystemResource(mibFile + extensionName[i]);
                                        }

                                        if (url == null)
                                            throw new Exception();
                                        break;
                                    }
                                    catch (Exception e3)
                                    {
                                        try
                                        {
                                            try
                                            {
                                                url = this.getClass().getClassLoader()
                                                        .getResource(mibFile.toLowerCase() + extensionName[i]);
                                            }
                                            catch (NullPointerException npe)
                                            {
                                                url = ClassLoader.getSystemResource(mibFile.toLowerCase()
                                                        + extensionName[i]);
                                            }

                                            if (url == null)
                                            {
                                                throw new Exception();
                                            }
                                            break;
                                        }
                                        catch (Exception e4)
                                        {
                                            continue;
                                        }
                                    }

                                }
                                // No resource either: the import table is cleared and the file
                                // reported as missing.
                                if (url == null)
                                {
                                    globalImports = null;
                                    throw new FileNotFoundException(SnmpUtils.getString("Could not open file") + ' '
                                            + mibFile);
                                }

                                if (jdbc)
                                {
                                    String mibModuleName_beforeParsing = getModuleNameDefinition(url.toString());
                                    if (overWriteDataBase == false && jMibOps.isExist(mibModuleName_beforeParsing))
                                    {
                                        jMibOps.put(mibModuleName_beforeParsing, url.toString());
                                        jMibOps.loadJdbcMibModules(mibModuleName_beforeParsing);
                                        MIBParser.reInitialize();
                                        return jMibOps.getMibModule(mibModuleName_beforeParsing);
                                    }
                                }

                                inp = url.openStream();

                                mibFileDir = mibFile.substring(0, mibFile.lastIndexOf("/") + 1);

                            }
                            else
                            {
                                URL url = null;
                                if (!isCmiFile)
                                {
                                    try
                                    {
                                        url = this.getClass().getClassLoader()
                                                .getResource(mibFile + ".cmi");
                                    }
                                    catch (NullPointerException npe)
                                    {
                                        url = ClassLoader.getSystemResource(mibFile + ".cmi");
                                    }

                                }
                                else
                                {
                                    try
                                    {
                                        url = this.getClass().getClassLoader().getResource(mibFile);
                                    }
                                    catch (NullPointerException npe)
                                    {
                                        url = ClassLoader.getSystemResource(mibFile);
                                    }

                                }

                                // Compiled resource missing: the import table is cleared and the
                                // failure reported.
                                if (url == null)
                                {
                                    debugPrint(SnmpUtils.getString("Couldn't open stream for") + ' ' + file, 3);
                                    globalImports = null;
                                    throw new FileNotFoundException(SnmpUtils.getString("Couldn't open stream for")
                                            + ' ' + file);
                                }

                                inp = url.openStream();

                                mibFileDir = mibFile.substring(0, mibFile.lastIndexOf("/") + 1);

                                if (isReadDesc())
                                {
                                    if (!isCmiFile)
                                    {
                                        cdsFile = mibFile + ".cds";
                                        try
                                        {
                                            url = this.getClass().getClassLoader().getResource(cdsFile);
                                        }
                                        catch (NullPointerException npe)
                                        {
                                            url = ClassLoader.getSystemResource(cdsFile);
                                        }

                                    }
                                    else
                                    {
                                        cdsFile = mibFile.substring(0, mibFile.length() - 3);
                                        cdsFile += "cds";

                                        try
                                        {
                                            url = this.getClass().getClassLoader().getResource(cdsFile);
                                        }
                                        catch (NullPointerException npe)
                                        {
                                            url = ClassLoader.getSystemResource(cdsFile);
                                        }

                                    }
                                    if (url == null)
                                    {
                                        debugPrint(SnmpUtils.getString("Could not open description file") + ' '
                                                + cdsFile, 1);
                                        globalImports = null;
                                        throw new FileNotFoundException(
                                                "Could not open description file " + cdsFile);
                                    }

                                    cdsStream = url.openStream();
                                }
                            }
                        }
                    }
                }
            }
        }

        MibModule topLevelModule;

        // Calling of parse method or load(tokenizer).
        if (justParse)
        {
            // Builds the top module: parsed from the stream, or read from .cmi and .cds through
            // loadModule with the expected import name.
            topLevelModule = new MibModule(inp, this);
            topLevelModule.filename = mibFile;

        }
        else
        {
            topLevelModule = loadModule(inp, cdsStream, moduleNameFromImport);
            topLevelModule.filename = mibFile;

            if (isReadDesc())
                cdsStream.close();
        }

        inp.close();
        // An import load must define the module its file was named after.
        if ((moduleNameFromImport != null) && ((!topLevelModule.getName().equals(moduleNameFromImport))))
        {
            throw new MibException(SnmpUtils.getString("imported file name") + " " + moduleNameFromImport + " "
                    + SnmpUtils.getString("and module name") + " " + topLevelModule.getName() + " "
                    + SnmpUtils.getString("mismatch !"));
        }
        // Each import that is neither loaded nor registered is loaded recursively with the import
        // marker, quoting a directory containing a space. Failures clear globalImports and get the
        // IMPORTS failed: prefix once.
        for (Enumeration e = globalImports.keys(); e.hasMoreElements();)

        {
            String impname = (String) e.nextElement();
            try
            {
                if (modules.get(impname) == null && getModuleFromGlobalImports(impname) == null)
                {
                    if (mibFileDir.indexOf(" ") != -1)
                    {
                        loadMibModule("\"" + mibFileDir + impname + "\"" + "&#$*@");
                    }
                    else
                    {
                        loadMibModule(mibFileDir + impname + "&#$*@");
                    }
                }
            }
            catch (FileNotFoundException fe)
            {
                globalImports = null;
                String msg = fe.getMessage();
                if (msg.indexOf("IMPORTS failed:") == -1)
                {
                    msg = SnmpUtils.getString("IMPORTS failed:") + " " + msg;
                }
                throw new FileNotFoundException(msg);
            }
            catch (MibException me)
            {
                globalImports = null;
                String msg = me.getMessage();
                if (msg.indexOf("IMPORTS failed:") == -1)
                {
                    msg = SnmpUtils.getString("IMPORTS failed:") + " " + msg;
                }
                throw new MibException(msg);
            }
        }
        // In database mode, every module name of this file that already exists in the
        // database gets its source path recorded and is loaded from there. The result comes from
        // the database, and the resolution below is skipped.
        if (jdbc)
        {
            String actualMibName = "";
            // get the mibModuleName from Start Directly..
            if (searchPath != null)
            {
                actualMibName = mibModuleName;
            }
            else
            {
                mibModuleName = getModuleNameDefinition(mibFile);
                actualMibName = mibModuleName;
            }

            for (int count = 0; count < mibModuleNames.size(); count++)
            {
                actualMibName = (String) mibModuleNames.elementAt(count);

                if (jMibOps.isExist(actualMibName))
                {
                    jMibOps.put(actualMibName, mibFile);
                    jMibOps.loadJdbcMibModules(actualMibName);
                    MIBParser.reInitialize();
                }
            }

            return jMibOps.getMibModule(mibModuleName);
        }

        // Each import is resolved, and the general resolution runs after each one; a top-level
        // load with imports runs it once more after the loop.
        for (Enumeration e = globalImports.keys(); e.hasMoreElements();)
        {
            String impname = (String) e.nextElement();
            MibModule mod = (MibModule) modules.get(impname);
            if (mod != null)
            {
                resolver.performResolution(mod);
            }
            else
            {
                mod = getModuleFromGlobalImports(impname);
                resolver.performResolution(mod);
            }
            resolver.performResolution();
        }
        if ((moduleNameFromImport == null) && (!globalImports.isEmpty()))
        {
            resolver.performResolution();
        }
        // Failures while copying AUGMENTS index names are ignored.
        try
        {
            getAugInfo();
        }
        catch (Exception ex)
        {
            // failures while collecting augmentation info are ignored
        }
        // Only the outermost load, with serialization on and not reading serialized files, writes
        // the .ser file.
        if (jTopLevelMibLoad && isSerializeMibs() && (!isLoadFromSerializedMibs()))
        {
            processSerialization(topLevelModule);
        }

        searching = false;

        // Drops modules left with no nodes, conventions or traps.
        removeModules();

        // The revision path returns without the cleanup calls below.
        if (isMultipleRevision())
        {
            return getRevisionModule(topLevelModule);
        }
        // removeChildren and removeModuleComplianceSyntax run on the top module before it is
        // returned.
        if (topLevelModule != null)
        {
            topLevelModule.removeChildren();
            topLevelModule.removeModuleComplianceSyntax();
        }
        return topLevelModule;
    }

    public void loadMibModules(Applet applet, String args) throws MibException,
            IOException, FileNotFoundException
    {
        // Loads each file of a list separated by white space or '|', with quotes around names
        // containing spaces. The first token is loaded as a fresh top-level load; later ones get
        // the @*$#& marker so they share its import table. Empty modules are dropped at the end.
        // Null or blank input does nothing.
        if (args != null){
            args = args.trim();
            if (args.equals("")) return;
        }
        else return;

        if (!justParse)
        {
            if (args.endsWith(".cds") || args.endsWith(".CDS"))
            {
                throw new MibException(SnmpUtils.getString("The .cds file could not be loaded."));
            }
        }

        // Compiled .cmi files are not loaded when overwriting them
        if (overWriteCMI)
        {
            // With overWriteCMI a .cmi list is ignored rather than refused.
            if (args.endsWith(".cmi") || args.endsWith(".CMI"))
            {
                return;
            }
        }

        if (jdbc)
        {
            jMibOps.tableHash.clear();
        }

        setExtensionName();

        // A trailing marker keeps the global imports of the current load
        if (args.endsWith("&#$*@"))
        {
            // A trailing import marker is removed and the current import table kept.
            args = args.substring(0, args.length() - 5);
            getModuleNameFromPath(args);

        }
        else
        {
            globalImports = new Hashtable(1);
        }

        // Recorded for later loads that need the applet.
        this.applet = applet;

        // Delimiters are returned as tokens so quoted names can be rebuilt; counter counts every
        // token taken, including those inside quotes.
        String delim = "\" \t\n\r|";
        StringTokenizer st = new StringTokenizer(args, delim, true);
        int count = st.countTokens();
        for (int counter = 0; counter < count; counter++)
        {
            String filename = st.nextToken();
            if (filename.equals("\""))
            {
                try
                {
                    filename = "";
                    String temp = st.nextToken();
                    counter++;
                    if (temp.equals("\""))
                        continue;
                    while (!temp.equals("\""))
                    {
                        filename = filename + temp;
                        temp = st.nextToken();
                        counter++;
                    }
                }
                catch (Exception e)
                {
                    globalImports = null;
                    throw new FileNotFoundException(SnmpUtils
                            .getString("Error parsing quoted filename :") + " " + e);
                }
            }

            // With database overwrite each named module is unloaded from the database before
            // loading.
            if (jdbc && overWriteDataBase)
            {
                String modName = getModuleNameDefinition(filename);
                jMibOps.unloadMibModule(modName);

            }
            if (jdbc && filename.indexOf(filename) < 0)
            {
                String modName = getModuleNameDefinition(filename);
                if (!overWriteDataBase && jMibOps.isExist(modName))
                {
                    jMibOps.put(modName, filename);
                    jMibOps.loadJdbcMibModules(modName);
                    MIBParser.reInitialize();
                    continue;
                }

            }
            // Delimiter tokens are skipped by looking them up in the delimiter string.
            if (delim.indexOf(filename) < 0)
            {
                if (counter > 0)
                {
                    loadMibModule(applet, filename + "@*$#&");
                }
                else
                {
                    loadMibModule(applet, filename);
                }
            }

        }
        removeModules();
    }


    public void loadMibModules(String args) throws MibException, IOException,
            FileNotFoundException
    {

        // Same list syntax as the applet variant; each file goes to loadMibModule(String), and
        // empty modules are dropped at the end. Null or blank input does nothing.
        if (args != null) args = args.trim();
        else return;

        if (args.length() <= 0){
            return;
        }


        // While recompiling .cmi files a .cmi list is refused.
        if (overWriteCMI)
        {
            if (args.endsWith(".cmi") || args.endsWith(".CMI"))
            {
                throw new MibException(SnmpUtils.getString("Could not parse the .cmi File"));
            }
        }

        if (!justParse)
        {
            if (args.endsWith(".cds") || args.endsWith(".CDS"))
            {
                throw new MibException(SnmpUtils.getString("The .cds file could not be loaded."));
            }
        }

        if (jdbc) jMibOps.tableHash.clear();

        setExtensionName();

        String delim = "\" \t\n\r|";
        StringTokenizer st = new StringTokenizer(args, delim, true);

        while (st.hasMoreTokens())
        {
            String filename = st.nextToken();
            if (filename.equals("\""))
            {
                filename = "";
                String temp = st.nextToken();
                // An empty quoted pair is skipped; an unclosed quote ends in
                // NoSuchElementException from nextToken.
                if (temp.equals("\"")) continue;
                while (!temp.equals("\""))
                {
                    filename = filename + temp;
                    temp = st.nextToken();
                }
            }

            // In jdbc mode the name is resolved through findFileName, and a module already in the
            // database is loaded from there instead of parsed; an unresolved name is used as
            // given.
            if (jdbc && delim.indexOf(filename) <= 0)
            {
                String temp = filename;
                filename = findFileName(filename);
                if (filename != null)

                {
                    String modName = getModuleNameDefinition(filename);
                    if (!overWriteDataBase && jMibOps.isExist(modName))
                    {
                        jMibOps.put(modName, filename);
                        jMibOps.loadJdbcMibModules(modName);
                        MIBParser.reInitialize();
                        continue;
                    }

                }
                else
                {
                    filename = temp;
                }

            }
            // Delimiter tokens are skipped; each file name is loaded as a top-level load with its
            // own import table.
            if (delim.indexOf(filename) < 0) loadMibModule(filename);
        }
        removeModules();
    }


    /**
     * Reads a compiled module: version bytes and module name from the .cmi stream, then builds the
     * MibModule from both streams. A module already loaded under that name is kept as is when
     * filename (the expected import name) is given, and rebuilt when it is null. Streams are
     * closed here, the description ones only when descriptions are read.
     */
    MibModule loadModule(InputStream is, InputStream descIs, String filename)
            throws IOException, MibException
    {

        BufferedInputStream bfi = new BufferedInputStream(is);
        // A BufferedInputStream over a null stream can be built, so descIs may be null when
        // descriptions are off.
        BufferedInputStream descBfi = new BufferedInputStream(descIs);

        DataInputStream di = new DataInputStream(bfi);
        DataInputStream descDI = new DataInputStream(descBfi);
        if (!isVersionOk(di, descDI))
        {
            return null;
        }
        String moduleName = readInitialisers(di);
        if (moduleName == null)
        {
            return null;
        }

        // A module hidden by changeModuleName is not found under its plain name and is therefore
        // loaded afresh.
        MibModule mibMod = (MibModule) modules.get(moduleName);
        if (mibMod == null)
        {

            debugPrint(SnmpUtils.getString("Loading afresh..")
                    + moduleName);
            mibMod = new MibModule(moduleName, di, descDI, this);
        }
        else if (filename == null)
        {
            modules.remove(moduleName);
            debugPrint(SnmpUtils.getString("ReLoading ..")
                    + moduleName);
            mibMod = new MibModule(moduleName, di, descDI, this);
        }
        di.close();
        bfi.close();
        is.close();
        if (isReadDesc())
        {
            descDI.close();
            descBfi.close();
            descIs.close();
        }

        return mibMod;
    }

    /**
     * Writes the top module and its imports as one object graph. mibMod gets a fresh MibOperations
     * whose table holds it and, through serializImportedModules, its imports. The file name is
     * serializedFileName when set, else the module file's base name plus .ser (dir/FOO-MIB.txt
     * gives FOO-MIB.ser), else the module name plus .ser; it is written into mibFileDir.
     * Afterwards the imported modules point back at this instance.
     */
    private void processSerialization(MibModule mibMod)
            throws MibException, IOException, FileNotFoundException
    {

        mibMod.mibOps = null;
        mibMod.mibOps = new MibOperations();
        mibMod.mibOps.modules = null;
        mibMod.mibOps.modules = new Hashtable();
        mibMod.mibOps.modules.put(mibMod.name, mibMod);
        serializImportedModules(mibMod.getImportedModules(),
                mibMod);
        String tempStr, sfName = null;
        if (mibMod.filename != null)
        {
            tempStr = mibMod.filename;
            sfName = tempStr.substring(tempStr.lastIndexOf("/") + 1);
            int markerCount = sfName.indexOf(".");
            if (markerCount != -1) sfName = sfName.substring(0, markerCount);
            sfName += ".ser";
        }
        // A non-blank name from setSerializedMibFileName overrides the derived one.
        if (serializedFileName.trim().length() > 0) sfName = serializedFileName;
        else if (sfName == null)
        {
            tempStr = mibMod.name;
            sfName = tempStr + ".ser";
        }
        // Recorded so getSerializedMibFileName reports the file just written.
        this.sfName = sfName;

        String previousModuleFileName = mibMod.filename;
        FileOutputStream fo = new FileOutputStream(mibFileDir + sfName);
        ObjectOutputStream ao = new ObjectOutputStream(fo);
        ao.writeObject(mibMod);
        ao.flush();
        fo.close();
        // Imported modules had mibOps cleared for writing; they are pointed back at this instance
        // here.
        Enumeration impModules = mibMod.mibOps.modules.elements();
        while (impModules.hasMoreElements())
        {
            MibModule impModule = (MibModule) impModules.nextElement();
            if (impModule != mibMod) impModule.mibOps = this;
        }

        // The filename is restored from before the write.
        mibMod.filename = previousModuleFileName;
    }

    String readInitialisers(DataInputStream di)
            throws IOException
    {
        // The initialisers consist of the module name only.
        return readMibModuleName(di);
    }

    String readMibModuleName(DataInputStream di)
            throws IOException
    {
        // The module name is the first UTF string after the version bytes.
        String s = di.readUTF();
        debugPrint(SnmpUtils.getString("Module Name :") + s);
        return s;
    }

    /**
     * Appends module to the list under moduleName, creating the table and the list when missing;
     * the same module can be added more than once.
     */
    void registerImport(String moduleName, MibModule module)
    {
        if (globalImports == null) globalImports = new Hashtable(1);
        Vector v = (Vector) (globalImports.get(moduleName));
        if (v != null) v.addElement(module);
        else
        {
            v = new Vector();
            v.addElement(module);
            globalImports.put(moduleName, v);
        }
    }

    /**
     * Replaces any module already registered under that name.
     */
    void registerModule(MibModule mibMod)
    {
        modules.put(mibMod.getName(), mibMod);
    }

    /**
     * Removes every label from the module's node list; the module itself stays in modules.
     */
    private void removeFromNodeList(String modName)
    {
        if (modName != null)
        {
            MibModule mibMod = (MibModule) modules.get(modName);
            if (mibMod != null)
            {
                Enumeration nodeList = mibMod.nodeList.keys();
                String temp;
                while (nodeList.hasMoreElements())
                {
                    temp = (String) nodeList.nextElement();
                    mibMod.nodeList.remove(temp);
                }
            }
        }
    }

    /**
     * Calls removeChildren on each module, then drops a module that has no root nodes, no root
     * node, no textual conventions and no traps.
     */
    void removeModules()
    {
        Enumeration enumer = modules.keys();
        String temp = "";
        boolean flag = false;
        MibModule curModule;
        Vector v = new Vector();
        while (enumer.hasMoreElements())
        {
            temp = (String) enumer.nextElement();
            curModule = (MibModule) modules.get(temp);
            curModule.removeChildren();
            v = curModule.getRootNodes();
            if (v.size() == 0)
            {
                if (curModule.getRootNode() == null) flag = true;
            }
            if (flag)
            {
                if (curModule.tcList.isEmpty() && curModule.trapList.isEmpty())
                {
                    modules.remove(temp);
                }
            }
            flag = false;
        }
    }

    // Strips the revision suffix from module names
    void revertBack()
    {
        // Renames every key ending with "!##$##!" back to its name before the marker, in the
        // database under jdbc. Example: FOO-MIB!##$##! becomes FOO-MIB.
        Enumeration enumer = getMibModuleNames();
        String moduleName = "";
        String name = "";
        while (enumer.hasMoreElements())
        {
            name = (String) enumer.nextElement();
            if (name.endsWith("!##$##!"))
            {
                moduleName = name.substring(0, name.indexOf("!##$##!"));
                if (jdbc)
                {
                    jMibOps.updateModuleRevisionName(name, moduleName);
                    jMibOps.moduleVector.removeElement(name);
                    jMibOps.moduleVector.addElement(moduleName);
                }
                else
                {
                    modules.put(moduleName, (MibModule) modules.get(name));
                    modules.remove(name);
                }

            }
        }

    }

    /**
     * Walks the space-separated import list depth first, putting each imported module, looked up
     * in modules, into currModule's private table. A name that fails, such as one not in modules,
     * is skipped.
     */
    private void serializImportedModules(String moduleList,
            MibModule currModule)
    {
        MibModule impModule;
        try
        {
            if (moduleList == null || moduleList.trim().equals("")) return;
            String moduleName;
            StringTokenizer stk = new StringTokenizer(moduleList, " ");

            while (stk.hasMoreTokens())
            {
                try
                {
                    moduleName = stk.nextToken();
                    impModule = (MibModule) modules.get(moduleName);
                    serializImportedModules(
                            impModule.getImportedModules(), currModule);
                    // This clears mibOps on the shared module while it is written out;
                    // processSerialization sets it back afterwards.
                    impModule.mibOps = null;
                    currModule.mibOps.modules.put(moduleName, impModule);
                } catch (Exception e)
                {
                }
            }

        }
        catch (Exception e)
        {
        }
    }


    /**
     * Accepts 1 to 3 (MYSQL, ORACLE, MSSQL); other values only print a message and keep the
     * current type.
     */
    public void setDatabaseName(byte type)
    {
        if (type > 0 && type < 4)
        {
            dbType = type;
        }
        else System.err.println("setting the wrong database ");
    }

    /**
     * Static flag, so it affects every instance.
     */
    public void setDebug(boolean flag)
    {
        errMsg = flag;
    }

    /**
     * Static level; messages below it are dropped for every instance.
     */
    public void setDebugMessageLevel(int level)
    {
        allowedLevel = level;
    }

    static void setErrMsg(boolean errMsgFlag)
    {
        errMsg = errMsgFlag;
    }

    /**
     * Builds the extension array once per instance. Example: "mib,txt,my" gives {"", ".mib",
     * ".txt", ".my"}; both ',' and '.' split the list.
     */
    void setExtensionName()
    {
        if (!extFlag)
        {
            StringTokenizer st = new StringTokenizer(extensionNames,
                    ",.", false);
            extensionName = new String[st.countTokens() + 1];
            extensionName[0] = "";
            int counter = 1;
            while (st.hasMoreTokens())
            {
                extensionName[counter++] = "."
                        + st.nextToken();
            }
            extFlag = true;
        }
    }

    public void setIgnoreSpecificControlCodes(boolean specConCode)
    {
        ignoreSpecificControlCodes = specConCode;
    }

    /**
     * Stores the inverse: true means compiled files are read.
     */
    public void setLoadFromCompiledMibs(boolean load)
    {
        justParse = !load;
    }

    /**
     * Sets both database flags. With an SAS client the helper is created when missing; otherwise a
     * connection from SnmpAPI is used and its statement kept. Any failure there turns database
     * mode off again.
     */
    public void setLoadFromDatabase(boolean value)
    {
        database = value;
        jdbc = value;

        SASClient sasClient = SnmpAPI.getSASClient();
        if (sasClient != null)
        {
            if (jMibOps == null)
            {
                jMibOps = new JdbcMibOperations(this);
            }
        }
        else
        {
            try
            {
                if (jdbc && jMibOps == null)
                {
                    Connection con = SnmpAPI.getConnection();
                    if (con != null)
                    {
                        stmt = con.createStatement();
                        jMibOps = new JdbcMibOperations(this);
                        jMibOps.con = con;
                        SnmpUtils.getString("Connection established:");
                    }

                }
            } catch (Exception e)
            {
                jdbc = false;
                database = false;
                e.printStackTrace();
            }
        }
    }

    public void setLoadFromSerializedMibs(boolean load)
    {
        loadFromSerializedMibs = load;
    }

    /**
     * Prepends ext, e.g. "def" gives "def,mib,txt,my"; it takes effect only if called before the
     * first load builds extensionName.
     */
    public void setMibFileExtension(String ext)
    {
        extensionNames = ext + "," + extensionNames;
    }

    public void setMibPath(String mibPath)
    {
        // Rebuilds searchPath from '|'-separated entries, each trimmed and preceded by '|', e.g.
        // "a|b" gives "|a|b". In a working directory whose name starts with the tested prefix,
        // every entry is placed under MIB_FILES_DIR there. Null or empty input leaves searchPath
        // as it was.
        if (   null != mibPath
            && mibPath.length() > 0)
        {
            searchPath = "";
            StringTokenizer st = new StringTokenizer(mibPath, "|");
            String usrDir = System.getProperty("user.dir");
            if (null != usrDir)
            {
                File userDirFile = new File(usrDir);
                String usrDirName = userDirFile.getName();
                if (usrDirName.startsWith("ums-"))
                {
                    try {
                        usrDir = userDirFile.getCanonicalPath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (!usrDir.endsWith(File.separator)){
                        usrDir = usrDir + File.separator;
                    }
                    String parent = usrDir + MIB_FILES_DIR + File.separator;

                    while (st.hasMoreTokens()){
                        searchPath = searchPath + "|" + parent + st.nextToken().trim();
                    }
                }
                else
                {
                    while (st.hasMoreTokens())
                    {
                        searchPath = searchPath + "|" + st.nextToken().trim();
                    }
                }
            }
        }
    }

    /**
     * In jdbc mode the list is stored in the helper, so jMibOps must exist by then.
     */
    public void setMultipleRevision(String multiRev)
    {
        if (jdbc)
        {
            jMibOps.setMultipleRevision(multiRev);
        }
        else multipleRevision = multiRev;
    }


    /**
     * Sets both overwrite flags together.
     */
    public void setOverwriteCMI(boolean flag)
    {
        overWrite = flag;
        overWriteCMI = flag;
    }


    public void setOverwriteDatabase(boolean state)
    {
        overWriteDataBase = state;
    }

    public void setReadDesc(boolean flag)
    {
        isDescRead = flag;
    }

    public void setSerializeMibs(boolean flag)
    {
        serializeMibs = flag;
    }

    /**
     * Sets both the override used when writing and the name reported by getSerializedMibFileName.
     */
    public void setSerializedMibFileName(String fileName)
    {
        serializedFileName = fileName;
        sfName = fileName;
    }

    public void setShowImportedIndex(boolean state)
    {
        showImportedIndex = state;
    }

    public void setThrowFileNotFound(boolean flag)
    {
        this.throwFileNotFound = flag;
    }

    /**
     * Synchronized and checked again, so the shared list is filled only once.
     */
    private static synchronized void stdNodes()
    {
        if (standardNodes == null)
        {
            standardNodes = new Vector(14);
            standardNodes.addElement("org");
            standardNodes.addElement("dod");
            standardNodes.addElement("internet");
            standardNodes.addElement("directory");
            standardNodes.addElement("mgmt");
            standardNodes.addElement("experimental");
            standardNodes.addElement("private");
            standardNodes.addElement("snmpV2");
            standardNodes.addElement("enterprises");
            standardNodes.addElement("mib-2");
            standardNodes.addElement("snmpDomains");
            standardNodes.addElement("snmpProxys");
            standardNodes.addElement("snmpModules");
            standardNodes.addElement("transmission");
        }
    }

    // Returns the sub-identifier as an unsigned 32-bit value
    String subidString(int i)
    {
        // Treats the int as an unsigned 32-bit value: the low 31 bits are kept and 2^31 added back
        // when the sign bit was set. Example: -1 gives 2147483647 + 2147483648 = 4294967295.
        long temp = (long) i;
        temp &= 0x7fffffff;
        if (i < 0)
        {
            temp += 0x80000000L;
        }
        return (Long.toString(temp));
    }

    /**
     * The toByteString variants force the byte form of octet strings for one call.
     */
    public String toByteString(SnmpPDU pduToPrint)
    {
        // toBytes is reset afterwards, so later toString calls on this instance get normal
        // output.
        toBytes = true;
        try {
            return toString(pduToPrint);
        } finally {
            toBytes = false;
        }
    }

    /**
     * Same flag handling for a single value.
     */
    public String toByteString(SnmpVar var, SnmpOID oid)
    {
        toBytes = true;
        try {
            return toString(var, oid);
        } finally {
            toBytes = false;
        }
    }

    public String toByteString(SnmpVarBind vbToPrint)
    {
        toBytes = true;
        try {
            return toString(vbToPrint);
        } finally {
            toBytes = false;
        }
    }

    /**
     * Label form, such as sysDescr.0 when a node is found; the plain OID string otherwise.
     */
    public String toShortString(SnmpOID oid)
    {
        return toShortString(oid, getMibNode(oid));
    }

	/***************************************************************************
	 * Returns a short string representation of the given oid, relative to the
	 * given node: the label of the node followed by the instance part of the
	 * oid. If no node is given, the plain oid string is returned.
	 * 
	 * @param oid
	 *            an oid value
	 * @param node
	 *            the MibNode
	 **************************************************************************/
	private String toShortString(SnmpOID oid, MibNode node) {
		if (oid == null)
			return null;

		if (node == null)
			return oid.toString();
		else
			return node.getLabel() + getInstanceString(oid, node);
	}

	/***************************************************************************
	 * Provides a string representation of the given oid. This method will first
	 * call the method getNearestNode to determine the nearest node in the mib
	 * tree. If that node does not exist, then the oid will be returned with no
	 * mib information. If a node is found, its oid string followed by the
	 * instance part of the oid is returned.
	 * 
	 * @param oid
	 *            an oid value
	 **************************************************************************/
	public String toString(SnmpOID oid) {
		if (oid == null)
			return null;

		MibNode node = getNearestNode(oid);

		return toString(oid, node);
	}

	/***************************************************************************
	 * This method is the same as the toString(SnmpOID oid) method except the
	 * node is known beforehand.
	 **************************************************************************/
	String toString(SnmpOID oid, MibNode node) {
		// Uses the node's OID string followed by the instance part; without a node the plain OID
		// string.
		if (node == null)
			return oid.toString();
		else
			return node.getOIDString() + getInstanceString(oid, node);
	}

	/***************************************************************************
	 * Returns a multi-line string containing all of the fields of a PDU, one to
	 * a line.
	 * 
	 * @param pdu
	 *            the SnmpPDU
	 **************************************************************************/
	public String toString(SnmpPDU pdu) {
		// Command codes are the PDU tags as signed bytes, e.g. -96 is 0xA0 GetRequest and -94 is
		// 0xA2 Response. Version 0 is printed as v1, 1 as v2c, 2 as v2.
		StringBuffer asb = new StringBuffer();

		/* PDU type for command */

		if (pdu.getCommand() == -96)
			asb.append(SnmpUtils.getString("SNMP Get Request PDU") + "\n");
		else if (pdu.getCommand() == -95)
			asb.append(SnmpUtils.getString("SNMP Get Next Request PDU") + "\n");

		else if (pdu.getCommand() == -94)
			asb.append(SnmpUtils.getString("SNMP Get Response PDU") + "\n");

		else if (pdu.getCommand() == -93)
			asb.append(SnmpUtils.getString("SNMP Set Request PDU") + "\n");

		else if (pdu.getCommand() == -92)
			asb.append(SnmpUtils.getString("SNMP Trap PDU") + "\n");

		else if (pdu.getCommand() == -91)
			asb.append(SnmpUtils.getString("SNMP Get Bulk Request PDU") + "\n");

		else if (pdu.getCommand() == -90)
			asb
					.append(SnmpUtils.getString("SNMP Inform Request Request PDU")
							+ "\n");

		else if (pdu.getCommand() == -89)
			asb.append(SnmpUtils.getString("SNMP V2 Trap PDU") + "\n");

		else if (pdu.getCommand() == -88)
			asb.append(SnmpUtils.getString("SNMP Report PDU") + "\n");

		else
			asb.append(SnmpUtils.getString("SNMP PDU (type unknown/unspecified)")
					+ "\n");

		/* Version field */

		if (pdu.getVersion() == 0)
			asb.append(SnmpUtils.getString("SNMP Version: Version 1") + "\n");
		else if (pdu.getVersion() == 1)
			asb.append(SnmpUtils.getString("SNMP Version: Version 2C") + "\n");
		else if (pdu.getVersion() == 2)
			asb.append(SnmpUtils.getString("SNMP Version: Version 2") + "\n");
		else
			asb.append(SnmpUtils.getString("SNMP Version:") + " " + pdu.getVersion()
					+ "\n");

		/* Address and port */

		if (pdu.getRemoteHost() != null)
			asb.append(SnmpUtils.getString("Remote Host:") + " "
					+ pdu.getRemoteHost() + "\n");
		else if (pdu.getAddress() != null)
			asb.append(SnmpUtils.getString("Remote Address:") + " "
					+ pdu.getAddress() + "\n");

		// Port, community, request id, timeout and retries are printed for every PDU; trap fields
		// only for -92 and the round trip delay only for responses (-94).
		asb.append(SnmpUtils.getString("Remote Port:") + " " + pdu.getRemotePort()
				+ "\n");

		/* Community */

		asb.append(SnmpUtils.getString("Community:") + " " + pdu.getCommunity()
				+ "\n");

		/* Request ID */

		asb.append(SnmpUtils.getString("Request ID:") + " " + pdu.getReqid() + "\n");

		/* Timeout and retries */

		
			asb.append(SnmpUtils.getString("Timeout:") + " " + pdu.getTimeout()
					+ "\n");

			asb.append("Retries: " + pdu.getRetries() + "\n");

		/* Handle TRAP fields specially */

		if (pdu.getCommand() == -92) {
			asb.append(SnmpUtils.getString("Enterprise:") + " "
					+ pdu.getEnterprise() + "\n");
			asb.append(SnmpUtils.getString("Trap Type:") + " " + pdu.getTrapType()
					+ "\n");
			asb.append(SnmpUtils.getString("Specific Type:") + " "
					+ pdu.getSpecificType() + "\n");
			asb.append(SnmpUtils.getString("UpTime:") + " " + pdu.getUpTime() + "\n");
		}

		/* Delay only applicable to responses */

		if (pdu.getCommand() == -94)
			asb.append(SnmpUtils.getString("Round Trip Delay:") + " "
					+ pdu.getRoundTripDelay() + " ms\n");

		/* Error exceptions */

		if (pdu.getErrstat() == 0)
			asb.append(SnmpUtils.getString("Error Status: no error") + "\n");
		else {
			asb.append(SnmpUtils.getString("Error Status:") + " "
					+ SnmpException.exceptionString((byte) pdu.getErrstat()) + "\n");
			asb.append(SnmpUtils.getString("Error Index:") + " " + pdu.getErrindex()
					+ "\n");
		}

		/* Finish with varbind list */

		asb.append(varBindsToString(pdu));
		return asb.toString();
	}

	/***************************************************************************
	 * Returns a string representation of the given SnmpVar relative to the OID
	 * of that variable. For integer and octet string values the corresponding
	 * node is looked up with getMibNode. If no corresponding node is found,
	 * the SnmpVar's string representation is retrieved by calling the
	 * getVarString method.
	 * 
	 * @param v
	 *            the SnmpVar to convert
	 * @param oid
	 *            the oid for the variable
	 **************************************************************************/
	public String toString(SnmpVar v, SnmpOID oid) {
		if (v == null)
			return null;
		// Searches for the node when none is given, for integers and octet strings only.
		return toString(v, oid, null, true);
	}

	/***************************************************************************
	 * This method is called by the appropriate toString methods to retrieve a
	 * nice string representation of the specified SnmpVar object. If the node
	 * isn't already known, this method may attempt to resolve the node by
	 * invoking the getMibNode method, but this will be done only if the
	 * boolean parameter 'search' is true and the value is an integer or an
	 * octet string.
	 **************************************************************************/
	private String toString(SnmpVar v, SnmpOID oid, MibNode node, boolean search) {
		if (v == null)
			return null;
		// OID values are printed through the MIB as names.
		if (v instanceof SnmpOID)
			return toString((SnmpOID) v);

		// The lookup happens only when search is true and the value is an integer or an octet
		// string (type 4).
		if (node == null && search) // search for the node if appropriate
		{
			// type 4 is an octet string
			boolean doit = ((v instanceof SnmpInt) ||
					v.getType() == 4);
			if (doit) // search for the node if appropriate
				node = getMibNode(oid);
		}

		if (node == null)
			return getVarString(v, false);

		// Leaf formatting: enumerated integers as label(value), e.g. 1 with label up gives up(1);
		// unknown values fall through to plain text.
		if (node.isLeaf() == true) {
			LeafSyntax ls = node.getSyntax();

			/* Enumerated value? */

			if ((v instanceof SnmpInt) && ls.isEnumerated()) {
				int ival = ((SnmpInt) v).intValue();
				String label = ls.getLabel(ival);
				if (label != null)
					return label + "(" + ival + ")"; // label(##)
			}

			/* Various kinds of textual conventions? */

			if (v.getType() == 4) {
				String name;

				String equiv = ls.getEquivname();
				// For a BITS-derived convention, walks down the syntax chain to the BITS syntax
				// itself, which holds the bit labels.
				if (equiv.equals("BITS")) {
					while (!ls.getName().equals("BITS")) {
						ls = ls.getSyntax();
					}
				}

				name = ls.getName();

				if (name.equals("BITS")) {

					/* Print succeeding bit names separated by commas */

					byte[] bytes = v.toBytes();
					// Bits are read most significant first within each byte and numbered across
					// bytes. Example: bytes {0xA0} set bits 0 and 2, giving "label0(0) ,
					// label2(2)" after the trailing " , " is cut off.
					int len = bytes.length;
					int i = 0;
					String bs = "";

					for (int k = 0; k < len; k++) {
						byte b = bytes[k];

						for (int m = 0; m < 8; m++) {
							if ((b & 0x80) == 0x80) {
								bs = bs + ls.getLabel(i) + "(" + i + ")" + " , ";
							}

							b <<= 1;
							i++;
						}
					}

					if (!bs.equals(""))
						return bs.substring(0, bs.length() - 3);
				}

				else if (name.equals("DateAndTime")) {
					// DateAndTime is tried as text first, then as binary; if both fail, the plain
					// toString is returned.
					SnmpDateAndTime dt = null;

					/* It may be either ASCII or Binary */
					try {
						dt = new SnmpDateAndTime(new String(v.toBytes()));
					} catch (Exception e) {
						try {
							dt = new SnmpDateAndTime(v.toBytes());
						} catch (Exception e2) {
							return v.toString();
						}
					}
					if (dt != null)
						return dt.toString();
					else
						return v.toString();
				} else if (name.equals("MacAddress")) // MAC address?
					return getVarString(v, true);

				else if (name.equals("DisplayString")) // Display string?
					return v.toString();

			}
		}

		/* By default return simple string representation of the SnmpVar */

		return getVarString(v, false);
	}

	/***************************************************************************
	 * Returns a short string representation of the given SnmpVarBind object
	 * relative to the oid component of the given SnmpVarBind object,
	 * 
	 * @param vb
	 *            the SnmpVarBind
	 **************************************************************************/
	public String toString(SnmpVarBind vb) {
		if (vb == null)
			return null;

		SnmpVar var = vb.getVariable();
		SnmpOID oid = vb.getObjectID();
		// The node is found once here and passed on, so search is false below.
		MibNode node = getMibNode(oid);
		// Label form of the OID, a colon, then the value text; e.g. sysDescr.0:some text.
		return toShortString(oid, node) + ":" + toString(var, oid, node, false);
	}

	/***************************************************************************
	 * Returns a long multi-line string representation of the given SnmpVarBind
	 * object relative to the oid component of the given SnmpVarBind object.
	 **************************************************************************/
	public String toTagString(SnmpVarBind vb) {
		if (vb == null)
			return null;

		SnmpVar var = vb.getVariable();
		SnmpOID oid = vb.getObjectID();
		StringBuffer asb = new StringBuffer();

		// The nearest node formats both the OID line and the value line.
		MibNode node = getNearestNode(oid);

		asb.append(SnmpUtils.getString("Object ID:") + " " + toString(oid, node)
				+ "\n");
		asb.append(var.getTypeString() + ": " + toString(var, oid, node, false)
				+ "\n");

		return asb.toString();
	}

	/***************************************************************************
	 * Creates a Vector of String from the given String. The String elements of
	 * the vector correspond to the Strings delimited by the '.' char in the
	 * given String, with the exception that if the string does not start with
	 * '.' then the standard prefix is put in front of it first.
	 * 
	 * @param oidStr
	 *            the oid in string form
	 **************************************************************************/
	Vector toVector(String oidStr) {
		// Example: ".1.3" splits into ["1", "3"]; text without a leading dot gets
		// SnmpAPI.Standard_Prefix in front first. oidStr must not be empty.
		Vector v = new Vector();

		if (oidStr.charAt(0) != '.')
			oidStr = SnmpAPI.Standard_Prefix + oidStr;

		StringTokenizer st = new StringTokenizer(oidStr, ".");

		while (st.hasMoreTokens())
			v.addElement(st.nextToken());

		return v;
	}

	/***************************************************************************
	 * Removes every currently loaded MibModule together with its nodes, and
	 * clears the list of revision filenames when jdbc is not used.
	 **************************************************************************/
	public void unloadAllMibModules() {
		// In jdbc mode the helper unloads everything first; names are then enumerated from the
		// helper as well.
		if (jdbc) {
			jMibOps.unloadAllMibModules();
		}

		// from the list of loaded modules
		for (Enumeration en = getMibModuleNames(); en.hasMoreElements();) {
			String modName = (String) en.nextElement();

			// remove all the nodes of the module
			removeFromNodeList(modName);

			// remove module from list of loaded modules
			MibModule m = (MibModule) (modules.remove(modName));
		}

		// revisionFileNames is emptied so every revision file is accepted again.
		if (!jdbc) {
			// initializes the vector list of revision filenames
			revisionFileNames.removeAllElements();
		}
	}

	/***************************************************************************
	 * Removes the specified MibModule from the internal list of loaded
	 * MibModule objects, as well as all of the mib nodes associated with it.
	 * Returns true if the module was found to be loaded for unloading.
	 * 
	 * @param m
	 *            the MibModule
	 **************************************************************************/
	public boolean unloadMibModule(MibModule m) {
		// In jdbc mode the database unload by object runs, then the one by name; the result
		// follows the name form.
		if (
		// if jdbc is to be used for storage and retrieval of
		jdbc
		// the parsed information
		) {
			// pass request down to the jdbc mib operations
			jMibOps.unloadMibModule(m);
		}

		// get the name of the module to be unloaded
		if (unloadMibModule(m.getName()) == null)
			return false;
		else
			return true;
	}

	/***************************************************************************
	 * Removes the specified MibModule from the internal list of loaded
	 * MibModule objects, as well as all of the mib nodes associated with it.
	 * Upon success, the reference to the module is returned. Otherwise null is
	 * returned.
	 * 
	 * @param modName
	 *            name of the MibModule
	 **************************************************************************/
	public MibModule unloadMibModule(String modName) {
		// In memory: nodes are removed, then the module, and its file leaves revisionFileNames so
		// checkMultipleRevision accepts it again.
		if (
		// if jdbc is to be used for storage and retrieval of
		jdbc
		// the parsed information
		)
			// pass request down to the jdbc mib operations
			return jMibOps.unloadMibModule(modName);
		else {
			// unload the module from the list of mib nodes
			removeFromNodeList(modName);

			// remove module from list of loaded modules
			MibModule m = (MibModule) (modules.remove(modName));

			if (m != null && !jdbc) {
				// remove the filename for the unloaded modules from the list
				// of valid revision filenames
				revisionFileNames.removeElement(m.filename);
			}

			return m;
		}
	}

	boolean validateUrl(HttpURLConnection jdbcConn)
			throws IOException {
		// the url is valid only if the server answers with HTTP 200
		if (jdbcConn.getResponseCode() != 200) {
			return false;
		}
		return true;
	}

	/***************************************************************************
	 * Returns a multi-line String representation by invoking toTagString for
	 * each of the variable bindings of the given pdu
	 * 
	 * @param pdu
	 *            the SnmpPDU to transform to a string
	 **************************************************************************/
	public String varBindsToString(SnmpPDU pdu) {
		// A header line, then toTagString output for each varbind in order; null for a null PDU.
		if (pdu == null)
			return null;

		StringBuffer asb = new StringBuffer();
		SnmpVarBind vb = null;

		asb.append(SnmpUtils.getString("SNMP PDU Variable Bindings:") + " \n");
		for (Enumeration e = pdu.getVariableBindings().elements(); e
				.hasMoreElements();) {
			vb = (SnmpVarBind) e.nextElement();
			asb.append(toTagString(vb));
		}

		return asb.toString();

	}

}
