/*
 * Represents one MIB node whose attributes are read on demand from relational tables. Each getter
 * builds a SQL query against a table named by the module prefix in tableName plus a fixed suffix
 * such as NODETABLE, OBJECTTYPETABLE, OGNGNTTABLE or ACMCTABLE, runs it through the shared
 * JdbcMibOperations, and reads the first row. Navigation methods (child, parent, augmented row,
 * common ancestor) build further JdbcMibNode instances from matching rows, and fall back to the
 * in-memory standard-node maps of JdbcMibOperations when the module tables have no match. The
 * macroType code fixed at construction decides which tables or helper classes a getter consults.
 * Child lists are memoized in the cache of JdbcMibOperations, while queryString and rs are scratch
 * fields that each query overwrites.
 */
package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * An instance holds only identifying data (module, name, OID, macro type, operations object), so
 * most getters run at least one query per call rather than reading stored attributes.
 */
class JdbcMibNode extends MibNode implements Serializable, MIBConstants {
	private static final long serialVersionUID = 908382269870472363L;
	String moduleName = null;
    String nodeName = null;
    /**
     * Short macro code compared with literal strings throughout, such as OT, OTT, OTR, OG, NG, NT,
     * AC, MC and MODIDTY; getMacroType maps it to a display form through macroTable.
     */
    String macroType = null;
    /**
     * Dotted numeric OID as stored in the node table; child, parent, prefix and sub-identifier
     * logic all operate on this string rather than on parsed numbers.
     */
    String oid = null;
    String isImportedNode = null;
    String reference = null;
    String description = null;
    /**
     * Locally supplied default value set through setDefval; while it is null, getDefval reads the
     * DEFVAL column instead.
     */
    String defval = null;
    /**
     * Scratch fields that each query method overwrites, so the text and result of one lookup never
     * survive the next call on the same node.
     */
    String queryString = null;
    /**
     * Cache key built by getChildList as module name followed by node name.
     */
    String keyName = "";
    /**
     * Module-specific prefix prepended to every table suffix, e.g. prefix + NODETABLE, so each
     * module's data lives in its own set of tables.
     */
    String tableName = "";
    ResultSet rs = null;
    int subID = 0;
    Vector childVector = null;
    JdbcMibOperations jMibOps = null;

    JdbcMibNode() {
    }

    /**
     * macroType is trimmed because every later check uses exact equals; both macroType and mibOps
     * are dereferenced here, so neither may be null. The table prefix is resolved once so later
     * queries need no module lookup.
     */
    JdbcMibNode(String moduleName, String nodeName, String oid,
                String macroType, JdbcMibOperations mibOps) {
        this.nodeName = nodeName;
        this.moduleName = moduleName;
        this.oid = oid;
        this.macroType = macroType.trim();
        this.jMibOps = mibOps;
        tableName = jMibOps.getTableName(moduleName);
    }

    /**
     * Maps the textual access from printAccess to an integer through the shared accessTable; an
     * access string that is missing, stored as null, or absent from the table yields 0.
     */
    public int getAccess() {
        String access = printAccess();
        if (access != null && jMibOps.accessTable.containsKey(access))
            return ((Integer) jMibOps.accessTable.get(access)).intValue();
        else
            return 0;

    }

