package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpCounter64;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpString;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class MibOperations implements Serializable, MIBConstants {

    boolean displayHintFlag = false;

    boolean throwFileNotFound = false;

    /**
     * Shared by all instances and filled by initialiseEquivname.
     */
    static final Hashtable equivName = new Hashtable();

    MibNode[] starters = new MibNode[3];

    boolean serializeMibs = false;

    boolean loadFromSerializedMibs = false;

    String sfName = "";

    boolean justParse = true;

    private byte[] writerVer = new byte[2];

    /**
     * Compared byte for byte with the two version bytes read in isVersionOk.
     */
    static final byte readerVer[] = { 0, 1 /* reader version */};

    Hashtable modules = new Hashtable(5);

    boolean toBytes = false;

    private boolean ignoreSpecificControlCodes = true;

    boolean isDescRead = true;

    Hashtable genericTcList = new Hashtable(10);

    public boolean jdbc = false;

    JdbcMibOperations jMibOps = null;

    public Statement stmt = null;

    boolean database = false;

    public boolean overWriteDataBase = false;

    Vector revisionFileNames = new Vector();

    boolean showImportedIndex = false;

    /**
     * If multiple revisions are enabled for the module's file, the module is
     * removed from the table under its old name and registered again under a
     * new revision name, and its nodes get the new module name. Otherwise a
     * module loaded from a revision file is removed from the table.
     */
    MibModule getRevisionModule(MibModule oldModule) {
        // When multiple revisions are on, the entry under the old name is removed before the
        // module is registered under the revision name; if no name can be derived, the module
        // stays out of the table.
        if (checkMultipleRevision(oldModule.filename)) {
            modules.remove(oldModule.name);
            String revisedName = getRevisionModuleName(oldModule.name);
            if (revisedName != null) {
                oldModule.name = revisedName;
                modules.put(revisedName, oldModule);
                Enumeration enuLabel = oldModule.nodeList.keys();
                while (enuLabel.hasMoreElements()) {
                    String keyLabel = (String) enuLabel.nextElement();
                    MibNode node = (MibNode) oldModule.nodeList.get(keyLabel);
                    // Nodes record their module name, so they are updated to match the new key;
                    // the put stores the same node under the same key.
                    node.moduleName = revisedName;
                    oldModule.nodeList.put(keyLabel, node);
                }
            }
        } else {
            if (revisionFileNames.contains(oldModule.filename)) {
                modules.remove(oldModule.getName());
            }
        }
        revertBack();
        return oldModule;
    }

    /**
     * Returns the revison module name for the particular module specified
     */
    String getRevisionModuleName(String prevModuleName) {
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
                if (index != -1) {
                    revisionSubstring = keyModuleName.substring(
                            index + 1,
                            keyModuleName.length());
                }
                // Now get the substring up to and including the last '-'
                keyModuleName = keyModuleName.substring(
                        0,
                        keyModuleName.lastIndexOf("-") + 1);
                // The match is by containment, so any loaded name that contains the previous name
                // before "-REVISION-" counts toward the highest value.
                if (keyModuleName.indexOf(prevModuleName) != -1
                        && keyModuleName.endsWith("-REVISION-")) {
                    // Means that there exists a module with REVISION;
                    // keep the highest revision value
                    try {
                        // Non-numeric suffixes are skipped by the catch below and do not change
                        // the count.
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
            // With no existing revisions the result ends in "-REVISION-1"; with
            // "IF-MIB-REVISION-1" and "IF-MIB-REVISION-3" loaded, "IF-MIB" gives
            // "IF-MIB-REVISION-4".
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

    public SnmpOID getSnmpOID(String oidStr) {
        if (oidStr != null && !oidStr.equals("")) {
            // With jdbc set, resolution is delegated entirely.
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
            char num = ((String) vec.firstElement()).charAt(0);
            if (!Character.isDigit(num)) {
                String sub = (String) vec.firstElement();
                node = getMibNode(sub, vec, i);
                if (node != null) {
                    // A node without syntax is not a leaf, so further labels such as in
                    // "iso.org.dod" are resolved one by one until a number or an unknown label is
                    // met.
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
                        // The first label names a leaf, so everything after it is treated as
                        // instance sub-ids.
                        i = 1;
                    }
                    Vector tmpOid = node.getOIDVector();
                    // Remaining tokens are appended unchanged to the node's numeric OID; for
                    // example, "sysDescr.0" becomes the node OID followed by "0".
                    for (int j = i; j < vec.size(); j++) {
                        tmpOid.addElement((String) vec.elementAt(j));
                    }
                    vec = tmpOid;
                }
            }
            if (node == null) {
                vec = toVector(oidStr);
                // Search in all the modules
                Enumeration enuModules = modules.elements();
                while (enuModules.hasMoreElements()) {
                    MibModule module = (MibModule) enuModules.nextElement();
                    node = module.getMibNode(vec);
                    if (node != null) {
                        int oidLength = node.getOID().length;
                        // A module node is accepted only if it covers the whole input or the next
                        // sub-id is numeric; otherwise the search moves on to the next module.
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
            if (node == null) {

                // Nothing matched by label or module lookup, so the string is resolved purely
                // numerically.
                return getNumericOID(oidStr);
            }

            String subId = null;
            long l = 0;
            int[] nOid = node.getOID();
            int[] oid = new int[vec.size()];
            System.arraycopy(nOid, 0, oid, 0, nOid.length);
            for (int j = nOid.length; j < oid.length; j++) {
                try {
                    subId = (String) vec.elementAt(j);
                    oid[j] = Integer.parseInt(subId);
                } catch (NumberFormatException nfe) {
                    try {
                        l = new Long(subId).longValue();
                        // Larger values cannot fit in an unsigned 32-bit sub-id, so the whole OID
                        // is rejected with null.
                        if (l <= 4294967295L) {
                            // Sub-ids from 2147483648 to 4294967295 keep the same 32-bit pattern,
                            // so they are stored as negative ints; for example, 4294967295 becomes
                            // -1 and 3000000000 becomes -1294967296.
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

    MibNode getStarterNode(int n) {
        // Only first sub-ids 0, 1 and 2 have a starter; anything else gives null.
        if (n <= 2 && n >= 0)
            return starters[n];
        return null;
    }

    MibNode getStarterNode(String label) {
        if (label.equals("iso"))
            return starters[1];
        if (label.equals("ccitt"))
            return starters[0];
        if (label.equals("joint-iso-ccitt"))
            return starters[2];
        return null;
    }

    private String getString(SnmpString snmpString, boolean toBytes) {
        // The instance settings take precedence over the toBytes argument.
        if (this.toBytes || this.displayHintFlag) {
            return snmpString.toByteString();
        }

        boolean printable = true;
        byte[] b = snmpString.toBytes();

        if (toBytes) {
            return snmpString.toByteString();
        }

        for (int i = 0, ilen = b.length; i < ilen; i++) {

            // Java bytes are signed, so values 128 to 255 are negative and also fail this test.
            // Newline, tab and carriage return count as printable only while
            // ignoreSpecificControlCodes is set.
            if ((b[i] < 32 || b[i] >= 127)
                    && (b[i] != '\n' && b[i] != '\t' && b[i] != '\r' || !ignoreSpecificControlCodes)) {
                printable = false;
                break;
            }
        }

        // An empty value has no failing byte and is returned as text.
        if (printable)
            return snmpString.toString();
        else
            return snmpString.toByteString();
    }

    public LeafSyntax getSyntaxByName(String tcName) {
        if (jdbc) {
            return jMibOps.getSyntaxByName(tcName);
        } else {
            LeafSyntax leafSyntax = (LeafSyntax) genericTcList.get(tcName);
            if (leafSyntax != null) {
                return leafSyntax;
            }
            // Generic types are checked first; among modules, the first one found in table order
            // wins, and that order is not defined.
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

    private String getVarString(SnmpVar var, boolean toBytes) {
        // The exact class is compared, so subclasses of SnmpString or SnmpCounter64 fall through
        // to their own toString.
        if (var.getClass() == SnmpString.class) {
            return getString((SnmpString) var, toBytes);
        } else if (var.getClass() == SnmpCounter64.class) {
            // Counter64 is rendered in base 10.
            return ((SnmpCounter64) var).toString(10);
        } else {
            return var.toString();
        }
    }

    void getmodulenamedefinition(String filename) throws MibException,
            IOException, FileNotFoundException {
        if (filename == null || filename.equals("")) {
            throw new IOException();
        }
        InputStream is = null;
        // Backslashes become slashes so Windows paths also work as resource names.
        filename = filename.replace('\\', '/');
        if (filename.indexOf("http://") < 0) {
            URL url = null;
            try {
                // Load by class loader
                url = getClass().getClassLoader().getResource(filename);
            } catch (NullPointerException npe) {
                url = ClassLoader.getSystemResource(filename);
            }
            if (url != null) {
                is = url.openStream();
            }
            // A file is tried only when no class-path resource is found.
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
        this.jMibOps = new JdbcMibOperations(driver, url, username, password,
                this);
        this.stmt = this.jMibOps.stmt;
        // The multiple-revision setting is passed to the JDBC side only if it is already set when
        // this runs.
        if (isMultipleRevision()) {
            jMibOps.setMultipleRevision(getMultipleRevision());
        }
    }

    static void initialiseEquivname() {
        // Keys that repeat keep the last name put: 0x42 ends up as "Gauge32" and 0x40 as
        // "NetworkAddress".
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

    private void initialiseRoots() {
        MibNode temp = new MibNode();
        temp.subid = 0;
        temp.label = "ccitt";
        // A new int array is zero-filled, so ccitt's single sub-id is 0.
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

    void initialiseSyntaxes() {
        RangeList nRange = new RangeList(1, false);
        nRange.preDefinedRange = true;
        // Both range calls pass the upper bound first.
        nRange.addRange(2147483647L, -2147483648L);

        RangeList pRange = new RangeList(1, false);
        pRange.addRange(4294967295L, 0);
        pRange.preDefinedRange = true;
        LeafSyntax temp;

        int i = 0;
        // The first two numeric names get the signed 32-bit range and the next seven get 0 to
        // 4294967295; their tags run from 0x40 to 0x48.
        for (; i < 2; i++) {
            temp = new LeafSyntax(i | 0x40, numericStr[i], nRange);
            genericTcList.put(temp.getName(), temp);
        }
        for (; i < 9; i++) {
            temp = new LeafSyntax(i | 0x40, numericStr[i], pRange);
            genericTcList.put(temp.getName(), temp);
        }

        // Counter64 must be one of the nine names above, or this lookup yields null and setRange
        // cannot be called.
        temp = (LeafSyntax) genericTcList.get("Counter64");
        ((LeafSyntax) temp).setRange(null);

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
        // Compiled MIBs are loaded whenever justParse is false.
        return !(justParse);
    }

    public boolean isLoadFromDatabase() {
        return database;
    }

    public boolean isLoadFromSerializedMibs() {
        return loadFromSerializedMibs;
    }

    public boolean isMultipleRevision() {
        // Multiple revisions count as enabled whenever the revision string is non-empty.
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

    boolean isStarterNode(MibNode node) {
        // Starters are matched by label only, and initialiseRoots must have filled all three slots
        // first.
        if (node.getLabel().equals(starters[0].getLabel())
                || node.getLabel().equals(starters[1].getLabel())
                || node.getLabel().equals(starters[2].getLabel())) {
            return true;
        } else {
            return false;
        }
    }

    boolean isVersionOk(DataInputStream is, DataInputStream fis)
            throws IOException {
        // Mismatched versions are only logged; the method always returns true.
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

}
