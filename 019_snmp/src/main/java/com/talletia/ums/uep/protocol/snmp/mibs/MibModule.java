package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBParser;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.ParseException;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxOID;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxSequence;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxTextualConvention;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxTrapType;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UTFDataFormatException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class represents one of the modules of the current Mib being browsed. It
 * is used to manage the compilation, parsing and browsing. It maintains
 * hashtables of leaf objects, trap objects and tc objects
 */
public class MibModule implements MIBConstants, Serializable
{
	private static final long serialVersionUID = -7140884962300147233L;

	/**
	 * Represents the class for child table to collect the entries that are
	 * augmented
	 */
	Vector augList = new Vector();

	/**
	 * Names of the MODULE-COMPLIANCE nodes of this module
	 */
	Vector moduleComps = new Vector();

	/**
	 * Whether this is a version 2 MIB
	 */
	boolean isVersion2Mib = false;

	/**
	 * Represents the name of the Mib
	 */
	String name = null;

	/**
	 * Represents the class for the root node of the Mib
	 */
	MibNode root = null;

	/**
	 * Nodes of this module, keyed by node name
	 */
	Hashtable nodeList = new Hashtable(50);

	/**
	 * Represents the class for the hashtable containing node objects
	 * corresponding to TRAPs
	 */
	Hashtable trapList = new Hashtable(1);

	/**
	 * Name of the file the module was loaded from
	 */
	String filename;

	/**
	 * Represents an object for parsing the mib
	 */
	MibOperations mibOps = null;

	/**
	 * Represents the class for hashtable containing node objects corresponding
	 * to notifications
	 */
	Hashtable notificationList = new Hashtable(1);

	/**
	 * Represents the class for the module identity node
	 */
	MibNode moduleIdentity = null;

	/**
	 * Represents the class for agent capabilities node
	 */
	MibNode agentCapabilitiesNode = null;

	/**
	 * This string will have the comments that appear before the DEFINITIONS
	 * keyword after the module name
	 */
	String preModuleComments = "";

	/**
	 * represents the modules that are imported
	 */
	String importedModules = "";

	/**
	 * Represents the class for the uniquely identified imported modules
	 */
	Vector importsVector = new Vector();

	/**
	 * Represents the class for the nodes that belong to imported oids
	 */
	Vector vectorOID = new Vector();

	/**
	 * Represents the class for the roots of the branches
	 */
	Vector rootNodes = new Vector();

	/**
	 * Represents the class for the child elements of imported oids
	 */
	Vector oidVector = new Vector();

	/**
	 * Imports objects keyed by the name of the imported module
	 */
	Hashtable imports = new Hashtable(1);

	/**
	 * IMPORTS AS IN MIB
	 */
	String importsString = null;

	/**
	 * For the mib.cmi and mib.cds files for reading
	 */
	DataInputStream inp, descInp;

	/**
	 * Represents the class for the levels of messages to be enabled
	 */
	static final int ALL_MESSAGES = 0, WARNING_MESSAGES = 1,
					SERIOUS_MESSAGES = 2, CRITICAL_MESSAGES = 3;

	/**
	 * Names of the further modules to load after reading a compiled MIB
	 */
	String mibModules = null;

	/**
	 * Current line count, advanced by skipToEol
	 */
	private int line = 1;

	/**
	 * Sequences of this module, keyed by name
	 */
	Hashtable seqList = new Hashtable(1);

	/**
	 * Represents the class for hashtables to hold unresolved oids and tcs so
	 * that they are resolved once the imported module is loaded
	 */
	Hashtable unResolvedNodes = new Hashtable(1);

	Hashtable unResolvedTCList = new Hashtable(1);

	Hashtable tcList = new Hashtable(2);

	/**
	 * Imported table entries and columns, removed again by removeChildren
	 */
	Vector impVect = new Vector();

	/**
	 * The oids and textual conventions imported from one module
	 */
	class ImportsClass implements Serializable
	{
		private static final long serialVersionUID = 4906147488189427839L;

		/**
		 * Represents the class for the list of imported child oids
		 */
		Vector importOids = new Vector();

		/**
		 * Represents the class for the list of imported textual conventions
		 */
		Vector tcList = new Vector();

		/**
		 * Represents the class for the Mib Module from which the oids are
		 * imported
		 */
		String moduleName;

		/**
		 * This method is called when there is a new oid to be added from the
		 * particular module
		 */
		public void addOidElement(ImportOid oid)
		{
			importOids.addElement(oid);
		}

		public void addTCElement(String nodeName)
		{
			tcList.addElement(nodeName);
		}

		/**
		 * This method gets the string version of the import object
		 */
		public String toString()
		{
			StringBuffer stringBuf = new StringBuffer();
			stringBuf.append("\n\t");
			int k;

			// All OID names but the last are written with a comma; k then points at the last one,
			// and the last OID is separated from the following TC names by a comma instead of a
			// line break. Example: oids a, b and TC T give "a, b, T" followed by the FROM line.
			for (k = 0; k < importOids.size() - 1; k++)
			{
				stringBuf.append(((ImportOid) importOids.elementAt(k))
								.getOidName()
								+ ", ");
			}

			if (tcList.size() > 0)
			{
				if (importOids.size() > 0)
					stringBuf.append(((ImportOid) importOids.elementAt(k))
									.getOidName()
									+ ", ");

				for (k = 0; k < tcList.size() - 1; k++)
					stringBuf.append(((String) tcList.elementAt(k)) + ", ");

				// k is never negative here, since tcList is non-empty in this branch.
				if (k >= 0)
					stringBuf.append(((String) tcList.elementAt(k)) + "\n\t");
			}
			else
			{
				if (importOids.size() > 0)
				{
					stringBuf.append(((ImportOid) importOids.elementAt(k))
									.getOidName()
									+ "\n\t");
				}
			}

			stringBuf.append("\t" + SnmpUtils.getString("FROM") + " "
							+ moduleName);

			return stringBuf.toString();
		}
	}

	class ImportOid implements Serializable
	{
		private static final long serialVersionUID = 2862156693162866160L;
		Vector childList = new Vector();
		String oidName;

		@SuppressWarnings("unused")
		private ImportOid()
		{

		}

		public ImportOid(String name)
		{
			oidName = name;
		}

		public void addChild(String name)
		{
			childList.addElement(name);
		}

		public Vector getChildList()
		{
			return childList;
		}

		public String getOidName()
		{
			return oidName;
		}

		public boolean hasChildren()
		{
			// True when at least one child name has been added.
			return childList.size() == 0 ? false : true;
		}
	}

	MibModule()
	{

	}

	/**
	 * THIS CONSTRUCTOR CREATES A MIB MODULE FROM A MIB FILE. SINGLE FILE COULD
	 * CONTAIN MULTIPLE MODULES
	 */
	MibModule(InputStream mibfile, MibOperations mibops) throws IOException,
					MibException
	{
		mibOps = mibops;

		try
		{
			MIBParser.parseMibModule(mibfile, mibops.userLabel, mibops);
		}
		catch (ParseException parse)

		{
			// Clears the global imports so a failed parse leaves no partial import state behind.
			mibfile.close();
			mibOps.globalImports = null;
			throw new MibException(SnmpUtils
							.getString("Could not parse the file")
							+ " "
							+ mibops.mibFileName
							+ " "
							+ parse.getMessage());
		}

		try
		{
			readFromHashtables();
		}
		catch (MibException imp)
		{
			mibOps.globalImports = null;
			// The parser's tables are freed only after this module has copied them out.
			MIBParser.free();
			mibfile.close();
			throw new MibException(imp.getMessage());
		}

		MIBParser.free();

		if (this.isResolved())
			mibops.registerModule(this);

		boolean multipleModules = false;

		while (MIBParser.containsMultipleModules())
		{
			MibModule module = new MibModule(mibfile, mibops);
			module.filename = mibops.mibFileName;
			multipleModules = true;
		}

		mibfile.close();

		if (multipleModules)
			mibops.resolver.performResolution();
	}

	/**
	 * Creates an empty module
	 */
	MibModule(String mibname)
	{

	}

