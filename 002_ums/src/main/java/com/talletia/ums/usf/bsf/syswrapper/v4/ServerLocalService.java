/*
 * Adapts the system-local interface to one process with no PPU model. Folder, file-search and
 * property calls go to the system-support service, which is looked up through FrameServiceAccess
 * on every call and never stored. Identity comes from two places: the UMS ID from a UMS property
 * and the node ID from the SystemAccess settings. Property reads all pass through getProperty, so
 * port discovery and decryption also resolve a whole-value ${VAR} reference. Cache items are read
 * as plain files under the support service's cache folder.
 */
package com.talletia.ums.usf.bsf.syswrapper.v4;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.DeployController;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.bsf.system.Pmu;
import com.talletia.ums.api.usf.bsf.system.PmuFunction;
import com.talletia.ums.api.usf.bsf.system.Ppu;
import com.talletia.ums.api.usf.bsf.system.SystemException;
import com.talletia.ums.api.usf.bsf.system.SystemInfoService;
import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.api.usf.bsf.system.reg.PortInfo;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jboss.system.ui.SystemAccess;
import org.jboss.util.encrypt.EncryptToolKit;

/**
 * The frame's local-system service, made by ServerApiBind by name after the system-support
 * service, whose folders, file search and properties it uses. This machine is a single node: the
 * node and global information are the same. The node ID is the instance name of the system
 * context ("main" without one); the UMS ID is the property usf.ums.id ("ums" when not set). The
 * frame keeps no PPU model, so it lists no PPUs and builds none from strings.
 */
public class ServerLocalService implements SystemLocalService {

