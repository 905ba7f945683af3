package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBParser;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.ParseException;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Loading state such as mibFileDir, searching and globalImports lives in instance fields.
 * loadMibModule is synchronized so that recursive import loads on one instance do not interleave
 * with other callers.
 */
public class MibOperations implements Serializable, MIBConstants
{
    public boolean jdbc = false;
    public boolean overWriteDataBase = false;

    static final String MIB_FILES_DIR = "deploy" + File.separator + "runtime" + File.separator + "platform"
            + File.separator + "uep-protocol-snmp";
    /**
     * Comma-separated extensions tried under the deploy directory. For example, "IF-MIB" is also
     * checked as IF-MIB.mib, IF-MIB.txt and IF-MIB.my.
     */
    String extensionNames = "mib,txt,my";
    String[] extensionName = null;
    Vector userLabel = null;
    boolean loadFromSerializedMibs = false;
    ImportResolver resolver;
    boolean justParse = true;
    boolean overWrite = false;
    boolean overWriteCMI = false;
    boolean isLoadedFromApplURL = false;
    String mibFileName = null;
    String searchPath = null;
    String mibFileDir = null;

    private boolean searching = false;
    Vector moduleNameVector = null;

    Hashtable modules = new Hashtable(5);
    Hashtable globalImports = null;

    /**
     * Must be set whenever jdbc is true; every database path dereferences it without a check.
     */
    JdbcMibOperations jMibOps = null;

