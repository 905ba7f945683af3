/*
 * Serves one SNMP MIB module from database tables rather than a parsed file. Each lookup builds
 * SQL against tables whose names start with the prefix that JdbcMibOperations maps to the module
 * name, and wraps the rows in JdbcMibNode, JdbcMibTC and JdbcMibTrap objects. OID translation is
 * layered. getMibNode(String) or getMibNode(Vector) turns labels into a numbered OID.
 * getMibNode(SnmpOID) then looks that OID up here, then in the dependent modules, then falls back
 * to the nearest ancestor, and getInstance splits off the trailing instance sub-IDs. Every query
 * stores its result in the shared rs field, so rs must be fully read before another lookup on the
 * same instance starts. SQL failures are caught and turned into null, false, an empty string or an
 * empty enumeration.
 */
package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.File;
import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

class JdbcMibModule extends MibModule implements MIBConstants, Serializable {
    private static final long serialVersionUID = 1587136171772804044L;
    /**
     * Module name passed to the constructor; it tags every node built here and keys the allModules
     * and dependent-module lookups in JdbcMibOperations.
     */
    String moduleName = null;
    /**
     * SQL text of the most recent query that uses this field; each such lookup overwrites it.
     */
    String queryString = null;
    /**
     * Prefix for the per-module tables: a prefix P gives PNODETABLE, PTCTABLE, PTRAPTABLE,
     * PUNITTABLE and PMODULEIDTYTABLE. It stays empty when the no-argument constructor is used.
     */
    String tableName = "";

    /**
     * Result set of the latest query, shared by all methods and replaced on every lookup, so a
     * caller must finish reading it before starting another lookup.
     */
    ResultSet rs = null;
    /**
     * Source of table prefixes, query execution, dependent module lists and the stdNode,
     * stdNodeOID and allModules maps. The no-argument constructor leaves it null, so it must be
     * assigned before any lookup.
     */
    JdbcMibOperations jMibOps = null;

    /**
     * Constructor for JdbcMibModule.
     */
    JdbcMibModule() {
    }

    /**
     * Constructor for JdbcMibModule.
     *
     * @param moduleName the module name
     * @param mibOps     the mib operations
     */
    JdbcMibModule(String moduleName, JdbcMibOperations mibOps) {
        this.moduleName = moduleName;
        this.jMibOps = mibOps;
        // The table prefix is fixed once here. A module built for a dependent name, as in
        // getMibNode and getnearestnode, therefore queries that module's own tables.
        this.tableName = jMibOps.getTableName(moduleName);
    }