	/**
	 * THIS CONSTRUCTOR IS TO INSTANTIATE MIBMODULE FROM HARD CODED MIB FILES
	 * FOR CONFORMANCE AND FROM COMPILED MIB (.CMI FILES)
	 */
	MibModule(String modname, DataInputStream inputstr,
					DataInputStream descinput, MibOperations mibops)
					throws IOException, MibException
	{
		inp = inputstr;
		descInp = descinput;
		mibOps = mibops;
		name = modname;

		try
		{
			readFile();
		}
		catch (MibException mib)
		{
			mibOps.globalImports = null;
			inputstr.close();

			if (mibOps.isReadDesc())
				descinput.close();

			inp = null;
			descInp = null;
			throw new MibException(mib.getMessage());
		}

		// Streams are closed before further modules are loaded, since loading those does not use
		// them.
		inputstr.close();

		if (mibOps.isReadDesc())
			descinput.close();

		inp = null;
		descInp = null;

		if (this.isResolved())
			mibOps.registerModule(this);

		/**
		 * Load the mibs if they are not already loaded; " ", "," and "[" and
		 * "]" separate the module names
		 */
		if (mibModules != null && !mibModules.trim().equals(""))
		{
			// Module names in the list may be separated by spaces, commas or square brackets.
			StringTokenizer tokenizer = new StringTokenizer(mibModules,
							" [],");

			while (tokenizer.hasMoreTokens())
			{
				String temp = tokenizer.nextToken();

				// Only modules that are neither loaded nor held in global imports are loaded.
				if (mibOps.modules.get(temp) == null)
					if (mibOps.getModuleFromGlobalImports(temp) == null)
					{
						String fileName = mibOps.mibFileDir + temp + ".cmi&#$*@";

						if (mibOps.applet == null)
						{
							if (mibOps.isLoadedFromApplURL)
							{
								FileInputStream finp, fdesc = null;
								String localPath;
								// Modules loaded from an application URL are read from a local tmp
								// directory by module name.
								localPath = "." + File.separator + "tmp"
												+ File.separator;
								finp = new FileInputStream(
												localPath + temp + ".cmi");

								if (mibOps.isReadDesc())
									fdesc = new FileInputStream(localPath
													+ temp + ".cds");

								MibModule module = mibOps.loadModule(finp,
												fdesc, "");

								if (module != null)
								{
									if (module.isResolved())
										mibOps.registerModule(module);

									module.filename = mibOps.mibFileName;
								}

								if (finp != null)
									finp.close();

								if (fdesc != null)
									fdesc.close();
							}
							else
							{
								// A directory containing spaces is quoted so the name stays one
								// entry in the module list.
								if (mibOps.mibFileDir.indexOf(" ") != -1)
									fileName = "\"" + fileName + "\"";

								mibOps.loadMibModules(fileName);
							}
						}
						else
						{
							if (mibOps.mibFileDir.indexOf(" ") != -1)
								fileName = "\"" + fileName + "\"";

							mibOps.loadMibModules(mibOps.applet, fileName);
						}
					}
			}
		}
	}

	/**
	 * Byte to int
	 */
	int byteToInt(byte value)
	{
		// Masks off sign extension, e.g. byte 0xF0 (-16) becomes 240.
		return value & 0x000000ff;
	}

	/**
	 * GET NUM OID FOR UNRESOLVED NODES
	 */
	private int[] calcOID(MibNode curnode)
	{
		// Sub-ids are collected from the node up to the root, each put in front, so the array is
		// in root-first order.
		Vector oidvect = new Vector();

		while (curnode != null)
		{
			oidvect.insertElementAt(new Integer(curnode.subid), 0);
			curnode = curnode.parent;
		}

		int[] newoid = new int[oidvect.size()];
		int k = 0;
		Enumeration enuml = oidvect.elements();

		while (enuml.hasMoreElements())
		{
			newoid[k++] = ((Integer) enuml.nextElement()).intValue();
		}

		return newoid;
	}

	/**
	 * This method attempts to match a partial OID the while oid looks like
	 * interfaces.ifTable.ifEntry.1
	 */
	private boolean checkParents(Vector oidVect, int ind, MibNode node)
	{
		int size = oidVect.size();

		// An index past the end of the vector means there are no pieces left to check.
		if (size - 1 < ind)
		{
			return true;
		}

		MibNode tempNode = node.getParent();

		// A node without a parent never matches here, even when no pieces remain to be checked.
		if (tempNode == null)
		{
			return false;
		}

		if (ind == -1)
		{
			return true;
		}

		// Pieces left of the matched label must equal the node's ancestors one by one going
		// upward, numbers against sub-ids and names against labels; the leftmost piece must be a
		// root, e.g. "interfaces.ifTable.ifEntry" matches only if interfaces has no parent.
		for (int i = ind; i >= 0; i--)
		{
			String str = (String) oidVect.elementAt(i);

			// Numeric piece is compared with the sub-id, a label with the label
			if (Character.isDigit(str.charAt(0)))
			{
				int numForm = 0;

				try
				{
					numForm = Integer.parseInt(str);
				}
				catch (NumberFormatException nex)
				{
					MibOperations.debugPrint(SnmpUtils.getString("Error in label")
									+ " " + str + " " + nex);
					return false;
				}

				if (numForm != tempNode.getSubid())
				{
					return false;
				}
			}

			else if (!tempNode.getLabel().equals(str))
			{
				return false;
			}

			tempNode = tempNode.getParent();

			if (i == 0)
			{

				if (tempNode != null)
				{
					return false;
				}

				return true;
			}
			else if (tempNode == null)
			{
				return false;
			}
		}

		return false;
	}

	/**
	 * COPY TO IMPORTED CLASS NODE IN THE UNRESOLVED CASES CHANGES PARENT,
	 * CHILD, ROOT POINTERS
	 */
	private void copyChildren(MibNode node, MibNode dup)
	{
		// Replaces the placeholder node dup with the real imported node: links it under the
		// nearest ancestor this module knows, records it and its ancestors in nodeList, and swaps
		// it into rootNodes.
		MibNode temp = node;
		node.moduleName = this.name;
		MibNode parent = node.parent;

		if (parent == null)
		{
			rootNodes.removeElement(dup);
			rootNodes.addElement(node);
		}
		else
		{
			MibNode localNode = getMibNodeByName(parent.getLabel());

			if (localNode == null)
			{
				// Climbs until an ancestor known to this module is found; if none is found, the
				// whole chain up to the top is registered as this module's.
				while (localNode == null && parent != null)
				{
					parent = parent.getParent();

					if (parent != null)
						localNode = this.getMibNodeByName(parent.getLabel());
					else
					{
						temp = node;

						while (temp != null)
						{
							temp.moduleName = this.name;
							nodeList.put(temp.getLabel(), temp);
							temp = temp.getParent();
						}

						break;
					}
				}

				if (localNode != null)
				{
					MibNode temp2 = node;

					// Finds the child of the known ancestor on the node's path, so the whole
					// branch is attached at that point.
					while (!temp2.getParent().getLabel().equals(localNode.getLabel()))
					{
						temp2 = temp2.getParent();

						if (temp2 == null)
							break;
					}

					localNode.addChild(temp2);
					temp2.parent = localNode;

					// Imported table entries and columns are recorded so removeChildren can detach
					// them when imported indexes are hidden.
					if (!mibOps.showImportedIndex)
						if (temp.isTableColumn() || temp.isTableEntry())
							impVect.addElement(temp);

					temp = node; // restart it

					while (!temp.getLabel().equals(temp2.getLabel()))
					{
						temp = temp.getParent();

						if (temp == null)
							break;

						temp.moduleName = this.name;
						nodeList.put(temp.getLabel(), temp);
					}

					try
					{
						// The child list is emptied first so that merge fills it only with dup's
						// children.
						node.childList = new Vector();
						node.merge(dup);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}

					upDateRootsChildren(temp2, node);
					rootNodes.removeElement(dup);
					rootNodes.addElement(node);
				}
				// NOT IN NODE LIST but has a non resolvable parent
				node.moduleName = this.name;
				nodeList.put(node.getLabel(), node);
			}
			else
			{
				localNode.addChild(node);
				node.parent = localNode;
				node.childList = new Vector();

				if (dup.hasChildren())
				{
					try
					{
						node.merge(dup);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}

					rootNodes.removeElement(dup);
					rootNodes.addElement(node);
				}
				else
				{
					rootNodes.removeElement(dup);
					rootNodes.addElement(node);
				}
			}
		}

		unResolvedNodes.remove(dup.getLabel());

		if (node != null)
		{
			node.moduleName = this.name;
			nodeList.put(node.getLabel(), node);
		}
	}

