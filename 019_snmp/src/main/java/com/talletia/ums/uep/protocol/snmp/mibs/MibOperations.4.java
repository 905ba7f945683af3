package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBParser;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.applet.Applet;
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
 * Operations on MIBs.
 */
public class MibOperations implements Serializable, MIBConstants {

    /**
     * Suffixes appended to the file name in parse mode, tried in array order; set by
     * setExtensionName at the start of each load.
     */
    String[] extensionName = null;

    /**
     * When true, each candidate location is deserialized instead of parsed or read as .cmi;
     * checked before justParse.
     */
    boolean loadFromSerializedMibs = false;

    ImportResolver resolver;

    boolean justParse = true; // if true, parse MIB files, else load .cmi
                              // files.

    String mibFileName = null;

    /**
     * Directories separated by '|', tried in order; null means fileName is used as given.
     */
    String searchPath = null;

    /**
     * Directory put in front of each imported module name when imports are loaded; it ends in '/'
     * or is empty.
     */
    String mibFileDir = null;

    private boolean searching = false;

    Vector moduleNameVector = null;

    /**
     * Loaded modules keyed by name; an import found here is not loaded again.
     */
    Hashtable modules = new Hashtable(5);

    /**
     * Imports collected across one top-level load and its nested import loads; replaced at each
     * top-level load and set to null when an import fails.
     */
    Hashtable globalImports = null;

    /**
     * flag to load and store modules through the database
     */
    public boolean jdbc = false;

    /**
     * Must be non-null whenever jdbc is true.
     */
    JdbcMibOperations jMibOps = null;

    /**
     * Flag for overwrite in Database
     */
    public boolean overWriteDataBase = false;

