/*
 * Implements the system-support service over the local file system. The constructor fixes the home
 * folder and loads the properties once; every file, PAR and folder query then reads the disk again
 * on each call. File lookups go through search, which asks roots for the ordered folders to try
 * and hands each one to the recursive scan, stopping at the first hit when only one file is
 * wanted. PARs are rebuilt from the deploy folder listing every time. The registry, the listener
 * list and the mask array hold the mutable state, in concurrent collections or a volatile field.
 */
package com.talletia.ums.usf.bsf.syswrapper.v3;

import com.talletia.ums.console.common.filescanner.ExtendedFileFilter;
import com.talletia.ums.uep.api.psl.systemsupport.FunctionMaskInfo;
import com.talletia.ums.uep.api.psl.systemsupport.Par;
import com.talletia.ums.uep.api.psl.systemsupport.SystemListenerException;
import com.talletia.ums.uep.api.psl.systemsupport.SystemStateListener;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportException;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.util.license.LicenseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * The frame's system-support service, made by ServerApiBind by name. The UMS home (USF_HOME) is
 * the folder named by the system property {@value #HOME_PROPERTY}, else the working folder. Files
 * are searched in the deploy folders: every PAR folder under home/deploy (in name order), then the
 * folders of the classpath; the Ext lookups search home/extend first. A name with * or ? is
 * matched as a pattern, any other name as the end of the file name. UMS properties are the system
 * properties, then home/deploy/deploy-usf.properties overlaid by deploy.properties. The registry
 * is kept in this JVM.
 */
public class SystemSupportServiceImpl implements SystemSupportService {

    private static final Logger logger = Logger.getLogger(SystemSupportServiceImpl.class);

    /**
     * System property naming the UMS home folder.
     */
    public static final String HOME_PROPERTY = "usf.home";

    /**
     * Made absolute in the constructor, so every folder built from it, and every path the folder
     * getters return, is absolute.
     */
    private final File home;

    /**
     * Captured at construction; getElapsedTime measures from it.
     */
    private final Date startTime = new Date();

    private final Properties umsProps = new Properties();

    /**
     * ConcurrentHashMap accepts no null values, which is why setIntoRegistry turns a null value
     * into a removal; a null key still throws NullPointerException.
     */
    private final Map<String, Serializable> registry = new ConcurrentHashMap<String, Serializable>();

    /**
     * Copy-on-write, so listeners can be added or removed while another thread iterates; the same
     * listener can be added twice.
     */
    private final List<SystemStateListener> listeners = new CopyOnWriteArrayList<SystemStateListener>();

    /**
     * Replaced as a whole by setAllFunctionMaskInfos, so readers see either the old array or the
     * new one. It starts empty rather than null.
     */
    private volatile FunctionMaskInfo[] maskInfos = new FunctionMaskInfo[0];

    public SystemSupportServiceImpl() {
        // Falls back to user.dir when usf.home is unset; e.g. with no property and working folder
        // /opt/ums, the properties come from /opt/ums/deploy.
        home = new File(System.getProperty(HOME_PROPERTY, System.getProperty("user.dir"))).getAbsoluteFile();
        load(new File(getDeployDirectory(), "deploy-usf.properties"));
        // Loaded second, so a key found in both files takes its value from deploy.properties.
        load(new File(getDeployDirectory(), "deploy.properties"));
    }

    private void load(File f) {
        // A missing file is skipped without a log entry; with neither file present, only system
        // properties answer getUMSProperty.
        if (!f.isFile()) {
            return;
        }
        try (InputStream in = new FileInputStream(f)) {
            umsProps.load(in);
        }
        catch (IOException e) {
            // A read error is logged and construction goes on; keys read before the failure may
            // stay loaded.
            logger.error("Unable to read " + f, e);
        }
    }

    // ---------------------------------------------------------------- file search

    private List<File> roots(boolean ext) {
        // Built afresh on each call, so newly added PAR folders are searched without a restart.
        List<File> roots = new ArrayList<File>();
        if (ext) {
            // Added first, so for Ext lookups that stop at the first hit, a file under home/extend
            // wins over a same-named file in a PAR or on the classpath.
            roots.add(new File(home, "extend"));
        }
        for (Par par : getDeployedPars()) {
            roots.add(new File(par.getBaseDir()));
        }
        try {
            ClassLoader loader = SystemSupportServiceImpl.class.getClassLoader();
            Enumeration<URL> dirs = loader.getResources("");
            while (dirs.hasMoreElements()) {
                URL url = dirs.nextElement();
                // Only file: URLs become roots, so nothing inside a jar is searched.
                if ("file".equals(url.getProtocol())) {
                    roots.add(new File(url.toURI()));
                }
            }
        }
        catch (IOException e) {
            // Classpath roots are optional; on failure the search goes on with the extend and PAR
            // roots collected so far.
            logger.info("Unable to list the classpath folders: " + e);
        }
        catch (URISyntaxException e) {
            logger.info("Unable to list the classpath folders: " + e);
        }
        return roots;
    }

    /**
     * @param name a file name, a pattern with * and ?, the end of a file name, or a path relative
     *        to a deploy folder
     */
    private File[] search(String name, boolean ext, boolean firstOnly) {
        // Backslashes become slashes, so a Windows-style name such as a\b.xml is handled like
        // a/b.xml.
        String relative = name.replace('\\', '/');
        ExtendedFileFilter pattern = null;
        // A * or ? makes the whole name a pattern for ExtendedFileFilter; without one, scan
        // compares the end of each file name.
        if (relative.indexOf('*') >= 0 || relative.indexOf('?') >= 0) {
            pattern = new ExtendedFileFilter(relative, false);
        }
        // Keeps root order and drops a file reached through two roots, e.g. a PAR folder that is
        // also a classpath folder.
        Set<File> found = new LinkedHashSet<File>();
        for (File root : roots(ext)) {
            // Tried as a direct path only when a slash follows the first character, so a name such
            // as /conf/a.xml goes to scan instead.
            if (relative.indexOf('/') > 0 && new File(root, relative).isFile()) {
                found.add(new File(root, relative).getAbsoluteFile());
            }
            else {
                scan(root, relative, pattern, found, firstOnly);
            }
            // Once any root yields a file, later roots are skipped, so root order decides which
            // copy getFile returns.
            if (firstOnly && !found.isEmpty()) {
                break;
            }
        }
        return found.toArray(new File[found.size()]);
    }

    private static void scan(File dir, String name, ExtendedFileFilter pattern, Set<File> found, boolean firstOnly) {
        File[] entries = dir.listFiles();
        // listFiles gives null for a missing or unreadable folder, e.g. home/extend when it does
        // not exist.
        if (entries == null) {
            return;
        }
        // Sorted so the results, and above all the first match, come out the same on every run
        // whatever order the file system lists.
        Arrays.sort(entries);
        for (File f : entries) {
            // Checked per entry, so the recursion unwinds as soon as a nested call has found a
            // file.
            if (firstOnly && !found.isEmpty()) {
                return;
            }
            if (f.isDirectory()) {
                // Folders are walked depth-first in sorted order; a folder is never itself
                // returned, whatever its name.
                scan(f, name, pattern, found, firstOnly);
            }
            else if (pattern != null ? pattern.accept(f, false) : f.getName().endsWith(name)) {
                // The suffix test is case-sensitive and not tied to a dot: the name a.xml matches
                // both a.xml and data.xml.
                found.add(f.getAbsoluteFile());
            }
        }
    }

    public File getFile(String path) {
        File[] files = search(path, false, true);
        return files.length > 0 ? files[0] : null;
    }

    public File getFileExt(String path) {
        File[] files = search(path, true, true);
        return files.length > 0 ? files[0] : null;
    }

    public File getFile(Par thePar, String path) {
        File f = new File(thePar.getBaseDir(), path);
        // Looks only in thePar's base folder, with no search; exists is true for folders as well
        // as files.
        return f.exists() ? f : null;
    }

    public String getFilePath(String filePath) throws IOException {
        File f = getFile(filePath);
        if (f == null) {
            // Turns getFile's null into an IOException naming the path.
            throw new IOException(filePath + " is not found in the deploy folders");
        }
        return f.getPath();
    }

    public String getFilePath(Par thePar, String filePath) throws IOException {
        File f = getFile(thePar, filePath);
        if (f == null) {
            throw new IOException(filePath + " is not found in " + thePar.getBaseDir());
        }
        return f.getPath();
    }

    public File[] getFiles(String fileName) {
        return search(fileName, false, false);
    }

    public File[] getFilesExt(String fileName) {
        return search(fileName, true, false);
    }

    /**
     * Nothing is cached, so every search reads the folders again.
     */
    public File[] getFilesRefreshCache(String fileName) {
        return getFilesExt(fileName);
    }

    /**
     * @return the paths relative to the deploy folder; files outside it keep their full path
     */
    public String[] getFilePaths(String fileName) throws IOException {
        File[] files = getFiles(fileName);
        // The trailing separator stops a sibling such as deploy2 from counting as inside deploy;
        // e.g. home/deploy/a.par/x.xml gives a.par/x.xml.
        String deploy = new File(getDeployDirectory()).getPath() + File.separator;
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            String p = files[i].getPath();
            paths[i] = p.startsWith(deploy) ? p.substring(deploy.length()) : p;
        }
        return paths;
    }

    public File[] getDirs(File[] dirs, String relativePath) {
        List<File> result = new ArrayList<File>();
        for (File dir : dirs) {
            File sub = new File(dir, relativePath);
            // Entries where relativePath is missing or names a plain file are left out, so the
            // result can be shorter than dirs.
            if (sub.isDirectory()) {
                result.add(sub);
            }
        }
        return result.toArray(new File[result.size()]);
    }

    // ---------------------------------------------------------------- PARs

    /**
     * A PAR is a folder under the deploy folder; its ID and name are the folder name without the
     * ".par" ending.
     */
    private static class DeployedPar implements Par, Serializable {
        private static final long serialVersionUID = 8790313712545231657L;

        private final String name;

        private final String version;

        private final String baseDir;

        DeployedPar(File dir, String version) {
            String n = dir.getName();
            // Only a lower-case .par ending is removed: a.par gives a, while x.PAR keeps its full
            // name.
            this.name = n.endsWith(".par") ? n.substring(0, n.length() - 4) : n;
            this.version = version;
            // Absolute, which getDeployedPar relies on when comparing it with a class's absolute
            // location.
            this.baseDir = dir.getAbsolutePath();
        }

        public String getID() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        public String getName() {
            return name;
        }

        public String getBaseDir() {
            return baseDir;
        }
    }

    /**
     * @throws SystemSupportException when the class is not loaded from a PAR folder
     */
    public Par getDeployedPar(Class aClass) throws SystemSupportException {
        CodeSource source = aClass.getProtectionDomain().getCodeSource();
        // The code source is null for classes of the bootstrap loader, such as java.lang.String.
        if (source == null) {
            throw new SystemSupportException(aClass.getName() + " is not loaded from a deployed PAR", null);
        }
        String location;
        try {
            // For a class in a jar this is the jar file; for a class in a folder it is that
            // folder.
            location = new File(source.getLocation().toURI()).getAbsolutePath();
        }
        catch (URISyntaxException e) {
            throw new SystemSupportException("Unable to locate " + aClass.getName(), e);
        }
        for (Par par : getDeployedPars()) {
            // The separator check stops base /d/a from claiming a class under /d/ab; equality
            // covers a class folder that is the PAR folder itself.
            if (location.startsWith(par.getBaseDir() + File.separator) || location.equals(par.getBaseDir())) {
                return par;
            }
        }
        throw new SystemSupportException(aClass.getName() + " is not loaded from a deployed PAR", null);
    }

    public Par getDeployedPar(String parName) {
        for (Par par : getDeployedPars()) {
            // Compares with the name after .par is stripped, case-sensitive; no match gives null
            // rather than an exception.
            if (par.getName().equals(parName)) {
                return par;
            }
        }
        return null;
    }

    public Par[] getDeployedPars() {
        File[] dirs = new File(getDeployDirectory()).listFiles();
        List<Par> pars = new ArrayList<Par>();
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File dir : dirs) {
                // Only direct subfolders count; plain files in deploy, such as deploy.properties,
                // are skipped.
                if (dir.isDirectory()) {
                    // Every PAR gets the same version, the ums.version.main property, which is
                    // null when it is set nowhere.
                    pars.add(new DeployedPar(dir, getUMSProperty("ums.version.main")));
                }
            }
        }
        return pars.toArray(new Par[pars.size()]);
    }

    // ---------------------------------------------------------------- state and registry

    public void addSystemStateListener(SystemStateListener listener) throws SystemListenerException {
        if (listener == null) {
            // The copy-on-write list would store null itself, so null is refused here.
            throw new SystemListenerException(SystemListenerException.ADD_FAILURE, null);
        }
        listeners.add(listener);
    }

    public void removeSystemStateListener(SystemStateListener listener) throws SystemListenerException {
        // remove takes out the first equal entry only, so a listener added twice needs two
        // removals; an unknown one throws.
        if (!listeners.remove(listener)) {
            throw new SystemListenerException(SystemListenerException.REMOVE_FAILURE, null);
        }
    }

    public String getUMSProperty(String key) {
        String value = System.getProperty(key);
        // System properties come first, e.g. -Dums.version.main=x overrides the value in
        // deploy.properties.
        return value != null ? value : umsProps.getProperty(key);
    }

    public boolean isStarted() {
        return true;
    }

    public Serializable getFromRegistry(String key) {
        return registry.get(key);
    }

    public void setIntoRegistry(String key, Serializable value) throws IOException {
        if (value == null) {
            // A null value removes the key, since the map holds no nulls.
            registry.remove(key);
        }
        else {
            registry.put(key, value);
        }
    }

    public Date getStartTime() {
        return startTime;
    }

    public long getElapsedTime() {
        // Whole seconds since construction, truncated: 2999 ms gives 2.
        return (System.currentTimeMillis() - startTime.getTime()) / 1000;
    }

    // ---------------------------------------------------------------- folders

    private String dir(String name) {
        File f = new File(home, name);
        // Creates the folder and any missing parents on each call; an existing folder is left as
        // it is.
        f.mkdirs();
        return f.getPath();
    }

    public String getDataDirectory() {
        return dir("data");
    }

    public String getTempDirectory() {
        return dir("temp");
    }

    public String getCacheDirectory() {
        return dir("cache");
    }

    public String getRuntimeDirectory() {
        return dir("runtime");
    }

    public String getDeployDirectory() {
        // Unlike the other folders, deploy is not created here.
        return new File(home, "deploy").getPath();
    }

    /**
     * This machine is the only node, so the global folders are the local ones.
     */
    public String getGlobalDeployDirectory() {
        return getDeployDirectory();
    }

    public String getGlobalRuntimeDirectory() {
        return getRuntimeDirectory();
    }

    public String getGlobalTempDirectory() {
        return getTempDirectory();
    }

    public String getPPUSBaseDir() {
        return home.getPath();
    }

    // ---------------------------------------------------------------- function masks and licence

    public void setAllFunctionMaskInfos(FunctionMaskInfo[] maskInfos) {
        // Cloned, so later changes to the caller's array leave the masks alone; null clears them.
        this.maskInfos = maskInfos == null ? new FunctionMaskInfo[0] : maskInfos.clone();
    }

    public FunctionMaskInfo[] getAllFunctionMaskInfos() {
        // A copy, so callers cannot change the stored array.
        return maskInfos.clone();
    }

    public boolean isFunctionMasked(FunctionMaskInfo info) {
        // A linear scan that matches by FunctionMaskInfo.equals.
        return Arrays.asList(maskInfos).contains(info);
    }

    /**
     * No licence is installed on this frame, so every licence value is refused.
     */
    public String getLicenseValue(String key) throws LicenseException {
        throw new LicenseException("No licence is installed; '" + key + "' is not licensed");
    }
}
