package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBParser;
import com.talletia.ums.uep.protocol.snmp.snmp2.SASClient;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.applet.Applet;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Loads MIB modules from files, compiled or serialized forms, or a database, and keeps the loaded
 * modules in modules, keyed by module name.
 */
public class MibOperations implements Serializable, MIBConstants
{
    static final String MIB_FILES_DIR = "deploy" + File.separator
            + "runtime" + File.separator
            + "platform" + File.separator
            + "uep-protocol-snmp";

    String extensionNames = "mib,txt,my";
    String[] extensionName = null;

    boolean extFlag = false;
    boolean throwFileNotFound = false;
    static boolean errMsg = false;
    boolean serializeMibs = false;
    boolean loadFromSerializedMibs = false;
    String sfName = "";
    String serializedFileName = "";
    boolean justParse = true;
    boolean overWrite = false;
    boolean overWriteCMI = false;
    String searchPath = null;
    static Vector standardNodes = null;
    String mibFileDir = null;
    Applet applet = null;
    Hashtable modules = new Hashtable(5);
    static int allowedLevel = 2;
    boolean toBytes = false;

    private boolean ignoreSpecificControlCodes = true;
    boolean isDescRead = true;
    Hashtable globalImports = null;
    public boolean jdbc = false;
    JdbcMibOperations jMibOps = null;
    public Statement stmt = null;
    boolean database = false;
    public boolean overWriteDataBase = false;
    byte dbType = 1;
    public String multipleRevision = "";

    boolean showImportedIndex = false;


    public void loadMibModules(Applet applet, String args) throws MibException,
            IOException, FileNotFoundException
    {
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
            if (args.endsWith(".cmi") || args.endsWith(".CMI"))
            {
                return;
            }
        }

        if (jdbc)
        {
            // Table cache entries from an earlier batch are cleared before any file of this batch
            // is processed.
            jMibOps.tableHash.clear();
        }

        setExtensionName();

        // A trailing marker keeps the global imports of the current load
        if (args.endsWith("&#$*@"))
        {
            args = args.substring(0, args.length() - 5);
            getModuleNameFromPath(args);

        }
        else
        {
            globalImports = new Hashtable(1);
        }

        this.applet = applet;