    /**
     * Loads a MIB module from a file, a URL or a class path resource, either parsing the MIB or reading
     * its compiled (.cmi/.cds) form, and then loads and resolves the modules it imports.
     */
    public synchronized MibModule loadMibModule(String mibFile)
        throws MibException, IOException, FileNotFoundException
    {
        // Null or blank names return null instead of throwing.
        if (mibFile == null)
            return null;

        // To handle NULL, blank string
        mibFile = mibFile.trim();
        if (mibFile.length() < 1)
            return null;

        // With overWriteCMI set, a .cmi name is refused outright.
        if (overWriteCMI && (mibFile.endsWith(".cmi") || mibFile.endsWith(".CMI")))
        {
            throw new MibException(SnmpUtils.getString("Could not parse the .cmi File"));
        }

        // A .cds file holds descriptions that go with a .cmi. Outside parse mode it cannot be
        // loaded on its own.
        if ((!justParse) && (mibFile.endsWith(".cds") || mibFile.endsWith(".CDS")))
        {
            throw new MibException(SnmpUtils.getString("The .cds file could not be loaded."));
        }

        if (jdbc)
        {
            // tableHash is cleared at the start of every load, so entries from an earlier load do
            // not carry over.
            jMibOps.tableHash.clear();
        }

        String mibFileName_beforeParse = mibFile;
        // When the working directory name starts with "ums-", a relative name is first tried under
        // the deploy directory below it. For example, user.dir /opt/ums-server and "IF-MIB" give
        // /opt/ums-server/deploy/runtime/platform/uep-protocol-snmp/IF-MIB.
        String userDirValue = System.getProperty("user.dir");
        if (userDirValue != null)
        {
            File userDir = new File(userDirValue);
            String userDirName = userDir.getName();
            if (userDirName.startsWith("ums-") == true)
            {
                    // getCanonicalPath can throw IOException, which propagates out of this method.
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
    
                    // The deploy path is kept if either the bare name or the name plus any
                    // extension from extensionNames exists there. The kept path carries no
                    // extension.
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
        setExtensionName();

        if (isMultipleRevision())
        {
            changeModuleName();
        }

        // Serialized loads return here, so they skip the markers, the search path and import
        // resolution.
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

        // The two five-character suffixes are internal markers and are stripped here before
        // anything else. "&#$*@" is appended by the recursive import loads further down. "@*$#&"
        // marks a nested load that reuses the current globalImports without the module-name check.
        // Any other name counts as a top-level load.
        if (mibFile.endsWith("@*$#&"))
        {
            mibFile = mibFile.substring(0, mibFile.length() - 5);
        }
        else if (mibFile.endsWith("&#$*@"))
        {
            // Marker for a module loaded while resolving the imports of another module.
            mibFile = mibFile.substring(0, mibFile.length() - 5);
            String findFName = findFileName(mibFile);
            // The expected module name is taken from the path before findFileName may replace it.
            moduleNameFromImport = getModuleNameFromPath(mibFile);
            if (findFName != null)
                mibFile = findFName;
        }
        else
        {
            jTopLevelMibLoad = true;
            // Only a top-level load gets a fresh import table. Nested loads add to this same
            // table, so a single top-level call collects the imports of the whole tree.
            globalImports = new Hashtable(1);
        }

        // To handle mibs present with white spaces in their names.
        if (mibFile.startsWith("\"") && mibFile.endsWith("\""))
        {
            mibFile = mibFile.substring(1, mibFile.length() - 1);
        }

        // Backslashes become slashes so that the directory split on "/" also works for Windows
        // paths.
        mibFile = mibFile.replace('\\', '/');

        if (mibFile.lastIndexOf("/") != -1)
        {
            mibFileDir = mibFile.substring(0, mibFile.lastIndexOf("/") + 1);

        }
        else
        {
            mibFileDir = "./";
        }

        String mibModuleName = "";

        if (jdbc)
        {
            if (searchPath != null)
            {
                String originalMib = mibFile;
                // findFile signals "not found" with an empty string rather than null.
                mibFile = findFile(mibFile);
                if (mibFile.equals(""))
                {
                    throw new FileNotFoundException(SnmpUtils.getString("The File is not found in the SearchPath specified :" + originalMib)) ;
                }
            }
            mibModuleName = getModuleNameDefinition(mibFile);

            // mibModuleName ends up as the last entry of moduleNameVector. With overWriteDataBase
            // set, every listed module is deleted from the database before loading.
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

        boolean isCmiFile = mibFile.endsWith(".cmi") || mibFile.endsWith(".CMI");

        if (searchPath != null)
        {
            // The current directory is always searched first. For example, "mibs|/opt/mibs"
            // becomes "./|mibs|/opt/mibs". A value that already contains "./|" anywhere is left as
            // it is.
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

                    try
                    {
                        // If the name can already be read as given, it is used unchanged for every
                        // search-path entry. Only when that read throws is the path entry
                        // prefixed.
                        getmodulenamedefinition(mibFile);
                        finalMibFile = mibFile;
                    }
                    catch (Exception exception)
                    {
                        finalMibFile = path.concat(mibFile);
                    }

                    mibFileDir = finalMibFile.substring(0, finalMibFile.lastIndexOf("/") + 1);

                    if (justParse)
                    {
                        // To set path and file name of mib file being parsed.
                        String parsedMibFileName = finalMibFile;

                        try
                        {
                            if (jdbc)
                            {
                                String mibModuleName_beforeParsing = getModuleNameDefinition(parsedMibFileName);
                                // Unless overWriteDataBase is set, a module already stored in the
                                // database is returned from there without parsing the file.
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
                        // In compiled mode, <name>.cmi is tried first, then <dir><module
                        // name>.cmi. sameNames records that the file name and module name differ,
                        // so the .cds is then looked up by module name as well.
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

                        // The source is recompiled when no .cmi exists or overWrite is set. The
                        // parser's output is read from mibFileDir under the module name, not under
                        // the file name.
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

                        if (isReadDesc())
                        {
                            if (!parsedMibModuleCds)
                            {
                                if (sameNames)
                                {
                                    if (isCmiFile)
                                    {
                                        // Strips ".cmi" (four characters) and appends ".cds". For
                                        // example, "mibs/IF-MIB.cmi" becomes "mibs/IF-MIB.cds".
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
                    // A MibException, such as a parse error, stops the search at once. Any other
                    // failure, including a missing file, moves on to the next search-path entry.
                    if (exception instanceof MibException)
                    {
                        throw new MibException(exception.getMessage());
                    }

                    // not found in this path, search the next one
                    continue;
                }
            }
            // The directory is cleared after a search-path load. Imports are then loaded by bare
            // module name and found through the search path again, not relative to this file.
            mibFileDir = "";
            if (searching)
                throw new FileNotFoundException(SnmpUtils.getString("Couldn't find file in search path specified:")
                        + " " + mibFile);
        }
        else
        {
            // Without a search path, the lookup falls through several steps until one opens a
            // stream. First the local file with each extension, or the class-relative resource for
            // compiled files. Then the name read as a URL. Then, in compiled mode only, the URL is
            // parsed into ./tmp. Then a plain file, and finally a class loader resource.
            try
            {
                if (justParse)
                {
                    URL url = null;
                    for (int i = 0; i < extensionName.length; i++)
                    {
                        try
                        {
                            // File.toURL does not check that the file exists. A missing file only
                            // fails at openStream below, which falls to the outer catch.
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
                        url = this.getClass().getResource(mibFile + ".cmi");
                    }
                    else
                    {
                        url = this.getClass().getResource(mibFile);
                    }
                    if (url == null)
                    {
                        URL url1 = this.getClass().getResource(mibFile);
                        // fails here when the resource itself cannot be opened
                        url1.openStream();

                        cmiFile = mibFileDir + getModuleNameDefinition(url1.toString());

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
                        // Replaces the last three characters, "cmi", with "cds". For example,
                        // ".../IF-MIB.cmi" becomes ".../IF-MIB.cds".
                        String cdsName = url.toString().substring(0, url.toString().length() - 3);
                        cdsName += "cds";
                        URL url1 = this.getClass().getResource(cdsName);

                        cdsStream = url1.openStream();
                    }
                }
            }
            catch (Exception exception1)
            {
                try
                {

                    if (justParse)
                    {
                        URL url = new URL(mibFile);
                        String sProtocol = url.getProtocol();
                        // Only http URLs go through validateUrl before reading. Other protocols
                        // are opened directly.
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
                        // The directory of the URL becomes the base for imports, so imported
                        // modules are fetched from the same location.
                        mibFileDir = urlString.substring(0, urlString.lastIndexOf("/") + 1);

                    }
                    else
                    {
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
                            URL url1 = new URL(mibFile);
                            url1.openStream();

                            cmiFile = mibFileDir + getModuleNameDefinition(url1.toString());
                            url = new URL(cmiFile + ".cmi");
                            inp = url.openStream();
                        }
                        String emp = url.toString();
                        mibFileDir = emp.substring(0, emp.lastIndexOf("/") + 1);
                        if (isReadDesc())
                        {
                            String cdsName = url.toString().substring(0, url.toString().length() - 3);

                            cdsName += "cds";
                            URL url1 = new URL(cdsName);

                            cdsStream = url1.openStream();
                        }

                    }
                }
                catch (Exception exception2)
                {
                    try
                    {
                        if (justParse)
                        {
                            // Parse mode skips the URL compile step by jumping straight to the
                            // next fallback.
                            throw new Exception();
                        }
                        URL url = null;
                        url = new URL(mibFile);
                        url.openStream();
                        // A MIB reached by URL in compiled mode is compiled, and the output is
                        // read back from ./tmp under the module name. isLoadedFromApplURL marks
                        // that this path was taken.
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

                                // When overWrite is set but the name is already a .cmi, nothing
                                // can be recompiled, so the existing .cmi is read if present.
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

                                // mibFileName keeps the name as given, even when findFileName
                                // located the file under another name.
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
                                            // getClassLoader returns null for classes loaded by
                                            // the bootstrap loader, and the resulting
                                            // NullPointerException switches the lookup to the
                                            // system class loader.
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
            topLevelModule = new MibModule(inp, this);
            topLevelModule.filename = mibFile;

        }
        else
        {
            topLevelModule = loadModule(inp, cdsStream, moduleNameFromImport);
            topLevelModule.filename = mibFile;

            // cdsStream is opened only when descriptions are read, so it is closed under the same
            // condition.
            if (isReadDesc())
                cdsStream.close();
        }

        inp.close();
        // A module loaded to satisfy an IMPORTS clause must declare the module name it was
        // imported by. For example, a file found for SNMPv2-SMI that defines some other module is
        // rejected here.
        if ((moduleNameFromImport != null) && ((!topLevelModule.getName().equals(moduleNameFromImport))))
        {
            throw new MibException(SnmpUtils.getString("imported file name") + " " + moduleNameFromImport + " "
                    + SnmpUtils.getString("and module name") + " " + topLevelModule.getName() + " "
                    + SnmpUtils.getString("mismatch !"));
        }
        for (Enumeration e = globalImports.keys(); e.hasMoreElements();)

        {
            String impname = (String) e.nextElement();
            try
            {
                // An import is loaded only if it is neither in modules nor already found through
                // globalImports, so shared imports are read once per tree.
                if (modules.get(impname) == null && getModuleFromGlobalImports(impname) == null)
                {
                    if (mibFileDir.indexOf(" ") != -1)
                    {
                        // The directory is quoted when it contains a space, and the marker goes
                        // outside the quotes. The recursive call strips the marker first and the
                        // quotes second, so the order of the two matters. For example, "/opt/my
                        // mibs/" with import SNMPv2-SMI becomes "\"/opt/my
                        // mibs/SNMPv2-SMI\"&#$*@".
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
                // The "IMPORTS failed:" prefix is added only once, even when the error passes up
                // through several nested loads.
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
        // In database mode, every module name in moduleNameVector that already exists in the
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

            for (int count = 0; count < moduleNameVector.size(); count++)
            {
                actualMibName = (String) moduleNameVector.elementAt(count);

                if (jMibOps.isExist(actualMibName))
                {
                    jMibOps.put(actualMibName, mibFile);
                    jMibOps.loadJdbcMibModules(actualMibName);
                    MIBParser.reInitialize();
                }
            }

            return jMibOps.getMibModule(mibModuleName);
        }

        // Each import is resolved on its own, followed by a general pass. A top-level load that
        // has imports gets one more general pass at the end.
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
        try
        {
            getAugInfo();
        }
        catch (Exception ex)
        {
            // failures while collecting augmentation info are ignored
        }
        // Serialization happens only once per top-level load, and never when the modules were
        // themselves read from serialized form.
        if (jTopLevelMibLoad && isSerializeMibs() && (!isLoadFromSerializedMibs()))
        {
            processSerialization(topLevelModule);
        }

        // Cleared on success so the flag does not carry into the next load.
        searching = false;

        removeModules();

        // With multiple revisions, the revision module is returned before the children and
        // compliance syntax are removed.
        if (isMultipleRevision())
        {
            return getRevisionModule(topLevelModule);
        }
        if (topLevelModule != null)
        {
            topLevelModule.removeChildren();
            topLevelModule.removeModuleComplianceSyntax();
        }
        return topLevelModule;
    }
}