	void debugPrint(String message)
	{
		MibOperations.debugPrint(message, SERIOUS_MESSAGES);
	}

	/**
	 * GETS CORRESPONDING ACCESS FOR THE SPECIFIED ACCESS VALUE
	 */
	int getAccess(int accessval)
	{
		int access = -1;

		// Unknown access values map to -1.
		switch (accessval)
		{
		case 0:
			access = 0;

			break;

		case 1:
			access = 43690;

			break;

		case 2:
			access = 43706;

			break;

		case 3:
			access = 43691;

			break;

		case 4:
			access = 43708;

			break;

		case 5:
			access = 1;

			break;

		case 6:
			access = 0;

			break;

		default:
			break;
		}

		return access;
	}

	/**
	 * GETS THE ACCESS STRING CORRESPONDING TO AN ACCESS VALUE
	 */
	String getAccessStr(int access)
	{
		// Indexes accessStr directly, so an out-of-range value throws
		// ArrayIndexOutOfBoundsException.
		return accessStr[access];
	}

	public MibNode getAgentCapabilities()
	{
		return agentCapabilitiesNode;
	}

	private Vector getAllRoots()
	{
		return (Vector) rootNodes.clone();
	}

	/**
	 * RETURNS THE TOPMOST ANCESTOR OF THE NODE, WITH ITS MODULE NAME SET TO THE
	 * MODULE IT IS IMPORTED FROM
	 */
	private MibNode getCorrectOID(MibNode node)
	{
		MibNode newnode;
		newnode = node;

		while (newnode.parent != null)
		{
			newnode = newnode.parent;
		}

		// Finds the topmost ancestor and the import that names it; if no import matches, the last
		// module name looked at is used.
		MibModule module = (MibModule) mibOps.modules
		.get(newnode.moduleName);

		if (module == null)
			module = mibOps.getModuleFromGlobalImports(newnode.moduleName);

		String modname = null;
		Enumeration impKeys = module.imports.keys();

		while (impKeys.hasMoreElements())
		{
			modname = (String) impKeys.nextElement();

			ImportsClass impclss = (ImportsClass) module.imports
							.get(modname);
			Vector vect = impclss.importOids;
			int i;

			for (i = 0; i < vect.size(); i++)
			{
				ImportOid oid = (ImportOid) vect.elementAt(i);

				if (oid.oidName.equals(newnode.label))
				{
					break;
				}
			}

			if (i != vect.size())
				break;
		}

		newnode.moduleName = modname;

		return newnode;
	}

	/**
	 * RETRIEVES THE ROOT NODE OF THIS MODULE
	 */
	MibNode getCurrentRoot()
	{
		Vector rootVect = getAllRoots();
		int rootSize = rootVect.size();

		// With several roots, those from this module that lie under or over the current candidate
		// are dropped, and unrelated roots are joined at their common ancestor unless the
		// candidate is already a base node.
		if (rootSize == 0)
			return null;

		MibNode root = (MibNode) rootVect.elementAt(0);

		if (rootSize == 1) // most cases. Single root
			return root;

		for (int i = 1; i < rootVect.size(); i++)
		{
			if (root == null)
				return null;

			MibNode curRootNode = (MibNode) rootVect.elementAt(i);
			boolean isSameMod = root.getModuleName().equals(this.getName());

			if (root.isAncestorOf(curRootNode))
			{
				if (isSameMod)
				{
					rootVect.removeElementAt(i);
					i--;
				}
			}
			else if (root.isDescendentOf(curRootNode))
			{
				if (isSameMod)
				{
					rootVect.removeElementAt(i);
					i--;
				}

				root = curRootNode;
			}
			else if (root != curRootNode)
			{
				if (isBaseNode(root))
					return root;

				root = root.getCommonAncestorWith(curRootNode);
			}
		}

		return root;
	}

	public Enumeration getDefinedNodes()
	{
		return (nodeList.elements());
	}

	public Enumeration getDefinedNotifications()
	{
		return (notificationList.elements());
	}

	public Enumeration getDefinedTCs()
	{
		return (tcList.elements());
	}

	public Enumeration getDefinedTraps()
	{
		return (trapList.elements());
	}

	/**
	 * GETS THE FILE NAME CORRESPONDING TO THE LOCAL SYSTEM
	 */
	public String getFileName()
	{
		// Converts stored forward slashes to the local separator, e.g. "mibs/RFC1213-MIB" becomes
		// "mibs\RFC1213-MIB" on Windows.
		String name = filename.replace('/', File.separatorChar);
		return name;
	}

	public String getFilename()
	{
		return filename;
	}

	public String getImportedModules()
	{
		return importedModules;
	}

	public Hashtable getImports()
	{
		Hashtable impTable = null;

		if (importsString != null)
		{
			// Returns null when there is no imports text or it holds no tokens.
			StringTokenizer st = new StringTokenizer(importsString,
							"\n\t" + "\r" + " ,");

			if (st.countTokens() > 0)
			{
				String impModule;
				impTable = new Hashtable();

				final String del = "FROM";
				Vector list = new Vector();

				// Names collect until a "FROM" token, whose next token is the module name; names
				// after the last FROM are dropped, and a trailing FROM with no module throws
				// NoSuchElementException.
				while (st.hasMoreTokens())
				{
					String temp = st.nextToken();

					if (!temp.equals(del))
					{
						list.addElement(temp);
					}
					else
					{
						impModule = st.nextToken();
						impTable.put(impModule, list);
						list = new Vector();
					}
				}
			}
		}

		return impTable;
	}

	/**
	 * This returns the ImportsClass Object from the hashtable corresponding to
	 * module If the imports object doesnt exists, this method creates a new
	 * Object and adds it to the Hashtable
	 */
	private ImportsClass getImportsClass(String module)
	{
		MibOperations.debugPrint(SnmpUtils
						.getString("Retrieving imports object for")
						+ module, ALL_MESSAGES);

		ImportsClass global = (ImportsClass) imports.get(module);

		if (global == null)
		{
			// A new import entry also registers this module as waiting on that module and adds the
			// name to importedModules once.
			global = new ImportsClass();
			global.moduleName = module;
			imports.put(module, global);
			mibOps.registerImport(module, this);
			importedModules += module + " ";
			importsVector.addElement(global);
		}

		return global;
	}

	/**
	 * This returns the ImportsClass Object from the hashtable corresponding to
	 * module.This method is called from perform resolution. If there is no such
	 * Object in the Hashtable ,the method simply returns null . i.e., There is
	 * no import class 4 that module.
	 */
	private ImportsClass getImportsClassForResolution(String module)
	{
		ImportsClass global = (ImportsClass) imports.get(module);
		return global;
	}

	/**
	 * Return the LeafSyntax for this object
	 */
	public LeafSyntax getLeafSyntax(SnmpOID oid)
	{
		MibNode node = getMibNode(oid);

		if (node != null)
		{
			return node.syntax;
		}

		return null;
	}

	/**
	 * Return the Node . Numeric OID
	 */
	public MibNode getMibNode(SnmpOID oid)
	{
		if (oid == null)
			return null;

		return getMibNode((int[]) oid.toValue());
	}

	/**
	 * Return the Node
	 */
	public MibNode getMibNode(String oid)
	{
		if (oid == null)
			return null;

		Vector vector = new Vector();
		StringTokenizer st = new StringTokenizer(oid, "." + " "
						+ "\t" + "\n" + "\r");

		while (st.hasMoreTokens())
		{
			vector.addElement(st.nextToken());
		}

		return getMibNode(vector);
	}

