/*
 * Stores SNMP MIB modules in a relational database, resolves them there and answers node, OID,
 * syntax and trap lookups from it. Each module owns a group of tables whose name prefix comes from
 * MODULETABLE and is cached per module. Every query goes through executeQuery or executeUpdate,
 * which use the SASClient when SnmpAPI supplies one and a JDBC statement otherwise.
 * loadJdbcMibModules gathers a module and its dependencies and turns the negative placeholder OIDs
 * of unresolved modules into real ones through resolveRootNodes, updateOID and updateImportOID. It
 * then appends the modules to moduleVector, which every lookup walks in order, returning the first
 * match. The fields rs and queryString are scratch state that most methods overwrite, so a result
 * set must be fully read before calling another querying method.
 */
package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBParser;
import com.talletia.ums.uep.protocol.snmp.snmp2.SASClient;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

class JdbcMibOperations
	extends MibOperations
	implements Serializable, MIBConstants
{
	private static final long serialVersionUID = -3709899998112708257L;
	/**
	 * JDBC connection opened by the second constructor only when no SASClient is available; it
	 * stays null otherwise, and maxConnection needs it to create statements.
	 */
	Connection con = null;
	String queryString = null;
	/**
	 * Module most recently passed to loadJdbcMibModules; checkRootNode, isNeededToImport and
	 * getMibTrap query this module's tables, not a parameter's.
	 */
	String moduleName = null;
	ResultSet rs = null;
	/**
	 * Latest statement created by maxConnection; it is returned again if creating a new one fails.
	 */
	Statement stmt = null;
	
	/**
	 * Lookup precedence: getMibNode, getSnmpOID and getSyntaxByName return the match from the
	 * earliest module in this list.
	 */
	Vector moduleVector = new Vector(); //contains the order of the module;
	/**
	 * Working list for one load: the requested module first, then its dependencies in
	 * breadth-first order, with no duplicates.
	 */
	Vector tempModuleVector = new Vector();
	/**
	 * Files already handled by getRevisionModule, so a second pass over the same file drops the
	 * module instead of renaming it again.
	 */
	Vector fileNameVector = new Vector();
	/**
	 * Module names derived from multipleRevision; filled lazily and cleared by
	 * setMultipleRevision.
	 */
	Vector revisionModuleNames = new Vector();
	
	Hashtable allModules = new Hashtable(); // modulename, filename
	/**
	 * stdNode and stdNodeOID are inverse maps of the standard tree roots. They are static, so all
	 * instances share them, and each constructor refills them with the same entries.
	 */
	static final Hashtable stdNode = new Hashtable(); //oid -- nodename;
	static final Hashtable stdNodeOID = new Hashtable();// nodename -- oid;
	/**
	 * Maps short macro codes to full ASN.1 macro names; several codes share one name.
	 */
	static final Hashtable macroTable = new Hashtable();
	/**
	 * Values are the hex strings of the BER tag each syntax is encoded with; textual conventions
	 * map to their base type, e.g. DisplayString to 0x04 like OCTET STRING.
	 */
	static final Hashtable typeHashtable = new Hashtable(); //Syntax --- ClassTag
    static final Hashtable accessTable = new Hashtable();
    /**
     * Values list label,value pairs, e.g. TruthValue gives true=1, false=2.
     */
    static final Hashtable enumTable = new Hashtable();
    /**
     * Values list min,max pairs; DateAndTime holds two pairs, allowing sizes 8 or 11.
     */
    static final Hashtable rangeTable = new Hashtable();
	/**
	 * Suffixes of the per-module tables whose OID columns updateOID rewrites when a placeholder is
	 * resolved.
	 */
	static final String OIDTable[] = 
		{
			"NODETABLE", "OBJECTTYPETABLE", "OGNGNTTABLE", "RANGELISTTABLE",
			"ACMCTABLE", "MODULEIDTYTABLE", "UNITTABLE"};
			
	/**
	 * Keys are strings that contain a module name; the unload methods drop every key containing
	 * that name.
	 */
	Hashtable cache = new Hashtable();
	/**
	 * Module name to table prefix, filled by getTableName.
	 */
	Hashtable tableHash = new Hashtable();
	SASClient sas = null;
	String multipleRevision = "";
	MibOperations mibOps = null;
	/**
	 * Set by isResolved when a module has no MODULETABLE row; loadJdbcMibModules reads it and
	 * resets it.
	 */
	boolean moduleNotExist = false;
	/**
	 * Modules currently inside a setResolved re-resolution pass, used to stop that pass from
	 * recursing forever.
	 */
	Vector resolvingModules = new Vector();
	int maxConnection = 0;
	/**
	 * Every statement created by maxConnection, kept so it can be closed once too many accumulate.
	 */
	Vector stmts = new Vector();

	/**
	 * Builds an instance without opening a database connection; con stays null, so queries depend
	 * on SnmpAPI supplying a SASClient at query time.
	 */
	JdbcMibOperations(MibOperations mibopera)	{
		super();
		mibOps = mibopera;
		initializeStdNodes();		
	}

	JdbcMibOperations(String driver, String url, String userName, String password, MibOperations mibopera)
		throws MibException	{
		super();

		try	{
			// With a SASClient the connection is owned by that client and con stays null;
			// otherwise the driver class is loaded and a direct connection is opened.
			sas = SnmpAPI.getSASClient();
			if (sas != null) {
				sas.connectDB(driver, url, userName, password);
			} else {
				Class.forName(driver);
				con = DriverManager.getConnection(url, userName, password);
				stmt = con.createStatement();
				System.out.println(SnmpUtils.getString("connection established:"));
			}
			mibOps = mibopera;
			initializeStdNodes();			
		}		
		catch (Exception e)	{
			// Any failure, including a missing driver class or a refused connection, surfaces as a
			// MibException carrying the original exception's text.
			throw new MibException(e.toString());
		}
	}
	
	/**
	 * Checks the module itself and its direct dependencies only, not dependencies of dependencies.
	 * A dependency with no MODULETABLE row counts as resolved, because isResolved returns true for
	 * it.
	 */
	boolean allModulesResolved(	String name)	{
		Vector fileNameVector = getDependentFileNames(name);
		fileNameVector.addElement(name);
		int size = fileNameVector.size();
		for (int i = 0; i < size; i++)		{
			String fname = (String) fileNameVector.elementAt(i);
			if (isResolved(fname) == false)
				return false;
		}
		return true;

	}
	
	/**
	 * Looks the name up in the node table of the module being loaded, so the result does not
	 * depend on which module updateImportOID is working on. A query failure reads as "not
	 * present".
	 */
	boolean checkRootNode(String impNode)	{
		try	{
			String query =
				"SELECT NODENAME FROM "
					+ getTableName(moduleName)
					+ "NODETABLE WHERE NODENAME ='"
					+ sqlString(impNode)
					+ "'";
			ResultSet result = executeQuery(query);
			if (!result.next())				{
				return false;
			}
				return true;		}		
		catch (SQLException e)		{
			return false;
		}
	}
	
	/**
	 * First deletes each module named by the multiple-revision list. Then it deletes every module
	 * whose name contains REVISION; failures in either step are ignored per module.
	 */
	void deleteMultipleModule()	{
		Vector rev = getMultipleRevisionModuleNames();
		int size = rev.size();
		String m = "";
		for (int i = 0; i < size; i++)		{
			try	{
				m = (String) rev.elementAt(i);
				MIBParser.delete(m, mibOps);
			}			
			catch (Exception e)			{
			}
		}
	
		try	{
			queryString =
				"SELECT MODULENAME FROM MODULETABLE WHERE MODULENAME LIKE '%REVISION%'";
			rs = executeQuery(queryString);
			while (rs.next())			{
				m = rs.getString("MODULENAME");
				MIBParser.delete(m, mibOps);
			}		}		
		catch (SQLException e)	{
		}
	}

    /**
     * The SASClient is fetched anew on each call, so routing follows whichever client SnmpAPI
     * holds at that moment rather than the one seen in the constructor.
     */
    synchronized ResultSet executeQuery(String q) throws SQLException{
        ResultSet tt = null;
    	sas = SnmpAPI.getSASClient();
    	if (sas == null) {
            // A fresh statement per query keeps earlier result sets open, since JDBC closes a
            // result set when its statement is reused; nested queries such as those in
            // resolveRootNodes rely on this.
            Statement ss = maxConnection();
            tt = ss.executeQuery(q);
        }else
            tt = sas.queryDB(q);
        return tt;
    }
 
    /**
     * Routed the same way as executeQuery; updates and queries share the statement pool.
     */
    synchronized void executeUpdate(String q) throws SQLException{
	sas = SnmpAPI.getSASClient();
	if (sas == null) {
		Statement ss = maxConnection();
		ss.executeUpdate(q);

	}
        else {
		sas.updateDB(q);
	}
}
  
	
	/**
	 * Breadth-first walk over tempModuleVector, one call per entry. Trace: with [A], the call for
	 * A appends A's dependencies B and C, giving [A,B,C], then recurses on index 1 (B), whose call
	 * appends B's new dependencies and moves to index 2. It stops when the current name is the
	 * last entry. A failed query ends the walk at that module.
	 */
	void getAllDependents(String name){
		int k = tempModuleVector.indexOf(name);
		String dependent = "";
		try	{
			if (tempModuleVector.contains(name) == false){
				tempModuleVector.addElement(name);
			}
			queryString =
				"SELECT DEPENDANTMODULENAME FROM "
					+ getTableName(name)
					+ "DEPENDANCYTABLE";
			rs = executeQuery(queryString);
			while (rs.next()){
				dependent = rs.getString("DEPENDANTMODULENAME");
				if (!tempModuleVector.contains(dependent)){
					tempModuleVector.addElement(dependent);
				}
			}
			// k is the index of name before this call; the post-increment makes the recursion
			// target the next entry.
			if  (k++ < tempModuleVector.size() - 1){
					getAllDependents((String) tempModuleVector.elementAt(k));
			}		}		
		catch (SQLException e)	{
		}
	}
	
	//returns the names of the modules the given module depends on.
	Vector getDependentFileNames(String mName)	{
		String dependent = "";
		Vector retv = new Vector();
		// A failed query returns the names read so far, or an empty vector.
		try	{
			String query = "SELECT DEPENDANTMODULENAME FROM " + getTableName(mName) + "DEPENDANCYTABLE";
			ResultSet result = executeQuery(query);
			while (result.next())			{
				dependent = result.getString("DEPENDANTMODULENAME");
				retv.addElement(dependent);
			}
		}
		catch (SQLException e)	{
		}
		return retv;
	}

	/**
	 * Uses the module named by the node itself, without checking that the module is loaded.
	 */
	public MibModule getMibModule(JdbcMibNode node)	{
		return new JdbcMibModule(node.moduleName, this);
	}

	/**
	 * Returns null both when MODULETABLE has no such module and when the query fails.
	 */
	public MibModule getMibModule(String name)	{
		try	{
			queryString = "SELECT MODULENAME FROM MODULETABLE WHERE MODULENAME = '" + sqlString(name) + "'";
			rs = executeQuery(queryString);			
			if (rs.next())			{
				return new JdbcMibModule(name, this);
			}
			return null;
		}		
		catch (SQLException e)		{
			return null;
		}
	}

	/**
	 * Returns a copy, so later loads or unloads do not change an enumeration already handed out.
	 */
	public Enumeration getMibModuleNames()	{
		Vector vector = new Vector();
		int size = moduleVector.size();
		String modName = "";
		for (int i = 0; i < size; i++)		{
			modName = (String) moduleVector.elementAt(i);
			vector.addElement(modName);
		}
		return vector.elements();
	}

	/**
	 * Each call builds new JdbcMibModule wrappers in moduleVector order.
	 */
	public Enumeration getMibModules()	{
		Vector vector = new Vector();
		int size = moduleVector.size();

		for (int i = 0; i < size; i++)		{
			vector.addElement(new JdbcMibModule((String) moduleVector.elementAt(i), this));
		}
		return vector.elements();
	}

	/**
	 * Asks each loaded module in turn; an OID defined in several modules resolves to the earliest
	 * one in moduleVector.
	 */
	public MibNode getMibNode(SnmpOID oid){
		int size = moduleVector.size();
		for (int i = 0; i < size; i++)		{
			String modName = (String) moduleVector.elementAt(i);
			JdbcMibModule module = new JdbcMibModule(modName, this);
			MibNode node = module.getMibNode(oid);
			if (node != null){
				return node;
			}
		}
		return null;	}

	public MibNode getMibNode(String name)	{
		for (int i=0; i < moduleVector.size(); i++)		{
			String modName = (String) moduleVector.elementAt(i);
			JdbcMibModule module = new JdbcMibModule(modName, this);
			MibNode node = module.getMibNode(name);
			if ( node != null ){
				return node;
			}
		}
		return null;
	}

    /**
     * Looks only in the named module, which need not be in moduleVector.
     */
    public MibNode getMibNode(String name, String module)	{
        JdbcMibModule jdbcModule = new JdbcMibModule(module, this);
        MibNode node = jdbcModule.getMibNode(name);
        return node;
    }
    
	public MibNode getMibNode(Vector nodeSeq) {
		for (int i=0; i < moduleVector.size(); i++)		{
			String modName = (String) moduleVector.elementAt(i);
			JdbcMibModule module = new JdbcMibModule(modName, this);
			MibNode node = module.getMibNode(nodeSeq);
			if ( node != null ){
				return node;
			}
		}
		return null;
	}

	/**
	 * The enterprise OID is looked up as a node so its label can be matched against the
	 * ENTERPRISES column of the trap table.
	 */
	public MibTrap getMibTrap(SnmpOID enterpriseOid, int generic, int specific){
		MibNode enterpriseNode = getMibNode(enterpriseOid.toString());
		if (enterpriseNode == null){
			return null;
		}
		String oid = enterpriseNode.getLabel();
		// have to get the enterprise;
		// get the nodename for the specified OID;
		int trapType = generic;
		// Generic trap 6 is enterpriseSpecific, so the specific code identifies the trap; for 0 to
		// 5 the generic code itself is stored as TRAPTYPE.
		if (generic == 6){
			trapType = specific;
		}
		try	{
			// Only the trap table of the most recently loaded module is searched, and the trap is
			// returned as belonging to that module.
			queryString = "SELECT MODULETRAPNAME FROM "
					+ getTableName(moduleName)
					+ "TRAPTABLE WHERE  ENTERPRISES='"
					+ sqlString(oid)
					+ "' AND TRAPTYPE='"
					+ trapType
					+ "'";
			rs = executeQuery(queryString);
			if (!rs.next()) {
				return null;			
			}else{
				String trapName = rs.getString("MODULETRAPNAME");
				return new JdbcMibTrap(moduleName, trapName, this);
			}		
		}		
		catch (SQLException e)	{
			e.printStackTrace();
			return null;
		}

	}

	public int getModuleSize()	{
		return moduleVector.size();
	}
	
	public String getMultipleRevision()	{
		return multipleRevision;
	}

	/**
	 * Parses the list once and reuses the result until setMultipleRevision clears it; an empty
	 * vector is returned when no multiple revision is set.
	 */
	Vector getMultipleRevisionModuleNames()	{
		if (isMultipleRevision()){
			if (revisionModuleNames.size() > 0)				{
				return revisionModuleNames;
			}	
			String mR = getMultipleRevision();
			String dStr = "";
			String fName = "";
			// Entries are file names separated by spaces or '|'; each maps to the module it
			// defines, duplicates kept once, and files that fail to map are skipped.
			StringTokenizer starTok = new StringTokenizer(mR, " |");
			while (starTok.hasMoreTokens())			{
				fName = starTok.nextToken();
				try	{
					dStr = getModuleNameDefinition(fName);
					if (revisionModuleNames.contains(dStr) == false){
						revisionModuleNames.addElement(dStr);
					}
				}
				catch (Exception e){
				}
			}	
		}	
		return revisionModuleNames;
	}

	/**
	 * Climbs toward the root one sub-identifier at a time until some loaded module defines the
	 * OID.
	 */
	public MibNode getNearestNode(SnmpOID oid){
		if (oid == null){
			return null;
		}
		MibNode nd = getMibNode(oid);
		if (nd == null){
                String os = oid.toString();
                int lastInd = os.lastIndexOf(".");
                // Trace: .1.3.6.1.2.1.1.1.0 is tried, then .1.3.6.1.2.1.1.1, and so on. Once only
                // one sub-identifier remains, as in .1 (last dot at index 0), the search ends and
                // returns null.
                if (lastInd > 1){
                    os = (os).substring(0, lastInd);
                    SnmpOID o = null;
                    try	{    
                        o = new SnmpOID(os); 
                    }	catch (Exception e)	{
                        return null;
                    }
                    return getNearestNode(o);
                }
		}
		return nd;
	}

	public Vector getNodesFromNames(Vector v)	{
		int size = v.size();
		Vector vector = new Vector();
		for (int i = 0; i < size; i++)		{
			String str = (String) v.elementAt(i);
			MibNode node = getMibNode(str);
			if (node != null){
				vector.addElement(node);
			}	
		}
		return vector;
	}

	/**
	 * Names may be separated by commas, spaces or both; names with no node in any loaded module
	 * are dropped.
	 */
	public Vector getNodesFromString(String str)	{
			StringTokenizer vect = new StringTokenizer(str, ", ");
			int size = vect.countTokens();
			String nodeName = "";
			Vector newvect = new Vector();
			for (int i = 0; i < size; i++)			{
				nodeName = vect.nextToken();
				MibNode node = getMibNode(nodeName);
				if (node != null){
					newvect.addElement(node);
				}
			}
		return newvect;
	}

	/**
	 * If the module's file was already handled, the module is dropped from moduleVector.
	 * Otherwise, for a file that checkMultipleRevision accepts, the module is renamed to its
	 * revision name in moduleVector, allModules and MODULETABLE, and its cached table prefix is
	 * discarded.
	 */
	void getRevisionModule(	String name)	{
		String files = (String) allModules.get(name);

		if (fileNameVector.contains(files))			{
			moduleVector.removeElement(name);
			revertBack();		}		
		else		{
			if (checkMultipleRevision(files) == true){
				fileNameVector.addElement(files);
				moduleVector.removeElement(name);
				String rName = getRevisionModuleName(name);
				if (rName != null)				{
					moduleVector.addElement(rName);
					allModules.remove(name);
					allModules.put(rName, files);
					tableHash.remove(name);
					updateModuleRevisionName(name, rName);
				}
			}		
			revertBack();
		}	}

	/**
	 * Accepts either a dotted numeric OID or a name path; input without a leading dot is taken as
	 * relative to mib-2.
	 */
	public SnmpOID getSnmpOID(String oidStr)	{
		if ((oidStr == null) || (oidStr.equals("")))
			return null;	    
		if (!oidStr.startsWith(".")){
			// Example: "sysDescr.0" becomes ".1.3.6.1.2.1.sysDescr.0" before the modules are
			// asked.
			oidStr = ".1.3.6.1.2.1." + oidStr;		}
		int size = moduleVector.size();

		for (int i = 0; i < size; i++)		{
			String modName = (String) moduleVector.elementAt(i);
			JdbcMibModule module = new JdbcMibModule(modName, this);
			SnmpOID oid = module.getSnmpOID(oidStr);
			if (oid == null || oid.toString() == null){
				continue;		    
			}else{
				return oid;		    
			}
		}
		// With no modules loaded the string is parsed directly; with modules loaded, an OID no
		// module recognises goes on to the name search below.
		if (moduleVector.size() == 0){
			SnmpOID oid = new SnmpOID(oidStr);
			if (oid != null && oid.toString() != null){
				return oid;		    
			}
		}
		// strip trailing numeric sub-identifiers until a named node is found
		int index;
		String suffix = "", subStr = "";
		// Trace: ".1.3.6.1.2.1.ifDescr.3" moves "3" into the suffix ".3", then meets "ifDescr". It
		// looks up the node named by the whole prefix and returns that node's numbered OID plus
		// ".3". A purely numeric OID strips down to an empty string and returns null.
		do	{
			index = oidStr.lastIndexOf(".");
			if (index == -1){
				return null;
			}
			subStr = oidStr.substring(index + 1, oidStr.length());
			oidStr = oidStr.substring(0, index);
			try		{
				Long.parseLong(subStr);
				suffix = "." + subStr + suffix;
				continue;			
			}			
			catch (NumberFormatException numberformatexception)	{
				MibNode node = getMibNode(oidStr + "." + subStr); 
				if (node != null)				{
					return new SnmpOID(node.getNumberedOIDString() + suffix);
				}			else	{
					return null;
				}
			}		
		} while (true);	
	}

	/**
	 * Base syntaxes such as Counter32 get a syntax with no module, unless MIBParser lists the name
	 * as a well-known textual convention. Other names are searched per module.
	 */
	public LeafSyntax getSyntaxByName(String name)	{
		if (name == null || name.equals("")){
			return null;
		}
		int size = moduleVector.size();
		LeafSyntax retSyntax = null;
		if (!MIBParser.wellKnownTCs.containsKey(name) && typeHashtable.containsKey(name))	{
			retSyntax = new JdbcLeafSyntax("", name, this);
			return retSyntax;
		}
		String module = "";
		// Per module, an object type using the syntax is tried before a textual convention of that
		// name. The first module in moduleVector with either wins, and a query error only skips
		// that module.
		for (int i = 0; i < size; i++)		{
			module = (String) moduleVector.elementAt(i);
			try	{
				queryString = "SELECT OID FROM "
						+ getTableName(module)
						+ "OBJECTTYPETABLE WHERE SYNT='"
						+ sqlString(name)
						+ "'";
				rs = executeQuery(queryString);
				if (rs.next())				{
					String oid = rs.getString("OID");
					retSyntax = new JdbcLeafSyntax(module, oid, this);
					return retSyntax;
				}
				queryString = "SELECT MODULETCNAME FROM "
						+ getTableName(module)
						+ "TCTABLE WHERE MODULETCNAME='"
						+ sqlString(name)
						+ "'";
				rs = executeQuery(queryString);
				if (rs.next())				{
					retSyntax = new JdbcMibTC(module, name, this);
					return retSyntax;
				}			
			}			
			catch (SQLException e)			{
				e.printStackTrace();
			}
		}	
		return null;
	}

	/**
	 * Returns the prefix that, joined with a suffix such as NODETABLE, names one of the module's
	 * tables.
	 */
	synchronized String getTableName(String name){ 
		if (tableHash.containsKey(name))			{
			return (String) tableHash.get(name);
		}

		String table = "";
		String query = "SELECT TABLENAME FROM MODULETABLE WHERE MODULENAME='" + sqlString(name) + "'";
		try	{
			ResultSet rr = null;
			rr = executeQuery(query);
			if (rr.next()){
				table = rr.getString("TABLENAME");
			}
		}	catch (SQLException ex){
			
		}	if (!table.equals("") && !table.equals("null"))	{
			// Empty and "null" prefixes are not cached, so an unknown module is looked up again
			// next time. Meanwhile callers build bare table names like "NODETABLE".
			tableHash.put(name, table);
		}
		return table;
	}

	/**
	 * Fills the static lookup tables; repeated calls put the same entries again.
	 */
	void initializeStdNodes()	{
		stdNodeOID.put("ccitt", ".0");
		stdNodeOID.put("iso", ".1");
		stdNodeOID.put("joint-ccitt-iso", ".2");
		stdNodeOID.put("org", ".1.3");
		stdNodeOID.put("dod", ".1.3.6");
		stdNodeOID.put("internet", ".1.3.6.1");
		stdNodeOID.put("directory", ".1.3.6.1.1");
		stdNodeOID.put("mgmt", ".1.3.6.1.2");
		stdNodeOID.put("experimental", ".1.3.6.1.3");
		stdNodeOID.put("private", ".1.3.6.1.4");
		stdNodeOID.put("snmpV2", ".1.3.6.1.6");
		stdNodeOID.put("enterprises", ".1.3.6.1.4.1");
		stdNodeOID.put("mib-2", ".1.3.6.1.2.1");
		stdNodeOID.put("snmpDomains", ".1.3.6.1.6.1");
		stdNodeOID.put("snmpProxys", ".1.3.6.1.6.2");
		stdNodeOID.put("snmpModules", ".1.3.6.1.6.3");
		stdNodeOID.put("security", ".1.3.6.1.5");
		stdNodeOID.put("transmission", ".1.3.6.1.2.1.10");
		stdNodeOID.put("zeroDotZero", ".0.0");

		stdNode.put(".0", "ccitt");
		stdNode.put(".1", "iso");
		stdNode.put(".2", "joint-iso-ccitt");
		stdNode.put(".1.3", "org");
		stdNode.put(".1.3.6", "dod");
		stdNode.put(".1.3.6.1", "internet");
		stdNode.put(".1.3.6.1.1", "directory");
		stdNode.put(".1.3.6.1.2", "mgmt");
		stdNode.put(".1.3.6.1.3", "experimental");
		stdNode.put(".1.3.6.1.4", "private");
		stdNode.put(".1.3.6.1.6", "snmpV2");
		stdNode.put(".1.3.6.1.4.1", "enterprises");
		stdNode.put(".1.3.6.1.2.1", "mib-2");
		stdNode.put(".1.3.6.1.6.1", "snmpDomains");
		stdNode.put(".1.3.6.1.6.2", "snmpProxys");
		stdNode.put(".1.3.6.1.6.3", "snmpModules");
		stdNode.put(".1.3.6.1.5", "security");
		stdNode.put(".1.3.6.1.2.1.10", "transmission");
		stdNode.put(".0.0", "zeroDotZero");

        // Access keywords map to fixed integer codes; read-write, write-only and read-create are
        // the read-only code plus an offset.
        accessTable.put("not-accessible", new Integer(0x0000));
        accessTable.put("read-only", new Integer(0xAAAA));
        accessTable.put("read-write", new Integer(0xAAAA + 0x0010));
        accessTable.put("write-only", new Integer(0xAAAA + 0x0001));
        accessTable.put("read-create", new Integer(0xAAAA + 0x0012));
        accessTable.put("accessible-for-notify", new Integer(0x0001));


		macroTable.put("OT", "OBJECT-TYPE");
		macroTable.put("OTT", "OBJECT-TYPE");
		macroTable.put("OTR", "OBJECT-TYPE");
		macroTable.put("MC", "MODULE-COMPLIANCE");
		macroTable.put("NG", "NOTIFICATION-GROUP");
		macroTable.put("OG", "OBJECT-GROUP");
		macroTable.put("OIDTY", "OBJECT-IDENTITY");
		macroTable.put("MODIDTY", "MODULE-IDENTITY");
		macroTable.put("OID", "OBJECT IDENTIFIER");
		macroTable.put("AC", "AGENT-CAPABILITIES");
		macroTable.put("NT","NOTIFICATION-TYPE");

		// Only names present here can take the fast path in getSyntaxByName.
		typeHashtable.put("OCTET STRING", "0x04");
		typeHashtable.put("IpAddress", "0x40");
		typeHashtable.put("Opaque", "0x44");
		typeHashtable.put("NetworkAddress", "0x40");
		typeHashtable.put("BIT STRING", "0x03");
		typeHashtable.put("BITS", "0x04");
		typeHashtable.put("INTEGER", "0x02");
		typeHashtable.put("Integer32", "0x02");
		typeHashtable.put("Unsigned32", "0x42");
		typeHashtable.put("Gauge", "0x42");
		typeHashtable.put("Gauge32", "0x42");
		typeHashtable.put("Counter", "0x41");
		typeHashtable.put("Counter32", "0x41");
		typeHashtable.put("TimeTicks", "0x43");
		typeHashtable.put("Counter64", "0x46");
		typeHashtable.put("OBJECT IDENTIFIER", "0x06");
		typeHashtable.put("TimeStamp", "0x43");
		typeHashtable.put("TimeInterval", "0x02");
		typeHashtable.put("DisplayString", "0x04");
		typeHashtable.put("PhysAddress", "0x04");
		typeHashtable.put("MacAddress", "0x04");
		typeHashtable.put("DateAndTime", "0x04");
		typeHashtable.put("RowStatus", "0x02");
		typeHashtable.put("StorageType", "0x02");
		typeHashtable.put("TruthValue", "0x02");
		typeHashtable.put("TestAndIncr", "0x02");
		typeHashtable.put("AutonomousType", "0x06");
		typeHashtable.put("VariablePointer", "0x06");
		typeHashtable.put("RowPointer", "0x06");
		typeHashtable.put("TDomain", "0x06");
		typeHashtable.put("ObjectName", "0x06");
		typeHashtable.put("ObjectSyntax", "0x06");
		typeHashtable.put("TAddress", "0x04");

		// Pairs are label,value with comma separators, read in order.
		enumTable.put("RowStatus", 
                "active,1,notInService,2,notReady,3," 
                + "createAndGo,4, createAndWait,5,destroy,6");

		enumTable.put("StorageType", 
                "other,1,volatile,2,nonVolatile,3,permanent,4,readOnly,5");

		enumTable.put("TruthValue", "true,1,false,2");

		// Bounds are inclusive min,max pairs; the unsigned types share the 32-bit range, and
		// Counter64 is capped at the largest signed long.
		rangeTable.put("DisplayString", "0,255");
		rangeTable.put("MacAddress", "6,6");
		rangeTable.put("DateAndTime", "8,8,11,11");
		rangeTable.put("TAddress", "1,255");
		rangeTable.put("INTEGER", "-2147483648,2147483647");
		rangeTable.put("Integer32", "-2147483648,2147483647");
		rangeTable.put("Unsigned32", "0,4294967295");
		rangeTable.put("Gauge", "0,4294967295");
		rangeTable.put("Gauge32", "0,4294967295");
		rangeTable.put("Counter", "0,4294967295");
		rangeTable.put("Counter32", "0,4294967295");
		rangeTable.put("TimeTicks", "0,4294967295");
		rangeTable.put("Counter64", "0,9223372036854775807"); 
	}

	/**
	 * A query failure is reported as "does not exist".
	 */
	boolean isExist(String modName)	{
		try	{
			String query =
				"SELECT MODULENAME FROM MODULETABLE WHERE MODULENAME='"
					+ sqlString(modName)
					+ "'";
			rs = executeQuery(query);
			if (!rs.next())			{
				return false;
			}			
			return true;
		}		
		catch (SQLException e)		{
		}
		return false;
	}

	/**
	 * Reads the import list recorded for this dependency in the loaded module's own dependency
	 * table. A module reached only through another dependency has no row there and yields false.
	 */
	boolean isNeededToImport(String dependent){
		queryString = "SELECT * FROM "
			+ getTableName(moduleName)
			+ "DEPENDANCYTABLE WHERE DEPENDANTMODULENAME='"
			+ sqlString(dependent)
			+ "'";

		String importing = "";
		String str = "";
		try	{
			rs = executeQuery(queryString);
			if (rs.next())			{
				importing = rs.getString("IMPORTEDNODES");
				StringTokenizer token = new StringTokenizer(importing, "|");
				while (token.hasMoreTokens())				{
					str = token.nextToken();
					// One imported name that is neither a well-known textual convention nor a
					// standard root node makes the import needed; if all are standard, nothing
					// need be loaded.
					if (!MIBParser.wellKnownTCs.containsKey(str)	&& !stdNodeOID.containsKey(str))
					{
						return true;
					}
				}		}		
			else			{
				return false;
			}		
		}		
		catch (SQLException e){
		}
		return false;
	}

	/**
	 * Returns true for a module with no MODULETABLE row and flags it through moduleNotExist, so
	 * the caller can drop it. Returns false when the query fails.
	 */
	boolean isResolved(String name)	{
		String query =
			"SELECT RESOLVED FROM MODULETABLE WHERE MODULENAME='"
				+ sqlString(name)
				+ "'";
		try	{
			rs = executeQuery(query);
			if (rs.next()){
				if (rs.getString("RESOLVED").trim().equals("true"))				{
					return true;
				}			
				else			{
					return false;
				}
			}
			else			{
				moduleNotExist = true;
				return true;
			}		}		
		catch (SQLException e)		{
		}
		return false;	}	
	
	/**
	 * Order matters: the module is unloaded first, its dependency closure is gathered, unresolved
	 * modules are resolved, and only then are they appended to moduleVector.
	 */
	public void loadJdbcMibModules(String moduleName) throws MibException, IOException, FileNotFoundException	{
		this.moduleName = moduleName;
		tempModuleVector = new Vector();
		moduleNotExist = false;
		// Removes the module and its cached entries so the load starts from the database state.
		unloadMibModule(this.moduleName);
		if (tempModuleVector.contains(this.moduleName) == false){
			tempModuleVector.addElement(this.moduleName);
		}
		getAllDependents(this.moduleName);
		int mSS = tempModuleVector.size();
		String dependent = "";
		for (int i = 0; i < mSS; i++)		{
			dependent = (String) tempModuleVector.elementAt(i);
			// Index 0 is the requested module and is always kept. A dependency stays only if the
			// requested module imports a non-standard name from it.
			if (i == 0 || isNeededToImport(dependent))			{
				if (isResolved(dependent) == false)				{
					try	{
						resolveRootNodes(dependent);
					}	catch (SQLException ex)	{
					}
				}
				else				{
					if (moduleNotExist)					{
						// i and mSS step back together so the element that shifts into this slot
						// is not skipped; the list holds no duplicates, so the removed entry is
						// the one at i.
						tempModuleVector.removeElement(dependent);
						mSS--;
						i--;
						moduleNotExist = false;
					}
				}
			}
			else			{
				tempModuleVector.removeElement(dependent);
				mSS--;
				i--;
			}			
		}	
		String oName = "";
		int size = tempModuleVector.size();
		// Modules already loaded keep their earlier position; new ones are appended and so lose
		// ties in lookups.
		for (int i = 0; i < size; i++)		{
			oName = (String) tempModuleVector.elementAt(i);
			if (moduleVector.contains(oName) == false){
				moduleVector.addElement(oName);
			}
		}

		
		// Revision handling runs only once the module and its direct dependencies are resolved.
		if (isMultipleRevision())		{
			if (allModulesResolved(this.moduleName))			{
				getRevisionModule(this.moduleName);
			}		}	}

    // creates a new statement, closing older ones once more than 500 are open
    Statement maxConnection(){
		try {
			// With more than 500 statements held, up to maxConnection - 400 close attempts are
			// made (101 when 501 are held); closing a statement also closes its result set.
			maxConnection = stmts.size();
			if (maxConnection > 500)			{
				for (int i = 0; i < maxConnection - 400; i++)				{
					try	{
						Statement ss = (Statement) stmts.elementAt(i);
						ss.close();
						stmts.remove(ss);
					}					catch (Exception ex)					{
					}
				}
				maxConnection -= 400;
			}
			// Needs con, so this path works only after the connecting constructor opened a JDBC
			// connection.
			stmt = con.createStatement();
			stmts.addElement(stmt);
		} catch (SQLException e1) {
		}
		return stmt;
    }
	
	void put(String str, String file)	{
		allModules.put(str, file);
	}

	/**
	 * Doubles single quotes so the value fits inside a quoted SQL literal, e.g. a'b becomes a''b;
	 * null is returned as null.
	 */
	private static String sqlString(String value)	{
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * The i-th name in OTHERROOTNODES stands for placeholder -i: high counts -1, -2, and so on in
	 * token order. Each name's real OID replaces its placeholder prefix through updateOID.
	 */
	void resolveRootNodes(String moduleName) throws SQLException	{
		int high = -1;
		if (moduleName != null)		{
			String query =
				"SELECT OTHERROOTNODES FROM MODULETABLE WHERE MODULENAME='"
					+ sqlString(moduleName)
					+ "'";
			rs = executeQuery(query);
			ResultSet rr = null;
			if (rs.next()){
				String roots = rs.getString("OTHERROOTNODES");
				StringTokenizer token = new StringTokenizer(roots, "|");
				while (token.hasMoreTokens())				{
					String node = token.nextToken();
					// Standard roots such as internet resolve from the built-in table without any
					// query.
					String stdOID = (String) stdNodeOID.get(node);
					if (stdOID != null)					{
						updateOID(moduleName, stdOID, new Integer(high--).toString());
						updateImportOID(moduleName, stdOID, node);
					}					else					{
						// Otherwise the dependency that imports the name is found through the
						// '|'-delimited IMPORTEDNODES column, and the node's OID is read from that
						// module's node table.
						query =
							"SELECT DEPENDANTMODULENAME FROM "
								+ getTableName(moduleName)
								+ "DEPENDANCYTABLE WHERE IMPORTEDNODES LIKE '%|"
								+ sqlString(node)
								+ "|%'";
						rr = executeQuery(query);
						if (rr.next())						{
							String impModuleName = rr.getString("DEPENDANTMODULENAME");
							query = "SELECT OID FROM "
								+ getTableName(impModuleName)
								+ "NODETABLE WHERE NODENAME='"
								+ sqlString(node)
								+ "'";
							ResultSet rr1 = executeQuery(query);
							if (rr1.next())
							{
								String oid = rr1.getString("OID");
								// An OID still holding '-' is itself a placeholder, so the
								// imported module is resolved first and this module is resolved
								// again.
								if (oid.indexOf("-") != -1)
								{
									resolveRootNodes(impModuleName);
									resolveRootNodes(moduleName);
								}
								updateOID(moduleName, oid, new Integer(high--).toString());

								updateImportOID(moduleName, oid, node);
							}
						}
						else {
							// A name no dependency imports is taken from this module's own node
							// table, and no import row is added.
							query = "SELECT OID FROM "
								+ getTableName(moduleName)
								+ "NODETABLE WHERE NODENAME='"
								+ sqlString(node)
								+ "'";
							rr = executeQuery(query);
							if (rr.next()){
								String oid = rr.getString("OID");
								updateOID(moduleName, oid, new Integer(high--).toString());
							}
						}
					}
				}
			}
			// Runs even when the module has no MODULETABLE row; setResolved may start one more
			// pass if placeholders remain.
			setResolved(moduleName);
		}
	}
	public void setMultipleRevision(String mR)	{
		// The cached names are cleared before deleting, so deleteMultipleModule works from the new
		// list.
		multipleRevision = mR;		revisionModuleNames.removeAllElements();
		deleteMultipleModule();
	}

	/**
	 * A module is marked resolved only after a check for leftover ".-" placeholders, which starts
	 * one more resolution pass if any remain.
	 */
	void setResolved(String moduleName) throws SQLException	{
		String query = "SELECT * FROM "
			+ getTableName(moduleName)
			+ "NODETABLE WHERE OID LIKE '.-%'";
		ResultSet rr = executeQuery(query);
		// resolveRootNodes ends by calling setResolved again, so the resolvingModules guard limits
		// this to one nested pass per module.
		if (rr.next() && !resolvingModules.contains(moduleName))		{
			resolvingModules.addElement(moduleName);
			try	{
				resolveRootNodes(moduleName);
			}	finally	{
				resolvingModules.removeElement(moduleName);
			}
		}
		// The flag is written even if placeholders still remain after the extra pass.
		query = "UPDATE MODULETABLE SET RESOLVED='true' WHERE MODULENAME='" + sqlString(moduleName) + "'";
		executeUpdate(query);
	}
	
	/**
	 * Clears only in-memory state; the database tables are left as they are.
	 */
	public void unloadAllMibModules()
	{
		cache.clear();
		moduleVector.clear();
		tableHash.clear();
	}

	/**
	 * Matching is by substring, so a cache key that merely contains the name is removed too.
	 * Returns whether the module was in moduleVector.
	 */
	public boolean unloadMibModule(MibModule module)
	{
		String str = "";
		String name = module.getName();
		Enumeration e = cache.keys();
		while (e.hasMoreElements())
		{
			str = (String) e.nextElement();
			if (str.indexOf(name) != -1)
			{
				cache.remove(str);
			}
		} 
		name = module.getName();
        tableHash.remove(name);  
        return moduleVector.removeElement(name);
	}

	/**
	 * Same cleanup as the other overload; a wrapper for the name is returned whether or not it was
	 * loaded.
	 */
	public MibModule unloadMibModule(String moduleName)
	{
		String str = "";
		Enumeration e = cache.keys();
		while (e.hasMoreElements())
		{
			str = (String) e.nextElement();
			if (str.indexOf(moduleName) != -1)
			{
				cache.remove(str);
			}
		} 
		tableHash.remove(moduleName);
		moduleVector.removeElement(moduleName);
		return new JdbcMibModule(moduleName, this);
	}

	/**
	 * Copies an imported node and its ancestors into this module's node table, so OIDs in this
	 * module can be named locally. Names already in the loaded module's node table, and "iso", are
	 * skipped.
	 */
	void updateImportOID(String moduleName, String oid, String impNode)	{
		String table = getTableName(moduleName);
		if (checkRootNode(impNode))		{
		}		
		else if (impNode.equals("iso"))		{
		}
		else		{
			try	{
				String query = "SELECT OID FROM " + table + "NODETABLE WHERE OID='" + sqlString(oid) + "'";
				ResultSet result = executeQuery(query);
				// The row is inserted only when no node in the table already has this OID.
				if (!(result.next()))				{
					query =
						"INSERT INTO "
							+ table
							+ "NODETABLE  VALUES ('"
							+ sqlString(oid)
							+ "','"
							+ sqlString(impNode)
							+ "' , 'OID')";
					if (sas != null)					{
						sas.updateDB(query);
					}					else					{
						executeUpdate(query);
					}
				}
				// From here the OID moves up one level per loop pass, starting with the imported
				// node's parent.
				oid = oid.substring(0, oid.lastIndexOf("."));

                // Stops once an ancestor found in a loaded module is a standard root, at .0, or
                // when no dot is left. An ancestor no loaded module defines is skipped and the
                // climb continues.
                while(impNode != null && !stdNodeOID.containsKey(impNode)) {
                    if (oid.equals(".0")) {
                        break;
                    }
                	for (int i = 0; i < moduleVector.size(); i++)
                	{
                		String module = (String) moduleVector.elementAt(i);
                		query =
                			"SELECT NODENAME, OID FROM "
                				+ getTableName(module)
                				+ "NODETABLE WHERE OID='"
                				+ sqlString(oid)
                				+ "'";
                		result = executeQuery(query);
                		if (result.next())
                		{
                			// The first loaded module defining the ancestor supplies its name.
                			// That name is added to this module's node table and OTHERROOTNODES so
                			// a later resolution pass handles it.
                			impNode = result.getString("NODENAME");
                            if(impNode != null) {
                                    query =
                                            "INSERT INTO "
                                                    + getTableName(moduleName)
                                                    + "NODETABLE  VALUES ('"
                                                    + sqlString(oid)
                                                    + "','"
                                                    + sqlString(impNode)
                                                    + "' , 'OID' )";
                                    executeUpdate(query);
                                    updateOtherRootNodes(moduleName, impNode);
                                    break;
                            }
                		}
                	}			
                    int ii = oid.lastIndexOf(".");
                    if(ii == -1) {
                    	break;
                    }
                    oid = oid.substring(0, ii);                
                }
			}
			catch (SQLException ex)			{
			}
		}
	}

	/**
	 * Only the MODULETABLE row is renamed; the per-module tables keep their names because their
	 * prefix is stored in the row.
	 */
	void updateModuleRevisionName(String name, String rName)	{
		String queryString = "UPDATE MODULETABLE "
				+ " SET MODULENAME ='"
				+ sqlString(rName)
				+ "' WHERE MODULENAME='"
				+ sqlString(name)
				+ "'";
		try	{
			executeUpdate(queryString);
		}
		catch (SQLException e)		{
			e.printStackTrace();
		}
	}	
	
	/**
	 * For each table in OIDTable, rewrites every OID of this module that equals "." + newOID or
	 * starts with it followed by a dot.
	 * A failed query skips only that table.
	 */
	void updateOID(String moduleName, String oid, String newOID)	{	
		String table = "";
		// Each table is handled separately; the module's prefix comes from the getTableName cache.
		for (int i = 0; i < OIDTable.length; i++)		{
			table = getTableName(moduleName) + OIDTable[i];
			String query = "SELECT OID FROM " + table + " WHERE OID LIKE '." + sqlString(newOID) + "%'";

			if (OIDTable[i].equals("MODULEIDTYTABLE") || OIDTable[i].equals("UNITTABLE"))			{
				query = "SELECT OID FROM " + table + " WHERE OID LIKE '." + sqlString(newOID) + "%'";
			}
			try	{
				ResultSet result = executeQuery(query);
				while (result.next())				{
					String origOID = result.getString("OID");
					// ".-10.5" also starts with ".-1"; it is left to its own placeholder.
					if (origOID.length() > newOID.length() + 1 && origOID.charAt(newOID.length() + 1) != '.')
						continue;
					// Trace with newOID "-1" and oid ".1.3.6.1": ".-1.5" keeps ".5" after the
					// first three characters and becomes ".1.3.6.1.5", while ".-1" alone becomes
					// ".1.3.6.1".
					StringBuffer strBuffer = new StringBuffer(origOID.substring(newOID.length() + 1));
					strBuffer.insert(0, oid.toString());
					String update = "UPDATE " + table + " SET OID='" + sqlString(strBuffer.toString()) + "' WHERE OID='" + sqlString(origOID) + "'";
					executeUpdate(update);
				}			
			}		
			catch (SQLException ex){				
			}
		}	
	}	

	/**
	 * Appends the name between '|' separators; StringTokenizer ignores the empty tokens from
	 * doubled separators, and the LIKE '%|name|%' search in resolveRootNodes relies on this
	 * framing.
	 */
	void updateOtherRootNodes(String moduleName, String oid)
	{
		try	{
			String query = "SELECT OTHERROOTNODES FROM MODULETABLE "
				+ "WHERE MODULENAME='"
				+ sqlString(moduleName)
				+ "'";
			ResultSet result = executeQuery(query);
			if (result.next())			{
				String st = result.getString("OTHERROOTNODES");
				st += "|" + oid + "|";
				query =
					"UPDATE MODULETABLE "
						+ "SET OTHERROOTNODES ='"
						+ sqlString(st)
						+ "' WHERE MODULENAME='"
						+ sqlString(moduleName)
						+ "'";
				executeUpdate(query);
			}		
		}		
		catch (SQLException ex)		{		    
		}
	}
}
