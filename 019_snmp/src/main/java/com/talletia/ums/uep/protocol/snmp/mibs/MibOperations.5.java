package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBParser;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.applet.Applet;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MibOperations implements Serializable, MIBConstants {

    ImportResolver resolver;
    boolean justParse = true;
    String  mibFileName = null;
    String  mibFileDir = null;
    Vector moduleNameVector = null;
    Hashtable modules = new Hashtable(5);
    Hashtable globalImports = null;
    public boolean jdbc=false;
    JdbcMibOperations jMibOps=null;
    public boolean overWriteDataBase = false;
    private static Byte KEY = Byte.valueOf("0");

    public synchronized MibModule loadMibModule(Applet applet, URL url)
        throws MibException, IOException, FileNotFoundException {

        // Locking a static object as well as the instance means loads are serialized across all
        // MibOperations instances. Nested import loads re-enter both locks on the same thread.
        synchronized(KEY) {

            if(url == null)
            return null;

            String urlString = url.toString();

            // In compiled mode the caller must name the .cmi file. The .cds description file is
            // derived from that name further down.
            if(!justParse &&
            (urlString.endsWith(".cds") || urlString.endsWith(".CDS")))
                throw new MibException(SnmpUtils.getString("The .cds file could not be loaded."));

            InputStream descInput = null;
            MibModule mibModule = null;

            String importedName = null;

            setExtensionName();

            // A trailing "&#$*@" marks a module that is loaded to satisfy an import
            if(urlString.endsWith("&#$*@")) {
                // This strips the 5-character import marker, so "dir/IF-MIB&#$*@" becomes
                // "dir/IF-MIB".
                urlString = urlString.substring(0, (urlString.length() - 5));

                if(!justParse)
                    url = new URL(urlString + ".cmi");
                else
                    url = new URL(urlString);
                importedName = getModuleNameFromPath(urlString);
            } else {
                // Only a top-level load starts a fresh table. Nested import loads keep it, so
                // every module pulled in by one load shares it.
                globalImports = new Hashtable(1);
            }

            InputStream input = url.openStream();

            if(!justParse) {
                String cdsName = url.toString();
                mibFileName = cdsName;

                if(cdsName.endsWith(".cmi") || cdsName.endsWith(".CMI")) {
                    // This swaps the extension, so "dir/x.cmi" gives "dir/x.cds". An upper-case
                    // "x.CMI" also gives "x.cds".
                    cdsName = cdsName.substring(0, cdsName.length() - 3);
                    cdsName = cdsName + "cds";
                } else cdsName += ".cds";

                if(isReadDesc()) {
                    URL cdsUrl = new URL(cdsName);
                    descInput = cdsUrl.openStream();
                }
            }

            String dirPath = url.toString();
            int slash = dirPath.lastIndexOf("/");
            // This keeps the trailing slash, so a module name can be appended directly. A URL with
            // no slash yields "".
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

            // A file loaded for an import must define exactly the module name that was imported.
            if((importedName != null) && (!(mibModule.getName()).equals(importedName)))
            throw new MibException(SnmpUtils.getString("imported file name") + " " +
                        importedName + SnmpUtils.getString("and module name") + " " +
                    ( mibModule.getName()) +  SnmpUtils.getString("mismatch !"));

            // The MIBS_DIR applet parameter overrides where imported modules are looked up.
            String mibsDir = applet.getParameter("MIBS_DIR");

            if(mibsDir != null)
            {
                mibFileDir = mibsDir;

                if(!mibFileDir.endsWith("/"))
                mibFileDir += "/";
            }
            String moduleName;
            // Each import not yet loaded is fetched by a recursive call carrying the import
            // marker.
            Enumeration keys = globalImports.keys();

            while(keys.hasMoreElements()) {

                moduleName = (String)keys.nextElement();
                try {
                if((modules.get(moduleName) == null) && (getModuleFromGlobalImports(moduleName) == null)) {

                    URL moduleUrl = new URL(applet.getDocumentBase(), mibFileDir +
                                            moduleName + "&#$*@");

                    // A directory containing a space makes the recursive load use a URL wrapped in
                    // double quotes.
                    if(mibFileDir.indexOf(" ") != -1)
                        loadMibModule(applet, new URL("\"" + moduleUrl.toString() + "\""));
                    else loadMibModule(applet, moduleUrl);

                }
                }
                catch(FileNotFoundException fe) {
                    // This drops the shared table and adds the "IMPORTS failed:" prefix only once,
                    // so nested failures do not repeat it.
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

            // In overwrite mode, each listed module is unloaded first so it is stored afresh.
            if (jdbc && overWriteDataBase)
            {
            	rootNameForCMI = getModuleNameDefinition(dirPath);
            	String compiledModuleNameDef = "";

            	for (int i=0; i< moduleNameVector.size(); i++)
            	{
            	    compiledModuleNameDef = (String)moduleNameVector.elementAt(i);
                    jMibOps.unloadMibModule(compiledModuleNameDef);
            	}

            }
            if(jdbc){

                String rootName = getModuleNameDefinition(dirPath);
                rootNameForCMI = rootName;
            	String compiledModuleName ="";

                for(int j=0; j<moduleNameVector.size();j++)
                {
                    compiledModuleName = (String)moduleNameVector.elementAt(j);
                	if (jMibOps.isExist(compiledModuleName))
                	{
                        jMibOps.put(compiledModuleName, dirPath);
                        jMibOps.loadJdbcMibModules(compiledModuleName);
                        MIBParser.reInitialize();
                	}
                }
                // The JDBC path returns here, so resolution, augment info and removeModules are
                // never reached.
                return jMibOps.getMibModule(rootNameForCMI);
            }
            else
            {
                Enumeration keys1 = globalImports.keys();
                while(keys1.hasMoreElements()) {
                    String imp = (String)keys1.nextElement();

                    MibModule impMod = ((MibModule)modules.get(imp));
                    if(impMod != null)
                        resolver.performResolution(impMod);
                    else{
                        impMod = getModuleFromGlobalImports(imp);
                        resolver.performResolution(impMod);
                    }
                }
                // Whole-table resolution runs only for the top-level load, and only when it had
                // imports.
                if(importedName == null)
                    if (!globalImports.isEmpty())
                    	resolver.performResolution();
            }

            // A failure while collecting augment information does not fail the load.
            try {
                getAugInfo();
            } catch(Exception E) {}

            if(jdbc)
            {
                MIBParser.reInitialize();

                mibModule = null;
            }

            removeModules();

            if(isMultipleRevision())
            mibModule = getRevisionModule(mibModule);

            return mibModule;
        }
    }
}