    /**
     * Operation to load an MIB from the filename specified.
     * 
     */
    synchronized void loadMibModule(Applet applet, String fileName) throws MibException, IOException,
            FileNotFoundException {
        // Loads one module and, through nested calls, the modules it imports. A null name is
        // ignored. The method is synchronized and keeps its state in fields, so a nested import
        // load re-enters the same lock and changes mibFileName and mibFileDir for its caller.
        if (fileName == null)
            return;
        // In database mode the table cache of jMibOps is cleared at the start of every load,
        // nested import loads included.
        if (jdbc) {
            jMibOps.tableHash.clear();
        }
        InputStream cmiIs = null;
        InputStream descIs = null;
        String importedName = null;
        boolean cmiFile = false;
        boolean foundInRelativePath = false;
        // A name ending in one of two five-character markers is a nested load: the marker is
        // stripped and the shared globalImports table is kept. "&#$*@" is the marker appended
        // below when loading an import, and it also sets importedName, the module name that the
        // file must turn out to declare. A name with neither marker starts a new top-level load
        // with an empty globalImports.
        if (fileName.endsWith("@*$#&")) {
            fileName = fileName.substring(0, fileName.length() - 5);
        } else if (fileName.endsWith("&#$*@")) {
            fileName = fileName.substring(0, fileName.length() - 5);
            importedName = getModuleNameFromPath(fileName);
        } else {
            globalImports = new Hashtable(1);
        }
        // Backslashes become slashes so the lastIndexOf("/") splits below find the directory on
        // any platform.
        fileName = fileName.replace('\\', '/'); // normalise the path format
        // Holds the name after marker stripping and normalisation; a nested import load overwrites
        // it.
        mibFileName = fileName;
        if (fileName.endsWith(".cmi") || fileName.endsWith(".CMI"))
            cmiFile = true;
        URL cmiUrl = null;
        URL descUrl = null;
        URL url = null;
        // extensionName must be set before the parse-mode loops index it.
        setExtensionName();
        if (isMultipleRevision()) {
            changeModuleName();
        }
        // searchPath is a '|'-separated list of directories. "./|" is put in front unless it
        // already appears anywhere, so the current directory is tried before the others.
        if (searchPath != null) {
            if (searchPath.indexOf("./|") < 0)
                searchPath = "./|" + searchPath;
            // searching stays true until a candidate is opened; it is the only record of whether
            // the loop below succeeded.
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
                    // Provisional directory of the current candidate, replaced once the file is
                    // found.
                    mibFileDir = pathName.substring(0, pathName.lastIndexOf("/") + 1);
                    try {
                        if (loadFromSerializedMibs) {
                            url = new URL(pathName);
                            cmiIs = url.openStream();
                            deserialize(cmiIs);
                            cmiIs.close();
                        } else if (justParse) {
                            // Building a URL does not open it, so this loop stops at the first
                            // extension that forms a well-formed URL. The lower-case name is only
                            // tried when that construction throws, and whether the file exists is
                            // found out by openStream below.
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
                            // In database mode a module that already exists there and may not be
                            // overwritten is loaded from the database instead. Its URL is
                            // recorded, the parser is reinitialised and the method returns without
                            // reading the file; the later copies of this check do the same.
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
                            // In compiled mode, try <name>.cmi, or the name itself when it already
                            // ends in .cmi. If that cannot be opened, open the MIB source, read
                            // its module name and look for <module>.cmi in the same directory,
                            // e.g. "mibs/foo" declaring FOO-MIB gives "mibs/FOO-MIB.cmi".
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
                            // The description file sits beside the .cmi file with the last three
                            // characters swapped, e.g. ".../FOO-MIB.cmi" becomes
                            // ".../FOO-MIB.cds", and ".CMI" also becomes ".cds".
                            if (isReadDesc()) {
                                String descPath = cmiUrl.toString();
                                descPath = descPath.substring(0, descPath.length() - 3) + "cds";
                                descUrl = new URL(descPath);
                                descIs = descUrl.openStream();
                            }
                        }
                    } catch (Exception e) {
                        // Each candidate is tried four ways, each only when the previous one
                        // threw: as an absolute URL, as a resource of the applet's class, as a
                        // path on the document base's host, and as a URL relative to the document
                        // base.
                        try {
                            // try searching in the . relative directory
                            foundInRelativePath = false;
                            if (loadFromSerializedMibs) {
                                url = applet.getClass().getResource(pathName);
                                cmiIs = url.openStream();
                                deserialize(cmiIs);
                                cmiIs.close();
                            } else if (justParse) {
                                // getResource returns null for a missing resource, so null is
                                // turned into an exception here to fall through to the lower-case
                                // name and then to the next extension.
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
                            // Only a name with no slash counts as found relative to the class;
                            // mibFileDir is then emptied and the directory fix-up after the catch
                            // blocks is skipped.
                            if (pathName.indexOf("/") == -1) {
                                mibFileDir = "";
                                foundInRelativePath = true;
                            }
                        } catch (Exception ex1) {
                            foundInRelativePath = false;
                            // try searching in the document base
                            try {
                                // try searching in the host
                                // directory
                                String dirName2 = fileName;
                                // With an http document base and a candidate not starting with a
                                // slash, dirName2 is the candidate with a leading slash so it is
                                // rooted at the host, e.g. "mibs/FOO" becomes "/mibs/FOO".
                                // Otherwise it stays the bare fileName, without the search
                                // directory.
                                String url2 = applet.getDocumentBase().getProtocol();
                                if (url2 != null && url2.equalsIgnoreCase("http")) {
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
                                    // For http the connection is checked with validateUrl before
                                    // reading, and a rejected one is reported as
                                    // FileNotFoundException for that URL. The database shortcut is
                                    // only taken on the non-http branch.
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
                        // Outside the class-relative case, mibFileDir becomes the directory of the
                        // URL that was opened, e.g. "file:/opt/mibs/FOO-MIB.my" gives
                        // "file:/opt/mibs/". In compiled mode it comes from the .cmi URL instead.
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
                    // Only MibException escapes the search loop; any other failure moves on to the
                    // next search-path entry. The rethrow keeps only the message.
                    if (fnf instanceof com.talletia.ums.uep.protocol.snmp.mibs.MibException) {
                        throw new MibException(fnf.getMessage());
                    }
                }
                // continue search until list is exhausted or file was found
            }
            // mibFileDir is cleared here whatever the search set. From this point imports are
            // named relative to MIBS_DIR when that applet parameter is given, and otherwise by
            // bare module name, which the nested call looks up through searchPath again.
            mibFileDir = "";
            // searching is still true only if no entry reached the break above, so the search
            // failed as a whole.
            if (searching)
                // if the file was not found in the search path, throw a
                // FileNotFoundException
                throw new java.io.FileNotFoundException(SnmpUtils.getString("Couldn't find file in search path specified:")
                        + " " + fileName);
            // The MIBS_DIR applet parameter, when present, overrides the import directory and is
            // given a trailing slash, e.g. "mibs" becomes "mibs/".
            String MIBS_DIR = applet.getParameter("MIBS_DIR");
            if (MIBS_DIR != null) {
                mibFileDir = MIBS_DIR;
                if (!mibFileDir.endsWith("/"))
                    mibFileDir += "/";
            }
            MibModule module;
            // In parse mode the MIB source is parsed by the MibModule constructor. In compiled
            // mode loadModule reads the .cmi stream and, when isReadDesc() is true, the .cds
            // stream, which must then be present.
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
            // The main stream is closed only after the module has been built from it.
            cmiIs.close();
            // An import is loaded from a file named after its module, so the module the file
            // actually declares must match that name, otherwise the load fails with MibException.
            if (importedName != null && !(module.getName().equals(importedName)))
                throw new com.talletia.ums.uep.protocol.snmp.mibs.MibException(SnmpUtils
                        .getString("imported file name")
                        + " "
                        + importedName
                        + SnmpUtils.getString("and module name")
                        + " "
                        + module.getName() + SnmpUtils.getString("mismatch !"));
            // Every imported module not already in modules and not returned by
            // getModuleFromGlobalImports is loaded through a nested call with the import marker
            // appended. When mibFileDir contains a space, the path is wrapped in double quotes
            // before the marker. A nested load sets mibFileDir itself, so later keys use the value
            // it left.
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
                    // On a failed import globalImports is dropped, and the message gets the
                    // "IMPORTS failed:" prefix only if it lacks it, so a failure passed up through
                    // several nested loads carries it once.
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
            // In database mode a module already stored there is loaded from the database once its
            // imports are in place, and the method returns before resolution. overWriteDataBase is
            // not consulted here.
            if (jdbc) {
                String moduleName = getModuleNameDefinition(fileName);
                if (jMibOps.isExist(moduleName)) {
                    jMibOps.put(moduleName, fileName);
                    jMibOps.loadJdbcMibModules(moduleName);
                    MIBParser.reInitialize();
                    return;
                }
            }
            // Each import is resolved with the module from modules, or else the one
            // getModuleFromGlobalImports returns.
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
            // The full resolution pass runs only for a top-level load that had imports; nested
            // import loads leave it to their caller.
            if (importedName == null && !globalImports.isEmpty())
                resolver.performResolution();
            // done, for this time
            try {
                getAugInfo();
            } catch (Exception e) {
                // failures while collecting AUGMENTS information are ignored
            }
        } else {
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
                    // A bare name without a slash found as a class resource leaves mibFileDir
                    // empty; any other success sets it from the URL below.
                    if (fileName.indexOf("/") == -1) {
                        mibFileDir = "";
                        foundInRelativePath = true;
                    }
                } catch (Exception ek2) {
                    foundInRelativePath = false;
                    // try searching in the document base
                    try {
                        // try searching in the host directory
                        String dirName2 = fileName;
                        String url2 = applet.getDocumentBase().getProtocol();
                        if (url2 != null && url2.equalsIgnoreCase("http")) {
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
                        if (loadFromSerializedMibs) {
                            url = new URL(applet.getDocumentBase(), fileName);
                            cmiIs = url.openStream();
                            deserialize(cmiIs);
                            cmiIs.close();
                        } else if (justParse) {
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
                            // This is the last lookup, so with no well-formed URL the caller gets
                            // FileNotFoundException naming the file.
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
                // In this branch mibFileDir is not cleared afterwards, so imports are looked up
                // beside the loaded file unless MIBS_DIR overrides it.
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
            // In database mode every name in moduleNameVector that exists in the database is
            // recorded against this URL and loaded from there. moduleNameVector must be set, and
            // the resolution and AUGMENTS steps of the else branch are skipped.
            if (jdbc) {
                String moduleName = getModuleNameDefinition(url.toString());
                for (int i = 0; i < moduleNameVector.size(); i++) {
                    moduleName = (String) moduleNameVector
                            .elementAt(i);
                    if (jMibOps.isExist(moduleName)) {
                        jMibOps.put(moduleName, url
                                .toString());
                        jMibOps.loadJdbcMibModules(moduleName);
                        MIBParser.reInitialize();
                    }
                }
            } else {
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

}