	/**
	 * Return the Node
	 */
	public MibNode getMibNode(Vector oid)
	{
		int offset, i;
		String label = "";
		Integer temp;
		MibNode node;

		if (oid == null || oid.isEmpty())
		{
			return null;
		}

		node = null;
		Vector newoid = new Vector();
		offset = oid.size() - 1;

		// Scans from the right: trailing numeric pieces are stacked until the rightmost label is
		// reached, e.g. "ifEntry.1.3" stacks 3 then 1 and looks up ifEntry.
		while (offset >= 0)
		{
			label = (String) oid.elementAt(offset);

			if (MibOperations.errMsg)
				System.err.println(SnmpUtils.getString("Checkin ... oid elem")
								+ " " + label);

			if (!Character.isDigit(label.charAt(0)))
			{
				if (MibOperations.errMsg)
					System.err
					.println(SnmpUtils
									.getString("Searchin ... oid elem")
									+ " " + label);

				node = (MibNode) nodeList.get(label);

				if (node == null)
				{
					if (MibOperations.errMsg)
						System.err.println(SnmpUtils.getString("Lookin..0"));

					MibOperations.debugPrint(SnmpUtils
									.getString("Failed search for node:")
									+ label
									+ " "
									+ SnmpUtils.getString("in mib")
									+ " " + this.name);
					return null;
				}

				if (node.isLeaf())
				{
					if (MibOperations.errMsg)
						System.err.println(SnmpUtils.getString("Lookin..1"));

					if (!checkParents(oid, offset - 1, node))
					{
						MibOperations.debugPrint(SnmpUtils
										.getString("Parent nodes did not match after")
										+ " "
										+ SnmpUtils.getString("finding node")
										+ " "
										+ node);
						return null;
					}
					else
						return node;
				}
				else
				{
					if (MibOperations.errMsg)
						System.err.println(SnmpUtils.getString("Lookin..2"));

					if (!checkParents(oid, offset - 1, node))
					{
						if (MibOperations.errMsg)
							System.err.println(SnmpUtils.getString("Lookin..3"));

						MibOperations.debugPrint(SnmpUtils
										.getString("Parent nodes did not match after")
										+ "  "
										+ SnmpUtils.getString("finding node")
										+ node);
						return null;
					}

					// Walks down from the labelled node along the stacked sub-ids, stopping early
					// at a leaf, so extra instance sub-ids are ignored.
					return this.getNodeFromStack(node, newoid);
				}
			}
			else
			{
				try
				{
					temp = new Integer(label);
				}
				catch (NumberFormatException nex)
				{
					debugPrint(SnmpUtils.getString("Invalid OID label :") + nex);
					return null;
				}

				newoid.addElement(temp);
				offset--;
			}
		}

		// Only reached when every piece is numeric; the stack is reversed back into OID order and
		// searched across all loaded modules.
		int[] oidint = new int[newoid.size()];

		for (offset = newoid.size() - 1, i = 0; offset >= 0; offset--, i++)
			oidint[i] = ((Integer) newoid.elementAt(offset)).intValue();

		// Search in all the loaded modules
		node = mibOps.getMibNode(new SnmpOID(oidint));

		return node;
	}

