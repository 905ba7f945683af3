package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class MibOperations implements Serializable, MIBConstants {

    static boolean errMsg = false;

    boolean justParse = true;

    boolean overWrite = false;

    boolean overWriteCMI = false;

    String searchPath = null;

    Vector moduleNameVector = null;

    Hashtable modules = new Hashtable(5);


    private boolean ignoreSpecificControlCodes = true;




    /**
     * Hashtable containing import list for each module (used to resolve
     * symbols).
     */

    Hashtable globalImports = null;

    public boolean jdbc = false;

    JdbcMibOperations jMibOps = null;

    public boolean overWriteDataBase = false;

    byte dbType = 1;

    public String multipleRevision = "";

    Vector multipleRevisionModuleNames = new Vector();

    void getAugInfo() {

        Enumeration keys = modules.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            MibModule module = (MibModule) modules.get(key);
            getAugInfo(module);
        }
    }


    /**
     * Runs only after all modules are loaded, since augmentStr is looked up across every module.
     * The augmenting node then shares the same indexNames reference as the node it augments. An
     * unresolvable augmentStr leaves augmentNode null, and reading its indexNames then throws.
     */
    void getAugInfo(MibModule module) {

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

        if (pdu.getErrstat() == 0) { // No Error
            // The version-1 branch reports per-varbind error indices even when the PDU-level
            // status is 0.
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
            buf.append("Error Status: " + SnmpException.exceptionString((byte) pdu.getErrstat()) + "\n");
            buf.append("Error Index: " + pdu.getErrindex() + "\n");
            if (pdu.getErrindex() > 0) {
                // The PDU's error index is 1-based, while getObjectID is 0-based, hence the -1. An
                // index of 0 names no object.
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
        MibNode node = getMibNode(oid);
        if (node == null)
            return null;
        return getInstanceString(oid, node);
    }

    /**
     * Strips the node's numbered OID from the front of oid purely by length; the prefix is not
     * compared, so the caller must pass the node that oid belongs to. Example: node
     * .1.3.6.1.2.1.2.2.1.2 with oid .1.3.6.1.2.1.2.2.1.2.5 gives ".5". Returns null when oid is
     * shorter than the node OID.
     */
    public String getInstanceString(SnmpOID oid, MibNode node) {
        if (node == null)
            return null;
        String valOID = node.getNumberedOIDString();
        String oidStr = oid.toString();
        if (oidStr.length() < valOID.length())
            return null;
        return (oidStr.substring(valOID.length()));
    }

    public LeafSyntax getLeafSyntax(SnmpOID oid) {
        MibNode node = getMibNode(oid);
        if (node != null)
            return node.getSyntax();
        return null;
    }

    public MibModule getMibModule(MibNode node) {
        if (node == null)
            return null;
        // In database mode, lookups go to jMibOps and the in-memory modules table is not
        // consulted.
        if (jdbc == true) {
            return jMibOps.getMibModule(node.getModuleName());
        }
        return getMibModule(node.getModuleName());
    }

    public MibModule getMibModule(String moduleName) {
        if (jdbc == true) {
            return jMibOps.getMibModule(moduleName);
        }
        if (moduleName == null)
            return null;
        // Modules that are loaded but not yet resolved are treated as absent.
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

    public MibNode getMibNode(SnmpOID oid) {
        if (oid == null)
            return null;
        if (jdbc == true) {
            return jMibOps.getMibNode(oid);
        }
        MibNode n1 = null;
        int maxlen = 0;
        // Longest-match search across all modules. A match as long as the OID, or a match that is
        // a leaf (non-null syntax), is taken at once. Otherwise the longest partial match seen so
        // far is kept. Example: for .1.3.6.1.2.1.1.1.0 (10 parts), a 9-part leaf node is accepted
        // at once and the search stops. Modules are visited in Hashtable order, so when two
        // modules match, the result depends on that order.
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
                    n1 = n2;
                    break;
                } else if (n2.syntax != null) {
					/*
					 * Got a match till a leaf. First chance, take it.
					 */
                    n1 = n2;
                    break;
                }

				/* Chuck the result if there is a longer one somewhere */
                if (len > maxlen) {
                    maxlen = len;
                    n1 = n2;
                }
            }
        }
        return n1;
    }


    public MibNode getMibNode(String nodeName) {
        if (nodeName == null)
            return null;
        if (jdbc == true) {
            return jMibOps.getMibNode(nodeName);
        }
        Vector subIndex = null;
        int index = 0;
        MibNode node = getMibNode(nodeName, subIndex, index);
        return (node != null) ? node : null;
    }

    public MibNode getMibNode(String nodeName, String moduleName) {
        MibModule module = getMibModule(moduleName);
        if (module != null)
            return module.getMibNodeByName(nodeName);
        else return null;
    }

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
            // A node with this label is returned only when findCorrectNode gives false. Otherwise
            // the search moves on to the next module.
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
            // The first module that resolves the indices wins; no longest-match check is made
            // here.
            if ((m = module.getMibNode(indices)) != null) {
                return m;
            }
        }
        return null;
    }

    public String getMibPath() {
        return searchPath;
    }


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

                    // Traps defined under .1.3.6.1.2.1.11 are matched on the generic number alone,
                    // and only when the caller's enterprise has the same string form as
                    // SnmpOID("11"). Every other trap needs an equal enterprise, generic 6 and a
                    // specific number equal to the trap value. A null enterpriseOid never matches.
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

    MibModule getModuleFromGlobalImports(String s) {
        if (globalImports != null) {
            Enumeration e = globalImports.keys();

            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                // Skips the import list stored under s itself, so a module is found only through
                // another module's imports.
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
     * Returns the module name for a file, URL or resource. A compiled .cmi is read through its
     * header. A .cds always gives null. Any other file is scanned as MIB text. Each call replaces
     * moduleNameVector.
     */
    public String getModuleNameDefinition(String oid) throws MibException, IOException, FileNotFoundException {
        String currentToken;
        boolean definitions = false;
        moduleNameVector = new Vector();
        if (oid == null || oid.equals("")) return null;
        oid = oid.replace('\\', '/');
        // In database mode without overwrite, a bare name with no slash or dot is already a module
        // name and is returned unchanged.
        if (jdbc == true && overWriteDataBase == false && oid.indexOf("/") == -1 && oid.indexOf("\\") == -1 && oid.indexOf(".") == -1) {
            return oid;
        }
        URL u;
        if (oid.startsWith("\"") && oid.endsWith("\"")) {
            oid = oid.substring(1, oid.length() - 1);
        }
        String cmiFile = oid;
        String filename = oid;
        if (!cmiFile.endsWith(".cmi")) {
            cmiFile += ".cmi";
        }
        // Module name taken from the path, e.g. "mibs/RFC1213-MIB.my" gives "RFC1213-MIB" (cut at
        // the first dot).
        int index = oid.lastIndexOf("/");
        if (index != -1) {
            filename = oid.substring(index + 1, oid.length());
        }

        index = filename.indexOf(".");
        if (index != -1) filename = filename.substring(0, index);

        InputStream inputStream = null;
        if (oid.indexOf("http://") >= 0) {
            // When CMI files may be reused, an existing .cmi next to the source short-circuits to
            // the file-derived name without reading anything.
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
                // Lookup order: class loader resource for the .cmi, then the plain file path. If
                // the path step throws NullPointerException, system resources are tried instead,
                // and finally FileInputStream.
                if (justParse == false && overWriteCMI == false) {
                    try {
                        URL cmiUrl = getClass().getClassLoader().getResource(cmiFile);
                        if (cmiUrl != null) {
                            return filename;
                        }
                    } catch (Exception e) {
                    }
                }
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
                    // Rethrown with the requested path as the message.
                    throw new FileNotFoundException(oid);
                }
            }
        }
        if (oid.endsWith(".cmi") || oid.endsWith(".CMI")) {
            DataInputStream dis = new DataInputStream(inputStream);
            // A .cmi whose version check fails yields null, not an exception.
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
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Blank lines and "--" comment lines are skipped before looking for DEFINITIONS.
                if (line.indexOf(",\t\r\n\f") != -1 || line.equals("") || line.startsWith("--")) {
                    continue;
                }
                // The module name is the first token on a line containing DEFINITIONS. Every such
                // name is collected, but only the first is returned.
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
     * Example: "mibs\\IF-MIB.cmi\"" gives "IF-MIB". The directory part, the .cmi or .CMI extension
     * and one trailing quote are removed.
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

    /**
     * Built once and cached after that; an empty result is rebuilt on the next call. Entries in
     * multipleRevision are split on spaces or '|', e.g. "a.mib|b.mib". Files that throw are
     * silently left out, so the result can be shorter than the entry list.
     */
    Vector getMultipleRevisionModuleNames() {
        if (multipleRevisionModuleNames.size() > 0)
            return multipleRevisionModuleNames;
        String temp = getMultipleRevision();
        StringTokenizer st1 = new StringTokenizer(temp, " |");
        String currentModuleNameFile = "";
        String currentModuleName = "";
        while (st1.hasMoreTokens()) {
            currentModuleNameFile = st1.nextToken();
            try {
                currentModuleName = getModuleNameDefinition(currentModuleNameFile);
                multipleRevisionModuleNames.addElement(currentModuleName);
            } catch (Exception ex) {
            }
        }
        return multipleRevisionModuleNames;
    }

    public MibNode getNearestNode(SnmpOID oid) {
        if (jdbc == true) {
            return jMibOps.getNearestNode(oid);
        }
        MibNode n1 = null;
        int maxlen = 0;
        // Same selection rules as getMibNode(SnmpOID), but uses each module's nearest-node lookup.
        // oid must not be null here.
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
                    n1 = n2;
                    break;
                } else if (n2.syntax != null) {
					/*
					 * Got a match till a leaf. First chance, take it.
					 */
                    n1 = n2;
                    break;
                }

				/* Chuck the result if there is a longer one somewhere */
                if (len > maxlen) {
                    maxlen = len;
                    n1 = n2;
                }
            }
        }
        return n1;
    }

    public Vector getNodesFromNames(Vector nodes) {
        Vector list = new Vector();
        Enumeration e = nodes.elements();
        while (e.hasMoreElements()) {
            String s = (String) e.nextElement();
            // "IMPLIED" is 7 characters. Unknown names add a null entry, so the result stays
            // aligned with the input positions.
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
        // Names may be separated by spaces, commas, tabs or line breaks.
        StringTokenizer st = new StringTokenizer(nodeList, " ,\n\r\t");
        while (st.hasMoreTokens())
            v.addElement(st.nextToken());
        return getNodesFromNames(v);
    }

    SnmpOID getNumericOID(String oid) {
        if (oid == null || oid.trim().equals("")) return null;
        SnmpOID id;
        id = new SnmpOID(oid);
        // A string SnmpOID cannot turn into a value gives null rather than an OID with no value.
        if (id.toValue() == null)
            return null;
        return id;
    }

    public boolean getOverwriteCMI() {
        return overWrite;
    }

}