    /**
     * Only agent-capabilities nodes (AC) produce data; the vector holds at most one module, added
     * when ACMTABLE has a row for this node name, and stays empty otherwise or on a query failure.
     */
    public Vector getAgentCapabilities() {
        Vector acmcModules = new Vector();
        if (macroType.equals("AC")) {
            String query = "SELECT * FROM " + tableName + "ACMTABLE " + "WHERE " +
                "ACMNAME='" + escapeLiteral(nodeName) + "'";
            try {
                ResultSet rs = jMibOps.executeQuery(query);
                if (rs.next()) {
                    JdbcAgentCapabilitiesModule acm = new JdbcAgentCapabilitiesModule(moduleName,
                        nodeName, jMibOps);
                    acmcModules.addElement(acm);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
        return acmcModules;
    }

    /**
     * Resolves a node by name in three stages: this module's node table, then the standard-node
     * OID map, then the module found through the dependency table. The first hit wins; any miss at
     * the last stage or an SQLException gives null.
     */
    MibNode getAugmentNode(String moduleName, String augmentNode, JdbcMibOperations jMibOps) {
        MibNode augmentNodeReference = null;
        try {
            String query = "SELECT OID,MACROTYPE FROM " +
                jMibOps.getTableName(moduleName) + "NODETABLE " +
                "WHERE NODENAME='" + escapeLiteral(augmentNode) + "'";
            ResultSet rs = jMibOps.executeQuery(query);

            if (rs.next()) {
                // Found directly in the given module, so OID and macro type come from that row.
                augmentNodeReference = new JdbcMibNode(moduleName,
                    augmentNode, rs.getString("OID"), rs.getString("MACROTYPE"),
                    jMibOps);
                return augmentNodeReference;
            } else if (jMibOps.stdNodeOID.containsKey(augmentNode)) {
                augmentNodeReference = new JdbcMibNode(moduleName,
                    augmentNode, (String) jMibOps.stdNodeOID.get(augmentNode),
                    "OID",
                    jMibOps);
                return augmentNodeReference;
            } else {
                // This pattern matches the name anywhere inside IMPORTEDNODES, without the pipe
                // delimiters used by isImportedNode and getAugments.
                query = "SELECT DEPENDANTMODULENAME FROM " +
                    jMibOps.getTableName(moduleName) + "DEPENDANCYTABLE " +
                    "WHERE IMPORTEDNODES LIKE '%" + escapeLiteral(augmentNode) + "%'";
                rs = jMibOps.executeQuery(query);
                if (rs.next()) {
                    // The parameter is reassigned so the second lookup and the new node both use
                    // the module that the name was imported from.
                    moduleName = rs.getString("DEPENDANTMODULENAME");
                    query = "SELECT OID,MACROTYPE FROM " +
                        jMibOps.getTableName(moduleName) + "NODETABLE " +
                        "WHERE NODENAME='" + escapeLiteral(augmentNode) + "'";
                    rs = jMibOps.executeQuery(query);
                    if (rs.next()) {
                        augmentNodeReference = new JdbcMibNode(moduleName,
                            augmentNode, rs.getString("OID"),
                            rs.getString("MACROTYPE"), jMibOps);
                        return augmentNodeReference;
                    } else return null;
                } else
                    return null;
            }
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Only table rows (OTR) can augment another row; the target name is read from the DEFVAL
     * column, which for rows carries the index or augmentation list.
     */
    public MibNode getAugments() {
        Vector tokenVector = new Vector();
        String rowNode = "";
        MibNode mibNode = null;
        if (!macroType.equals("OTR")) {
            return null;
        }
        try {
            queryString = "SELECT DEFVAL FROM " + tableName + "OBJECTTYPETABLE " +
                "WHERE OID='" + escapeLiteral(oid) + "'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                String defval = rs.getString("DEFVAL");
                // For a DEFVAL such as [[ifEntry],2], splitting on brackets and commas yields
                // ifEntry and 2; element 0 is the target row and element 1 is the kind flag.
                StringTokenizer tokenizer = new StringTokenizer(defval, "[,]");
                while (tokenizer.hasMoreTokens()) {
                    tokenVector.addElement(tokenizer.nextToken());
                }
                // Flag 2 marks an augmenting row; any other flag, including 1 for a plain index
                // list, means this row augments nothing.
                if (((String) tokenVector.elementAt(1)).trim().equals("2")) {
                    rowNode = (String) tokenVector.elementAt(0);
                    // IMPORTEDNODES holds names delimited by pipes, so wrapping the name in pipes
                    // matches whole names only.
                    String query = "SELECT DEPENDANTMODULENAME FROM " + tableName + "DEPENDANCYTABLE " +
                        "WHERE IMPORTEDNODES LIKE '%|" + escapeLiteral(rowNode) + "|%'";
                    ResultSet resultSet = jMibOps.executeQuery(query);
                    String _moduleName = null;
                    if (resultSet.next()) {
                        _moduleName = resultSet.getString("DEPENDANTMODULENAME");
                    }
                    // An imported row is looked up in the exporting module's tables; otherwise the
                    // row is taken from this module's own node table.
                    if (_moduleName != null) {
                        query = "SELECT OID FROM " + jMibOps.getTableName(_moduleName) + "NODETABLE " +
                            "WHERE NODENAME='" + escapeLiteral(rowNode) + "'";
                        resultSet = jMibOps.executeQuery(query);
                        if (resultSet.next()) {
                            mibNode = new JdbcMibNode(_moduleName, rowNode,
                                resultSet.getString("OID"), "OTR", jMibOps);
                            return mibNode;
                        } else
                            return null;
                    } else {
                        query = "SELECT OID FROM " + tableName + "NODETABLE " +
                            "WHERE NODENAME='" + escapeLiteral(rowNode) + "'";
                        resultSet = jMibOps.executeQuery(query);
                        if (resultSet.next()) {
                            mibNode = new JdbcMibNode(moduleName, rowNode,
                                resultSet.getString("OID"), "OTR", jMibOps);
                            return mibNode;
                        } else
                            return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (SQLException e) {
            return null;
        }
    }

    public MibNode getChild(int index) {
        try {
            String childOid = oid + "." + new Integer(index).toString();
            queryString = "SELECT NODENAME , MACROTYPE FROM " + tableName + "NODETABLE " +
                "WHERE OID='" + escapeLiteral(childOid) + "'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                MibNode childNode = new JdbcMibNode(moduleName,
                    rs.getString("NODENAME"),
                    childOid, rs.getString("MACROTYPE"), jMibOps);
                return childNode;
            } else {
                return null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the direct children sorted by last sub-identifier, caching non-empty results under
     * module plus node name so repeated tree walks avoid the query; an empty result is not cached
     * and is recomputed on every call.
     */
    public Vector getChildList() {
        keyName = moduleName + nodeName;
        if (jMibOps.cache.containsKey(keyName)) {
            return (Vector) jMibOps.cache.get(keyName);
        } else {
            Vector vector = new Vector();
            try {
                // The LIKE pattern matches every descendant, not just children, so depth is
                // filtered below.
                queryString = "SELECT *  FROM " + tableName + "NODETABLE " +
                    "WHERE OID LIKE  '" + escapeLiteral(oid) + ".%'";
                rs = jMibOps.executeQuery(queryString);
                StringTokenizer myToken = new StringTokenizer(oid, ".");
                int oidLength = myToken.countTokens();
                String tmpName = "";
                while (rs.next()) // keep only the direct children
                {
                    tmpName = rs.getString("OID");
                    myToken = new StringTokenizer(tmpName, ".");
                    int tmpLength = myToken.countTokens();
                    // Counting dotted tokens keeps only direct children: with OID 1.3.6.1.2 (5
                    // tokens), 1.3.6.1.2.1 (6) is kept and 1.3.6.1.2.1.1 (7) is skipped.
                    if (tmpLength == oidLength + 1)
                        vector.addElement(new JdbcMibNode(moduleName,
                            rs.getString("NODENAME"),
                            tmpName, rs.getString("MACROTYPE"), jMibOps));
                }
                // fall back to the standard nodes if no children were found
                if (vector.isEmpty()) {
                    // Standard nodes come from the in-memory stdNode map and carry the OID macro
                    // type.
                    vector = getStdNode(vector);
                    for (int i = 0; i < vector.size(); i++) {
                        MibNode node = (MibNode) vector.elementAt(i);
                        // Standard nodes with no children of their own are dropped; the recursive
                        // getChildList call also caches the list for each kept node. After a
                        // removal the index is reset so the scan resumes over the shrunken vector.
                        if (node.getChildList().size() == 0) {
                            vector.removeElement(node);
                            i = 0;
                        }

                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Rows come back in database order, so the list is put in numeric sub-identifier order
            // before it is cached.
            if (vector.size() > 1)
                vector = sort(vector);
            if (vector.size() > 0)
                jMibOps.cache.put(keyName, vector);
            return vector;
        }
    }

    /**
     * Walks both OIDs token by token and keeps the shared prefix: 1.3.6.1.2.1 and .1.3.6.1.4.1
     * give 1, 3, 6, 1, because StringTokenizer ignores the leading dot from getNumberedOIDString.
     * The prefix tokens are handed to a JdbcMibModule for this node's module to resolve.
     */
    public MibNode getCommonAncestorWith(MibNode node) {
        MibNode ancestorNode = null;
        Vector vector = new Vector();
        String oid1 = oid;
        String oid2 = node.getNumberedOIDString();
        StringTokenizer st1 = new StringTokenizer(oid1, ".");
        StringTokenizer st2 = new StringTokenizer(oid2, ".");
        int tmpLength1 = st1.countTokens();
        int tmpLength2 = st2.countTokens();
        int counter = (tmpLength1 < tmpLength2 ? tmpLength1 : tmpLength2);
        for (int i = 0; i < counter; i++) {
            String token1 = st1.nextToken();
            String token2 = st2.nextToken();
            if (token1.equals(token2)) {
                vector.addElement(token1);
            } else
                break;
        }
        JdbcMibModule module = new JdbcMibModule(moduleName, jMibOps);
        ancestorNode = module.getMibNode(vector);
        return ancestorNode;
    }

    /**
     * Contact information exists only for module-identity nodes (MODIDTY); every other type
     * returns null.
     */
    public String getContactinfo() {
        if (macroType.equals("MODIDTY")) {
            JdbcMibModuleIdentity moduleIdentity = new JdbcMibModuleIdentity(
                moduleName,
                nodeName, jMibOps);
            return moduleIdentity.getContactInfo();
        }
        return null;
    }

    /**
     * A value set through setDefval wins; otherwise DEFVAL is read from the database, where the
     * literal text null stands for no value and becomes an empty string, as does a missing row or
     * a failed query.
     */
    public String getDefval() {
        if (defval == null) {
            String val = "";
            try {
                queryString = "SELECT DEFVAL FROM " + tableName + "OBJECTTYPETABLE " +
                    "WHERE OID='" + escapeLiteral(oid) + "'";
                rs = jMibOps.executeQuery(queryString);
                if (rs.next()) {
                    val = rs.getString("DEFVAL");
                    if (val.equals("null"))
                        val = "";
                    else {
                        // Two stored characters are mapped back to a hash sign and an apostrophe
                        // before the text is returned.
                        val = val.replace('\226', '#');
                        val = val.replace('\310', '\'');
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return val;
        } else {
            // Surrounding double quotes are stripped and the stripped form is stored back in the
            // field.
            if (defval.startsWith("\"") && defval.endsWith("\""))
                defval = defval.substring(1, defval.length() - 1);
            return defval;
        }
    }

    /**
     * Module-identity descriptions come from JdbcMibModuleIdentity; otherwise the table depends on
     * the type: ACMCTABLE for AC and MC, OGNGNTTABLE for OG, and OBJECTTYPETABLE for the rest,
     * with null text turned into an empty string.
     */
    public String getDescription() {
        String desc = "";
        if (macroType.equals("MODIDTY")) {
            JdbcMibModuleIdentity moduleIdentity = new JdbcMibModuleIdentity(
                moduleName, nodeName, jMibOps);
            desc = moduleIdentity.getDescription();
            return desc;
        } else {
            try {
                String tblName = "OBJECTTYPETABLE";
                if (macroType.equals("AC") ||
                    macroType.equals("MC")) {
                    tblName = "ACMCTABLE";
                }
                if (macroType.equals("OG")) {
                    tblName = "OGNGNTTABLE";
                }
                queryString = "SELECT DESCR FROM " +
                    tableName + tblName + " " +
                    "WHERE OID='" + escapeLiteral(oid) +
                    "'";
                rs = jMibOps.executeQuery(queryString);
                if (rs.next()) {
                    desc = rs.getString("DESCR");
                    if (desc.equals("null"))
                        desc = "";
                    else {
                        desc = desc.replace('\226', '#');
                        desc = desc.replace('\310', '\'');
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return desc;
    }

    /**
     * Returns the name that follows the IMPLIED keyword in DEFVAL; the loop stops one token early
     * so the token after IMPLIED always exists. No IMPLIED, no row or a query failure gives null.
     */
    public String getImpliedNode() {
        try {
            queryString = "SELECT DEFVAL FROM " +
                tableName + "OBJECTTYPETABLE " +
                "WHERE OID='" + escapeLiteral(oid) +
                "'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                String defval = rs.getString("DEFVAL");
                if (defval.indexOf("IMPLIED") != -1) {
                    StringTokenizer st = new StringTokenizer(defval, "[ ],");
                    int numberOfTokens = st.countTokens();
                    for (int i = 0; i < numberOfTokens - 1; i++) {
                        String nextToken = st.nextToken();
                        if (nextToken.equals("IMPLIED")) {
                            return st.nextToken();
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns index names only for table rows (OTR). DEFVAL ends in a flag character just before
     * the final bracket: 1 means the value lists the index names, 2 means the row augments another
     * row whose indexes are returned instead.
     */
    public Vector getIndexNames() {
        Vector indexVector = null;
        if (!macroType.equals("OTR")) {
            return indexVector;
        }
        try {
            queryString = "SELECT DEFVAL FROM " + tableName + "OBJECTTYPETABLE " +
                "WHERE OID='" + escapeLiteral(oid) + "'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                indexVector = new Vector();
                String indexString = rs.getString("DEFVAL");
                int length = indexString.length();
                // For [[ifIndex],1] the substring drops the first character and the last three,
                // leaving [ifIndex], and the flag at length - 2 is 1; the IMPLIED keyword is
                // skipped so only names remain.
                StringTokenizer tokenizer = new StringTokenizer(indexString.substring(1, length - 3),
                    "[, ]");
                if (indexString.charAt(length - 2) == '1') {
                    while (tokenizer.hasMoreTokens()) {
                        String nextToken = tokenizer.nextToken();
                        if (!nextToken.equals("IMPLIED")) {
                            indexVector.addElement(nextToken);
                        }
                    }
                } else if (indexString.charAt(length - 2) == '2') {
                    // For an augmenting row the first token is the target row name, and its own
                    // getIndexNames result is returned, following chains of augmentation.
                    if (tokenizer.hasMoreTokens()) {
                        indexString = tokenizer.nextToken();
                    }
                    MibNode node = getAugmentNode(moduleName,
                        indexString,
                        jMibOps);
                    if (node != null) {
                        return node.getIndexNames();
                    } else {
                        return null;
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // An empty name list is reported as null, so callers such as isTableColumn can treat null
        // as having no indexes.
        if (indexVector != null && indexVector.size() == 0)
            return null;
        else
            return indexVector;
    }

    /**
     * True only for table rows (OTR) whose DEFVAL flag character just before the final bracket is
     * 2, the same flag that getIndexNames and getAugments test.
     */
    public boolean getIsAugmented() {
        try {
            if (!macroType.equals("OTR")) {
                return false;
            }
            queryString = "SELECT DEFVAL FROM " + tableName + "OBJECTTYPETABLE " +
                "WHERE OID='" + escapeLiteral(oid) + "'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                String defval = rs.getString("DEFVAL");
                int length = defval.length();
                if (defval.charAt(length - 2) == '2')
                    return true;
                else return false;
            } else {
                return false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getLabel() {
        return nodeName;
    }

    public String getLastupdated() {
        if (macroType.equals("MODIDTY")) {
            JdbcMibModuleIdentity moduleIdentity = new JdbcMibModuleIdentity(
                moduleName,
                nodeName, jMibOps);
            return moduleIdentity.getLastUpdated();
        }
        return null;
    }

    /**
     * Returns the display form of the macro code from macroTable, or null when the code has no
     * entry.
     */
    public String getMacroType() {
        return (String) jMibOps.macroTable.get(macroType);
    }

    /**
     * Only module-compliance nodes (MC) yield a vector, holding a single JdbcMibModuleCompliance;
     * others return null rather than an empty vector.
     */
    public Vector getModuleCompliance() {
        Vector moduleCompliance = null;
        if (macroType.equals("MC")) {
            moduleCompliance = new Vector();
            JdbcMibModuleCompliance modulecompliance = new JdbcMibModuleCompliance(
                moduleName,
                nodeName, oid,
                jMibOps);
            moduleCompliance.addElement(modulecompliance);

        }
        return moduleCompliance;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * Notification names exist only for notification groups (NG); other types return null.
     */
    public String getNotificationsNames() {
        String nODEName = "";
        if (macroType.equals("NG")) {
            JdbcNotificationGroup notificationgroup = new JdbcNotificationGroup(
                moduleName, nodeName, oid, jMibOps);
            nODEName = notificationgroup.getNotificationNames();
            return nODEName;
        }
        return null;
    }

    /**
     * Each arc is parsed as a long, truncated to int and masked with 0xffffffff, so values are
     * shown as unsigned 32-bit numbers: 4294967295 becomes -1 and then 4294967295 again. The
     * result starts with a dot, e.g. .1.3.6.
     */
    public String getNumberedOIDString() {
        StringTokenizer myToken = new StringTokenizer(oid, ".");
        String result = "";
        while (myToken.hasMoreTokens()) {
            result = result + "." + new Long(
                (long) new Long(myToken.nextToken()).intValue() &
                    0xffffffffL).toString();
        }
        return result;
    }

    /**
     * Arcs above Integer.MAX_VALUE wrap into negative ints, so 4294967295 is stored as -1; the
     * array length equals the number of arcs.
     */
    public int[] getOID() // convert Unsigned Integers into Signed Ints[OID]
    {
        int counter = 0;
        String newOid = getNumberedOIDString();
        StringTokenizer myToken = new StringTokenizer(newOid, ".");
        int[] intArray = new int[myToken.countTokens()];
        while (myToken.hasMoreTokens()) {
            intArray[counter++] = new Long(myToken.nextToken().toString()).intValue();
        }
        return intArray;
    }

    /**
     * Converts the numeric OID into its named form through a JdbcMibModule for this node's module.
     */
    public String getOIDString() {
        return new JdbcMibModule(moduleName, jMibOps).translateToNames(oid);
    }

    /**
     * Splits the named OID on dots and spaces, so each element is one name or number of the path.
     */
    public Vector getOIDVector() {
        Vector oidVector = new Vector();
        String parsedOID = new JdbcMibModule(moduleName,
            jMibOps).translateToNames(oid);
        StringTokenizer tokens = new StringTokenizer(parsedOID, ". ");
        while (tokens.hasMoreTokens())
            oidVector.addElement(tokens.nextToken());
        return oidVector;
    }

    /**
     * Arcs are parsed with Integer, so any arc above Integer.MAX_VALUE throws
     * NumberFormatException here, unlike getOID.
     */
    public Vector getOIDVectorIds() {
        Vector oidVector = new Vector();
        StringTokenizer tokens = new StringTokenizer(oid, ". ");
        while (tokens.hasMoreTokens())
            oidVector.addElement(new Integer(tokens.nextToken()));
        return oidVector;
    }

    /**
     * Joins the element texts of getObjects: Vector.toString gives [a, b], splitting on brackets
     * and commas gives a and  b, and rejoining with commas yields a, b. Types other than OG and NT
     * return null.
     */
    public String getObjectNames() {
        String objectNames = "";
        Vector objects = getObjects();
        if (objects != null) {
            StringTokenizer tokens = new StringTokenizer(objects.toString(),
                "[,]");
            while (tokens.hasMoreElements()) {
                objectNames = objectNames + (String) tokens.nextElement() + ",";
            }
            objectNames = objectNames.substring(0, objectNames.length() - 1);
            return objectNames;
        } else
            return null;
    }

    /**
     * Object groups (OG) and notifications (NT) each delegate to their own helper class; every
     * other type returns null.
     */
    public Vector getObjects() {
        if (macroType.equals("OG")) {
            JdbcObjectGroup notificationgroup = new JdbcObjectGroup(moduleName,
                oid, jMibOps);
            Vector objects = notificationgroup.getObjects();
            return objects;
        } else if (macroType.equals("NT")) {
            JdbcMibNotification notification = new JdbcMibNotification(
                moduleName,
                nodeName, oid, jMibOps);
            Vector objects = notification.getObjects();
            return objects;
        }
        return null;
    }

    public String getOrganization() {
        if (macroType.equals("MODIDTY")) {
            JdbcMibModuleIdentity moduleIdentity = new JdbcMibModuleIdentity(
                moduleName,
                nodeName, jMibOps);
            return moduleIdentity.getOrganization();
        }
        return null;
    }

    /**
     * The parent OID is everything before the last dot. A row in this module's node table is
     * preferred; otherwise a standard node with that OID is built with the OID macro type, and any
     * other case gives null.
     */
    public MibNode getParent() {
        try {
            String parentOID = oid.substring(0, oid.lastIndexOf("."));
            queryString = "SELECT NODENAME,MACROTYPE FROM " + tableName + "NODETABLE " +
                "WHERE OID='" + escapeLiteral(parentOID) + "'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                MibNode parentNode = new JdbcMibNode(moduleName,
                    rs.getString("NODENAME"), parentOID, rs.getString("MACROTYPE"),
                    jMibOps);
                return parentNode;
            } else if (jMibOps.stdNode.containsKey(parentOID)) {
                MibNode parentNode = new JdbcMibNode(moduleName,
                    (String) jMibOps.stdNode.get(parentOID),
                    parentOID, "OID", jMibOps);
                return parentNode;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Delegates to JdbcMibNotification for every macro type, without checking that this node is a
     * notification.
     */
    public String getProductrelease() {
        return new JdbcMibNotification(moduleName, nodeName, oid,
            jMibOps).getProductRelease();
    }

    /**
     * Reads REF from ACMCTABLE for AC and MC nodes and from OBJECTTYPETABLE otherwise; a value is
     * wrapped in double quotes, while stored null text, a missing row or a failure gives an empty
     * string.
     */
    public String getReference() {
        try {
            if (macroType.equals("AC") ||
                macroType.equals("MC")) {
                queryString = "SELECT REF FROM " +
                    tableName + "ACMCTABLE " +
                    "WHERE OID='" + escapeLiteral(oid) +
                    "'";

            } else {
                queryString = "SELECT REF FROM " +
                    tableName + "OBJECTTYPETABLE " +
                    "WHERE OID='" + escapeLiteral(oid) +
                    "'";

            }
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                String reference = rs.getString("REF");
                if (reference.equals("null"))
                    return "";
                else
                    return "\"" + reference + "\"";
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Joins all revision descriptions with commas in Hashtable enumeration order, which is
     * unspecified; no revisions or a non-MODIDTY node gives null.
     */
    public String getRevdescription() {
        if (macroType.equals("MODIDTY")) {
            String result = "";
            JdbcMibModuleIdentity moduleIdentity = new JdbcMibModuleIdentity(
                moduleName,
                nodeName, jMibOps);
            Hashtable hashtable = moduleIdentity.getRevisionItems();
            Enumeration enumeration = hashtable.elements();
            while (enumeration.hasMoreElements()) {
                result += (String) enumeration.nextElement() + ",";
            }
            if (!result.equals("")) {
                result = result.substring(0, result.length() - 1);
                return result;
            }
        }
        return null;

    }

    /**
     * Takes a single revision key, the first one the Hashtable enumeration yields, and returns it
     * without the trailing comma; no revisions or a non-MODIDTY node gives null.
     */
    public String getRevision() {
        if (macroType.equals("MODIDTY")) {
            String result = "";
            JdbcMibModuleIdentity moduleIdentity = new JdbcMibModuleIdentity(
                moduleName,
                nodeName, jMibOps);
            Hashtable hashtable = moduleIdentity.getRevisionItems();
            Enumeration enumeration = hashtable.keys();
            if (enumeration.hasMoreElements()) {
                result += (String) enumeration.nextElement() + ",";
            }
            if (!result.equals("")) {
                result = result.substring(0, result.length() - 1);
                return result;
            }
        }
        return null;
    }

    /**
     * Same data as getRevdescription but as a vector of descriptions; an identity with no
     * revisions gives an empty vector, while other node types give null.
     */
    public Vector getRevisionDescriptions() {
        if (macroType.equals("MODIDTY")) {
            Vector result = new Vector();
            JdbcMibModuleIdentity moduleIdentity = new JdbcMibModuleIdentity(
                moduleName,
                nodeName, jMibOps);
            Hashtable hashtable = moduleIdentity.getRevisionItems();
            Enumeration enumeration = hashtable.elements();
            while (enumeration.hasMoreElements()) {
                result.addElement((String) enumeration.nextElement());
            }
            return result;
        }
        return null;
    }

    /**
     * Returns the revision keys for MODIDTY nodes in enumeration order, or null for other types.
     */
    public Vector getRevisions() {
        if (macroType.equals("MODIDTY")) {
            Vector result = new Vector();
            JdbcMibModuleIdentity moduleIdentity = new JdbcMibModuleIdentity(
                moduleName,
                nodeName, jMibOps);
            Hashtable hashtable = moduleIdentity.getRevisionItems();
            Enumeration enumeration = hashtable.keys();
            while (enumeration.hasMoreElements()) {
                result.addElement((String) enumeration.nextElement());
            }
            return result;
        }
        return null;
    }

    /**
     * For a table (OTT) the SYNT column names its row sequence, which is returned as is; other
     * types, a missing row or a failure give null.
     */
    public String getRowName() {
        try {
            if (!macroType.equals("OTT")) {
                return null;
            }
            queryString = "SELECT SYNT FROM " + tableName + "OBJECTTYPETABLE " +
                "WHERE OID='" + escapeLiteral(oid) + "'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                String rowName = rs.getString("SYNT");
                return rowName;
            } else {
                return null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Chooses the table by type: ACMCTABLE for AC and MC, OGNGNTTABLE for OG, NG and NT, and
     * OBJECTTYPETABLE otherwise; the extra spaces in the query are harmless to SQL.
     */
    public String getStatus() {
        try {
            String tblName = "";
            if (macroType.equals("AC") ||
                macroType.equals("MC")) {
                tblName = "ACMCTABLE ";
            } else if (macroType.equals("OG") || macroType.equals("NG") ||
                macroType.equals("NT")) {
                tblName = "OGNGNTTABLE";
            } else
                tblName = "OBJECTTYPETABLE";
            queryString = "SELECT STAT FROM " + tableName + tblName + "  " +
                "WHERE OID='" + escapeLiteral(oid) + "'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                String stat = rs.getString("STAT");
                return stat;
            } else {
                return null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Appends the standard nodes one level below this OID to the given vector and returns it; if
     * this OID is not itself a standard node, the vector is returned unchanged.
     */
    Vector getStdNode(Vector vector) {
        String nodename = (String) jMibOps.stdNode.get(oid);
        StringTokenizer snmp = new StringTokenizer(oid, ".");
        int oidlength = snmp.countTokens();
        if (nodename != null) {
            Enumeration enumeration = jMibOps.stdNode.keys();
            while (enumeration.hasMoreElements()) {
                String key = (String) enumeration.nextElement();
                // The prefix test alone would accept every descendant, so the token count below
                // keeps direct children only.
                if (key.startsWith(oid)) {
                    // keep only the direct children of this node
                    StringTokenizer st = new StringTokenizer(key, ".");
                    int keyLength = st.countTokens();
                    if (keyLength == oidlength + 1)
                        vector.addElement(new JdbcMibNode(moduleName,
                            (String) jMibOps.stdNode.get(
                                key), key, "OID",
                            jMibOps));

                }
            }
        }
        return vector;
    }

    /**
     * Parses the last arc as a long; sort compares with this so large arcs keep their order.
     */
    long getSubID() {
        return new Long(oid.substring(oid.lastIndexOf(".") + 1,
            oid.length())).longValue();
    }

    /**
     * Same last arc truncated to int, so arcs above Integer.MAX_VALUE wrap.
     */
    public int getSubid() {
        return new Long(oid.substring(oid.lastIndexOf(".") + 1,
            oid.length())).intValue();
    }

    /**
     * Tables (OTT) and rows (OTR) never have a syntax; other nodes get a JdbcLeafSyntax only when
     * their SYNT column holds something other than the text null.
     */
    public LeafSyntax getSyntax() {
        try {
            if (macroType.equals("OTT") || macroType.equals("OTR")) {
                return null;
            }
            String syntaxString = "SELECT SYNT FROM " + tableName + "OBJECTTYPETABLE " +
                "WHERE OID ='" + escapeLiteral(oid) + "'";
            rs = jMibOps.executeQuery(syntaxString);
            if (rs.next()) {
                if (rs.getString("SYNT").equals("null"))
                    return null;
                return new JdbcLeafSyntax(moduleName, oid, jMibOps);
            } else {
                return null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Only tables (OTT) have items. SEQVAL holds entries separated by pipes, each a name followed
     * by a plus sign and more text; only the name part is kept, e.g. ifIndex+INTEGER gives
     * ifIndex.
     */
    public Vector getTableItems() {
        Vector tableItems = null;
        if (!macroType.equals("OTT"))
            return null;
        String seqname = getTableSequence();
        try {
            if (seqname != null) {
                queryString = "SELECT SEQVAL FROM " + tableName + "SEQTABLE " +
                    "WHERE SEQID='" + escapeLiteral(getTableSequence()) + "'";
                rs = jMibOps.executeQuery(queryString);
                if (rs.next()) {
                    tableItems = new Vector();
                    StringTokenizer st = new StringTokenizer(rs.getString("SEQVAL"),
                        "|");
                    while (st.hasMoreTokens()) {
                        String item = st.nextToken();
                        tableItems.addElement(item.substring(0,
                            item.indexOf("+")));
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return tableItems;
    }

    /**
     * Same SYNT lookup as getRowName, used here as the key into SEQTABLE.
     */
    public String getTableSequence() {
        try {
            if (!macroType.equals("OTT")) {
                return null;
            }
            queryString = "SELECT SYNT FROM " + tableName + "OBJECTTYPETABLE " +
                "WHERE OID='" + escapeLiteral(oid) + "'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                String rowName = rs.getString("SYNT");
                return rowName;
            } else {
                return null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A found unit is wrapped in double quotes; no row or a failure gives an empty string.
     */
    public String getUnits() {
        try {
            queryString = "SELECT UNITVAL FROM " + tableName + "UNITTABLE " +
                "WHERE  OID='" + escapeLiteral(oid) +
                "'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                return "\"" + rs.getString("UNITVAL") + "\"";
            } else
                return "";
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A pure string-prefix test on the OIDs, so a node counts as its own ancestor.
     */
    public boolean isAncestorOf(JdbcMibNode node) {
        return node.oid.startsWith(oid);
    }

    /**
     * The mirror of isAncestorOf, also a string-prefix test that includes the node itself.
     */
    public boolean isDescendentOf(JdbcMibNode node) {
        return oid.startsWith(node.oid);
    }

    /**
     * True when DEFVAL contains IMPLIED anywhere; no row or a failure gives false.
     */
    public boolean isImplied() {
        try {
            queryString = "SELECT DEFVAL FROM " + tableName + "OBJECTTYPETABLE " +
                "WHERE OID='" + escapeLiteral(oid) + "'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                if (rs.getString("DEFVAL").indexOf("IMPLIED") == -1) {
                    return false;
                } else
                    return true;

            } else {
                return false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when any dependency row lists this node name between pipes in IMPORTEDNODES; an
     * SQLException is ignored and gives false.
     */
    public boolean isImportedNode() {
        try {
            queryString = "SELECT DEPENDANTMODULENAME  FROM " + tableName + "DEPENDANCYTABLE " +
                "WHERE IMPORTEDNODES LIKE '%|" + escapeLiteral(nodeName) + "|%'";
            rs = jMibOps.executeQuery(queryString);

            if (rs.next()) {
                return true;
            } else {
                return false;
            }
        } catch (SQLException e) {
        }
        return false;
    }

    /**
     * False when this node is not a table or has no sequence; otherwise a plain contains test on
     * the item names.
     */
    public boolean isInCurrentTable(String nodeName) {
        Vector tableItems = getTableItems();
        if (tableItems != null)
            return getTableItems().contains(nodeName);
        else
            return false;
    }

    /**
     * Leaf status depends only on getSyntax, so tables and rows never count as leaves.
     */
    public boolean isLeaf() {
        LeafSyntax leafsyntax = getSyntax();
        if (leafsyntax != null)
            return true;
        else
            return false;
    }

    public boolean isReadable() {
        try {
            queryString = "SELECT ACCSS FROM " + tableName + "OBJECTTYPETABLE " +
                "WHERE OID='" + escapeLiteral(oid) + "'";
            rs = jMibOps.executeQuery(queryString);
            String access = "";
            if (rs.next()) {
                access = rs.getString("ACCSS");
            }
            // A missing row leaves access empty, so the node reads as not readable rather than
            // throwing.
            if (access.equals("read-only") || access.equals("read-create") ||
                access.equals("read-write"))
                return true;
            else
                return false;

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A scalar is an OT node whose parent has no index names, so each call also queries the
     * parent.
     */
    public boolean isScalar() {
        if (macroType.equals("OT") && !isTableColumn())
            return true;
        else
            return false;
    }

    public boolean isTable() {
        if (macroType.equals("OTT"))
            return true;
        else
            return false;
    }

    /**
     * A node counts as a column when its parent resolves and reports index names; getIndexNames
     * returns non-null only for table rows.
     */
    public boolean isTableColumn() {
        MibNode parentNode = getParent();
        if (parentNode == null)
            return false;
        Vector indexNames = parentNode.getIndexNames();
        if (indexNames != null)
            return true;
        else
            return false;

    }

    public boolean isTableEntry() {
        if (macroType.equals("OTR"))
            return true;
        else
            return false;
    }

    /**
     * write-only, read-write and read-create count as writable; any other text, a missing row or a
     * failure give false.
     */
    public boolean isWriteable() {
        try {
            queryString = "SELECT ACCSS FROM " + tableName + "OBJECTTYPETABLE " +
                "WHERE OID='" + escapeLiteral(oid) + "'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                String access = rs.getString("ACCSS");
                if (access.equals("write-only") || access.equals("read-write") ||
                    access.equals("read-create"))
                    return true;
                else
                    return false;
            } else {
                return false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the raw ACCSS text, with stored null text, a missing row or a failure all giving
     * null; getAccess maps this text to a number.
     */
    public String printAccess() {
        try {
            queryString = "SELECT ACCSS FROM " + tableName + "OBJECTTYPETABLE " +
                "WHERE OID='" + escapeLiteral(oid) + "'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                String access = rs.getString("ACCSS");
                if (access.equals("null"))
                    return null;
                else
                    return access;
            } else {
                return null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tries the DESCR column of OGNGNTTABLE first for every type, falling back to getDescription
     * when the value is null text, the row is missing or the query fails.
     */
    public String printDescription() {

        try {
            if (macroType.equals("AC") ||
                macroType.equals("MC")) {
                queryString = "SELECT DESCR FROM " +
                    tableName + "OGNGNTTABLE " +
                    "WHERE OID='" + escapeLiteral(oid) +
                    "'";
            } else {
                queryString = "SELECT DESCR FROM " +
                    tableName + "OGNGNTTABLE " +
                    "WHERE OID='" + escapeLiteral(oid) +
                    "'";
            }
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                String desc = rs.getString("DESCR");
                if (desc.equals("null"))
                    return getDescription();

                else {
                    desc = desc.replace('\226', '#');
                    desc = desc.replace('\310', '\'');
                    return desc;
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return getDescription();
    }

    public Vector printIndex() {
        return getIndexNames();
    }

    /**
     * Tries ACMCTABLE for AC and MC nodes and OGNGNTTABLE otherwise, falling back to getReference
     * on null text, no row or failure; a found value is quoted as getReference does.
     */
    public String printReference() {
        try {
            if (macroType.equals("AC") ||
                macroType.equals("MC")) {
                queryString = "SELECT REF FROM " +
                    tableName + "ACMCTABLE " +
                    "WHERE OID='" + escapeLiteral(oid) +
                    "'";

            } else {
                queryString = "SELECT REF FROM " +
                    tableName + "OGNGNTTABLE " +
                    "WHERE OID='" + escapeLiteral(oid) +
                    "'";

            }
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                String refrences = rs.getString("REF");
                if (refrences.equals("null"))
                    return getReference();
                else
                    return "\"" + refrences + "\"";
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return getReference();
    }

    /**
     * Tries OGNGNTTABLE first and falls back to getStatus, which picks the table by macro type.
     */
    public String printStatus() {
        try {
            queryString = "SELECT STAT FROM " +
                tableName + "OGNGNTTABLE " +
                "WHERE OID='" + escapeLiteral(oid) +
                "'";
            rs = jMibOps.executeQuery(queryString);
            if (rs.next()) {
                return rs.getString("STAT");
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return getStatus();
    }

    /**
     * Overrides the database default for later getDefval calls; passing null restores the database
     * lookup.
     */
    public void setDefval(String defval) {
        this.defval = defval;
    }

    /**
     * Changes only the module name; tableName still holds the prefix resolved at construction.
     */
    void setMibModuleName(String name) {
        moduleName = name;
    }

    /**
     * Doubles single quotes so a value stays inside the quoted SQL literals built above; null
     * passes through unchanged.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Bubble sort in place by last sub-identifier, ascending; sub-identifiers 3, 1, 2 end as 1, 2,
     * 3, and the same vector is returned.
     */
    Vector sort(Vector vector) {
        int vsize = vector.size();
        for (int i = 0; i < vsize - 1; i++)
            for (int j = 0; j < (vsize - 1 - i); j++) {
                JdbcMibNode node1 = (JdbcMibNode) vector.elementAt(j);
                JdbcMibNode node2 = (JdbcMibNode) vector.elementAt(j + 1);
                if (node2.getSubID() < node1.getSubID()) {
                    vector.set(j, node2);
                    vector.set(j + 1, node1);
                }

            }

        return vector;

    }

    /**
     * The node name alone is the text form, as with getLabel.
     */
    public String toString() {
        return nodeName;
    }

    /**
     * Builds a multi-line summary with labels localized through SnmpUtils.getString, running one
     * or more queries for each field; nulls print as the word null.
     */
    public String toTagString() { // short tag view
        StringBuffer nodeBuffer = new StringBuffer();
        nodeBuffer.append(SnmpUtils.getString("Node OID:") + " " + getOIDString());
        nodeBuffer.append("\n" + SnmpUtils.getString("Syntax:") + " " + getSyntax());
        nodeBuffer.append(", " + SnmpUtils.getString("Access:") + " " + printAccess());
        nodeBuffer.append(", " + SnmpUtils.getString("Status:") + " " + getStatus());
        nodeBuffer.append("\n" + SnmpUtils.getString("Description:") + " " + getDescription() + "\n");
        nodeBuffer.append(SnmpUtils.getString("Reference:") + " " + getReference());
        nodeBuffer.append(", " + SnmpUtils.getString("Index:") + " " + getIndexNames());
        nodeBuffer.append("\n" + SnmpUtils.getString("TableItems:") + " ");
        // The items line lists getTableItems only when tableItems is non-null; otherwise the label
        // is left with no items after it.
        if (tableItems != null) {
            Enumeration items = getTableItems().elements();
            while (items.hasMoreElements())
                nodeBuffer.append(" " + (String) items.nextElement());
        }
        return nodeBuffer.toString();
    }
}