	/**
	 * RETURNS THE MATCHING NODE FOR A GIVEN NUMERIC OID..THE OID MUST BE IN
	 * PROPER ORDER
	 */
	public MibNode getMibNode(int[] oids)
	{
		MibNode newnode = null;
		Vector rootVect = null;

		if (oids == null)
			return null;

		newnode = getRootNode();

		if (newnode == null)
		{
			rootVect = getAllRoots();
		}
		else
		{
			rootVect = new Vector();
			rootVect.addElement(newnode);
		}

		int min;

		int[] lab_oid; /* oid of the node under consideration */

		for (int vectPos = 0; vectPos < rootVect.size(); vectPos++)
		{
			newnode = (MibNode) rootVect.elementAt(vectPos);
			lab_oid = newnode.getOID();

			if (oids.length < lab_oid.length)
				continue;

			min = 0;

			// The root's numbered OID must be a full prefix of the requested OID before its
			// children are walked.
			while (min < lab_oid.length && oids[min] == lab_oid[min])
				min++;

			if (min >= lab_oid.length)
			{
				MibNode temp = newnode;

				for (; min < oids.length; min++)
				{
					if (temp != null)
					{
						// Descent stops at the first node that has a syntax, so instance sub-ids
						// after a leaf are not checked.
						if (temp.syntax != null)
						{
							return temp;
						}

						Enumeration children = temp.childList
						.elements();

						while (children.hasMoreElements())
						{
							temp = (MibNode) children
							.nextElement();

							if (oids[min] == temp.subid)
							{
								break;
							}

							temp = null;
						}
					}
				}

				if (temp != null)
				{
					// Without reaching a leaf, the walk counts as a match only if it consumed the
					// whole OID.
					if (temp.getOID().length >= oids.length
									|| temp.syntax != null)
					{
						return temp;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Return the Node
	 */
	public MibNode getMibNodeByName(String nodeLabel)
	{
		MibNode node = (MibNode) nodeList.get(nodeLabel);
		return node;
	}

	/**
	 * Return the given Notification node
	 */
	public MibNode getMibNotification(String mibName)
	{
		return (MibNode) notificationList.get(mibName);
	}

	/**
	 * Return the MibTC with the given name or NULL if not present
	 */
	public MibTC getMibTC(String mibName)
	{
		if (tcList != null)
		{
			return (MibTC) tcList.get(mibName);
		}

		return null;
	}

	/**
	 * Return the MibTrap with given name or NULL if not present
	 */
	public MibTrap getMibTrap(String mibName)
	{
		return (MibTrap) trapList.get(mibName);
	}

	/**
	 * RETURNS THE VERSION OF SNMP MIB
	 */
	public boolean getMibVersion()
	{
		return isVersion2Mib;
	}

	public MibNode getModuleIdentity()
	{
		return moduleIdentity;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * RETRIEVES THE NEAREST MATCH OF NODE TO THE GIVEN OID.. CUTS OFF EXTRA
	 * DEPTH
	 */
	public MibNode getNearestNode(int[] oids)
	{
		MibNode newnode = null;
		Vector rootVect = null;

		newnode = getRootNode();

		if (newnode == null)
		{
			rootVect = getAllRoots();
		}
		else
		{
			rootVect = new Vector();
			rootVect.addElement(newnode);
		}

		int min;

		int[] lab_oid; /* oid of the node under consideration */

		for (int vectPos = 0; vectPos < rootVect.size(); vectPos++)
		{
			newnode = (MibNode) rootVect.elementAt(vectPos);
			lab_oid = newnode.getOID();

			if (oids.length < lab_oid.length)
				continue;

			min = 0;

			while (min < lab_oid.length && oids[min] == lab_oid[min])
				min++;

			if (min >= lab_oid.length)
			{
				MibNode temp = newnode;
				MibNode prevTemp;

				for (; min < oids.length; min++)
				{
					prevTemp = temp;

					if (temp.syntax != null)
					{
						return temp;
					}

					Enumeration children = temp.childList
					.elements();

					while (children.hasMoreElements())
					{
						temp = (MibNode) children
						.nextElement();

						if (oids[min] == temp.subid)
						{
							break;
						}

						// When no child matches, the deepest node matched so far is returned
						// instead of failing.
						if (!children.hasMoreElements())
							return prevTemp;
					}
				}

				// The nearest match is returned when the OID runs out before a leaf is reached.
				return temp;
			}
		}

		return null;
	}

	/**
	 * Walks down from the node along the numeric sub-ids on the stack
	 */
	private MibNode getNodeFromStack(MibNode node, Vector stack)
	{
		int temp = 0;
		MibNode setnode = null;
		int top = stack.size();

		if (MibOperations.errMsg)
			System.err.println(SnmpUtils.getString("Stack size :") + " "
			+ top);

		// The stack holds sub-ids in reverse order, so it is read from the top index down.
		for (int x = top - 1; x >= 0; x--)
		{
			temp = ((Integer) stack.elementAt(x)).intValue();

			if (MibOperations.errMsg)
				System.err.println(SnmpUtils.getString("Node data printin...")
								+ node.getLabel() + node.toTagString());

			setnode = node.getChild(temp);
			node = setnode;

			if (node == null)
			{
				if (MibOperations.errMsg)
					System.err.println(SnmpUtils
									.getString("Node data printin.1..")
									+ "null");

				return null;
			}

			if (node.isLeaf())
			{
				break;
			}
		}

		return node;
	}

	/**
	 * RETURNS THE DOCUMENTATIONS FOUND BEFORE THE START OF MODULE
	 */
	String getPreModuleComments()
	{
		return preModuleComments;
	}

	/**
	 * Retrieves the root Node for this modules's subtree
	 */
	public MibNode getRootNode()
	{
		try
		{
			// The root is computed once and cached; later changes to rootNodes do not affect it
			// unless root is reset.
			if (root == null)
			{
				root = getCurrentRoot();
			}

			MibNode mynode = root;

			if (mynode == null)
			{
				if (MibOperations.errMsg)
					System.err.println(SnmpUtils
									.getString("No Root node is available"));
			}
			else if (MibOperations.errMsg)
				System.err.println(SnmpUtils.getString("Root node is") + " "
					+ mynode.getLabel() + "\n"
					+ mynode.toTagString());

			return mynode;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * GETS THE ROOT NODES AS A VECTOR
	 */
	public Vector getRootNodes()
	{
		MibNode root = getRootNode();
		Vector retVect = new Vector(1);

		if (root != null)
			retVect.addElement(root);
		else
			retVect = getAllRoots();

		return retVect;
	}

	/**
	 * Return the SnmpOID representation of a "." separated OID of labels
	 * and/or numbers
	 */
	public SnmpOID getSnmpOID(String oid)
	{
		MibNode node;

		String oidComp = null;
		long checkLong = 0;

		if (oid == null)
		{
			return null;
		}

		node = null;
		Vector oidVect = new Vector();
		StringTokenizer st = new StringTokenizer(oid, ".");

		while (st.hasMoreTokens())
			oidVect.addElement(st.nextToken());

		// A leading label with a syntax, or a lone label, is expanded to its numbered path plus
		// any trailing pieces; otherwise the full label search below is used.
		if (!Character
						.isDigit(((String) oidVect.firstElement()).charAt(0)))
		{
			String label = (String) oidVect.firstElement();
			node = (MibNode) nodeList.get(label);

			if (node != null)
			{
				if (node.syntax != null || oidVect.size() <= 1)
				{
					Vector vect = node.getOIDVector();
					// Add the next values in the oid if any for table entry
					for (int oidIndex = 1; oidIndex < oidVect.size(); oidIndex++)
					{
						vect.addElement((String) oidVect.elementAt(oidIndex));
					}

					oidVect = vect;
				}
				else
				{
					node = null;
				}
			}
		}

		if (node == null)
		{
			oidVect = mibOps.toVector(oid);
			node = getMibNode(oidVect);
		}

		// When no node matches, the numeric conversion falls back to the operations object.
		if (node == null)
		{
			return mibOps.getNumericOID(oid);
		}

		int[] nodeOid = node.getOID();
		int[] finalOID = new int[oidVect.size()];

		// The node's numbered OID fills the front of the array; only pieces past its length are
		// parsed as numbers.
		System.arraycopy(nodeOid, 0, finalOID, 0, nodeOid.length);

		for (int lastIndex = nodeOid.length; lastIndex < finalOID.length; lastIndex++)
		{
			try
			{
				oidComp = (String) oidVect.elementAt(lastIndex);
				finalOID[lastIndex] = Integer.parseInt(oidComp);
			}
			catch (NumberFormatException numex)
			{
				try
				{
					checkLong = new Long(oidComp).longValue();

					// Sub-ids from 2^31 up to 4294967295 do not fit a signed int and are kept by
					// bit pattern, e.g. 4294967295 becomes -1 and 2147483648 becomes
					// Integer.MIN_VALUE.
					if (checkLong <= 4294967295L)
						finalOID[lastIndex] = (int) (checkLong & 0xffffffffL);
					else
					{
						System.err.println(SnmpUtils
										.getString("subID value should be less than 4294967295:")
										+ " " + oid);
						return null;
					}
				}
				catch (NumberFormatException longNumex)
				{
					System.err.println(SnmpUtils
									.getString("Invalid OID format:")
									+ " " + oid);
					return null;
				}
			}
		}

		return new SnmpOID(finalOID);
	}

	/**
	 * GETS THE STATUS STRING CORRESPONDING TO A status VALUE RETURNS NULL FOR
	 * INVALID status VALUE
	 */
	String getStatus(int status)
	{
		// Valid status values are 0 to 4; others give null.
		if (status >= 5 || status < 0)
		{
			if (MibOperations.errMsg)
				System.err.println(SnmpUtils
								.getString("ASSERT:Invalid Status value"));

			return null;
		}

		return statusStr[status];
	}

	/**
	 * Get the corresponding syntax keyword
	 */
	String getSyntaxType(int type)
	{
		// IF the type is a numeric type get the numeric String
		if ((type & 0xf0) == 0x40)
			return numericStr[type & 0x0f];
		else if ((type & 0xf0) == 0x60)
			return alphaStr[type & 0x0f];
		else if ((type & 0xf0) == 0x20)
			return macroStr[type & 0x0f];

		if (MibOperations.errMsg)
			System.err.println(SnmpUtils.getString("ASSERT:Invalid type"));

		return null;
	}

	/**
	 * THIS METHOD WOULD SHORTEN THE PATH FOR RETRIEVING THE ROOTNODE FOR A
	 * MODULE
	 */
	boolean isBaseNode(MibNode avar)
	{
		return mibOps.isStarterNode(avar);
	}

	/**
	 * CHECK IF RESOLVED BY EMPTINESS OF IMPORTS
	 */
	boolean isResolved()
	{
		if (MibOperations.errMsg)
			System.err.println(SnmpUtils
							.getString("Checking if imports pending")
							+ " " + (imports.size() != 0));

		// The module counts as resolved once every import entry has been removed by
		// performResolution.
		return (imports.size() == 0);
	}

	/**
	 * This method is called when a MibModule is loaded into the parser. It
	 * resolves the nodes and textual conventions this module imports from the
	 * given module, and registers this module once all its imports are
	 * resolved.
	 */
	void performResolution(MibModule mainBoard) throws MibException
	{
		ImportsClass global = this
		.getImportsClassForResolution(mainBoard.getName());
		boolean isSelf = false;

		if (mainBoard == this)
		{
			MibOperations
			.debugPrint(SnmpUtils
							.getString("Called for resolution using self.")
							+ CRITICAL_MESSAGES);
			isSelf = true;
		}

		Vector oids = global.importOids;
		int vLen = oids.size();

		for (int varindex = 0; varindex < vLen; varindex++)
		{
			ImportOid oid = (ImportOid) oids.elementAt(varindex);
			String varName = oid.getOidName();
			MibNode original = mainBoard.getMibNodeByName(varName);

			if (original == null)
			{
				mibOps.globalImports = null;
				throw new MibException(SnmpUtils.getString("import mib")
								+ " "
								+ mainBoard.getName()
								+ " "
								+ SnmpUtils
								.getString("does not contain")
								+ varName);
			}

			MibNode unresolvedVar = (MibNode) unResolvedNodes.get(varName);

			if (unresolvedVar == null)
			{
				if (MibOperations.errMsg)
					System.err.println(SnmpUtils
									.getString("no unresolved stuff for")
									+ " " + varName);

				continue;
			}

			MibNode tempvar;

			if (!isSelf)
			{
				tempvar = original.cloneNode();
			}
			else
			{
				tempvar = original;
			}

			// A numbered OID starting with ".-1" means the node still hangs under a placeholder
			// parent with an unknown sub-id, so its real ancestry is looked up in the module it
			// came from.
			if (tempvar.getNumberedOIDString().startsWith(".-1"))
			{
				MibModule tempmodule = (MibModule) mibOps.modules
				.get(original.moduleName);

				if (tempmodule == null)
					tempmodule = mibOps
					.getModuleFromGlobalImports(original.moduleName);

				MibNode srcnode = new MibNode();
				srcnode = tempvar;
				srcnode = this.getCorrectOID(srcnode);

				String srcmodname = srcnode.moduleName;
				tempmodule = (MibModule) mibOps.modules.get(srcmodname);

				if (tempmodule == null)
					tempmodule = mibOps.getModuleFromGlobalImports(srcmodname);

				MibNode srcnode2 = tempmodule.getMibNodeByName(srcnode.label);
				srcnode2.oid_array = this.calcOID(srcnode2);

				String srcOidstr = srcnode2.getNumberedOIDString();
				String srcmod = srcnode2.moduleName;

				// Follows the import chain module by module until an ancestor with a real numbered
				// OID is found, then grafts that parent and sub-id onto the placeholder.
				MibNode chainNode = srcnode2;
				Vector links = new Vector();

				while (srcOidstr.startsWith(".-1"))
				{
					tempmodule = (MibModule) mibOps.modules.get(srcmod);

					if (tempmodule == null)
						tempmodule = mibOps.getModuleFromGlobalImports(srcmod);

					MibNode srcnode3 = new MibNode();
					srcnode3 = chainNode;
					srcnode3 = this.getCorrectOID(srcnode3);

					MibModule tempmodule2 = (MibModule) mibOps.modules
					.get(srcnode3.moduleName);

					if (tempmodule2 == null)
						tempmodule2 = mibOps
						.getModuleFromGlobalImports(srcnode3.moduleName);

					MibNode srcnode4 = tempmodule2
					.getMibNodeByName(srcnode3.label);

					if (srcnode4 == null)
						throw new MibException(
										SnmpUtils
										.getString("IMPORTS failed : import MIB")
										+ " "
										+ tempmodule2
										+ SnmpUtils
										.getString("does not contain")
										+ " " + srcnode3);

					srcnode4.oid_array = this.calcOID(srcnode4);

					if (srcnode4.getNumberedOIDString().startsWith(".-1"))
					{
						srcOidstr = srcnode4.getNumberedOIDString();
						srcmod = srcnode4.moduleName;
						chainNode = srcnode4;
						links.addElement(srcnode3);
						links.addElement(srcnode4);
					}
					else
					{
						srcnode4.oid_array = this.calcOID(srcnode4);

						if (!isSelf)
							srcnode3.parent = srcnode4.parent.cloneNode();
						else
							srcnode3.parent = srcnode4.parent;

						srcnode3.moduleName = mainBoard.name;
						srcnode3.subid = srcnode4.subid;

						// The placeholders passed on the way are grafted too, the deepest first.
						for (int k = links.size() - 2; k >= 0; k -= 2)
						{
							MibNode link = (MibNode) links.elementAt(k);
							MibNode target = (MibNode) links.elementAt(k + 1);
							target.oid_array = this.calcOID(target);
							link.parent = isSelf ? target.parent : target.parent.cloneNode();
							link.moduleName = mainBoard.name;
							link.subid = target.subid;
						}

						break;
					}
				}

				srcnode2.oid_array = this.calcOID(srcnode2);

				if (!isSelf)
					srcnode.parent = srcnode2.parent.cloneNode();
				else
					srcnode.parent = srcnode2.parent;

				srcnode.moduleName = mainBoard.name;
				srcnode.subid = srcnode2.subid;

				tempvar.oid_array = this.calcOID(tempvar);
			}

			// Resolving against itself works on the original nodes, so there is no clone to splice
			// in.
			if (!isSelf)
				copyChildren(tempvar, unresolvedVar);
		}

		Vector unresvec = global.tcList;
		Vector tobeFinal = (Vector) global.tcList.clone();

		vLen = unresvec.size();
		boolean allunresolved = true;

		for (int varindex = 0; varindex < vLen; varindex++)
		{
			String name = ((String) unresvec.elementAt(varindex));
			LeafSyntax addSyntax = (LeafSyntax) mainBoard.tcList.get(name);

			if (addSyntax == null)
			{
				mibOps.globalImports = null;

				throw new MibException(SnmpUtils.getString("import mib")
								+ " "
								+ mainBoard.getName()
								+ " "
								+ SnmpUtils
								.getString("does not contain")
								+ " " + name);
			}

			Vector referenceList = (Vector) unResolvedTCList.get(name);

			if (referenceList != null)
			{
				Object ob;
				int listSize = referenceList.size();

				int cList = 0;
				while (cList < listSize)
				{
					ob = referenceList.elementAt(cList);

					if (ob instanceof MibNode)
					{
						// A TC of type 0 still refers to another TC by name, so nodes cannot take
						// its syntax yet and the name stays unresolved.
						if (addSyntax.getType() != 0)
							(((MibNode) ob)).updateSyntax(addSyntax);
						else
						{
							allunresolved = false;
							break;
						}
					}
					else if (ob instanceof MibTC)
					{
						((MibTC) ob).updateSyntax(addSyntax);
					}
					else
					{
						MibOperations
						.debugPrint(SnmpUtils
										.getString("Examine this case of LeafSyntax not being a proper TC :")
										+ ob);
					}// close else

					cList++;
				}// close while

				// Remove from the unresolved list if resolved
				if (allunresolved)
				{
					unResolvedTCList.remove(name);
					tobeFinal.removeElement(name);
				}
				else
				{
					global.importOids.removeAllElements();
				}
			}// close referencelist != null
			else
			{
				tobeFinal.removeElement(name);
				tcList.put(name, addSyntax);
			}
		}

		global.tcList = tobeFinal;

		// Remove the object only if all the imports have been resolved....
		if (tobeFinal.isEmpty())
		{
			removeImportsClass(mainBoard.getName());
		}

		// Check if all modules have been resolved and modify the OIDTable
		if (this.isResolved())
		{
			boolean found = true;
			MibTC trav = null;
			MibTC original;
			Enumeration travKeys = tcList.keys();
			String travNextKey = null;

			while (travKeys.hasMoreElements())
			{
				travNextKey = (String) travKeys.nextElement();
				original = (MibTC) tcList.get(travNextKey);

				try
				{
					trav = (MibTC) original.clone();
				}
				catch (Exception es)
				{
				}

				// Type 0 means the syntax names another TC; the chain is followed until a concrete
				// type is found, and a missing link leaves the original type unchanged.
				if (trav.getType() == 0)
				{
					found = true;

					while (trav.getType() == 0)
					{
						trav = (MibTC) tcList.get(trav.getSyntax().toString());
						if (trav == null)
						{
							found = false;
							break;
						}
					}

					if (found)
						original.syntax.type = trav.getType();

					tcList.put(travNextKey, original);
				}
			}

			mibOps.registerModule(this);
		}
	}

	/**
	 * FOR TEST
	 */
	String printOctets(byte[] oid, int len)
	{
		StringBuffer sBuf = new StringBuffer();
		int rCount = 0, i;
		String temp;

		if (oid.length < len)
			len = oid.length;

		for (i = 0; i < len; i++)
		{
			// Breaks the dump after every 20 octets; each octet is two hex digits followed by a
			// space.
			if (rCount++ > 19)
			{
				rCount = 1;
				sBuf.append("\n");
			}

			temp = Integer.toString(byteToInt(oid[i]), 16);

			if (temp.length() < 2)
				temp = "0" + temp;

			sBuf.append(temp + " ");
		}

		return sBuf.toString();
	}

	/**
	 * Reads the compiled file and does much of the allocation of the ASN.1
	 * syntaxes.
	 */
	void readFile() throws MibException, IOException
	{
		try
		{
			// The reads below must follow exactly the order in which the compiled file was
			// written: marker line, imports text, comments, imported oids, imported TCs, TCs,
			// traps, sequences, then the node table and the optional module list.
			skipToEol(); // Get rid of Marker Statement
			importsString = inp.readUTF();
			preModuleComments = readNextDesc();

			this.readImportedOid();

			this.readImportedTC();

			this.readTCs();

			this.readTraps();

			this.readSequences();

			int primTableSize = inp.readInt();

			debugPrint(SnmpUtils.getString("Primary OID Table size :") + " "
							+ primTableSize);

			skipToEol();

			MibNode itemNode;

			for (int k = 0; k < primTableSize; k++)
			{
				itemNode = new MibNode();
				itemNode = itemNode.readElements(inp, null, this);

				String label = itemNode.getLabel();

				// The first node read under a label wins; later duplicates are not kept in
				// nodeList.
				if (nodeList.get(label) == null)
					nodeList.put(itemNode.getLabel(), itemNode);

				if (!mibOps.isStarterNode(itemNode))
				{
					rootNodes.addElement(itemNode);
				}
			}

			boolean haveModules = inp.readBoolean();

			if (haveModules)
				mibModules = inp.readUTF();

		}
		catch (ArrayIndexOutOfBoundsException aex)
		{
			throw new MibException(
							SnmpUtils.getString("Compiled Mib") + " "
							+ mibOps.mibFileName + " "
							+ SnmpUtils.getString("is corrupted"));

		}
		catch (UTFDataFormatException utfex)
		{
			throw new MibException(
							SnmpUtils.getString("Compiled Mib") + " "
							+ mibOps.mibFileName
							+ SnmpUtils.getString("is corrupted"));

		}
		catch (IOException ex)
		{
			if (MibOperations.errMsg)
			{
				byte[] junk = new byte[10];
				System.err.println(SnmpUtils.getString("IOException :") + " "
								+ ex);
				System.err.println(SnmpUtils.getString("Aborting at line :")
								+ " " + line + " " + ex);

				try
				{
					inp.read(junk);
				}
				catch (IOException iox)
				{
					System.err.println(SnmpUtils
									.getString("Error generating Debug dump")
									+ iox);
				}

				debugPrint(SnmpUtils.getString("Next 10 octets :"));
				debugPrint(printOctets(junk, junk.length));
			}

			throw new IOException(SnmpUtils.getString("Aborting ..."));
		}
	}

	/**
	 * Fills this module from the tables of the MIB parser
	 */
	@SuppressWarnings("unchecked")
	void readFromHashtables() throws MibException, IOException
	{
		Hashtable importedTrees = MIBParser.getImportedOidTable();
		Hashtable importedTextualConventions = MIBParser.getImportedTCTable();
		Hashtable allNodes = MIBParser.getOIDTable();
		Hashtable allTextualConventions = MIBParser.getTCTable();
		Hashtable allTraps = MIBParser.getTrapTable();
		Hashtable allSequences = MIBParser.getSequenceTable();

		name = MIBParser.moduleName;
		preModuleComments = MIBParser.preModuleComments;

		importsString = MIBParser.getImportAsInMIB();

		// Top-level nodes and the roots of imported trees are instantiated so the parsed nodes can
		// hang under them.
		Hashtable toInstantiate = new Hashtable(10);
		// Get the top level oid classes for creation and registration
		SyntaxOID iso = (SyntaxOID) allNodes.get("iso");
		SyntaxOID ccitt = (SyntaxOID) allNodes.get("ccitt");
		SyntaxOID jisotuitt = (SyntaxOID) allNodes.get("joint-iso-ccitt");

		if (iso != null)
		{
			toInstantiate.put("iso", iso);
		}

		if (ccitt != null)
		{
			toInstantiate.put("ccitt", ccitt);
		}

		if (jisotuitt != null)
		{
			toInstantiate.put("joint-iso-ccitt", jisotuitt);
		}

		// Add the imported class oids
		Enumeration importTraverser = importedTrees.keys();
		String tempKey = null;
		Vector tempVect = null;

		ImportsClass tempClass = null;

		while (importTraverser.hasMoreElements())
		{
			tempKey = (String) importTraverser.nextElement();
			tempClass = getImportsClass(tempKey);
			ImportOid tempImpOid = null;
			tempVect = (Vector) importedTrees.get(tempKey);
			Enumeration mVect = tempVect.elements();

			while (mVect.hasMoreElements())
			{
				SyntaxOID tempItem = (SyntaxOID) mVect.nextElement();
				tempImpOid = new ImportOid(tempItem.getName());
				toInstantiate.put(tempItem.getName(), tempItem);
				Enumeration childNodes = tempItem.childOIDList.elements();

				while (childNodes.hasMoreElements())
				{
					tempImpOid.addChild(((SyntaxOID) childNodes.nextElement())
									.getName());
				}

				tempClass.addOidElement(tempImpOid);
				tempImpOid = null;
			}
		}

		// Add the imported textual conventions

		importTraverser = importedTextualConventions.keys();
		tempKey = null;
		tempVect = null;
		tempClass = null;

		while (importTraverser.hasMoreElements())
		{
			tempKey = (String) importTraverser.nextElement();
			tempClass = getImportsClass(tempKey);
			tempVect = (Vector) importedTextualConventions.get(tempKey);

			Enumeration mEnum = tempVect.elements();

			while (mEnum.hasMoreElements())
			{
				SyntaxTextualConvention tempTC = (SyntaxTextualConvention) mEnum
				.nextElement();

				if (tempTC != null)
				{
					tempClass.addTCElement(tempTC.getName());
				}
			}
		}

		// locate the TCs
		importTraverser = allTextualConventions.keys();
		MibTC tempTC = null;
		SyntaxTextualConvention tempTCArg = null;

		while (importTraverser.hasMoreElements())
		{
			tempKey = (String) importTraverser.nextElement();
			tempTCArg = (SyntaxTextualConvention) allTextualConventions
			.get(tempKey);
			tempTC = new MibTC();
			tempTC.readElements(tempTCArg, this);
			tcList.put(tempTC.getName(), tempTC);
		}

		// locate the TRAPS
		importTraverser = allTraps.keys();

		SyntaxTrapType tempTrap = null;
		MibTrap trap = null;

		while (importTraverser.hasMoreElements())
		{
			tempKey = (String) importTraverser.nextElement();
			tempTrap = (SyntaxTrapType) allTraps.get(tempKey);
			trap = new MibTrap();
			trap.readElements(tempTrap, this);
			trapList.put(trap.getName(), trap);
		}

		Sequence seq;

		// Locate Sequences if any...
		importTraverser = allSequences.keys();

		while (importTraverser.hasMoreElements())
		{
			tempKey = (String) importTraverser.nextElement();

			SyntaxSequence sequen = (SyntaxSequence) allSequences
			.get(tempKey);

			seq = new Sequence(sequen.getName());

			// The sequence alternates element names and their types
			for (int k = 0; k < sequen.getSequence().size(); k++)
			{

				String str = (String) sequen.getSequence().elementAt(k);
				k++;
				int type = ((Integer) sequen.getSequence().elementAt(k))
				.intValue();

				seq.addElement(str, type);
			}

			seqList.put(seq.getName(), seq);
		}

		// include iso and ccitt in either case here

		Enumeration l = toInstantiate.keys();
		MibNode basenodes = null;
		SyntaxOID itemNode;

		while (l.hasMoreElements())
		{
			itemNode = (SyntaxOID) (toInstantiate.get(l.nextElement()));
			basenodes = new MibNode().readElements(itemNode, null, this);

			String label = basenodes.getLabel();

			if (nodeList.get(label) == null)
				nodeList.put(basenodes.getLabel(), basenodes);

			// Base nodes are not kept as roots of this module.
			if (!mibOps.isStarterNode(basenodes))
			{
				rootNodes.addElement(basenodes);
			}
		}
	}

	/**
	 * THIS METHOD READS import oids
	 */
	void readImportedOid() throws IOException
	{
		String modname = null;
		ImportsClass impclass = null;

		int modCount = inp.readInt();

		debugPrint(SnmpUtils.getString("Count of Imported Oids:") + modCount);

		skipToEol();

		int acCount; // Array or vector count

		ImportOid im = null;

		for (int k = 0; k < modCount; k++)
		{
			modname = inp.readUTF();

			debugPrint("\t" + k + ". :" + modname);

			impclass = getImportsClass(modname);
			acCount = inp.readInt();

			debugPrint("\t" + k + SnmpUtils.getString("Number of :")
							+ acCount);

			for (int j = 0; j < acCount; j++) // Read the imported oids
			{
				im = new ImportOid(inp.readUTF());

				// Read the names of the children
				int limit = inp.readInt();

				for (int central = 0; central < limit; central++)
					im.addChild(inp.readUTF());

				impclass.addOidElement(im);
			}

			skipToEol(); // Get rid of Marker Statement
		}
	}

	/**
	 * THIS METHOD reads imported TCS
	 */
	void readImportedTC() throws IOException
	{
		int modCount = inp.readInt();

		debugPrint(SnmpUtils.getString("Count of Modules:") + modCount);

		skipToEol();

		int acCount; // Array or vector count
		ImportsClass impclass;
		String im;

		for (int k = 0; k < modCount; k++)
		{
			impclass = getImportsClass(inp.readUTF());
			acCount = inp.readInt();

			for (int j = 0; j < acCount; j++) // Read the TC names
			{
				im = inp.readUTF();
				impclass.addTCElement(im);
			}

			skipToEol();
		}
	}

	/**
	 * Reads the next description from the description stream, if descriptions
	 * are read
	 */
	String readNextDesc() throws IOException
	{

		String temp = null;
		// Returns null when descriptions are not read or there is no description stream.
		if (mibOps.isReadDesc())
			if (descInp != null)
			{
				temp = descInp.readUTF();

				MibOperations.debugPrint(SnmpUtils.getString("cds read in :")
								+ " " + temp, ALL_MESSAGES);
			}

		return temp;
	}

	/**
	 * Read a single sequence
	 */
	Sequence readSequence() throws IOException
	{
		Sequence seq = new Sequence(inp.readUTF());

		debugPrint(SnmpUtils.getString("Reading Sequence") + " "
						+ seq.getName());

		int typ;
		String str;
		int count = inp.readInt();

		debugPrint(SnmpUtils.getString("Number of Elements") + " " + count);

		for (int l = 0; l < count; l++)
		{
			str = inp.readUTF();
			debugPrint("\n\t" + l + "." + str);
			typ = inp.readInt();
			debugPrint("\t" + SnmpUtils.getString("Type :") + " " + typ + ":"
							+ (new LeafSyntax()).getTypeStr(typ));

			seq.addElement(str, typ);
		}

		debugPrint("\n");
		return seq;
	}

	/**
	 * Read all the sequences
	 */
	void readSequences() throws IOException
	{
		// Reading Sequence list

		int count = inp.readInt();
		debugPrint(SnmpUtils.getString("Sequence List Count :") + " " + count);

		Sequence seq;
		skipToEol();

		for (int k = 0; k < count; k++)
		{
			seq = this.readSequence();
			skipToEol();

			seqList.put(seq.getName(), seq);
		}
	}

	/**
	 * Read all the TCs
	 */
	void readTCs() throws IOException
	{
		int primTableSize = inp.readInt();

		skipToEol();
		debugPrint(SnmpUtils.getString("Number of TCs to be added :") + " "
						+ primTableSize);

		MibTC tcNode;

		for (int k = 0; k < primTableSize; k++)
		{
			tcNode = new MibTC();
			tcNode.readElements(inp, descInp, this);
			tcList.put(tcNode.getName(), tcNode);
			debugPrint(SnmpUtils.getString("Adding TC Element") + " "
							+ tcNode.getName());
			skipToEol();
		}
	}

	/**
	 * Read all the traps
	 */
	void readTraps() throws IOException
	{
		MibTrap itemNode;

		// Reading TRAPS

		int primTableSize = inp.readInt();

		skipToEol();

		debugPrint(SnmpUtils.getString("Reading traps. Count :") + " "
						+ primTableSize);

		for (int k = 0; k < primTableSize; k++)
		{
			itemNode = new MibTrap();
			itemNode.readElements(inp, this);

			trapList.put(itemNode.getName(), itemNode);
			skipToEol();
		}
	}

	void removeChildren()
	{
		int impVectSize = impVect.size();
		MibNode avar = null;
		MibNode parentNode = null;

		for (int i = 0; i < impVectSize; i++)
		{
			avar = (MibNode) impVect.elementAt(i);
			avar = (MibNode) nodeList.get(avar.label);

			// Climbs past parents that have only this child or are table entries, so the whole
			// imported branch is detached at its highest such point.
			while (avar.parent != null
							&& (avar.parent.childList.size() == 1 || avar.parent
									.isTableEntry()))
			{
				avar = avar.parent;
				parentNode = avar.parent;
			}

			if (parentNode != null)
			{
				int vectSize = parentNode.childList.size();

				for (int vectIndex = 0; vectIndex < vectSize; vectIndex++)
				{
					MibNode vectElement = (MibNode) parentNode.childList
					.elementAt(vectIndex);

					if (vectElement.label.equals(avar.label))
					{
						parentNode.childList.removeElementAt(vectIndex);

						break;
					}
				}

				nodeList.put(parentNode.label, parentNode);
			}
		}

		impVect = new Vector();
	}

	private void removeImportsClass(String moduleName)
	{
		imports.remove(moduleName);
		mibOps.deregisterImport(moduleName, this);
	}

	/**
	 * REMOVES TRAILING SYNTAX FOR COMPLIANCE STATEMENT IF APPLICABLE
	 */
	void removeModuleComplianceSyntax()
	{
		int count = moduleComps.size();
		String name;
		MibNode modNode;

		for (int k = 0; k < count; k++)
		{
			name = (String) moduleComps.elementAt(k);
			modNode = (MibNode) nodeList.get(name);

			// Compliance nodes keep their node but lose any syntax read after the statement.
			if (modNode != null)
			{
				modNode.syntax = null;
				nodeList.put(name, modNode);
			}
		}
	}

	/**
	 * Skips the bytes up to and including the next newline and counts the line
	 */
	void skipToEol() throws IOException
	{
		line++;
		byte t = (byte) 's';
		int skip = -1;

		// Reads byte by byte until a newline (byte value 10); the count excludes the newline
		// itself, and hitting end of stream throws EOFException out of the read loop.
		while (t != 10)
		{
			t = inp.readByte();
			skip++;
		}

		debugPrint(SnmpUtils.getString("Skipped") + " " + skip
						+ SnmpUtils.getString("additional bytes"));
	}

	public String toString()
	{
		return name;
	}

	/**
	 * We have an OID as either "." or white space separated labels or numbers.
	 * This method translates It to labels.Ex: ".1.3.6.1.2.1.1.1" to
	 * "iso.org.dod.internet.mgmt.mib-2.system.sysDescr" We can have "."
	 * separated label combinations and white space separated labels, as well as
	 * numbers.
	 */
	public String translateToNames(String oid)
	{
		if (oid == null)
			return null;

		Vector objIds = new Vector();
		StringTokenizer st = new StringTokenizer(oid, "." + " "
						+ "\t" + "\n" + "\r");

		while (st.hasMoreTokens())
		{
			objIds.addElement(st.nextToken());
		}

		MibNode samp = getMibNode(objIds);

		if (samp == null)
			return null;

		return mibOps.toString(new SnmpOID(oid), samp);
	}

	/**
	 * We have an OID as either "." or white space separated labels or numbers.
	 * This method translates It to numbers.Ex:
	 * "iso.org.dod.internet.mgmt.mib-2.system.sysDescr" to
	 * ".1.3.6.1.2.1.1.1" We can have "." separated label combinations and white
	 * space separated labels, as well as numbers.
	 */
	public String translateToNumbers(String oid)
	{
		if (oid == null)
			return null;

		Vector objIds = new Vector();
		StringTokenizer st = new StringTokenizer(oid, "." + " "
						+ "\t" + "\n" + "\r");

		while (st.hasMoreTokens())
		{
			objIds.addElement(st.nextToken());
		}

		MibNode node = getMibNode(objIds);

		if (node == null)
			return null;

		Vector nodeOIds = node.getOIDVectorIds();
		StringBuffer sBuf = new StringBuffer();

		for (Enumeration nodeOIdElems = nodeOIds.elements(); nodeOIdElems
		.hasMoreElements();)
		{
			sBuf.append("." + nodeOIdElems.nextElement());
		}

		// Pieces past the node's own depth, such as instance sub-ids, are appended unchanged.
		for (int i = nodeOIds.size(); i < objIds.size(); i++)
		{
			sBuf.append("." + objIds.elementAt(i));
		}

		return sBuf.toString();
	}

	void upDateRootsChildren(MibNode newnode, MibNode dup)
	{
		// When the spliced branch starts at dup itself, or dup is ccitt, dup becomes the module
		// root.
		if (newnode.label.equals(dup.label) || dup.label.equals("ccitt"))
		{
			root = dup;
			return;
		}

		MibNode temp = dup.parent;

		// Each ancestor up to newnode is reset to hold only the previous node, so this module's
		// tree shows just the imported path.
		while (!temp.label.equals(newnode.label))
		{
			update(temp, dup);
			dup = temp;
			temp = temp.parent;

			if (temp == null)
				return;
		}

		update(temp, dup);
	}

	/**
	 * RESETS THE CHILDLIST AND ADDS THE CHILD NODE
	 */
	void update(MibNode parentNode, MibNode child)
	{
		if (parentNode != null)
		{
			parentNode.childList = new Vector();
			parentNode.addChild(child);
		}
	}
}