        String delim = "\" \t\n\r|";
        // Delimiters come back as tokens, so counter counts spaces and quotes as well as names.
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
                    // Every token consumed inside the quotes is counted, so the loop stops at
                    // countTokens. An empty pair "" is skipped.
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
                    // An unterminated quote runs out of tokens. The import table is dropped before
                    // the error is reported.
                    globalImports = null;
                    throw new FileNotFoundException(SnmpUtils
                            .getString("Error parsing quoted filename :") + " " + e);
                }
            }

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
            // This skips single delimiter tokens and the empty name from a quoted pair.
            if (delim.indexOf(filename) < 0)
            {
                // Only the file at the first token is loaded without the "@*$#&" suffix.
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
        // Prunes modules left empty by this batch.
        removeModules();
    }


    public void loadMibModules(String args) throws MibException, IOException,
            FileNotFoundException
    {

        if (args != null) args = args.trim();
        else return;

        if (args.length() <= 0){
            return;
        }


        if (overWriteCMI)
        {
            // Unlike the applet overload, which silently skips a .cmi file here, this overload
            // rejects it.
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
                if (temp.equals("\"")) continue;
                while (!temp.equals("\""))
                {
                    filename = filename + temp;
                    temp = st.nextToken();
                }
            }

            if (jdbc && delim.indexOf(filename) <= 0)
            {
                String temp = filename;
                filename = findFileName(filename);
                // findFileName returned null, so the name as given is used for the normal load.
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
            if (delim.indexOf(filename) < 0) loadMibModule(filename);
        }
        removeModules();
    }


    MibModule loadModule(InputStream is, InputStream is1, String filename)
            throws IOException, MibException
    {

        BufferedInputStream bfi = new BufferedInputStream(is);
        BufferedInputStream descBfi = new BufferedInputStream(is1);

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

        // An already registered module is returned as is when filename is non-null. A null
        // filename forces a fresh parse that replaces it.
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
        // The description streams are closed only when descriptions are being read.
        if (isReadDesc())
        {
            descDI.close();
            descBfi.close();
            is1.close();
        }

        return mibMod;
    }

    /**
     * Gives the module its own MibOperations that holds only the module and its imports. The
     * written object graph then leaves out this instance's other modules.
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
            // Only "/" counts as a separator, and the name is cut at its first dot.
            // "/x/RFC1213-MIB.txt" becomes "RFC1213-MIB.ser".
            sfName = tempStr.substring(tempStr.lastIndexOf("/") + 1);
            int markerCount = sfName.indexOf(".");
            if (markerCount != -1) sfName = sfName.substring(0, markerCount);
            sfName += ".ser";
        }
        // A name set with setSerializedMibFileName overrides the derived one.
        if (serializedFileName.trim().length() > 0) sfName = serializedFileName;
        else if (sfName == null)
        {
            tempStr = mibMod.name;
            sfName = tempStr + ".ser";
        }
        this.sfName = sfName;

        String previousModuleFileName = mibMod.filename;
        // No separator is inserted, so mibFileDir must already end with one.
        FileOutputStream fo = new FileOutputStream(mibFileDir + sfName);
        ObjectOutputStream ao = new ObjectOutputStream(fo);
        ao.writeObject(mibMod);
        ao.flush();
        fo.close();

        mibMod.filename = previousModuleFileName;
    }

    String readInitialisers(DataInputStream di)
            throws IOException
    {
        return readMibModuleName(di);
    }

    String readMibModuleName(DataInputStream di)
            throws IOException
    {
        String s = di.readUTF();
        debugPrint(SnmpUtils.getString("Module Name :") + s);
        return s;
    }

    /**
     * Maps an imported module name to the modules that import it. Repeated registrations are all
     * kept.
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

    void registerModule(MibModule mibMod)
    {
        modules.put(mibMod.getName(), mibMod);
    }

    /**
     * Empties the module's node list but leaves the module registered.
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
     * A module is removed only when it has no root nodes, no root node, no textual conventions and
     * no traps.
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
        Enumeration enumer = getMibModuleNames();
        String moduleName = "";
        String name = "";
        while (enumer.hasMoreElements())
        {
            name = (String) enumer.nextElement();
            // The revision marker is 7 characters long and is cut off at its first occurrence.
            if (name.endsWith("!##$##!"))
            {
                moduleName = name.substring(0, name.indexOf("!##$##!"));
                if (jdbc)
                {
                    // In database mode the stored name and moduleVector are renamed. The in-memory
                    // table keeps the suffixed key.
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
     * Recursively copies every module reachable through the space-separated import lists into
     * currModule's table. An import that is not loaded is skipped without notice.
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
                    // This clears mibOps on the shared module, so it stays null in this instance
                    // after serialization.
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


    public void setDatabaseName(byte type)
    {
        // Only types 1 to 3 are accepted. Any other value leaves dbType unchanged, 1 by default.
        if (type > 0 && type < 4)
        {
            dbType = type;
        }
        else System.err.println("setting the wrong database ");
    }

    /**
     * errMsg is static, so this affects every instance.
     */
    public void setDebug(boolean flag)
    {
        errMsg = flag;
    }

    public void setDebugMessageLevel(int level)
    {
        // allowedLevel is static and shared by all instances.
        allowedLevel = level;
    }

    static void setErrMsg(boolean errMsgFlag)
    {
        errMsg = errMsgFlag;
    }

    void setExtensionName()
    {
        if (!extFlag)
        {
            StringTokenizer st = new StringTokenizer(extensionNames,
                    ",.", false);
            // Index 0 holds an empty suffix and the rest hold dotted suffixes. The default
            // "mib,txt,my" gives {"", ".mib", ".txt", ".my"}.
            extensionName = new String[st.countTokens() + 1];
            extensionName[0] = "";
            int counter = 1;
            while (st.hasMoreTokens())
            {
                extensionName[counter++] = "."
                        + st.nextToken();
            }
            // Nothing here clears extFlag, so calls to setMibFileExtension after the first load do
            // not change extensionName.
            extFlag = true;
        }
    }

    public void setIgnoreSpecificControlCodes(boolean specConCode)
    {
        ignoreSpecificControlCodes = specConCode;
    }

    public void setLoadFromCompiledMibs(boolean load)
    {
        // Loading from compiled MIBs means not just parsing.
        justParse = !load;
    }

    public void setLoadFromDatabase(boolean value)
    {
        database = value;
        jdbc = value;

        // With a SAS client, jMibOps is created without a connection or statement. In either case
        // it is created only once.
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
            }
        }
    }

    public void setLoadFromSerializedMibs(boolean load)
    {
        loadFromSerializedMibs = load;
    }

    public void setMibFileExtension(String ext)
    {
        // The new extension is prepended. "asn" gives "asn,mib,txt,my".
        extensionNames = ext + "," + extensionNames;
    }

    public void setMibPath(String mibPath)
    {
        if (   null != mibPath
            && mibPath.length() > 0)
        {
            // Every entry gets a leading "|". "a|b" gives "|a|b". A null or empty argument keeps
            // the previous searchPath.
            searchPath = "";
            StringTokenizer st = new StringTokenizer(mibPath, "|");
            String usrDir = System.getProperty("user.dir");
            if (null != usrDir)
            {
                File userDirFile = new File(usrDir);
                String usrDirName = userDirFile.getName();
                // When the working directory's name starts with "ums-", each entry is made
                // relative to the canonical working directory plus MIB_FILES_DIR.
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

    public void setMultipleRevision(String multiRev)
    {
        if (jdbc)
        {
            jMibOps.setMultipleRevision(multiRev);
        }
        else multipleRevision = multiRev;
    }


    public void setOverwriteCMI(boolean flag)
    {
        // Both flags always move together.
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
     * Built once and shared, and synchronized so concurrent first calls fill it only once.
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
        long temp = (long) i;
        temp &= 0x7fffffff;
        if (i < 0)
        {
            temp += 0x80000000L;
        }
        return (Long.toString(temp));
    }

    public String toByteString(SnmpPDU pduToPrint)
    {
        // Nothing here resets toBytes, so later toString calls on this instance also get byte
        // output.
        toBytes = true;
        return toString(pduToPrint);
    }

    public String toByteString(SnmpVar var, SnmpOID oid)
    {
        toBytes = true;
        return toString(var, oid);
    }

    public String toByteString(SnmpVarBind vbToPrint)
    {
        toBytes = true;
        return toString(vbToPrint);
    }

    public String toShortString(SnmpOID oid)
    {
        return toShortString(oid, getMibNode(oid));
    }
}