    /**
     * 获取ac节点
     *
     * @return the mibnode
     */
    public MibNode getAgentCapabilities() {
        // Reads the first NODETABLE row whose macro type is AC. With several such rows the
        // database's row order decides; with none the result is null.
        MibNode node = null;
        try {
            this.queryString = "SELECT NODENAME,OID FROM " + this.tableName + "NODETABLE WHERE MACROTYPE='AC'";
            this.rs = this.jMibOps.executeQuery(this.queryString);
            if (this.rs.next()) {
                node = new JdbcMibNode(this.moduleName, this.rs.getString("NODENAME"), this.rs.getString("OID"), "AC", this.jMibOps);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return node;
    }

    /**
     * 获取所有节点
     *
     * @return the definedMibNodes
     */
    public Enumeration getDefinedNodes() {

        // Builds one JdbcMibNode per NODETABLE row, taking the macro type from the row. On an SQL
        // error the nodes read so far are still returned.
        Vector v = new Vector();
        try {
            this.queryString = "SELECT  NODENAME , OID , MACROTYPE FROM " + this.tableName + "NODETABLE";
            this.rs = this.jMibOps.executeQuery(this.queryString);
            while (this.rs.next()) {
                MibNode node = new JdbcMibNode(this.moduleName, this.rs.getString("NODENAME"), this.rs.getString("OID"), this.rs.getString("MACROTYPE"), this.jMibOps);
                v.addElement(node);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return v.elements();
    }

    /**
     * 获取所有的通知
     *
     * @return the notifications
     */
    public Enumeration getDefinedNotifications() {

        // Same scan as getDefinedNodes restricted to MACROTYPE 'NT', so only notification nodes
        // are enumerated, each tagged with the fixed type NT.
        Vector v = new Vector();
        try {
            this.queryString = "SELECT NODENAME,OID FROM " + this.tableName + "NODETABLE WHERE MACROTYPE='NT'";
            this.rs = this.jMibOps.executeQuery(this.queryString);
            while (this.rs.next()) {
                MibNode node = new JdbcMibNode(this.moduleName, this.rs.getString("NODENAME"), this.rs.getString("OID"), "NT", this.jMibOps);
                v.addElement(node);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return v.elements();
    }

    /**
     * 获取定义的TC
     *
     * @return the MibTC
     */
    public Enumeration getDefinedTCs() {

        // Each TCTABLE row yields a JdbcMibTC built from just the module name and the TC name; no
        // other column is read here.
        Vector v = new Vector();
        String moduleTCName = null;
        try {
            this.queryString = "SELECT MODULETCNAME FROM " + this.tableName + "TCTABLE";
            this.rs = this.jMibOps.executeQuery(this.queryString);
            while (this.rs.next()) {
                String module = this.moduleName;
                moduleTCName = this.rs.getString("MODULETCNAME");
                v.addElement(new JdbcMibTC(module, moduleTCName, jMibOps));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return v.elements();
    }

    /**
     * 获取trap.
     *
     * @return the MibTrap
     */
    public Enumeration getDefinedTraps() {

        // Mirrors getDefinedTCs for TRAPTABLE: one JdbcMibTrap per MODULETRAPNAME value, in
        // result-set order.
        String module = this.moduleName;
        String moduleTCName = "";
        Vector v = new Vector();
        try {
            this.queryString = "SELECT MODULETRAPNAME FROM " + this.tableName + "TRAPTABLE ";
            this.rs = this.jMibOps.executeQuery(this.queryString);
            while (this.rs.next()) {
                moduleTCName = this.rs.getString("MODULETRAPNAME");
                v.addElement(new JdbcMibTrap(module, moduleTCName, jMibOps));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return v.elements();
    }

    /**
     * 文件名.
     *
     * @return the filename
     */
    public String getFileName() {

        // The path comes from jMibOps.allModules keyed by module name, with '/' converted to the
        // platform separator. An unregistered module yields null.
        String filename = (String) this.jMibOps.allModules.get(this.moduleName);
        if (null != filename) {
            filename = filename.replace('/', File.separatorChar);
        }
        return filename;
    }

    /**
     * 获取文件名.
     *
     * @return the filename
     */
    public String getFilename() {

        // Identical to getFileName; both spellings return the same converted path.
        String filename = (String) this.jMibOps.allModules.get(this.moduleName);
        if (null != filename) {
            filename = filename.replace('/', File.separatorChar);
        }
        return filename;
    }

    /**
     * 获取导入的模块.
     *
     * @return the ImportedModules
     */
    public String getImportedModules() {
        // Returns the importedModules field inherited from MibModule; no method here assigns it,
        // while getImports reads the imports from the database instead.
        return this.importedModules;
    }

    /**
     * 获取所有模块的导入.
     *
     * @return the import
     */
    public Hashtable getImports() {

        // Parses the IMPORTS text into a map from source module to the names imported from it.
        // Tokens split on whitespace and commas are collected until FROM; the token after FROM
        // becomes the key and the collected names its Vector value. Example: 'a, b FROM M1 c FROM
        // M2' gives {M1=[a, b], M2=[c]}. An empty IMPORTS string gives null rather than an empty
        // map, and names after the last module key that have no FROM are not stored.
        Hashtable ht = null;
        String importedEle = getImportsString();
        StringTokenizer st = new StringTokenizer(importedEle, "\n\t\r ,");
        if (st.countTokens() > 0) {
            ht = new Hashtable();
            Vector v = new Vector();
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (!token.equals("FROM")) {
                    v.addElement(token);
                } else {
                    token = st.nextToken();
                    ht.put(token, v);
                    v = new Vector();
                }
            }
        }
        return ht;
    }

    /**
     * @return 返回导入的模块
     */
    String getImportsString() {

        // The IMPORTS row of UNITTABLE holds the raw import clause in UNITVAL. With no row, or on
        // an SQL error (ignored without printing here), the result is the empty string.
        String importedEle = "";
        this.queryString = "SELECT * FROM " + this.tableName + "UNITTABLE WHERE OID='IMPORTS'";
        try {
            this.rs = this.jMibOps.executeQuery(this.queryString);
            if (this.rs.next()) {
                importedEle = this.rs.getString("UNITVAL");
            }
        } catch (SQLException e) {
        }
        return importedEle;
    }

    /**
     * 获取
     *
     * @param oid     the oid
     * @param noid    the noid
     * @return 值
     */
    String getInstance(String oid, String noid) {

        // Returns the instance suffix of oid relative to the numbered object OID noid. If any
        // label in oid is not a number, oid is first rewritten into numeric form. Then the
        // trailing sub-IDs beyond noid's count are returned.
        boolean isNameExists = false;
        StringTokenizer st = new StringTokenizer(oid, ".");
        StringTokenizer noidSt = new StringTokenizer(noid, ".");
        int noidCnt = noidSt.countTokens();
        String str;
        while (st.hasMoreTokens()) {
            str = st.nextToken();
            try {
                Long.parseLong(str);
            } catch (NumberFormatException nfe) {
                isNameExists = true;
                break;
            }
        }
        // Walks oid from the right. Trailing numeric sub-IDs are kept as the instance, and the
        // first non-numeric label found resolves everything up to and including it via getMibNode.
        // Example: 'x.y.4.2' keeps '.4.2', resolves 'x.y', and appends '.4.2' to its numbered OID.
        // An oid with no dots left is resolved whole.
        if (isNameExists) {
            String instance = "";
            String token = "";
            while (true) {
                int i = oid.lastIndexOf(".");
                if (i == -1) {
                    oid = getMibNode(oid).getNumberedOIDString() + instance;
                    break;
                }
                token = oid.substring(i+1, oid.length());
                oid = oid.substring(0, i);
                try {
                    Long.parseLong(token);
                    instance = "." + token + instance;
                } catch (NumberFormatException nfe) {
                    MibNode temp = getMibNode(oid + "." + token);
                    oid = temp.getNumberedOIDString() + instance;
                    break;
                }
            }

        }
        // The instance length is the difference in sub-ID counts. Example: oid '.1.3.6.5.7'
        // against noid '.1.3.6' gives 5-3=2, so '.5.7' is peeled off the end. When oid has no more
        // sub-IDs than noid, the result is the empty string.
        st = new StringTokenizer(oid, ".");
        int oidCnt = st.countTokens();
        int len = oidCnt - noidCnt;
        String inst = "";
        for (int i = 0; i < len; i++) {
            int index = oid.lastIndexOf(".");
            if (index != -1) {
                inst = "." + oid.substring(index+1, oid.length()) + inst;
                oid = oid.substring(0, index);
            }
        }
        return inst;
    }

    /**
     * 取叶子节点的语法，如果无数据，返回null.
     *
     * @param oid the oid
     * @return LeafSyntax
     */
    public LeafSyntax getLeafSyntax(SnmpOID oid) {
        // Goes through the full lookup chain of getMibNode(SnmpOID), so an instance OID yields the
        // syntax of its object node. A null oid or no node gives null.
        if (oid == null) {
            return null;
        }
        MibNode node = getMibNode(oid);
        if (node != null) {
            return node.getSyntax();
        }
        return null;
    }

    /**
     * @param oid the oid
     * @return the mibnode
     */
    public MibNode getMibNode(SnmpOID oid) {

        // Search order: exact OID in this module, then the same OID in each dependent module in
        // the order jMibOps lists them, then the nearest ancestor found by getnearestnode.
        if (oid == null || oid.toString() == null) {
            return null;
        }
        String noid = oid.toString();
        MibNode node = getMibnode(noid);
        if (node == null) {
            // 如果当前模块找不到node节点，在当前模块导入的其它模块里面找节点。
            Vector file = this.jMibOps.getDependentFileNames(this.moduleName);
            int cnt = file.size();
            String modName = null;
            JdbcMibModule mod = null;
            for (int i = 0; i < cnt; i++) {
                modName = (String) file.elementAt(i);
                mod = new JdbcMibModule(modName, this.jMibOps);
                node = mod.getMibnode(noid);
                if (node != null) {
                    return node;
                }
            }
            // The ancestor fallback maps an instance OID, such as an object OID plus '.0', to its
            // object node. An ancestor whose macro type is OBJECT IDENTIFIER or OBJECT-IDENTITY is
            // discarded, so a bare registration branch is not returned by this fallback.
            node = getnearestnode(new SnmpOID(noid));
            if (node != null) {
                String syntax = node.getMacroType().trim();
                if (syntax.equals("OBJECT IDENTIFIER") || syntax.equals("OBJECT-IDENTITY")) {
                    node = null;
                }
            }
        }
        return node;
    }

    /**
     * @param oid the oid
     * @return the mibnode
     */
    public MibNode getMibNode(String oid) {

        if (oid == null) {
            return null;
        }
        // Splits on dots, and StringTokenizer drops empty labels from a leading or doubled dot.
        // The labels are then handed to getMibNode(Vector).
        Vector v = new Vector();
        StringTokenizer st = new StringTokenizer(oid, ".");
        while (st.hasMoreTokens()) {
            v.addElement(st.nextToken());
        }
        return getMibNode(v);
    }

    /**
     * @param tokens the tokens
     * @return the mibnode
     */
    public MibNode getMibNode(Vector tokens) {

        if (tokens == null || tokens.size() == 0) {
            return null;
        }
        // Numeric labels are appended with a leading dot. A name is resolved via getAugmentNode,
        // and its numbered OID replaces everything built so far, so only the last name and the
        // numbers after it matter. Example: ['n', '5', '1'] gives the numbered OID of n plus
        // '.5.1'. An unresolvable name returns null at once.
        String noid = "";
        String temp = null;
        for (int i = 0; i < tokens.size(); i++) {
            try {
                temp = (String) tokens.elementAt(i);
                Long.parseLong(temp);
                noid = noid + "." + temp;
            } catch (NumberFormatException nfe) {
                MibNode node = new JdbcMibNode().getAugmentNode(this.moduleName, temp, this.jMibOps);
                if (node == null) {
                    return null;
                }
                noid = node.getNumberedOIDString();
            }
        }
        // The assembled numbered OID goes through the same lookup chain, including the ancestor
        // fallback.
        return getMibNode(new SnmpOID(noid));
    }

    /**
     * @param noid the noid
     * @return the mibnode
     */
    public MibNode getMibNode(int[] noid) {

        if (noid == null) {
            return null;
        }
        // Builds '.a.b.c' from the sub-IDs and takes the string path. An empty array yields an
        // empty string, which getMibNode(Vector) turns into null because no labels remain.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < noid.length; i++) {
            buffer.append(".");
            buffer.append(new Integer(noid[i]).toString());
        }
        return getMibNode(buffer.toString());
    }

    /**
     * @param nodename the nodename
     * @return MIB节点
     */
    public MibNode getMibNodeByName(String nodename) {

        // Looks up a node by NODENAME, with single quotes doubled for the SQL literal. If this
        // module has no such row, the stdNodeOID map from name to OID supplies a node with macro
        // type OID. A null or empty name gives null.
        String noid = "";
        MibNode ret = null;
        if ((nodename == null) || (nodename.equals(""))) {
            return ret;
        }
        try {
            this.queryString = "SELECT OID , MACROTYPE FROM " + this.tableName + "NODETABLE WHERE NODENAME='" + nodename.replace("'", "''") + "'";
            this.rs = this.jMibOps.executeQuery(this.queryString);
            if (this.rs.next()) {
                noid = this.rs.getString("OID");
                ret = new JdbcMibNode(this.moduleName, nodename, noid, this.rs.getString("MACROTYPE"), this.jMibOps);
            } else {
                if (this.jMibOps.stdNodeOID.containsKey(nodename)) {
                    noid = (String) this.jMibOps.stdNodeOID.get(nodename);
                    // Need to create the object of NodeObject for this name
                    ret = new JdbcMibNode(this.moduleName, nodename, noid, "OID", this.jMibOps);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * @param notifyName the notify name
     * @return the mibnode
     */
    public MibNode getMibNotification(String notifyName) {
        // Only a NODETABLE row with both the given name and macro type NT counts, so a
        // non-notification object with the same name yields null.
        MibNode noid = null;
        if ((notifyName == null) || (notifyName.equals(""))) {
            return noid;
        }
        try {
            this.queryString = "SELECT OID FROM " + this.tableName + "NODETABLE WHERE NODENAME='" + notifyName.replace("'", "''") + "' AND MACROTYPE='NT'";
            this.rs = this.jMibOps.executeQuery(this.queryString);
            if (this.rs.next()) {
                noid = new JdbcMibNode(this.moduleName, notifyName, this.rs.getString("OID"), "NT", this.jMibOps);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return noid;
    }

    /**
     * @param tcName the tc name
     * @return the mibtc
     */
    public MibTC getMibTC(String tcName) {
        // A null or empty name returns null before any query.
        MibTC noid = null;
        if ((tcName == null) || (tcName.equals(""))) {
            return noid;
        }
        try {
            this.queryString = "SELECT MODULETCNAME FROM " + this.tableName + "TCTABLE";
            this.rs = this.jMibOps.executeQuery(this.queryString);
            // A JdbcMibTC is built only when the TC table has a row for the requested name.
            while (this.rs.next()) {
                // The match uses String.equals in Java, so it is case-sensitive whatever the
                // database collation, and the first equal row wins.
                if (tcName.equals(this.rs.getString("MODULETCNAME"))) {
                    noid = new JdbcMibTC(this.moduleName, tcName, this.jMibOps);
                    break;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return noid;
    }

    /**
     * @param trapName the trap name
     * @return the mibtrap
     */
    public MibTrap getMibTrap(String trapName) {

        // Unlike getMibTC there is no empty-name check here. The name is matched in Java against
        // each MODULETRAPNAME row, case-sensitively, stopping at the first equal one.
        MibTrap noid = null;
        String module = this.moduleName;
        try {
            this.queryString = "SELECT MODULETRAPNAME FROM " + this.tableName + "TRAPTABLE ";
            this.rs = this.jMibOps.executeQuery(this.queryString);
            // A JdbcMibTrap is built only when the trap table has a row for the requested name.
            while (this.rs.next()) {
                if (trapName.equals(this.rs.getString("MODULETRAPNAME"))) {
                    noid = new JdbcMibTrap(module, trapName, this.jMibOps);
                    break;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return noid;
    }

    /**
     * @return whether the module identity table has any entry
     */
    public boolean getMibVersion() {

        // Returns true once MODULEIDTYTABLE has at least one row. An empty table or an SQL error
        // gives false, and no version value is read.
        boolean ret = false;
        try {
            this.queryString = "SELECT MODULENAME FROM " + this.tableName + "MODULEIDTYTABLE ";
            this.rs = this.jMibOps.executeQuery(this.queryString);
            if (this.rs.next()) {
                ret = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * @param noid the noid
     * @return the mibnode
     */
    MibNode getMibnode(String noid) {

        // Exact lookup by OID string in this module only; the string must equal the OID column
        // text, so '.1.3' and '1.3' are different keys. Without a row, the stdNode map from OID to
        // name supplies a node with macro type OID.
        MibNode node = null;
        String nodeName;
        if ((noid == null) || (noid.equals(""))) {
            return node;
        }
        try {
            this.queryString = "SELECT NODENAME , MACROTYPE  FROM " + this.tableName + "NODETABLE WHERE OID='" + noid.replace("'", "''") + "'";
            this.rs = this.jMibOps.executeQuery(this.queryString);
            if (this.rs.next()) {
                nodeName = this.rs.getString("NODENAME");
                node = new JdbcMibNode(this.moduleName, nodeName, noid, this.rs.getString("MACROTYPE"), this.jMibOps);
            } else {
                if ((noid != null) && (this.jMibOps.stdNode.containsKey(noid))) {
                    nodeName = (String) this.jMibOps.stdNode.get(noid);
                    node = new JdbcMibNode(this.moduleName, nodeName, noid, "OID", this.jMibOps);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return node;
    }

    /**
     * @return the modidnodel
     */
    public MibNode getModuleIdentity() {
        // Takes the first NODETABLE row with macro type MODIDTY, or returns null when there is
        // none.
        MibNode node = null;
        try {
            this.queryString = "SELECT NODENAME,OID FROM " + this.tableName + "NODETABLE WHERE MACROTYPE='MODIDTY'";
            this.rs = this.jMibOps.executeQuery(this.queryString);
            if (this.rs.next()) {
                node = new JdbcMibNode(this.moduleName, this.rs.getString("NODENAME"), this.rs.getString("OID"), "MODIDTY", this.jMibOps);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return node;
    }

    /**
     * Return the name of the module.
     *
     * @return the name
     */
    public String getName() {
        return this.moduleName;
    }

    /**
     * @param oid the oid
     * @return the NearestNode
     */
    public MibNode getNearestNode(int[] oid) {
        // Converts the int array to an SnmpOID and searches upward from it through getnearestnode.
        return getnearestnode(new SnmpOID(oid));
    }

    /**
     * @param moduleName the module name
     * @param oid        the oid
     * @return the nodeName
     */
    String getNodeName(String moduleName, String oid) {

        // Reads the name for an exact OID from the tables of the named module, which may differ
        // from this one; translateToNames calls it for this module and for each dependent. Returns
        // null when no row matches or the query fails.
        try {
            String table = this.jMibOps.getTableName(moduleName);
            String sql = "SELECT NODENAME FROM " + table + "NODETABLE WHERE OID='" + oid.replace("'", "''") + "'";
            this.rs = this.jMibOps.executeQuery(sql);
            if (this.rs.next()) {
                return this.rs.getString("NODENAME");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @return the mibnode
     */
    public MibNode getRootNode() {

        // A root is returned only when getRootNodes reduces to exactly one node; zero or several
        // roots give null.
        Vector rootNodes = getRootNodes();
        MibNode root = null;
        if (rootNodes.size() == 1) {
            root = (MibNode) rootNodes.elementAt(0);
        }
        return root;
    }

    /**
     * @param rootsVect the roots vect
     * @return the rootNodeVect
     */
    Vector getRootNodeVect(Vector rootsVect) {
        // Reduces the roots by one level: each adjacent pair is replaced by its common ancestor,
        // and an ancestor already collected (by equals) is not added again. If any adjacent pair
        // has no common ancestor, the input is returned unchanged. A single root is returned as
        // is, and an empty input gives an empty Vector.
        Vector vect = new Vector();
        if (rootsVect.size() == 1) {
            return rootsVect;
        }
        MibNode node = null;
        for (int i = 0; i < rootsVect.size() - 1; i++) {
            node = ((MibNode) rootsVect.elementAt(i)).getCommonAncestorWith((MibNode) rootsVect.elementAt(i + 1));
            if (node == null) {
                return rootsVect;
            }
            if (!vect.contains(node)) {
                vect.addElement(node);
            }
        }
        return vect;
    }

    /**
     * @return the rootNodes
     */
    public Vector getRootNodes() {

        // Root names come from the OTHERROOTNODES column of the unprefixed MODULETABLE, split on
        // '|' and spaces. Each name is resolved via getAugmentNode and tagged with this module's
        // name; names that do not resolve are left out.
        Vector rootNodesVect = new Vector();
        JdbcMibNode temp;
        try {
            this.queryString = "SELECT OTHERROOTNODES FROM MODULETABLE WHERE MODULENAME ='" + this.moduleName.replace("'", "''") + "'";
            this.rs = this.jMibOps.executeQuery(this.queryString);
            if (this.rs.next()) {
                rootNodesVect = new Vector();
                StringTokenizer st = new StringTokenizer(this.rs.getString("OTHERROOTNODES"), "| ");
                String token = null;
                JdbcMibNode node = null;
                while (st.hasMoreTokens()) {
                    token = st.nextToken();
                    // A literal 'null' token ends parsing and returns the nodes collected so far
                    // at once, skipping the prefix pruning and ancestor reduction below.
                    if (token.equals("null")) {
                        return rootNodesVect;
                    }
                    temp = new JdbcMibNode();
                    node = (JdbcMibNode) temp.getAugmentNode(this.moduleName, token, this.jMibOps);
                    if (node != null) {
                        node.setMibModuleName(this.moduleName);
                    }
                    // A name that cannot be resolved is skipped.
                    if (node != null) {
                        rootNodesVect.addElement(node);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Prunes nested roots: when one root's numbered OID string is a prefix of a longer one's,
        // the longer is removed from the copy. Example: '.1.3.6' and '.1.3.6.4' leave only
        // '.1.3.6'. With equal lengths only identical strings count, and then the i-th node is
        // removed. The survivors are reduced further by getRootNodeVect.
        int size = rootNodesVect.size();
        String[] oid = new String[size];
        for (int i = 0; i < size; i++) {
            oid[i] = ((MibNode) rootNodesVect.elementAt(i)).getNumberedOIDString();
        }
        Vector vect = (Vector) rootNodesVect.clone();
        for (int i = 0; i < size - 1; i++) {
            for (int j = i + 1; j < rootNodesVect.size(); j++) {
                if (oid[i].length() < oid[j].length()) {
                    if (oid[j].startsWith(oid[i])) {
                        vect.removeElement((MibNode) rootNodesVect.elementAt(j));
                    }
                } else {
                    if (oid[i].startsWith(oid[j])) {
                        vect.removeElement((MibNode) rootNodesVect.elementAt(i));
                    }
                }
            }
        }
        Vector retVect = getRootNodeVect(vect);
        return retVect;
    }

    /**
     * @param oidAsString the oid as string
     * @return the oidByName
     */
    public SnmpOID getSnmpOID(String oidAsString) {

        // A wholly numeric string is wrapped directly. A string with any label is resolved to a
        // node first, and the result is that node's numbered OID plus the instance suffix from
        // getInstance. Null or empty input gives null, as does an unresolvable label.
        if (oidAsString == null || oidAsString.equals("")) {
            return null;
        }
        StringTokenizer st = new StringTokenizer(oidAsString, ".");
        boolean flag = false;
        String str = "";
        while (st.hasMoreTokens()) {
            try {
                str = st.nextToken();
                Long.parseLong(str);
            } catch (NumberFormatException nfe) {
                flag = true;
            }
        }
        if (!flag) {
            return new SnmpOID(oidAsString);
        }
        // Each sub-ID of the resolved OID must fit an unsigned 32-bit value, at most 4294967295,
        // and is stored as its low 32 bits, so 4294967295 becomes -1. A larger sub-ID or a
        // non-number prints a message and returns null. The check covers only the node's OID, not
        // the instance part.
        long value = 0;
        int i = 0;
        MibNode node = getMibNode(oidAsString);
        if (node != null) {
            String noid = node.getNumberedOIDString();
            st = new StringTokenizer(noid, ".");
            int[] int1 = new int[st.countTokens()];
            while (st.hasMoreTokens()) {
                String subID;
                try {
                    subID = st.nextToken();
                    value = Long.parseLong(subID);
                    if (value <= 4294967295L) {
                        int1[i++] = (int) (value & 0xFFFFFFFFL);
                    } else {
                        System.err.println(SnmpUtils.getString("subID value should be less than 4294967295:") + " " + oidAsString);
                        return null;
                    }
                } catch (NumberFormatException nfe) {
                    System.err.println(SnmpUtils.getString("Invalid OID format:") + " " + oidAsString);
                    return null;
                }
            }
            String inst = getInstance(oidAsString, noid);
            return new SnmpOID(noid + inst);
        }
        return null;
    }

    /**
     * @param oid the oid
     * @return the instance
     */
    String getinstance(String oid) {

        // Strips sub-IDs from the right, one per step, and returns the stripped part as soon as
        // the remaining prefix is a node of this module; dependent modules are not searched.
        // Example: '1.3.6.7.8' with a node at '1.3.6' gives '.7.8'. The first sub-ID is never
        // stripped, and null is returned when no prefix matches.
        StringTokenizer st = new StringTokenizer(oid, ".");
        String value;
        String noid = new String();
        noid = oid;
        String inst = "";
        MibNode tempNode = null;
        int len = st.countTokens();
        for (int i = len - 1; i > 0; i--) {
            int pos = noid.lastIndexOf(".");
            value = noid.substring(pos+1, noid.length());
            inst = "." + value + inst;
            noid = noid.substring(0, pos);
            tempNode = getMibnode(noid);
            if (tempNode != null) {
                return inst;
            }
        }
        return null;
    }

    /**
     * @param tempOID the temp oid
     * @return the node
     */
    MibNode getnearestnode(SnmpOID tempOID) {
        // Returns the node for the OID itself or else for its closest ancestor. Each level removes
        // the last sub-ID, checks this module, then each dependent module, then recurses on the
        // shorter OID. The climb stops with null once the string form has its last dot at index 1
        // or lower, for example a lone '.1'.
        MibNode node;
        int dot = 0;
        if (tempOID == null) {
            return null;
        }
        node = getMibnode(tempOID.toString());
        if (node == null) {
            String newoid = tempOID.toString();
            dot = newoid.lastIndexOf(".");
            if (dot > 1) {
                newoid = newoid.substring(0, dot);
                node = getMibnode(newoid);
                if (node == null) {
                    String modName;
                    JdbcMibModule mod = null;
                    Vector file = this.jMibOps.getDependentFileNames(this.moduleName);
                    for (int k = 0; k < file.size(); k++) {
                        modName = (String) file.elementAt(k);
                        mod = new JdbcMibModule(modName, this.jMibOps);
                        node = mod.getMibnode(newoid);
                        if (node != null) {
                            return node;
                        }
                    }
                    return getnearestnode(new SnmpOID(newoid));
                }
            }
        }
        return node;
    }

    /**
     * Returns String representation of this object.
     *
     * @return the string
     */
    public String toString() {
        // 这里是名字，需要跟对象的方式区分开来。
        return this.moduleName;
    }

    /**
     * @param oid the oid
     * @return the names
     */
    public String translateToNames(String oid) {
        // Builds a dotted name path. The OID is resolved to a node and split into its numbered OID
        // and instance, then each prefix from longest to shortest is named via this module's
        // table, then the stdNode map, then each dependent module. Example: numbered '.1.3' with
        // instance '.0' gives '.' + name of '.1' + '.' + name of '.1.3' + '.0'. A prefix with no
        // name anywhere appears as the text null, and an unresolvable OID gives null.
        String names = "";
        String pos = "";
        if (oid == null || oid.equals("")) {
            return null;
        }
        String inst;
        MibNode node = getMibNode(oid);
        if (node != null) {
            String noid = node.getNumberedOIDString();
            inst = getInstance(oid, noid);
            oid = noid;
        } else {
            return null;
        }
        pos = oid;
        StringTokenizer st = new StringTokenizer(oid, ".");
        int len = st.countTokens();
        for (int i = 0; i < len; i++) {
            String name = getNodeName(this.moduleName, pos);
            if (name == null) {
                name = (String) this.jMibOps.stdNode.get(pos);
            }
            if (name == null) {
                Vector file = this.jMibOps.getDependentFileNames(this.moduleName);
                for (int k = 0; k < file.size(); k++) {
                    String modName = (String) file.elementAt(k);
                    name = getNodeName(modName, pos);
                    if (name != null) {
                        break;
                    }
                }
            }
            names = "." + name + names;
            pos = pos.substring(0, pos.lastIndexOf("."));
        }
        return names + inst;
    }

    /**
     * @param oid the oid
     * @return the translateToNumbers
     */
    public String translateToNumbers(String oid) {
        // Uses the same resolution as translateToNames but returns the numbers: the node's
        // numbered OID followed by the instance suffix. Empty input or an unknown OID gives null.
        if ((oid == null) || (oid.equals("")))
            return null;
        MibNode node = null;
        node = getMibNode(oid);
        if (node != null) {
            String noid = node.getNumberedOIDString();
            return noid + getInstance(oid, noid);
        } else
            return null;
    }
}