    /**
     * Group 1 is the name between the braces: it must not be empty and cannot hold a closing
     * brace. In "a${X}b", find() hits "${X}" with group 1 "X".
     */
    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)\\}");

    /**
     * The single instance is handed out by both getNodeInfo and getGlobalInfo.
     */
    private final SystemInfoService nodeInfo = new NodeInfo();

    private static SystemSupportService support() {
        return FrameServiceAccess.getSystemSupportService();
    }

    public Ppu createPpuByString(String ppuDesc) throws SystemException {
        throw new SystemException("This frame keeps no PPU model: " + ppuDesc, null);
    }

    public Pmu createPmuByString(String pmuDesc) throws SystemException {
        throw new SystemException("This frame keeps no PPU model: " + pmuDesc, null);
    }

    public PmuFunction createPmuFunctionByString(String pmuFuncDesc) throws SystemException {
        throw new SystemException("This frame keeps no PPU model: " + pmuFuncDesc, null);
    }

    /**
     * Builds a five-part path from the UMS ID, the node ID, and the names of the PPU, PMU and
     * function. The function, its PMU and that PMU's PPU must all be non-null.
     */
    public Path createPmuFunctionPath(PmuFunction pmuFunction) {
        Pmu pmu = pmuFunction.getPmu();
        return new Path(getUMSId(), getNodeId(), pmu.getPpu().getName(), pmu.getName(), pmuFunction.getName());
    }

    /**
     * ${x} gives the environment variable x; any other name the UMS property.
     */
    public String getProperty(String name) {
        // matches() needs the whole name to be one reference. "${HOME}" reads the environment,
        // while "x${HOME}" is not a match and is looked up unchanged as a UMS property.
        Matcher m = VARIABLE.matcher(name);
        if (m.matches()) {
            // An unset variable gives null here, with no fallback to the UMS property.
            return System.getenv(m.group(1));
        }
        return support().getUMSProperty(name);
    }

    /**
     * Replaces each ${x} by the environment variable x; an unset variable is left as it is.
     */
    public String resolveString(String value) {
        if (value == null) {
            return null;
        }
        Matcher m = VARIABLE.matcher(value);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String env = System.getenv(m.group(1));
            // quoteReplacement keeps any $ or \ in the value literal, so a value like "C:\dir" is
            // not read as an escape or group reference. An unset variable puts back the whole
            // match: "${NOPE}/x" stays "${NOPE}/x".
            m.appendReplacement(sb, Matcher.quoteReplacement(env != null ? env : m.group()));
        }
        // Copies the text after the last match. Without it, the "/x" in the example above would be
        // lost.
        m.appendTail(sb);
        return sb.toString();
    }

    public String getUMSId() {
        String id = support().getUMSProperty("usf.ums.id");
        return id != null ? id : "ums";
    }

    public String getNodeId() {
        // getContext gives null when no settings file is found, so the node ID falls back to
        // "main".
        SystemAccess.SystemContext context = SystemAccess.getContext();
        return context != null ? context.getInstanceName() : "main";
    }

    public SystemInfoService getNodeInfo() {
        return nodeInfo;
    }

    public SystemInfoService getGlobalInfo() {
        return nodeInfo;
    }

    public DeployController getDeployController() throws SystemException {
        throw new SystemException("This frame has no deploy controller", null);
    }

    public String getDataDirectory() {
        return support().getDataDirectory();
    }

    public String getPPUSBaseDir() {
        return support().getPPUSBaseDir();
    }

    public String getNodeName() {
        return getNodeId();
    }

    /**
     * The install directory, install root path and resource path all resolve to the support
     * service's PPU base folder.
     */
    public String getInstallDirectory() {
        return support().getPPUSBaseDir();
    }

    /**
     * The TCP listen ports (above 10000) named by the system properties whose keys end in ".port".
     */
    public List<PortInfo> getProcAllPortInfos() {
        List<PortInfo> ports = new ArrayList<PortInfo>();
        // Only the keys come from the JVM system properties. Each value is read through
        // getProperty, which means from the UMS properties or the environment. The list order
        // follows the set's iteration order, which is unspecified.
        for (String key : System.getProperties().stringPropertyNames()) {
            addPort(ports, key);
        }
        return ports;
    }

    private void addPort(List<PortInfo> ports, String key) {
        if (key.endsWith(".port")) {
            String value = getProperty(key);
            try {
                // The value counts only if it parses as an int after trimming and exceeds 10000.
                // "8080" and "10000" are skipped, while "20001" is added. Text such as "abc", or a
                // number out of int range, throws NumberFormatException and is skipped.
                if (value != null && Integer.parseInt(value.trim()) > 10000) {
                    ports.add(new PortInfo(key, value.trim(), key, getNodeId()));
                }
            }
            catch (NumberFormatException notAPort) {
            }
        }
    }

    public List<PortInfo> getLocalPortInfos() {
        // Every call rescans the properties, so local and process-wide results are the same list.
        return getProcAllPortInfos();
    }

    public String getInstallRootPath() {
        return support().getPPUSBaseDir();
    }

    public String getResPath() {
        return support().getPPUSBaseDir();
    }

    public String getDecryptedProperty(String name) {
        // A missing value gives null. Any decryption failure, such as no settings file, no key
        // item, or text not made by EncryptToolKit.encrypt, becomes an unchecked
        // IllegalStateException that names the property.
        String value = getProperty(name);
        try {
            return value == null ? null : EncryptToolKit.decrypt(value);
        }
        catch (Exception e) {
            throw new IllegalStateException("Unable to decrypt the property " + name, e);
        }
    }

    /**
     * The node information: folders and file search of the system-support service, and the cache
     * items kept as files under its cache folder.
     */
    private class NodeInfo implements SystemInfoService {

        /**
         * The PPU, PMU and function queries have nothing to return: list calls give zero-length
         * arrays and get calls give null.
         */
        public Ppu[] listPpus() throws SystemException {
            return new Ppu[0];
        }

        public Ppu getPpu(String ppuName) {
            return null;
        }

        public Pmu[] listPmus() throws SystemException {
            return new Pmu[0];
        }

        public Pmu getPmu(String ppuName, String pmuName) {
            return null;
        }

        public PmuFunction[] listPmuFunctions() throws SystemException {
            return new PmuFunction[0];
        }

        public PmuFunction getPmuFunction(String ppuName, String pmuName, String pmuFuncName) {
            return null;
        }

        public String getRuntimeDirectory() {
            return support().getRuntimeDirectory();
        }

        public String getDeployDirectory() {
            return support().getDeployDirectory();
        }

        public String getCacheDirectory() {
            return support().getCacheDirectory();
        }

        public String getTempDirectory() {
            return support().getTempDirectory();
        }

        /**
         * The support service's File array is turned into file: URLs in the same order. The SSF
         * search is the same search.
         */
        public URL[] searchFiles(String pattern) {
            return toUrls(support().getFiles(pattern));
        }

        public URL[] searchFilesInSSF(String pattern) {
            return searchFiles(pattern);
        }

        public URL[] searchFilesExt(String pattern) {
            return toUrls(support().getFilesExt(pattern));
        }

        /**
         * These scoped searches give an empty array whatever the pattern.
         */
        public URL[] searchFiles(PmuFunction[] functions, String pattern) {
            return new URL[0];
        }

        public URL[] searchFiles(Pmu[] pmu, String pattern) {
            return new URL[0];
        }

        public URL[] searchFiles(Ppu[] ppu, String pattern) {
            return new URL[0];
        }

        private File cacheFile(String path) {
            // A null path means the cache folder itself. A relative path such as "a/b" resolves
            // under it.
            return new File(getCacheDirectory(), path == null ? "" : path);
        }

        public String[] listCacheItemNames(String path) throws SystemException {
            return list(path, false);
        }

        public String[] listSubCacheNames(String path) throws SystemException {
            return list(path, true);
        }

        private String[] list(String path, boolean dirs) {
            // listFiles gives null when the folder is missing or is not a folder, and that yields
            // an empty array. Sorting by path keeps the names in the same order across calls.
            // Passing dirs=true keeps only sub-folders, while false keeps every non-folder entry.
            File[] children = cacheFile(path).listFiles();
            List<String> names = new ArrayList<String>();
            if (children != null) {
                Arrays.sort(children);
                for (File f : children) {
                    if (f.isDirectory() == dirs) {
                        names.add(f.getName());
                    }
                }
            }
            return names.toArray(new String[names.size()]);
        }

        public byte[] getCacheItem(String item) throws SystemException {
            File f = cacheFile(item);
            // A missing item, or a path naming a folder, gives an empty array rather than an
            // error. Callers therefore cannot tell an empty item from an absent one.
            if (!f.isFile()) {
                return new byte[0];
            }
            try {
                return Files.readAllBytes(f.toPath());
            }
            catch (IOException e) {
                // Only an actual read failure of an existing file is reported, with the
                // IOException as cause.
                throw new SystemException("Unable to read the cache item " + item, e);
            }
        }

        public String getId() {
            // The node reports the same ID as ServerLocalService.getNodeId, so it follows the
            // settings file too.
            return getNodeId();
        }
    }

    /**
     * Keeps the order of the given files. An entry whose URL conversion fails is dropped rather
     * than stopping the rest.
     */
    private static URL[] toUrls(File[] files) {
        List<URL> urls = new ArrayList<URL>();
        for (File f : files) {
            try {
                urls.add(f.toURI().toURL());
            }
            catch (MalformedURLException e) {
                // a File always has a file: URL
            }
        }
        return urls.toArray(new URL[urls.size()]);
    }
}
