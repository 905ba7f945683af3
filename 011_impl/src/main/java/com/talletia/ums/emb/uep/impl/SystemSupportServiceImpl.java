/*
 * Serves file and property lookups for the standalone runtime. Files are found by name suffix
 * across the folders set in EMBLibInit, searched in order. Properties come from fixed answers or
 * from EMBLibInit's port and client mode. EMBLibInit reads its emb-alone-config.xml and
 * usf-embsocket-config.xml through this class.
 */
package com.talletia.ums.emb.uep.impl;

import com.talletia.ums.uep.api.psl.systemsupport.Par;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * SystemSupportServiceImpl 系统支持服务实现类
 */
public class SystemSupportServiceImpl extends BaseProxy {

    /**
     * @param fileName 文件名称
     * @return File
     */
    public File getFile(String fileName) {
        File[] allFiles = getFiles(fileName);
        if (allFiles != null && allFiles.length > 0) {
            // Takes the first hit; folder order puts conf/emb-config ahead of the caller's dirs.
            return allFiles[0];
        }
        return null;
    }

    /**
     * @param par par
     * @param fileName 文件名
     * @return File
     */
    public File getFile(Par par, String fileName) {
        // par is ignored, so the lookup matches the one-argument form.
        return getFile(fileName);
    }

    /**
     * @param patternFileName 文件名匹配
     * @return File[]
     */
    public File[] getFiles(String patternFileName) {
        // Precondition: setFileFolds has run; with null folders the loop throws
        // NullPointerException.
        String[] fileFolds = EMBLibInit.getFileFolds();
        List fileList = new ArrayList();
        FilenameFilterImpl fileNameImpl = new FilenameFilterImpl(patternFileName);

        for (int i = 0; i < fileFolds.length; i++) {
            File[] tempFiles = new File(fileFolds[i]).listFiles(fileNameImpl);
            // listFiles returns null for a missing or unreadable folder, which is skipped.
            if (tempFiles != null) {
                fileList.addAll(Arrays.asList(tempFiles));
            }
        }

        File[] tempFiles = new File[fileList.size()];
        fileList.toArray(tempFiles);

        // An empty array, never null, means no folder held a match.
        return tempFiles;
    }

    /**
     * @param patternFileName param
     * @return File[]
     */
    public File[] getFilesExt(String patternFileName) {
        return getFiles(patternFileName);
    }

    /**
     * FilenameFilterImpl
     */
    class FilenameFilterImpl implements FilenameFilter {
        private String fileName;

        /**
         * @param fileName1
         */
        FilenameFilterImpl(String fileName1) {
            this.fileName = fileName1;
        }

        @Override
        public boolean accept(File dir, String name) {
            // Suffix match, not a pattern: "emb-alone-config.xml" also accepts
            // "old-emb-alone-config.xml".
            if (name.endsWith(fileName)) {
                return true;
            }
            else {
                return false;
            }
        }

    }

    /**
     * @return String
     */
    public String getTempDirectory() {
        return "EMB-IRU-TEMP";
    }

    /**
     * @param key key
     * @return String
     */
    public String getUMSProperty(String key) {
        if ("usf.emb.emb.socket.port".equals(key)) {
            try {
                // The port comes from EMBLibInit's cache or config; any failure there yields
                // "30008".
                return String.valueOf(EMBLibInit.getListenerPort());
            }
            catch (Exception e) {
                return "30008";
            }
        }
        else if ("usf.emb.emb.socket.timeout".equals(key)) {
            return "30";
        }
        else if ("ums.type".equals(key)) {
            // Follows EMBLibInit.clientMode, so the answer depends on setClientMode having run
            // first.
            if (EMBLibInit.clientMode) {
                return "client";
            }
            else {
                return "server-iru";
            }
        }
        else if ("emb.iru.mode".equals(key)) {
            return "true";
        }

        // Unknown keys give null.
        return null;
    }

}
